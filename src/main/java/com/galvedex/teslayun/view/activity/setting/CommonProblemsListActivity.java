/*
 * Lists the common-problem categories. CommonProblemsPresenter loads them into the adapter through
 * a QueryListUI on start and again on pull-to-refresh. Tapping a category passes it to
 * CommonProblemsChildrenListActivity, and the toolbar's right icon opens ProblemsSearchActivity.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.CommonProblemsPresenter;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.CommonProblemsAdapter;

import java.util.List;

/**
 * 常见问题列表
 */
public class CommonProblemsListActivity extends BaseListActivity{

		private CommonProblemsAdapter adapter;
		private CommonProblemsPresenter presenter;

		@Override
		public BaseQuickAdapter initAdapter() {
				adapter = new CommonProblemsAdapter();
				return adapter;
		}

		@Override
		public void initToolView() {
				super.initToolView();
				// Makes the right toolbar icon visible; tapping it is handled by
				// clickRightListener.
				rightIV.setVisibility(View.VISIBLE);
		}

		@Override
		public void initViewData() {
				super.initViewData();
				line.setVisibility(View.VISIBLE);
				setOnRefreshListener();
				initGetOrderListListener();
		}

		@Override
		public void clickRightListener() {
				super.clickRightListener();
				startActivity(new Intent(this, ProblemsSearchActivity.class));
		}

		private void initGetOrderListListener() {
				// The override only calls the base method, so the QueryListUI default fills the
				// adapter.
				QueryListUI iQueryListUI = new QueryListUI<CommonProblemsTypeVO>(adapter, swipeRefreshLayout, Integer.MAX_VALUE, this) {
						@Override
						public void refreshListSuccess(List<CommonProblemsTypeVO> list) {
								super.refreshListSuccess(list);

						}
				};
				presenter = new CommonProblemsPresenter(this, iQueryListUI);
				// The start-up load passes true, while onPullRefresh passes false.
				presenter.refreshList(true);
		}

		@Override
		public void onPullRefresh() {
				super.onPullRefresh();
				presenter.refreshList(false);
		}

		@Override
		public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
				// The category is sent under its class name as the key, which is the key the child
				// list reads, so both sides must keep using it.
				super.onClickItem(adapter, view, position);
				Intent intent = new Intent(this, CommonProblemsChildrenListActivity.class);
				intent.putExtra(CommonProblemsTypeVO.class.getName(), (CommonProblemsTypeVO) adapter.getItem(position));
				startActivity(intent);

		}

		/**
		 * Key for the translated title, with setTitleName as the Chinese fallback.
		 */
		@Override
		public String getTitleLanguageKey() {
				return "menufaqmanage";
		}

		@Override
		public String setTitleName() {
				return "常见问题";
		}
}
