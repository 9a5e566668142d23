/*
 * Lists companies with their genset unit counts and opens GensetActivity when a row is tapped.
 * initViewData creates GensetStatisticsPresenter with this activity as its IStatistics callback
 * and starts the count query. Pull-to-refresh runs the same query again. On success,
 * statisticsCompanySuccess stops the spinner, adds an "all units" entry at the top whose count
 * sums the others, and replaces the adapter data. The failure and cancel callbacks only stop the
 * spinner.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.presenter.genset.GensetStatisticsPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;

import java.io.Serializable;
import java.util.List;

public class UnitStatisticsActivity extends BaseListActivity implements
		GensetStatisticsPresenter.IStatistics{

	GensetStatisticsPresenter presenter;
	private BaseQuickAdapter<Company, BaseViewHolder> adapter;


	@Override
	public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
		Company company = (Company)adapter.getItem(position);
		// Passes the tapped position and the whole data list, including the summary entry at index
		// 0; the cast requires the adapter's list to implement Serializable.
		startActivity(new Intent(UnitStatisticsActivity.this, GensetActivity.class)
				.putExtra("TITLE_KEY",position)
				.putExtra(Company.class.getName(), (Serializable) adapter.getData()));
	}

	@Override
	public BaseQuickAdapter initAdapter() {
		adapter = new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.popup_item_genset) {
			@Override
			protected void convert(BaseViewHolder helper, Company item) {
				ImageView roundIV = helper.getView(R.id.roundIV);
				helper.setVisible(R.id.roundIV,true);
				helper.setText(R.id.contentTV, item.displayCloudName());
				// The count string is followed by a localized unit suffix.
				helper.setText(R.id.numberTV, item.getUnitCount()+ LanguageUtil.getLanguageContent("unitset","台"));
				// Here setGone's flag means visible, so the company name line is shown only when
				// the name is non-empty.
				if (!StringUtils.isEmpty(item.displayCompanyName())) {
					helper.setGone(R.id.companyTV,true);
				} else {
					helper.setGone(R.id.companyTV,false);
				}
				helper.setText(R.id.companyTV, item.displayCompanyName());
				// Loads the company logo as a circle, using the default company icon as the
				// placeholder.
				GlideUtil.loadServerCircleImage(context,item.getLogUrl(),roundIV,R.drawable.icon_com_default);
			}
		};
		return adapter;
	}


	@Override
	public void initViewData() {
		super.initViewData();
		setOnRefreshListener();
		presenter = new GensetStatisticsPresenter(this, this);
		presenter.statisticsCompanyUnitCount(true);
	}

	@Override
	public void onPullRefresh() {
		super.onPullRefresh();
		presenter.statisticsCompanyUnitCount(false);
	}

	@Override
	public String setTitleName() {
		return null;
	}

	@Override
	public String getTitleLanguageKey() {
		return "appalllgenset";
	}

	@Override
	public void statisticsFailed(String s) {
		// Both failure and cancel only stop the refresh spinner and leave the current rows
		// unchanged.
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void statisticsCancel() {
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void statisticsSuccess(GensetStatisticsVO result) {

	}

	@Override
	public void statisticsCompanySuccess(List<Company> list) {
		swipeRefreshLayout.setRefreshing(false);
		// A null or empty result keeps whatever rows were shown before.
		if (list == null || list.isEmpty()) {
			return;
		}
		// Prepend a summary entry holding the total unit count of all companies
		Company companyAllUnit = new Company();
		// The summary entry has no id.
		companyAllUnit.setId(null);
		companyAllUnit.setCloudName("全部机组");
		// Counts that cannot be parsed are logged and skipped; for example "3", "5" and "x" give a
		// total of 8.
		int unitCount = 0;
		for (Company company : list) {
			try {
				unitCount += Integer.parseInt(company.getUnitCount());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		companyAllUnit.setUnitCount(unitCount + "");
		// This inserts into the presenter's list in place, at index 0, so the summary becomes the
		// first row.
		list.add(0, companyAllUnit);
		adapter.setNewData(list);
	}
}
