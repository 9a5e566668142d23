/*
 * Shows a static feedback screen whose toolbar has a right-hand completion label; tapping that
 * label just closes the activity, and no data is loaded or sent.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

public class FeedbackActivity extends BaseToolbarActivity {
    @Override
    public String setTitleName() {
        return "意见反馈";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public String getTitleLanguageKey() {
        return "appfeedback";
    }

    @Override
    public void initToolView() {
        // rightTV belongs to the base toolbar activity, so super must set up the toolbar before
        // this override changes it.
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemcomplete", "完成"));
    }

    @Override
    public void initViewData() {

    }

    @OnClick(R.id.rightTV)
    void clickRightTV() {
        finish();
    }
}
