/*
 * Lets the user rename the parameters of one data category and change their units, or restore them
 * to defaults. initViewData shows the list passed in the intent and keeps a copy of it. The save
 * button sends only the items whose name or unit differ from that copy, and the restore button
 * asks for confirmation first. Either success sets RESPONSE_REAL_TIME_EDIT and closes the screen;
 * failures only show a toast.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailEditVO;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.real.RealTimeEditPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.RealTimeDetailEditAdapter;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.List;

public class RealTimeEditInfoActivity extends BaseListActivity implements RealTimeEditPresenter.ISaveOrReductionRealTimeInfo {


    /**
     * 实时参数
     */
    private List<RealTimeDetailVO> realTimeDetailVOList;
    /**
     * Copy made by saveOriginalData in the same order as realTimeDetailVOList, so index i pairs an
     * edited item with its starting values.
     */
    private List<RealTimeDetailVO> originalRealTimeDetailVOList;
    private RealTimeEditPresenter presenter;
    private GensetVO gensetVO;

    private RealTimeDetailEditAdapter adapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new RealTimeDetailEditAdapter();
        return adapter;
    }

    @Override
    public String setTitleName() {
        String name = getIntent().getStringExtra(RealTimeDetailActivity.class.getName());
        // Example: with the fallback texts and the passed title 发电机, the result is 编辑发电机参数. A
        // missing extra puts "null" in the middle, because Java string concatenation turns null
        // into "null".
        return LanguageUtil.getLanguageContent("systemedit", "编辑") + name + LanguageUtil.getLanguageContent("systemparameter", "参数");
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Calls this class's private setTheme, which recolours the title and back icon and makes
        // the toolbar transparent.
        setTheme();
        View view = View.inflate(this, R.layout.view_real_time_edit_info_top, null);
        adapter.addHeaderView(view);

        realTimeDetailVOList = (List<RealTimeDetailVO>) getIntent().getSerializableExtra(RealTimeDetailVO.class.getName());
        adapter.setNewData(realTimeDetailVOList);
        adapter.setRealTimeDetailVOList(realTimeDetailVOList);
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        presenter = new RealTimeEditPresenter(this, this);
        // Must run after realTimeDetailVOList is read from the intent, since it copies that list.
        saveOriginalData();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();
    }

    private void setTheme() {
        titleTV.setTextColor(ContextCompat.getColor(this, R.color.gray));
        leftIV.setImageResource(R.drawable.real_btn_back);
        toolbar.setBackgroundResource(android.R.color.transparent);
    }

    @OnClick(R.id.reductionBtn)
    void clickReductionBtn() {
        new AppDialog(this).message(LanguageUtil.getLanguageContent("backintothedefaultvalues", "确定将参数名称和单位还原成默认值？"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        if (realTimeDetailVOList != null && realTimeDetailVOList.size() > 0) {
                            // Defaults are restored only for the view type of the first item, so
                            // the list is treated as a single category. An empty list sends
                            // nothing.
                            presenter.reductionRealTimeInfo(gensetVO.getId(), realTimeDetailVOList.get(0).getViewType());
                        }
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.saveBtn)
    void clickSaveBtn() {
        if (realTimeDetailVOList != null && realTimeDetailVOList.size() > 0) {
            List<RealTimeDetailEditVO> realTimeDetailEditVOList = new ArrayList<>();
            for (int i = 0; i < realTimeDetailVOList.size(); i++) {
                RealTimeDetailVO realTimeDetailVO = realTimeDetailVOList.get(i);
                // A blank name anywhere stops the whole save with a toast, even if earlier items
                // changed.
                if (!StringUtils.isBlank(realTimeDetailVO.getName())) {
                    // Each item is compared with the copy at the same index, and unchanged items
                    // are left out. Example: three rows where only row 2's unit changed produce
                    // one RealTimeDetailEditVO.
                    if (!realTimeDetailVO.getName().equals(originalRealTimeDetailVOList.get(i).getName()) ||
                            !realTimeDetailVO.getUnit().equals(originalRealTimeDetailVOList.get(i).getUnit())) {
                        RealTimeDetailEditVO realTimeDetailEditVO = new RealTimeDetailEditVO(gensetVO.getId(), realTimeDetailVO.getViewType(),
                                realTimeDetailVO.getId(), realTimeDetailVO.getName(), realTimeDetailVO.getUnit());
                        realTimeDetailEditVOList.add(realTimeDetailEditVO);
                    }
                } else {
                    Toaster.showLong(LanguageUtil.getLanguageContent("parameternamerequired", "参数名称必填"));
                    return;
                }
            }
            // If nothing changed, the list sent is empty.
            presenter.saveRealTimeInfo(realTimeDetailEditVOList);
        }
    }

    private void saveOriginalData() {
        originalRealTimeDetailVOList = new ArrayList<>();
        for (RealTimeDetailVO vo : realTimeDetailVOList) {
            // Copies the fields into new objects instead of keeping references, so setters called
            // on the displayed items leave the copy unchanged.
            RealTimeDetailVO realTimeDetailVO = new RealTimeDetailVO(vo.getId(), vo.getViewType(),
                    vo.getDataValue(), vo.getName(), vo.getValue(), vo.getUrl());
            // unit is not a constructor argument, so it is copied separately.
            realTimeDetailVO.setUnit(vo.getUnit());
            originalRealTimeDetailVOList.add(realTimeDetailVO);
        }
    }

    @Override
    public void saveRealTimeInfoSuccess() {
        // RESPONSE_REAL_TIME_EDIT makes RealTimeDetailActivity reload the parameter types.
        setResult(ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT);
        finish();
    }

    @Override
    public void saveRealTimeInfoFailed(String mesg) {
        Toaster.showLong(mesg);
    }

    @Override
    public void reductionRealTimeInfoSuccess() {
        // Restoring defaults returns the same result code as a save, so the caller reloads the
        // types in both cases.
        setResult(ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT);
        finish();
    }

    @Override
    public void reductionRealTimeInfoFailed(String mesg) {
        Toaster.showLong(mesg);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_edit_info;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }
}
