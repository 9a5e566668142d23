/*
 * Lists the alarms for one genset in two sections, current then history, each led by a header row
 * that shows its count. refreshRealTimeInfo rebuilds the current section from the local
 * RealTimeDBHelper store. On its first call only, it also asks GensetAlarmHistoryDetailPresenter
 * for history, and the presenter's success callback rebuilds the history section. Both paths end
 * in refreshAdapter, which merges the two section lists into the list the adapter was built with.
 * Tapping a row either opens the alarm detail screen or, on a non-standard server, shows the
 * server presenter's open dialog.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.AlarmVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryDetailPresenter;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.real.RealTimeAlarmStatDetailActivity;
import com.galvedex.teslayun.view.adapter.RealTimeAlarmAdapter;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class RealTimeAlarmFragment extends BaseListFragment implements GensetAlarmHistoryDetailPresenter.IGensetAlarmHistoryDetail {

    private GensetVO gensetVO;
    private GensetAlarmHistoryDetailPresenter gensetAlarmHistoryDetailPresenter;
    private GensetServerPresenter serverPresenter;

    /**
     * Handed to RealTimeAlarmAdapter in initAdapter. It is only cleared and refilled, never
     * reassigned, so the object given to the adapter is the one that gets edited.
     */
    private List<AlarmVO> alarmAllList = new ArrayList<>();

    private List<AlarmVO> alarmCurrentList = new ArrayList<>();
    private List<AlarmVO> alarmHistoryList = new ArrayList<>();
    private RealTimeAlarmAdapter realTimeAlarmAdapter;
    /**
     * Makes sure the history request is sent once per fragment instance; after a failed request,
     * later refreshes do not retry it.
     */
    private boolean isFirst = true;

    public void setGensetVO(GensetVO gensetVO) {
        this.gensetVO = gensetVO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the genset under the GensetVO class name; this overwrites any
        // value passed earlier through setGensetVO.
        gensetVO = (GensetVO) getArguments().getSerializable(GensetVO.class.getName());
    }


    @Override
    public BaseQuickAdapter initAdapter() {
        realTimeAlarmAdapter = new RealTimeAlarmAdapter(alarmAllList);
        return realTimeAlarmAdapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        serverPresenter = new GensetServerPresenter(getActivity(), null);
        String themeStyle = UserDBHelper.getInstance().queryLoginUser().getStyleCode();
        if ("black".equals(themeStyle)) {
            recyclerView.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void refreshRealTimeInfo() {
        alarmCurrentList.clear();
        List<RealTime> realTimeOldList = RealTimeDBHelper.getInstance().queryRealTimeAlarmList();
        // Row type 0 is a section header. Example: three stored alarms give the unitpresentalarm
        // text, then :3, then the systemtiao text.
        alarmCurrentList.add(new AlarmVO(0, LanguageUtil.getLanguageContent("unitpresentalarm", "当前报警") + ":" + realTimeOldList.size() + LanguageUtil.getLanguageContent("systemtiao", "条")));
        for (RealTime realTime : realTimeOldList) {
            // Type 1 marks a current alarm; history rows use type 2.
            alarmCurrentList.add(new AlarmVO(1, realTime));
        }
        refreshAdapter();
        if (isFirst) {
            isFirst = false;
            loadHistoryAlarm(gensetVO);
        }
    }

    private void refreshAdapter() {
        // Does nothing until initAdapter has created the adapter; the next refresh then fills it.
        if (realTimeAlarmAdapter != null) {
            alarmAllList.clear();
            alarmAllList.addAll(alarmCurrentList);
            alarmAllList.addAll(alarmHistoryList);
            realTimeAlarmAdapter.notifyDataSetChanged();
        }
    }

    private void loadHistoryAlarm(GensetVO gensetVO) {
        if (gensetAlarmHistoryDetailPresenter == null) {
            gensetAlarmHistoryDetailPresenter = new GensetAlarmHistoryDetailPresenter(getActivity(), this);
        }
        gensetAlarmHistoryDetailPresenter.getAlarmHistory(gensetVO);
    }

    @Override
    public void getAlarmHistoryDetailSuccess(List<RealTime> historyAlarmList) {
        // Cleared first, so each success replaces the history section instead of appending to it.
        alarmHistoryList.clear();

        alarmHistoryList.add(new AlarmVO(0, LanguageUtil.getLanguageContent("unithistoryalarm", "历史报警") + ":" + historyAlarmList.size() + LanguageUtil.getLanguageContent("systemtiao", "条")));
        for (RealTime alarm : historyAlarmList) {
            alarmHistoryList.add(new AlarmVO(2, alarm));
        }
        refreshAdapter();
    }

    @Override
    public void getAlarmHistoryDetailFailed(String message) {
        Toaster.showLong(message);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // Header rows (type 0) do nothing on tap; any other row opens the detail screen with the
        // genset and the tapped AlarmVO.
        if (serverPresenter.isStandardServer()) {
            if (realTimeAlarmAdapter.getItem(position).getType() != 0) {
                Intent intent = new Intent(getActivity(), RealTimeAlarmStatDetailActivity.class);
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                intent.putExtra(AlarmVO.class.getName(), realTimeAlarmAdapter.getItem(position));
                startActivity(intent);
            }
        } else {
            serverPresenter.showOpenDialog("0", gensetVO.getId());
        }

    }
}
