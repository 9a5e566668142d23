/*
 * Lists network service entries in the language row layout and checks the one in use. Entries with
 * a blank url show only their name, and their styling is left as it is. When the user has stored a
 * service url, the entry with the same url is checked; otherwise the default depends on the app
 * language.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.UtilityView;

public class NetworkAdapter extends BaseQuickAdapter<NetworkServiceVO, BaseViewHolder> {

    /**
     * Read once at construction and dereferenced on each bind of an entry with a url, so a
     * logged-in user is required.
     */
    private User user;

    private String languageName;

    public NetworkAdapter() {
        super(R.layout.adapter_language);
        user = UserDBHelper.getInstance().queryLoginUser();
        languageName = LanguageUtil.getUserSetLanguage();
    }

    @Override
    protected void convert(BaseViewHolder helper, NetworkServiceVO item) {
        UtilityView languageUV = helper.getView(R.id.languageUV);
        languageUV.getTitleTextView().setText(item.getName());

        if (StringUtils.isNotBlank(item.getUrl())) {
            boolean isChecked;
            if (StringUtils.isNotBlank(user.getNetworkServiceUrl())) {
                //If the local database saves the data, it will be selected according to the database data.
                isChecked = item.getUrl().equals(user.getNetworkServiceUrl());
            } else {
                //Nothing saved yet: default position depends on the language
                if ("zh_CN".equals(languageName)) {
                    // With no stored url, "zh_CN" checks adapter position 1 and any other language
                    // checks position 2.
                    isChecked = helper.getAdapterPosition() == 1;
                } else {
                    isChecked = helper.getAdapterPosition() == 2;
                }
            }

            if (isChecked) {
                languageUV.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
                languageUV.getRightImageView().setVisibility(View.VISIBLE);
                languageUV.getRightImageView().setImageResource(R.drawable.icon_gg);
            } else {
                languageUV.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.black));
                languageUV.getRightImageView().setVisibility(View.GONE);
            }
        }


    }
}
