/*
 * Shows the gensets a member is authorized for, and lets the user remove rows or replace the list
 * before saving it. initViewData reads the MemberVO from the intent, asks MemberUnitPresenter for
 * that member's units and builds the adapter. The units come back through getUnitListSuccess. The
 * footer button opens ChoiceMonitorActivity with the current rows, and a result with code 1
 * replaces the rows as a whole. Saving sends the row ids, the current company id and the member id
 * to batchAddTeslayunAuthority, and addUnitSuccess then closes the screen.
 */
package com.galvedex.teslayun.view.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.member.MemberUnitPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.merge.ChoiceMonitorActivity;
import com.galvedex.teslayun.view.widget.MTextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权机组
 */
public class MemberUnitActivity extends BaseListActivity implements MemberUnitPresenter.IMemberUnitListener {

    private MemberUnitPresenter presenter;
    /**
     * initAdapter returns this field, so it stays null until initViewData builds the adapter just
     * before calling super.initViewData().
     */
    private BaseQuickAdapter<GensetVO, BaseViewHolder> adapter;
    private MTextView addTV;
    private MemberVO memberVO;
    private int type;

    @Override
    public BaseQuickAdapter initAdapter() {
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave","保存"));
    }

    @Override
    public void initViewData() {
        // The member arrives under its class name as the extra key. Its id drives the initial unit
        // query and is sent as userId on save.
        memberVO = (MemberVO) getIntent().getSerializableExtra(MemberVO.class.getName());
        View btnView = View.inflate(getApplicationContext(), R.layout.add_btn_view, null);
        addTV = btnView.findViewById(R.id.addTV);
        presenter = new MemberUnitPresenter(this, this);
        presenter.queryUserUnitInfo(memberVO.getId());
        adapter = new BaseQuickAdapter<GensetVO, BaseViewHolder>(R.layout.adapter_merge_manager) {
            @Override
            protected void convert(BaseViewHolder helper, GensetVO item1) {
                ImageView iconIV = helper.getView(R.id.iconIV);
                ImageView deleteIV = helper.getView(R.id.deleteIV);
                helper.setVisible(R.id.bottomLL, false);
                helper.setVisible(R.id.catNumberTV, true);
                deleteIV.setVisibility(View.VISIBLE);
                helper.setText(R.id.nameTV, item1.getUnitName());
                helper.setText(R.id.catNumberTV, item1.getHostId());
                helper.setText(R.id.addressTV, item1.getControlModel());
                GlideUtil.loadServerImage(mContext, item1.getUnitPicture(), iconIV, R.drawable.jz_d);
                deleteIV.setOnClickListener(v -> {
                    // This adapter has no header, so the layout position equals the row's index in
                    // the data list. After removal the footer label switches between "continue
                    // adding" and "add" based on how many rows remain.
                    adapter.remove(helper.getLayoutPosition());
                    if (adapter.getData().size() > 0) {
                        addTV.setText(LanguageUtil.getLanguageContent("continueadd","继续添加"));
                    } else {
                        addTV.setText(LanguageUtil.getLanguageContent("memberadd","添加"));
                    }
                });
            }
        };
        adapter.addFooterView(btnView);
        // The current rows go out under "genset_list", the same key the result callback reads
        // back, with MERGE_TYPE fixed to 1.
        btnView.setOnClickListener(v -> intentActivityResultLauncher.launch(new Intent(getApplicationContext(), ChoiceMonitorActivity.class).putExtra("MERGE_TYPE",1).putExtra("genset_list", (Serializable) adapter.getData())));
        super.initViewData();
    }

    @Override
    public void clickRightListener() {
        StringBuilder ids = new StringBuilder();
        for (GensetVO info : adapter.getData()) {
            // Every id is followed by a comma, so ids 5 and 9 give "5,9,", and that trailing comma
            // is kept in what is sent.
            ids.append(info.getId()).append(",");
        }
        // The company id comes from the locally stored current company, not from the intent.
        Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", company.getId());
        map.put("unitIds", ids.toString());
        map.put("userId", memberVO.getId());
        presenter.batchAddTeslayunAuthority(map);
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return "appdispatchunitv5.6";
    }

    @Override
    public void getUnitListSuccess(List<GensetVO> data) {
        adapter.setNewData(data);
    }

    @Override
    public void addUnitSuccess() {
        Toaster.showShort(LanguageUtil.getLanguageContent("operatesuccessfully"));
        finish();
    }

    /**
     * The launcher is registered as a field initializer so it exists before the activity starts,
     * as the Activity Result API requires. Only result code 1 with data is handled. A cancel
     * (RESULT_CANCELED, 0) or a result without data leaves the rows as they were.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(final ActivityResult result) {
            final Intent data = result.getData();
            if(data == null || result.getResultCode()!=1){
                return;
            }
            List<GensetVO> gensetVOList = (List<GensetVO>) data.getSerializableExtra("genset_list");
            // A missing list is ignored. An empty list clears all rows and resets the footer label
            // to "add".
            if(gensetVOList!=null){
                adapter.setNewData(gensetVOList);
                if(gensetVOList.size()>0){
                    addTV.setText(LanguageUtil.getLanguageContent("continueadd","继续添加"));
                }else {
                    addTV.setText(LanguageUtil.getLanguageContent("memberadd","添加"));
                }
            }
        }
    });

}
