/*
 * Shows a pull-to-refresh, load-more list of unit groups in one of two modes, picked by the
 * "MERGE_TYPE" extra and kept in type for titles, permission codes and every screen this one
 * opens. MergeManagerPresenter fetches the rows and hands them to a QueryListUI, which fills the
 * adapter and drives swipeRefreshLayout. Each row shows an icon, the number of units, who owns the
 * group, and coloured alarm, run, stop and offline counts. Tapping the add button first asks
 * JurisdictionPresenter for companies and then opens either the add screen or the code-entry
 * screen. The list is reloaded on a MergeManagerEB event, on a pull, or when the monitor screen
 * returns result code 1.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.event.MergeManagerEB;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.merge.MergeManagerPresenter;
import com.galvedex.teslayun.presenter.monitor.JurisdictionPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MergeManagerActivity extends BaseListActivity {
    /**
     * Mode values for the "MERGE_TYPE" extra. They are boxed, so checks use MERGE.equals(type),
     * which compares values rather than references.
     */
    public static final Integer MERGE = 0,GROUP=1;
    /**
     * Backing list given to the adapter when it is built.
     */
    private List<UnitGroupVO> listData=new ArrayList<>();
    BaseQuickAdapter<UnitGroupVO, BaseViewHolder> adapter;
    private MergeManagerPresenter presenter;
    private Integer type;
    /**
     * Id of the logged-in user, set in initAdapter and compared with each group's creator id in
     * convert and in onClickItem.
     */
    private Long userID;

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no MergeManagerEB reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Cached here so each row bind and item click compares against one value instead of
        // querying the user database again.
        userID = UserDBHelper.getInstance().queryLoginUser().getId();
        adapter=new BaseQuickAdapter<UnitGroupVO, BaseViewHolder>(R.layout.adapter_merge_manager,listData) {
            @Override
            protected void convert(BaseViewHolder helper, UnitGroupVO item) {
                ImageView iconIV=helper.getView(R.id.iconIV);
                GlideUtil.loadServerImage(mContext,item.getImageUrl(), iconIV,R.drawable.jz_d);
                helper.setText(R.id.nameTV,item.getName());
                // The unit count is the number of comma-separated ids. For example "3,7,9" gives 3
                // and is followed by the localized unit suffix. Trailing empty pieces are dropped
                // by split, so "3,7," gives 2.
                helper.setText(R.id.catNumberTV,item.getUnitIds().split(",").length+ LanguageUtil.getLanguageContent("unittaijizhu1","台机组"));
                // Long.equals compares values, so a group whose creator id matches the login id is
                // labelled as created by me. Any other group is labelled with the owner's name and
                // the shared suffix.
                if (userID.equals(item.getCreateId())) {
                    helper.setText(R.id.addressTV, LanguageUtil.getLanguageContent("unitgroupcreatedbyme","由我 创建"));
                } else {
                    helper.setText(R.id.addressTV, item.getUserName() +LanguageUtil.getLanguageContent("unitshare","共享"));
                }
                // Html.fromHtml turns the font tag into a coloured span, so only the number in
                // brackets takes the colour and the label keeps the default text colour.
                helper.setText(R.id.alarmTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitalarm","报警")+"(<font color='#FF0000'>" + item.getAlarmCount() + "</font>)"));
                helper.setText(R.id.runTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitrun","运行")+"(<font color='#00FF00'>" + item.getRunCount() + "</font>)"));
                helper.setText(R.id.stopTV, Html.fromHtml(LanguageUtil.getLanguageContent("unitstop","停机")+"(<font color='#DC0000'>" + item.getStopCount() + "</font>)"));
                helper.setText(R.id.offlineTV, Html.fromHtml(LanguageUtil.getLanguageContent("hostoffline","离线")+"(<font color='#b4bcc2'>" + item.getOffCount() + "</font>)"));
            }
        };

        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        addIV.setVisibility(View.VISIBLE);
        rightIV.setVisibility(View.VISIBLE);
        setOnRefreshListener();
        setLoadMoreListener();
    }

    @Override
    public void initViewData() {
        // Read before super.initViewData so the mode is already set when base setup runs. A
        // missing extra falls back to MERGE.
        type =getIntent().getIntExtra("MERGE_TYPE",MERGE);
        super.initViewData();
        EventBus.getDefault().register(this);
        // Runs after super.initViewData because it passes adapter and swipeRefreshLayout to
        // QueryListUI, and both must already exist.
        initGetOrderListListener();
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        Intent intent = new Intent(this, MergeSearchActivity.class);
        intent.putExtra("MERGE_TYPE",type);
        // Passes the list as it is now on screen to the search screen. The cast assumes the
        // adapter's list is serializable.
        intent.putExtra(UnitGroupVO.class.getName(), (Serializable) adapter.getData());
        startActivity(intent);
    }

    @OnClick(R.id.addIV)
    void clickAddIV() {
        getAddGensetChilds();
    }
    private void getAddGensetChilds() {
        // Any type other than MERGE, including GROUP, is checked against the "unit_group"
        // permission code.
        String type_code = "";
        if(MERGE.equals(type)) {
             type_code = "unit_merge";
        }else{
             type_code = "unit_group";
        }

        JurisdictionPresenter jurisdictionPresenter = new JurisdictionPresenter(this, new JurisdictionPresenter.IJurisdiction() {
            @Override
            public void inviteMemberSuccess(List<Company> list) {
                // A non-empty company list opens MergeAddActivity with that list. A null or empty
                // list opens GensetInputCodeActivity instead.
                if (list!=null&&!list.isEmpty()) {
                        startActivity(new Intent(MergeManagerActivity.this, MergeAddActivity.class).putExtra("MERGE_TYPE",type).putExtra(Company.class.getName(), (Serializable) list));
                } else {
                        startActivity(new Intent(MergeManagerActivity.this, GensetInputCodeActivity.class).putExtra("MERGE_TYPE",type));
                }
            }

            @Override
            public void inviteMemberFailed(String hint) {

            }

        });
        jurisdictionPresenter.queryAddAuthority(type_code);
    }

    @Override
    public String getTitleLanguageKey() {
        if(MERGE.equals(type)){
            return "unitparallelmachinemanagement";
        }else{
            return "unitgroupmachinemanagement";
        }
    }

    @Override
    public String setTitleName() {
        // Fixed fallback title that does not depend on type, unlike getTitleLanguageKey.
        return "并机管理";
    }

    private void initGetOrderListListener() {
        QueryListUI iActivateDeviceUI = new QueryListUI<UnitGroupVO>(adapter,swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<UnitGroupVO> mlist) {
                super.refreshListSuccess(mlist);
            }
        };
        presenter=new MergeManagerPresenter(this, iActivateDeviceUI,type);
        // The first load passes true, as onActivityResult does, while a pull refresh passes false.
        presenter.refreshList(true);
    }
    /**
     * Any posted MergeManagerEB triggers a pull refresh on the main thread. The event's contents
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getName(MergeManagerEB name) {
        onPullRefresh();
    }
    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }
    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        UnitGroupVO unitGroupVO = (UnitGroupVO) adapter.getItem(position);
        // Sets the ownership flag on the item as the strings "true" or "false" before it is sent,
        // so the monitor screen gets it with the group.
        if (userID.equals(unitGroupVO.getCreateId())) {
            unitGroupVO.setMyFound("true");
        } else {
            unitGroupVO.setMyFound("false");
        }
        // Saves the group's creator department under "COMPANY_ID" for later screens. longValue()
        // unboxes it, so a null department id would throw here.
        SPUtils.getInstance().put("COMPANY_ID", unitGroupVO.getCreateDeptId().longValue());
        Intent intent = new Intent(this, MergeMonitorActivity.class);
        intent.putExtra(UnitGroupVO.class.getName(), unitGroupVO);
        intent.putExtra("MERGE_TYPE",type);
        // Only the result code is checked on return, so result code 1 from any started activity
        // reloads the list.
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            presenter.refreshList(true);
        }
    }
}
