/*
 * Multi-language TextView used across the popups. The two inflation constructors read the textKey
 * attribute and pass it to setTextKey, which asks LanguageDBHelper's shared instance for the
 * stored value. Code can call setTextKey at any time, including after setText.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.StringUtils;

/**
 * 多语言TextView
 * TextView whose text can be given as a language key (attribute textKey, or setTextKey): the
 * value stored for the key in the language table replaces the text; a key without a stored value
 * leaves the current text.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MTextView);
        // A layout without textKey yields null here. In the layout editor preview, no lookup runs
        // at all.
        String key = typedArray.getString(R.styleable.MTextView_textKey);
        typedArray.recycle();
        if (!isInEditMode()) {
            setTextKey(key);
        }
    }

    /**
     * 根据多语言key显示文字
     */
    public void setTextKey(String key) {
        if (StringUtils.isNotBlank(key)) {
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
            if (StringUtils.isNotEmpty(value)) {
                setText(value);
            }
        }
    }
}
