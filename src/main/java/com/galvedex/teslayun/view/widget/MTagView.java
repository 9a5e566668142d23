/*
 * Builds a tappable tag from a layout holding a label and two icons, and toggles between a
 * selected and an unselected look on each click. init reads the styled attributes once to set
 * corner radii on a shared DrawableCreator builder, to decide whether the icons show, and to take
 * an optional key whose value from LanguageDBHelper becomes the label. setSelect then recolors the
 * text, chooses the visible icon and rebuilds the background from that same builder.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.BackgroundFactory;
import com.noober.background.drawable.DrawableCreator;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.StringUtils;

public class MTagView extends LinearLayout implements View.OnClickListener {

    private TextView content;
    private ImageView addIV;
    private ImageView selectIV;
    private boolean isSelect = false;
    private DrawableCreator.Builder builder;
    private boolean isShowImage;

    public MTagView(Context context) {
        super(context);
    }

    public MTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The background applied here from the attributes is replaced when setSelect(false) below
        // calls setBackground with the builder's drawable.
        BackgroundFactory.setViewBackground(context, attrs, this);
        LayoutInflater.from(context).inflate(R.layout.view_tag, this);
        content = findViewById(R.id.content);
        addIV = findViewById(R.id.addIV);
        selectIV = findViewById(R.id.selectIV);
        setOnClickListener(this);

        builder = new DrawableCreator.Builder();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MTagView);

        // Values are read by their index in the MTagView styleable; corner dimensions default to 0
        // and the icon flag to true when absent.
        String key = typedArray.getString(6);
        float radius = typedArray.getDimension(2, 0);
        float topLeft = typedArray.getDimension(0, 0);
        float topRight = typedArray.getDimension(1, 0);
        float bottomLeft = typedArray.getDimension(3, 0);
        float bottomRight = typedArray.getDimension(4, 0);
        isShowImage = typedArray.getBoolean(5, true);
        // a single radius takes precedence over the per-corner radii
        if(radius != 0){
            builder.setCornersRadius(radius);
        }
        else {
            builder.setCornersRadius(topLeft, topRight, bottomLeft, bottomRight);
        }
        setSelect(false);
        // A blank key leaves the layout's own text in place, and so does a lookup that returns an
        // empty value.
        if(StringUtils.isNotBlank(key)){
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
            if(StringUtils.isNotEmpty(value)){
                content.setText(value);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        setSelect(isSelect = !isSelect);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        // Visibility is first reset from isShowImage, then one icon is hidden: selected keeps only
        // selectIV, unselected keeps only addIV, and with isShowImage false both stay hidden.
        if(isShowImage){
            addIV.setVisibility(VISIBLE);
            selectIV.setVisibility(VISIBLE);
        }else{
            addIV.setVisibility(GONE);
            selectIV.setVisibility(GONE);
        }
        if(isSelect){
            content.setTextColor(getResources().getColor(R.color.white));
            addIV.setVisibility(GONE);
            // Only the solid color changes on the reused builder, so the radii set in init
            // persist, and a new drawable is built on every call.
            builder.setSolidColor(getResources().getColor(R.color.blue));
            setBackground(builder.build());
        }else{
            content.setTextColor(getResources().getColor(R.color.dark));
            selectIV.setVisibility(GONE);
            builder.setSolidColor(getResources().getColor(R.color.white));
            setBackground(builder.build());
        }
    }
}
