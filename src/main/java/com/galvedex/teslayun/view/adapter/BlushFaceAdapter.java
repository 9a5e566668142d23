/*
 * Shows one row per user: a server face photo with a default icon, the name, the account and the
 * face count.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.util.GlideUtil;

/**
 * 人脸识别的适配器.
 */
public class BlushFaceAdapter extends BaseQuickAdapter<User, BaseViewHolder> {



    public BlushFaceAdapter() {
        super(R.layout.adapter_blush_face);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ImageView photoIV = helper.getView(R.id.photoIV);
        GlideUtil.loadServerImage(mContext, item.getFaceUrl(), photoIV, R.drawable.ic_tx);
        helper.setText(R.id.nameTV, item.getName());
        helper.setText(R.id.accountTV, item.getUserAccount());
        // String.valueOf on a null count would print "null", so that case writes an empty string.
        if (item.getFaceCount() != null) {
            helper.setText(R.id.faceCountTV, String.valueOf(item.getFaceCount()));
        } else {
            helper.setText(R.id.faceCountTV, "");
        }
    }
}
