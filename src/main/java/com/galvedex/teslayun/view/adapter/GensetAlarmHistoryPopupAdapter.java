/*
 * Lists RealTime records inside the alarm-history popup, one row each with the record's name and
 * its live-time text, both set as given with no formatting.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;

/**
 * 机组报警历史弹出窗
 */
public class GensetAlarmHistoryPopupAdapter extends BaseQuickAdapter<RealTime, BaseViewHolder> {

    public GensetAlarmHistoryPopupAdapter() {
        super(R.layout.adapter_genset_alarm_history_popup);
    }


    @Override
    protected void convert(BaseViewHolder helper, RealTime item) {
        helper.setText(R.id.infoTV,item.getName());
        helper.setText(R.id.timeTV,item.getLiveTime());
    }
}
