/*
 * Shows each cloud cat's host id and flow card number. The icon depends on the unit status given
 * to the constructor, so every row gets the same icon.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.util.LanguageUtil;

/**
 * 云猫信息显示.
 */
public class CatAdapter extends BaseQuickAdapter<CatVO, BaseViewHolder> {

    private String unitStatus;

    public CatAdapter(String unitStatus) {
        super(R.layout.adapter_cat_info);
        this.unitStatus = unitStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, CatVO item) {
        // "0" picks icon_ymzx; any other value, including null, picks icon_ym.
        if("0".equals(unitStatus)){
            helper.setImageResource(R.id.catIV, R.drawable.icon_ymzx);
        }else{
            helper.setImageResource(R.id.catIV, R.drawable.icon_ym);
        }
        helper.setText(R.id.catIdTV, item.getHostId());
        // With a null flow card only the label and colon are shown, so "null" never appears in the
        // text.
        if (item.getFlowCard() != null) {
            helper.setText(R.id.trafficCardNumTV, LanguageUtil.getLanguageContent("hostflowcard", "流量卡") + "：" + item.getFlowCard());
        } else {
            helper.setText(R.id.trafficCardNumTV, LanguageUtil.getLanguageContent("hostflowcard", "流量卡") + "：");
        }

    }
}
