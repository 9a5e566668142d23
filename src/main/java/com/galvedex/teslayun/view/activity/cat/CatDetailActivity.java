/*
 * Shows and edits one cat record that arrives in the launching Intent as a CatVO; with no CatVO, a
 * GensetVO supplies only the department name. initViewData fills the rows, asks ManagerPresenter
 * for the company's menu rights and registers on EventBus. getMenuSuccess then decides which rows
 * and buttons are shown or editable, and asks for version state, which catCheckVersionSuccess
 * draws. Fields are edited either in CatCommonEditActivity, whose result replaces catVO in
 * onActivityResult, or in place by the type popup and date picker, which save through
 * updateCatInfo and broadcast the new record. catRegisterPresenter is created only in showCatInfo,
 * so every later use of it relies on a CatVO having been shown.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.event.UpdateNameEB;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.VersionVO;
import com.galvedex.teslayun.model.server.vo.cat.CatUpgradeStateVO;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.gensetadd.GensetIsAdd;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.presenter.cat.CatRegisterPresenter;
import com.galvedex.teslayun.presenter.cat.CatStartOrStopPresenter;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.activity.manager.flowmanager.FlowInfoActivity;
import com.galvedex.teslayun.view.activity.member.ChoiceDeptActivity;
import com.galvedex.teslayun.view.popup.PopupWindowCatType;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatDetailActivity extends BaseToolbarActivity implements CatStartOrStopPresenter.ICatOperate, ManagerPresenter.IManager, CatRegisterPresenter.ICheckVersion {

    @BindView(R.id.catIV)
    ImageView catIV;

    @BindView(R.id.statusTV)
    MTextView statusTV;

    @BindView(R.id.unitNameUV)
    UtilityView unitNameUV;

    @BindView(R.id.catIdUV)
    UtilityView catIdUV;

    @BindView(R.id.departmentUV)
    UtilityView departmentUV;

    @BindView(R.id.controlCodeUV)
    UtilityView controlCodeUV;

    @BindView(R.id.lockCodeUV)
    UtilityView lockCodeUV;

    @BindView(R.id.trafficCardNumUV)
    UtilityView trafficCardNumUV;

    @BindView(R.id.imeiCardNumUV)
    UtilityView imeiCardNumUV;

    @BindView(R.id.catTypeUV)
    UtilityView catTypeUV;

    @BindView(R.id.cardDateUN)
    UtilityView cardDateUN;

    @BindView(R.id.bindBtn)
    MButton bindBtn;

    @BindView(R.id.unBindBtn)
    MButton unBindBtn;

    @BindView(R.id.queryGensetBtn)
    MButton queryGensetBtn;

    @BindView(R.id.queryFlowBtn)
    MButton queryFlowBtn;

    @BindView(R.id.catVersionMT)
    MTextView catVersionMT;

    @BindView(R.id.newVersionMT)
    MTextView newVersionMT;

    @BindView(R.id.upgradeBtn)
    MButton upgradeBtn;

    @BindView(R.id.upgradingLL)
    LinearLayout upgradingLL;

    @BindView(R.id.upgradeCatLL)
    LinearLayout upgradeCatLL;

    User user;

    /**
     * The record on screen. The type popup, the date picker and the department event change it in
     * place, and each edit-screen result replaces it.
     */
    private CatVO catVO;
    /**
     * Built fresh on every department click, only to carry the authority id, host id and start
     * code to ChoiceDeptActivity.
     */
    private GensetVO gensetVO;

    /**
     * Created in showCatInfo and anchored to the type row. It stays null when no CatVO was shown,
     * which is why the type click checks it.
     */
    private PopupWindowCatType popupWindowCatType;

    /**
     * Created lazily on the first toolbar right-text click and kept for later clicks.
     */
    private CatStartOrStopPresenter catStartOrStopPresenter;
    private CatRegisterPresenter catRegisterPresenter;

    /**
     * The "TITLE_KEY" extra, compared with GensetDetailHomeActivity's class name. A match means
     * the screen was opened from a genset: the genset query button is hidden, the department row
     * is hidden, and unbinding is offered if the rights allow it.
     */
    private String className;

    @Override
    public int contentViewResID() {
        return R.layout.activity_cat_info;
    }

    /**
     * Key under which LanguageUtil looks up the localized toolbar title.
     */
    @Override
    public String getTitleLanguageKey() {
        return "hostsave";
    }

    @Override
    public String setTitleName() {
        // Fallback title text, used beside the language key above.
        return "云猫登记";
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initViewData. Without it EventBus would keep a reference
        // to the destroyed activity and still deliver UpdateNameEB events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initToolView() {
        super.initToolView();

        // A caller that sets no extra gives null here. The equals checks below then take the
        // non-genset branch.
        className = getIntent().getStringExtra("TITLE_KEY");
        if (GensetDetailHomeActivity.class.getName().equals(className)) {
            queryGensetBtn.setVisibility(View.GONE);
        }
        user = UserDBHelper.getInstance().queryLoginUser();

        // The enable/disable label is set only if catVO is already filled when the toolbar is
        // built. Otherwise rightTV keeps its default visibility and text.
        if (catVO != null) {
            rightTV.setVisibility(View.VISIBLE);
            // Status "2" is treated as disabled, so the label offers enabling. Any other status
            // offers disabling, matching the status the rightTV click sends.
            if ("2".equals(catVO.getHostStatus())) {
                rightTV.setText(LanguageUtil.getLanguageContent("menuenablemanage", "启用"));
            } else {
                rightTV.setText(LanguageUtil.getLanguageContent("appstopuuse", "停用"));
            }
        }
    }

    @Override
    public void initViewData() {
        // Asynchronous. Its answer comes back in getMenuSuccess or getMenuFailed, and
        // getMenuSuccess reads catVO and catRegisterPresenter.
        ManagerPresenter.queryMenuByCompany(this, this);
        EventBus.getDefault().register(CatDetailActivity.this);
        //网关
        catVO = (CatVO) getIntent().getSerializableExtra(CatVO.class.getName());
        if (catVO != null) {
            //设备所属部门
            if (catVO.getAuthorityName() != null) {
                departmentUV.setContentText(catVO.getAuthorityName());
            }
            showCatInfo(catVO);
        } else {
            // Fallback path. No cat fields, presenter or popup are set up here, so only the
            // department row is filled.
            GensetVO intentGensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
            //设备所属部门
            if (intentGensetVO.getAuthorityName() != null) {
                departmentUV.setContentText(intentGensetVO.getAuthorityName());
            }
        }

    }

    /**
     * Hides the card number and card date rows when the network type is empty, or when it is one
     * of the types listed below. Every other type shows both rows. It runs after the rows are
     * filled and again after each successful save.
     */
    private void showHideView() {

        if (StringUtils.isEmpty(catVO.getNetWorkType())) {
            cardDateUN.setVisibility(View.GONE);
            trafficCardNumUV.setVisibility(View.GONE);
            return;
        }

        // these types have no traffic card and no card expiry date
        String none_time_cat_type = ",CMM366A-ET,CMM366A-WIFI,";
        // The type is wrapped in commas so only whole entries match. For example "CMM366A-ET"
        // becomes ",CMM366A-ET,", which is found. Plain "CMM366A" becomes ",CMM366A,", which is
        // not found, because in the list that name is always followed by "-".
        if (none_time_cat_type.contains("," + catVO.getNetWorkType() + ",")) {
            cardDateUN.setVisibility(View.GONE);
            trafficCardNumUV.setVisibility(View.GONE);
        } else {
            cardDateUN.setVisibility(View.VISIBLE);
            trafficCardNumUV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills every row from the record and sets up the presenter and the type popup. The status
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private void showCatInfo(final CatVO vo) {

        // "0" and "3" both count as online for the icon and the status text. "1" is offline, and
        // every other value, including "2", shows the not-activated text.
        if ("0".equals(vo.getHostStatus())||"3".equals(vo.getHostStatus())) {
            catIV.setImageResource(R.drawable.icon_ymzx);
        } else {
            catIV.setImageResource(R.drawable.icon_ym);
        }

        switch (vo.getHostStatus()) {
            case "3":
            case "0":
                statusTV.setTextColor(getResources().getColor(R.color.blue_text));
                statusTV.setText(LanguageUtil.getLanguageContent("hostonline", "在线"));
                break;
            case "1":
                statusTV.setTextColor(getResources().getColor(R.color.status_off_line));
                statusTV.setText(LanguageUtil.getLanguageContent("hostoffline", "离线"));
                break;
            default:
                statusTV.setTextColor(getResources().getColor(R.color.status_off_line));
                statusTV.setText(LanguageUtil.getLanguageContent("hostnotconnection", "未激活"));
                break;
        }

        //云猫ID
        if (vo.isDefault()) {
            // For the default cat the row shows the id as returned by Utils.getCatId. Other cats
            // show the raw host id.
            catIdUV.setContentText(Utils.getCatId(vo.getHostId()));
        } else {
            //判断是否有菜单权限显示云猫ID
            if (RightsDataUtils.isJurisdiction("unit_cat_id")) {
                catIdUV.setContentText(vo.getHostId());
            } else {
                catIdUV.setContentText(vo.getHostId());
            }
        }

        // Lets the user select and copy the id text.
        catIdUV.getContentTextView().setTextIsSelectable(true);

        //云猫名称
        unitNameUV.setContentText(vo.getUnitName());
        //控制码
        controlCodeUV.setContentText(vo.getStartCode());
        //锁机码
        lockCodeUV.setContentText(vo.getLockCode());
        //卡号
        trafficCardNumUV.setContentText(vo.getFlowCard());
        //IMEI
        imeiCardNumUV.setContentText(vo.getImei());
        //卡类型
        catTypeUV.setContentText(vo.getNetWorkType());

        cardDateUN.setContentText(vo.getCardDate());

        // Runs after the card rows are filled, so hiding them never loses their content.
        showHideView();

        // Every later upgrade, unbind, flow query, version check and save goes through this one
        // instance.
        catRegisterPresenter = new CatRegisterPresenter(this, this);

        popupWindowCatType = new PopupWindowCatType(this, catTypeUV);

        // Choosing a type sets it on the current catVO and saves it at
        // once. For the two 4G models the card-edit arrow is hidden, because their card number
        // cannot be edited.
        popupWindowCatType.setOnItemClickListener(type -> {
            catVO.setNetWorkType(type);
            // The chosen type is saved before the arrow is updated. updateCatInfo reads the
            // already changed catVO.
            updateCatInfo();
            //TYM711B-4G
            if ("TYM711B-4G".equals(catVO.getNetWorkType()) || "CMM366B-4G".equals(catVO.getNetWorkType())) {
                trafficCardNumUV.getRightImageView().setVisibility(View.INVISIBLE);
            } else {
                trafficCardNumUV.getRightImageView().setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends six fields of catVO (host id, card number, IMEI, network type, card date, department
     * id) through checkIsFirstAdd. On success it re-runs showHideView, since the type may have
     * changed, and broadcasts the updated record. Failure and cancel are ignored: catVO and the
     * rows keep the new value either way.
     */
    private void updateCatInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", catVO.getHostId());
        map.put("flowCard", catVO.getFlowCard()); //卡号
        map.put("imei", catVO.getImei()); //imei
        map.put("netWorkType", catVO.getNetWorkType()); // 网络类型
        map.put("cardDate", catVO.getCardDate()); //到期时间
        map.put("deptId", catVO.getDeptId()); //部门id

        catRegisterPresenter.checkIsFirstAdd(map, new RequestListener<GensetIsAdd>() {
            @Override
            public void onRequestSuccess(GensetIsAdd list) {
                showHideView();
                Intent broadCastIntent = new Intent("NOTIFY_CAT_BROADCAST");
                // Restricting the broadcast to this package means only receivers inside the app
                // get the updated CatVO.
                broadCastIntent.setPackage(getPackageName());
                broadCastIntent.putExtra(CatVO.class.getName(), catVO);
                sendBroadcast(broadCastIntent);
            }

            @Override
            public void onRequestFailure(String msg) {
            }

            @Override
            public void onRequestCancel() {
            }
        });
    }

    /**
     * Opens a date-only picker that starts at today. The chosen day, formatted with
     * DateUtils.ymdFormat, goes to both the row and catVO, and is then saved.
     */
    private void selectTime() {

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                cardDateUN.setContentText(TimeUtils.date2String(date, DateUtils.ymdFormat));
                catVO.setCardDate(TimeUtils.date2String(date, DateUtils.ymdFormat));
                updateCatInfo();
            }
        });

        // The six flags are year, month, day, hour, minute and second in the pickerview library,
        // so only the date parts can be picked.
        TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * Delivered on the main thread, because it touches views. Only "depart" events that carry a
     * name are handled: the authority id and name go into catVO and the name is shown. The change
     * is not sent through updateCatInfo here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getName(UpdateNameEB event) {
        switch (event.getMsg()) {
            case "depart":
                if (event.getName() != null) {
                    //部门
                    if (catVO != null) {
                        catVO.setAuthorityId(event.getAuthorityId());
                        catVO.setAuthorityName(event.getName());
                    }

                    departmentUV.setContentText(catVO.getAuthorityName());
                }
                break;
        }
    }

    /**
     * One handler for every clickable row and button. A missing right or an uneditable type
     * returns silently, with no message to the user.
     */
    @OnClick({
            R.id.departmentUV, //部门
            R.id.unBindBtn,
            R.id.queryGensetBtn,
            R.id.queryFlowBtn,
            R.id.controlCodeUV,
            R.id.unitNameUV,
            R.id.lockCodeUV,
            R.id.trafficCardNumUV,
            R.id.imeiCardNumUV,
            R.id.catTypeUV,
            R.id.cardDateUN,
            R.id.upgradeBtn,
            R.id.rightTV
    })
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.controlCodeUV: //控制码
                // Each edit screen returns a result to onActivityResult. The request code tells
                // which field was edited.
                if(!RightsDataUtils.isJurisdiction("unit_xgkzm", RightsDataUtils.rightsList)){
                    return;
                }

                intent = new Intent(CatDetailActivity.this, CatCommonEditActivity.class);
                intent.putExtra("CAT_COMMENT_EDIT_TITLE", controlCodeUV.getTitleText());
                intent.putExtra("CAT_COMMENT_EDIT_CONTENT", controlCodeUV.getContentText());
                intent.putExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER", "startCode");
                intent.putExtra(CatVO.class.getName(), catVO);
                startActivityForResult(intent, RequestCodeConstant.CAT_UNIT_CONTROL_CODE);
                break;
            case R.id.lockCodeUV://锁机码
                if(!RightsDataUtils.isJurisdiction("unit_xgsjm", RightsDataUtils.rightsList)){
                    return;
                }
                intent = new Intent(CatDetailActivity.this, CatCommonEditActivity.class);
                intent.putExtra("CAT_COMMENT_EDIT_TITLE", lockCodeUV.getTitleText());
                intent.putExtra("CAT_COMMENT_EDIT_CONTENT", lockCodeUV.getContentText());
                intent.putExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER", "lockCode");
                intent.putExtra(CatVO.class.getName(), catVO);
                startActivityForResult(intent, RequestCodeConstant.CAT_UNIT_LOCK_CODE);
                break;
            // The name row opens its editor without any rights check, unlike the control and lock
            // code rows.
            case R.id.unitNameUV://云猫名称
                intent = new Intent(CatDetailActivity.this, CatCommonEditActivity.class);
                intent.putExtra("CAT_COMMENT_EDIT_TITLE", unitNameUV.getTitleText());
                intent.putExtra("CAT_COMMENT_EDIT_CONTENT", unitNameUV.getContentText());
                intent.putExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER", "unitName");
                intent.putExtra(CatVO.class.getName(), catVO);
                startActivityForResult(intent, RequestCodeConstant.CAT_UNIT_NAME);
                break;
            // Asks for confirmation first. The unbind request goes out only when the record has a
            // unit id, and the dialog is dismissed in any case.
            case R.id.unBindBtn: //解绑
                new AppDialog(CatDetailActivity.this)
                        .title(LanguageUtil.getLanguageContent("appunbindcattips", "确定解绑云猫？"))
                        .message(LanguageUtil.getLanguageContent("appunbindcattipsdesc", "解绑后数据仍然保留，并且可重新绑定云猫"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                if (catVO.getUnitId() != null)
                                    catRegisterPresenter.unbindCat(catVO.getUnitId());

                            }
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), dialog -> dialog.dismiss())
                        .show();
                break;

            // The chosen department does not come back as an activity result. It comes back as an
            // UpdateNameEB event, handled in getName.
            case R.id.departmentUV: //部门
                intent = new Intent(CatDetailActivity.this, ChoiceDeptActivity.class);
                gensetVO = new GensetVO();
                gensetVO.setAuthorityId(catVO.getAuthorityId());
                gensetVO.setHostId(catVO.getHostId());
                gensetVO.setStartCode(catVO.getStartCode());
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                ActivityUtils.startActivity(intent);
                break;
            // With no CatVO there is nothing to look up, so the screen just closes.
            case R.id.queryGensetBtn:
                if (catVO != null) {
                    Intent intentCat = new Intent(this, GensetDetailHomeActivity.class);
                    intentCat.putExtra("cat_id", catVO.getHostId());
                    intentCat.putExtra("COMPANY_ID", catVO.getDeptId());
                    startActivity(intentCat);
                } else {
                    finish();
                }
                break;
            case R.id.queryFlowBtn:
                // Looks up the card by its number. A found card opens FlowInfoActivity with the
                // "isCatDetails" flag. A null result shows a no-information toast, and a failure
                // shows the server message.
                catRegisterPresenter.getIotNetworkCard(catVO.getFlowCard(), new RequestListener<FlowCarVO>() {
                    @Override
                    public void onRequestSuccess(FlowCarVO flowCarVO) {
                        if (flowCarVO != null) {
                            startActivity(new Intent(context, FlowInfoActivity.class).putExtra("isCatDetails", true).putExtra(FlowCarVO.class.getName(), flowCarVO));
                        } else {
                            Toaster.showLong(LanguageUtil.getLanguageContent("flowcardnotinformation"));
                        }
                    }

                    @Override
                    public void onRequestFailure(String msg) {
                        Toaster.showLong(msg);
                    }

                    @Override
                    public void onRequestCancel() {

                    }
                });
                break;
            case R.id.trafficCardNumUV:
                if(!RightsDataUtils.isJurisdiction("unit_appbj", RightsDataUtils.rightsList)){
                    return;
                }

                //TYM711B-4G
                if ("TYM711B-4G".equals(catVO.getNetWorkType()) || "CMM366B-4G".equals(catVO.getNetWorkType()))
                    return;
                intent = new Intent(CatDetailActivity.this, CatCommonEditActivity.class);
                intent.putExtra("CAT_COMMENT_EDIT_TITLE", trafficCardNumUV.getTitleText());
                intent.putExtra("CAT_COMMENT_EDIT_CONTENT", trafficCardNumUV.getContentText());
                intent.putExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER", "flowCard");
                intent.putExtra(CatVO.class.getName(), catVO);
                startActivityForResult(intent, RequestCodeConstant.CAT_TRAFFIC_CARD);
                break;
            case R.id.imeiCardNumUV:
                if(!RightsDataUtils.isJurisdiction("unit_appbj", RightsDataUtils.rightsList)){
                    return;
                }
                //判断机型 卡机
                if ("0".equals(catVO.getImeiTypeId())) {

                } else {
                    intent = new Intent(CatDetailActivity.this, CatCommonEditActivity.class);
                    intent.putExtra("CAT_COMMENT_EDIT_TITLE", imeiCardNumUV.getTitleText());
                    intent.putExtra("CAT_COMMENT_EDIT_CONTENT", imeiCardNumUV.getContentText());
                    intent.putExtra("CAT_COMMENT_EDIT_SERVER_PARAMETER", "imei");
                    intent.putExtra(CatVO.class.getName(), catVO);
                    startActivityForResult(intent, RequestCodeConstant.CAT_IMEI_CARD);
                }
                break;
            case R.id.catTypeUV:
                if(!RightsDataUtils.isJurisdiction("unit_appbj", RightsDataUtils.rightsList)){
                    return;
                }
                // The popup exists only after showCatInfo ran. Its item listener saves the choice.
                if (popupWindowCatType != null) {
                    popupWindowCatType.show();
                }
                break;
            case R.id.cardDateUN:
                if(!RightsDataUtils.isJurisdiction("unit_appbj", RightsDataUtils.rightsList)){
                    return;
                }
                selectTime();
                break;
            // Enables or disables the cat after a confirmation. For example, status "2" sends "0"
            // (enable), and any other status, such as "1", sends "2" (disable). Success ends in
            // catOperateSuccess.
            case R.id.rightTV:
                if (catStartOrStopPresenter == null) {
                    catStartOrStopPresenter = new CatStartOrStopPresenter(CatDetailActivity.this, this);
                }

                if (catVO != null) {
                    String message;
                    String rightBtnStr;
                    String status = "0";
                    if ("2".equals(catVO.getHostStatus())) {
                        //启动
                        message = LanguageUtil.getLanguageContent("hoststart", "启用云猫") + "? ";

                        rightBtnStr = LanguageUtil.getLanguageContent("systemsure", "确定");
                    } else {
                        //停用
                        message = LanguageUtil.getLanguageContent("apphintstopuse", "停用后，相关联的用户不可使用");

                        rightBtnStr = LanguageUtil.getLanguageContent("appsurestopuse", "了解，确定停用");
                        status = "2";
                    }

                    // An effectively final copy, so the anonymous dialog listener can capture the
                    // chosen status.
                    String finalStatus = status;
                    new AppDialog(this)
                            .message(message)
                            .centerBtn(rightBtnStr, new AppDialog.OnClickListener() {
                                @Override
                                public void onClick(AppDialog dialog) {
                                    dialog.dismiss();
                                    catStartOrStopPresenter.catOperate(catVO.getHostId(), finalStatus);
                                }
                            }).show();
                }
                break;
            case R.id.upgradeBtn://升级

                // The upgrade request is sent only after the user confirms. A successful upgrade
                // comes back in upgradeSuccess.
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("systemtip", "温馨提示"))
                        .message(LanguageUtil.getLanguageContent("catupgradetips")+"\n"+LanguageUtil.getLanguageContent("catupgradetips1","您确定要升级这个云猫吗？"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                catRegisterPresenter.upgradeCat(catVO);
                            }
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), dialog -> dialog.dismiss())
                        .show();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CAT_EDIT_BACK is the result code the edit screens use for a saved change. The returned CatVO
        // replaces the current one. Only an IMEI change is pushed again through updateCatInfo.
        if (resultCode == RequestCodeConstant.CAT_EDIT_BACK && data != null) {
            catVO = (CatVO) data.getSerializableExtra(CatVO.class.getName());
            // The request codes are the ones onClick passed to startActivityForResult. Each case
            // refreshes only the row that was edited.
            switch (requestCode) {
                case RequestCodeConstant.CAT_TRAFFIC_CARD://卡号
                    trafficCardNumUV.setContentText(catVO.getFlowCard());
                    break;
                case RequestCodeConstant.CAT_IMEI_CARD://IMEI号
                    imeiCardNumUV.setContentText(catVO.getImei());
                    updateCatInfo();
                    break;
                case RequestCodeConstant.CAT_UNIT_CONTROL_CODE://控制码
                    controlCodeUV.setContentText(catVO.getStartCode());
                    break;
                case RequestCodeConstant.CAT_UNIT_LOCK_CODE://锁机码
                    lockCodeUV.setContentText(catVO.getLockCode());
                    break;
                case RequestCodeConstant.CAT_UNIT_NAME://云猫名称
                    unitNameUV.setContentText(catVO.getUnitName());
                    break;
            }
        }
    }

    @Override
    public void catOperateSuccess() {
        // Result code CAT_ALL_ITEM_BACK tells the caller that the cat was enabled or disabled, and this screen
        // then closes.
        setResult(RequestCodeConstant.CAT_ALL_ITEM_BACK);
        finish();
    }

    /**
     * Shows the presenter's failure message. The screen stays open and the status does not change.
     */
    @Override
    public void catOperateFailed(String message) {
        Toaster.showLong(message);
    }


    /**
     * Applies the menu rights to the screen once they arrive. It also sets default-cat
     * restrictions, adjusts the card and IMEI arrows for the device type, and starts the version
     * check. It reads catVO and catRegisterPresenter, so it relies on a CatVO having been shown.
     */
    @Override
    public void getMenuSuccess(List<RightsDataVO> rightsDataVOList) {

        if (GensetDetailHomeActivity.class.getName().equals(className)) {
            if (RightsDataUtils.isJurisdiction("unit_unbind_cat", rightsDataVOList)) {
                unBindBtn.setVisibility(View.VISIBLE);
            }
            departmentUV.setVisibility(View.GONE);
        } else {
            // Outside the genset flow both bind buttons are hidden and the genset query is
            // offered. Without the edit right, the department arrow is hidden.
            unBindBtn.setVisibility(View.GONE);
            bindBtn.setVisibility(View.GONE);
            queryGensetBtn.setVisibility(View.VISIBLE);
            if (!RightsDataUtils.isJurisdiction("unit_appbj", rightsDataVOList)){
                departmentUV.getRightImageView().setVisibility(View.INVISIBLE);
            }
        }

        //云猫绑定流量和默认猫才显示流量查询
        if (RightsDataUtils.isJurisdiction("unit_llgl", rightsDataVOList) || catVO.isDefault()) {
            this.queryFlowBtn.setVisibility(View.VISIBLE);
        }
        //判断是否有控制码查看权限
        if (RightsDataUtils.isJurisdiction("unit_ckkzm", rightsDataVOList)) {
            this.controlCodeUV.setVisibility(View.VISIBLE);
            this.controlCodeUV.getRightImageView().setVisibility(View.INVISIBLE);//不能修改

            if (RightsDataUtils.isJurisdiction("unit_appbj", rightsDataVOList)) {
                this.controlCodeUV.setVisibility(View.VISIBLE);
                this.controlCodeUV.getRightImageView().setVisibility(View.VISIBLE);//可以修改
            }
        }
        //判断是否有锁机码查看权限
        if (RightsDataUtils.isJurisdiction("unit_cksjm", rightsDataVOList)) {
            this.lockCodeUV.setVisibility(View.VISIBLE);
            this.lockCodeUV.getRightImageView().setVisibility(View.INVISIBLE);//不能修改
            if (RightsDataUtils.isJurisdiction("unit_appbj", rightsDataVOList)) {
                this.lockCodeUV.setVisibility(View.VISIBLE);
                this.lockCodeUV.getRightImageView().setVisibility(View.VISIBLE);//可以修改
            }
        }

        // Hides the edit arrows when the edit right is missing. onClick checks the same right
        // before any of these rows open an editor.
        if(!RightsDataUtils.isJurisdiction("unit_appbj", rightsDataVOList)){
            trafficCardNumUV.getRightImageView().setVisibility(View.INVISIBLE);
            catTypeUV.getRightImageView().setVisibility(View.INVISIBLE);
            imeiCardNumUV.getRightImageView().setVisibility(View.INVISIBLE);
        }

        // Version state is requested only after the rights have been applied. Its answer comes
        // back in catCheckVersionSuccess or catCheckVersionFailed.
        catRegisterPresenter.checkVersion(catVO);

        //默认猫
        if (catVO.isDefault()) {
            // A default cat cannot be edited or unbound. Its rows stop taking taps, and its
            // control code row is shown whatever the rights.
            controlCodeUV.setClickable(false);
            trafficCardNumUV.setClickable(false);
            imeiCardNumUV.setClickable(false);
            catTypeUV.setClickable(false);

            controlCodeUV.setVisibility(View.VISIBLE);
            unBindBtn.setVisibility(View.GONE);
            bindBtn.setVisibility(View.GONE);
        }

        //TYM711B-4G
        if ("TYM711B-4G".equals(catVO.getNetWorkType()) || "CMM366B-4G".equals(catVO.getNetWorkType())) {
            trafficCardNumUV.getRightImageView().setVisibility(View.INVISIBLE);
        } else {
            trafficCardNumUV.getRightImageView().setVisibility(View.VISIBLE);
        }

        if("0".equals(catVO.getImeiTypeId())){
            imeiCardNumUV.getRightImageView().setVisibility(View.INVISIBLE);
        }else {
            imeiCardNumUV.getRightImageView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure nothing is applied. The rows keep their layout defaults and no version check is
     * requested.
     */
    @Override
    public void getMenuFailed(String msg) {

    }

    /**
     * A null answer changes nothing. Otherwise the current version is shown and the three upgrade
     * indicators are first hidden. Then either the upgrade button (remote upgrade plus the update
     * right) or the in-progress and latest-version markers are shown. If the host or the newest
     * version is missing, the whole block is hidden.
     */
    @Override
    public void catCheckVersionSuccess(CatUpgradeStateVO vo) {
        if (vo != null) {
            upgradeCatLL.setVisibility(View.VISIBLE);
            //当前猫
            CatVO host = vo.getHost();
            if (host != null) {
                catVersionMT.setText(LanguageUtil.getLanguageContent("hostversion") + "：V" + host.getVersionCode());
            }

            //最新猫
             VersionVO deviceVersion = vo.getDeviceVersion();

            upgradingLL.setVisibility(View.GONE);
            newVersionMT.setVisibility(View.GONE);
            upgradeBtn.setVisibility(View.GONE);
            if (host != null && deviceVersion != null) {
                //可以远程升级
                if (host.isRemoteUpgrade()) {
                    if (RightsDataUtils.isJurisdiction("unit_cat_update")) {
                        upgradeBtn.setVisibility(View.VISIBLE);
                        upgradeBtn.setText(LanguageUtil.getLanguageContent("catupgradenowversion") + "（V" + deviceVersion.getCode() + "）");
                    }
                } else {
                    CatUpgradeStateVO.HostUpgradeBean hostUpgrade = vo.getHostUpgrade();
                    if (hostUpgrade != null) {
                        // Status "0" of the last upgrade record shows the in-progress row.
                        if (hostUpgrade.getStatus().equals("0")) {
                            upgradingLL.setVisibility(View.VISIBLE);
                        }
                    }

                    // Equal codes mean the cat already runs the newest version. For example, host
                    // code "12" and device code "12" show the latest-version text.
                    if (host.getVersionCode().equals(deviceVersion.getCode())) {
                        newVersionMT.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                upgradeCatLL.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void catCheckVersionFailed(String msg) {
        // Hides the whole upgrade block, so no stale version data stays on screen.
        upgradeCatLL.setVisibility(View.GONE);
    }

    @Override
    public void upgradeSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("operatesuccessfully"));
        // Checks the version again so the upgrade block shows the state after the upgrade request.
        catRegisterPresenter.checkVersion(catVO);
    }
}
