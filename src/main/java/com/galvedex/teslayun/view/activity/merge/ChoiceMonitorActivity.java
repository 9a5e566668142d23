/*
 * Lets the user pick gensets to merge from a list the caller passes in, and returns the picks to
 * that caller. initToolView reads the merge type and the list from the intent, shows the confirm
 * button and adds a MonitorFragment built from them. initViewData then feeds debounced search text
 * into that fragment. On confirm, the fragment's selectList goes back with result code 1, or a
 * toast appears if nothing is selected.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.fragment.merge.MonitorFragment;
import com.galvedex.teslayun.view.widget.SearchEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceMonitorActivity extends BaseToolbarActivity
{

    @BindView(R.id.clearIV2)
    ImageView clearIV2;
    @BindView(R.id.line)
    public View          line;
    @BindView(R.id.searchET2)
    SearchEditText       searchET2;
    @BindView(R.id.progressBar2)
    ProgressBar          progressBar2;
    private   MonitorFragment monitorFragment;
    private List<GensetVO> listData = new ArrayList<>();
    private int type;

    @Override
    public int contentViewResID()
    {
        return R.layout.activity_monitor_choise;
    }

    @Override
    public String getTitleLanguageKey()
    {
        return "unitselectset";
    }

    @Override
    public String setTitleName()
    {
        return "选择机组";
    }

    @Override
    public void initToolView()
    {
        super.initToolView();
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        // The extra is cast unchecked to List<GensetVO> and is null if the caller did not set
        // "genset_list"; either way it goes to the fragment unchanged.
        listData = (List<GensetVO>) getIntent().getSerializableExtra("genset_list");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemdetermine", "确定"));
        monitorFragment = (MonitorFragment) MonitorFragment.newInstance(listData, type);
        // The fragment is created here because clickRightListener reads monitorFragment.selectList
        // directly.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, monitorFragment).commit();
    }

    @Override
    public void initViewData()
    {
        // With the 500 ms debounce, typing "abc" quickly causes one search for "abc" half a second
        // after the last key. RxJava's debounce emits on a background scheduler, so observeOn
        // moves the view updates back to the main thread.
        RxTextView.textChanges(searchET2).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                map(CharSequence::toString).subscribe(s -> {
            // Empty text hides both indicators, but searchData below shows the spinner again, so
            // an empty query still runs a search.
            if (TextUtils.isEmpty(s))
            {
                clearIV2.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
            }
            searchData(s);
        });
    }

    @OnClick(R.id.clearIV2)
    public void onClick()
    {
        // Clearing the text fires the textChanges stream, so after the debounce the fragment is
        // filtered again with an empty string.
        searchET2.setText("");
    }

    @Override
    public void clickRightListener()
    {
        if(monitorFragment.selectList.isEmpty()){
            Toaster.showShort("请选择需要合并的机组");
        }else {
            Intent intent = new Intent();
            intent.putExtra("genset_list", (Serializable) monitorFragment.selectList);
            // The caller must check for result code 1, which differs from Activity.RESULT_OK (-1).
            setResult(1, intent);
            finish();
        }
    }

    /**
     * 搜索完毕
     */
    public void searchFinish()
    {
        // Hides the spinner and keeps the clear icon hidden once a search has finished.
        progressBar2.setVisibility(View.GONE);
        clearIV2.setVisibility(View.GONE);
    }

    private void searchData(String s)
    {
        progressBar2.setVisibility(View.VISIBLE);
        clearIV2.setVisibility(View.GONE);
        // 筛选
        if (monitorFragment != null)
        {
            // This guard covers a search arriving before initToolView has created the fragment.
            monitorFragment.searchData(s);
        }
    }

}
