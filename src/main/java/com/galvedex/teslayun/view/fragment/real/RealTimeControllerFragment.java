/*
 * Shows the live control panel for one unit and sends remote commands to it. initViewData picks a
 * layout from gensetVO's model type and embeds a RemoteFragment. That fragment reports
 * remote-control configs, and showCommandView turns them into visible buttons, each tagged with
 * the config it should send. Each refreshRealTimeInfo call reads real-time points through
 * getRealTime to recolour the link and icon diagram and to rebuild the status text. That text
 * depends on isMerge and statusList, which two asynchronous presenter queries fill. Clicks pass
 * isJurisdiction before reaching remoteControlPresenter, and EventBus registration in initViewData
 * is paired with unregistering in onDestroy.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.real.RemoteControlConfigPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.popup.PopupWindowAuthenticationType;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * gensetVO, themeStyle, rootLayout, remoteControlPresenter and getRealTime are used here but not
 * declared in this class, so they come from the base class. getRealTime(id) can return null, so
 * every read below checks for null before comparing its data value.
 */
public class RealTimeControllerFragment extends BaseRealTimeFragment {

    /**
     * This is the "on" value for every switch point read here. Values are compared with
     * String.equals, so "1" matches but "1.0" or " 1" does not.
     */
    public static final String SWITCH_ON = "1";
    /**
     * Holds the same value as SWITCH_ON, but showLightGensetStatus compares light points against
     * this one. The two can therefore be changed independently.
     */
    public static final String SWITCH_LIGHT = "1";
    public static final String CLOSE_LIGHT = "0";
    /**
     * This child fragment is created in initViewData and is null before then, which is why
     * refreshRealTimeInfo checks it.
     */
    private RemoteFragment remoteFragment;
    /**
     * Created in initViewData and dereferenced without a check in refreshRealTimeInfo, so
     * initViewData must run before the first refresh.
     */
    private RemoteControlConfigPresenter remoteControlConfigPresenter;
    private GensetServerPresenter serverPresenter;

    /**
     * Only model type 9 shows pumpLL and hides openLL. Types -1, 10 and 11 hide both.
     */
    @BindView(R.id.pumpLL) LinearLayout pumpLL;
    @BindView(R.id.openLL) LinearLayout openLL;

    /**
     * lineView and the three control images are the links between the three icons.
     * refreshRealTimeInfo swaps them between blue and gray variants.
     */
    @BindView(R.id.lineView) View lineView;
    @BindView(R.id.leftControlIV) ImageView leftControlIV;
    @BindView(R.id.centerControlIV) ImageView centerControlIV;
    @BindView(R.id.rightControlIV) ImageView rightControlIV;

    /**
     * These icons are first set per model type in initViewData. For several model types,
     * refreshRealTimeInfo later swaps them to blue or gray versions.
     */
    @BindView(R.id.leftIconIV) ImageView leftIconIV;
    @BindView(R.id.centerIconIV) ImageView centerIconIV;
    @BindView(R.id.rightIconIV) ImageView rightIconIV;

    /**
     * Shows the control model, then optionally ": <status name>" from setStatusView and a merged
     * suffix. It is rebuilt on every refresh.
     */
    @BindView(R.id.stateTV) TextView stateTV;

    // 合闸
    @BindView(R.id.leftTopOperateLL) LinearLayout leftTopOperateLL;
    /**
     * Each button group here is a layout, an icon and a label. showCommandView makes a group
     * visible and stores the RemoteControlConfigVO to send as the layout's tag, which
     * onViewClicked then passes on with the view.
     */
    @BindView(R.id.leftTopOperateIV) ImageView leftTopOperateIV;
    @BindView(R.id.leftTopOperateTV) MTextView leftTopOperateTV;
    // 分闸
    @BindView(R.id.rightOperateLL) LinearLayout rightOperateLL;
    @BindView(R.id.rightOperateIV) ImageView rightOperateIV;
    @BindView(R.id.rightOperateTV) MTextView rightOperateTV;
    // 分闸
    @BindView(R.id.leftOperateLL) LinearLayout leftOperateLL;
    @BindView(R.id.leftOperateIV) ImageView leftOperateIV;
    @BindView(R.id.leftOperateTV) MTextView leftOperateTV;
    // 合闸
    @BindView(R.id.rightTopCloseLL) LinearLayout rightTopCloseLL;
    @BindView(R.id.rightTopCloseIV) ImageView rightTopCloseIV;
    @BindView(R.id.rightTopCloseTV) MTextView rightTopCloseTV;

    // 单合闸分闸
    @BindView(R.id.centerTopOperateLL) LinearLayout centerTopOperateLL;
    @BindView(R.id.centerTopOperateIV) ImageView centerTopOperateIV;
    @BindView(R.id.centerTopOperateTV) MTextView centerTopOperateTV;
    /**
     * This single button is shared by three showCommandView branches. Whichever branch runs last
     * sets its tag, image and label.
     */
    @BindView(R.id.operateLL) LinearLayout operateLL;
    @BindView(R.id.operateIV) ImageView operateIV;
    @BindView(R.id.operateTV) MTextView operateTV;

    // 灯
    @BindView(R.id.typeALCRL) RelativeLayout typeALCRL;
    /**
     * Model 6 uses all eight lights. Model 7 hides lights 5–8 in initViewData and refreshes only
     * lights 1–4.
     */
    @BindView(R.id.light1IV) ImageView light1IV;
    @BindView(R.id.light2IV) ImageView light2IV;
    @BindView(R.id.light3IV) ImageView light3IV;
    @BindView(R.id.light4IV) ImageView light4IV;
    @BindView(R.id.light5IV) ImageView light5IV;
    @BindView(R.id.light6IV) ImageView light6IV;
    @BindView(R.id.light7IV) ImageView light7IV;
    @BindView(R.id.light8IV) ImageView light8IV;

    /**
     * The three-node diagram. It is hidden for model types 6, 7, 9, -1, 10 and 11.
     */
    @BindView(R.id.typeHGMRL) RelativeLayout typeHGMRL;

    /**
     * These controls are used only by model type 9. showCommandView reveals each one when its
     * config exists, and point 2567 colours autoMarkerView.
     */
    @BindView(R.id.autoRL) RelativeLayout autoRL;
    @BindView(R.id.autoMarkerView) ImageView autoMarkerView;
    @BindView(R.id.autoIV) ImageView autoIV;
    @BindView(R.id.crudeSpeedRL) RelativeLayout crudeSpeedRL;
    @BindView(R.id.crudeUpIV) ImageView crudeUpIV;
    @BindView(R.id.crudeFallRL) RelativeLayout crudeFallRL;
    @BindView(R.id.crudeDownIV) ImageView crudeDownIV;
    @BindView(R.id.fineUpRL) RelativeLayout fineUpRL;
    @BindView(R.id.fineUpIV) ImageView fineUpIV;
    @BindView(R.id.fineDownRL) RelativeLayout fineDownRL;
    @BindView(R.id.fineDownIV) ImageView fineDownIV;
    /**
     * Stays 0 when the activity or its intent is null. It becomes -1 when the intent lacks the
     * "adapter_real_time" extra.
     */
    private int realTimeType;

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_controller;
    }

    @Override
    public void initViewData() {
        // Runs before anything below reads gensetVO, themeStyle or the bound views, none of which
        // this class assigns itself.
        super.initViewData();

        serverPresenter = new GensetServerPresenter(getActivity(), null);

        if (getActivity() != null && getActivity().getIntent() != null) {
            realTimeType = getActivity().getIntent().getIntExtra("adapter_real_time", -1);
        }

        // Dark-theme styling. The three operate icons set here are placeholders: showCommandView
        // later replaces them with server images when matching configs arrive.
        if ("black".equals(themeStyle)) {
            stateTV.setBackgroundResource(R.drawable.circle_left_right_bg_gray);
            stateTV.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.blue_light));
            lineView.setBackgroundResource(R.color.gray_dark);

            leftOperateIV.setImageResource(R.drawable.control_co_);
            operateIV.setImageResource(R.drawable.control_co_);
            rightOperateIV.setImageResource(R.drawable.control_co_);
        }

        // Sets up the layout per model type. Types 1, 2 and 8 show genset→factory. Types 0 and 3
        // show genset, factory and tower. Type 4 starts from a busbar, and type 5 shows two
        // busbars. Types 6 and 7 switch to the light panel, type 9 to the pump controls, and -1,
        // 10 and 11 hide all panels. Any other value keeps the layout defaults.
        switch (gensetVO.getModelType()) {
            case 1:
            case 2:
                leftIconIV.setImageResource(R.drawable.genset_gray);
                // INVISIBLE rather than GONE keeps the centre slot's space, so the left and right
                // icons stay in their positions.
                centerIconIV.setVisibility(View.INVISIBLE);
                rightIconIV.setImageResource(R.drawable.factory_gray);
                break;
            case 0:
            case 3:
                leftIconIV.setImageResource(R.drawable.genset_gray);
                centerIconIV.setImageResource(R.drawable.factory_gray);
                rightIconIV.setImageResource(R.drawable.tower_gray);
                break;
            case 4:
                leftIconIV.setImageResource(R.drawable.busbar_gray);
                centerIconIV.setImageResource(R.drawable.factory_gray);
                rightIconIV.setImageResource(R.drawable.tower_gray);
                break;
            case 5:
                leftIconIV.setImageResource(R.drawable.busbar_gray);
                centerIconIV.setVisibility(View.INVISIBLE);
                rightIconIV.setImageResource(R.drawable.busbar_gray);
                break;
            case 6:
            case 7:
                // Light models replace the diagram with the light panel and relabel the left and
                // right buttons as light on and light off.
                typeHGMRL.setVisibility(View.GONE);
                typeALCRL.setVisibility(View.VISIBLE);

                leftOperateIV.setImageResource(R.drawable.icon_on);
                rightOperateIV.setImageResource(R.drawable.icon_off);
                leftOperateTV.setText(LanguageUtil.getLanguageContent("unitlighton","开灯"));
                rightOperateTV.setText(LanguageUtil.getLanguageContent("unitlightoff","关灯"));

                // Model 7 has four lights, so the last four views are removed from the layout
                // entirely.
                if (gensetVO.getModelType() == 7) {
                    light5IV.setVisibility(View.GONE);
                    light6IV.setVisibility(View.GONE);
                    light7IV.setVisibility(View.GONE);
                    light8IV.setVisibility(View.GONE);
                }
                break;
            case 8:
                leftIconIV.setImageResource(R.drawable.genset_gray);
                centerIconIV.setVisibility(View.INVISIBLE);
                rightIconIV.setImageResource(R.drawable.factory_gray);

                // Model 8 keeps the two-node diagram of types 1 and 2 but relabels the buttons
                // with the close and open keys.
                leftOperateIV.setImageResource(R.drawable.icon_c);
                rightOperateIV.setImageResource(R.drawable.icon_o);
                leftOperateTV.setText(LanguageUtil.getLanguageContent("unitclose","合闸"));
                rightOperateTV.setText(LanguageUtil.getLanguageContent("unitsopen","分闸"));
                break;
            case 9:
                typeHGMRL.setVisibility(View.GONE);
                typeALCRL.setVisibility(View.GONE);

                // Pump models show the pump controls instead of both the diagram and openLL.
                pumpLL.setVisibility(View.VISIBLE);
                openLL.setVisibility(View.GONE);
                break;
            case -1:
            case 10:
            case 11:
                // These types show no control panel at all, only the embedded RemoteFragment and
                // the status text.
                typeHGMRL.setVisibility(View.GONE);
                typeALCRL.setVisibility(View.GONE);
                pumpLL.setVisibility(View.GONE);
                openLL.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The listener fires with the configs RemoteFragment received. A null or empty list is
        // ignored, so the buttons keep the state set above.
        remoteFragment = RemoteFragment.getInstanceFragment(gensetVO);
        // Placed through the child fragment manager, so the embedded fragment's lifecycle follows
        // this fragment.
        FragmentUtils.replace(getChildFragmentManager(), remoteFragment, R.id.fragmentLL);
        remoteFragment.setOnRemoteListener(new RemoteFragment.OnRemoteListener() {
            @Override
            public void onControlConfigSuccess(List<RemoteControlConfigVO> remoteControlConfigVOList) {
                if (remoteControlConfigVOList != null && !remoteControlConfigVOList.isEmpty()) {
                    showCommandView(remoteControlConfigVOList);
                }
            }
        });

        // Must exist before the two queries below and before any refreshRealTimeInfo call, both of
        // which use it without a null check.
        remoteControlConfigPresenter = new RemoteControlConfigPresenter(getContext(), null);
        if (gensetVO != null && gensetVO.getId() != null) {
            // A non-null UnitGroupVO sets isMerge, which adds the merged suffix to stateTV on
            // later refreshes. Failure and cancel leave isMerge at its previous value, false at
            // first. Refreshes that run before this callback show no suffix.
            remoteControlConfigPresenter.queryUnitGroup(gensetVO.getId().toString(), new RequestListener<UnitGroupVO>() {
                @Override
                public void onRequestSuccess(UnitGroupVO unitGroupVO) {
                    if (unitGroupVO != null) {
                        isMerge = true;
                    } else {
                        isMerge = false;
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

        if (gensetVO != null && gensetVO.getControlBrand() != null) {
            // Fetches the status table for this control brand. setStatusView uses it to turn point
            // 508's raw value into a display name. A null result keeps the previous list, which is
            // empty at first.
            remoteControlConfigPresenter.queryControStatusList(gensetVO.getControlBrand(), new RequestListener<List<RealTime>>() {
                @Override
                public void onRequestSuccess(List<RealTime> list) {
                    if (list != null) {
                        statusList = list;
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

        // Registered last, after all fields exist, because onMessageEvent uses gensetVO and the
        // inherited presenter. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Written only by the queryUnitGroup callback and read by refreshRealTimeInfo.
     */
    private boolean isMerge = false;
    // 合分闸
    private String[] commandText = new String[]{"发电合分闸", "市电合分闸", "发电合闸", "发电分闸", "市电合闸", "市电分闸"};
    // 灯
    private String[] commandText1 = new String[]{"开灯", "关灯"};
    /**
     * commandText, commandText1 and commandText2 hold the config titles that showCommandView
     * matches against getTypeId(). They serve model types 0–5 and 8, types 6 and 7, and type 9
     * respectively. Only exact string matches count.
     */
    private String[] commandText2 = new String[]{"带载", "粗调升速", "粗调降速", "细调升速", "细调降速"};

    /**
     * Builds a title→config map, then shows or relabels buttons depending on which titles are
     * present for the current model type. It only ever makes views visible and sets tags. It never
     * hides a button, so a later call with fewer configs leaves earlier buttons showing.
     */
    private void showCommandView(List<RemoteControlConfigVO> remoteControlConfigVOList) {
        Map<String, RemoteControlConfigVO> controlConfigVOMap = new HashMap<>();
        switch (gensetVO.getModelType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:

                // Every config whose typeId equals a title is put into the map. If two configs
                // share a typeId, the later one in the list overwrites the earlier one.
                for (String title : commandText) {
                    for (RemoteControlConfigVO remoteControlConfigVO : remoteControlConfigVOList) {
                        if (title.equals(remoteControlConfigVO.getTypeId())) {
                            controlConfigVOMap.put(title, remoteControlConfigVO);
                        }
                    }
                }

                RemoteControlConfigVO fdhfz = controlConfigVOMap.get("发电合分闸");
                RemoteControlConfigVO sdhfz = controlConfigVOMap.get("市电合分闸");
                RemoteControlConfigVO fdhz = controlConfigVOMap.get("发电合闸");
                RemoteControlConfigVO fdfz = controlConfigVOMap.get("发电分闸");
                RemoteControlConfigVO sdfz = controlConfigVOMap.get("市电分闸");
                RemoteControlConfigVO sdhz = controlConfigVOMap.get("市电合闸");

                // Combined open/close commands take priority. If either is present, the four
                // separate close and open configs are ignored even when they also exist.
                if (fdhfz != null || sdhfz != null) {

                    // With both combined commands, the generator one goes on the left button and
                    // the mains one on the right. Both buttons are labelled with the "unitstart"
                    // key.
                    if (fdhfz != null && sdhfz != null) {
                        leftOperateLL.setVisibility(View.VISIBLE);
                        rightOperateLL.setVisibility(View.VISIBLE);

                        leftOperateLL.setTag(fdhfz);
                        GlideUtil.loadServerImage(getContext(), fdhfz.getImageUrlApp(), leftOperateIV);
                        leftOperateTV.setTextKey("unitstart");
                        rightOperateLL.setTag(sdhfz);
                        GlideUtil.loadServerImage(getContext(), sdhfz.getImageUrlApp(), rightOperateIV);
                        rightOperateTV.setTextKey("unitstart");
                    } else {
                        // Only one of fdhfz and sdhfz is non-null in this branch, because the
                        // outer test passed and the inner AND failed. Exactly one of the two
                        // blocks below therefore fills the single button.
                        operateLL.setVisibility(View.VISIBLE);
                        if (fdhfz != null) {
                            operateLL.setTag(fdhfz);
                            GlideUtil.loadServerImage(getContext(), fdhfz.getImageUrlApp(), operateIV);
                            operateTV.setTextKey("unitstart");
                        }

                        if (sdhfz != null) {
                            operateLL.setTag(sdhfz);
                            GlideUtil.loadServerImage(getContext(), sdhfz.getImageUrlApp(), operateIV);
                            operateTV.setTextKey("unitstart");
                        }
                    }
                } else {
                    // No combined titles matched in this branch, so the map size counts only the
                    // four separate titles. Example: generator close and generator open give size
                    // 2, and they are shown as a centre close above a single open.
                    if (controlConfigVOMap.size() == 2) {

                        if (fdhz != null && fdfz != null) {
                            centerTopOperateLL.setVisibility(View.VISIBLE);
                            centerTopOperateLL.setTag(fdhz);
                            GlideUtil.loadServerImage(getContext(), fdhz.getImageUrlApp(), centerTopOperateIV);
                            centerTopOperateTV.setTextKey("unitclose");
                            operateLL.setVisibility(View.VISIBLE);
                            operateLL.setTag(fdfz);
                            GlideUtil.loadServerImage(getContext(),fdfz.getImageUrlApp(),operateIV);
                            operateTV.setTextKey("unitsopen");
                        }

                        // With only two entries, the generator pair and the mains pair cannot both
                        // be present. At most one of these two blocks runs.
                        if (sdhz != null && sdfz != null) {
                            centerTopOperateLL.setVisibility(View.VISIBLE);
                            centerTopOperateLL.setTag(sdhz);
                            GlideUtil.loadServerImage(getContext(), sdhz.getImageUrlApp(), centerTopOperateIV);
                            centerTopOperateTV.setTextKey("unitclose");
                            operateLL.setVisibility(View.VISIBLE);
                            operateLL.setTag(sdfz);
                            GlideUtil.loadServerImage(getContext(),sdfz.getImageUrlApp(),operateIV);
                            operateTV.setTextKey("unitsopen");
                        }
                    } else {

                        // With 0, 1, 3 or 4 separate commands, each takes its own slot. Generator
                        // close goes top-left, generator open left, mains open right and mains
                        // close top-right. An empty map shows nothing.
                        if (fdhz != null) {
                            leftTopOperateLL.setVisibility(View.VISIBLE);
                            leftTopOperateLL.setTag(fdhz);
                            GlideUtil.loadServerImage(getContext(), fdhz.getImageUrlApp(), leftTopOperateIV);
                            leftTopOperateTV.setTextKey("unitclose");
                        }

                        if (fdfz != null) {
                            leftOperateLL.setVisibility(View.VISIBLE);
                            leftOperateLL.setTag(fdfz);
                            GlideUtil.loadServerImage(getContext(),fdfz.getImageUrlApp(),leftOperateIV);
                            leftOperateTV.setTextKey("unitsopen");
                        }

                        if (sdfz != null) {
                            rightOperateLL.setVisibility(View.VISIBLE);
                            rightOperateLL.setTag(sdfz);
                            GlideUtil.loadServerImage(getContext(),sdfz.getImageUrlApp(),rightOperateIV);
                            rightOperateTV.setTextKey("unitsopen");
                        }

                        if (sdhz != null) {
                            rightTopCloseLL.setVisibility(View.VISIBLE);
                            rightTopCloseLL.setTag(sdhz);
                            GlideUtil.loadServerImage(getContext(), sdhz.getImageUrlApp(), rightTopCloseIV);
                            rightTopCloseTV.setTextKey("unitclose");
                        }
                    }

                }
                break;
            // Light models only look for the two titles in commandText1. Each one found fills the
            // left (on) or right (off) button independently.
            case 6:
            case 7:
                for (String title : commandText1) {
                    for (RemoteControlConfigVO remoteControlConfigVO : remoteControlConfigVOList) {
                        if (title.equals(remoteControlConfigVO.getTypeId())) {
                            controlConfigVOMap.put(title, remoteControlConfigVO);
                        }
                    }
                }

                RemoteControlConfigVO open = controlConfigVOMap.get("开灯");
                RemoteControlConfigVO close = controlConfigVOMap.get("关灯");

                if (open != null) {
                    leftOperateLL.setVisibility(View.VISIBLE);
                    leftOperateLL.setTag(open);
                    GlideUtil.loadServerImage(getContext(), open.getImageUrlApp(), leftOperateIV);
                    leftOperateTV.setTextKey("unitlighton");
                }

                if (close != null) {
                    rightOperateLL.setVisibility(View.VISIBLE);
                    rightOperateLL.setTag(close);
                    GlideUtil.loadServerImage(getContext(), close.getImageUrlApp(), rightOperateIV);
                    rightOperateTV.setTextKey("unitlightoff");
                }
                break;
            // Pump models map each of the five titles to its own view. A missing title simply
            // leaves that control as it was.
            case 9:
                for (String title : commandText2) {
                    for (RemoteControlConfigVO remoteControlConfigVO : remoteControlConfigVOList) {
                        if (title.equals(remoteControlConfigVO.getTypeId())) {
                            controlConfigVOMap.put(title, remoteControlConfigVO);
                        }
                    }
                }

                RemoteControlConfigVO daiZai = controlConfigVOMap.get("带载");
                RemoteControlConfigVO cuUp = controlConfigVOMap.get("粗调升速");
                RemoteControlConfigVO cuDown = controlConfigVOMap.get("粗调降速");
                RemoteControlConfigVO fUp = controlConfigVOMap.get("细调升速");
                RemoteControlConfigVO fDown = controlConfigVOMap.get("细调降速");

                if (daiZai != null) {
                    autoRL.setVisibility(View.VISIBLE);
                    autoRL.setTag(daiZai);
                    GlideUtil.loadServerImage(getContext(), daiZai.getImageUrlApp(), autoIV);
                }
                if (cuUp != null) {
                    crudeSpeedRL.setVisibility(View.VISIBLE);
                    crudeSpeedRL.setTag(cuUp);
                    GlideUtil.loadServerImage(getContext(), cuUp.getImageUrlApp(), crudeUpIV);
                }
                if (cuDown != null) {
                    crudeFallRL.setVisibility(View.VISIBLE);
                    crudeFallRL.setTag(cuDown);
                    GlideUtil.loadServerImage(getContext(), cuDown.getImageUrlApp(), crudeDownIV);
                }
                if (fUp != null) {
                    fineUpRL.setVisibility(View.VISIBLE);
                    fineUpRL.setTag(fUp);
                    GlideUtil.loadServerImage(getContext(), fUp.getImageUrlApp(), fineUpIV);
                }
                if (fDown != null) {
                    fineDownRL.setVisibility(View.VISIBLE);
                    fineDownRL.setTag(fDown);
                    GlideUtil.loadServerImage(getContext(), fDown.getImageUrlApp(), fineDownIV);
                }

                break;
            default:
                break;
        }
    }

    /**
     * All command buttons share this handler. The clicked view is passed on as it is, with the
     * config stored in its tag by showCommandView.
     */
    @OnClick({R.id.operateLL, R.id.leftTopOperateLL, R.id.rightTopCloseLL,
            R.id.centerTopOperateLL, R.id.leftOperateLL, R.id.rightOperateLL,
            R.id.autoRL, R.id.crudeSpeedRL, R.id.crudeFallRL, R.id.fineUpRL, R.id.fineDownRL})
    public void onViewClicked(View view) {
        if(!isJurisdiction(view)){
            return;
        }
        // Checked only after isJurisdiction passes, so unbound, offline or permission messages
        // take precedence over this one. When point 2908 reads SWITCH_ON, the "unitstateswitch"
        // toast is shown and no command is sent.
        RealTime realTime = getRealTime(2908L);
        if (realTime != null) {
            if (SWITCH_ON.equals(realTime.getDataValue())) {
                Toaster.showLong(LanguageUtil.getLanguageContent("unitstateswitch"));
                return;
            }
        }

        // Records this fragment's class on gensetVO before the command is handed to the inherited
        // presenter.
        gensetVO.setClassType(this.getClass());
        remoteControlPresenter.remoteControl(view, getContext(), gensetVO);
    }

    /**
     * The reset button uses the same permission checks. isJurisdiction returns early for this view
     * id, so point 4706 is not consulted. The command itself is issued only after the confirmation
     * dialog.
     */
    @OnClick(R.id.resetTV)
    void clickResetCatBtn(View view) {
        if(isJurisdiction(view)){
            gensetVO.setClassType(this.getClass());
            new AppDialog(getActivity())
                    .title(LanguageUtil.getLanguageContent("areyousureresetcat","确定要重置云猫？"))
                    .message(LanguageUtil.getLanguageContent("infuse","注:机组云监控仅对机组实现远程控制") + "\n"
                            + LanguageUtil.getLanguageContent("platformdoesnotbear","本平台不承担因操作而造成的后果"))
                    .negativeBtn(LanguageUtil.getLanguageContent("systemcancel","取消"), new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog dialog) {
                            dialog.dismiss();
                        }
                    }).positiveBtn(LanguageUtil.getLanguageContent("systemsure","确定"), new AppDialog.OnClickListener() {
                @Override
                public void onClick(AppDialog dialog) {
                    dialog.dismiss();
                    // Dismisses the dialog first, then opens the authentication popup for the
                    // reset action, anchored on rootLayout.
                    new PopupWindowAuthenticationType(getActivity(), gensetVO, "重置").show(rootLayout);
                }
            }).show();
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. The order is: no host id, unit
     * status "1", the default-unit bypass, the missing "unit_control" right, the reset exemption,
     * then the lock on point 4706. Example: a default unit with point 4706 at "1" is allowed,
     * because the bypass returns before the lock check.
     */
    private boolean isJurisdiction(View view){

        if (gensetVO.getHostId() == null) {
            Toaster.showLong(LanguageUtil.getLanguageContent("systemtmtunbound"));
            return false;
        }

        // Unit status is compared as a string, so only exactly "1" blocks operation here.
        if ("1".equals(gensetVO.getUnitStatus())) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitofflinecannotoperate","机组离线不能进行任何操作"));
            return false;
        }

        // Default units return true right away, skipping both the rights check and the point 4706
        // check below.
        if (gensetVO.isDefault()) {
            return true;
        }

        // The rights list is a static field of RightsDataUtils. This check therefore depends on
        // whatever was loaded into it elsewhere.
        if(!RightsDataUtils.isJurisdiction("unit_control", RightsDataUtils.rightsList)){
            new AppDialog(getActivity())
                    .title(LanguageUtil.getLanguageContent("systemtip"))
                    .message(LanguageUtil.getLanguageContent("unitnopermissions"))
                    .negativeBtn(LanguageUtil.getLanguageContent("appclosetext"),dialog -> dialog.dismiss())
                    .show();
            return false;
        }

        // 重置云猫不判断保护
        if (view.getId() == R.id.resetTV) {
            return true;
        }

        // Reached for every button except the reset button. If point 4706 reads SWITCH_ON, a
        // "systemlocknotice3" toast is shown and the command is refused.
        RealTime realTime = getRealTime(4706L);
        if (realTime != null) {
            if (SWITCH_ON.equals(realTime.getDataValue())) {
                Toaster.showLong(LanguageUtil.getLanguageContent("systemlocknotice3"));
                return false;
            }
        }
        return true;
    }

    /**
     * Always starts from the plain control model, then tries to append a status name. Example:
     * model "M", point 508 value "2", and a statusList entry with statusValue "2" and viewName
     * "Run" give "M: Run".
     */
    private void setStatusView() {
        RealTime typeRealTime = getRealTime(508L);
        // 控制型号
        stateTV.setText(gensetVO.getControlModel());

        // When point 508 is missing or blank, or statusList is still empty, the text stays the
        // plain control model.
        if (typeRealTime != null && StringUtils.isNotBlank(typeRealTime.getDataValue())) {
            // Stops at the first entry whose statusValue matches, so duplicate status values
            // resolve to the earliest entry.
            for (RealTime realTime : this.statusList) {
                if (typeRealTime.getDataValue().equals(realTime.getStatusValue())) {
                    stateTV.setText(String.format("%s: %s", gensetVO.getControlModel(), realTime.getViewName()));
                    break;
                }
            }
        }
    }

    /**
     * Called repeatedly with fresh data. It first refreshes the child fragment, then rebuilds the
     * status text, then recolours the diagram, and finally hands the current labels to the
     * presenter.
     */
    @Override
    public void refreshRealTimeInfo() {
        if ("black".equals(themeStyle)) {
        } else {
        }

        // Guards against refreshes that arrive before initViewData has created the child fragment.
        if (remoteFragment != null) {
            remoteFragment.refreshRealTimeInfo();
        }

        // Must run before the merged suffix, because setStatusView calls setText and would wipe
        // anything appended earlier.
        setStatusView();

        // 已并机
        if (isMerge) {
            // Appended after setStatusView resets the text, so the orange suffix appears once per
            // refresh and never accumulates.
            stateTV.append(Html.fromHtml("<font color='#fe8200'>&emsp(" + LanguageUtil.getLanguageContent("unithastheweaver","已并机") + ")</font>"));
        }

        switch (gensetVO.getModelType()) {
            case 1:
            case 2:
            case 8:
                // gensetPower also colours the left link and icon as a side effect. The centre
                // image combines generator power (point 3) with the link (point 2). Example: power
                // on and link off give link_left_blue_right_gray.
                boolean isGensetPower = gensetPower();
                boolean isGensetLink = gensetLink();

                if (isGensetPower) {
                    if (isGensetLink) {
                        centerControlIV.setImageResource(R.drawable.link_blue_all);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_left_blue_right_gray);
                    }
                } else {
                    if (isGensetLink) {
                        centerControlIV.setImageResource(R.drawable.link_left_gray_right_blue);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_gray_all);
                    }
                }

                // The right side depends on the link alone. With the link on, the factory turns
                // blue even when generator power is off.
                if (isGensetLink) {
                    rightControlIV.setImageResource(R.drawable.link_right_blue);
                    rightIconIV.setImageResource(R.drawable.factory_blue);
                } else {
                    rightIconIV.setImageResource(R.drawable.factory_gray);
                    rightControlIV.setImageResource(R.drawable.link_right_gray);
                }
                break;


            // gensetPower is called for its left-side colouring, and its result is not needed
            // here. cityPowerLoad colours the right side and returns point 26. The factory icon
            // turns blue if either the generator link or the mains load is on.
            case 0:
            case 3:
                gensetPower();
                isGensetLink = gensetLink();
                boolean isCityPowerLoad = cityPowerLoad();

                if (isGensetLink) {
                    if (isCityPowerLoad) {
                        centerControlIV.setImageResource(R.drawable.link_center_blue_all);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_center_blue_left_gray_right);
                    }
                    centerIconIV.setImageResource(R.drawable.factory_blue);
                } else {
                    if (isCityPowerLoad) {
                        centerControlIV.setImageResource(R.drawable.link_center_gray_left_blue_right);
                        centerIconIV.setImageResource(R.drawable.factory_blue);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_center_gray_all);
                        centerIconIV.setImageResource(R.drawable.factory_gray);
                    }
                }
                break;
            // Busbar 1 (point 1823) and busbar 2 (point 1824) each colour their own side. The
            // centre image combines both, in the same pattern as types 1, 2 and 8.
            case 5:
                boolean isDB1On = false, isDB2On = false;
                RealTime oneRealTime = getRealTime(1823L);
                if (oneRealTime != null && SWITCH_ON.equals(oneRealTime.getDataValue())) {
                    isDB1On = true;
                    leftControlIV.setImageResource(R.drawable.link_left_blue);
                    leftIconIV.setImageResource(R.drawable.busbar_blue);
                } else {
                    leftControlIV.setImageResource(R.drawable.link_left_gray);
                    leftIconIV.setImageResource(R.drawable.busbar_gray);
                }

                RealTime reserveRealTime = getRealTime(1824L);
                if (reserveRealTime != null && SWITCH_ON.equals(reserveRealTime.getDataValue())) {
                    isDB2On = true;
                    rightControlIV.setImageResource(R.drawable.link_right_blue);
                    rightIconIV.setImageResource(R.drawable.busbar_blue);
                } else {
                    rightControlIV.setImageResource(R.drawable.link_right_gray);
                    rightIconIV.setImageResource(R.drawable.busbar_gray);
                }

                if (isDB1On) {
                    if (isDB2On) {
                        centerControlIV.setImageResource(R.drawable.link_blue_all);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_left_blue_right_gray);
                    }
                } else {
                    if (isDB2On) {
                        centerControlIV.setImageResource(R.drawable.link_left_gray_right_blue);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_gray_all);
                    }
                }
                break;

            // Point 1801 decides the left half of the centre image, while point 1800 independently
            // colours the left busbar link and icon. The right side and the load flag come from
            // cityPowerLoad.
            case 4:
                boolean isDBOn = false;

                RealTime realTime = getRealTime(1801L);
                if (realTime != null && SWITCH_ON.equals(realTime.getDataValue())) {
                    isDBOn = true;
                }

                realTime = getRealTime(1800L);
                if (realTime != null && SWITCH_ON.equals(realTime.getDataValue())) {
                    leftControlIV.setImageResource(R.drawable.link_left_blue);
                    leftIconIV.setImageResource(R.drawable.busbar_blue);
                } else {
                    leftControlIV.setImageResource(R.drawable.link_left_gray);
                    leftIconIV.setImageResource(R.drawable.busbar_gray);
                }

                isCityPowerLoad = cityPowerLoad();
                if (isDBOn) {
                    if (isCityPowerLoad) {
                        centerControlIV.setImageResource(R.drawable.link_center_blue_all);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_center_blue_left_gray_right);
                    }
                    centerIconIV.setImageResource(R.drawable.factory_blue);
                } else {
                    if (isCityPowerLoad) {
                        centerControlIV.setImageResource(R.drawable.link_center_gray_left_blue_right);
                        centerIconIV.setImageResource(R.drawable.factory_blue);
                    } else {
                        centerControlIV.setImageResource(R.drawable.link_center_gray_all);
                        centerIconIV.setImageResource(R.drawable.factory_gray);
                    }
                }
                break;
            // Points 39–42 drive the first four lights. Points 43–46 drive lights 5–8 only for
            // model 6, matching the views hidden for model 7.
            case 6:
            case 7:

                showLightGensetStatus(39L, light1IV);
                showLightGensetStatus(40L, light2IV);
                showLightGensetStatus(41L, light3IV);
                showLightGensetStatus(42L, light4IV);

                if (gensetVO.getModelType() == 6) {
                    showLightGensetStatus(43L, light5IV);
                    showLightGensetStatus(44L, light6IV);
                    showLightGensetStatus(45L, light7IV);
                    showLightGensetStatus(46L, light8IV);
                }

                break;

            // When point 2567 is missing, the marker keeps whatever image it already had instead
            // of reverting to gray.
            case 9:
                RealTime autoRealTime = getRealTime(2567L);
                if (autoRealTime != null) {
                    if (SWITCH_ON.equals(autoRealTime.getDataValue())) {
                        autoMarkerView.setImageResource(R.drawable.circle_bg_blue_light);
                    } else {
                        autoMarkerView.setImageResource(R.drawable.circle_bg_gray_light);
                    }
                }

                break;
            default:
                break;
        }

        // Hands each label view and its command title to the presenter. Types 9, -1, 10, 11 and
        // any others get no call.
        switch (gensetVO.getModelType()){
            case 1:
            case 2:
            case 5:
                remoteControlConfigPresenter.currentCheckedControl(operateTV, "发电合分闸");
                break;
            case 0:
            case 3:
            case 4:
                remoteControlConfigPresenter.currentCheckedControl(leftOperateTV, "发电合分闸");
                remoteControlConfigPresenter.currentCheckedControl(rightOperateTV, "市电合分闸");
                break;
            case 8:
                remoteControlConfigPresenter.currentCheckedControl(leftOperateTV, "合闸");
                remoteControlConfigPresenter.currentCheckedControl(rightOperateTV, "分闸");
                break;
            case 6:
            case 7:
                remoteControlConfigPresenter.currentCheckedControl(leftOperateTV, "开灯");
                remoteControlConfigPresenter.currentCheckedControl(rightOperateTV, "关灯");
                break;
            default:
                break;
        }

    }

    // 控制型号的状态
    private List<RealTime> statusList = new ArrayList<>();

    /**
     * Reads point 3 and returns true only for SWITCH_ON. It also colours the left link and genset
     * icon blue or gray, so callers get the left-side styling even if they ignore the result.
     */
    private boolean gensetPower() {
        RealTime realTime = getRealTime(3L);
        if (realTime != null && SWITCH_ON.equals(realTime.getDataValue())) {
            leftControlIV.setImageResource(R.drawable.link_left_blue);
            leftIconIV.setImageResource(R.drawable.genset_blue);
            return true;
        } else {
            leftControlIV.setImageResource(R.drawable.link_left_gray);
            leftIconIV.setImageResource(R.drawable.genset_gray);
            return false;
        }
    }

    /**
     * Pure read of point 2 with no view changes. A missing point counts as off.
     */
    private boolean gensetLink() {
        RealTime realTime = getRealTime(2L);
        return realTime != null && SWITCH_ON.equals(realTime.getDataValue());
    }

    /**
     * Colours the right side from point 27, but returns the state of point 26, a different point.
     * Example: point 27 at "1" and point 26 at "0" give a blue right side and a false return.
     */
    private boolean cityPowerLoad() {
        RealTime realTime = getRealTime(27L);
        if (realTime != null && SWITCH_ON.equals(realTime.getDataValue())) {

            // The busbar icon is used only for model 0 when point 1805 exists. Its value is not
            // checked, only its presence. Every other case uses the tower icon.
            if (gensetVO.getModelType() == 0
                    && getRealTime(1805L) != null) {
                rightControlIV.setImageResource(R.drawable.link_right_blue);
                rightIconIV.setImageResource(R.drawable.busbar_blue);
            } else {
                rightControlIV.setImageResource(R.drawable.link_right_blue);
                rightIconIV.setImageResource(R.drawable.tower_blue);
            }
        } else {
            if (gensetVO.getModelType() == 0
                    && getRealTime(1805L) != null) {
                rightControlIV.setImageResource(R.drawable.link_right_gray);
                rightIconIV.setImageResource(R.drawable.busbar_gray);
            } else {
                rightControlIV.setImageResource(R.drawable.link_right_gray);
                rightIconIV.setImageResource(R.drawable.tower_gray);
            }
        }

        realTime = getRealTime(26L);
        return realTime != null && SWITCH_ON.equals(realTime.getDataValue());
    }

    /**
     * Shows the blue light only when the point exists and equals SWITCH_LIGHT. A missing point or
     * any other value shows gray.
     */
    private void showLightGensetStatus(long dataBaseID, ImageView view) {
        RealTime realTime = getRealTime(dataBaseID);
        if (realTime != null && SWITCH_LIGHT.equals(realTime.getDataValue())) {
            view.setImageResource(R.drawable.light_blue);
        } else {
            view.setImageResource(R.drawable.light_gray);
        }
    }

    /**
     * Unregisters the registration made at the end of initViewData, so no events reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter call can touch views. Each RemoteControlEB is
     * forwarded together with the current gensetVO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoteControlEB eb) {
        remoteControlPresenter.requestRemoteControl(eb, gensetVO);
    }
}
