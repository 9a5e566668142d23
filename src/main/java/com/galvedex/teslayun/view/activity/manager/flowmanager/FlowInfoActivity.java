/*
 * Shows the details of one flow card, passed in the launching Intent as a Parcelable FlowCarVO, as
 * a list of title and content rows. initViewData builds the rows in a fixed order and hands them
 * to the adapter that initAdapter assigned to the field. The adapter's convert binds each row,
 * rewrites the monthly and remaining flow row from its FlowCarVO, and shows a copy button on rows
 * flagged for it. A footer button opens GensetDetailHomeActivity for the card's host id.
 */
package com.galvedex.teslayun.view.activity.manager.flowmanager;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.model.server.vo.manager.FlowInfoVO;
import com.galvedex.teslayun.presenter.manager.ManageFlowPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.widget.MButton;

import java.util.ArrayList;
import java.util.List;

public class FlowInfoActivity extends BaseListActivity {

    private BaseQuickAdapter<FlowInfoVO, BaseViewHolder> adapter;
    private ManageFlowPresenter presenter;
    /**
     * Read from the "isCatDetails" Intent extra, defaulting to false; it only decides whether the
     * footer button is made visible.
     */
    boolean isCatDetails;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String setTitleName() {
        return "流量卡信息";
    }

    @Override
    public String getTitleLanguageKey() {
        return "flowcardinformation";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<FlowInfoVO, BaseViewHolder>(R.layout.adapter_flow_info) {
            @Override
            protected void convert(BaseViewHolder helper, final FlowInfoVO item) {
                helper.setText(R.id.titleMT, item.getTitle());
                helper.setText(R.id.contentMT, item.getContent());

                // The flow row is recognised by its title text, the localized label plus a
                // full-width colon, which is the same string initViewData builds for that row; if
                // either side changes, the match fails and the row shows plain content.
                if ((LanguageUtil.getLanguageContent("flowmanagementnowandlast") + "：").equals(item.getTitle())){
                    // Only that row carries a FlowCarVO, and its content becomes monthly flow /
                    // remaining flow; for example, a surplus of 50.0 with an alarm of 100 takes
                    // the highlighted branch.
                    FlowCarVO flowCarVO = item.getFlowCarVO();
                    if (flowCarVO != null) {
                        // Remaining flow below the alarm threshold is drawn in red through Html
                        // markup; both branches strip trailing zeros.
                        if (flowCarVO.getSurplusFlow() < flowCarVO.getAlarmFlow()) {
                            helper.setText(R.id.contentMT, Html.fromHtml(flowCarVO.getMonthlyFlow() + "M / <font color='#fc502b'>"+ NumberUtil.subZeroAndDot("" + flowCarVO.getSurplusFlow()) + "M</font>  "));
                        } else {
                            helper.setText(R.id.contentMT, flowCarVO.getMonthlyFlow() + "M / " + NumberUtil.subZeroAndDot("" + flowCarVO.getSurplusFlow()) + "M");
                        }
                    }
                }

                // Copy button only for items flagged as copyable
                if (item.isShow()) {
                    helper.setGone(R.id.copyMT, true);
                } else {
                    helper.setGone(R.id.copyMT, false);
                }
                // The listener is replaced on every bind, so a recycled view copies the content of
                // the item it currently shows.
                helper.getView(R.id.copyMT).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.copy(context, item.getContent());
                        Toaster.showLong(LanguageUtil.getLanguageContent("appcopyinvitetextsuccess"));
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The card is read under the FlowCarVO class name, the key FlowMangerActivity uses when it
        // starts this screen.
        FlowCarVO flowCarVO = getIntent().getParcelableExtra(FlowCarVO.class.getName());

        isCatDetails = getIntent().getBooleanExtra("isCatDetails", false);

        List<FlowInfoVO> list = new ArrayList<>();
        // With no card in the Intent, no rows are added and the list is set to an empty one.
        if (flowCarVO != null) {
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowcardnumber") + "：", flowCarVO.getId()));

            // The third argument is the show flag, true only for a non-empty host id, so the copy
            // button appears on this row only when there is an id to copy.
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("hostid") + "：", flowCarVO.getHostId(), !StringUtils.isEmpty(flowCarVO.getHostId())));

            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowmanagementpackagename") + "：", flowCarVO.getName()));
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowmanagementcardstatus") + "：", flowCarVO.getCardStatus()));
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowmanagementworkstatus") + "：", flowCarVO.getWorkStatus() + "（" + flowCarVO.getWordRefreshDate() + LanguageUtil.getLanguageContent("flowmanagementupdate") + "）"));
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("equipmentstatus") + "：", flowCarVO.getDeviceStatus() + "（" + flowCarVO.getDeviceRefreshDate() + LanguageUtil.getLanguageContent("flowmanagementupdate") + "）"));
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("unitcarddate") + "：", flowCarVO.getOpenCardDate()));
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowcardduedate") + "：", flowCarVO.getExpireDate()));

            // This row carries the whole FlowCarVO rather than text; convert builds its content
            // from that object.
            list.add(new FlowInfoVO(LanguageUtil.getLanguageContent("flowmanagementnowandlast") + "：", flowCarVO));

            // A title-only row with the flow update time is appended only when that time is
            // non-empty.
            if (!StringUtils.isEmpty(flowCarVO.getMonthlyFlowTime())) {
                list.add(new FlowInfoVO("（" + flowCarVO.getMonthlyFlowTime() + LanguageUtil.getLanguageContent("flowmanagementupdate") + "）"));
            }
        }
        adapter.setNewData(list);
        initFootView(flowCarVO);
    }

    private void initFootView(final FlowCarVO flowCarVO) {
        View footView = View.inflate(this, R.layout.flow_info_bottom, null);
        MButton gensetInfoBtn = footView.findViewById(R.id.gensetInfoBtn);
        // Visibility is settled in two steps: isCatDetails can make the button visible, then an
        // empty host id hides it whatever isCatDetails was; with isCatDetails false, the layout's
        // own visibility is kept.
        if (isCatDetails) {
            gensetInfoBtn.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(flowCarVO.getHostId())) {
            gensetInfoBtn.setVisibility(View.GONE);
        }
        gensetInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host id is passed under the "cat_id" key.
                startActivity(new Intent(context, GensetDetailHomeActivity.class)
                        .putExtra("cat_id", flowCarVO.getHostId()));
            }
        });
        adapter.addFooterView(footView);
    }
}
