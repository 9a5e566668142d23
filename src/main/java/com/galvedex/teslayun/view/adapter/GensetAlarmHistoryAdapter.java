/*
 * Binds GensetVO units into alarm-history rows with name, alarm date and count; a row with at
 * least one alarm opens a PopupWindowGensetAlarmHistory for that unit when tapped.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.view.popup.PopupWindowGensetAlarmHistory;

/**
 * 机组报警列表
 */
public class GensetAlarmHistoryAdapter extends BaseQuickAdapter<GensetVO, BaseViewHolder> {

    public GensetAlarmHistoryAdapter() {
        super(R.layout.adapter_genset_alarm_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        helper.setText(R.id.nameTV,item.getUnitName());
        helper.setText(R.id.dateTV,item.getAlarmDate());
        // Converted to text because an int passed to setText is taken as a string resource id.
        helper.setText(R.id.numTV,String.valueOf(item.getAlarmCount()));
        // A recycled view that once had alarms would keep its old listener, which
        // captures that earlier item, so the listener is cleared otherwise.
        if(item.getAlarmCount()>0){
            helper.getView(R.id.rootLL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap from the item captured at bind time and is
                    // shown anchored to the tapped row.
                    PopupWindowGensetAlarmHistory historyPopup = new PopupWindowGensetAlarmHistory(mContext,item);
                    historyPopup.show(view);
                }
            });
        } else {
            helper.getView(R.id.rootLL).setOnClickListener(null);
        }

    }
}
