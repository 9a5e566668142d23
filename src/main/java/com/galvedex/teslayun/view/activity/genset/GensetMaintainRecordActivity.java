/*
 * Lists the past maintenances of one project, page by page, with pull-to-refresh and load-more.
 * initViewData reads the project from the intent and creates a presenter keyed by its id, which
 * fills the adapter through QueryListUI. The refresh and load-more callbacks forward to that
 * presenter. Each row shows the date, the running hours when present, the user name and an
 * optional remark.
 */
package com.galvedex.teslayun.view.activity.genset;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetMaintainPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;

/**
 * 维保记录：一个维保项目做过的每次维护（日期或运行时数、维护人、备注）
 */
public class GensetMaintainRecordActivity extends BaseListActivity {

    /**
     * Each row is one maintenance record, carried as a GensetMaintainTypeVO.
     */
    private BaseQuickAdapter<GensetMaintainTypeVO, BaseViewHolder> adapter;
    private GensetMaintainPresenter presenter;
    private GensetMaintainTypeVO typeVO;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<GensetMaintainTypeVO, BaseViewHolder>(R.layout.adapter_maintain_record) {
            @Override
            protected void convert(BaseViewHolder helper, GensetMaintainTypeVO item) {
                // A missing date shows "--" so the row never starts empty.
                String date = StringUtils.isBlank(item.getMaintainDate()) ? "--" : item.getMaintainDate();
                // Hour-based items also record the running hours at the time of maintenance.
                if (StringUtils.isNotBlank(item.getMaintainHour())) {
                    // For example, a date followed by two spaces and "350" plus the localized hour
                    // label.
                    date = date + "  " + item.getMaintainHour() + LanguageUtil.getLanguageContent("maintainhour");
                }
                helper.setText(R.id.dateTV, date);
                helper.setText(R.id.userTV, StringUtils.isBlank(item.getUserName()) ? "" : item.getUserName());
                // The remark view is gone when the remark is blank and visible otherwise.
                helper.setGone(R.id.remarkTV, StringUtils.isNotBlank(item.getRemark()));
                helper.setText(R.id.remarkTV, item.getRemark());
            }
        };
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();
        typeVO = (GensetMaintainTypeVO) getIntent().getSerializableExtra(GensetMaintainTypeVO.class.getName());
        // Without a project no presenter is created; the list stays empty and the refresh and
        // load-more handlers below do nothing.
        if (typeVO == null) {
            return;
        }
        QueryListUI<GensetMaintainTypeVO> queryListUI = new QueryListUI<GensetMaintainTypeVO>(adapter, swipeRefreshLayout, this);
        // The type id picks the records of this one item (maintain/queryflow).
        presenter = new GensetMaintainPresenter(this, queryListUI, typeVO.getId());
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        if (presenter != null) {
            presenter.refreshList(false);
        }
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        if (presenter != null) {
            presenter.loadMoreList();
        }
    }

    @Override
    public String setTitleName() {
        // The project's own name is the title when it has one; otherwise the fixed fallback is
        // used.
        return typeVO != null && StringUtils.isNotBlank(typeVO.getName()) ? typeVO.getName() : "维保记录";
    }

    @Override
    public String getTitleLanguageKey() {
        // The item's own name is the title, so no language key replaces it.
        return typeVO != null && StringUtils.isNotBlank(typeVO.getName()) ? null : "appmaintainrecord";
    }
}
