/*
 * Extends the base screen with a toolbar whose views are bound in BaseActivity.onCreate.
 * initToolView then hides the right icon and text and sets the title from setTitleName, replacing
 * it with the language value for getTitleLanguageKey when one exists. The left icon closes the
 * screen; the right and add click handlers are empty for subclasses to override.
 */
package com.galvedex.teslayun.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 *
 * 带toolbar的基类Activity界面
 */

public abstract class BaseToolbarActivity extends BaseActivity {

    private static final String TAG = "BaseActivity";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.leftIV)
    public ImageView leftIV;
    @BindView(R.id.leftTV)
    public MTextView leftTV;
    @BindView(R.id.rightIV)
    public ImageView rightIV;
    @BindView(R.id.addIV)
    public ImageView addIV;
    @BindView(R.id.rightTV)
    public MTextView rightTV;
    @BindView(R.id.titleTV)
    public TextView titleTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first, because initToolView needs the fields that ButterKnife binds inside
        // BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
        initToolView();
    }


    public void initToolView() {
        rightIV.setVisibility(View.GONE);
        rightTV.setVisibility(View.GONE);
        // The title from setTitleName is shown first and is only overwritten when the language
        // lookup finds a non-blank value.
        titleTV.setText(setTitleName());
        queryLanguageValue(getTitleLanguageKey(),titleTV);
    }

    /**
     * 更新标题多语言
     * @return
     */
    public abstract String getTitleLanguageKey();

    /**
     * 更新标题多语言
     * @return
     */
    public abstract String setTitleName();

    @OnClick(R.id.leftIV)
    public void clickLeftListener() {
        finish();
    }



    @OnClick({R.id.rightTV, R.id.rightIV})
    public void clickRightListener() {

    }

    @OnClick(R.id.addIV)
    public void clickAddListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }


}
