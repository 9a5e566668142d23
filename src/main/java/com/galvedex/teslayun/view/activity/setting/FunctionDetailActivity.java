/*
 * Shows the description of one feature, passed in from the feature list as a serialized
 * FunctionVO. It picks the English, Traditional Chinese or Simplified Chinese text to match the
 * user's language setting.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.FunctionVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

public class FunctionDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.contentTV)
    TextView contentTV;

    @Override
    public String setTitleName() {
        return "详情";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_function_detail;
    }

    @Override
    public String getTitleLanguageKey() {
        return "functiondetail";
    }

    @Override
    public void initViewData() {
        // The key is the FunctionVO class name, the same key FunctionListActivity uses when it
        // puts the item, so the two must stay in step.
        FunctionVO functionVO = (FunctionVO) getIntent().getSerializableExtra(FunctionVO.class.getName());
        UserDBHelper.getInstance().queryLoginUser();
        // The app's language falls back to the SP or system language when the user has none; any
        // language other than the three cases leaves the text view unchanged.
        switch (LanguageUtil.getUserSetLanguage()) {
            case "en_US":
                // functionVO must be non-null once a language case matches; a launch without the
                // extra would fail here.
                contentTV.setText(functionVO.getEnVermsg());
                break;
            case "zh_TW":
                contentTV.setText(functionVO.getTwVermsg());
                break;
            case "zh_CN":
                contentTV.setText(functionVO.getVermsg());
                break;
        }
    }
}
