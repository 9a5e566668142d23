/*
 * Lets the user view the current company and change its logo and cloud name, saving changes to the
 * server and then to the local company record. The logo path runs from the photo popup through the
 * image picker result, Luban compression and logoPresenter's upload, whose success turns the new
 * URL into a modify request. The name path sends the typed name from the toolbar's right button.
 * Both paths go through modify, which records the sent map in modifyMap so that modifySuccess can
 * copy exactly those values onto company and store it; a newer modify call replaces modifyMap.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.hjq.toast.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.server.vo.AttachmentVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseInfoLogoModifyPresenter;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseInfoModifyPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.popup.PopupWindowPhotoOperate;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 企业信息
 * The company manager edits the current enterprise: its logo (uploaded at once, then stored on the
 * company) and its cloud name (saved with the right-hand button).
 */
public class EnterpriseEditInfoActivity extends BaseToolbarActivity implements EnterpriseInfoLogoModifyPresenter.IModifyLogo,
        EnterpriseInfoModifyPresenter.IModify {

    @BindView(R.id.logoIV)
    ImageView logoIV;
    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.companyNameUV)
    UtilityView companyNameUV;
    @BindView(R.id.inviteCodeUV)
    UtilityView inviteCodeUV;

    /**
     * Loaded in initViewData as the current company from the database. When it is null the rows
     * stay empty and saving returns early.
     */
    private Company company;
    private PopupWindowPhotoOperate popupWindowPhotoOperate;
    /**
     * logoPresenter uploads the image file and modifyPresenter saves field changes; both report
     * back through this activity's interfaces.
     */
    private EnterpriseInfoLogoModifyPresenter logoPresenter;
    private EnterpriseInfoModifyPresenter modifyPresenter;
    /**
     * The values sent with the last modify request; they are written to the stored company only
     * once the server accepts them.
     */
    private Map<String, Object> modifyMap;

    @Override
    public int contentViewResID() {
        return R.layout.activity_enterprise_edit_info;
    }

    @Override
    public String setTitleName() {
        return "企业信息";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appenterpriseinfo";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // rightTV belongs to the base toolbar, so this has to follow super.initToolView; its click
        // reaches clickRightListener.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        company = CompanyDBHelper.getInstance().queryCurrentCompany();
        logoPresenter = new EnterpriseInfoLogoModifyPresenter(this, this);
        modifyPresenter = new EnterpriseInfoModifyPresenter(this, this);
        nameUV.setTitleText(LanguageUtil.getLanguageContent("appenterprisename", "企业云名称"));
        companyNameUV.setTitleText(LanguageUtil.getLanguageContent("appcompanyname", "公司名称"));
        inviteCodeUV.setTitleText(LanguageUtil.getLanguageContent("unitinvitecode", "邀请码"));
        setUtilityViewTitleWidth(nameUV, companyNameUV, inviteCodeUV);
        if (company != null) {
            GlideUtil.loadServerCircleImage(this, company.getLogUrl(), logoIV, R.drawable.logo_dl);
            nameUV.setContentText(company.displayCloudName());
            companyNameUV.setContentText(company.displayCompanyName());
            inviteCodeUV.setContentText(company.getInviteCode());
        }
    }

    @OnClick(R.id.logoRL)
    void clickLogoRL(View logoRL) {
        // The popup is built once and reused on later taps.
        if (popupWindowPhotoOperate == null) {
            popupWindowPhotoOperate = new PopupWindowPhotoOperate(this,
                    new PopupWindowPhotoOperate.PhotoOptionListener() {
                        @Override
                        public void takePhoto() {
                            // The picker is opened through a permission dialog for the camera, and
                            // its result comes back to onActivityResult.
                            Intent intent = new Intent(EnterpriseEditInfoActivity.this, ImageGridActivity.class);
                            String[] perMissions = new String[]{Manifest.permission.CAMERA};
                            // Request code SELECT_IMAGE is checked again in onActivityResult.
                            Utils.showPerMsgDialog(EnterpriseEditInfoActivity.this, intent,
                                    LanguageUtil.getLanguageContent("systemcameraaccess1"), "", perMissions, RequestCodeConstant.SELECT_IMAGE);
                        }

                        @Override
                        public void previewPhoto() {
                            List<String> photos = new ArrayList<>();
                            // The stored logo URL is previewed as a one-item list starting at
                            // index 0.
                            photos.add(company.getLogUrl());
                            Utils.previewImage(EnterpriseEditInfoActivity.this, photos, 0);
                        }

                        @Override
                        public void deletePhoto() {
                        }
                    });
        }
        // Preview is offered only when the company has a non-blank logo URL.
        if (company != null && StringUtils.isNotBlank(company.getLogUrl()))
            popupWindowPhotoOperate.setCanPreviewPhoto(true);
        popupWindowPhotoOperate.show(logoRL);
    }

    /**
     * Saves the cloud name; an unchanged or blank name sends nothing.
     */
    @Override
    public void clickRightListener() {
        KeyboardUtils.hideSoftInput(this);
        if (company == null) {
            return;
        }
        String name = nameUV.getContentText();
        if (StringUtils.isBlank(name)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcontent", "请输入内容"));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", company.getId());
        // Only the id and one name key are sent, so names stored for the other languages stay as
        // they were.
        map.put(cloudNameKey(), name.trim());
        modify(map);
    }

    /**
     * The name field displayCloudName shows in the user's language, so a saved name shows where it
     * was typed.
     */
    private String cloudNameKey() {
        String language = LanguageUtil.getUserSetLanguage();
        // Example: with language zh_TW the map gets cloudNameTw, and modifySuccess later copies it
        // with setCloudNameTw; any language other than en_US or zh_TW writes cloudName.
        return "en_US".equals(language) ? "cloudNameEn" : "zh_TW".equals(language) ? "cloudNameTw" : "cloudName";
    }

    private void modify(Map<String, Object> map) {
        // Stored before the request so that modifySuccess knows which fields were sent.
        modifyMap = map;
        modifyPresenter.modify(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code RESULT_CODE_ITEMS and the chosen items under "extra_result_items".
        if (data != null && requestCode == RequestCodeConstant.SELECT_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first selected image is used; nothing happens when the list is empty or
            // there is no company.
            if (images != null && images.size() > 0 && company != null) {
                // The local image is shown at once, before the upload, so the view changes even if
                // the upload later fails.
                GlideUtil.loadLocalCircleImage(this, images.get(0).uri, logoIV, R.drawable.logo_dl);
                File logoFile = UriUtils.uri2File(images.get(0).uri);
                // Only the compressed copy is uploaded.
                Luban.with(this).load(logoFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is uploaded with the company id and the "company"
                        // argument.
                        logoPresenter.modifyLogo(company.getId(), "company", file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A compression error is only logged; the local preview stays and nothing
                        // is uploaded.
                        throwable.printStackTrace();
                    }
                }).launch();
            }
        }
    }

    /**
     * The uploaded file's URL becomes the company's logo.
     */
    @Override
    public void modifyLogoSuccess(List<AttachmentVO> logoUrl) {
        // The logo is saved by a second request holding only id and logUrl, taken from the first
        // returned attachment.
        Map<String, Object> map = new HashMap<>();
        map.put("id", company.getId());
        map.put("logUrl", logoUrl.get(0).getUrl());
        modify(map);
    }

    @Override
    public void modifyLogoFailed(String error) {
        Toaster.showLong(error);
    }

    @Override
    public void modifySuccess() {
        // Each key is copied only when it was sent, so a logo save leaves the names alone and a
        // name save leaves the logo alone; the whole record is then written to the database.
        if (modifyMap.containsKey("logUrl")) {
            company.setLogUrl((String) modifyMap.get("logUrl"));
        }
        if (modifyMap.containsKey("cloudName")) {
            company.setCloudName((String) modifyMap.get("cloudName"));
        }
        if (modifyMap.containsKey("cloudNameEn")) {
            company.setCloudNameEn((String) modifyMap.get("cloudNameEn"));
        }
        if (modifyMap.containsKey("cloudNameTw")) {
            company.setCloudNameTw((String) modifyMap.get("cloudNameTw"));
        }
        CompanyDBHelper.getInstance().updateData(company);
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
    }

    @Override
    public void modifyFailed(String error) {
        Toaster.showLong(error);
    }
}
