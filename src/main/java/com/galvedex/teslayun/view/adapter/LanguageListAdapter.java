/*
 * Binds each language entry to a list row showing its name and marks the language the logged-in
 * user has chosen. The login user is read once when the adapter is built, so the check mark
 * reflects the user record at that moment. On each bind, the row's id is compared with that user's
 * stored language name.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.view.widget.UtilityView;

public class LanguageListAdapter extends BaseQuickAdapter<LanguageType, BaseViewHolder> {

    private User user;

    public LanguageListAdapter() {
        super(R.layout.adapter_language);
        // Read once here; if no user is logged in this stays null and every row is drawn
        // unselected.
        user = UserDBHelper.getInstance().queryLoginUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageType item) {
        UtilityView languageUV = helper.getView(R.id.languageUV);
        languageUV.getTitleTextView().setText(item.getName());
        if (user != null && item.getId().equals(user.getLangName())) {
            languageUV.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
            languageUV.getRightImageView().setVisibility(View.VISIBLE);
            languageUV.getRightImageView().setImageResource(R.drawable.icon_gg);
        } else {
            languageUV.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.black));
            languageUV.getRightImageView().setVisibility(View.GONE);
        }
    }
}
