/*
 * Asks for a control code for a remote command on one genset and hands it off as a RemoteControlEB
 * on the default EventBus. The intent supplies the genset and the command string. For the lock and
 * unlock commands the field is relabelled as the unit lock code, and the event is built with an
 * extra trailing 1. After posting, the screen closes, and whatever subscribes to the event carries
 * out the command.
 */
package com.galvedex.teslayun.view.activity.real;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.greenrobot.eventbus.EventBus;

/**
 * 远程控制信息输入
 */
public class RemoteControlCodeActivity extends BaseToolbarActivity {

    /**
     * Text field whose content is sent as the code.
     */
    @BindView(R.id.codeUV)
    UtilityView codeUV;

    private GensetVO gensetVO;

    private String controlCommand;

    @Override
    public int contentViewResID() {
        return R.layout.activity_remote_control_code;
    }

    @Override
    public String setTitleName() {
        return "远程控制";
    }

    @Override
    public String getTitleLanguageKey() {
        return "remotecontrol";
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // Compared with the literal lock and unlock strings; any other command keeps the layout's
        // default label.
        controlCommand = getIntent().getStringExtra("controlCommand");//机组控制指令
        if ("锁机".equals(controlCommand) || "解锁".equals(controlCommand)) {
            codeUV.setTitleText(LanguageUtil.getLanguageContent("unitlockcode"));//机组锁机码
        }
    }

    @OnClick(R.id.operateBtn)
    void clickOperateBtn() {
        String controllerPwd = codeUV.getContentText();
        // A blank code posts nothing and only prompts, with wording chosen by command kind.
        if (StringUtils.isBlank(controllerPwd)) {
            if ("锁机".equals(controlCommand) || "解锁".equals(controlCommand)) {
                Toaster.showLong(LanguageUtil.getLanguageContent("unitinputlockcode"));//请先输入机组锁机码
            } else {
                Toaster.showLong(LanguageUtil.getLanguageContent("pleaseinputcontrolcode", "请先输入控制码"));
            }
        } else {
            // Without genset data the screen stays open and nothing is posted.
            if (gensetVO == null) {
                Toaster.showLong("没有机组信息");
                return;
            }
            if ("锁机".equals(controlCommand) || "解锁".equals(controlCommand)) {
                // The lock/unlock variant adds the trailing argument 1, which the other commands
                // omit.
                EventBus.getDefault().post(new RemoteControlEB(true, controllerPwd, controlCommand, gensetVO.getClassType(), 1));
            } else {
                EventBus.getDefault().post(new RemoteControlEB(true, controllerPwd, controlCommand, gensetVO.getClassType()));
            }
            // The screen closes only after the event is posted.
            finish();
        }
    }
}
