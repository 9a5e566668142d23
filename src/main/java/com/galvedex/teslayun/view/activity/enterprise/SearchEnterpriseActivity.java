/*
 * Lets the user filter the enterprise clouds passed in by the caller, delete one, or join or
 * switch to one. The full list arrives as an intent extra in initAdapter. A debounced listener on
 * the search box either restores that list or filters it into searchData, and the adapter shows
 * whichever list it was last given. Deleting goes from a confirm dialog through clickDelete to the
 * delete presenter, whose success callback edits the shown list and the full list together.
 * Tapping a row closes the page if it is already the user's current enterprise; otherwise it asks
 * the join/switch presenter, whose success reopens the main screen.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseDeletePresenter;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseJoinOrSwitchPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.adapter.EnterpriseSelectAdapter;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索企业云
 */
public class SearchEnterpriseActivity extends BaseListActivity
        implements BaseQuickAdapter.OnItemChildClickListener, EnterpriseJoinOrSwitchPresenter.IJoinOrSwitch,
        EnterpriseDeletePresenter.IDeleteEnterprise {

    @BindView(R.id.searchLL)
    LinearLayout searchLL;//搜索布局
    @BindView(R.id.searchET)
    MEditText searchET;
    @BindView(R.id.clearIV)
    ImageView clearIV;//清除

    private EnterpriseSelectAdapter adapter;
    /**
     * Set after any successful delete, so that the cancel button returns result code 1.
     */
    private boolean isDelete = false;
    private EnterpriseJoinOrSwitchPresenter presenter;
    private EnterpriseDeletePresenter enterpriseDeletePresenter;
    /**
     * Row index of the pending delete. clickDelete stores it and deleteEnterpriseSuccess reads it
     * again, because the server result arrives later.
     */
    private int deletePosition;
    private List<Company> listData = new ArrayList<>();
    private List<Company> searchData = new ArrayList<>();

    @Override
    public String setTitleName() {
        return "搜索企业云";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Read under the Company class name key, replacing the empty list created with the field.
        listData = (List<Company>) getIntent().getSerializableExtra(Company.class.getName());
        adapter = new EnterpriseSelectAdapter(this);
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();

        //设置背景色
        rootLL.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        //加点击监听事件
        adapter.setOnItemChildClickListener(this);

        //搜索输入框监听
        RxTextView.textChanges(searchET)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    // Changes are debounced by 500 ms, so typing "abc" quickly filters once, for
                    // "abc". Empty text also restores the full list and hides any no-data notice
                    // left by an earlier search; this includes the setText("") from the clear
                    // icon.
                    if (TextUtils.isEmpty(s)) {
                        //清空显示
                        clearIV.setVisibility(View.GONE);
                        noDataTV.setVisibility(View.GONE);
                        adapter.replaceData(listData);
                    } else {
                        //显示清空
                        clearIV.setVisibility(View.VISIBLE);
                        //搜索数据
                        searchData(s);
                    }
                });
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The back icon and title are hidden and the search bar takes their place, so the cancel
        // button is the way out.
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索数据
     */
    private void searchData(String s) {
        searchData.clear();
        for (Company company : listData) {
            // The cloud name is matched ignoring case, but the invite code and company name must
            // match case. For example, "ab" matches the cloud name "TeamAB" but not the company
            // name "TeamAB".
            if (company.displayCloudName().toLowerCase().contains(s.toLowerCase()) ||
                    company.getInviteCode().contains(s) || company.displayCompanyName().contains(s)) {
                searchData.add(company);
            }
        }

        if (searchData.isEmpty()) {
            noDataTV.setVisibility(View.VISIBLE);
        } else {
            noDataTV.setVisibility(View.GONE);
        }

        // From here on, adapter.getData() returns the filtered rows, so row taps and deletes use
        // positions within the search results.
        adapter.setNewData(searchData);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
    }

    /**
     * 加入或切换企业成功
     */
    @Override
    public void joinOrSwitchSuccess(Company company) {
        //关闭所有页面
        AppManager.getAppManager().finishAllActivity();
        //跳转到主页
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void joinOrSwitchFailed(String message) {
        Toaster.showLong(message);
    }

    //执行删除逻辑
    private void clickDelete(int position) {
        deletePosition = position;

        List<Company> data = adapter.getData();
        if (data.size() > 0) {
            if (enterpriseDeletePresenter == null) {
                enterpriseDeletePresenter = new EnterpriseDeletePresenter(this, this);
            }
            Company company = data.get(deletePosition);
            if (company != null) {
                // The server call gets the logged-in user's id and the company's id. The row stays
                // in the list until the success callback.
                enterpriseDeletePresenter.deleteEnterprise(UserDBHelper.getInstance().queryLoginUser().getId(), company.getId());
            }
        }
    }

    @Override
    public void deleteEnterpriseSuccess() {
        isDelete = true;
        Toaster.showLong(LanguageUtil.getLanguageContent("deleteEnterprise", "删除企业成功"));
        List<Company> data = adapter.getData();
        if (data.size() > 0) {
            Company company = data.get(deletePosition);
            if (company != null) {
                // If the deleted company is the user's current enterprise, the stored deptId and
                // roleType are cleared in the local database, so the deleted one stays selected
                // nowhere.
                if (company.getId().equals(UserDBHelper.getInstance().queryLoginUser().getDeptId())) {
                    //当前删除的是正在查看的企业
                    User user = UserDBHelper.getInstance().queryLoginUser();
                    user.setDeptId(null);
                    user.setRoleType(null);
                    UserDBHelper.getInstance().updateData(user);
                }
            }
            // Removing from adapter.getData() removes from the list the adapter holds; the full
            // list is updated as well so the company does not return on the next search.
            Company removed = data.remove(deletePosition);
            // data is listData itself until a search has run, and in that case the row is already
            // gone from it, so the second removal is skipped.
            if (listData != null && data != listData) {
                listData.remove(removed);
            }
            adapter.notifyDataSetChanged();
            if (data.size() == 0) {
                rightTV.setVisibility(View.GONE);
            }
        } else {
            rightTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteEnterpriseFailed(String message) {
        Toaster.showLong(message);
    }

    @OnClick({R.id.cancelBtn, R.id.clearIV, R.id.addIV})
    void onClick(View view) {
        switch (view.getId()) {
            // Clearing only empties the field; the debounced listener then restores the full list
            // and hides this icon.
            case R.id.clearIV:
                //清空
                searchET.setText("");
                break;
            case R.id.cancelBtn:
                //取消按钮
                if (isDelete) {
                    // The caller gets result 1 only after a successful delete, and the default
                    // result otherwise.
                    setResult(1);
                }
                finish();
                break;
            case R.id.addIV://添加新企业云
                startActivity(new Intent(SearchEnterpriseActivity.this, EnterpriseJoinActivity.class));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.delete_layout://删除
                // Nothing is deleted until the confirm button is pressed; the callback captures
                // position, so the tapped row is the one deleted.
                new AppDialog(this)
                        .title(LanguageUtil.getLanguageContent("unbund", "解绑"))
                        .message(LanguageUtil.getLanguageContent("memberhavetoremove", "确定删除"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), dialog -> {
                            dialog.dismiss();
                            clickDelete(position);
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), dialog -> dialog.dismiss()).show();
                break;
            case R.id.front_layout:
                Company company = (Company) adapter.getData().get(position);
                if (company != null) {
                    if (presenter == null) {
                        presenter = new EnterpriseJoinOrSwitchPresenter(this, this);
                    }
                    // Tapping the enterprise that is already current just closes this page. Any
                    // other goes through joinOrSwitch with a null first argument, and its success
                    // is handled in joinOrSwitchSuccess.
                    if (company.getId().equals(UserDBHelper.getInstance().queryLoginUser().getDeptId())) {
                        finish();
                    } else {
                        presenter.joinOrSwitch(null, company);
                    }

                }
                break;
        }
    }

    @Override
    public String getTitleLanguageKey() {
        return "";
    }
}
