/*
 * Shows one user's face-control audit records in a paged list, with the user's photo, name and
 * account in a list header, and lets the viewer delete that user's face verification. The user
 * comes from the intent; the header is built and the list loaded only when a user is present,
 * through BlushFaceControlAuditPresenter and a QueryListUI that switches load-more on or off.
 * EventBus links this page to others: any posted event refreshes the list, and a successful delete
 * posts an event before closing so that other subscribed lists refresh too.
 */
package com.galvedex.teslayun.view.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.face.BlushFaceControlAuditPresenter;
import com.galvedex.teslayun.presenter.face.FaceRemoveGensetPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.BlushFaceControlAuditAdapter;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刷脸远程控制审核
 */
public class BlushFaceControlAuditListActivity extends BaseListActivity
        implements FaceRemoveGensetPresenter.IRemoveFaceRecognition {

    private static final Integer ROWS = 20;
    private BlushFaceControlAuditPresenter presenter;
    private BlushFaceControlAuditAdapter adapter;
    private User user;
    private FaceRemoveGensetPresenter faceRecognitionPresenter;

    @Override
    public String setTitleName() {
        return "刷脸远程控制审核";
    }

    @Override
    public String getTitleLanguageKey() {
        return "blushfacecontrolaudit";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BlushFaceControlAuditAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();

        // The toolbar is hidden; the header view has its own close button.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();

        user = (User) getIntent().getSerializableExtra(User.class.getName());
        // Without a user there is no header and no list query, since both need the user.
        if (user != null) {
            adapter.setUser(user);

            View headerView = View.inflate(this, R.layout.view_blush_face_control_audit_header, null);
            adapter.addHeaderView(headerView);
            ImageView photoIV = headerView.findViewById(R.id.photoIV);
            ImageView finishIV = headerView.findViewById(R.id.finishIV);
            TextView nameTV = headerView.findViewById(R.id.nameTV);
            TextView accountTV = headerView.findViewById(R.id.accountTV);
            TextView deleteAuditTV = headerView.findViewById(R.id.deleteAuditTV);

            GlideUtil.loadServerImage(this, user.getFaceUrl(), photoIV, R.drawable.ic_tx);
            nameTV.setText(user.getName());
            accountTV.setText(user.getUserAccount());

            finishIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            //删除刷脸认证信息
            deleteAuditTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog();
                }
            });

            initGetOrderListListener();
        }

        // Registration happens whether or not a user was passed, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void deleteDialog() {
        new AppDialog(this)
                .message(LanguageUtil.getLanguageContent("suredeleteuservertify", "确定删除该用户的刷脸认证信息？"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        // faceRecognitionPresenter is created below, after show() returns. This
                        // callback runs only on a later click, by which time the presenter exists.
                        faceRecognitionPresenter.removeFaceRecognition(null, user);
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

        if (faceRecognitionPresenter == null) {
            faceRecognitionPresenter = new FaceRemoveGensetPresenter(this, this);
        }
    }


    private void initGetOrderListListener() {
        QueryListUI queryListUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, this) {
            @Override
            public void setData(List<GensetVO> list) {
                // A page shorter than pageRows counts as the last page, so load-more is switched
                // off. A full page clears any footer and keeps load-more on. For example, with
                // pageRows at 20, a page of 7 rows ends paging, while a page of 20 allows another
                // request.
                if (list.size() < pageRows) {
                    BlushFaceControlAuditListActivity.this.baseQuickAdapter.setEnableLoadMore(false);
                } else {
                    BlushFaceControlAuditListActivity.this.baseQuickAdapter.removeAllFooterView();
                    BlushFaceControlAuditListActivity.this.baseQuickAdapter.setEnableLoadMore(true);
                }
            }
        };

        presenter = new BlushFaceControlAuditPresenter(this, queryListUI, user);
        // The first load passes true, while pull-to-refresh and event-driven refreshes pass false.
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The subscription is to Object, so with EventBus's default event inheritance any posted event
     * triggers a refresh. That includes this page's own post after a delete and the String posted
     * after a face audit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {
        presenter.refreshList(false);
    }

    //刷脸删除成功
    @Override
    public void removeFaceRecognitionSuccess() {
        // Posting before finish lets the management list and any other subscriber reload without
        // this user's face data.
        EventBus.getDefault().post(new Object());
        Toaster.showLong(LanguageUtil.getLanguageContent("deletesuccess", "删除成功"));
        finish();
    }

    @Override
    public void removeFaceRecognitionFailed(String message) {
        Toaster.showLong(message);
    }
}
