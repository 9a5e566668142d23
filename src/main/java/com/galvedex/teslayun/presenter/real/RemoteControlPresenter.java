/*
 * Drives remote control of a generator unit from the moment a control is tapped to the server
 * call. One of the two remoteControl overloads records the chosen command and a confirmation title
 * in fields, then showPop opens a confirmation dialog. Confirming lock or unlock calls
 * CheckMessagePresenter, whose checkMessageCodeSuccess callback either opens
 * RemoteControlCodeActivity or posts a RemoteControlEB on EventBus. Confirming any other command
 * opens a child-command popup or the authentication-type popup. requestRemoteControl takes such an
 * event and sends it as a code-checked or face-checked request, reporting the result through
 * IRemoteControl.
 */
package com.galvedex.teslayun.presenter.real;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.real.RemoteControlCodeActivity;
import com.galvedex.teslayun.view.popup.PopupWindowAuthenticationType;
import com.galvedex.teslayun.view.popup.PopupWindowRemoteControl;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The presenter is stateful: title, controlCommand, commandType and gensetVO are written by
 * remoteControl and read later by showPop and by the verification callbacks, so one instance
 * serves one command flow at a time.
 */
public class RemoteControlPresenter implements CheckMessagePresenter.ICheckMessage {
    /**
     * These public labels are matched against RemoteControlConfigVO command or typeId values in
     * the switches below, and the matched label is kept as controlCommand.
     */
    public static final String LOADED = "带载";
    public static final String RESET_CAT = "重置";
    public static final String SPEED1 = "粗调升速";
    public static final String SPEED2 = "粗调降速";
    public static final String SPEED3 = "细调升速";
    public static final String SPEED4 = "细调降速";
    public static final String SWITCH_CITY_POWER = "市电合分闸";
    public static final String SWITCH_ENGINE_CITY_OPEN = "市电合闸";
    public static final String SWITCH_ENGINE_CITY_CLOSE = "市电分闸";
    public static final String SWITCH_ENGINE_POWER = "发电合分闸";
    public static final String SWITCH_ENGINE_POWER_OPEN = "发电合闸";
    public static final String SWITCH_ENGINE_POWER_CLOSE = "发电分闸";
    public static final String SWITCH_LIGHT_OPEN = "开灯";
    public static final String SWITCH_LIGHT_CLOSE = "关灯";
    public static final String SWITCH_START = "开机";
    public static final String SWITCH_LOCK = "锁机";
    public static final String SWITCH_UNLOCK = "解锁";
    public static final String LOADING = "带载";
    public static final String MORE = "更多";
    public static final String VALUE_TURN_ON_LIGHT = "1";
    /**
     * These private labels are matched only by the knob overload of remoteControl.
     */
    private static final String SWITCH_STOP = "停机";
    private static final String SWITCH_RESET = "复位";
    private static final String SWITCH_CLOSE = "关";
    private static final String SWITCH_AUTO = "自动";
    private static final String SWITCH_MANUAL = "手动";
    /**
     * Title of the confirmation dialog; each remoteControl branch sets it and showPop reads it.
     */
    private String title = "";
    /**
     * Becomes 1 for lock and unlock, otherwise 0, and is carried in the posted RemoteControlEB so
     * remoteControlCode can choose lockCode or startCode.
     */
    private int commandType = 0;
    private GensetVO gensetVO;
    private Context context;
    /**
     * The command under confirmation; showPop opens nothing while it is blank.
     */
    private String controlCommand;
    private IRemoteControl iRemoteControl;
    /**
     * Receives this presenter as its ICheckMessage listener, so the result of the code check
     * arrives in checkMessageCodeSuccess or checkMessageCodeFailed.
     */
    private CheckMessagePresenter checkMessagePresenter;

    public RemoteControlPresenter(Context context, IRemoteControl iRemoteControl) {
        this.context = context;
        this.iRemoteControl = iRemoteControl;
        checkMessagePresenter = new CheckMessagePresenter(context, this);
    }

    /**
     * Sends a command together with the verification code the user entered, with a progress
     * indicator, and passes the server's GensetVO or error text to iRemoteControl.
     */
    private void remoteControlCode(String hostId, String controlBrand, RemoteControlEB remoteControlEB, Long gensetId) {
        String sendType = null;
        // A purely numeric command marks the request with sendType "1" (typeId "12" gives "1"); a
        // text label leaves sendType null.
        if (NumberUtil.isNumber(remoteControlEB.getControlCommand())) {
            sendType = "1";
        }
        Map<String, Object> map = new HashMap<>(6);
        map.put("hostId", hostId);
        map.put("seriesName", controlBrand);
        map.put("typeId", remoteControlEB.getControlCommand());
        map.put("sendType", sendType);
        // The same auth code goes under lockCode when commandType is 1 (lock or unlock) and under
        // startCode otherwise.
        if (remoteControlEB.getCommandType() == 1) {
            map.put("lockCode", remoteControlEB.getAuthCode());
        } else {
            map.put("startCode", remoteControlEB.getAuthCode());
        }
        map.put("unitId", gensetId);
        map.put("commandType", remoteControlEB.getCommandType());

        // The request listener forwards only success and failure; a cancelled request calls
        // neither method of iRemoteControl.
        CMRequestFunc func = new CMRequestFunc<GensetVO>(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO data) {
                iRemoteControl.remoteControlSuccess(data);
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                iRemoteControl.remoteControlFailed(errorMessage);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.remoteControlCode(map);
            }
        };
        // This variant shows progress while the request runs; remoteControlFace turns it off.
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Sends a command after face verification, so startCode is null and no commandType or lockCode
     * is added; results go to the same iRemoteControl callbacks.
     */
    private void remoteControlFace(String hostId, String controlBrand, String controlCommand, Long gensetId) {
        String sendType = null;
        if (NumberUtil.isNumber(controlCommand)) {
            sendType = "1";
        }
        Map<String, Object> map = new HashMap<>(6);
        map.put("hostId", hostId);
        map.put("seriesName", controlBrand);
        map.put("typeId", controlCommand);
        map.put("sendType", sendType);
        // The key is present with a null value, not left out.
        map.put("startCode", null);
        map.put("unitId", gensetId);

        CMRequestFunc func = new CMRequestFunc<GensetVO>(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO data) {
                iRemoteControl.remoteControlSuccess(data);
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                iRemoteControl.remoteControlFailed(errorMessage);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.remoteControlFace(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * 根据平台指令下发远程控制
     */
    public void requestRemoteControl(RemoteControlEB remoteControlEB, GensetVO gensetVO) {
        // Nothing is sent unless the event's operate class matches the unit's class type, so an
        // event meant for another kind of unit is ignored.
        if (remoteControlEB.checkEqualOperateClass(gensetVO.getClassType())) {
            // An event marked as code-verified goes to the code endpoint; any other goes to the
            // face endpoint with only its command string.
            if (remoteControlEB.isAuthCode()) {
                remoteControlCode(gensetVO.getHostId(), gensetVO.getControlBrand(), remoteControlEB, gensetVO.getId());
            } else {
                remoteControlFace(gensetVO.getHostId(), gensetVO.getControlBrand(), remoteControlEB.getControlCommand(), gensetVO.getId());
            }
        }
    }

    /**
     * 旋钮等
     */
    public void remoteControl(RemoteControlConfigVO controlConfigVO, View view, boolean isSwich, GensetVO gensetVO) {
        // Kept for checkMessageCodeSuccess, which puts it into the code-entry intent or the posted
        // event.
        this.gensetVO = gensetVO;
        //远程控制切换
        commandType = 0;
        switch (controlConfigVO.getCommand()) {
            case SWITCH_MANUAL:
                controlCommand = SWITCH_MANUAL;
                title = LanguageUtil.getLanguageContent("surechangmantual", "确认是否切换成手动");
                break;
            case SWITCH_AUTO:
                controlCommand = SWITCH_AUTO;
                title = LanguageUtil.getLanguageContent("surechangeauto", "确认是否切换成自动");
                break;
            case SWITCH_START:
                // For a start pressed from a switch on a unit whose model type is not 10,
                // real-time record 50 must hold "1"; a missing record or any other value shows a
                // toast asking for manual mode first.
                if (gensetVO.getModelType() != 10 && isSwich) {
                    RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(50L);
                    if (realTime == null || !"1".equals(realTime.getDataValue())) {
                        Toaster.showLong(LanguageUtil.getLanguageContent("pleasechangemantual", "请先切换成手动模式"));
                        // Returning here skips showPop, so no dialog appears and the fields keep
                        // their new state apart from controlCommand.
                        return;
                    }
                }
                controlCommand = SWITCH_START;
                title = LanguageUtil.getLanguageContent("surelantcha", "确认是否启动");
                break;
            case SWITCH_STOP:
                controlCommand = SWITCH_STOP;
                title = LanguageUtil.getLanguageContent("surestop", "确认是否停机");
                break;
            case SWITCH_CLOSE:
                controlCommand = SWITCH_CLOSE;
                title = LanguageUtil.getLanguageContent("unitswitchoffstatus", "切换到关模式？");
                break;
            case SWITCH_RESET:
                controlCommand = SWITCH_RESET;
                title = LanguageUtil.getLanguageContent("unitswitchfaultreset", "确认复位？");
                break;
            case LOADED:
                controlCommand = LOADED;
                title = LanguageUtil.getLanguageContent("sureopretor", "确定进行此操作？");
                break;
            // MORE sets an empty title, so the dialog shows only the description.
            case MORE:
                controlCommand = MORE;
                title = "";
                break;
            case SWITCH_LOCK:
                controlCommand = SWITCH_LOCK;
                commandType = 1;
                title = LanguageUtil.getLanguageContent("systemlocknotice1", "确认执行锁机操作？");
                break;
            case SWITCH_UNLOCK:
                controlCommand = SWITCH_UNLOCK;
                commandType = 1;
                title = LanguageUtil.getLanguageContent("systemlocknotice4", "确认执行解锁操作？");
                break;
            // An unmatched command leaves controlCommand and title from the previous call, and
            // showPop still runs with them.
            default:
        }
        showPop(view, gensetVO);
    }

    /**
     * 所有按钮
     */
    public void remoteControl(View view, Context context, GensetVO gensetVO) {
        // The button overload returns silently for a null unit and shows a toast for unit status
        // "1"; in both cases no dialog opens.
        if (gensetVO == null) {
            return;
        }
        if ("1".equals(gensetVO.getUnitStatus())) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitofflinecannotoperate", "机组离线不能进行任何操作"));
            return;
        }
        // Only a view tagged with a RemoteControlConfigVO updates controlCommand and title; any
        // other tag leaves both from the previous call.
        if (view.getTag() instanceof RemoteControlConfigVO) {
            RemoteControlConfigVO controlConfigVO = (RemoteControlConfigVO) view.getTag();
            // The typeId becomes the command even when no case below matches, and then the title
            // stays as it was.
            this.controlCommand = controlConfigVO.getTypeId();
            switch (controlConfigVO.getTypeId()) {
                case SWITCH_ENGINE_POWER:
                    title = LanguageUtil.getLanguageContent("systemunitctrl5title", "确认是否进行此操作");
                    break;
                case SWITCH_CITY_POWER:
                    title = LanguageUtil.getLanguageContent("systemunitctrl6title", "确认是否进行此操作");
                    break;
                case SWITCH_ENGINE_POWER_CLOSE:
                    title = LanguageUtil.getLanguageContent("systemunitctrl11title", "确认是否进行此操作");
                    break;
                case SWITCH_ENGINE_CITY_CLOSE:
                    title = LanguageUtil.getLanguageContent("systemunitctrl22title", "确认是否进行此操作");
                    break;
                case SWITCH_LIGHT_OPEN:
                    title = LanguageUtil.getLanguageContent("systemunitctrl8title", "确认是否进行此操作");
                    break;
                case SWITCH_LIGHT_CLOSE:
                    title = LanguageUtil.getLanguageContent("systemunitctrl9title", "确认是否进行此操作");
                    break;
                case SWITCH_ENGINE_POWER_OPEN:
                    title = LanguageUtil.getLanguageContent("systemunitctrl10title", "确认是否进行此操作");
                    break;
                case SWITCH_ENGINE_CITY_OPEN:
                    title = LanguageUtil.getLanguageContent("systemunitctrl21title", "确认是否进行此操作");
                    break;
                case SPEED1:
                    title = LanguageUtil.getLanguageContent("systemunitctrl13title", "确认是否进行此操作");
                    break;
                case SPEED2:
                    title = LanguageUtil.getLanguageContent("systemunitctrl14title", "确认是否进行此操作");
                    break;
                case SPEED3:
                    title = LanguageUtil.getLanguageContent("systemunitctrl15title", "确认是否进行此操作");
                    break;
                case SPEED4:
                    title = LanguageUtil.getLanguageContent("systemunitctrl16title", "确认是否进行此操作");
                    break;
                case LOADING:
                    title = LanguageUtil.getLanguageContent("systemunitctrl12title", "确认是否进行此操作");
                    break;
                default:
            }
        }
        showPop(view, gensetVO);
    }

    /**
     * Shows the confirm/cancel dialog for the current controlCommand; all later steps run only
     * from the positive button, and cancel just dismisses.
     */
    public void showPop(View view, GensetVO gensetVO) {
        if (StringUtils.isNotBlank(controlCommand)) {
            String description;
            if (SWITCH_START.equals(controlCommand)) {
                // Both branches build the same two-line description from two language entries.
                description = LanguageUtil.getLanguageContent("infuse", "注:机组云监控仅对机组实现远程控制")
                        + "\n" + LanguageUtil.getLanguageContent("platformdoesnotbear", "本平台不承担因操作而造成的后果");
            } else {
                description = LanguageUtil.getLanguageContent("infuse", "注:机组云监控仅对机组实现远程控制") + "\n" + LanguageUtil.getLanguageContent("platformdoesnotbear", "本平台不承担因操作而造成的后果");
            }
            AppDialog appDialog = new AppDialog(context);
            appDialog.title(title)
                    .message(description)
                    .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog appDialog) {
                            appDialog.dismiss();
                        }
                    })
                    .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog appDialog) {
                            appDialog.dismiss();
                            // These literals equal SWITCH_LOCK and SWITCH_UNLOCK, so lock and
                            // unlock go through the message-code check rather than the
                            // authentication popup.
                            if ("锁机".equals(controlCommand) || "解锁".equals(controlCommand)) {
                                checkMessagePresenter.checkMessageCode(gensetVO.getHostId(), gensetVO.getId(), 1);
                            } else {
                                boolean isMulti = false;
                                // A tag with child configs means the button is a group, and the
                                // user must pick a child in PopupWindowRemoteControl before
                                // authentication.
                                if (view.getTag() != null && view.getTag() instanceof RemoteControlConfigVO) {
                                    RemoteControlConfigVO remoteControlConfigVO = (RemoteControlConfigVO) view.getTag();
                                    if (remoteControlConfigVO.getChild() != null && remoteControlConfigVO.getChild().size() > 0) {
                                        isMulti = true;
                                        PopupWindowRemoteControl popupWindowRemoteControl = new PopupWindowRemoteControl(context, remoteControlConfigVO, new PopupWindowRemoteControl.IRemoteControl() {
                                            @Override
                                            public void remoteControl(RemoteControlConfigVO parent, RemoteControlConfigVO remoteControlConfigVO) {
                                                // For a chosen child, its id as text is passed to
                                                // the authentication popup instead of
                                                // controlCommand.
                                                new PopupWindowAuthenticationType(context, gensetVO, remoteControlConfigVO.getId().toString()).show(view);
                                            }
                                        });
                                        popupWindowRemoteControl.show(view);
                                    }
                                }
                                // Without children the authentication popup gets controlCommand
                                // itself.
                                if (!isMulti) {
                                    new PopupWindowAuthenticationType(context, gensetVO, controlCommand).show(view);
                                }
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void checkMessageCodeSuccess(Boolean isTwoFactorAuth) {
        // True means a code must be entered first: the unit and command go to
        // RemoteControlCodeActivity. False posts the command at once as an event.
        if (isTwoFactorAuth) {      //需要跳转到验证码页面
            Intent intent = new Intent(context, RemoteControlCodeActivity.class);
            // Uses the gensetVO field set by the knob overload, not the gensetVO passed to
            // showPop.
            intent.putExtra(GensetVO.class.getName(), gensetVO);
            if (StringUtils.isNotBlank(controlCommand)) {
                intent.putExtra("controlCommand", controlCommand);
            }
            context.startActivity(intent);
        } else {                    //不需要验证码 直接下发
            // The event has the code-verified flag set and a null auth code, so
            // requestRemoteControl routes it to remoteControlCode with no code value.
            EventBus.getDefault().post(new RemoteControlEB(true, null, controlCommand, gensetVO.getClassType(), commandType));
        }
    }

    /**
     * Failures of the code check and both face-check results are received but do nothing here.
     */
    @Override
    public void checkMessageCodeFailed(String errorMessage) {

    }

    @Override
    public void checkMessageFaceFailed(String errorMessage) {

    }

    @Override
    public void checkMessageFaceSuccess(FaceVO faceVO) {

    }


    /**
     * Implemented by the screen that uses this presenter; remoteControlSuccess gets the GensetVO
     * from the server and remoteControlFailed gets the error text, from either request method.
     */
    public interface IRemoteControl {
        void remoteControlSuccess(GensetVO gensetVO);

        void remoteControlFailed(String errorMessage);
    }


}
