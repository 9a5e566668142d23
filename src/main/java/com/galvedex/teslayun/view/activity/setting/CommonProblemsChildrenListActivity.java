/*
 * Shows the questions under one common-problem category, given as a CommonProblemsTypeVO in the
 * intent. CommonProblemsChildrenPresenter loads the list for that category's id into the adapter
 * through a QueryListUI, with an initial load and a pull-to-refresh reload. Tapping a question
 * opens its help page in WebActivity with sharing shown, and the toolbar's right icon opens
 * ProblemsSearchActivity.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.CommonProblemsChildrenPresenter;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.adapter.CommonProblemsChildrenAdapter;

import java.util.List;

/**
 * 常见问题二级列表
 */
public class CommonProblemsChildrenListActivity extends BaseListActivity{

		private CommonProblemsChildrenAdapter adapter;
		private CommonProblemsChildrenPresenter presenter;
		/**
		 * Read from the intent in initViewData; the title and the presenter both depend on it.
		 */
		private CommonProblemsTypeVO commonProblemsTypeVO;

		@Override
		public BaseQuickAdapter initAdapter() {
				adapter = new CommonProblemsChildrenAdapter();
				return adapter;
		}

		/**
		 * Reads the category name, so it needs commonProblemsTypeVO to be set already.
		 */
		@Override
		public String setTitleName() {
				return commonProblemsTypeVO.getName();
		}

		@Override
		public void initToolView() {
				super.initToolView();
				rightIV.setVisibility(View.VISIBLE);
		}

		@Override
		public void clickRightListener() {
				super.clickRightListener();
				startActivity(new Intent(this, ProblemsSearchActivity.class));
		}

		@Override
		public void initViewData() {
				super.initViewData();
				line.setVisibility(View.VISIBLE);
				// The extra must be present: without it, getId() on the next calls fails.
				commonProblemsTypeVO = (CommonProblemsTypeVO) getIntent().getSerializableExtra(CommonProblemsTypeVO.class.getName());
				setOnRefreshListener();
                initGetOrderListListener();
		}

		private void initGetOrderListListener() {
				// The anonymous subclass only calls the base behaviour, so the list is filled as
				// QueryListUI does by default.
				QueryListUI iQueryListUI = new QueryListUI<CommonProblemsVO>(adapter, swipeRefreshLayout, Integer.MAX_VALUE, this) {
						@Override
						public void refreshListSuccess(List<CommonProblemsVO> list) {
								super.refreshListSuccess(list);

						}
				};
				presenter = new CommonProblemsChildrenPresenter(this, iQueryListUI,commonProblemsTypeVO.getId());
				// The first load passes true; pull-to-refresh passes false.
				presenter.refreshList(true);
		}

		@Override
		public void onPullRefresh() {
				super.onPullRefresh();
				presenter.refreshList(false);
		}

		@Override
		public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
				super.onClickItem(adapter, view, position);
				CommonProblemsVO item = (CommonProblemsVO) adapter.getItem(position);
				// The help page is chosen by the clicked item's id, appended as the id query
				// parameter.
				String url = "http://www.cloudgen.example:80/" + "help/toH5Page?id=" + item.getId();
				Intent intent = new Intent(MyApplication.getAppContext(), WebActivity.class);
				intent.putExtra("web_view_title",item.getTitle());
				intent.putExtra("web_view_url", url);
				// Tells WebActivity to show the share control for help pages.
				intent.putExtra("share_is_visible", true);
				startActivity(intent);
		}

		@Override
		public String getTitleLanguageKey() {
				return null;
		}
}
