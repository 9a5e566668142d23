/*
 * Shows a searchable list of unit groups handed over by the caller and opens the monitor screen
 * for a tapped group. initAdapter reads the logged-in user ID and the full group list from the
 * launching Intent and builds the row adapter. initViewData subscribes to debounced text changes,
 * which either restore the full list or call searchData to filter it by name. onClickItem marks
 * whether the current user created the group, forwards it with the stored MERGE_TYPE to
 * MergeMonitorActivity and closes this screen. Row binding, filtering and clicks all rely on
 * userID and listData having been set in initAdapter.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 并机搜索
 */
public class MergeSearchActivity extends BaseListActivity {


    @BindView(R.id.searchLL)
    LinearLayout searchLL;
    @BindView(R.id.searchET)
    MEditText searchET;
    @BindView(R.id.clearIV)
    ImageView clearIV;
    /**
     * Shared by the text-change subscription and searchData, which both swap the shown rows
     * through replaceData.
     */
    BaseQuickAdapter<UnitGroupVO, BaseViewHolder> adapter;
    /**
     * MERGE_TYPE from the launching Intent, default 0; it is only passed on to
     * MergeMonitorActivity.
     */
    private int type;
    /**
     * Full list from the caller; it is not modified here and is what an empty query restores.
     */
    private List<UnitGroupVO> listData = new ArrayList<>();
    /**
     * Reused result buffer, cleared and refilled on every search.
     */
    private List<UnitGroupVO> searchData = new ArrayList<>();
    /**
     * Compared with each group's createId to tell own groups from shared ones.
     */
    private Long userID;


    @Override
    public String getTitleLanguageKey() {
        return "";
    }

    @Override
    public String setTitleName() {
        return "并机搜索";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        userID = UserDBHelper.getInstance().queryLoginUser().getId();
        // Replaces the initial empty list with the list the caller put under the UnitGroupVO class
        // name key.
        listData = (List<UnitGroupVO>) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        adapter = new BaseQuickAdapter<UnitGroupVO, BaseViewHolder>(R.layout.adapter_merge_manager) {
            @Override
            protected void convert(BaseViewHolder holder, UnitGroupVO unitGroupVO) {
                ImageView iconIV = holder.getView(R.id.iconIV);
                GlideUtil.loadServerImage(mContext, unitGroupVO.getImageUrl(), iconIV, R.drawable.jz_d);
                holder.setText(R.id.nameTV, unitGroupVO.getName());
                // Unit count is the number of comma-separated IDs, e.g. "3,7,9" gives "3台机组".
                holder.setText(R.id.catNumberTV,unitGroupVO.getUnitIds().split(",").length+"台机组");
                // Own groups show "由我 创建"; others show the sharing user's name.
                if(userID.equals(unitGroupVO.getCreateId())){
                    holder.setText(R.id.addressTV, "由我 创建");
                }else {
                    holder.setText(R.id.addressTV, unitGroupVO.getUserName() + " 分享");
                }
                // Each status label joins localized text with a coloured count through
                // Html.fromHtml, e.g. "报警(5)" with the 5 in red.
                holder.setText(R.id.alarmTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitalarm","报警")+"(<font color='#FF0000'>" + unitGroupVO.getAlarmCount() + "</font>)"));
                holder.setText(R.id.runTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitrun","运行")+"(<font color='#00FF00'>" + unitGroupVO.getRunCount() + "</font>)"));
                holder.setText(R.id.stopTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitstop","停机")+"(<font color='#DC0000'>" + unitGroupVO.getStopCount() + "</font>)"));
                holder.setText(R.id.offlineTV, Html.fromHtml(LanguageUtil.getLanguageContent("hostoffline","离线")+"(<font color='#b4bcc2'>" + unitGroupVO.getOffCount() + "</font>)"));
            }
        };
        return adapter;

    }

    @OnClick(R.id.clearIV)
    void clickClearIV() {
        searchET.setText("");
        clearIV.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancelBtn)
    void clickCancelBtn() {
        finish();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        // Back arrow and title are hidden so the search bar takes the toolbar's place.
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // Only text left unchanged for 500 ms is handled; observeOn brings the result back to the
        // main thread because debounce emits on a background scheduler and the views below must be
        // touched on the main thread.
        RxTextView.textChanges(searchET)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(charSequence -> {
                    // An empty query restores the full list and hides both the clear icon and the
                    // no-data view.
                    if (TextUtils.isEmpty(charSequence)) {
                        clearIV.setVisibility(View.GONE);
                        noDataTV.setVisibility(View.GONE);
                        adapter.replaceData(listData);
                    } else {
                        clearIV.setVisibility(View.VISIBLE);
                        searchData(charSequence);
                    }
                });
    }

    /**
     * 搜索
     */
    private void searchData(String charSequence) {
        // Cleared first so matches from the previous query do not pile up.
        searchData.clear();
        for (UnitGroupVO groupVO : listData) {
            // Case-sensitive substring match, e.g. "Gen" matches "Gen-01" but not "gen-01".
            if (groupVO.getName().contains(charSequence)) {
                searchData.add(groupVO);
            }
        }
        //判断是否显示设备数据为空布局
        if (searchData.isEmpty()) {
            noDataTV.setVisibility(View.VISIBLE);
        } else {
            noDataTV.setVisibility(View.GONE);
        }
        adapter.replaceData(searchData);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the clicked one, so the item is read from it rather than from
        // listData.
        UnitGroupVO item = (UnitGroupVO) adapter.getItem(position);
        // myFound is set as the string "true" or "false" on the item before it is forwarded.
        if(userID.equals(item.getCreateId())){
            item.setMyFound("true");
        }else {
            item.setMyFound("false");
        }
        Intent intent = new Intent(MergeSearchActivity.this, MergeMonitorActivity.class);
        intent.putExtra("MERGE_TYPE", type);
        intent.putExtra(UnitGroupVO.class.getName(), item);
        startActivity(intent);
        // Closing the search screen means going back from the monitor screen skips it.
        finish();
    }
}
