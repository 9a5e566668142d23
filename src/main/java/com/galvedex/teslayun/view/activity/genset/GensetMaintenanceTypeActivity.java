/*
 * Lists the maintenance items of one genset passed in the launching intent, with a header for the
 * total maintenance count, and lets the user add, set up, handle, delete or open the records of an
 * item. initViewData reads the genset, builds a QueryListUI over the adapter and swipe layout, and
 * creates the presenter keyed by the genset id, which feeds pages into the adapter through that
 * UI. Pull-to-refresh and load-more go straight to the presenter, and a RESULT_OK return from the
 * add screen triggers a pull refresh. Deletion asks for confirmation and removes the row only
 * after the presenter reports success.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetMaintainPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.List;

/**
 * 机组维保设置
 */
public class GensetMaintenanceTypeActivity extends BaseListActivity {

    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.timeLine)
    View timeLine;
    @BindView(R.id.topLL)
    LinearLayout topLL;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.addButton)
    Button addButton;

    /**
     * Kept as a field so the delete callback and onClickItem can reach the rows; it is also what
     * initAdapter hands to the base list.
     */
    private BaseQuickAdapter<GensetMaintainTypeVO, BaseViewHolder> adapter;
    private GensetMaintainPresenter presenter;
    /**
     * Genset from the launching intent, forwarded to the add screen; stays null if the intent
     * carried none.
     */
    private GensetVO gensetVO;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; only the add button launches through it.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // -1 is Activity.RESULT_OK, so a cancelled add screen leaves the list as it is.
            if (result.getResultCode()==-1){
                onPullRefresh();
            }
        }
    });

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<GensetMaintainTypeVO, BaseViewHolder>(R.layout.adapter_maintain_type) {
            @Override
            protected void convert(BaseViewHolder helper, GensetMaintainTypeVO item) {
                // Rows are recycled, so the three optional lines are reset first and then hidden
                // below when their value is blank; without the reset a row could keep the
                // visibility of the item it showed before.
                helper.setGone(R.id.countTV,true);
                helper.setGone(R.id.dateTV,true);
                helper.setGone(R.id.nextDateTV,true);
                // A blank or "0" count hides the count line, though its text is still set below.
                if (StringUtils.isBlank(item.getMaintainCount()) || item.getMaintainCount().equals("0")){
                    helper.setVisible(R.id.countTV,false);
                }
                helper.setText(R.id.nameTV, item.getName());
                helper.setText(R.id.countTV, String.format(LanguageUtil.getLanguageContent("maintaincountv5.6"),item.getMaintainCount()));
                //按小时
                if (item.getMainTypeId()==1){
                    // Type 1 counts in running hours: the recent and next lines use remindHour and
                    // nextMaintainHour with an hour unit appended, and cycle and reminder values
                    // pass through Integer.valueOf, so they must hold whole numbers or binding
                    // throws NumberFormatException.
                    if (StringUtils.isBlank(item.getRemindHour())){
                        helper.setGone(R.id.dateTV,false);
                    }
                    if (StringUtils.isBlank(item.getNextMaintainHour())){
                        helper.setGone(R.id.nextDateTV,false);
                    }
                    helper.setText(R.id.userTV, String.format(LanguageUtil.getLanguageContent("androidmaintianitemcyclehour"),Integer.valueOf(item.getCycleValue())));
                    helper.setText(R.id.remindTV, String.format(LanguageUtil.getLanguageContent("androidmaintianitemremintimes"),Integer.valueOf(item.getReminderDays())));
                    helper.setText(R.id.dateTV, String.format(LanguageUtil.getLanguageContent("maintianitemrecentv5.6"),item.getRemindHour())+LanguageUtil.getLanguageContent("maintainhour"));
                    helper.setText(R.id.nextDateTV, String.format(LanguageUtil.getLanguageContent("androidmaintianitemnextdatev5.6"),item.getNextMaintainHour())+ LanguageUtil.getLanguageContent("maintainhour"));
                //按天
                }else {
                    // Every other type counts in days: the recent and next lines show the stored
                    // dates, and cycle and reminder values are concatenated without parsing, e.g.
                    // cycle "30" becomes the label, ":30" and the day unit.
                    if (StringUtils.isBlank(item.getNewMaintainDate())){
                        helper.setGone(R.id.dateTV,false);
                    }
                    if (StringUtils.isBlank(item.getNextMaintainDate())){
                        helper.setGone(R.id.nextDateTV,false);
                    }
                    helper.setText(R.id.userTV,  LanguageUtil.getLanguageContent("maintaindocycle") +":"+ item.getCycleValue() + LanguageUtil.getLanguageContent("maintainday"));
                    helper.setText(R.id.remindTV, LanguageUtil.getLanguageContent("remindercyclev5.6")+":" + item.getReminderDays() + LanguageUtil.getLanguageContent("maintainday"));
                    helper.setText(R.id.dateTV, String.format(LanguageUtil.getLanguageContent("maintianitemrecentv5.6"),item.getNewMaintainDate()));
                    helper.setText(R.id.nextDateTV, String.format(LanguageUtil.getLanguageContent("androidmaintianitemnextdatev5.6"), item.getNextMaintainDate()));
                }

                // Listeners are set on every bind so each closure holds the item of this binding;
                // the position is read at click time through getLayoutPosition, so it matches the
                // row's current place after earlier removals.
                helper.getView(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItem(item, helper.getLayoutPosition());
                    }
                });
                helper.getView(R.id.setBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // optType 0 here and 1 on the handle button tell the add screen which
                        // action to take; the flag is written onto the item itself before it goes
                        // into the intent. This screen is opened with startActivity, not the
                        // launcher, so returning from it does not refresh the list.
                        item.setOptType(0);
                        startActivity(new Intent(context, GensetMaintainAddActivity.class).putExtra(GensetVO.class.getName(), gensetVO).putExtra(GensetMaintainTypeVO.class.getName(), item));
                    }
                });
                helper.getView(R.id.handleBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setOptType(1);
                        startActivity(new Intent(context, GensetMaintainAddActivity.class).putExtra(GensetVO.class.getName(), gensetVO).putExtra(GensetMaintainTypeVO.class.getName(), item));
                    }
                });


            }
        };
        return adapter;
    }

    /**
     * 删除机组维保类型项
     *
     * @param item
     * @param position
     */
    private void deleteItem(GensetMaintainTypeVO item, int position) {
        // Nothing is sent until the user confirms; on success only the row at the given position
        // is removed locally, without refetching, and on failure the server message is toasted and
        // the list stays unchanged.
        new AppDialog(this)
                .title(LanguageUtil.getLanguageContent("systemtip"))
                .message(LanguageUtil.getLanguageContent("appdeletemaintaintipsv5.6"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        presenter.deleteByIds(item, new RequestListener<Object>() {
                            @Override
                            public void onRequestSuccess(Object data) {
                                adapter.remove(position);
                            }

                            @Override
                            public void onRequestFailure(String errorMessage) {
                                Toaster.showLong(errorMessage);
                            }

                            @Override
                            public void onRequestCancel() {
                            }
                        });
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }


    @Override
    public void initToolView() {
        // The layout is shared, so its time widgets and the right icon are hidden and the bottom
        // bar holding the add button is shown.
        super.initToolView();
        rightIV.setVisibility(View.GONE);
        timeLine.setVisibility(View.GONE);
        timeTV.setVisibility(View.GONE);
        bottomLL.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GensetMaintainAddActivity.class);
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                // Sent without an item extra, unlike the set and handle buttons, and through the
                // launcher, so a RESULT_OK return refreshes the list.
                intentActivityResultLauncher.launch(intent);
            }
        });
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();

    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the field adapter, not the parameter, and opens the record screen
        // for it.
        super.onClickItem(this.adapter, view, position);
        GensetMaintainTypeVO gensetMaintainTypeVO = this.adapter.getItem(position);
        startActivity(new Intent(context, GensetMaintainRecordActivity.class).putExtra(GensetMaintainTypeVO.class.getName(),gensetMaintainTypeVO));
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Listeners are attached before the genset check, so they exist even when the method
        // returns early.
        setOnRefreshListener();
        setLoadMoreListener();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // Without a genset in the intent neither the list UI nor the presenter is created, so
        // nothing loads.
        if (gensetVO == null) {
            return;
        }
        QueryListUI queryListUI = new QueryListUI<GensetMaintainTypeVO>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<GensetMaintainTypeVO> data) {
                super.refreshListSuccess(data);
                // Runs after the base class has put the page into the adapter; the header shows
                // only when allCount is non-blank, e.g. allCount "12" is formatted into the count
                // template on dateTV.
                if (StringUtils.isNotBlank(presenter.allCount)) {
                    String allCountTipsV56 = LanguageUtil.getLanguageContent("appmaintaincounttypev5.6");
                    dateTV.setText(String.format(allCountTipsV56, presenter.allCount));
                    topLL.setVisibility(View.VISIBLE);
                } else {
                    topLL.setVisibility(View.GONE);
                }
            }
        };
        // The presenter reports through queryListUI, whose refreshListSuccess above also updates
        // the header.
        presenter = new GensetMaintainPresenter(this, queryListUI, gensetVO.getId());
        presenter.refreshList(true);
    }

    @Override
    public String getTitleLanguageKey() {
        return "appunitweibao";
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public int contentViewResID() {
        // Reuses the activity_runtime layout, which is why initToolView hides its time views.
        return R.layout.activity_runtime;
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Reached from the swipe layout and from the add screen's result callback; the base
        // handling runs before the presenter reloads.
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The presenter delivers the next page through the same queryListUI.
        presenter.loadMoreList();
    }
}
