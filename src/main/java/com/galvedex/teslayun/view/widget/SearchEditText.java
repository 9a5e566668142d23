/*
 * Search field built on MEditText. Every constructor calls initSearch after the superclass has
 * applied any hint key, which fixes the box to one line of plain text with a search action.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框
 * One-line search box: the keyboard shows a search key; the hint may be a language key like
 * MEditText.
 */
public class SearchEditText extends MEditText {

    public SearchEditText(Context context) {
        super(context);
        initSearch();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSearch();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSearch();
    }

    private void initSearch() {
        setSingleLine(true);
        // Set in code after inflation, so any inputType from the layout is replaced.
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
