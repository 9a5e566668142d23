/*
 * Binds GensetVO units into compact map rows showing the unit name and a localized cloud-cat label
 * followed by a colon and the unit's host id as stored.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;

public class GensetMapAdapter extends BaseQuickAdapter<GensetVO,BaseViewHolder> {

    public GensetMapAdapter() {
        super(R.layout.adapter_map_genset_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        helper.setText(R.id.nameTV,item.getUnitName());
        helper.setText(R.id.catIdTV, LanguageUtil.getLanguageContent("menuteslayuncatmanage","云猫")+":"+item.getHostId());
    }
}
