/*
 * Supplies the views for a scrolling marquee of statistics, each showing a count and a label, and
 * opens the genset screen when an entry is tapped. The entry's position in the data list decides
 * which status filter is passed to that screen, so the order of the statistics list matters.
 */
package com.galvedex.teslayun.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.StatisticsVO;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<StatisticsVO> {


    private Context mContext;
    public MarqueeViewAdapter(List<StatisticsVO> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated without a parent, so layout params declared on the XML root are not applied by
        // this call.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_marquee, null);
    }

    @Override
    public void onBindView(View parent, View convertView, final int position) {
        final StatisticsVO bean = mDatas.get(position);
        TextView runTV = convertView.findViewById(R.id.runTV);
        TextView stateTV = convertView.findViewById(R.id.stateTV);
        // Concatenating with an empty string turns the count into text for the label.
        runTV.setText(bean.getCount() + "");
        stateTV.setText(bean.getText());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, GensetActivity.class);
                // Position maps to the "genset_status" extra: 0 gives "0", 1 gives "2", 2 gives
                // "1", 3 gives "-1". For example, tapping the second entry opens the screen with
                // "2". Any later position adds no extra and starts the screen unfiltered.
                switch (position) {
                    case 0:
                        intent.putExtra("genset_status", "0");
                        break;
                    case 1:
                        intent.putExtra("genset_status", "2");
                        break;
                    case 2:
                        intent.putExtra("genset_status", "1");
                        break;
                    case 3:
                        intent.putExtra("genset_status", "-1");
                        break;
                    default:
                        break;
                }
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
