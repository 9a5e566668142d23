/*
 * Reuses the flow card list as a search screen: the toolbar shows only the search bar, the
 * inherited initial load is suppressed, and each search stores the keyword and refreshes through
 * the inherited presenter.
 */
package com.galvedex.teslayun.view.activity.manager.flowmanager;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galvedex.teslayun.R;

public class FlowSearchActivity extends FlowMangerActivity {


    @Override
    public void initToolView() {
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
        rightIV.setVisibility(View.GONE);
    }

    @Override
    protected void showSoftInput() {
        searchET.setFocusable(true);
        searchET.requestFocus();

        // The keyboard is shown 500 ms later through a Handler, after the focus request on
        // searchET has been made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(searchET);
            }
        }, 500);
    }

    @Override
    public void clear() {
        // Clearing drops the keyword without reloading the list.
        presenter.setSearch(null);
    }

    @Override
    public void searchData(String key) {
        setSearch(key);
    }

    @Override
    protected void getData() {
        // 不做任何处理
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_recycler_view;
    }
}
