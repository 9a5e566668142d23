/*
 * Popup of add actions whose entries depend on the logged-in user's role. Its layout fields and
 * click handlers are wired by PopupWindowMainAdd_ViewBinding, and the cat and genset handlers each
 * start an activity from the popup's context and then close the popup.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;

public class PopupWindowMainAdd extends BasePopupWindow {

    @BindView(R.id.addCatLL)
    LinearLayout addCatLL;

    @BindView(R.id.addMemberLL)
    LinearLayout addMemberLL;

    @BindView(R.id.addGensetLL)
    LinearLayout addGensetLL;

    public PopupWindowMainAdd(Context context) {
        super(context);
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_main_add;
    }

    public void setUIByUserRoleType() {
        // The role is read fresh from the local user database on each call, so calling this again
        // after the login user changes updates the entries.
        User user = UserDBHelper.getInstance().queryLoginUser();
        // The two manager roles see the cat and member entries but not the genset entry; every
        // other role sees only the genset entry.
        if ("COMPANY_MANAGER".equals(user.getRoleType())
                || "ORDINARY_MANAGER".equals(user.getRoleType())) {
            addCatLL.setVisibility(View.VISIBLE);
            addMemberLL.setVisibility(View.VISIBLE);
            addGensetLL.setVisibility(View.GONE);
        } else {
            addCatLL.setVisibility(View.GONE);
            addMemberLL.setVisibility(View.GONE);
            addGensetLL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.scanShowGensetInfoLL)
    void scanShowGensetInfo() {
    }

    @OnClick(R.id.addCatLL)
    void addCat() {
        Intent intent = new Intent(context, CatRegisterActivity.class);
        context.startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.addMemberLL)
    void addMember() {
    }

    @OnClick(R.id.addGensetLL)
    void addGenset() {
        // A genset is added by its code, as from GensetAddActivity's genset entry.
        Intent intent = new Intent(context, GensetInputCodeActivity.class);
        context.startActivity(intent);
        dismiss();
    }
}
