/*
 * Builds a centered list of companies, 80% of the screen width and at most 60% of its height, in
 * the shared recycler layout with its search bar hidden. initPopupContent sets up a list adapter
 * over companyList. A tap dismisses the popup and reports the position with its Company.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业：添加机组前先选择机组所属的企业
 */
public class PopupAddGenset extends CenterPopupView {

    RecyclerView recyclerView;

    /**
     * Starts empty and is replaced only by a non-null list from setStringData. The adapter
     * captures the list held when the content is built, so setStringData belongs before showing.
     */
    private List<Company> companyList = new ArrayList<>();
    private OnSelectListener selectListener;

    public PopupAddGenset(Context context) {
        super(context);
    }

    public PopupAddGenset setStringData(List<Company> companyList) {
        if (companyList != null) {
            this.companyList = companyList;
        }
        return this;
    }

    public PopupAddGenset setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // popup_recycler_view also holds a search area, which this popup does not use.
        findViewById(R.id.searchFL).setVisibility(GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<Company, BaseViewHolder> adapter = new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.popup_item_genset, companyList) {
            @Override
            protected void convert(BaseViewHolder holder, Company item) {
                holder.setText(R.id.contentTV, item.displayCloudName());
                // numberTV is cleared on every bind, because RecyclerView reuses rows that may
                // still hold earlier text.
                holder.setText(R.id.numberTV, "");
                holder.setGone(R.id.companyTV, !StringUtils.isEmpty(item.displayCompanyName()));
                holder.setText(R.id.companyTV, item.displayCompanyName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes first so the screen the listener opens is not covered by it.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, companyList.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getPopupWidth() {
        // Example: a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected int getMaxHeight() {
        // Example: a 1920 px tall screen caps the popup at 1152 px.
        return (int) (ScreenUtils.getScreenHeight() * 0.6);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recycler_view;
    }

    public interface OnSelectListener {
        void onSelect(int position, Company company);
    }
}
