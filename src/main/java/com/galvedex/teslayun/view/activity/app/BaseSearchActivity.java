/*
 * Provides a base search screen built on the list activity: the toolbar's back icon and title are
 * hidden and a search bar is shown, and text typed into the search field is debounced and handed
 * to subclasses. Subclasses supply the list adapter through getAdapter, which initAdapter forwards
 * unchanged. They also implement clear and searchData, which the text stream calls for empty and
 * non-empty input respectively. After the stream is subscribed, the field takes focus and the
 * keyboard is shown after a half-second delay.
 */
package com.galvedex.teslayun.view.activity.app;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索页面
 */
public abstract class BaseSearchActivity extends BaseListActivity {

    @BindView(R.id.searchLL)
    protected LinearLayout searchLL;

    @BindView(R.id.searchET)
    protected MEditText searchET;

    @BindView(R.id.clearIV)
    ImageView clearIV;

    @BindView(R.id.cancelBtn)
    public MButton cancelBtn;

    /**
     * Returned as-is by initAdapter, so the subclass alone decides which adapter backs the list.
     */
    public abstract BaseQuickAdapter getAdapter();

    @OnClick(R.id.clearIV)
    void clickClearIV() {
        // Emptying the text also emits a text change, so clear() runs after the 500 ms debounce;
        // the icon is hidden here at once.
        searchET.setText("");
        clearIV.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancelBtn)
    void clickCancelBtn() {
        finish();
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        return getAdapter();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // Only text that stays unchanged for 500 ms passes, so typing "abc" quickly yields one
        // searchData("abc") rather than three calls; debounce delivers off the main thread, which
        // is why observeOn(mainThread) comes before any view is touched.
        RxTextView.textChanges(searchET).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    return charSequence.toString();
                })
                .subscribe(content -> {
                    // Empty input hides the clear icon and the no-data text and lets the subclass
                    // reset its results instead of searching.
                    if (TextUtils.isEmpty(content)){
                        clearIV.setVisibility(View.GONE);
                        noDataTV.setVisibility(View.GONE);
                        clear();
                    } else {
                        clearIV.setVisibility(View.VISIBLE);
                        searchData(content);
                    }
                });

        showSoftInput();
    }

    /**
     * Focus is requested first, and the keyboard is shown 500 ms later through a Handler on the
     * calling thread's looper, after initViewData has returned.
     */
    protected void showSoftInput() {
        searchET.setFocusable(true);
        searchET.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //显示键盘
                KeyboardUtils.showSoftInput(searchET);
            }
        }, 500);
    }

    /**
     * Called when the debounced text is empty.
     */
    public abstract void clear();


    /**
     * Receives the debounced, non-empty text of the search field.
     */
    public abstract void searchData(String content);

    @Override
    public String getTitleLanguageKey() {
        // The title is hidden in initToolView, so no title key or name is supplied.
        return "";
    }

    @Override
    public String setTitleName() {
        return "";
    }

}
