/*
 * Drop-down list of companies in which one row is highlighted as the current choice, and tapping a
 * row makes that row the new choice. The caller supplies the list with setStringData and the
 * highlighted row with setCheckIndex before the content is built, because initPopupContent hands
 * that list straight to a new adapter. Each row shows the cloud name, the unit count with a
 * localized word after it, and the company name. A tap updates checkIndex, redraws every row so
 * only the new one is blue, tells the listener the position and company, and closes the list when
 * the popup is set to dismiss on its own.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.List;

/**
 * GenSet - 切换
 */
public class PopupGenset extends PartShadowPopupView {

    RecyclerView recyclerView;
    protected int bindItemLayoutId;

    private BaseQuickAdapter<Company, BaseViewHolder> adapter;
    /**
     * Adapter position drawn in blue; every other row uses black and gray. A value outside the
     * list highlights no row.
     */
    private int checkIndex;
    private OnSelectListener selectListener;
    private List<Company> companyList;

    public PopupGenset(Context context) {
        super(context);
    }

    /**
     * 绑定 item layout
     */
    public PopupGenset bindItemLayout(int layoutId) {
        this.bindItemLayoutId = layoutId;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list given to setStringData is handed to the adapter here, so that call has to come
        // before the content is built.
        adapter=new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.popup_item_genset,companyList) {
            @Override
            protected void convert(BaseViewHolder holder, Company item) {
                holder.setText(R.id.contentTV,item.displayCloudName());
                // The unit count is followed directly by the localized word for units, with no
                // space between them.
                holder.setText(R.id.numberTV,item.getUnitCount()+LanguageUtil.getLanguageContent("unitset","台"));
                if (!StringUtils.isEmpty(item.displayCompanyName())){
                    holder.setGone(R.id.companyTV,true);
                }else {
                    holder.setGone(R.id.companyTV,false);
                }
                holder.setText(R.id.companyTV,item.displayCompanyName());

                // Row colour depends on checkIndex, so a changed index needs a full redraw to
                // reset the previously highlighted row.
                if(holder.getAdapterPosition()==checkIndex){
                    holder.setTextColor(R.id.contentTV,mContext.getResources().getColor(R.color.blue_text));
                    holder.setTextColor(R.id.numberTV,mContext.getResources().getColor(R.color.blue_text));
                    holder.setTextColor(R.id.companyTV,mContext.getResources().getColor(R.color.blue_text));
                }else{
                    holder.setTextColor(R.id.contentTV,mContext.getResources().getColor(R.color.black));
                    holder.setTextColor(R.id.numberTV,mContext.getResources().getColor(R.color.black));
                    holder.setTextColor(R.id.companyTV,mContext.getResources().getColor(R.color.text_gray));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds every row, turning the old choice black again
                // before the listener hears of the new one.
                checkIndex=position;
                PopupGenset.this.adapter.notifyDataSetChanged();
                if (selectListener!=null){
                    selectListener.onSelect(position,PopupGenset.this.adapter.getData().get(position));
                }
                // The list closes only when the popup was built with auto-dismiss on; otherwise it
                // stays open showing the new highlight.
                if (popupInfo.autoDismiss){
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public PopupGenset setCheckIndex(int index){
        this.checkIndex=index;
        return this;
    }

    public PopupGenset setStringData(List<Company> companyList) {
        this.companyList=companyList;
        return this;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at three quarters of the screen, e.g. a 1600-pixel screen gives 1200, so
        // a long list scrolls inside that space.
        return (int)(ScreenUtils.getScreenHeight()*0.75);
    }

    public interface OnSelectListener {
        void onSelect(int position, Company company);
    }

    public PopupGenset setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recycler_view;
    }
}
