/*
 * Chart marker for one history series: the highlighted entry carries a history record whose code
 * id is looked up in the local real-time table for its display name and unit. It then lists the
 * record's time and, when that lookup finds a row, a name:value+unit line. A position set from
 * outside is kept and passed to the adapter on every refresh.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.RealTimeHistoryVO;
import com.galvedex.teslayun.view.adapter.RealTimeAlarmStatDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlarmHistoryMarkerView extends MarkerView {

    /**
     * Defaults to 0 and stays at the last value set until setPosition is called again; only read
     * in refreshContent.
     */
    private int position = 0;
    private RealTimeAlarmStatDetailAdapter adapter;

    public AlarmHistoryMarkerView(Context context) {
        super(context, R.layout.view_alarm_detail_stat_marker_view);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new RealTimeAlarmStatDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        RealTimeHistoryVO realTimeHistoryVO = (RealTimeHistoryVO) e.getData();
        // A database lookup runs on every refresh, that is, each time a new point is highlighted.
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueTypeById(realTimeHistoryVO.getControCodeId());
        List<String> data = new ArrayList<>();
        data.add(realTimeHistoryVO.getLiveTime());
        // When no row matches the id, the marker shows only the time line.
        if(realTime!=null) {
            // The raw live value is appended unformatted, followed directly by the unit.
            data.add(realTime.getViewName() + ":" + realTimeHistoryVO.getLiveValue() + realTime.getUnitValue());
        }
        // The position is given to the adapter before the new data, so the rows are bound with it.
        adapter.setPosition(position);
        adapter.setNewData(data);
        // Super measures and lays out the marker after the rows are set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
