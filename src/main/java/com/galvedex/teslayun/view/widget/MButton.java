/*
 * Button that takes its caption from the language table by key. The key comes from the textKey
 * attribute at inflation time, or from setTextKey whenever it is called. The code-only constructor
 * reads no attributes, so such a button keeps its text until setTextKey is called.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.StringUtils;

/**
 * 多语言Button
 * Button whose text can be given as a language key (attribute textKey, or setTextKey); a key
 * without a stored value leaves the current text.
 */
public class MButton extends AppCompatButton {

    public MButton(Context context) {
        super(context);
    }

    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Button text stays as written (no forced capitals).
        setAllCaps(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MButton);
        // The key is read out before recycle releases the TypedArray.
        String key = typedArray.getString(R.styleable.MButton_textKey);
        typedArray.recycle();
        // The layout editor preview skips the database lookup and shows the text written in the
        // layout.
        if (!isInEditMode()) {
            setTextKey(key);
        }
    }

    public void setTextKey(String key) {
        if (StringUtils.isNotBlank(key)) {
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
            if (StringUtils.isNotEmpty(value)) {
                setText(value);
            }
        }
    }
}
