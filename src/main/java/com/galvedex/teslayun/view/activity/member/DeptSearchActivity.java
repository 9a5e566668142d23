/*
 * Full-screen department search: the toolbar title and buttons are hidden and a search bar is
 * shown instead. Each text change reopens the history panel (rootLL), filtered by the current
 * text. The keyboard's search action queries the local department table into contentRV and saves
 * the term as history. Tapping a result submits the department change at once, with no confirm
 * step. On success it posts UpdateNameEB and unwinds the back stack. For a genset that includes
 * closing ChoiceDeptActivity; for a member it returns to MemberInfoListActivity.
 */
package com.galvedex.teslayun.view.activity.member;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.UpdateTypeEnum;
import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.helper.DeptSearchHistoryDBHelper;
import com.galvedex.teslayun.model.database.helper.TreeNodeDBHelper;
import com.galvedex.teslayun.model.event.UpdateNameEB;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.member.DepartPresenter;
import com.galvedex.teslayun.presenter.member.MemberInfoPresenter;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.DeptHistoryAdapter;
import com.galvedex.teslayun.view.adapter.DeptSearchAdapter;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeptSearchActivity extends BaseToolbarActivity implements DeptHistoryAdapter.INotifySearchHistoryList, BaseQuickAdapter.OnItemClickListener, ViewPager.OnPageChangeListener, TextWatcher, MemberInfoPresenter.IUpdateMemberInfo {

    /**
     * Latest text from the search box, written in afterTextChanged and used as the history filter;
     * being static, it is shared by every instance of this screen.
     */
    private static String searchData;
    @BindView(R.id.rootLL)
    LinearLayout rootLL;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchLL)
    LinearLayout searchLL;
    @BindView(R.id.searchET)
    MEditText searchET;
    @BindView(R.id.contentRV)
    RecyclerView contentRV;

    private DeptHistoryAdapter searchHistoryAdapter;
    private List<DeptSearchHistory> searchHistoryList;
    private DepartPresenter presenter;
    UpdateTypeEnum updateTypeEnum;
    TreeNode treeNode;
    private MemberVO memberVO;
    private GensetVO gensetVO;
    /**
     * Term of the last search actually run, from the keyboard action or a tapped history entry.
     */
    private String search;
    private DeptSearchAdapter adapter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_dept_layout_search;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        rightIV.setVisibility(View.GONE);
        rightTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        // This constructor registers the activity for the update success and failure callbacks.
        presenter = new DepartPresenter(this, this);
        memberVO = (MemberVO) getIntent().getSerializableExtra(MemberVO.class.getName());
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        if (memberVO == null) {
            updateTypeEnum = UpdateTypeEnum.CREW;
        } else {
            updateTypeEnum = UpdateTypeEnum.PERSON;
        }
        searchET.addTextChangedListener(this);
        setRecyclerViewAdapter();
        searchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is consumed; returning true stops the default editor handling.
        // The query runs first, then the term is stored in history, while a blank term only shows
        // a toast.
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = searchET.getText().toString();
                    if (StringUtils.isNotBlank(search)) {
                        searchHistoryData();
                        DeptSearchHistoryDBHelper.getInstance().insertSearchHistory(new DeptSearchHistory(search));
                    } else {
                        Toaster.showShort("请输入搜索关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the history panel and fills the results list; with no matches the list is cleared and
     * the empty-state layout is shown.
     */
    private void searchHistoryData() {
        rootLL.setVisibility(View.GONE);
        contentRV.setVisibility(View.VISIBLE);
            List<TreeNode> treeNodeList = TreeNodeDBHelper.getInstance().getDepartmentList(search);
            if (treeNodeList.size() != 0) {
                adapter.setNewData(treeNodeList);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.search_empty_layout);
            }
    }

    private void setRecyclerViewAdapter() {
        // The history list gets a footer view that acts as a clear-all button. Swipe refresh is
        // turned off, and the results adapter is built without a current department id.
        searchHistoryList = DeptSearchHistoryDBHelper.getInstance().querySearchHistoryList();
        searchHistoryAdapter = new DeptHistoryAdapter();
        searchHistoryAdapter.setiNotifySearchHistoryList(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setNewData(searchHistoryList);
        View view = View.inflate(this, R.layout.view_history_clear, null);
        searchHistoryAdapter.addFooterView(view);
        swipeRefreshLayout.setEnabled(false);
        contentRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptSearchAdapter();
        adapter.bindToRecyclerView(contentRV);
        adapter.setOnItemClickListener(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and deletes every stored history row.
                rootLL.setVisibility(View.GONE);
                DeptSearchHistoryDBHelper.getInstance().deleteAllData(new DeptSearchHistory());
            }
        });
    }

    @OnClick(R.id.searchET)
    void clickSearchET() {
        showSearchHistoryUI();
    }

    private void showSearchHistoryUI() {
            // Filters stored history by the static searchData, so the panel always reflects the
            // box's latest text.
            searchHistoryList = DeptSearchHistoryDBHelper.getInstance().querySearchHistoryListBySearchData(DeptSearchActivity.searchData);
            searchHistoryAdapter.setNewData(searchHistoryList);
            rootLL.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancelBtn)
    void clickCancelBtn() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifySearchHistoryList(DeptSearchHistory data) {
        // A non-null entry means a history item was tapped. setText fires afterTextChanged
        // synchronously, which reopens the history panel, so searchHistoryData must run afterwards
        // to hide it and show results. A null entry only reloads the full history list.
        if (data != null) {
            search = data.getName();
            searchET.setText(search);
            searchHistoryData();
        } else {
            searchHistoryList = DeptSearchHistoryDBHelper.getInstance().querySearchHistoryList();
            if (searchHistoryAdapter != null) {
                searchHistoryAdapter.setNewData(searchHistoryList);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Re-runs the last search only while the history panel is hidden, that is, while results
        // are on screen.
        if (rootLL.getVisibility() == View.GONE) {
            searchHistoryData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当搜索框的值改变的时候回调此方法
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end of non-blank text, then shows history matching it.
        searchData = searchET.getText().toString();
        if (StringUtils.isNotBlank(searchData)) {
            searchET.setSelection(searchData.length());
        }
        showSearchHistoryUI();
    }

    /**
     * 当搜索框改变之前回调此方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 当搜索框正在改变的时候回调此方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void updateMemberInfoSuccess() {
        Toaster.showShort("修改成功");
        // treeNode holds the tapped result. With true, finishToActivity also finishes
        // ChoiceDeptActivity itself; with false, MemberInfoListActivity stays open and only the
        // screens above it close.
        EventBus.getDefault().post(new UpdateNameEB(treeNode.getName(), treeNode.getId(), "depart"));
        if (updateTypeEnum == UpdateTypeEnum.CREW) {
            ActivityUtils.finishToActivity(ChoiceDeptActivity.class, true);
        } else {
            ActivityUtils.finishToActivity(MemberInfoListActivity.class, false);
        }
    }

    @Override
    public void updateMemberInfoFailed(String newValue) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the node from the results adapter field, which the lambda-free parameter of the
        // same name shadows.
        treeNode = this.adapter.getItem(position);
        if (updateTypeEnum == UpdateTypeEnum.CREW) {
            presenter.modify(gensetVO, treeNode.getId() + "");
        } else {
            presenter.updateDepartInfo(memberVO.getId(), treeNode.getId() + "");
        }
    }
}
