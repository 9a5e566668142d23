/*
 * Shows network service choices in a popup row layout, each with a name and an icon that swaps
 * between a plain and a selected image. The selected entry is the one whose url equals the url
 * saved for the logged-in user, or position 1 when none is saved. Entries with a blank url get
 * neither a color nor an icon.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.MTextView;

public class NetworkServiceAdapter extends BaseQuickAdapter<NetworkServiceVO, BaseViewHolder> {

    /**
     * Parallel to checkImg: index i holds the plain icon for the entry at adapter position i, and
     * checkImg holds its selected icon.
     */
    private int[] unCheckImg = new int[]{R.drawable.icon_zh, R.drawable.icon_ztdq};

    private int[] checkImg = new int[]{R.drawable.icon_zh_xz, R.drawable.icon_ztdq_xz};

    private User user;

    private String languageName;

    public NetworkServiceAdapter() {
        super(R.layout.adapter_pop_network);
        user = UserDBHelper.getInstance().queryLoginUser();
        languageName = LanguageUtil.getUserSetLanguage();
    }

    @Override
    protected void convert(BaseViewHolder helper, NetworkServiceVO item) {
        MTextView languageTV = helper.getView(R.id.languageTV);
        ImageView imageView = helper.getView(R.id.imageView);
        languageTV.setText(item.getName());
        if (StringUtils.isNotBlank(item.getUrl())) {
            boolean isChecked;
            if (StringUtils.isNotBlank(user.getNetworkServiceUrl())) {
                isChecked = item.getUrl().equals(user.getNetworkServiceUrl());
            } else {
                // With no saved url, position 1 is selected regardless of language.
                isChecked = helper.getAdapterPosition() == 1;
            }

            int position = helper.getAdapterPosition();
            if (isChecked) {
                languageTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
                // Only the first two positions have icons; rows at position 2 or later keep
                // whatever image their recycled view last held.
                if (checkImg.length > position) {
                    imageView.setImageResource(checkImg[helper.getAdapterPosition()]);
                }
            } else {
                languageTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
                if (checkImg.length > position) {
                    imageView.setImageResource(unCheckImg[helper.getAdapterPosition()]);
                }
            }
        }
    }
}
