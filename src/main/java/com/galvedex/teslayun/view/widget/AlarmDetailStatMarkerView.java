/*
 * Chart marker that, when an entry is highlighted, shows a time line followed by one name:value
 * line per series in a vertical list above the touched point. Each entry carries the whole list of
 * series as its data, and the entry's x value picks the same index inside every series' own inner
 * list.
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
import com.galvedex.teslayun.model.server.vo.genset.GensetAlarmStatVO;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.adapter.RealTimeAlarmStatDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailStatMarkerView extends MarkerView {

    private RealTimeAlarmStatDetailAdapter adapter;

    public AlarmDetailStatMarkerView(Context context) {
        super(context, R.layout.view_alarm_detail_stat_marker_view);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new RealTimeAlarmStatDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an int and used as the index into every series' inner list,
        // so x 3.0 reads item 3 of each, and each inner list needs at least index+1 items.
        int index = (int) e.getX();
        List<GensetAlarmStatVO> gensetAlarmStatVOList = (List<GensetAlarmStatVO>) e.getData();
        List<String> data = new ArrayList<>();
        // The time heading is taken from the first series only, so the series list must not be
        // empty.
        data.add(gensetAlarmStatVOList.get(0).getList().get(index).getTime());
        for (GensetAlarmStatVO vo : gensetAlarmStatVOList) {
            GensetAlarmStatVO spaceAlarmStatDetailVO = vo.getList().get(index);
            // A null unit adds an empty string rather than literal text.
            data.add(vo.getName() + ":" + NumberUtil.formatDouble(spaceAlarmStatDetailVO.getValue()) + (spaceAlarmStatDetailVO.getUnitValue() == null ? "" : spaceAlarmStatDetailVO.getUnitValue()));
        }
        adapter.setNewData(data);
        // Rows are handed to the adapter before the super call, which measures and lays out the
        // marker, so its size reflects the new rows.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half width and a negative full height move the marker's top-left corner so
        // the marker sits centred on the point and wholly above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
