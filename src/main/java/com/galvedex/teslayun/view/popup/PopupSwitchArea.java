/*
 * Popup attached to an anchor view that lays out network service entries in two columns and leaves
 * item taps to the caller. The list and the click listener come in through the constructor and are
 * bound to a new NetworkServiceAdapter when the content is built. What a tap does, including
 * whether the popup closes, is therefore decided by that listener.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.view.adapter.NetworkServiceAdapter;

import java.util.List;

/**
 *  切换应用提示：更改区域数据显示
 */
public class PopupSwitchArea extends AttachPopupView {

    private Context context;
    private List<NetworkServiceVO> data;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    RecyclerView recyclerView;
    private NetworkServiceAdapter adapter;


    public PopupSwitchArea(Context context,BaseQuickAdapter.OnItemClickListener itemClickListener, List<NetworkServiceVO> data) {
        super(context);
        this.context=context;
        this.data=data;
        this.itemClickListener=itemClickListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView=findViewById(R.id.recyclerView);
        // Two entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        adapter=new NetworkServiceAdapter();
        recyclerView.setAdapter(adapter);
        // The data is set after the adapter is attached, and the listener stored by the
        // constructor is wired in the same step.
        adapter.setNewData(data);
        adapter.setOnItemClickListener(itemClickListener);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_switch_view;
    }
}
