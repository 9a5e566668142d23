/*
 * Edit box whose hint comes from the language table. The textKey attribute is read on inflation,
 * and setHintKey can apply another key later. Only the hint changes, never the typed text. The
 * code-only constructor applies no key.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.StringUtils;

/**
 * 多语言EditText
 * Edit box (caret to the end on focus, as MyEditText) whose hint can be given as a language key
 * (attribute textKey, or setHintKey); a key without a stored value leaves the current hint.
 */
public class MEditText extends MyEditText {

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MEditText);
        String key = typedArray.getString(R.styleable.MEditText_textKey);
        typedArray.recycle();
        // Skipped in the layout editor preview, which then shows the hint from the layout.
        if (!isInEditMode()) {
            setHintKey(key);
        }
    }

    public void setHintKey(String key) {
        if (StringUtils.isNotBlank(key)) {
            // Looked up on the calling thread each time. The value replaces the hint only when
            // StringUtils.isNotEmpty accepts it.
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
            if (StringUtils.isNotEmpty(value)) {
                setHint(value);
            }
        }
    }
}
