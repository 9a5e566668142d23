/*
 * Shows the logged-in user's list of companies and lets them open a company card, unbind a
 * company, or switch to one. EnterpriseGetListPresenter loads the list through a QueryListUI whose
 * success hook moves the user's current company to the top. Item child clicks lead to three
 * actions: open the card, confirm and then delete through EnterpriseDeletePresenter, or switch
 * through EnterpriseJoinOrSwitchPresenter. A successful switch finishes the screen and posts the
 * Company on EventBus. Deleting records the row index in deletePosition, and the delete callback
 * uses it to remove the row and to clear the user's stored company if that row was the current
 * one.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseDeletePresenter;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetListPresenter;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseJoinOrSwitchPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.EnterpriseSelectAdapter;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 选择企业云
 */
public class EnterpriseSelectActivity extends BaseListActivity implements
        BaseQuickAdapter.OnItemChildClickListener, EnterpriseJoinOrSwitchPresenter.IJoinOrSwitch, EnterpriseDeletePresenter.IDeleteEnterprise {

    private  static final Integer ROWS=20;
    /**
     * Set only when the launching intent carries a GensetAddResultVO, as EnterpriseSwitchActivity
     * sends; while it is non-null, showUnbundling leaves addIV as it is instead of showing it.
     */
    private GensetAddResultVO gensetAddResultVO;
    private EnterpriseGetListPresenter enterpriseGetListPresenter;
    private EnterpriseDeletePresenter enterpriseDeletePresenter;
    private EnterpriseSelectAdapter adapter;
    /**
     * Holds the current company id, read once in initViewData; refreshListSuccess uses it to
     * choose the row that goes first, and a later delete or switch does not update it.
     */
    private Long deptId;
    /**
     * Index into the adapter data written by clickDelete and read again by
     * deleteEnterpriseSuccess, so the list must not be reordered between the request and its
     * callback.
     */
    private int deletePosition;
    /**
     * True when the logged-in user had no company recorded at startup.
     */
    private boolean isNoChoiceEnterprise=false;
    private MTextView mTextView;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new EnterpriseSelectAdapter(this);
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Read before the first load so refreshListSuccess can compare row ids against it.
        deptId = UserDBHelper.getInstance().queryLoginUser().getDeptId();
        rootLL.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        View headView = View.inflate(this, R.layout.view_enterpise_text, null);
        mTextView=headView.findViewById(R.id.topTV);
        // The header row sits above the company rows.
        adapter.addHeaderView(headView);

        Serializable serializable = getIntent().getSerializableExtra(GensetAddResultVO.class.getName());
        // A missing extra, or one of another type, leaves gensetAddResultVO null.
        if (serializable != null && serializable instanceof GensetAddResultVO) {
            gensetAddResultVO = (GensetAddResultVO) serializable;
        }
        User loginUser = UserDBHelper.getInstance().queryLoginUser();
        if(loginUser.getDeptId()==null){
            //未选择过企业
            isNoChoiceEnterprise=true;
        }
        setOnRefreshListener();
        // Builds the list presenter and starts the first load, so it must run after the adapter
        // and deptId are set.
        initGetOrderListListener();
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initToolView() {
        super.initToolView();
        // rightIV opens the company search through clickRightListener.
        rightIV.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        showUnbundling();
    }

    @Override
    public void clickRightListener() {
        //搜索企业
        startActivityForResult(new Intent(getApplicationContext(), SearchEnterpriseActivity.class)
                .putExtra(Company.class.getName(), (Serializable) adapter.getData()),Activity.RESULT_FIRST_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; any other result leaves the list untouched.
        if (resultCode==Activity.RESULT_FIRST_USER){
            enterpriseGetListPresenter.refreshList(true);
        }
    }

    private void showUnbundling() {
        // Also runs after each successful delete, switching the adapter's delete mode off and
        // showing addIV again when no genset result is pending.
        adapter.showDelete = false;
        if (gensetAddResultVO == null) {
            addIV.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 获取数据列表的监听
     */
    private void initGetOrderListListener() {
        QueryListUI<Company> queryListUI = new QueryListUI<Company>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<Company> data) {
                // Stays 0 when no id matches or the match is already first; if ids repeat, the
                // last match wins. Example: ids [5, 8, 3] with deptId 8 give position 1, and the
                // list becomes [8, 5, 3].
                int position=0;
                for (int i=0;i<data.size();i++){
                    if(data.get(i).getId().equals(EnterpriseSelectActivity.this.deptId)){
                        position=i;
                    }
                }
                if(position!=0){
                    // 当前企业移到列表首位
                    data.add(0, data.remove(position));
                }
                super.refreshListSuccess(data);
            }
        };
        enterpriseGetListPresenter = new EnterpriseGetListPresenter(this, queryListUI);
        enterpriseGetListPresenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // A pull refresh passes false, unlike the first load and the return from search.
        enterpriseGetListPresenter.refreshList(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
    }


    @Override
    public void joinOrSwitchSuccess(Company company) {
        // The screen closes first; subscribers receive the chosen Company through the default
        // EventBus.
        finish();
        EventBus.getDefault().post(company);//切换企业
    }

    @Override
    public void joinOrSwitchFailed(String message) {
        Toaster.showLong(message);
    }

    //解绑
    private void clickDelete(int position) {
        this.deletePosition = position;
        List<Company> list = adapter.getData();
        // With an empty list no request is sent.
        if (list.size() > 0) {
            if (enterpriseDeletePresenter == null) {
                enterpriseDeletePresenter = new EnterpriseDeletePresenter(this, this);
            }
            Company company = list.get(this.deletePosition);
            if (company != null) {
                User loginUser = UserDBHelper.getInstance().queryLoginUser();
                // The request names the user by id and the company by id.
                enterpriseDeletePresenter.deleteEnterprise(loginUser.getId(), company.getId());
            }
        }
    }

    @Override
    public void deleteEnterpriseSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("deleteEnterprise", "删除企业成功"));
        showUnbundling();
        List<Company> data = adapter.getData();
        if (data.size() > 0) {
            // The row is read before removal because the current-company check needs the deleted
            // company.
            Company company = data.get(deletePosition);
            if (company != null) {
                try {
                    // If the stored deptId is null, equals throws and the catch skips the reset,
                    // so a user with no current company keeps their record unchanged.
                    if (UserDBHelper.getInstance().queryLoginUser().getDeptId().equals(company.getId())) {
                        User loginUser = UserDBHelper.getInstance().queryLoginUser();
                        // Clearing both fields and saving means the user has no current company
                        // after unbinding the one they were in.
                        loginUser.setDeptId(null);
                        loginUser.setRoleType(null);
                        UserDBHelper.getInstance().updateData(loginUser);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            data.remove(deletePosition);
            // Redraws the whole list, header included.
            adapter.notifyDataSetChanged();
        } else {
            // Reached only when the list was already empty when the callback arrived.
            rightTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteEnterpriseFailed(String message) {
        Toaster.showLong(message);
    }

    @OnClick({R.id.addIV, R.id.leftTV})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.addIV:
                // Opens the add screen without waiting for a result.
                startActivity(new Intent(this, EnterpriseAddActivity.class));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read once so that every branch works on the same row.
        Company item = (Company) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.roundIV:
                //企业名片
                Intent intent = new Intent(this, EnterpriseCardActivity.class);
                intent.putExtra(Company.class.getName(), item);
                startActivity(intent);
                break;
            case R.id.delete_layout:
                //解绑
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("unbund", "解绑"))
                        .message(LanguageUtil.getLanguageContent("memberhavetoremove", "确定删除"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), (dialog) -> {
                            dialog.dismiss();
                            // The position is captured by the lambda, so the delete uses the row
                            // that was tapped when the dialog opened.
                            clickDelete(position);
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), (dialog) -> {
                            // Cancel only closes the dialog.
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.front_layout:
                //切换企业
                if (item != null) {
                    // Created on the first switch and reused after that.
                    if (presenter == null) {
                        presenter = new EnterpriseJoinOrSwitchPresenter(this, this);
                    }
                    // Choosing the current company just closes the screen, without sending a
                    // request.
                    if(item.getId().equals(UserDBHelper.getInstance().queryLoginUser().getDeptId())){
                        finish();
                    }else {
                        // The first argument is null, and the Company row is passed as the second.
                        presenter.joinOrSwitch(null, item);
                    }
                }
                break;
        }
    }
    private EnterpriseJoinOrSwitchPresenter presenter;

    @Override
    public String getTitleLanguageKey() {
        // Language key for the title; setTitleName supplies the fallback text.
        return "unitselectcompany";
    }

    @Override
    public String setTitleName() {
        return "选择企业云";
    }
}
