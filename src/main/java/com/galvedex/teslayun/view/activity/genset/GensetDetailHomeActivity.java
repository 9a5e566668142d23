/*
 * Shows the home screen for one genset: a header with its picture, name, status and alarm count, a
 * grid of function tiles, and action buttons for members, edit, focus, remove, delete, copy,
 * invite and booking. The genset arrives either as a serialized GensetVO extra or as a "cat_id"
 * extra that is looked up by host id. Each detail load, triggered by onResume, a local broadcast
 * or an EventBus event, feeds getGensetDetailSuccess, which asks for the company menu rights.
 * getMenuSuccess then may run a remote-settings check before initListData builds the tiles and
 * button visibility. Tile taps open other activities, an external debugging app or a mini-program,
 * and always carry the current gensetVO.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.TypeValueConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.cat.CatJsonVO;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetHomeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.presenter.cat.CatGetDetailPresenter;
import com.galvedex.teslayun.presenter.genset.GensetContactMemberPresenter;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.presenter.genset.GensetFocusPresenter;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.unimp.UniMPPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.JsonParseUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.cat.CatDetailActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.activity.cat.RebindCatActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeDetailActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeHistoryAlarmActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements one callback interface per presenter it creates, so each presenter reports back to
 * this activity directly; several callbacks chain into the next request rather than updating the
 * view on their own.
 */
public class GensetDetailHomeActivity extends BaseToolbarActivity implements GensetDetailPresenter.IGetGensetDetail, GensetFocusPresenter.IFocusGenset, GensetContactMemberPresenter.IDeleteContactMember, GensetDetailPresenter.ICheckModel
        , ManagerPresenter.IManager, CatGetDetailPresenter.IGetCatDetail, RealTimePresenter.IGetRealTimeList, GensetServerPresenter.IGetGensettServer {

    /**
     * Presenters are created in initViewData, so every callback and click handler here assumes
     * initViewData has already run.
     */
    private GensetDetailPresenter gensetDetailPresenter;
    private GensetFocusPresenter gensetFocusPresenter;
    private GensetContactMemberPresenter gensetContactMemberPresenter;
    private CatGetDetailPresenter detailPresenter;
    private RealTimePresenter realTimePresenter;
    private GensetServerPresenter serverPresenter;
    /**
     * The genset currently shown; it is replaced by each successful detail load and is read by
     * nearly every handler, so most of them require it to be non-null.
     */
    private GensetVO gensetVO;
    private User user;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.gensetIV)
    ImageView gensetIV;
    @BindView(R.id.gensetNameTV)
    MTextView gensetNameTV;
    @BindView(R.id.gensetStateMT)
    MTextView gensetStateMT;
    @BindView(R.id.alarmTV)
    MTextView alarmTV;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.contactIV)
    ImageView contactIV;
    @BindView(R.id.removeIV)
    ImageView removeIV;
    @BindView(R.id.editIV)
    ImageView editIV;
    @BindView(R.id.focusIV)
    ImageView focusIV;
    @BindView(R.id.bookIV)
    ImageView bookIV;
    @BindView(R.id.inviteIV)
    ImageView inviteIV;
    @BindView(R.id.copyIV)
    ImageView copyIV;
    @BindView(R.id.deleteIV)
    ImageView deleteIV;
    /**
     * Adapter for the tile grid; its data is replaced wholesale by initListData rather than edited
     * item by item.
     */
    private BaseQuickAdapter<GensetHomeVO, BaseViewHolder> adapter;
    /**
     * Copied only from the intent-supplied GensetVO; when the screen is opened by cat_id this
     * stays false even if the loaded genset reports itself as default.
     */
    private boolean isDefault;
    /**
     * Starts as the COMPANY_ID extra (0 when absent) and is then overwritten by the genset's dept
     * id when one is present; it is forwarded to the invite screen.
     */
    private Long companyId;
    /**
     * Menu rights from getMenuSuccess; initListData iterates it, so it must be set before the list
     * is built.
     */
    List<RightsDataVO> rightsDataVOList;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initViewData registered.
     */
    private NotifyGensetBroadcast broadcast;

    /**
     * Builds the four-column tile grid; each tile shows either a server icon or a bundled
     * drawable, plus an alarm badge, and taps are routed to onClickItem.
     */
    public void initAdapter() {
        adapter = new BaseQuickAdapter<GensetHomeVO, BaseViewHolder>(R.layout.item_genset_home) {
            @Override
            protected void convert(BaseViewHolder helper, GensetHomeVO item) {
                ImageView imageView = helper.getView(R.id.imageView1);

                // The badge is only visible for a non-zero count; only the unit_bjfx tile ever
                // gets a count set, so the other tiles keep the default of zero.
                if (item.getAlarmCount() != 0) {
                    helper.setVisible(R.id.alarmNum, true);
                } else {
                    helper.setVisible(R.id.alarmNum, false);
                }

                // Each tile uses imageView1 for its picture and hides the alternative imageView
                // slot entirely.
                helper.setVisible(R.id.imageView1, true);
                helper.setGone(R.id.imageView, false);

                helper.setText(R.id.alarmNum, "" + item.getAlarmCount());

                // A non-blank icon from the rights data takes precedence over the drawable from
                // unitImg.
                if (StringUtils.isNotBlank(item.getIcon())) {
                    GlideUtil.loadServerImage(context, item.getIcon(), imageView);
                } else {
                    helper.setImageResource(R.id.imageView1, item.getDrawableImg());
                }
                // The tile label is looked up through the language table using the key from
                // unitText, not shown as the raw key.
                helper.setText(R.id.valueTV, LanguageUtil.getLanguageContent(item.getKey()));
            }

        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(adapter, view, position);
            }
        });

    }

    /**
     * unitText, unitArray and unitImg are parallel arrays read by the same index in initListData,
     * so all three must keep the same length (16) and order; for example index 4 pairs label key
     * "unitanalyze" with id "unit_bjfx" and drawable bjfx.
     */
    private String[] unitText = {
            "unitdashboard", "livemonitor", "unitcatinformation", "systemlivedata", "unitanalyze", "unitrecord", "unitdebug", "unitnavigation", "unitdetails"
            , "performanceperiod", "unitjiayou", "unitenergymanage", "unitoperationlog", "unitelectricfence", "unittrail", "appunitweibao"
    };

    /**
     * Tile ids; these are the values matched against RightsDataVO urls and switched on in
     * onClickItem, so a new entry needs a matching case there and a matching right on the server.
     */
    private String[] unitArray = {
            "unit_ybp",
            "unit_spjk",
            "unit_ymxx",
            "unit_sssj",
            "unit_bjfx",
            "unit_lssj",
            "unit_ycsz",
            "unit_dwdh", //地图导航
            "unit_jzxq",
            "unit_yxsj",
            "unit_jiayou",
            "unit_energymanage",
            "unit_czrz", //操作日志
            "unit_dzwl", //电子围栏
            "unit_yxgj",   //运行轨迹
            "unit_jzwb", //机组维保
    };

    /**
     * Fallback drawables, used when the rights entry for a tile has no icon.
     */
    private int[] unitImg = {
            R.drawable.ybp,
            R.drawable.spjk,
            R.drawable.ymxx,
            R.drawable.sssj,
            R.drawable.bjfx,
            R.drawable.lssj,
            R.drawable.ycsz,
            R.drawable.dwdh,
            R.drawable.jzxq_1,
            R.drawable.yxsj,
            R.drawable.yjjy,
            R.drawable.nxgl,
            R.drawable.czrz,
            R.drawable.dzwl,
            R.drawable.yxgj,
            R.drawable.wbjl,
    };

    /**
     * Tiles keyed by their unitArray id, so initListData can find the tile for each rights url in
     * one lookup.
     */
    private Map<String, GensetHomeVO> dataList = new HashMap<>();

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_detail_home;
    }

    /**
     * Sets up the grid, the refresh receiver, the presenters and the genset source, in this order;
     * the presenters must exist before either branch below fires a request.
     */
    @Override
    public void initViewData() {
        initAdapter();
        //notify broadcast
        if (broadcast == null) {
            broadcast = new NotifyGensetBroadcast();
            IntentFilter intentFilter = new IntentFilter("NOTIFY_GENSET_BROADCAST");
            registerReceiver(broadcast, intentFilter);
        }
        // The logged-in user is needed later when toggling focus, which sends the user id.
        user = UserDBHelper.getInstance().queryLoginUser();
        detailPresenter = new CatGetDetailPresenter(this, this);
        gensetDetailPresenter = new GensetDetailPresenter(this, this, this);
        gensetFocusPresenter = new GensetFocusPresenter(this, this);
        realTimePresenter = new RealTimePresenter(this, this);
        serverPresenter = new GensetServerPresenter(this, this);
        // Detail reloads from this screen run without the presenter's own progress display; this
        // activity shows and dismisses its own progress instead.
        gensetDetailPresenter.setShowProgress(false);
        companyId = getIntent().getLongExtra("COMPANY_ID", 0L);
        // Stores the company id in shared preferences for other screens, using 0 when the extra is
        // missing; it may be overwritten below or after a detail load.
        SPUtils.getInstance().put("COMPANY_ID", companyId.longValue());
        catId = getIntent().getStringExtra("cat_id");
        // A non-blank cat_id wins over any GensetVO extra: the genset is fetched by host id and
        // the answer arrives in getGensetDetailSuccess.
        if (StringUtils.isNotBlank(catId)) {
            gensetDetailPresenter.getGensetDetailByHostId(catId);
        } else {
            // Without a cat_id the genset comes from the intent; the server-type list and
            // real-time data are requested at once, and the header is filled before any network
            // reply.
            gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
            if (gensetVO != null) {
                if (gensetVO.getId() != null) {
                    serverPresenter.getUnitServerType(gensetVO.getId());
                }
                if (gensetVO.getHostId() != null) {
                    realTimePresenter.getRealTimeList(gensetVO.getHostId(), gensetVO.getControlBrand());
                }
                isDefault = gensetVO.isDefault();
                showGensetInfo();
                // The dept id replaces the intent company id, but preferences are only updated
                // when it is non-null.
                companyId = gensetVO.getDeptId();
                if (companyId != null) SPUtils.getInstance().put("COMPANY_ID", companyId.longValue());
            }
        }
        gensetContactMemberPresenter = new GensetContactMemberPresenter(this, this);
        // Registration pairs with the unregister in onDestroy; onMessageEvent then receives
        // GensetVO events on the main thread.
        EventBus.getDefault().register(this);
        // This progress stays visible until the rights flow ends in initListData, or in an empty
        // or failed menu result, or in a detail failure.
        showProgress();
    }

    /**
     * Host id from the intent; when non-blank it also decides that a null detail result shows an
     * error dialog and closes the screen.
     */
    private String catId;

    /**
     * Builds the visible tiles from the fixed arrays filtered by genset state, then keeps and
     * orders only those that have a matching rights entry. Requires gensetVO, rightsDataVOList and
     * the adapter to be set; isRemoteComplete comes from the model check, or is false when there
     * is no control model or the check fails.
     */
    private void initListData(boolean isRemoteComplete) {
        dismissProgress();
        List<GensetHomeVO> list = new ArrayList<>(unitArray.length);
        // First pass: create a tile for each allowed array index; tiles skipped here are not added
        // to the map on this pass.
        for (int i = 0; i < unitArray.length; i++) {
            //远程设置   1. 管理机组   2.是否远程完备
            if ("unit_ycsz".equals(unitArray[i])) {
                // Remote settings need both a non-default genset and a successful
                // remote-completeness check; operation log, maintenance and trail tiles below only
                // need a non-default genset.
                if (gensetVO.isDefault() || !isRemoteComplete) continue;
            }
            //操作日志
            if ("unit_czrz".equals(unitArray[i])) {
                if (gensetVO.isDefault()) continue;
            }
            //机组维保
            if ("unit_jzwb".equals(unitArray[i])) {
                if (gensetVO.isDefault()) continue;
            }
            //运行轨迹
            if ("unit_yxgj".equals(unitArray[i])) {
                if (gensetVO.isDefault()) continue;
            }
            GensetHomeVO gensetHomeVO = new GensetHomeVO();
            gensetHomeVO.setValue(unitArray[i]);
            gensetHomeVO.setKey(unitText[i]);
            gensetHomeVO.setDrawableImg(unitImg[i]);
            // Only the alarm analysis tile carries the genset's alarm count, which drives the
            // badge in convert.
            if ("unit_bjfx".equals(unitArray[i])) {
                gensetHomeVO.setAlarmCount(gensetVO.getAlarmCount());
            }
            dataList.put(unitArray[i], gensetHomeVO);
        }

        // Second pass: grid order follows the rights list, not the array order; for example rights
        // [unit_sssj, unit_ybp] on a non-default genset give the tiles live data then dashboard.
        for (RightsDataVO rightsDataVO : rightsDataVOList) {

            GensetHomeVO adapterData = dataList.get(rightsDataVO.getUrl());
            if (adapterData != null) {
                adapterData.setIcon(rightsDataVO.getIcon());
                // The refuel tile is only added when the user's language setting is "zh_CN", even
                // if the right is granted.
                if ("unit_jiayou".equals(adapterData.getValue())) {
                    if ("zh_CN".equals(LanguageUtil.getUserSetLanguage())) {
                        list.add(adapterData);
                    }
                } else {
                    list.add(adapterData);
                }
            }
            // Each header button is shown only if its right exists; the checks do not depend on
            // the loop variable, so repeating them per entry gives the same result.
            if (RightsDataUtils.isJurisdiction("unit_yaoqing", rightsDataVOList)) {
                inviteIV.setVisibility(View.VISIBLE);
            }
            if (RightsDataUtils.isJurisdiction("unit_chengyuan", rightsDataVOList)) {
                contactIV.setVisibility(View.VISIBLE);
            }
            if (RightsDataUtils.isJurisdiction("unit_delete", rightsDataVOList)) {
                deleteIV.setVisibility(View.VISIBLE);
            }
            if (RightsDataUtils.isJurisdiction("unit_remove", rightsDataVOList)) {
                removeIV.setVisibility(View.VISIBLE);
            }
            if (RightsDataUtils.isJurisdiction("unit_edit", rightsDataVOList)) {
                editIV.setVisibility(View.VISIBLE);
            }
            if (RightsDataUtils.isJurisdiction("unit_copy", rightsDataVOList)) {
                copyIV.setVisibility(View.VISIBLE);
            }

            // A default genset hides all eight header buttons, including focus and booking,
            // whatever rights were granted.
            if (isDefault) {
                contactIV.setVisibility(View.GONE);
                deleteIV.setVisibility(View.GONE);
                removeIV.setVisibility(View.GONE);
                editIV.setVisibility(View.GONE);
                focusIV.setVisibility(View.GONE);
                inviteIV.setVisibility(View.GONE);
                copyIV.setVisibility(View.GONE);
                bookIV.setVisibility(View.GONE);
            }

        }
        // Replaces the grid data in one step; an empty list is possible when no rights url matches
        // a tile.
        adapter.setNewData(list);
    }

    /**
     * Dispatches a tile tap by its id. Cases that end in break fall through to the shared code at
     * the end, which attaches gensetVO and starts the chosen activity; cases that return handle
     * everything themselves.
     */
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        GensetHomeVO gensetHomeVO = (GensetHomeVO) adapter.getItem(position);
        Intent intent = new Intent();
        String value = gensetHomeVO.getValue();
        switch (value) {
            case "unit_ybp"://仪表盘
                intent.setClass(this, RealTimeInfoActivity.class);
                intent.putExtra("adapter_real_time", TypeValueConstant.ADAPTER_REAL_TIME_ENGINE);
                break;
            case "unit_spjk"://视频监控
                intent.setClass(getApplicationContext(), VideoMonitoringActivity.class);
                break;
            case "unit_ymxx"://云猫信息
                // With a host id the cat detail is fetched and getCatDetailSuccess opens the
                // detail screen; without one the rebind right is read from
                // RightsDataUtils.rightsList, not from this screen's rightsDataVOList, to decide
                // between an add dialog and a plain toast.
                if (gensetVO.getHostId() != null) {
                    detailPresenter.getCatDetailByHostId(gensetVO.getHostId(), true);
                } else if (RightsDataUtils.isJurisdiction("unit_rebind_cat", RightsDataUtils.rightsList)) {
                    new AppDialog(this)
                            .title(LanguageUtil.getLanguageContent("systemtip"))
                            .message(LanguageUtil.getLanguageContent("systemtmtthere"))
                            .positiveBtn(LanguageUtil.getLanguageContent("systemimmediatelyadd"), new AppDialog.OnClickListener() {
                                @Override
                                public void onClick(AppDialog dialog) {
                                    dialog.dismiss();
                                    startActivity(new Intent(context, RebindCatActivity.class).putExtra(GensetVO.class.getName(), gensetVO));
                                }
                            })
                            .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), (dialog) -> dialog.dismiss())
                            .show();
                } else {
                    Toaster.showLong(LanguageUtil.getLanguageContent("systemtmtthere"));
                }
                // Returns because the request or dialog above handles navigation; continuing would
                // start an activity with no target class.
                return;
            case "unit_sssj"://实时数据
                intent.setClass(getApplicationContext(), RealTimeDetailActivity.class);
                break;
            case "unit_bjfx"://报警分析
                intent.setClass(this, RealTimeInfoActivity.class);
                intent.putExtra("adapter_real_time", TypeValueConstant.ADAPTER_REAL_TIME_ALARM);
                break;
            case "unit_lssj"://历史数据
                intent.setClass(getApplicationContext(), RealTimeHistoryAlarmActivity.class);
                break;
            case "unit_ycsz"://远程设置
                // serverList holds the opened service types from getGensetServerSuccess; without
                // "0" in it, the presenter's open-service dialog is shown instead of remote
                // settings, which also happens if that list has not arrived yet.
                if (!serverList.contains("0")) {
                    serverPresenter.showOpenDialog("0", gensetVO.getId());
                } else {
                    remoteSetting();
                }
                return;
            case "unit_dwdh"://地图导航
                // Map navigation needs both coordinates to be numeric; otherwise an info dialog is
                // shown and nothing is launched.
                if (gensetVO == null || !NumberUtil.isNumber(gensetVO.getLat()) || !NumberUtil.isNumber(gensetVO.getLng())) {
                    new AppDialog(GensetDetailHomeActivity.this)
                            .title(LanguageUtil.getLanguageContent("monitorviewdatazanwuweizxx"))
                            .centerBtn(LanguageUtil.getLanguageContent("systemdetermine"), (dialog) -> dialog.dismiss()
                            ).show();
                    return;
                }
                intent.setClass(getApplicationContext(), GensetMapAddressActivity.class);
                // Passes this class name so the map screen can tell where it was opened from.
                intent.putExtra("TITLE_KEY", GensetDetailHomeActivity.class.getName());
                break;
            case "unit_jzxq"://机组详情
                intent.setClass(getApplicationContext(), GensetDetailActivity.class);
                break;
            case "unit_yxsj"://运行时间
                intent.setClass(getApplicationContext(), GensetRunTimeActivity.class);
                break;
            case "unit_jiayou"://加油
                // Refuel runs as a mini-program, not an activity, so it returns before the shared
                // launch code.
                gotoUniMPJiaYou();
                return;
            case "unit_energymanage"://能耗管理
                intent.setClass(getApplicationContext(), GensetEnergyActivity.class);
                break;
            case "unit_czrz"://操作日志
                intent.setClass(context, GensetOperationLogActivity.class);
                break;
            case "unit_dzwl"://电子围栏
                if (gensetVO == null || !NumberUtil.isNumber(gensetVO.getLat()) || !NumberUtil.isNumber(gensetVO.getLng())) {
                    new AppDialog(GensetDetailHomeActivity.this)
                            .title(LanguageUtil.getLanguageContent("monitorviewdatazanwuweizxx"))
                            .centerBtn(LanguageUtil.getLanguageContent("systemdetermine"), (dialog) -> dialog.dismiss()
                            ).show();
                    return;
                }
                intent.setClass(context, GensetMapFenceActivity.class);
                break;
            case "unit_yxgj"://运行轨迹
                intent.setClass(context, GensetMapTravelActivity.class);
                break;
            case "unit_jzwb"://机组维保
                intent.setClass(context, GensetMaintenanceTypeActivity.class);
                break;
        }
        // Every activity started through this method gets the current gensetVO, so target screens
        // depend on the value loaded at tap time.
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivity(intent);
    }

    /**
     * 打开加油小程序
     */
    private void gotoUniMPJiaYou() {
        // Opens the refuel mini-program with a JSON payload: the serialized genset always, plus
        // oil percent and remaining litres when the real-time record with id 546 exists, the
        // genset has an oil quantity and the record's value is numeric. Errors from JSON building
        // or the launch are only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(546L);
            if (realTime != null) {
                String oilPercent = realTime.getDataValue();//当前油位--百分比
                if (gensetVO.getOilQuantity() != null && NumberUtil.isNumber(realTime.getDataValue())) {
                    // Remaining litres are quantity times percent over 100, formatted to two
                    // decimals; for example a quantity of 200 and a value of "45" give 90 with two
                    // decimal places, sent next to "45".
                    String oilValue = NumberUtils.format(gensetVO.getOilQuantity().doubleValue() * Double.parseDouble(realTime.getDataValue()) / 100, 2);
                    jsonObject.put("oilPercent", oilPercent);//当前油位--百分比
                    jsonObject.put("oilValue", oilValue);//当前油位--剩余升数
                }
            }
            jsonObject.put("gensetVO", JsonParseUtil.objToJson(gensetVO));
            UniMPPresenter.getInstance().openRefuelUniMP(context, "pages/index/refuel?action=redirect", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 能耗管理
    * */
    private void gotoUniMPUnitEnergy() {
        // Opens the energy mini-program with the current genset; failures are only printed.
        try {
            UniMPPresenter.getInstance().openUnitEnergyUniMP(context, gensetVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 远程设置
     */
    private void remoteSetting() {
        // Remote settings launch an external debugging app by explicit component, passing the host
        // id and this company's remote-message path as JSON; if that app is not installed, a
        // dialog asks the user to install it.
        if (gensetVO != null) {
            if (AppUtils.isAppInstalled("com.smartgen.igmp6ble")) {
                // The unit server type check is started before the launch; its result returns
                // through the presenter's callbacks, not through this method.
                gensetDetailPresenter.checkUnitServerType(gensetVO);
                //打开上位机调试APP
                CatJsonVO catJsonVO = new CatJsonVO();
                catJsonVO.setHostid(gensetVO.getHostId());
                // The server path is built from the current company record's domain name, so a
                // current company must exist in the local database.
                catJsonVO.setServerPath("http://" + CompanyDBHelper.getInstance().queryCurrentCompany().getDomainName() + "/smartgenConfig/remoteMessage");
                Intent igmIntent = new Intent(Intent.ACTION_MAIN);
                igmIntent.setComponent(new ComponentName("com.smartgen.igmp6ble", "com.smartgen.igmp6ble.hgm400.ActivityMainHgm420"));
                igmIntent.putExtra("json", new Gson().toJson(catJsonVO));
                LogUtils.i(new Gson().toJson(catJsonVO));
                startActivity(igmIntent);
            } else {
                new AppDialog(this)
                        .message(LanguageUtil.getLanguageContent("unitInstalligm", "请先安装上位机调试App"))
                        .centerBtn(LanguageUtil.getLanguageContent("systemtipbtn", "知道了"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }


    /**
     * Fills the header from gensetVO: picture with rounded corners and a fallback drawable, name,
     * coloured status and an alarm line that is hidden when the count is 0.
     */
    private void showGensetInfo() {
        GlideUtil.loadRadiusImage(this, gensetVO.getUnitPicture(), gensetIV, R.drawable.jz_x, SizeUtils.dp2px(6.0F));
        gensetNameTV.setText(gensetVO.getUnitName());
        String stateString;
        // 机组状态 0、正常，1、离线，2、停机，3、急停
        if ("0".equals(gensetVO.getUnitStatus())) {
            stateString = LanguageUtil.getLanguageContent("unitrun", "运行");
            gensetStateMT.setTextColor(ContextCompat.getColor(this, R.color.green));
        } else if ("2".equals(gensetVO.getUnitStatus()) || "3".equals(gensetVO.getUnitStatus())) {
            stateString = LanguageUtil.getLanguageContent("unitstop", "停机");
            gensetStateMT.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            stateString = LanguageUtil.getLanguageContent("hostoffline", "离线");
            gensetStateMT.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
        gensetStateMT.setText(stateString);
        String alarm = "";
        if (gensetVO.getAlarmCount() != 0) {
            alarm = LanguageUtil.getLanguageContent("unitalarm", "报警") + gensetVO.getAlarmCount();
            alarmTV.setVisibility(View.VISIBLE);
            alarmTV.setText(alarm);
        } else {
            alarmTV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.backIV)
    void clickBackIV() {
        finish();
    }

    @OnClick(R.id.contactIV)
    void clickContactIV() {
        Intent intent = new Intent(this, RelevanceMemberListActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivity(intent);
    }


    /**
     * Toggles focus on the server; the local state and icon only change later in
     * focusGensetSuccess.
     */
    @OnClick(R.id.focusIV)
    void clickFocusIV() {
        // "0" becomes "1" and any other value, including null, becomes "0".
        String followStatus = "0".equals(gensetVO.getFollowStatus()) ? "1" : "0";
        gensetFocusPresenter.focusGenset(gensetVO.getId(), user.getId(), followStatus);
    }

    @OnClick(R.id.editIV)
    void clickEditIV() {
        Intent intent = new Intent(this, GensetDetailEditActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivity(intent);
    }

    /**
     * One handler for the buttons that need either a confirmation dialog or extra arguments.
     */
    @OnClick({R.id.inviteIV, R.id.removeIV, R.id.deleteIV, R.id.copyIV, R.id.bookIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookIV:
                startActivity(new Intent(context, GensetBookActivity.class).putExtra(GensetVO.class.getName(), gensetVO));
                break;
            case R.id.inviteIV://邀请机组成员
                startActivity(new Intent(this, InviteMembersTypeActivity.class)
                        .putExtra(GensetVO.class.getName(), gensetVO).putExtra("COMPANY_ID", companyId));
                break;

            case R.id.removeIV://移除
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("removegenset", "是否移除该机组？"))
                        .message(LanguageUtil.getLanguageContent("removegensetmessage", "移除后该机组将从我的机组中消失"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure"),
                                (dialog) -> {
                                    dialog.dismiss();
                                    // The second argument picks the action: REMOVE_TYPE removes the genset
                                    // from this user's list and DELETE_TYPE deletes it for good.
                                    gensetFocusPresenter.deleteUnit(gensetVO.getId(), GensetFocusPresenter.REMOVE_TYPE);
                                })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), (dialog) -> dialog.dismiss())
                        .show();
                break;
            case R.id.deleteIV://删除
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("deletegenset", "是否删除该机组？"))
                        .message(LanguageUtil.getLanguageContent("deletegensetmessage", "删除后该机组所有数据将被清空且不可恢复，请谨慎操作"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                // Delete and remove share the same presenter call and the same
                                // success callback, removeSuccess.
                                gensetFocusPresenter.deleteUnit(gensetVO.getId(), GensetFocusPresenter.DELETE_TYPE);
                            }
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), (dialog) -> dialog.dismiss())
                        .show();
                break;
            case R.id.copyIV://复制机组
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("copygensetipttitlev5.6"))
                        .message(LanguageUtil.getLanguageContent("copygensetipcontentv5.6"))
                        .positiveBtn(LanguageUtil.getLanguageContent("copygensetiptitlecopy"), (dialog) -> {
                            dialog.dismiss();
                            // Copying hands only the genset id to the registration screen, which
                            // takes over from there.
                            startActivity(new Intent(context, CatRegisterActivity.class)
                                    .putExtra("gensetId", gensetVO.getId()));
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), (dialog -> dialog.dismiss()))
                        .show();
                break;
        }
    }

    /**
     * Handles every detail load, whether by host id or by genset id. A genset result is broadcast
     * inside the app, becomes gensetVO and triggers the menu-rights request that leads to the tile
     * list. A null result only matters when opened by cat_id, where a non-cancelable dialog closes
     * the screen.
     */
    @Override
    public void getGensetDetailSuccess(GensetVO vo) {
        if (vo != null) {
            // Refreshes the opened-service list on each load, so the remote-settings tap sees
            // current data.
            serverPresenter.getUnitServerType(vo.getId());
            // Limiting the broadcast to this package keeps the edited genset inside the app's own
            // receivers.
            Intent intent = new Intent("notify_genset_edit_broadcast");
            intent.setPackage(getPackageName());
            intent.putExtra(GensetVO.class.getName(), vo);
            sendBroadcast(intent);
            // The fetched genset's default flag is overwritten by the one already held, so the
            // flag from the opening intent carries through reloads.
            if (gensetVO != null) {
                vo.setDefault(gensetVO.isDefault());
            }
            gensetVO = vo;
            if (vo.getDeptId() != null) SPUtils.getInstance().put("COMPANY_ID", vo.getDeptId().longValue());
            // Rights are requested per company and default flag; the answer returns in
            // getMenuSuccess or getMenuFailed.
            ManagerPresenter.queryMenuByCompany(context, this, vo.isDefault());
            showGensetInfo();
            // Follow status "0" shows the jz_gz icon, any other value the jz_wgz icon, matching
            // the toggle in focusGensetSuccess.
            if ("0".equals(vo.getFollowStatus()))
                focusIV.setImageResource(R.drawable.jz_gz);
            else
                focusIV.setImageResource(R.drawable.jz_wgz);
        } else if (StringUtils.isNotBlank(catId)) {
            AppDialog appDialog = new AppDialog(this);
            appDialog.setCancelable(false);
            appDialog.message(LanguageUtil.getLanguageContent("appcatidwrong", "云猫id不正确"))
                    .centerBtn(LanguageUtil.getLanguageContent("systemdetermine"), new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }


    @Override
    public void getGensetDetailFailed(String msg) {
        dismissProgress();
        new AppDialog(this)
                .message(msg)
                .negativeBtn(LanguageUtil.getLanguageContent("systemdetermine"),
                        new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .show();
    }

    @Override
    public void focusGensetSuccess() {
        // Flips the local follow status and icon after the server accepted the toggle, then tells
        // the genset list screen to refresh through its receiver's action name.
        if ("0".equals(gensetVO.getFollowStatus())) {
            focusIV.setImageResource(R.drawable.jz_wgz);
            gensetVO.setFollowStatus("1");
        } else {
            focusIV.setImageResource(R.drawable.jz_gz);
            gensetVO.setFollowStatus("0");
        }
        sendBroadcast(new Intent(GensetActivity.GensetFocusBroadcast.class.getName()));
    }

    @Override
    public void focusGensetFailed(String msg) {
        Toaster.showLong(msg);
    }


    @Override
    public void removeSuccess() {
        sendBroadcast(new Intent(GensetActivity.GensetFocusBroadcast.class.getName()));
        finish();
    }


    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and EventBus subscription made in initViewData; clearing the
        // field keeps the registration guard consistent.
        super.onDestroy();
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gensetVO != null) {
            gensetDetailPresenter.getGensetDetail(gensetVO.getId());
            gensetDetailPresenter.setShowProgress(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GensetVO vo) {
        if (gensetVO != null) {
            gensetDetailPresenter.getGensetDetail(gensetVO.getId());
            gensetDetailPresenter.setShowProgress(false);
        }
    }

    @Override
    public void deleteContactMemberSuccess() {

    }

    @Override
    public void deleteContactMemberFailed(String error) {
        Toaster.showLong(error);
    }

    @Override
    public void getMenuSuccess(List<RightsDataVO> list) {
        if (list == null || list.isEmpty()) {
            Toaster.showLong(LanguageUtil.getLanguageContent("appnoauthoritysee"));
            dismissProgress();
            return;
        }
        rightsDataVOList = list;

        // 有机型时先检查是否显示远程设置
        if (!StringUtils.isEmpty(gensetVO.getControlModel())) {
            gensetDetailPresenter.showRemoteBtn(gensetVO);
        } else {
            initListData(false);
        }
    }

    @Override
    public void getMenuFailed(String error) {
        Toaster.showLong(error);
        dismissProgress();
    }

    @Override
    public void getCatDetailSuccess(CatVO vo) {
        Intent intent = new Intent();
        intent.setClass(GensetDetailHomeActivity.this, CatDetailActivity.class);
        intent.putExtra("TITLE_KEY", GensetDetailHomeActivity.class.getName());
        vo.setUnitId(gensetVO.getId());
        vo.setDefault(gensetVO.isDefault());
        intent.putExtra(CatVO.class.getName(), vo);
        startActivity(intent);
    }

    @Override
    public void getCatDetaiFailed(String msg) {
        Toaster.showLong(msg);
    }

    private List<String> serverList = new ArrayList<>();

    @Override
    public void getGensetServerSuccess(List<String> list, boolean isSuccess) {
        if (list != null) {
            serverList = list;
        }
    }

    @Override
    public void getCheckModelSuccess(Boolean isSuccess) {
        initListData(isSuccess);
    }

    @Override
    public void getCheckModelFailed(String error) {
        initListData(false);
    }


    /**
     * Non-static so it can reach gensetVO and the presenter; on the "NOTIFY_GENSET_BROADCAST"
     * action it reloads the current genset, and does nothing until a genset is known.
     */
    public class NotifyGensetBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (gensetVO != null) {
                gensetDetailPresenter.getGensetDetail(gensetVO.getId());
            }
        }
    }

    @Override
    public void getRealTimeListSuccess() {

    }

    @Override
    public void getRealTimeListFailed(String error) {

    }
}
