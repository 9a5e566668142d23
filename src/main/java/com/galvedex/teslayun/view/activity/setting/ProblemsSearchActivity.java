/*
 * Search screen over the common-problems list. BaseSearchMemberActivity supplies the search box,
 * adapter and refresh layout, and this class supplies the row layout, the presenter that loads
 * rows and the row click action. The term is stored on the presenter before each base-class search
 * and reset on clear, so convertData can paint matches of the current term red in each title.
 * Tapping a row opens WebActivity on the help page for that problem's id, with sharing shown.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.CommonProblemsChildrenPresenter;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.activity.base.BaseSearchMemberActivity;

public class ProblemsSearchActivity extends BaseSearchMemberActivity<CommonProblemsVO> {

    /**
     * Created in getPresenter; convertData, clear and searchData all read it, so they depend on
     * getPresenter having run first.
     */
    CommonProblemsChildrenPresenter problemsChildrenPresenter;

    @Override
    public void initToolView() {
        super.initToolView();
        hideTitleLayout();
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.adapter_common_problems;
    }

    @Override
    protected void convertData(BaseViewHolder helper, CommonProblemsVO item) {
        // Utils.findSearch receives the color, the title and the presenter's current term, and the
        // result becomes the title text.
        helper.setText(R.id.titleTV, Utils.findSearch(Color.RED, item.getTitle(), problemsChildrenPresenter.getSearch()));
    }

    @Override
    protected QueryListPresenter getPresenter() {
        // The base class's adapter and swipeRefreshLayout reach the presenter through QueryListUI.
        // The presenter's third argument is passed as null.
        QueryListUI<CommonProblemsVO> queryListUI = new QueryListUI<>(adapter, swipeRefreshLayout, this);
        problemsChildrenPresenter = new CommonProblemsChildrenPresenter(this, queryListUI, null);
        return problemsChildrenPresenter;
    }

    @Override
    public void clear() {
        // The term is emptied before super.clear so rows drawn afterwards are not highlighted with
        // the old term.
        problemsChildrenPresenter.setSearch("");
        super.clear();
    }

    @Override
    public void searchData(String search) {
        // The presenter holds the new term before the base class starts the search, so results and
        // highlighting use the same term.
        problemsChildrenPresenter.setSearch(search);
        super.searchData(search);
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);

        CommonProblemsVO problemsVO = (CommonProblemsVO) adapter.getItem(position);

        // The problem's id is appended as the id query value, e.g. id 12 ends the URL with
        // "?id=12".
        String problemsURL = "http://www.genset-cloud.example:80/help/toH5Page?id=" + problemsVO.getId();

        Intent webIntent = new Intent(MyApplication.getAppContext(), WebActivity.class);
        // WebActivity reads these three extras for its title, the page to load and whether sharing
        // is shown.
        webIntent.putExtra("web_view_title", problemsVO.getTitle());
        webIntent.putExtra("web_view_url", problemsURL);
        webIntent.putExtra("share_is_visible", true);
        startActivity(webIntent);
    }

    @Override
    public String setTitleName() {
        return "常见问题";
    }

    @Override
    public String getTitleLanguageKey() {
        return "menufaqmanage";
    }
}
