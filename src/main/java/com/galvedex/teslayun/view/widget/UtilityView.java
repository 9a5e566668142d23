package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.StringUtils;

/**
 * 通用条目控件：标题 + 内容（输入框）+ 右侧图标 + 底部分割线
 * One row: a label, the value, an icon at the right end and a divider below. The value is always
 * an EditText: in an input row it can be typed in, in a shown-only row (one that opens something
 * when clicked) it is read-only and clicks go to the row. Attributes: uvTitleKey / uvHintKey
 * (language keys), uvEditable, uvRightImage, uvShowLine, android:inputType.
 */
public class UtilityView extends LinearLayout {

    private TextView titleTV;
    private EditText contentET;
    private ImageView rightIV;
    private View lineView;
    /** set when the layout said whether the value is typed in; otherwise a click listener decides */
    private boolean editableFixed;
    private boolean editable = true;

    public UtilityView(Context context) {
        super(context);
        init(context, null);
    }

    public UtilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UtilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_utility, this);
        titleTV = findViewById(R.id.utilityTitleTV);
        contentET = findViewById(R.id.utilityContentET);
        rightIV = findViewById(R.id.utilityRightIV);
        lineView = findViewById(R.id.utilityLineView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UtilityView);
        String titleKey = typedArray.getString(R.styleable.UtilityView_uvTitleKey);
        String hintKey = typedArray.getString(R.styleable.UtilityView_uvHintKey);
        editableFixed = typedArray.hasValue(R.styleable.UtilityView_uvEditable);
        boolean isEditable = typedArray.getBoolean(R.styleable.UtilityView_uvEditable, true);
        Drawable rightImage = typedArray.getDrawable(R.styleable.UtilityView_uvRightImage);
        boolean showLine = typedArray.getBoolean(R.styleable.UtilityView_uvShowLine, true);
        int inputType = typedArray.getInt(R.styleable.UtilityView_android_inputType, InputType.TYPE_CLASS_TEXT);
        typedArray.recycle();

        contentET.setInputType(inputType);
        if (rightImage != null) {
            rightIV.setImageDrawable(rightImage);
            rightIV.setVisibility(VISIBLE);
        }
        lineView.setVisibility(showLine ? VISIBLE : GONE);
        // In an input row the right icon clears the value (callers may give it another listener).
        rightIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable && contentET.isEnabled()) {
                    contentET.setText("");
                } else {
                    performClick();
                }
            }
        });
        // A click handler from the layout (android:onClick) was set before init: the row shows only.
        setEditable(isEditable && (editableFixed || !hasOnClickListeners()));
        if (!isInEditMode()) {
            String title = queryLanguage(titleKey);
            if (title != null) titleTV.setText(title);
            String hint = queryLanguage(hintKey);
            if (hint != null) contentET.setHint(hint);
        }
    }

    private static String queryLanguage(String key) {
        if (StringUtils.isBlank(key)) return null;
        String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
        return StringUtils.isNotEmpty(value) ? value : null;
    }

    /**
     * true: the value is typed in; false: shown only, and a tap anywhere on the row is the row's
     * click.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        contentET.setFocusable(editable);
        contentET.setFocusableInTouchMode(editable);
        contentET.setClickable(editable);
        contentET.setLongClickable(editable);
        contentET.setCursorVisible(editable);
        contentET.setGravity((editable ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * A row that opens something when clicked shows its value only, unless the layout said
     * otherwise.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (!editableFixed && contentET != null) {
            setEditable(l == null);
        }
    }

    public void setTitleText(String title) {
        titleTV.setText(title);
    }

    public String getTitleText() {
        return titleTV.getText().toString();
    }

    public TextView getTitleTextView() {
        return titleTV;
    }

    public void setContentText(String content) {
        contentET.setText(content);
    }

    public String getContentText() {
        return contentET.getText().toString();
    }

    public void setContentHintText(String hint) {
        contentET.setHint(hint);
    }

    /** The value view (the same EditText as getInputEditText). */
    public TextView getContentTextView() {
        return contentET;
    }

    public EditText getInputEditText() {
        return contentET;
    }

    public ImageView getRightImageView() {
        return rightIV;
    }

    public View getLineView() {
        return lineView;
    }
}
