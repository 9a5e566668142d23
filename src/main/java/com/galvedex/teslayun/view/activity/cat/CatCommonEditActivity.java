/*
 * Edits one field of a cat record, chosen by the "CAT_COMMENT_EDIT_SERVER_PARAMETER" extra; the
 * title, the initial text and the CatVO also come from intent extras. Saving rejects blank input,
 * writes the new value into the CatVO, and then either returns it directly as the result (imei) or
 * sends it through CatInfoModifyPresenter. The presenter answers through modifySuccess, which
 * broadcasts the updated CatVO, sets the result and closes the screen, or through modifyFailed,
 * which shows the message.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.presenter.cat.CatInfoModifyPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 云猫自定义编辑内容
 */
public class CatCommonEditActivity extends BaseToolbarActivity implements CatInfoModifyPresenter.IModify {

    @BindView(R.id.contentUV)
    UtilityView contentUV;
    /**
     * Names the field being edited ("flowCard", "imei", "unitName", "startCode" or "lockCode"); it
     * chooses the keyboard, the map contents and which presenter call is made.
     */
    private String serverParameter;
    /**
     * Deserialized from the extra keyed by the CatVO class name; updated with the new value and
     * returned to the caller. When it is null, saving does nothing beyond the blank check.
     */
    private CatVO catVO;

    @Override
    public String setTitleName() {
        // The caller supplies the screen title.
        return getIntent().getStringExtra("CAT_COMMENT_EDIT_TITLE");
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_common_edit;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        String contentVal = getIntent().getStringExtra("CAT_COMMENT_EDIT_CONTENT");
        if (contentVal != null) {
            // Pre-fills the field with the current value when one is given.
            contentUV.setContentText(contentVal);
        }
        catVO = (CatVO) getIntent().getSerializableExtra(CatVO.class.getName());
        serverParameter = getIntent().getStringExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER");
        // The two control-code fields get a numeric keyboard.
        if ("startCode".equals(serverParameter) || "lockCode".equals(serverParameter)) {
            contentUV.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void initToolView() {
        super.initToolView();

        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @OnClick(R.id.rightTV)
    void clickRightTV() {
        String content = contentUV.getContentText();
        // Blank input shows a toast and sends no request.
        if (StringUtils.isBlank(content)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcontent", "请输入内容"));
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (catVO != null) {
            // hostId and startCode are in every map sent through modify.
            map.put("hostId", catVO.getHostId());
            map.put("startCode", catVO.getStartCode());
            // flowCard and unitName are always sent together: the edited field gets the new text
            // and the other keeps the CatVO's current value. Example: renaming the unit to "A"
            // sends the stored flowCard with unitName "A".
            if ("flowCard".equals(serverParameter)) {
                map.put("flowCard", content);
                map.put("unitName", catVO.getUnitName());
                catVO.setFlowCard(content);
            } else if ("imei".equals(serverParameter)) {
                // IMEI changes are not sent to the server here; the updated CatVO is returned with
                // CAT_EDIT_BACK, and the method returns before any presenter call.
                catVO.setImei(content);
                Intent intent = new Intent();
                intent.putExtra(CatVO.class.getName(), catVO);
                setResult(RequestCodeConstant.CAT_EDIT_BACK, intent);
                finish();
                return;
            } else if ("unitName".equals(serverParameter)) {
                map.put("flowCard", catVO.getFlowCard());
                map.put("unitName", content);
                catVO.setUnitName(content);
            }
            // Control codes go through modifyControlCode with the field name; every other
            // parameter, including unrecognized ones, goes through modify with the map.
            if ("startCode".equals(serverParameter)) {
                catVO.setStartCode(content);
                CatInfoModifyPresenter modifyPresenter = new CatInfoModifyPresenter(this, this);
                modifyPresenter.modifyControlCode(catVO.getHostId(), "startCode", content);
            } else if ("lockCode".equals(serverParameter)) {
                catVO.setLockCode(content);
                CatInfoModifyPresenter modifyPresenter = new CatInfoModifyPresenter(this, this);
                modifyPresenter.modifyControlCode(catVO.getHostId(), "lockCode", content);
            } else {
                CatInfoModifyPresenter modifyPresenter = new CatInfoModifyPresenter(this, this);
                modifyPresenter.modify(map);
            }
        }
    }

    @Override
    public void modifySuccess() {
        // Its action matches CatActivity's receiver filter, and setPackage keeps delivery inside
        // this app.
        Intent intent = new Intent("NOTIFY_CAT_BROADCAST");
        intent.setPackage(getPackageName());
        intent.putExtra(CatVO.class.getName(), catVO);
        sendBroadcast(intent);
        // The same intent doubles as the result data, so the caller gets the updated CatVO.
        setResult(RequestCodeConstant.CAT_EDIT_BACK, intent);
        finish();
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
    }

    @Override
    public void modifyFailed(String message) {
        // The screen stays open, so the user can edit and save again.
        Toaster.showLong(message);
    }
}
