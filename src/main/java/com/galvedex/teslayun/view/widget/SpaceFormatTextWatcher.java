/*
 * Regroups an EditText's digits into blocks of mIntervalNum separated by single spaces after each
 * edit, then moves the cursor so it stays after the same number of digits. The constructor forces
 * numeric input but does not register the watcher, so the caller must add it to the field.
 */
package com.galvedex.teslayun.view.widget;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpaceFormatTextWatcher implements TextWatcher {

    private EditText mEditText;

    // 设置数字之间相隔的数目
    private int mIntervalNum;

    /**
     * 设置间隔空格
     *
     * @param intervalNum 设置数字之间相隔的数目
     */
    public SpaceFormatTextWatcher(EditText editText, int intervalNum) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.mEditText = editText;
        this.mIntervalNum = intervalNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int before, int start, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int before, int start, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Zero or negative intervals leave the text untouched, which also avoids a modulo by zero
        // below.
        if (mIntervalNum <= 0) {
            return;
        }
        String text = s.toString();
        int selectionIndex = mEditText.getSelectionStart();
        // Counts the non-space characters before the cursor, used to place the cursor after
        // regrouping.
        int selectSpaceCount = text.substring(0, selectionIndex).replaceAll(" ", "").length();
        StringBuilder stringBuilder = new StringBuilder();
        int spaceCount = 0;
        for (int i = 0, intervalNum = 0, count = s.length(); i < count; ++i) {
            char c = s.charAt(i);
            if (c != ' ') {
                stringBuilder.append(c);
                intervalNum++;
                if (intervalNum % mIntervalNum == 0) {
                    stringBuilder.append(' ');//空格符
                    ++spaceCount;
                }
            }
        }
        // A digit count that is a multiple of the interval leaves a trailing space, which is
        // removed: 12345678 with interval 4 becomes "1234 5678".
        int lastIndexOf = stringBuilder.lastIndexOf(" ");
        if (lastIndexOf >= 0 && lastIndexOf == stringBuilder.length() - 1) {
            stringBuilder.deleteCharAt(lastIndexOf);
        }
        String str = stringBuilder.toString();
        // Maps the digit count back to an index. With interval 4 and 5 digits before the cursor,
        // the index is 1*5 + 1 = 6. With 4 digits the result 5 lies just past a space, so it moves
        // back to 4; with 0 digits it becomes -1 and is clamped to 0.
        int newSelectionIndex = (selectSpaceCount / mIntervalNum) * (mIntervalNum + 1) + selectSpaceCount % mIntervalNum;
        int length = str.length();
        if (newSelectionIndex%(mIntervalNum + 1) == 0) {
            newSelectionIndex--;
        }
        if (newSelectionIndex < 0) {
            newSelectionIndex = 0;
        }
        if (newSelectionIndex > length) {
            newSelectionIndex = length;
        }
        // setText fires this watcher again; on that pass the text is already formatted, so this
        // check stops a further setText.
        if (!str.equals(text)) {
            mEditText.setText(str);
        }
        mEditText.setSelection(newSelectionIndex);
    }
}
