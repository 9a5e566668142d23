/*
 * Offers two invite routes for a genset. Each starts a different activity and forwards the
 * incoming GensetVO extra as received, plus the company id taken from this activity's own intent.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

public class InviteMembersTypeActivity extends BaseToolbarActivity {

    @BindView(R.id.gensetAddSL)
    ShadowLayout gensetAddSL;
    @BindView(R.id.catAddSL)
    ShadowLayout catAddSL;

    private Long companyId;

    @Override
    public void initViewData() {
        // When the intent has no COMPANY_ID, getLongExtra returns 0, and that value is boxed into
        // companyId and forwarded.
        companyId = getIntent().getLongExtra("COMPANY_ID", 0);
    }


    @OnClick({R.id.catAddSL, R.id.gensetAddSL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This route opens InviteOthersActivity. That screen reads its company id from SPUtils
            // rather than from this extra.
            case R.id.catAddSL:
                startActivity(new Intent(this, InviteOthersActivity.class)
                        .putExtra(GensetVO.class.getName(), getIntent().getSerializableExtra(GensetVO.class.getName()))
                        .putExtra("COMPANY_ID", companyId));
                break;
            // This route opens GensetAddMemberActivity with the same two extras.
            case R.id.gensetAddSL:
                startActivity(new Intent(this, GensetAddMemberActivity.class)
                        .putExtra(GensetVO.class.getName(), getIntent().getSerializableExtra(GensetVO.class.getName())).
                        putExtra("COMPANY_ID", companyId));
                break;
        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_invite_members_type;
    }


    @Override
    public String setTitleName() {
        return "邀请成员";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appmutilinviteuser";
    }

}
