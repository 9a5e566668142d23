/*
 * Presents two ways to invite members to the unit group passed in the intent. The prompt text keys
 * depend on whether the group is in merge mode or group mode. Tapping either card opens
 * GensetAddMemberActivity or MergeInviteActivity, each given the same group.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetAddMemberActivity;
import com.galvedex.teslayun.view.widget.MTextView;

public class MergeMemberActivity extends BaseToolbarActivity {
    @BindView(R.id.gensetAddSL)
    ShadowLayout gensetAddSL;
    @BindView(R.id.catAddSL)
    ShadowLayout catAddSL;
    @BindView(R.id.alarmTV)
    MTextView alarmTV;
    @BindView(R.id.alarmInfoTV)
    MTextView alarmInfoTV;
    @BindView(R.id.textView)
    MTextView textView;
    @BindView(R.id.textView2)
    MTextView textView2;
    private UnitGroupVO groupVO;

    @Override
    public int contentViewResID() {
        // Reuses the genset add layout. The group-specific wording comes from the text keys set in
        // initViewData.
        return R.layout.activity_genset_add;
    }

    @Override
    public void initViewData() {
        // The group extra is required. A null value would throw when getType is called below.
        groupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        alarmTV.setTextKey("appmutiluserinenterprise");

        // Only a type equal to MERGE takes the "2" key set. GROUP, a null type and any other value
        // take the "3" set.
        if(MergeManagerActivity.MERGE.equals(groupVO.getType())){
            alarmInfoTV.setTextKey("appmutiluserinenterprisetips2");
            textView2.setTextKey("appmutiluserbyunitnumbertips2");
            textView.setTextKey("appmutiluserbyunitnumber2");
        }else{
            alarmInfoTV.setTextKey("appmutiluserinenterprisetips3");
            textView2.setTextKey("appmutiluserbyunitnumbertips3");
            textView.setTextKey("appmutiluserbyunitnumber3");
        }
    }


    @Override
    public String getTitleLanguageKey() {
        return "appmutilinviteuser";
    }

    @Override
    public String setTitleName() {
        return "邀请成员";
    }

    @OnClick({R.id.gensetAddSL, R.id.catAddSL})
    public void onViewClicked(View view) {
        // The group is attached before the target is chosen, so both destinations receive it. The
        // binding sends only gensetAddSL and catAddSL clicks here.
        Intent intent = new Intent();
        intent.putExtra(UnitGroupVO.class.getName(), groupVO);
        switch (view.getId()) {
            case R.id.gensetAddSL:
                intent.setClass(this, GensetAddMemberActivity.class);
                break;
            case R.id.catAddSL:
                intent.setClass(this, MergeInviteActivity.class);
                break;
        }
        startActivity(intent);
    }
}
