/*
 * Shows the hours 0 to 24 as a five-column grid of 25 cells and lets the user pick a start hour
 * and an end hour. startTime and endTime hold the picked hours, and -1 means a bound is not picked
 * yet. onItemClick moves them through a cycle of pick start, pick end, start again, then redraws
 * every cell. The adapter's convert paints each cell from those two fields. Callers read the
 * result through getStartTime and getEndTime, and OnSelectListener is told once a full range is
 * picked.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryTimeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Holds 0 to 24 in order, so a cell's adapter position equals the hour it shows; convert
     * relies on this when it compares positions with startTime and endTime.
     */
    private List<Integer> listData = new ArrayList<>();
    BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    /**
     * Selected hours, where -1 marks a bound not picked yet. initViewData replaces endTime with
     * the current hour plus one.
     */
    public int startTime = 0;
    public int endTime = 24;


    /**
     * Called only when a click completes a range, not on the first pick and not when a selection
     * is cleared.
     */
    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int viewResID() {
        return R.layout.history_time_recycler_view;
    }

    public interface OnSelectListener {
        void onSelectTime();
    }

    @Override
    public void initViewData() {
        // Example: at 14:xx the preset range is 0 to 15, so cells 0 through 15 start out
        // highlighted.
        endTime = DateUtils.getHour(new Date()) + 1;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // 25 entries, 0 to 24 inclusive, fill five rows of the five-column grid.
        for (int i = 0; i < 25; i++) {
            listData.add(i);
        }

        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.view_history_time_item, listData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Integer i) {
                baseViewHolder.setText(R.id.timeTV, i.toString() + LanguageUtil.getLanguageContent("systemhour", "时"));
                TextView textTV = baseViewHolder.getView(R.id.textTV);
                TextView timeTV = baseViewHolder.getView(R.id.timeTV);
                // Three display states: no start picked, both bounds picked, or only a start
                // picked (the outer else).
                if (startTime == -1 || endTime != -1) {
                    // Inside this branch endTime is not -1 whenever startTime is set, so this test
                    // holds only when no start is picked, and every cell is then drawn plain.
                    if (startTime == -1 || endTime == -1) {
                        textTV.setVisibility(View.INVISIBLE);
                        baseViewHolder.setBackgroundColor(R.id.rootLL, Color.TRANSPARENT);
                        baseViewHolder.setTextColor(R.id.timeTV, getResources().getColor(R.color.black_alpha_200));
                    } else {
                        // Cells between the bounds, inclusive, get the range tint; the two
                        // endpoint cells are then repainted below with the blue drawable and a
                        // label.
                        if (baseViewHolder.getAdapterPosition() >= startTime && baseViewHolder.getAdapterPosition() <= endTime) {
                            baseViewHolder.setBackgroundColor(R.id.rootLL, getResources().getColor(R.color.cce_fe));
                        } else {
                            baseViewHolder.setBackgroundColor(R.id.rootLL, Color.TRANSPARENT);
                        }
                        if (baseViewHolder.getAdapterPosition() == startTime) {
                            baseViewHolder.setTextColor(R.id.timeTV, Color.WHITE);
                            baseViewHolder.setBackgroundRes(R.id.rootLL, R.drawable.corner_bg_blue_text);
                            textTV.setVisibility(View.VISIBLE);
                            textTV.setText(LanguageUtil.getLanguageContent("unitstarttime", "开始时间"));
                        } else if (baseViewHolder.getAdapterPosition() == endTime) {
                            baseViewHolder.setTextColor(R.id.timeTV, Color.WHITE);
                            baseViewHolder.setBackgroundRes(R.id.rootLL, R.drawable.corner_bg_blue_text);
                            textTV.setVisibility(View.VISIBLE);
                            textTV.setText(LanguageUtil.getLanguageContent("unitendtime", "结束时间"));
                        } else {
                            textTV.setVisibility(View.INVISIBLE);
                            baseViewHolder.setTextColor(R.id.timeTV, getResources().getColor(R.color.black_alpha_200));
                        }
                    }
                } else {
                    // Only a start is picked: that one cell is drawn as selected and all others
                    // are reset, because recycled holders may still carry earlier styling.
                    if (baseViewHolder.getAdapterPosition() == startTime) {
                        baseViewHolder.setBackgroundRes(R.id.rootLL, R.drawable.corner_bg_blue_text);
                        timeTV.setTextColor(Color.WHITE);
                    } else {
                        baseViewHolder.setBackgroundColor(R.id.rootLL, Color.TRANSPARENT);
                        timeTV.setTextColor(getResources().getColor(R.color.black_alpha_200));
                        textTV.setVisibility(View.INVISIBLE);
                    }
                }

            }
        };
        adapter.setNewData(listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Pads single digits: startTime 9 gives 09:00:00 and 15 gives 15:00:00.
     */
    public String getStartTime() {
        return startTime < 10 ? ("0" + startTime + ":00:00") : (startTime + ":00:00");
    }

    public String getEndTime() {
        return endTime < 10 ? ("0" + endTime + ":00:00") : (endTime + ":00:00");
    }

    /**
     * With no start, the click sets the start. With a start but no end, a click on another cell
     * completes the range, swapping if needed so the earlier hour is the start, and a click on the
     * same cell clears the start. With both set, the click begins a new selection. Example: start
     * 7, then a click on 3 gives start 3 and end 7.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (startTime == -1) {
            startTime = position;
        } else if (endTime == -1) {
            if (position != startTime) {
                if (startTime < position) {
                    endTime = position;
                } else {
                    endTime = startTime;
                    startTime = position;
                }
                if (selectListener != null) selectListener.onSelectTime();
            } else {
                startTime = -1;
            }
        } else {
            startTime = position;
            endTime = -1;
        }
        // Full redraw, because a click can change the look of every cell in the range, not just
        // the one clicked.
        adapter.notifyDataSetChanged();
    }
}
