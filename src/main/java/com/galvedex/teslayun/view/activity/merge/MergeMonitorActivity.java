/*
 * Shows a live monitoring screen for one group of gensets, with one horizontal card per unit, and
 * refreshes it every five seconds while the screen is in the foreground. Each refresh takes two
 * requests in a fixed order: getData first loads the group's unit list into unitList, then
 * getDetailsData requests the unit statuses, and the result comes back through onRequestSuccess.
 * onRequestSuccess indexes each unit's live data by id in selectMap and adds up the two bus power
 * totals. It then rebinds the adapter, whose convert reads selectMap, unitList and progressMap
 * through the query helpers. The title bar buttons let the user leave, delete, update or share the
 * group, or open its members screen, and a detail screen opens when a card is tapped.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.event.MergeManagerEB;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.galvedex.teslayun.model.server.vo.merge.UnitStatusVO;
import com.galvedex.teslayun.presenter.merge.MergeDetailsPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.TachometerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MergeMonitorActivity extends BaseActivity implements RequestListener<List<UnitStatusVO>> {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.memberIV)
    ImageView memberIV;
    @BindView(R.id.updateIV)
    ImageView updateIV;
    @BindView(R.id.deleteIV)
    ImageView deleteIV;
    @BindView(R.id.shareIV)
    ImageView shareIV;
    @BindView(R.id.rightLL)
    LinearLayout rightLL;
    @BindView(R.id.powerTV)
    TextView powerTV;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initViewData after the adapter is set up; the card click handlers, the polling
     * calls and the delete action all go through it.
     */
    private MergeDetailsPresenter presenter;
    /**
     * Group kind read from the MERGE_TYPE extra (0 when absent). 0 selects the layout with the bus
     * power line and the top panel, any other value selects the bottom text panel; it is also sent
     * with every group request.
     */
    private int type;
    BaseQuickAdapter<UnitStatusVO, BaseViewHolder> adapter;
    private UnitGroupVO unitGroupVO;
    /**
     * Backing list handed to the adapter; each poll swaps its rows through adapter.replaceData
     * rather than replacing the field.
     */
    private List<UnitStatusVO> listData = new ArrayList<>();
    /**
     * Units of the group from the last group detail response; convert looks up each card's
     * GensetVO here by id, so it must be filled before the status list is bound.
     */
    private List<GensetVO> unitList = new ArrayList<>();
    private float totalPower = 0;    //有功功率
    private float totalNoPower = 0;  //无功功率
    /**
     * Live readings per unit: outer key is the unit id as a string, inner key is the reading id as
     * a string. Each poll puts a fresh inner map for every unit it returns, so a unit's readings
     * are those of the latest poll that included it.
     */
    private Map<String, Map<String, RealTime>> selectMap = new HashMap<>();
    /**
     * Last gauge fraction drawn per unit id, kept so the next poll animates the needle from the
     * previous value instead of from zero.
     */
    private Map<Long, Float> progressMap = new HashMap<>();



    @Override
    protected void onPause() {
        // Stops the polling timer so no requests run while the screen is not visible; onResume
        // starts it again.
        RxTimerUtil.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polls every 5000 ms without a loading indicator; the first, visible load comes from
        // initViewData.
        RxTimerUtil.interval(5000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                getData(false);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_merge_monitor;
    }

    @Override
    public void initViewData() {
        //隐藏状态栏
        ImmersionBar.hideStatusBar(getWindow());
        // A missing extra reads as 0, so that screen variant is the default.
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        if (type == 0) {
            powerTV.setVisibility(View.VISIBLE);
        } else {
            powerTV.setVisibility(View.GONE);
        }
        rootLayout.setBackgroundResource(R.drawable.dt);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Cards are laid out side by side and scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // convert runs for each card on every bind, so every poll rebuilds the gauge, the status
        // line and all value texts from the current selectMap.
        adapter = new BaseQuickAdapter<UnitStatusVO, BaseViewHolder>(R.layout.adapter_merge_monitor, listData) {
            @Override
            protected void convert(BaseViewHolder helper, UnitStatusVO item) {
                GensetVO gensetVO = getGensetVO(item.getUnitId());
                RealTime fadian_power = getRealTime(item.getUnitId().toString(), String.valueOf(526));
                RealTime xitong_control_state = getRealTime(item.getUnitId().toString(), String.valueOf(508));
                RealTime xitong_switch_state = getRealTime(item.getUnitId().toString(), String.valueOf(285));
                TextView textView1 = helper.getView(R.id.textView1);
                TextView batteryTV = helper.getView(R.id.batteryTV);
                TextView bottomTV = helper.getView(R.id.bottomTV);
                TachometerView tachometerView = helper.getView(R.id.tachometerView);
                // The gauge colours are set on each bind because the view holder may be reused for
                // another unit.
                tachometerView.setTachometerType(TachometerView.TachometerType.FADE);
                tachometerView.setProgressTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tachometerView.setUnitTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                refreshTachometerView(gensetVO, tachometerView);
                TextView monitorTV = helper.getView(R.id.monitorTV);
                helper.setText(R.id.nameTV, item.getUnitName());
                String unitStatus;
                // Host status "0" is shown as running in green, "2" and "3" as stopped in red;
                // every other value, "1" included, falls to the offline label in gray.
                switch (item.getHostStatus()) {
                    case "0":
                        unitStatus = LanguageUtil.getLanguageContent("unitrun", "运行");
                        monitorTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        break;
                    case "2":
                    case "3":
                        unitStatus = LanguageUtil.getLanguageContent("unitstop", "停机");
                        monitorTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        break;
                    default:
                        unitStatus = LanguageUtil.getLanguageContent("hostoffline", "离线");
                        monitorTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
                        break;
                }
                monitorTV.setText(unitStatus);
                // The bracketed alarm count, in red between white brackets, is added for every
                // status except "1" and "-1".
                if (!"1".equals(item.getHostStatus()) && !"-1".equals(item.getHostStatus())) {
                    monitorTV.append(Html.fromHtml("<font color='#FFFFFF'>（</font>"));
                    monitorTV.append(Html.fromHtml("<font color='#dc0000'>" + item.getAlarmCount() + "</font>"));
                    monitorTV.append(Html.fromHtml("<font color='#FFFFFF'>" + LanguageUtil.getLanguageContent("unitalarm", "报警") + "）</font>"));
                }
                // Type 0 uses the top panel: control state, switch state, active mode and priority
                // stacked line by line in textView1. Other types hide that panel and list extra
                // readings in bottomTV instead.
                if (type == 0) {
                    bottomTV.setVisibility(View.GONE);
                    helper.setVisible(R.id.topRL, true);
                    if (xitong_control_state != null) {
                        // The language key is built from the reading's value, so a value of "3"
                        // looks up "unitctrlstatus3", with "-" as the fallback text.
                        textView1.setText(LanguageUtil.getLanguageContent("unitctrlstatus" + xitong_control_state.getDataValue(), "-"));
                    } else {
                        textView1.setText("---");
                    }
                    if (xitong_switch_state != null) {
                        textView1.append("\n" + LanguageUtil.getLanguageContent("unitswitchstate" + xitong_switch_state.getDataValue(), "---"));
                    } else {
                        textView1.append("\n" + "---");
                    }
                    // queryControlState gives the first mode among readings 49 to 52 whose value
                    // is "1", or "---" when none is set.
                    textView1.append("\n" + queryControlState(item.getUnitId().toString(), "49", "50", "51", "52"));
                    if (fadian_power != null) {
                        // The priority line depends on the reading's data type field, not its
                        // value: "0" shows the low priority text and anything else the high one.
                        if (fadian_power.getDataType().equals("0")) {
                            textView1.append("\n" + LanguageUtil.getLanguageContent("monitorviewdatayouxianjidi", "优先级低"));
                        } else {
                            textView1.append("\n" + LanguageUtil.getLanguageContent("monitorviewdatayouxianji", "优先级高"));
                        }
                    }else {
                        textView1.append("\n" + "---");
                    }
                    helper.setText(R.id.batteryTV, ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(570)));
                    // Three phase readings are joined with "/" by queryVoltageCurrent, and the
                    // unit suffix is appended here.
                    helper.setText(R.id.ulTV, queryVoltageCurrent(item.getUnitId().toString(), String.valueOf(189), String.valueOf(192), String.valueOf(195)) + "V");
                    helper.setText(R.id.iTV, queryVoltageCurrent(item.getUnitId().toString(), String.valueOf(84), String.valueOf(94), String.valueOf(105)) + "A");
                    helper.setText(R.id.fTV, queryValueAndUnit(item.getUnitId().toString(), String.valueOf(207)));
                    helper.setText(R.id.pfTV, queryValueAndUnit(item.getUnitId().toString(), String.valueOf(174)));
                    helper.setText(R.id.speedTV, ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(182)));
                } else {
                    bottomTV.setVisibility(View.VISIBLE);
                    // Hides topRL in this variant; the state line moves to stateTV instead.
                    helper.setGone(R.id.topRL, false);
                    helper.setVisible(R.id.stateTV, true);
                    textView1.setText("");
                    helper.setText(R.id.stateTV, queryControlState(item.getUnitId().toString(), "49", "50", "51", "52"));
                    helper.setText(R.id.ulTV, queryVoltageCurrent(item.getUnitId().toString(), String.valueOf(189), String.valueOf(192), String.valueOf(195)) + "V");
                    helper.setText(R.id.iTV, queryVoltageCurrent(item.getUnitId().toString(), String.valueOf(84), String.valueOf(94), String.valueOf(105)) + "A");
                    helper.setText(R.id.fTV, queryValueAndUnit(item.getUnitId().toString(), String.valueOf(207)));
                    helper.setText(R.id.pfTV, queryValueAndUnit(item.getUnitId().toString(), String.valueOf(174)));
                    helper.setText(R.id.speedTV, ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(182)));
                    batteryTV.setText(":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(570)));
                    // bottomTV lists five label and value lines; queryValueAndUnit gives "---" for
                    // any reading the unit did not report.
                    bottomTV.setText(LanguageUtil.getLanguageContent("monitorviewdatashuiwenwdz") + ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(529)));
                    bottomTV.append("\n" + LanguageUtil.getLanguageContent("monitorviewdatayouyaz") + ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(532)));
                    bottomTV.append("\n" + LanguageUtil.getLanguageContent("monitorviewdatayeweiz") + ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(546)));
                    bottomTV.append("\n" + LanguageUtil.getLanguageContent("unitcumulativepower") + ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(1366)));
                    bottomTV.append("\n" + LanguageUtil.getLanguageContent("totalrunningtime") + ":" + queryValueAndUnit(item.getUnitId().toString(), String.valueOf(1359)));
                }
                // Reading 2 with value "1" shows the connected and closed icons; a missing reading
                // or any other value shows the open ones.
                if (getSwitchState(item.getUnitId().toString(), String.valueOf(2))) {
                    helper.setBackgroundRes(R.id.imageView1, R.drawable.icon_lianjie);
                    helper.setBackgroundRes(R.id.imageView2, R.drawable.ic_bh);
                } else {
                    helper.setBackgroundRes(R.id.imageView1, R.drawable.icon_duankai);
                    helper.setBackgroundRes(R.id.imageView2, R.drawable.ic_kq);
                }
                // A new listener is set on each bind, replacing the one left by the unit that used
                // this holder before.
                helper.getView(R.id.bottomLL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only units found in unitList respond to a tap; otherwise there is no
                        // GensetVO to take the isMyFound flag from.
                        if (gensetVO != null) {
                            presenter.getGensetDetail(item.getUnitId(), new RequestListener<GensetVO>() {
                                @Override
                                public void onRequestSuccess(GensetVO gensetVO2) {
                                    // The freshly loaded detail gets the isMyFound flag from the
                                    // list entry before it is passed to RealTimeInfoActivity under
                                    // the GensetVO class name.
                                    gensetVO2.setMyFound(gensetVO.isMyFound());
                                    Intent intent = new Intent(getApplicationContext(), RealTimeInfoActivity.class);
                                    intent.putExtra(GensetVO.class.getName(), gensetVO2);
                                    startActivity(intent);
                                }

                                @Override
                                public void onRequestFailure(String msg) {
                                    Toaster.showShort(msg);
                                }

                                @Override
                                public void onRequestCancel() {

                                }
                            });
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        presenter = new MergeDetailsPresenter(this);
        // The group comes from the intent under its class name. Without it no request is made at
        // all, and the screen keeps its empty list.
        unitGroupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        if (unitGroupVO != null) {
            if (unitGroupVO.getCompanyId() != null) {
                // The company id is kept in shared preferences under COMPANY_ID as a long.
                SPUtils.getInstance().put("COMPANY_ID", unitGroupVO.getCompanyId().longValue());
            }
            // isMyFound is compared as the string "true". For such groups the share, update and
            // member buttons show; otherwise they are hidden and the delete icon gets a different
            // drawable.
            if (unitGroupVO.isMyFound().equals("true")) {
                shareIV.setVisibility(View.VISIBLE);
                updateIV.setVisibility(View.VISIBLE);
                memberIV.setVisibility(View.VISIBLE);
            } else {
                shareIV.setVisibility(View.GONE);
                updateIV.setVisibility(View.GONE);
                memberIV.setVisibility(View.GONE);
                deleteIV.setBackgroundResource(R.drawable.shishixinx_yichu);
            }
            titleTV.setText(unitGroupVO.getName());
            // First load shows the loading state, unlike the timer polls.
            getData(true);
        }
    }


    //查询组详情 先获取当前组下所有机组
    private void getData(boolean isShow) {
        // Uses unitGroupVO's id, so the group must have been read from the intent first. The unit
        // list is replaced before the status request is sent, which makes the GensetVO lookups in
        // convert match the statuses about to arrive.
        presenter.queryGropDetail(unitGroupVO.getId(), type, new RequestListener<UnitOrUserVo>() {
            @Override
            public void onRequestSuccess(UnitOrUserVo unitOrUserVo) {
                if (unitOrUserVo != null) {
                    unitList = unitOrUserVo.getUnitList();
                    getDetailsData(isShow);
                }
            }

            @Override
            public void onRequestFailure(String msg) {

            }

            @Override
            public void onRequestCancel() {

            }
        });
    }


    //查询详情
    private void getDetailsData(boolean isShow) {
        // The status result is delivered to this activity's own onRequestSuccess and
        // onRequestFailure.
        if (unitGroupVO != null) {
            presenter.queryUnitStatus(unitGroupVO.getId(), this, isShow);
        }
    }

    //通过机组id在集合中查询机组
    private GensetVO getGensetVO(Long id) {
        // Linear search by Long.equals; null is returned when the unit is not in the last group
        // response, and callers treat that as "no unit data".
        for (GensetVO gensetVO : unitList) {
            if (gensetVO.getId().equals(id)) {
                return gensetVO;
            }
        }
        return null;
    }

    //刷新tachometerView，量程为额定功率的1.5倍
    private void refreshTachometerView(GensetVO gensetVO, TachometerView tachometerView) {
        //额定功率
        float power = 276;
        // Rated power falls back to 276 when the unit is unknown, its rated power is not numeric,
        // or it parses to 0.
        if (gensetVO != null && NumberUtil.isNumber(gensetVO.getUnitPower())) {
            float ratedPower = Float.parseFloat(gensetVO.getUnitPower());
            if (ratedPower != 0) {
                power = ratedPower;
            }
        }
        // The gauge range is 1.5 times rated power, and the second scale mark sits at 1.1 times.
        // With the 276 fallback that gives 414 and 303; an active power reading of 207 then draws
        // a fraction of 207 / 414 = 0.5.
        long mPositiveMax = (long) (power * 1.5F);
        RealTime realTime_fadian = null;
        if (gensetVO != null && gensetVO.getId() != null) {
            realTime_fadian = getRealTime(gensetVO.getId().toString(), String.valueOf(518));
        }
        float progress;
        if (realTime_fadian != null && NumberUtil.isNumber(realTime_fadian.getDataValue())) {
            // The reading's own unit is shown, or "kW" when it has none, and the raw value string
            // is shown in the centre.
            tachometerView.setUnitText(realTime_fadian.getUnitValue() != null ? realTime_fadian.getUnitValue() : "kW");
            String centerText = realTime_fadian.getDataValue();
            if (NumberUtil.isNumber(realTime_fadian.getDataValue())) {
                progress = Float.parseFloat(realTime_fadian.getDataValue()) / mPositiveMax;
            } else {
                progress = 0;
            }
            tachometerView.setPointText(0, (long) (power * 1.1), mPositiveMax, centerText);
            tachometerView.setMaxProgress(progress);
            // The needle starts from the fraction stored on the previous bind, or from 0 the first
            // time, and the new fraction is stored for the next poll.
            if (progressMap.get(gensetVO.getId()) != null) {
                tachometerView.startProgress(progressMap.get(gensetVO.getId()));
            } else {
                tachometerView.startProgress(0F);
            }
            progressMap.put(gensetVO.getId(), progress);
        } else {
            // With no numeric active power reading, the gauge shows "---" on the same scale and is
            // reset to zero.
            tachometerView.setUnitText("kW");
            tachometerView.setPointText(0, (long) (power * 1.1), mPositiveMax, "---");
            tachometerView.setMaxProgress(0);
            tachometerView.startProgress(0);
        }
    }

    //根据unitid和实时数据id获取realtime
    private RealTime getRealTime(String unitId, String dataType) {
        // Gives null when the unit has no readings yet or lacks that reading id; the callers turn
        // null into "---".
        Map<String, RealTime> map = selectMap.get(unitId);
        if (map != null) {
            return map.get(dataType);
        }
        return null;
    }

    //根据unitid和实时数据id获取公共断路器是否合闸,为1时是合闸
    private boolean getSwitchState(String unitId, String dataType) {
        Map<String, RealTime> map = selectMap.get(unitId);
        if (map != null) {
            RealTime realTime = map.get(dataType);
            // The string must be exactly "1" for closed; a missing reading counts as open.
            if (realTime != null && realTime.getDataValue().equals("1")) {
                return true;
            }
        }
        return false;
    }


    //查询3项电压/电流
    private String queryVoltageCurrent(String unitId, String... dataType) {
        // Present readings are added as "value/" and missing ones as "- ", and the final substring
        // drops the last character. Values 230, 231 and 229 give "230/231/229", while 230, missing
        // and 229 give "230/- 229".
        String text = "";
        for (String type : dataType) {
            RealTime realTime = getRealTime(unitId, type);
            if (realTime != null) {
                text += realTime.getDataValue() + "/";
            } else {
                text += "- ";
            }
        }
        return text.substring(0, text.length() - 1);
    }

    //查询控制状态
    private String queryControlState(String unitId, String... dataType) {
        String text = "---";
        Map<String, RealTime> map = selectMap.get(unitId);
        if (map != null) {
            // Ids are checked in the order passed and the first with value "1" wins, so with 49
            // and 51 both set the text for 49 is shown. When no language entry exists, the
            // reading's own name is used.
            for (String type : dataType) {
                RealTime realTime = map.get(type);
                if (realTime != null && "1".equals(realTime.getDataValue())) {
                    switch (type) {
                        case "49":
                            text = LanguageUtil.getLanguageContent("monitorviewdataxitongztjms", realTime.getName());
                            break;
                        case "50":
                            text = LanguageUtil.getLanguageContent("monitorviewdataxitongzsdms", realTime.getName());
                            break;
                        case "51":
                            text = LanguageUtil.getLanguageContent("monitorviewdataxitongzcsms", realTime.getName());
                            break;
                        case "52":
                            text = LanguageUtil.getLanguageContent("monitorviewdataxitongzzdms", realTime.getName());
                            break;
                    }
                    return text;
                }
            }
        }
        return text;
    }

    //查询数据
    private String queryValueAndUnit(String unitId, String dataType) {
        String text = "---";
        Map<String, RealTime> map = selectMap.get(unitId);
        if (map != null) {
            RealTime realTime = map.get(dataType);
            if (realTime != null) {
                // By default the text is the raw value with its unit appended.
                text = realTime.getDataValue() + realTime.getUnitValue();
                // Reading 532 is shown in Bar after dividing a numeric value by 100: "350" becomes
                // 3.5, formatted by NumberUtil.convertFloat1 with "Bar" appended. A non-numeric
                // value keeps the default text.
                if("532".equals(dataType) && NumberUtil.isNumber(realTime.getDataValue())){
                    text = NumberUtil.convertFloat1(Float.parseFloat(realTime.getDataValue()) / 100) + "Bar";
                }
            }
        }
        return text;
    }

    private String queryRealTimeValue(String unitId, String dataType) {
        String text = "---";
        Map<String, RealTime> map = selectMap.get(unitId);
        if (map != null) {
            RealTime realTime = map.get(dataType);
            if (realTime != null) {
                text = realTime.getViewName() + ":" + realTime.getDataValue() + realTime.getUnitValue();
            }
        }
        return text;
    }

    @OnClick({R.id.backIV, R.id.memberIV, R.id.updateIV, R.id.deleteIV, R.id.shareIV, R.id.titleTV})
    public void onClick(View v) {
        // The back button and the title both close the screen.
        switch (v.getId()) {
            case R.id.backIV:
            case R.id.titleTV:
                this.finish();
                break;
            case R.id.deleteIV:
                new AppDialog(this)
                        .message(LanguageUtil.getLanguageContent("systemdeletselecteddata", "确定删除？"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), appDialog -> {
                            // Delete sends the group id, its isMyFound flag and the type. On
                            // success the dialog closes, result code 1 is set for the caller and
                            // the screen finishes; on failure the dialog stays open and the
                            // message is shown.
                            presenter.deleteMergeMonitor(unitGroupVO.getId(), unitGroupVO.isMyFound(), new RequestListener<RequestResult>() {
                                @Override
                                public void onRequestSuccess(RequestResult requestResult) {
                                    appDialog.dismiss();
                                    Toaster.showShort(LanguageUtil.getLanguageContent("operatesuccessfully"));
                                    setResult(1);
                                    finish();
                                }

                                @Override
                                public void onRequestFailure(String msg) {
                                    Toaster.showShort(msg);
                                }

                                @Override
                                public void onRequestCancel() {

                                }
                            }, type);
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), dialog -> dialog.dismiss()).show();
                break;
            case R.id.memberIV:
                // Passes the group and the type as separate extras, while the share branch below
                // writes the type into the group object before sending it.
                startActivity(new Intent(this, ShareMergeMonitorActivity.class).putExtra(UnitGroupVO.class.getName(), unitGroupVO).putExtra("MERGE_TYPE", type));
                break;
            case R.id.shareIV://分享
                unitGroupVO.setType(type);
                startActivity(new Intent(this, MergeMemberActivity.class).putExtra(UnitGroupVO.class.getName(), unitGroupVO));
                break;
            case R.id.updateIV:   //更新
                // Opens the edit screen with request code 1. The extra keyed by this class's name
                // is set to true, and result code 1 from that screen triggers the reload in
                // onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), AddMergeActivity.class)
                        .putExtra(UnitGroupVO.class.getName(), unitGroupVO)
                        .putExtra("MERGE_TYPE", type)
                        .putExtra(MergeMonitorActivity.class.getName(), true), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on, and the request code is not checked. The group is
        // reloaded quietly and a MergeManagerEB event is posted.
        if (resultCode == 1 && unitGroupVO != null) {
            getData(false);
            EventBus.getDefault().post(new MergeManagerEB());
        }
    }

    @Override
    public void onRequestSuccess(List<UnitStatusVO> result) {
        // Totals are reset on each poll and rebuilt only from the units in this response.
        totalPower = 0;
        totalNoPower = 0;
        for (UnitStatusVO unitStatusVO : result) {
            Map<String, RealTime> map = new HashMap<>();
            for (RealTime realTime : unitStatusVO.getLiveData()) {
                // Only the listed reading ids are kept in the unit's map; other ids are dropped,
                // and the helpers show "---" for them.
                switch (realTime.getId().toString()) {
                    case "2":
                    case "49":  //系统状态-停机命令
                    case "50":
                    case "51":
                    case "52":
                    case "84":
                    case "94":
                    case "105":
                    case "174":
                    case "182":
                    case "189":
                    case "192":
                    case "195":
                    case "207":
                    case "285": //系统开关状态
                    case "508": //系统状态-控制
                    case "511":
                    case "518": //发电机有功功率
                    case "526":  //优先级
                    case "529":  //水温
                    case "532":
                    case "546":
                    case "570":
                    case "1352":
                    case "1359":
                    case "1366": //累计电量
                        // A repeated id within one unit's live data adds to the totals only once,
                        // the first time, because the map already holds it; the later entry still
                        // replaces the stored reading.
                        if (map.get(realTime.getId().toString()) == null) {
                            if (realTime.getId().toString().equals("518") && NumberUtil.isNumber(realTime.getDataValue())) {
                                // A non-numeric value for 518 or 511 is left out of the totals.
                                totalPower += Float.parseFloat(realTime.getDataValue());
                            }
                            if (realTime.getId().toString().equals("511") && NumberUtil.isNumber(realTime.getDataValue())) {
                                totalNoPower += Float.parseFloat(realTime.getDataValue());
                            }
                        }
                        map.put(realTime.getId().toString(), realTime);
                        break;
                }
            }
            // Replaces the readings for this unit only; units absent from this response keep their
            // older entry.
            selectMap.put(unitStatusVO.getUnitId().toString(), map);
        }
        // Rebinding after selectMap is filled lets every card's convert read this poll's values.
        adapter.replaceData(result);
        // Shows the bus totals from readings 518 and 511, formatted by NumberUtil.convertFloat2,
        // in kW and kvar.
        powerTV.setText(
                LanguageUtil.getLanguageContent("monitorviewdataduojizzyggldew", "母排总有功功率") + "：" + NumberUtil.convertFloat2(totalPower) + "kW  " +
                        LanguageUtil.getLanguageContent("monitorviewdataduojizzwggl", "母排总无功功率") + "：" + NumberUtil.convertFloat2(totalNoPower) + "kvar");

    }

    @Override
    public void onRequestFailure(String msg) {
        // A failed status poll only shows a toast; the cards keep the last data until a later poll
        // succeeds.
        Toaster.showShort(msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
