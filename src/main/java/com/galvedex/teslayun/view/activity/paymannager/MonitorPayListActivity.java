/*
 * Lists gensets that can be recharged, lets the user search and pick rows, and sends the picked
 * PayManagerVO items to ConfirmOrderActivity. PayManagerPresenter loads pages and reports them
 * through a QueryListUI built in initGetOrderListListener. Its callbacks fill the adapter, stop
 * the search spinner and show or hide the bottom bar. The selection lives in the adapter's
 * selectList, which row taps, the select-all checkbox and each new search all change. A search
 * stores its keyword in presenter.keys and reloads, so later pull-to-refresh and load-more
 * requests keep using that keyword.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.pay.PayManagerPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.pay.MonitorPayAdapter;
import com.galvedex.teslayun.view.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MonitorPayListActivity extends BaseListActivity {

    @BindView(R.id.line)
    public View line;
    @BindView( R.id.searchET2 )
    SearchEditText searchET2;
    @BindView( R.id.clearIV2 )
    ImageView clearIV2;
    @BindView( R.id.progressBar2 )
    ProgressBar progressBar2;
    @BindView( R.id.checkbox )
    CheckBox checkbox;
    @BindView( R.id.bottomLL )
    LinearLayout bottomLL;

    private PayManagerPresenter presenter;
    private MonitorPayAdapter adapter;
    private List<PayManagerVO> listData = new ArrayList<>();
    private int type;

    @Override
    public String setTitleName() {
        return "机组充值";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitsrecharge";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_monitor_pay_list;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        setOnRefreshListener();
        setLoadMoreListener();
        // Builds the presenter and starts the first load. The adapter field is captured here, so
        // initAdapter must already have set it.
        initGetOrderListListener();
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        listData = (List<PayManagerVO>) getIntent().getSerializableExtra("genset_list");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("unithistorytop",  "历史充值"));
        // The drawable gets explicit 20dp bounds because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are empty.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_bg);
        drawable.setBounds(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        checkbox.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is kept in a field as well as returned, because selection, the checkbox and
        // the list callbacks all work on this instance's selectList.
        return adapter = new MonitorPayAdapter(R.layout.adapter_merge_manager);
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // textChanges also emits the current text when subscribed, so a search for the empty
        // string runs about 500 ms after setup. After that, a search runs only once typing pauses
        // for 500 ms.
        RxTextView.textChanges(searchET2)
                .debounce( 500, TimeUnit.MILLISECONDS )
                .observeOn( AndroidSchedulers.mainThread() )
                .map( CharSequence::toString )
                .subscribe( s -> {
                    if (TextUtils.isEmpty( s )) {
                        clearIV2.setVisibility( View.GONE );
                        progressBar2.setVisibility( View.GONE );
                    }
                    // Any new keyword drops the previous selection and unchecks select-all, since
                    // the selected rows may not be in the new result.
                    if (!adapter.selectList.isEmpty()) {
                        adapter.selectList.clear();
                    }
                    checkbox.setChecked( false );
                    searchData( s );
                } );
        // Both branches start from an empty selectList: checking rebuilds it from the current
        // rows, and unchecking leaves it empty.
        checkbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectList.clear();
                if (checkbox.isChecked()) {
                    // Above PayManagerPresenter.ROWS rows, only the first 50 loaded rows are
                    // selected and the label says so. Otherwise every row is selected and the
                    // label shows the count; for example, 12 rows give the select-all text
                    // followed by （12）.
                    if (adapter.getData().size() > PayManagerPresenter.ROWS) {
                        checkbox.setText( LanguageUtil.getLanguageContent( "unitrecentarticle","最近50条" ) );
                        List<PayManagerVO> subList = adapter.getData().subList( 0, 50 );
                        adapter.selectList.addAll( subList );
                    } else {
                        adapter.selectList.addAll( adapter.getData() );
                        checkbox.setText( LanguageUtil.getLanguageContent( "allselected","全选" ) + "（" + adapter.selectList.size() + "）" );
                    }
                } else {
                    checkbox.setText( LanguageUtil.getLanguageContent( "allselected","全选" ) );
                }
                // A full refresh is used so every row redraws its selected state.
                adapter.notifyDataSetChanged();
            }
        } );
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent( intent );
    }


    @Override
    public void clickRightListener() {
        startActivity( new Intent( getApplicationContext(), HistoryRechargeListActivity.class ) );
    }

    /**
     * Clearing the box fires the debounced search again with an empty keyword. Recharging needs at
     * least one selected row.
     */
    @OnClick( {R.id.rechargeMB, R.id.clearIV2} )
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearIV2:
                searchET2.setText( "" );
                break;
            case R.id.rechargeMB:
                if (adapter.selectList.isEmpty()) {
                    Toaster.showShort( LanguageUtil.getLanguageContent( "apphintselect",  "请选择" ) );
                    return;
                }
                // selectList is sent as a Parcelable ArrayList under the key
                // PayManagerVO.class.getName().
                startActivity( new Intent( getApplicationContext(), ConfirmOrderActivity.class )
                        .putParcelableArrayListExtra( PayManagerVO.class.getName(), adapter.selectList ) );
                break;
        }
    }

    /**
     * Toggles the tapped row in selectList, matched by equals. Any manual change means the set no
     * longer matches select-all, so the checkbox is unchecked and its label is reset. Only the
     * tapped row is redrawn.
     */
    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        PayManagerVO data = (PayManagerVO) this.adapter.getItem( position );
        if (this.adapter.selectList.contains( data )) {
            this.adapter.selectList.remove( data );
        } else {
            this.adapter.selectList.add( data );
        }
        if (checkbox.isChecked()) {
            checkbox.setText( LanguageUtil.getLanguageContent( "allselected","全选" ) );
            checkbox.setChecked( false );
        }
        this.adapter.notifyItemChanged( position );
    }

    /**
     * Both list callbacks call this, so the search spinner stops whether the load succeeds or
     * fails.
     */
    public void searchFinish() {
        progressBar2.setVisibility( View.GONE );
        clearIV2.setVisibility( View.GONE );
    }

    private void searchData(String s) {
        progressBar2.setVisibility( View.VISIBLE );
        clearIV2.setVisibility( View.GONE );
        // The keyword is stored on the presenter before refreshList(false), so this reload and any
        // later page loads use it.
        presenter.keys = s;
        presenter.refreshList( false );
    }

    /**
     * 初始化列表监听器
     */
    private void initGetOrderListListener() {

        QueryListUI<PayManagerVO> uiListener = new QueryListUI<PayManagerVO>( adapter, swipeRefreshLayout, this ) {
            @Override
            public void refreshListSuccess(List<PayManagerVO> list) {
                // super runs first, so the adapter already holds the new rows before the bottom
                // bar and label change.
                super.refreshListSuccess( list );
                searchFinish();
                // With no rows the recharge bar is hidden. With 60 rows the label becomes the
                // recent-50 text, while 30 rows show the plain select-all text.
                if (list == null || list.size() == 0) {
                    bottomLL.setVisibility( View.GONE );
                } else {
                    bottomLL.setVisibility( View.VISIBLE );
                    if (list.size() > 50) {
                        checkbox.setText( LanguageUtil.getLanguageContent( "unitrecentarticle","最近50条" ) );
                    } else {
                        checkbox.setText( LanguageUtil.getLanguageContent( "allselected","全选" ) );
                    }
                }
            }

            @Override
            public void getListFailed(String errorMessage) {
                searchFinish();
                super.getListFailed( errorMessage );
            }
        };
        presenter = new PayManagerPresenter( this, uiListener );
        // refreshList(true) is used only for this first load; searches and pull-to-refresh pass
        // false.
        presenter.refreshList( true );
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        //下拉从第一页开始
        presenter.refreshList( false );
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // Fetches the next page using the keyword already held in presenter.keys.
        presenter.loadMoreList();
    }
}
