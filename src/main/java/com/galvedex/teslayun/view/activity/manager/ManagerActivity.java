/*
 * Hosts a CloudManagerFragment inside the fragment_frame layout under a visible toolbar, with the
 * screen title taken from the "appcloudmanage" language key because setTitleName supplies no
 * literal title.
 */
package com.galvedex.teslayun.view.activity.manager;

import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.fragment.main.CloudManagerFragment;

public class ManagerActivity extends BaseToolbarActivity {

    @Override
    public int contentViewResID() {
        return R.layout.fragment_frame;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initViewData() {
        toolbar.setVisibility(View.VISIBLE);
        // FragmentUtils.add puts a new fragment into frameLayout without removing any fragment
        // already there.
        FragmentUtils.add(getSupportFragmentManager(), new CloudManagerFragment(), R.id.frameLayout);
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return "appcloudmanage";
    }
}
