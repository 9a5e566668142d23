/*
 * Shows a list of host types at the bottom of the screen for picking into a UtilityView. The first
 * show() fetches the types through CatRegisterPresenter and, on a non-empty result, builds and
 * shows the popup; later calls reuse the stored list and window. A tap writes the chosen name into
 * catTypeUV, closes the popup, refreshes the check marks and passes the name to the optional
 * listener. The current selection is held only as catTypeUV's text, which every row compares
 * against.
 */
package com.galvedex.teslayun.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.gensetadd.GensetIsAdd;
import com.galvedex.teslayun.presenter.cat.CatRegisterPresenter;
import com.galvedex.teslayun.view.widget.CustomPopWindow;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：类型选择弹窗
 */
public class PopupWindowCatType {
    private CustomPopWindow customPopWindow;
    private UtilityView catTypeUV;
    private Activity activity;
    private CatRegisterPresenter catRegisterPresenter;

    /**
     * Uses the caller's presenter; the two-argument constructor creates its own from the activity
     * instead.
     */
    public PopupWindowCatType(Activity activity, UtilityView catTypeUV, CatRegisterPresenter catRegisterPresenter) {
        this.catRegisterPresenter = catRegisterPresenter;
        this.activity = activity;
        this.catTypeUV = catTypeUV;
    }

    public PopupWindowCatType(Activity activity, UtilityView catTypeUV) {
        catRegisterPresenter = new CatRegisterPresenter(activity);
        this.activity = activity;
        this.catTypeUV = catTypeUV;
    }

    /**
     * If the fetch fails, is cancelled, or returns null or an empty list, nothing is shown and
     * typeList stays empty, so the next show() fetches again.
     */
    public void show() {
        //弹出类型选择窗口
        if (typeList.isEmpty()) {
            catRegisterPresenter.getHostType(new RequestListener<List<GensetIsAdd>>() {
                @Override
                public void onRequestSuccess(List<GensetIsAdd> data) {
                    if (data != null && !data.isEmpty()) {
                        typeList = data;
                        showPopListView();
                    }
                }

                @Override
                public void onRequestFailure(String msg) {

                }

                @Override
                public void onRequestCancel() {

                }
            });
        } else {
            // Reuses the window built after the first successful fetch; the list is not fetched
            // again for the life of this object.
            this.customPopWindow.showAtLocation(catTypeUV, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Starts empty and is replaced, not extended, by the first non-empty fetch; show() uses its
     * emptiness to decide whether to fetch.
     */
    private List<GensetIsAdd> typeList = new ArrayList<>();

    private void showPopListView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_recycler_view, null);
        //handle 列表
        handleListView(contentView);
        // Full width, 300dp tall and anchored at the bottom of the window holding catTypeUV, with
        // the background dimmed.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300))
                .setAnimationStyle(R.style.popup_window_animation)
                .create()
                .showAtLocation(catTypeUV, Gravity.BOTTOM, 0, 0);
    }

    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<GensetIsAdd, BaseViewHolder> adapter = new BaseQuickAdapter<GensetIsAdd, BaseViewHolder>(R.layout.adapter_popup_window_genset_info_edit) {
            @Override
            protected void convert(BaseViewHolder helper, GensetIsAdd item) {
                helper.setText(R.id.nameTV, item.getName());
                MTextView nameTV = helper.getView(R.id.nameTV);
                ImageView choiceIV = helper.getView(R.id.choiceIV);
                if (!TextUtils.isEmpty(catTypeUV.getContentText())) {
                    if (catTypeUV.getContentText().equals(item.getName())) {
                        choiceIV.setVisibility(View.VISIBLE);
                        nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
                    } else {
                        choiceIV.setVisibility(View.GONE);
                        nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.dark));
                    }
                } else {
                    choiceIV.setVisibility(View.GONE);
                    nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.dark));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setNewData(typeList);
        // The text is set before notifyDataSetChanged so that rebound rows compare against the new
        // choice. The name is read from typeList at the tapped position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            catTypeUV.setContentText(typeList.get(position).getName());
            customPopWindow.dissmiss();
            adapter.notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(typeList.get(position).getName());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null by default, in which case a tap still updates catTypeUV and closes the popup.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(String name);
    }
}
