/*
 * Lets the user choose which real-time parameters of one genset are shown and saves the hidden
 * ones through RealTimeSettingPresenter. initViewData loads every parameter and the visible ones
 * from RealTimeDBHelper, and their sizes seed checkedAllCount and the select-all flag. Item taps
 * and the select-all toggle flip isHidden on the same RealTime objects the adapter draws, and they
 * keep the count and icon in step. Save joins the hidden ids into a comma list, and the presenter
 * answers through the success or failure callback.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.real.RealTimeSettingPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.RealTimeSettingAdapter;

import java.util.List;

/**
 * 可显参数设置
 */
public class RealTimeSettingListActivity extends BaseListActivity implements RealTimeSettingPresenter.IRealTimeSetting {

    /**
     * Created in initAdapter and filled in initViewData, so initAdapter must run before
     * initViewData.
     */
    private RealTimeSettingAdapter adapter;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * The same list object is given to the adapter, so isHidden edits here appear after
     * notifyDataSetChanged, and save reads these "Y"/"N" values.
     */
    private List<RealTime> realTimeList;
    private RealTimeSettingPresenter presenter;

    private GensetVO gensetVO;
    private String viewType;
    private boolean isAllChecked;//是否全选
    /**
     * Number of parameters currently not hidden; it is compared with realTimeList size to decide
     * the select-all state.
     */
    private int checkedAllCount;

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_setting_list;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new RealTimeSettingAdapter();
        return adapter;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public String setTitleName() {
        String productModelName = getIntent().getStringExtra(RealTimeDetailActivity.class.getName());
        return productModelName + LanguageUtil.getLanguageContent("visibleparameter", "可显参数设置");
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setTheme();
        // Both extras must be read before the queries below, which take them as filters.
        viewType = getIntent().getStringExtra("real_time_setting_type");
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        //查询所有实时参数
        realTimeList = RealTimeDBHelper.getInstance().queryRealTimeTypeListAll(viewType, gensetVO);

        adapter.setNewData(realTimeList);
        List<RealTime> realTimes = RealTimeDBHelper.getInstance().queryRealTimeTypeList(viewType, gensetVO);
        //根据可显参数数量确定是否全选
        if (realTimes != null) {
            // Example: 12 parameters with 12 visible sets all checked with count 12, while 12 with
            // 9 visible leaves it unchecked with count 9. An empty full list is never all checked,
            // and a null visible list leaves the flag false and the count 0.
            isAllChecked = realTimeList != null && realTimeList.size() > 0 && realTimeList.size() == realTimes.size();
            checkedAllCount = realTimes.size();
        }
        showAllCheckedUI();
    }

    /**
     * ic_qx marks the all-selected state and ic_wx the not-all state.
     */
    private void showAllCheckedUI() {
        if (isAllChecked) {
            imageView.setImageResource(R.drawable.ic_qx);
        } else {
            imageView.setImageResource(R.drawable.ic_wx);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .init();
    }

    private void setTheme() {
        titleTV.setTextColor(ContextCompat.getColor(this, R.color.gray));
        leftIV.setImageResource(R.drawable.real_btn_back);
        toolbar.setBackgroundResource(android.R.color.transparent);
    }

    @OnClick(R.id.allChoiceLL)
    void clickAllChoiceLL() {
        // The flag flips first, and the loop then applies the new flag to every item.
        if (isAllChecked) {
            isAllChecked = false;
            imageView.setImageResource(R.drawable.ic_wx);
        } else {
            isAllChecked = true;
            imageView.setImageResource(R.drawable.ic_qx);
        }
        if (realTimeList != null && realTimeList.size() > 0) {
            for (RealTime realTime : realTimeList) {
                if (isAllChecked) {//全选-不隐藏
                    realTime.setIsHidden("N");
                } else {//未选择-要隐藏
                    realTime.setIsHidden("Y");
                }
            }
            // The count resets to the full size or to 0 so later item taps adjust from a
            // consistent baseline. On an empty list only the icon changes.
            checkedAllCount = isAllChecked ? realTimeList.size() : 0;
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.exitBtn)
    void clickCancelBtn() {
        finish();
    }

    @OnClick(R.id.saveBtn)
    void clickSaveBtn() {
        // Created on the first save and reused for later saves.
        if (presenter == null) {
            presenter = new RealTimeSettingPresenter(this, this);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (realTimeList != null && realTimeList.size() > 0) {
            for (RealTime realTime : realTimeList) {
                // Only items marked "Y" are collected; any other value, null included, counts as
                // shown.
                if ("Y".equals(realTime.getIsHidden())) {//隐藏ids
                    stringBuilder.append(realTime.getId());
                    stringBuilder.append(",");
                }
            }
        }
        String hiddenIds = stringBuilder.toString();
        // Drops the trailing comma: ids 3 and 7 give "3,7," then "3,7". When nothing is hidden an
        // empty string is sent.
        if (hiddenIds.length() > 0) {
            hiddenIds = hiddenIds.substring(0, hiddenIds.length() - 1);
        }
        //更新
        presenter.settingRealTimeHidden(gensetVO.getId(), hiddenIds, viewType);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // position indexes realTimeList directly, which works because the adapter holds this same
        // list.
        RealTime realTime = realTimeList.get(position);
        if (realTime != null) {
            // Any value other than "Y", null included, becomes hidden and lowers the count.
            if (!"Y".equals(realTime.getIsHidden())) {//隐藏
                realTime.setIsHidden("Y");
                checkedAllCount -= 1;
            } else {//显示
                realTime.setIsHidden("N");
                checkedAllCount += 1;
            }
            adapter.notifyDataSetChanged();
            // Example: 10 items with count 9, and tapping the hidden one raises the count to 10,
            // so select-all turns on.
            isAllChecked = realTimeList.size() == checkedAllCount;
            showAllCheckedUI();
        }
    }

    @Override
    public void settingRealTimeHiddenSuccess() {
        // Result code RESPONSE_REAL_TIME_EDIT tells the caller the visible parameters changed; set before finish so
        // it is delivered.
        setResult(ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT);
        finish();
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
    }

    @Override
    public void settingRealTimeHiddenFailed(String msg) {
        // The screen stays open on failure, so the user can save again.
        Toaster.showLong(msg);
    }
}
