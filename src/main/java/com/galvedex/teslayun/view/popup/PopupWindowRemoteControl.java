/*
 * The constructor relies on BasePopupWindow having already bound titleTV and recyclerView. It sets
 * the title from the parent, attaches each child's latest stored data point, then fills the
 * adapter and wires taps. The children are changed in place through setRealTime. Cancel and item
 * taps both dismiss, but only an item tap calls back.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.view.adapter.RealTimeRemoteControlAdapter;

import java.util.List;

/**
 * 远程控制子指令选择弹窗
 * Lists the children of one remote-control config; the child whose data point holds its control value is shown
 * checked. A tap closes the popup and hands parent and child to the listener.
 */
public class PopupWindowRemoteControl extends BasePopupWindow {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RealTimeRemoteControlAdapter adapter;

    public PopupWindowRemoteControl(Context context, final RemoteControlConfigVO parent, final IRemoteControl iRemoteControl) {
        super(context);
        titleTV.setText(parent.getViewName());
        List<RemoteControlConfigVO> childList = parent.getChild();
        // Each child gets its current data point, so the adapter can mark the active one.
        if (childList != null) {
            for (RemoteControlConfigVO child : childList) {
                // Children without a control code id are skipped and keep whatever realTime they
                // already held.
                if (child.getControCodeId() != null) {
                    RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(child.getControCodeId());
                    // A stored row whose value is null counts as no data, so the child's realTime
                    // is set to null instead of that row.
                    child.setRealTime(realTime != null && realTime.getDataValue() != null ? realTime : null);
                }
            }
        }
        adapter = new RealTimeRemoteControlAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(childList);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            RemoteControlConfigVO child = adapter.getItem(position);
            // A null item leaves the popup open and makes no callback.
            if (child != null) {
                dismiss();
                iRemoteControl.remoteControl(parent, child);
            }
        });
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_remote_control;
    }

    /**
     * Reached through the view binding's debounced click listener on cancelTV.
     */
    @OnClick(R.id.cancelTV)
    void clickCancelTV() {
        dismiss();
    }

    public interface IRemoteControl {
        void remoteControl(RemoteControlConfigVO parent, RemoteControlConfigVO child);
    }
}
