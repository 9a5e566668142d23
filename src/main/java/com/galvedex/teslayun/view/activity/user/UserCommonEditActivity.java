/*
 * Lets the logged-in user edit one profile value. The caller passes a title, the current value and
 * the server field name as intent extras, and this screen shows the value in an input with a
 * length limit. Tapping the toolbar save button sends the user's id plus that one field to
 * ModifyUserInfoPresenter. The presenter reports back through modifySuccess or modifyFailed. On
 * success the typed text goes back to the caller under USER_INPUT_CONTENT and the screen closes;
 * on failure it stays open and shows the error as a toast.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.user.ModifyUserInfoPresenter;
import com.galvedex.teslayun.util.InputFilterUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息修改常用编辑页.
 */
public class UserCommonEditActivity extends BaseToolbarActivity implements ModifyUserInfoPresenter.IModify {

    /**
     * Most characters the input accepts, applied through the InputFilter set in initViewData.
     */
    private static final int MAX_USER_INFO_INPUT = 24;

    @BindView(R.id.contentUV)
    UtilityView contentUV;

    /**
     * Keys for the extras read here or written back to the caller; callers must use these
     * constants to match.
     */
    public static final String COMMON_EDIT_TITLE = "USER_COMMENT_EDIT_TITLE";
    public static final String COMMON_EDIT_CONTENT = "USER_COMMENT_EDIT_CONTENT";
    public static final String COMMON_EDIT_SERVER_PARAMETER = "USER_COMMENT_EDIT_SERVER_PARAMETER";
    public static final String USER_INPUT_CONTENT = "USER_INPUT_CONTENT";

    @Override
    public String setTitleName() {
        return getIntent().getStringExtra(COMMON_EDIT_TITLE);
    }

    @Override
    public void initViewData() {
        String content = getIntent().getStringExtra(COMMON_EDIT_CONTENT);
        if (content != null) {
            contentUV.setContentText(content);
            // The right image view is shown only when a starting value was passed; with no extra
            // the field starts empty and the icon keeps its layout visibility.
            contentUV.getRightImageView().setVisibility(View.VISIBLE);
        }
        EditText inputEditText = contentUV.getInputEditText();
        // setFilters replaces any filters the input already had, so only this length limit stays
        // active.
        inputEditText.setFilters(new InputFilter[]{InputFilterUtil.lengthResult(MAX_USER_INFO_INPUT)});
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        // The button label comes from the language table; a missing or blank entry falls back to
        // the Chinese default.
        String systemSave = LanguageDBHelper.getInstance().queryLanguageValueByName("systemsave");
        if (StringUtils.isBlank(systemSave)) {
            systemSave = "保存";
        }
        rightTV.setText(systemSave);
    }

    @OnClick(R.id.rightTV)
    void clickRightTV() {
        String inputContent = contentUV.getContentText();
        // Blank input is refused with a toast and no request is sent.
        if (StringUtils.isBlank(inputContent)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcontent", "请输入内容"));
            return;
        }
        // The map key is whatever field name the caller passed; if that extra is missing the key
        // is null.
        String parameter = getIntent().getStringExtra(COMMON_EDIT_SERVER_PARAMETER);

        Map params = new HashMap<>();
        // Every request carries the logged-in user's id under "id" alongside the single edited
        // field.
        params.put("id", UserDBHelper.getInstance().queryLoginUser().getId());
        params.put(parameter, inputContent);
        // A new presenter is created on each save tap; its results come back through the IModify
        // callbacks on this activity.
        ModifyUserInfoPresenter modifyUserPresenter = new ModifyUserInfoPresenter(this, this);
        modifyUserPresenter.modify(params);
    }

    @Override
    public void modifySuccess() {
        Intent intent = new Intent();
        // Reads the input again instead of reusing the submitted value, so the returned text is
        // what the field holds when success arrives.
        intent.putExtra(USER_INPUT_CONTENT, contentUV.getContentText());
        // Result code COMMON_EDIT_CODE is what the caller checks to pick up the new value.
        setResult(RequestCodeConstant.COMMON_EDIT_CODE, intent);
        finish();
    }

    @Override
    public void modifyFailed(String error) {
        Toaster.showLong(error);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_common_edit;
    }

    @Override
    public String getTitleLanguageKey() {
        // Returns no language key; the title text comes from setTitleName, which reads the intent
        // extra.
        return null;
    }
}
