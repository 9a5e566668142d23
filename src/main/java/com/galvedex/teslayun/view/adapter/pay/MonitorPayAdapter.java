/*
 * Binds payable units, and one float switches every row between two modes. At a price of zero,
 * rows show a selection mark and the unit's expiry state. At any other price, the address line
 * shows that price instead and the selection mark is hidden. The selection mark's icon depends on
 * whether the item is in the public selectList. setPrice rebinds all rows because the price
 * decides each row's layout.
 */
package com.galvedex.teslayun.view.adapter.pay;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.ArrayList;

public class MonitorPayAdapter extends BaseQuickAdapter<PayManagerVO, BaseViewHolder> {
    /**
     * Zero means selection mode and any non-zero value means price mode, and one value applies to
     * every row.
     */
    private float viewPrice;
    /**
     * Rows whose item is in this list draw the selected icon, and membership is checked with
     * contains, so it depends on PayManagerVO's equals.
     */
    public ArrayList<PayManagerVO> selectList = new ArrayList<>();

    public MonitorPayAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPrice(float price){
        viewPrice = price;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayManagerVO item) {
        helper.setVisible(R.id.bottomLL, false);
        ImageView iconIV = helper.getView(R.id.iconIV);
        ImageView choiceIV = helper.getView(R.id.choiceIV);
        TextView addressTV = helper.getView(R.id.addressTV);
        if (viewPrice == 0) {
            helper.setVisible(R.id.priceTV, false);
            helper.setVisible(R.id.choiceIV, true);
            // The price text is filled in even though priceTV stays hidden in this mode.
            helper.setText(R.id.priceTV,"¥" + viewPrice);
            // An expired unit shows only a red expired label. Otherwise a non-empty expiry date is
            // shown with an expire suffix, in red when the colour flag is Y, and an empty date
            // clears the field.
            if(item.getExceedFlag().equals("Y")){
                addressTV.setText(Html.fromHtml("<font color='#FF0000'>"+ LanguageUtil.getLanguageContent("unitexpired","已到期")+"</font>  "));
            }else{
                if(!TextUtils.isEmpty(item.getExceedDate())){
                    if(item.getColorFlag().equals("Y")){
                        addressTV.setText(Html.fromHtml("<font color='#FF0000'>"+item.getExceedDate()+"</font>  "+LanguageUtil.getLanguageContent("expire","到期")));
                    }else{
                        helper.setText(R.id.addressTV, item.getExceedDate() + "  " + LanguageUtil.getLanguageContent("expire","到期"));
                    }
                }else{
                    addressTV.setText("");
                }
            }
        } else {
            helper.setVisible(R.id.choiceIV, false);
            helper.setVisible(R.id.priceTV, false);
            // In price mode the address line shows the price, so a price of 9.9 appears as ¥9.9.
            addressTV.setText(Html.fromHtml("<font color='#3586ff'>¥" + viewPrice+"</font>"));
        }
        helper.setText(R.id.nameTV, item.getUnitName());
        helper.setText(R.id.catNumberTV, item.getHostId());
        GlideUtil.loadServerImage(mContext,item.getImageUrl(),iconIV,R.drawable.jz_d);
        // The selection icon is set in both branches, so a recycled row never keeps the previous
        // item's state.
        if(selectList.contains(item)){
            choiceIV.setBackgroundResource(R.drawable.icon_xz);
        }else{
            choiceIV.setBackgroundResource(R.drawable.ic_wxz);
        }
    }
}
