/*
 * Base for screens without a toolbar. onCreate inflates the layout from contentViewResID, binds
 * views with ButterKnife, runs initViewData, registers with AppManager and styles the status bar;
 * onDestroy unregisters the screen. It also wraps the context for the chosen language, fills text
 * from the language database, equalises title widths, reports analytics events and manages one
 * loading dialog.
 */
package com.galvedex.teslayun.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 未涉及带toolbar的界面基类
 *
 */

public abstract class BaseActivity extends RxAppCompatActivity {

    private static final String TAG = "BaseActivity";
    public static final String EVENT_PARAMETER_KEY_CLICK = "click";
    public static final String EVENT_PARAMETER_KEY_MOTION = "motion";

    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 有保存的状态时不交给父类恢复
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        // The layout is set before ButterKnife.bind so the bound fields can be found. initViewData
        // then runs with those fields already set.
        setContentView(contentViewResID());
        ButterKnife.bind(this);
        this.context = this;
        initViewData();
        AppManager.getAppManager().addActivity(this);
        initImmersionBar();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every subclass gets the context LanguageUtil
        // returns before any layout is inflated.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    /**
     * Looks up key in the language database and applies the value: an EditText gets it as a hint,
     * any other TextView as text. EditText is tested first because it is itself a TextView. A
     * blank key, a blank result or another view type leaves the view unchanged.
     */
    public void queryLanguageValue(String key, View view){
        if (StringUtils.isNotBlank(key)){
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
            if (StringUtils.isNotBlank(value)){
                if (view instanceof EditText){
                    ((EditText) view).setHint(value);
                }else if (view instanceof TextView){
                    ((TextView) view).setText(value);
                }
            }
        }
    }

    public abstract int contentViewResID();


    public abstract void initViewData();


    public int themeStyleID() {
        return R.style.ColorTranslucentTheme;
    }

    /**
     * 标题长度统一
     * @param views
     */
    public void setUtilityViewTitleWidth(UtilityView...views) {
        // Works in two passes: the first finds the widest measured title, the second sets every
        // title to that width. For example, widths 80, 120 and 95 all become 120. With no views
        // nothing changes.
        int maxWidth = 0;
        // 获取到 最长title
        for (UtilityView utilityView : views) {
            int measuredWidth = SizeUtils.getMeasuredWidth(utilityView.getTitleTextView());
            if (measuredWidth > maxWidth){
                maxWidth = measuredWidth;
            }
        }
        for (UtilityView utilityView : views) {
            utilityView.getTitleTextView().setWidth(maxWidth);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 自定义统计事件
     * @param eid 事件名
     * @param key 参数名
     * @param value 参数值
     */
    public static void statTrackCustomKVEvent(String eid, String key, String value) {
        // Sends one key/value parameter with the event to Umeng through the application context,
        // so no activity instance is needed.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventObject(MyApplication.getAppContext(), eid, map);
    }

    private MaterialDialog progressDialog;

    public void showProgress() {
        // Dismisses a visible earlier dialog before creating a new one, so repeated calls do not
        // stack dialogs.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = new MaterialDialog.Builder(this)
                .content(LanguageUtil.getLanguageContent("loading"))
                .progress(true, 0)
                .show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog has been shown yet. The reference is kept after dismissing.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

}
