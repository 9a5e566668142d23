/*
 * Renders a list of RealTime parameters as selectable tabs, with the chosen one highlighted. The
 * caller marks a choice through setChoiceRealTime. On each bind, a row counts as chosen when its
 * view type equals the chosen item's view type. Chosen rows hide their right divider and get a
 * highlighted background and blue text, while other rows keep the divider and get muted colours;
 * both looks depend on the login user's style code.
 */
package com.galvedex.teslayun.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;

public class RealTimeAlarmChoiceParmAdapter extends BaseQuickAdapter<RealTime, BaseViewHolder> {

    /**
     * Read once at construction; every bind asks it for the style code.
     */
    private User user;
    /**
     * A null value means no row is chosen, so every row is drawn unselected.
     */
    private RealTime choiceRealTime;

    /**
     * Only stores the reference and does not refresh the list, so rows that are already bound keep
     * their look until they are bound again.
     */
    public void setChoiceRealTime(RealTime choiceRealTime) {
        this.choiceRealTime = choiceRealTime;
    }

    public RealTimeAlarmChoiceParmAdapter() {
        super(R.layout.adapter_real_time_alarm_choice_parm);
        user = UserDBHelper.getInstance().queryLoginUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTime item) {
        boolean isChoice = false;
        if (choiceRealTime != null) {
            // Matching compares view types, not identity, so every item that shares the chosen
            // view type is highlighted. The chosen item's view type must be non-null, because
            // equals is called on it.
            isChoice = choiceRealTime.getViewType().equals(item.getViewType());
        }
        TextView parmTV = helper.getView(R.id.parmTV);
        parmTV.setText(item.getViewName());
        View rootLayout = helper.getView(R.id.rootLayout);
        View rightLineView = helper.getView(R.id.rightLineView);
        // In both themes the chosen row drops its right divider so that it joins the area beside
        // it, while other rows keep the divider visible.
        if (isChoice) {
            rightLineView.setVisibility(View.GONE);
            if ("black".equals(user.getStyleCode())) {
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
            } else {
                rootLayout.setBackgroundColor(Color.WHITE);
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
            }
        } else {
            rightLineView.setVisibility(View.VISIBLE);
            if ("black".equals(user.getStyleCode())) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_alpha_160));
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_light));
            } else {
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                parmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark_dark));
            }
        }
        // Divider colours change only in the black theme; other themes keep the colours from the
        // layout.
        if ("black".equals(user.getStyleCode())) {
            helper.getView(R.id.bottomLineView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light_alpha_50));
            rightLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light_alpha_50));
        }
    }

}
