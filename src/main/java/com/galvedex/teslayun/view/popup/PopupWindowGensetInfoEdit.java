/*
 * Bottom sheet that lets the user pick one option for a genset detail entry from a list. The
 * constructor only stores the option list, the detail being edited and a callback. onCreate finds
 * the views and calls initData, which fills the RecyclerView. When there are more than 10 options,
 * initData also shows a search field whose debounced text filters the list. Tapping a row closes
 * the sheet, writes the option's name and code into the caller's detail object, and hands the
 * option to the callback; the same option-count threshold sizes the sheet in getPopupHeight.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetSelectTypeVO;
import com.galvedex.teslayun.presenter.genset.GensetControllerPresenter;
import com.galvedex.teslayun.view.adapter.PopupWindowGensetInfoEditAdapter;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class PopupWindowGensetInfoEdit extends BottomPopupView {

    RecyclerView recyclerView;
    FrameLayout searchFL;
    MEditText searchET2;
    ImageView clearIV2;

    private PopupWindowGensetInfoEditAdapter adapter;
    private GensetControllerPresenter gensetControllerPresenter;

    /**
     * Full option list; search results are built from it, and an empty query restores it.
     */
    private List<GensetSelectTypeVO> gensetSelectTypeVOList;
    private GensetDetailVO gensetDetailVO;
    private List<GensetDetailVO> gensetDetailVOList;

    private boolean isController;
    /**
     * Reused buffer for filtered results: searchData clears and refills it on every query.
     */
    private List<GensetSelectTypeVO> searchTypeVO = new ArrayList<>();
    private INotifyData iNotifyData;

    public PopupWindowGensetInfoEdit(Context context, boolean isController,
                                     List<GensetSelectTypeVO> gensetSelectTypeVOList, GensetDetailVO gensetDetailVO,
                                     List<GensetDetailVO> gensetDetailVOList, INotifyData iNotifyData) {
        super(context);
        this.gensetSelectTypeVOList = gensetSelectTypeVOList;
        this.gensetDetailVO = gensetDetailVO;
        this.gensetDetailVOList = gensetDetailVOList;
        this.iNotifyData = iNotifyData;
        this.isController = isController;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be looked up before initData, which reads searchFL and recyclerView.
        recyclerView = findViewById(R.id.recyclerView);
        searchFL = findViewById(R.id.searchFL);
        searchET2 = findViewById(R.id.searchET2);
        clearIV2 = findViewById(R.id.clearIV2);
        searchET2.clearFocus();
        initData();
        clearIV2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text lets the debounced listener hide this icon and restore the
                // full list about 500 ms later.
                searchET2.setText("");
            }
        });
    }

    public void initData() {
        // More than 10 options, for example 11, shows the search row and subscribes to its text;
        // at 10 or fewer the row is hidden and no subscription is made.
        if (gensetSelectTypeVOList.size() > 10) {
            searchFL.setVisibility(VISIBLE);
            addTextChange();
        } else {
            searchFL.setVisibility(GONE);
        }
        adapter = new PopupWindowGensetInfoEditAdapter();
        // Gives the adapter a selection object built only from the detail's current value, wrapped
        // in a new GensetSelectTypeVO.
        adapter.setSelectTypeVO(new GensetSelectTypeVO(gensetDetailVO.getValue()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(gensetSelectTypeVOList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The item is read by position from the popup's adapter field, so during a search
                // it is the filtered row at that position, not the full list's.
                GensetSelectTypeVO gensetSelectTypeVO = PopupWindowGensetInfoEdit.this.adapter.getItem(position);
                // Mutates the caller's GensetDetailVO in place, so the caller holds the new name
                // and code even before the callback runs.
                gensetDetailVO.setValue(gensetSelectTypeVO.getName());
                gensetDetailVO.setCode(gensetSelectTypeVO.getCode());
                iNotifyData.notifyData(gensetSelectTypeVO);
                PopupWindowGensetInfoEdit.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void addTextChange() {
        // Waits until typing pauses for 500 ms, then handles the latest text on the main thread,
        // where adapter and view changes must happen.
        RxTextView.textChanges(searchET2).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString).subscribe(result -> {
            if (TextUtils.isEmpty(result)) {
                clearIV2.setVisibility(View.GONE);
                adapter.setNewData(gensetSelectTypeVOList);
            } else {
                clearIV2.setVisibility(View.VISIBLE);
                searchData(result);
            }
        });
    }

    private void searchData(String searchValue) {
        searchTypeVO.clear();
        for (GensetSelectTypeVO gensetSelectTypeVO : gensetSelectTypeVOList) {
            // Case-insensitive substring match on the name: query "KIN" becomes "kin" and keeps
            // "Perkins" but not "Cummins".
            if (gensetSelectTypeVO.getName().toLowerCase().contains(searchValue.toLowerCase())) {
                searchTypeVO.add(gensetSelectTypeVO);
            }
        }
        adapter.setNewData(searchTypeVO);
    }

    private void clearControllerInfo(GensetDetailVO gensetDetailVO) {
        if (gensetDetailVO != null) {
            if ("companyName".equals(gensetDetailVO.getProperty())) {
                gensetDetailVOList.get(1).setValue("");
                gensetDetailVOList.get(2).setValue("");
            } else if ("controlBrand".equals(gensetDetailVO.getProperty())) {
                gensetDetailVOList.get(2).setValue("");
            }
        }
    }

    @Override
    protected int getPopupHeight() {
        if (gensetSelectTypeVOList.size() > 10) {
            // With more than 10 options the sheet is 60% of the screen height, for example 1200 px
            // on a 2000 px screen; otherwise the base class decides.
            return (int) (ScreenUtils.getScreenHeight() * 0.6);
        }
        return super.getPopupHeight();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recycler_view;
    }

    public interface INotifyData {
        void notifyData(GensetSelectTypeVO gensetSelectTypeVO);
    }
}
