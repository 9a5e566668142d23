/*
 * Renders menu labels as a list and highlights the one whose adapter position equals
 * choicePosition. The highlight and the plain frame each have their own drawable and text colour
 * for the "black" theme and for other themes. The theme is taken from the login user once, at
 * construction.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;

public class RealTimeMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String themeStyle;

    /**
     * Defaults to 0, so the first row is highlighted until setChoicePosition is called.
     */
    private int choicePosition;

    public RealTimeMenuAdapter() {
        super(R.layout.adapter_real_time_menu);
        themeStyle = UserDBHelper.getInstance().queryLoginUser().getStyleCode();
    }

    /**
     * Does not refresh the list; rows show the new choice only when they are bound again.
     */
    public void setChoicePosition(int choicePosition) {
        this.choicePosition = choicePosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView nameTV = helper.getView(R.id.nameTV);
        nameTV.setText(item);
        if ("black".equals(themeStyle)) {
            // Compares against the adapter position, so the value passed to setChoicePosition must
            // count every row the adapter holds.
            if (choicePosition == helper.getAdapterPosition()) {
                nameTV.setBackgroundResource(R.drawable.corner_frame_blue_light);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
            } else {
                nameTV.setBackgroundResource(R.drawable.corner_frame_gray_dark);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
            }
        } else {
            if (choicePosition == helper.getAdapterPosition()) {
                nameTV.setBackgroundResource(R.drawable.corner_frame_blue);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
            } else {
                nameTV.setBackgroundResource(R.drawable.corner_frame_gray);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
            }
        }
    }

}
