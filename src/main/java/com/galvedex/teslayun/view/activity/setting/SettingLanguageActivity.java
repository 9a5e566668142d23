/*
 * Lists the stored language types and lets the user pick one. initViewData fills the list from the
 * database, and onClickItem hands any choice other than the current language to
 * LanguageSetPresenter. The presenter reports back through setLanguageSuccess or
 * setLanguageFailed. On success the app locale is switched, every open activity is finished, and
 * the app starts again at the login screen or the main screen, depending on how this screen was
 * opened.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.LanguageTypeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.app.LanguageSetPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.adapter.LanguageListAdapter;

import java.util.List;

public class SettingLanguageActivity extends BaseListActivity implements LanguageSetPresenter.ILanguageSet {
    /**
     * Read from the launching intent's "isLogin" extra; when the extra is absent it stays false,
     * and the restart goes to MainActivity.
     */
    private boolean isLogin = false;
    private LanguageListAdapter adapter;
    private LanguageSetPresenter languageSetPresenter;//语言设置
    /**
     * The same list object given to the adapter, kept so onClickItem can look up the tapped entry
     * by position.
     */
    private List<LanguageType> languageTypeList;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new LanguageListAdapter();
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        languageSetPresenter = new LanguageSetPresenter(this, this);
        // A divider layout added as a list header above the language rows.
        View headerView = View.inflate(SettingLanguageActivity.this, R.layout.view_line, null);
        adapter.addHeaderView(headerView);
        languageTypeList = LanguageTypeDBHelper.getInstance().queryAllLanguageType();
        adapter.setNewData(languageTypeList);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        LanguageType languageType = languageTypeList.get(position);
        // Compares the tapped entry's id with the current setting, so tapping the language already
        // in use sends nothing and causes no restart.
        if (!languageType.getId().equals(LanguageUtil.getUserSetLanguage())) {
            languageSetPresenter.setCurrentLanguage(languageType);
        }
    }

    @Override
    public void setLanguageSuccess() {
		// The language name comes from the logged-in user when one is stored, otherwise from the
		// "langName" shared preference.
		User user = UserDBHelper.getInstance().queryLoginUser();
        if(user!=null)
            LanguageUtil.changeAppLanguage(this, user.getLangName());
        else
            LanguageUtil.changeAppLanguage(this, SPUtils.getInstance().getString("langName"));
        // Every activity is closed before the new start, so no screen stays open with the old
        // language; finish() below then closes this one as well.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent();
        if (isLogin) {
            intent.setClass(this, LoginActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        // Passes this class's name under "TITLE_KEY" to the started screen.
        intent.putExtra("TITLE_KEY", SettingLanguageActivity.class.getName());
        startActivity(intent);
        finish();
    }

    @Override
    public void setLanguageFailed(String desc) {
        // On failure the user stays on this screen and only sees the message.
        Toaster.showLong(desc);
    }

    /**
     * 设置标题
     */
    @Override
    public String setTitleName() {
        return "语言设置";
    }

    @Override
    public String getTitleLanguageKey() {
        return "applanuagesetting";
    }
}
