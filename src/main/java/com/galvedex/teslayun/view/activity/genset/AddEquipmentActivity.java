/*
 * Lets the user enter a video monitoring device's name, serial number and validate code for one
 * genset, then saves it through VideoEquipmentPresenter. initViewData reads the genset and, when
 * editing, the existing VideoVO from intent extras keyed by class name, and fills the three
 * fields. The scan row opens EquipmentQRScanActivity, and its text comes back through
 * onActivityResult and fillScanResult into the serial and code fields. Save checks the fields in
 * order and copies trimmed values and the genset id into videoVO. The presenter then answers
 * through the success or failure callback.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.VideoEquipmentPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑视频监控设备：名称、设备序列号、验证码，序列号和验证码可扫设备二维码填入
 * Saving answers the caller with result code RESPONSE_VIDEO_ENQUIPMENT_ADD and the saved VideoVO.
 */
public class AddEquipmentActivity extends BaseToolbarActivity implements VideoEquipmentPresenter.IAddOrUpdateVideoEquipment {

    /**
     * Request code for the scan screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_SCAN = 1015;

    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.serialUV)
    UtilityView serialUV;
    @BindView(R.id.codeUV)
    UtilityView codeUV;

    private GensetVO gensetVO;
    /**
     * The device being edited, or a new one.
     */
    private VideoVO videoVO;
    /**
     * True only when the intent brought a VideoVO; it picks the edit titles over the add titles.
     */
    private boolean isEdit;
    private VideoEquipmentPresenter presenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_add_equipment;
    }

    @Override
    public String getTitleLanguageKey() {
        return isEdit ? "appeditvideoequipment" : "appaddvideoequipment";
    }

    @Override
    public String setTitleName() {
        return isEdit ? "编辑监控设备" : "添加监控设备";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        videoVO = (VideoVO) getIntent().getSerializableExtra(VideoVO.class.getName());
        // Must be decided before the null check below replaces videoVO with an empty one, or every
        // screen would count as an edit.
        isEdit = videoVO != null;
        if (videoVO == null) {
            videoVO = new VideoVO();
        }
        presenter = new VideoEquipmentPresenter(this, this);

        nameUV.setContentHintText(LanguageUtil.getLanguageContent("apphintequipmentname", "请输入设备名称"));
        serialUV.setContentHintText(LanguageUtil.getLanguageContent("apphintdeviceserial", "请输入设备序列号"));
        codeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintvalidatecode", "请输入设备验证码"));
        nameUV.setContentText(videoVO.getName());
        serialUV.setContentText(videoVO.getDeviceSerial());
        codeUV.setContentText(videoVO.getValidateCode());
    }

    /**
     * 扫描设备二维码
     */
    @OnClick(R.id.scanLL)
    void clickScanLL() {
        // Closes any keyboard left open by the text fields before this screen hands over to the
        // permission prompt and scanner.
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent(this, EquipmentQRScanActivity.class);
        // The camera permission is asked for with the scan intent and REQUEST_SCAN, so the scanned
        // text comes back to onActivityResult under that code.
        Utils.showPerMsgDialog(this, intent, LanguageUtil.getLanguageContent("systempermissionprompt3"),
                LanguageUtil.getLanguageContent("systemmobilephoneaccess2"), new String[]{Manifest.permission.CAMERA}, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Manual input or back on the scan screen finishes without setting a result, so resultCode
        // is RESULT_CANCELED and the fields stay as they were.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            fillScanResult(data.getStringExtra(EquipmentQRScanActivity.SCAN_RESULT));
        }
    }

    /**
     * A device label lists a web address line, then the serial number, then the validate code;
     * lines with a dot are taken for the address and skipped. A one-line code is the serial alone.
     */
    private void fillScanResult(String result) {
        if (StringUtils.isBlank(result)) {
            return;
        }
        List<String> values = new ArrayList<>();
        // Splitting on runs of CR and LF also drops blank lines. Example: "a.b\r\nS1\n\nC1\nX"
        // gives a.b, S1, C1 and X; a.b is skipped for its dot, the serial becomes S1, the code
        // becomes C1, and X is ignored.
        for (String line : result.split("[\\r\\n]+")) {
            String value = line.trim();
            if (!value.isEmpty() && !value.contains(".")) {
                values.add(value);
            }
        }
        // When only one line survives, the code field keeps whatever was typed before.
        if (values.size() > 0) {
            serialUV.setContentText(values.get(0));
        }
        if (values.size() > 1) {
            codeUV.setContentText(values.get(1));
        }
    }

    /**
     * 保存
     */
    @Override
    public void clickRightListener() {
        String name = nameUV.getContentText();
        String serial = serialUV.getContentText();
        String code = codeUV.getContentText();
        // Fields are checked in screen order, and only the first blank one is reported.
        if (StringUtils.isBlank(name)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintequipmentname", "请输入设备名称"));
            return;
        }
        if (StringUtils.isBlank(serial)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintdeviceserial", "请输入设备序列号"));
            return;
        }
        if (StringUtils.isBlank(code)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintvalidatecode", "请输入设备验证码"));
            return;
        }
        // Edits go into the same videoVO that came in, so whatever else it carried reaches the
        // presenter unchanged.
        videoVO.setName(name.trim());
        videoVO.setDeviceSerial(serial.trim());
        videoVO.setValidateCode(code.trim());
        // Ties the device to the genset passed in by the caller.
        videoVO.setUnitId(gensetVO.getId());
        presenter.addOrUpdateVideoEquipment(videoVO);
    }

    @Override
    public void addOrUpdateVideoEquipmentSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        Intent intent = new Intent();
        // The saved device and its genset go back under the same class-name keys this screen reads
        // on entry.
        intent.putExtra(VideoVO.class.getName(), videoVO);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        setResult(ResponseCodeConstant.RESPONSE_VIDEO_ENQUIPMENT_ADD, intent);
        finish();
    }

    @Override
    public void addOrUpdateVideoEquipmentFailed(String message) {
        // The presenter's message is shown as is, and the screen stays open with the entered
        // values for another try.
        Toaster.showLong(message);
    }
}
