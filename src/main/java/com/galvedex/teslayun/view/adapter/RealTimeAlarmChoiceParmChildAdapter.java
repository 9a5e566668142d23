/*
 * Lists child RealTime parameters and shows a check mark on each one whose id appears in a
 * caller-supplied list of selected ids. Text colour and check icon depend on both the selection
 * and the login user's style code. The selection list is held by reference and read again on every
 * bind, so the caller changes the selection by editing or replacing that list and then rebinding
 * the rows.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;

import java.util.ArrayList;
import java.util.List;

public class RealTimeAlarmChoiceParmChildAdapter extends BaseQuickAdapter<RealTime, BaseViewHolder> {

    private User user;
    /**
     * Starts as an empty list so that convert works before setChoicedChildIdList is called; ids
     * are kept as strings.
     */
    private List<String> choicedChildIdList;

    public RealTimeAlarmChoiceParmChildAdapter() {
        super(R.layout.adapter_real_time_alarm_choice_parm_child);
        user = UserDBHelper.getInstance().queryLoginUser();
        choicedChildIdList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up on the next bind. A null list
     * would make the loop in convert throw.
     */
    public void setChoicedChildIdList(List<String> choicedChildIdList) {
        this.choicedChildIdList = choicedChildIdList;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTime item) {
        TextView parmTV = helper.getView(R.id.parmTV);
        parmTV.setText(item.getViewName());

        boolean isChoiced = false;
        // Linear scan on every bind. The numeric id is turned into a string before comparing, so
        // id 42 matches "42" but not "042". Entries must be non-null, since equals is called on
        // each one.
        for (String childId : choicedChildIdList) {
            if (childId.equals(String.valueOf(item.getId()))) {
                isChoiced = true;
                break;
            }
        }
        ImageView choiceIV = helper.getView(R.id.choiceIV);
        if (isChoiced) {
            choiceIV.setVisibility(View.VISIBLE);
            // Each theme uses its own check icon, so the icon resource is set on every selected
            // bind rather than left to the layout.
            if ("black".equals(user.getStyleCode())) {
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
                choiceIV.setImageResource(R.drawable.icon_gouxuan);
            } else {
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
                choiceIV.setImageResource(R.drawable.icon_gouxuan_);
            }
        } else {
            // Hiding the icon on unselected rows clears a check left by a recycled view.
            choiceIV.setVisibility(View.GONE);
            if ("black".equals(user.getStyleCode())) {
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_light));
            } else {
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark_dark));
            }
        }

        // The divider colour changes only in the black theme.
        if ("black".equals(user.getStyleCode())) {
            helper.getView(R.id.lineView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light_alpha_50));
        }
    }

}
