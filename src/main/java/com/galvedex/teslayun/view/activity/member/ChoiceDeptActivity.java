/*
 * Lets the user pick a new department for either a member or a genset, depending on which object
 * the starting intent carries. The department already assigned is kept in authorityId, and the
 * toolbar's confirm button stays grey while the selection equals it. Typing in the search box
 * swaps the expandable tree list for a flat list of matches read from the local database, 500 ms
 * after the last keystroke. Both lists write to the shared treeNode selection and mark it in both
 * adapters. Confirming sends the change through the presenter, and a success callback posts an
 * UpdateNameEB event and closes the screen.
 */
package com.galvedex.teslayun.view.activity.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.UpdateTypeEnum;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.helper.TreeNodeDBHelper;
import com.galvedex.teslayun.model.event.UpdateNameEB;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.member.DepartPresenter;
import com.galvedex.teslayun.presenter.member.MemberInfoPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.DeptAdapter;
import com.galvedex.teslayun.view.adapter.DeptSearchAdapter;
import com.galvedex.teslayun.view.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceDeptActivity extends BaseToolbarActivity implements DepartPresenter.IDepart, MemberInfoPresenter.IUpdateMemberInfo, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.line)
    public View line;
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.searchET2)
    SearchEditText searchET2;
    @BindView(R.id.clearIV2)
    ImageView clearIV2;



    private List<TreeNode> treeNodeList = new ArrayList<>();
    private DepartPresenter presenter;
    private MemberVO memberVO;
    private GensetVO gensetVO;
    private DeptAdapter deptAdapter;
    private DeptSearchAdapter searchAdapter;
    /**
     * Current selection, null until a row in either list is tapped; clickRightListener reads it to
     * decide what to submit, and updateMemberInfoSuccess reads it to build the event.
     */
    private TreeNode treeNode;
    /**
     * Department id the member or genset already has; it greys the confirm button and stops a
     * submission that would change nothing.
     */
    private long authorityId;
    /**
     * Chooses the presenter call on confirm: CREW calls modify with the genset, PERSON calls
     * updateDepartInfo with the member id.
     */
    UpdateTypeEnum updateTypeEnum;

    @Override
    public int contentViewResID() {
        return R.layout.activity_dept_choise;
    }

    @Override
    public void requestFailed() {

    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        // The confirm label comes from the language table, with the second argument as fallback
        // text.
        rightTV.setText(LanguageUtil.getLanguageContent("systemdetermine", "确定"));
    }

    @Override
    public String setTitleName() {
        return "选择部门";
    }

    @Override
    public String getTitleLanguageKey() {
        return "select-department";
    }

    @Override
    public void initViewData() {
        memberVO = (MemberVO) getIntent().getSerializableExtra(MemberVO.class.getName());
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // A member extra takes precedence; only when it is absent is the genset's department used
        // and the mode set to CREW.
        if (memberVO == null) {
            authorityId = gensetVO.getAuthorityId();
            updateTypeEnum = UpdateTypeEnum.CREW;
        } else {
            authorityId = memberVO.getAuthorityId();
            updateTypeEnum = UpdateTypeEnum.PERSON;
        }
        // Starts grey because no department other than the current one has been chosen yet.
        rightTV.setTextColor(getResources().getColor(R.color.gray));
        presenter = new DepartPresenter(this);
        presenter.setDepartListener(this, this);
        presenter.getDepartList(true);
        initAdapter();
        // debounce collapses a burst of keystrokes into one emission, so typing "ab" quickly
        // triggers only one query, for "ab"; observeOn is needed because the debounce timer emits
        // off the main thread, and the handler touches views.
        RxTextView.textChanges(searchET2).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(CharSequence::toString).subscribe(s -> {
            // Clearing the text restores the tree, hides the clear icon and refreshes the tree so
            // it shows a choice made from the search list.
            if (TextUtils.isEmpty(s)) {
                clearIV2.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                deptAdapter.notifyDataSetChanged();
            } else {
                recyclerView1.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                clearIV2.setVisibility(View.VISIBLE);
                // Refreshes the search rows for the current choice, then searchData replaces their
                // contents with matches for s.
                searchAdapter.notifyDataSetChanged();
                searchData(s);
            }
        });
    }

    private void initAdapter() {
        // Both adapters get the current department id and each receives every new choice, so the
        // selection mark stays consistent when the user switches between tree and search results.
        deptAdapter = new DeptAdapter(authorityId);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(deptAdapter);
        deptAdapter.setOnItemClickListener(this);
        deptAdapter.setItemClick(treeNode -> {
            ChoiceDeptActivity.this.treeNode = treeNode;
            if (deptAdapter != null) {
                deptAdapter.setChoiceNode(treeNode);
            }
            if (searchAdapter != null) {
                searchAdapter.setChoiceNode(ChoiceDeptActivity.this.treeNode);
            }
            // Re-picking the current department greys the confirm button again; any other
            // department turns it blue.
            if (ChoiceDeptActivity.this.treeNode.getId().equals(authorityId)) {
                rightTV.setTextColor(getResources().getColor(R.color.gray));
            } else {
                rightTV.setTextColor(getResources().getColor(R.color.blue));
            }
        });


        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new DeptSearchAdapter(authorityId);
        searchAdapter.bindToRecyclerView(recyclerView2);
        // Search results take the clicked node straight from the adapter's data and apply the same
        // selection and colour rules as the tree.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            treeNode = (TreeNode) adapter.getItem(position);
            if (deptAdapter != null) {
                deptAdapter.setChoiceNode(treeNode);
            }
            if (searchAdapter != null) {
                searchAdapter.setChoiceNode(treeNode);
            }
            searchAdapter.notifyDataSetChanged();
            if (treeNode.getId().equals(authorityId)) {
                rightTV.setTextColor(getResources().getColor(R.color.gray));
            } else {
                rightTV.setTextColor(getResources().getColor(R.color.blue));
            }
        });

    }

    /**
     * Tree row clicks only toggle expansion of non-leaf nodes; the selection itself comes through
     * the setItemClick callback.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TreeNode treeNode = deptAdapter.getItem(position);
        if (!treeNode.isLeaf()) {
            deptAdapter.setNodeIsExpand(treeNode.getId());
        }
    }

    @OnClick(R.id.clearIV2)
    public void onClick() {
        searchET2.setText("");
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        // Nothing happens before the adapter exists; with no selection the user gets a toast
        // instead of a request.
        if (deptAdapter != null) {
            if (treeNode != null) {
                // 部门未改变时不提交
                if (treeNode.getId().equals(authorityId)) {
                    return;
                }
                if (updateTypeEnum == UpdateTypeEnum.CREW) {
                    // The department id is sent as a string built by concatenation.
                    presenter.modify(gensetVO, treeNode.getId() + "");
                } else {
                    presenter.updateDepartInfo(memberVO.getId(), treeNode.getId() + "");
                }
            } else {
                Toaster.showLong(LanguageUtil.getLanguageContent("apphintselect", "请选择"));
            }
        }
    }


    @Override
    public void requestSuccess(List<TreeNode> treeNodeList) {
        // Hands the loaded department list to the tree adapter, which builds its rows from it.
        this.treeNodeList = treeNodeList;
        deptAdapter.setData(treeNodeList);
    }

    @Override
    public void updateMemberInfoSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        // Tagged "depart" so listeners know which field changed; treeNode is non-null here because
        // a request is only sent after a selection.
        EventBus.getDefault().post(new UpdateNameEB(treeNode.getName(), treeNode.getId(), "depart"));
        finish();
    }

    @Override
    public void updateMemberInfoFailed(String newValue) {
        Toaster.showShort(newValue);
    }

    private void searchData(String search) {
        // Queries the local database synchronously on the main thread; an empty result clears the
        // list and shows the empty-state layout instead.
        List<TreeNode> treeNodeList = TreeNodeDBHelper.getInstance().getDepartmentList(search);
        if (treeNodeList.size() != 0) {
            searchAdapter.setNewData(treeNodeList);
        } else {
            searchAdapter.setNewData(null);
            searchAdapter.setEmptyView(R.layout.search_empty_layout);
        }
    }

}
