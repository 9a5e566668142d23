/*
 * Inflates fragment_cloud_child3 through BaseFragment's viewResID and adds no data or behaviour of
 * its own.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseFragment;

/**
 * 云监控首页卡片(右): the third card of the home pager, beside the statistics card.
 */
public class CloudChildFragment3 extends BaseFragment {

    @Override
    public int viewResID() {
        return R.layout.fragment_cloud_child3;
    }

    @Override
    public void initViewData() {
    }
}
