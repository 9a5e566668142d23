/*
 * Offers two ways to add a group of gensets, chosen by the "MERGE_TYPE" extra: by typing a code,
 * or by creating a new group under a company picked from a popup. initViewData reads the company
 * list and the type, then sets the four labels' language keys depending on whether the type equals
 * MergeManagerActivity.MERGE. Both tap paths pass the same type on to the next screen, so the
 * choice made by the caller carries through.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;
import com.galvedex.teslayun.view.popup.PopupAddGenset;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.List;

public class MergeAddActivity extends BaseToolbarActivity
{

    @BindView(R.id.gensetAddSL)
    ShadowLayout gensetAddSL;
    @BindView(R.id.catAddSL)
    ShadowLayout catAddSL;
    @BindView(R.id.alarmTV)
    MTextView    alarmTV;
    @BindView(R.id.alarmInfoTV)
    MTextView    alarmInfoTV;
    @BindView(R.id.textView)
    MTextView    textView;
    @BindView(R.id.textView2)
    MTextView    textView2;
    private int type;
    private BasePopupView popupGenset;
    private List<Company> data;

    @Override
    public String getTitleLanguageKey()
    {
        // type stays 0 until initViewData reads the extra, so a call made earlier compares MERGE
        // against 0.
        if (MergeManagerActivity.MERGE.intValue() == type){
            return "appaddmutilunit";
        }
        return "appaddgroupunit";
    }

    @Override
    public String setTitleName()
    {
        return "添加群组";
    }

    @Override
    public void initViewData()
    {
        data = (List<Company>) getIntent().getSerializableExtra(Company.class.getName());
        // The default is 0 when the extra is absent, which selects the group branch below unless
        // MERGE itself is 0.
        type = getIntent().getIntExtra("MERGE_TYPE", 0);

        if (MergeManagerActivity.MERGE.intValue() ==type){
            alarmTV.setTextKey("appmaddutilbynumber");
            alarmInfoTV.setTextKey("appmaddutilbynumbertips");
            textView.setTextKey("appmaddmutilanew");
            textView2.setTextKey("appmaddmutilanewtips");
        }else {
            alarmTV.setTextKey("appaddgroupbynumber");
            alarmInfoTV.setTextKey("appinputgensetgroupnumbertips");
            textView.setTextKey("appaddgroupanew");
            textView2.setTextKey("appaddgroupanewtips");
        }

    }

    @OnClick({
            R.id.gensetAddSL, R.id.catAddSL
    })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.gensetAddSL:
                // The code-entry screen gets the same "MERGE_TYPE", so it knows whether it is
                // adding a merge or a group.
                startActivity(new Intent(this, GensetInputCodeActivity.class).putExtra("MERGE_TYPE", type));
                break;
            case R.id.catAddSL:
                // data is the company list read in initViewData, and it may be null if the caller
                // set no extra.
                showAddPop(data);
                break;
            default:
                break;
        }
    }

    /**
     * 添加 pop
     *
     * @param data
     */
    private void showAddPop(List<Company> data)
    {
        // The popup is built once and reused, so the company list is bound on the first tap and
        // later taps reshow the same instance.
        if (popupGenset == null)
        {
            popupGenset = new XPopup.Builder(MergeAddActivity.this)
                    .asCustom(new PopupAddGenset(MergeAddActivity.this).setStringData(data)
                            .setOnSelectListener(new PopupAddGenset.OnSelectListener()
                            {
                                // The chosen company's id is stored as a long under "COMPANY_ID",
                                // the key MergeInviteActivity reads, before AddMergeActivity opens
                                // with the current type.
                                @Override
                                public void onSelect(int position, Company company)
                                {
                                    // 重新保存一下 company id
                                    SPUtils.getInstance().put("COMPANY_ID", company.getId().longValue());
                                    startActivity(new Intent(getApplicationContext(), AddMergeActivity.class)
                                            .putExtra("MERGE_TYPE", type));
                                }
                            }));
        }
        // Both the first tap and later taps end here.
        popupGenset.show();
    }

    @Override
    public int contentViewResID()
    {
        return R.layout.activity_genset_add;
    }

}
