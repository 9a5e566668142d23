/*
 * Lists the members a unit group is shared with and lets the user remove a member, add members or
 * refresh. initViewData reads the logged-in user, MERGE_TYPE and the group from the Intent, builds
 * the adapter and asks MergeSharePresenter for the group detail. The reply arrives in
 * onRequestSuccess, which fills the list and rewrites the group's userIds as the comma-joined
 * member IDs. Deleting rebuilds userIds without that member and submits the whole group through
 * addUnitGroup, removing the row only on success. Swipe-to-refresh and a return from
 * GensetAddMemberActivity with result code 1 both repeat the detail query.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.galvedex.teslayun.presenter.merge.MergeSharePresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetAddMemberActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the group-detail replies through the RequestListener callbacks at the end of the class.
 */
public class ShareMergeMonitorActivity extends BaseToolbarActivity implements RequestListener<UnitOrUserVo> {
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;//刷新
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    BaseQuickAdapter<MemberVO, BaseViewHolder> adapter;
    /**
     * Cleared and refilled on each successful query, then handed to the adapter.
     */
    private List<MemberVO> listData = new ArrayList<>();
    /**
     * Its ID is compared with each member's ID to hide the delete button on the user's own row.
     */
    private User user;
    @BindView(R.id.noDataTV)
    MTextView noDataTV;
    private MergeSharePresenter presenter;
    /**
     * Group from the Intent; its userIds is kept in step with the list and it is sent to
     * addUnitGroup and to the add-member screen.
     */
    private UnitGroupVO unitGroupVO;
    private int type;

    @Override
    public void initToolView() {
        super.initToolView();
    }

    @Override
    public void initViewData() {
        user = UserDBHelper.getInstance().queryLoginUser();
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setOnRefreshListener();

        unitGroupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        presenter = new MergeSharePresenter(this, this);
        adapter = new BaseQuickAdapter<MemberVO, BaseViewHolder>(R.layout.adapter_member) {
            @Override
            protected void convert(final BaseViewHolder helper, MemberVO memberVO) {
                ImageView deleteIV = helper.getView(R.id.deleteIV);
                ImageView choiceIV = helper.getView(R.id.choiceIV);
                // This screen only deletes, so the selection icon and state text are hidden.
                choiceIV.setVisibility(View.GONE);
                deleteIV.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.stateTV, false);
                ImageView headIV = helper.getView(R.id.headIV);
                // Rows are recycled, so delete visibility is set again in both branches; the
                // user's own row never shows it.
                if (user.getId().equals(memberVO.getId())) {
                    deleteIV.setVisibility(View.GONE);
                } else {
                    deleteIV.setVisibility(View.VISIBLE);
                }
                GlideUtil.loadServerCircleImage(mContext, memberVO.getPictureUrl(), headIV, R.drawable.icon_morentouxiang);
                helper.setText(R.id.nameTV, memberVO.getName());
                helper.setText(R.id.phoneTV, memberVO.getUserAccount());
                deleteIV.setOnClickListener(view -> new AppDialog(ShareMergeMonitorActivity.this)
                        .message(LanguageUtil.getLanguageContent("systemdeletselecteddata", "确定删除？"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), dialog -> {
                            dialog.dismiss();
                            if (unitGroupVO != null) {
                                // Joins the IDs of every row except the one being deleted, e.g.
                                // rows 4, 7, 9 deleting 7 give "4,9," and the trailing comma is
                                // trimmed to "4,9".
                                String userIds = "";
                                for (MemberVO data : adapter.getData()) {
                                    if (!memberVO.getId().equals(data.getId())) {
                                        userIds += data.getId() + ",";
                                    }
                                }
                                // When the deleted member was the only row the string is empty and
                                // stored as is, since trimming one character from an empty string
                                // would throw.
                                if (TextUtils.isEmpty(userIds)) {
                                    unitGroupVO.setUserIds(userIds);
                                } else {
                                    unitGroupVO.setUserIds(userIds.substring(0, userIds.length() - 1));
                                }

                                // The whole group is resubmitted with the new member list; the row
                                // is removed only in the success callback.
                                presenter.addUnitGroup(unitGroupVO, type, new RequestListener() {
                                    @Override
                                    public void onRequestSuccess(Object data) {
                                        Toaster.showShort(LanguageUtil.getLanguageContent("operatesuccessfully"));
                                        // The holder's position is read when the reply arrives,
                                        // not when the row was bound, so earlier removals do not
                                        // shift it onto the wrong row.
                                        adapter.remove(helper.getAdapterPosition());
                                    }

                                    @Override
                                    public void onRequestFailure(String failure) {
                                        Toaster.showShort(failure);
                                    }

                                    @Override
                                    public void onRequestCancel() {

                                    }
                                });
                            }
                        })
                        .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), dialog -> dialog.dismiss())
                        .show());
            }
        };
        recyclerView.setAdapter(adapter);
        // The spinner shows until one of the request callbacks turns it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.queryGropDetail(unitGroupVO.getId(), type);
    }

    @Override
    public String getTitleLanguageKey() {
        return "relevancemember";
    }

    @Override
    public String setTitleName() {
        return "关联成员";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_share_merge;
    }

    @Override
    public void clickRightListener() {
    }

    /**
     * 刷新
     */
    public void setOnRefreshListener() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.queryGropDetail(unitGroupVO.getId(), type);
        });
        // Sets the refresh indicator colour to RGB 30, 144, 255.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(30, 144, 255));
    }

    @OnClick(R.id.bottomLL)
    public void onClick(View view) {
        // type is set on the group as well as passed as an extra, so the add-member screen gets it
        // both ways.
        unitGroupVO.setType(type);
        Intent intent = new Intent(this, GensetAddMemberActivity.class);
        intent.putExtra(UnitGroupVO.class.getName(), unitGroupVO);
        intent.putExtra("MERGE_TYPE", type);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the result code is checked; any returning screen that sets 1 triggers a reload.
        if (resultCode == 1) {
            swipeRefreshLayout.setRefreshing(true);
            presenter.queryGropDetail(unitGroupVO.getId(), type);
        }
    }

    @Override
    public void onRequestSuccess(UnitOrUserVo data) {
        swipeRefreshLayout.setRefreshing(false);
        listData.clear();
        // A null or empty member list shows the no-data view and leaves userIds as it was.
        if (data.getUserList() != null && !data.getUserList().isEmpty()) {
            noDataTV.setVisibility(View.GONE);
            listData.addAll(data.getUserList());
            String userIds = "";
            for (MemberVO memberVO : listData) {
                userIds += memberVO.getId() + ",";
            }
            // The list is non-empty here, so there is always a trailing comma to trim, e.g. IDs 4
            // and 9 give "4,9".
            unitGroupVO.setUserIds(userIds.substring(0, userIds.length() - 1));
        } else {
            noDataTV.setVisibility(View.VISIBLE);
        }
        // Called in both branches so an empty reply also clears the old rows.
        adapter.replaceData(listData);
    }

    @Override
    public void onRequestFailure(String failure) {
        swipeRefreshLayout.setRefreshing(false);
        // The no-data view is shown while any earlier rows stay in the adapter.
        noDataTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestCancel() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
