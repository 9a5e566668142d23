/*
 * Binds GensetVO units into list rows showing run time, start count, picture, alarm count and a
 * red dot when alarms exist, with the current search text highlighted in red inside the unit name.
 * The search text is set by the host through setSearch and is only read during binding, so rows
 * must be re-bound after it changes. Tapping the alarm count opens RealTimeInfoActivity for that
 * unit in alarm mode.
 */
package com.galvedex.teslayun.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.TypeValueConstant;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;

/**
 * 机组列表
 */
public class GensetAdapter extends BaseQuickAdapter<GensetVO, BaseViewHolder> {

    /**
     * convert passes this field as stored, while getSearch maps a null value to an empty string.
     */
    private String search = "";

    public GensetAdapter() {
        super(R.layout.adapter_genset_info);
    }

    public String getSearch() {
        return search == null ? "" : search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        ImageView iconIV = helper.getView(R.id.iconIV);
        ImageView redPointIV = helper.getView(R.id.redPointIV);
        helper.setText(R.id.runTimeMT, LanguageUtil.getLanguageContent("runningtime") + "：" + item.getRunTime());
        helper.setText(R.id.openCountMT, LanguageUtil.getLanguageContent("unitcumulativenumberofstarts") + "：" + item.getOpenCount());
        helper.setText(R.id.nameTV, Utils.findSearch(Color.RED, item.getUnitName(), search));
        if (item.getAlarmCount() == 0) {
            helper.setVisible(R.id.alarmCountTV, false);
        } else {
            helper.setVisible(R.id.alarmCountTV, true);
        }
        // The count is wrapped in full-width parentheses, e.g. 3 alarms show as （3）.
        helper.setText(R.id.alarmCountTV, "（" + item.getAlarmCount() + "）");
        GlideUtil.loadServerImage(mContext, item.getUnitPicture(), iconIV, R.drawable.jz_d);
        if (item.getAlarmCount() > 0) {
            redPointIV.setVisibility(View.VISIBLE);
        } else {
            redPointIV.setVisibility(View.GONE);
        }
        // Set again on every bind so a recycled row always opens the unit it currently shows.
        helper.getView(R.id.alarmCountTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RealTimeInfoActivity.class);
                intent.putExtra(GensetVO.class.getName(), item);
                intent.putExtra("adapter_real_time", TypeValueConstant.ADAPTER_REAL_TIME_ALARM);
                mContext.startActivity(intent);
            }
        });
    }
}
