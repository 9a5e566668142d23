/*
 * Lists users' face records, keeps the last refreshed list for local filtering, and opens a user's
 * audit list on tap. BlushFaceManagePresenter loads pages into the adapter through a QueryListUI;
 * its refresh success also stores the list in listData. searchData filters that list and clear
 * restores it. Any EventBus event triggers a refresh, so posts from the audit pages keep the list
 * current.
 */
package com.galvedex.teslayun.view.activity.face;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.face.BlushFaceManagePresenter;
import com.galvedex.teslayun.view.activity.app.BaseSearchActivity;
import com.galvedex.teslayun.view.adapter.BlushFaceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刷脸管理列表
 */
public class BlushFaceManageListActivity extends BaseSearchActivity {

    private static final Integer ROWS = 1000;
    private BlushFaceManagePresenter presenter;
    private BlushFaceAdapter adapter;
    private QueryListUI<User> queryListUI;
    private List<User> userList;
    private List<User> listData = new ArrayList<>();
    private List<User> searchData = new ArrayList<>();

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BlushFaceAdapter();
        return adapter;
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_blush_face_manage_list;
    }

    @Override
    public void clear() {
        // Shows the last refreshed list again once the search is cleared.
        adapter.setNewData(listData);
    }

    @Override
    public void searchData(String s) {
        searchData.clear();
        for (User user : listData) {
            // This is a case-sensitive substring match on name or account: "an" matches "Dana",
            // but "AN" does not.
            if (user.getName().contains(s) || user.getUserAccount().contains(s)) {
                searchData.add(user);
            }
        }

        adapter.setNewData(searchData);
        queryListUI.setData(searchData);
    }

    @Override
    public String setTitleName() {
        return "刷脸管理";
    }

    @Override
    public String getTitleLanguageKey() {
        return "brushfacemanage";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        initGetOrderListListener();

        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setVisibility(View.VISIBLE);
        titleTV.setVisibility(View.VISIBLE);
        rightIV.setVisibility(View.GONE);//隐藏搜索
    }

    @Override
    public void clickRightListener() {
        //点击搜索
        Intent intent = new Intent(this, FaceManagerSearchActivity.class);
        // The rows currently shown, filtered or not, go to the search page under the User class
        // name key.
        intent.putExtra(User.class.getName(), (Serializable) adapter.getData());
        startActivity(intent);
    }

    private void initGetOrderListListener() {
        queryListUI = new QueryListUI<User>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<User> list) {
                super.refreshListSuccess(list);
                if (list != null) {
                    // Only refresh results replace listData, so filtering works on the latest
                    // refreshed list; a null result keeps the previous one.
                    BlushFaceManageListActivity.this.listData = list;
                }
            }
        };

        presenter = new BlushFaceManagePresenter(this, queryListUI);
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

    //点击跳转到刷脸审核列表
    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);

        Intent intent = new Intent(this, BlushFaceControlAuditListActivity.class);
        // The tapped user goes under the User class name key, which
        // BlushFaceControlAuditListActivity reads to build its header and its query.
        intent.putExtra(User.class.getName(), (Serializable) adapter.getData().get(position));
        startActivity(intent);
    }

    /**
     * Any posted event, such as a face deletion or an audit submission, reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {
        presenter.refreshList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
