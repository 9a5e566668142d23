/*
 * A popup listing a genset's alarm history records. The constructor sets up the list and adapter,
 * adds a header showing unit name, alarm date and alarm count, then asks
 * GensetAlarmHistoryDetailPresenter to load the records. On success the adapter's items are
 * replaced; on failure a toast shows the message. The popup's height is two-thirds of the screen.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryDetailPresenter;
import com.galvedex.teslayun.view.adapter.GensetAlarmHistoryPopupAdapter;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.List;

public class PopupWindowGensetAlarmHistory extends BasePopupWindow implements GensetAlarmHistoryDetailPresenter.IGensetAlarmHistoryDetail {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTV)
    MTextView noDataTV;
    private GensetAlarmHistoryPopupAdapter popupAdapter;

    public PopupWindowGensetAlarmHistory(Context context, GensetVO gensetVO) {
        super(context);
        popupAdapter = new GensetAlarmHistoryPopupAdapter();
        // recyclerView is used here, so it must already be bound when super(context) returns.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(popupAdapter);
        //Head
        View headView = View.inflate(context, R.layout.view_genset_alarm_history_popup, null);
        // The holder binds fields from the header view itself, not from the popup's content view.
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(headView);
        headerViewHolder.nameTV.setText(gensetVO.getUnitName());
        headerViewHolder.dateTV.setText(gensetVO.getAlarmDate());
        headerViewHolder.countTV.setText(String.valueOf(gensetVO.getAlarmCount()));
        // The header is added before the request, so it shows while the records load.
        popupAdapter.addHeaderView(headView);
        GensetAlarmHistoryDetailPresenter historyDetailPresenter = new GensetAlarmHistoryDetailPresenter(context, this);
        historyDetailPresenter.getAlarmHistory(gensetVO);
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_genset_alarm_history;
    }

    @Override
    public int getHeight() {
        // Integer arithmetic: a screen height of 1920 gives 1920 * 2 / 3 = 1280; the
        // multiplication comes first so the result does not truncate to zero early.
        return ScreenUtils.getScreenHeight() * 2 / 3;
    }

    @Override
    public void getAlarmHistoryDetailSuccess(List<RealTime> realTimes) {
        // Replaces any earlier item list with the records received.
        popupAdapter.setNewData(realTimes);
    }

    @Override
    public void getAlarmHistoryDetailFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    static class HeaderViewHolder {
        @BindView(R.id.nameTV)
        MTextView nameTV;
        @BindView(R.id.dateTV)
        MTextView dateTV;
        @BindView(R.id.countTV)
        MTextView countTV;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
