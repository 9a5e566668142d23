/*
 * Shows the remote-control buttons for one genset as a grid and sends the command the user picks.
 * initViewData reads the GensetVO argument, asks RemoteControlConfigPresenter for the button
 * config of its control brand and model, and builds the adapter. The config callback maps server
 * entries onto the fixed command list, picks a column count and then calls refreshRealTimeInfo,
 * which paints each button's state from RealTimeDBHelper readings. A tap must pass permission and
 * interlock checks before RemoteControlPresenter.remoteControl runs, and RemoteControlEB events
 * arriving on EventBus are forwarded to requestRemoteControl. The isKongYa flag, set from the
 * model type, adds a header with two state lamps and keeps the load button.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.real.RemoteControlConfigPresenter;
import com.galvedex.teslayun.presenter.real.RemoteControlPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteFragment extends BaseFragment implements RemoteControlPresenter.IRemoteControl, RemoteControlConfigPresenter.IRemoteControlConfig, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter<RemoteControlConfigVO, BaseViewHolder> adapter;
    /**
     * Parallel to commandText: entry i is the language key whose translated value labels the
     * button for commandText[i], so both arrays must keep the same length and order.
     */
    private String[] unitText = {"unitoffstatus", "unitauto", "unitmanual", "unitfaultreset", "unitstop", "unitstartup", "monitorviewdatadaizai", "unitremotelockv5.1", "unitremoteunlockv5.1", "systemevenmore"};
    /**
     * Command strings matched against each server entry's typeId; a command's index here picks its
     * label key in unitText, and the other methods compare against these exact strings.
     */
    private String[] commandText = {"关", "自动", "手动", "复位", "停机", "开机", "带载", "锁机", "解锁", "更多",};
    public RemoteControlPresenter remoteControlPresenter;
    private RemoteControlConfigPresenter remoteControlConfigPresenter;
    private GensetServerPresenter serverPresenter;
    private GensetVO gensetVO;
    /**
     * True only for model types 10 and 11; decides whether the header lamps exist and whether the
     * load command is kept.
     */
    private boolean isKongYa = false;
    /**
     * These four header views stay null unless isKongYa is true, so any use of them must sit
     * behind that flag, as refreshRealTimeInfo does.
     */
    private ImageView autoIV;
    private ImageView handleIV;
    private LinearLayout autoSateLL;
    private LinearLayout handleSateLL;

    /**
     * Stores the genset under its class name as key, the same key initViewData reads back.
     */
    public static RemoteFragment getInstanceFragment(GensetVO gensetVO) {
        RemoteFragment remoteFragment = new RemoteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GensetVO.class.getName(), gensetVO);
        remoteFragment.setArguments(bundle);
        return remoteFragment;
    }

    /**
     * Receives the unfiltered server list on each config success, before it is mapped to buttons.
     */
    private OnRemoteListener onRemoteListener;

    public void setOnRemoteListener(OnRemoteListener onRemoteListener) {
        this.onRemoteListener = onRemoteListener;
    }

    public interface OnRemoteListener {
        void onControlConfigSuccess(List<RemoteControlConfigVO> list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData so EventBus keeps no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewData() {
        serverPresenter = new GensetServerPresenter(getActivity());
        EventBus.getDefault().register(this);
        // Without arguments no presenters are created and no config is requested, so the grid
        // stays empty.
        if (getArguments() != null) {
            gensetVO = (GensetVO) getArguments().getSerializable(GensetVO.class.getName());
            remoteControlPresenter = new RemoteControlPresenter(getContext(), this);
            remoteControlConfigPresenter = new RemoteControlConfigPresenter(getContext(), this);
            remoteControlConfigPresenter.getRemoteConfig(gensetVO.getControlBrand(), gensetVO.getControlModel());
            // This runs before initAdapter because addHeadView reads isKongYa only once, when the
            // adapter is built.
            if (gensetVO.getModelType() == 10 || gensetVO.getModelType() == 11) {
                isKongYa = true;
            }
        }
        initAdapter();
    }

    private void initAdapter() {
        (adapter = new BaseQuickAdapter<RemoteControlConfigVO, BaseViewHolder>(R.layout.adapter_remote_control) {
            @Override
            protected void convert(BaseViewHolder holder, RemoteControlConfigVO vo) {
                ImageView imageView = holder.getView(R.id.imageView);
                GlideUtil.loadServerImage(RemoteFragment.this.getContext(), vo.getImageUrlApp(), imageView);
                holder.setText(R.id.textView, vo.getViewName());
                // State "1" lights the marker blue; any other value, including null, picks gray,
                // though a null state also hides the marker below.
                if ("1".equals(vo.getState())) {
                    holder.setImageResource(R.id.markerView, R.drawable.circle_bg_blue_light);
                } else {
                    holder.setImageResource(R.id.markerView, R.drawable.circle_bg_gray_light);
                }
                // A plain substring test against the whole string, so any command found inside it
                // hides the marker whatever its state.
                if ("复位、解锁、更多".contains(vo.getCommand())) {
                    holder.setVisible(R.id.markerView, false);
                } else {
                    if (vo.getState() == null) {
                        holder.setVisible(R.id.markerView, false);
                    } else
                        holder.setVisible(R.id.markerView, true);
                }
            }
        }).setOnItemClickListener(this);

        addHeadView();
    }

    private void addHeadView() {
        if (isKongYa) {
            View headView = View.inflate(getContext(), R.layout.view_remote_head, null);
            autoIV = headView.findViewById(R.id.autoSateIV);
            handleIV = headView.findViewById(R.id.handleSateIV);
            autoSateLL = headView.findViewById(R.id.autoSateLL);
            handleSateLL = headView.findViewById(R.id.handleSateLL);
            adapter.addHeaderView(headView);
        }
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void getRemoteControlConfigSuccess(List<RemoteControlConfigVO> list) {
        List<RemoteControlConfigVO> newList = new ArrayList<>();
        if (onRemoteListener != null) {
            onRemoteListener.onControlConfigSuccess(list);
        }
        // Each server entry is matched to the first commandText equal to its typeId; unmatched
        // entries are dropped and output keeps server order. Only language key, label, command,
        // children and image are copied, and state is left for refreshRealTimeInfo to fill.
        for (RemoteControlConfigVO vo : list) {
            for (int i = 0; i < commandText.length; i++) {
                if (vo.getTypeId().equals(commandText[i])) {
                    RemoteControlConfigVO remoteControlConfigVO = new RemoteControlConfigVO();
                    remoteControlConfigVO.setLangKey(unitText[i]);
                    remoteControlConfigVO.setViewName(LanguageDBHelper.getInstance().queryLanguageValueByName(unitText[i]));
                    remoteControlConfigVO.setCommand(commandText[i]);
                    remoteControlConfigVO.setChild(vo.getChild());
                    remoteControlConfigVO.setImageUrlApp(vo.getImageUrlApp());
                    // For isKongYa models every matched command is kept, load included.
                    if (isKongYa) {
                        newList.add(remoteControlConfigVO);
                        break;
                    }
                    // the load command is only offered for kong-ya models
                    if (!"、带载、".contains("、" + commandText[i] + "、"))
                        newList.add(remoteControlConfigVO);
                    break;
                }
            }
        }
        // Empty list gives 3 columns, one to four buttons get one column each so they fill a
        // single row, five or more use 3; for example 4 items give 4 columns, and 7 items give 3
        // columns over 3 rows.
        if (newList.size() < 5) {
            if (newList.size() == 0) {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), newList.size());
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter is attached and filled before refreshRealTimeInfo, which reads
        // adapter.getData() and would otherwise find nothing to update.
        recyclerView.setAdapter(adapter);
        adapter.setNewData(newList);
        refreshRealTimeInfo();
    }

    public void refreshRealTimeInfo() {
        // Readings are fetched once per refresh; a null reading means none is stored for that id
        // and leaves matching buttons without state.
        RealTime realTime_auto = getRealTime(52);
        RealTime realTime_manual = getRealTime(50);
        RealTime realTime_close = getRealTime(49);
        RealTime realTime_open = getRealTime(2908);
        RealTime realTime_lock = getRealTime(4706);
        RealTime realTime_load = getRealTime(142);
        RealTime realTime_fault_reset = getRealTime(5422);

        for (RemoteControlConfigVO vo : adapter.getData()) {
            // State and label are reset on every pass so an earlier child suffix or stale state
            // does not pile up across refreshes.
            vo.setState(null);
            vo.setViewName(LanguageDBHelper.getInstance().queryLanguageValueByName(vo.getLangKey()));
            // Appends the view name of the first child whose reading is "1", so a label Auto with
            // an active child named Remote becomes Auto(Remote). Children without a control code
            // id are skipped because unboxing a null id into getRealTime's long parameter would
            // throw.
            if (vo.getChild() != null) {
                for (RemoteControlConfigVO child : vo.getChild()) {
                    if (child.getControCodeId() == null) {
                        continue;
                    }
                    RealTime childRealTime = getRealTime(child.getControCodeId());
                    if (childRealTime != null && "1".equals(childRealTime.getDataValue())) {
                        vo.setViewName(vo.getViewName() + "(" + childRealTime.getViewName() + ")");
                        break;
                    }
                }
            }
            // Each non-null reading's value is copied onto the button whose command matches it; a
            // button matched by none keeps a null state, so its marker stays hidden.
            if (realTime_auto != null) {
                if (vo.getCommand().equals("自动"))
                    vo.setState(realTime_auto.getDataValue());
            }
            if (realTime_manual != null) {
                if (vo.getCommand().equals("手动"))
                    vo.setState(realTime_manual.getDataValue());
            }
            if (realTime_close != null) {
                if (vo.getCommand().equals("停机"))
                    vo.setState(realTime_close.getDataValue());
            }
            if (realTime_open != null) {
                if (vo.getCommand().equals("关"))
                    vo.setState(realTime_open.getDataValue());
            }
            if (realTime_load != null) {
                if (vo.getCommand().equals("带载"))
                    vo.setState(realTime_load.getDataValue());
            }
            if (realTime_lock != null) {
                if (vo.getCommand().equals("锁机"))
                    vo.setState(realTime_lock.getDataValue());
            }
            if (realTime_fault_reset != null) {
                if (vo.getCommand().equals("开机"))
                    vo.setState(realTime_fault_reset.getDataValue());
            }
        }
        // One full rebind after the loop, since any item's state and label may have been
        // rewritten.
        adapter.notifyDataSetChanged();
        // Header lamps appear only when their reading exists and light blue only for value "1".
        if (isKongYa) {
            if (realTime_auto == null) {
                autoSateLL.setVisibility(View.GONE);
            } else
                autoSateLL.setVisibility(View.VISIBLE);
            if (realTime_manual == null) {
                handleSateLL.setVisibility(View.GONE);

            } else
                handleSateLL.setVisibility(View.VISIBLE);

            if (realTime_auto != null && "1".equals(realTime_auto.getDataValue())) {
                autoIV.setImageResource(R.drawable.circle_bg_blue_light);
            } else
                autoIV.setImageResource(R.drawable.circle_bg_gray_light);
            if (realTime_manual != null && "1".equals(realTime_manual.getDataValue())) {
                handleIV.setImageResource(R.drawable.circle_bg_blue_light);
            } else
                handleIV.setImageResource(R.drawable.circle_bg_gray_light);
        }
    }

    @Override
    public void getRemoteControlConfigFailed(String msg) {

    }

    @Override
    public void remoteControlSuccess(GensetVO gensetVO) {
        // Only the free count is taken from the response; the held genset is then posted so
        // EventBus subscribers see the updated count.
        if (gensetVO != null) this.gensetVO.setFreeCount(gensetVO.getFreeCount());
        EventBus.getDefault().post(this.gensetVO);
        new AppDialog(getActivity()).title(LanguageUtil.getLanguageContent("note", "注意"))
                .message(LanguageUtil.getLanguageContent("operationissuccessful", "远程控制操作成功") + "!\n" + LanguageUtil.getLanguageContent("unitdataupdate", "机组数据更新可能会有延时") + "\n" + LanguageUtil.getLanguageContent("pleasewaitamoment", "如未更新请稍等片刻…"))
                .centerBtn(LanguageUtil.getLanguageContent("OK", "好的"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public void remoteControlFailed(String msg) {
        Toaster.showLong(msg);
    }

    /**
     * Runs on the main thread and forwards the event, together with the genset this fragment
     * holds, to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoteControlEB remoteControlEB) {
        remoteControlPresenter.requestRemoteControl(remoteControlEB, gensetVO);
    }

    /**
     * Returns whatever RealTimeDBHelper stores for the id; every caller here treats the result as
     * possibly null.
     */
    public RealTime getRealTime(long id) {
        return RealTimeDBHelper.getInstance().queryRealTimeValueById(id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        // This local gensetVO is the tapped button config and shadows the field; this.gensetVO
        // below is the genset itself.
        RemoteControlConfigVO gensetVO = this.adapter.getItem(index);
        if (gensetVO != null) {

            // The checks run in order, and the first one that fails shows its message and ends the
            // tap without sending anything.
            if (!isJurisdiction(gensetVO))
                return;

            RealTime realTime_open = getRealTime(2908);
            // When realTime_open reads "1", only the three commands listed in this string pass;
            // the delimiters make it an exact-command test.
            if (realTime_open != null && "1".equals(realTime_open.getDataValue()) && !"、手动、自动、复位、".contains("、" + gensetVO.getCommand() + "、")) {
                Toaster.showLong(LanguageUtil.getLanguageContent("unitstateswitch"));
                return;
            }
            RealTime lock = getRealTime(4706);
            RealTime realTime_close = getRealTime(49);
            // Locking needs realTime_close to read "1", unlocking needs the lock reading to be
            // "1", and while locked only unlock gets through; a missing reading skips the check
            // that uses it.
            if ("锁机".equals(gensetVO.getCommand()) && realTime_close != null && !"1".equals(realTime_close.getDataValue())) {
                Toaster.showLong(LanguageUtil.getLanguageContent("systemlocknotice"));
                return;
            }

            if ("解锁".equals(gensetVO.getCommand()) && lock != null && !"1".equals(lock.getDataValue())) {
                Toaster.showLong(LanguageUtil.getLanguageContent("systemlocknotice2"));
                return;
            }

            // Example: lock reads "1", realTime_open is not "1" and the stop command is tapped;
            // the earlier checks pass, so this message shows and nothing is sent.
            if (lock != null && "1".equals(lock.getDataValue()) && !("解锁".equals(gensetVO.getCommand()))) {
                Toaster.showLong(LanguageUtil.getLanguageContent("systemlocknotice3"));
                return;
            }
            // The genset records this fragment's class and the tapped view carries the button
            // config as its tag before the presenter takes over.
            this.gensetVO.setClassType(this.getClass());
            view.setTag(gensetVO);
            remoteControlPresenter.remoteControl(gensetVO, view, isHandleModel(), this.gensetVO);
        }
    }

    /**
     * True when the grid holds a button with the manual command; the result is passed to
     * remoteControl.
     */
    private boolean isHandleModel() {
        for (RemoteControlConfigVO vo : adapter.getData()) {
            if ("手动".equals(vo.getCommand())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unbound host or offline status blocks every user; default gensets then pass without the
     * unit_control right, while others need it and get a dialog rather than a toast when it is
     * missing.
     */
    private boolean isJurisdiction(RemoteControlConfigVO vo) {
        if (gensetVO.getHostId() == null) {
            Toaster.showLong(LanguageUtil.getLanguageContent("systemtmtunbound"));
            return false;
        }
        if ("1".equals(gensetVO.getUnitStatus())) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitofflinecannotoperate", "机组离线不能进行任何操作"));
            return false;
        }
        if (gensetVO.isDefault()) {
            return true;
        }
        if (!RightsDataUtils.isJurisdiction("unit_control", RightsDataUtils.rightsList)) {
            new AppDialog(getActivity()).title(LanguageUtil.getLanguageContent("systemtip"))
                    .message(LanguageUtil.getLanguageContent("unitnopermissions"))
                    .negativeBtn(LanguageUtil.getLanguageContent("appclosetext"), viewDialog -> viewDialog.dismiss())
                    .show();
            return false;
        }

        return true;
    }
}
