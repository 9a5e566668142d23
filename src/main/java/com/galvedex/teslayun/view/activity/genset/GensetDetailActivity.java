/*
 * Shows one genset's details in four tabs (unit, engine, generator, controller), all filled from a
 * single fetched GensetVO. initViewData registers a receiver for "NOTIFY_GENSET_BROADCAST",
 * creates the presenter and asks for the detail, either by the "cat_id" extra or by the id of a
 * GensetVO passed in the intent, and it creates the four empty fragments. The presenter reports
 * back through getGensetDetailSuccess or getGensetDetailFailed. On success the data is rebroadcast
 * to the edit screen, split into four lists by GensetUtil and pushed into the fragments, and then
 * the pager is built. Each later notify broadcast fetches again by the stored id and runs the same
 * success path.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.GensetUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.genset.GensetDetailFragment;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 机组详情
 */
public class GensetDetailActivity extends BaseToolbarActivity implements GensetDetailPresenter.IGetGensetDetail {


    /**
     * Both views are assigned by GensetDetailActivity_ViewBinding before initViewData uses them.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private GensetDetailPresenter gensetDetailPresenter;
    /**
     * When this is non-blank it picks the lookup by cat id, and it also decides whether a null
     * success result shows the wrong-id dialog.
     */
    private String catId;
    /**
     * Starts as the intent extra on the normal path and is replaced by every successful result.
     * The receiver refetches only while this is non-null, so on the cat-id path refreshes work
     * only after the first success.
     */
    private GensetVO gensetVO;

    /**
     * The declaration order here matches the tab order built in initAdapter.
     */
    private GensetDetailFragment unitFragment; //机组信息fragment
    private GensetDetailFragment engineFragment;//发动机信息fragment
    private GensetDetailFragment generatorFragment;//发电机信息fragment
    private GensetDetailFragment controllerFragment;//控制器信息fragment


    /**
     * Kept so onDestroy can unregister it; null means nothing is registered.
     */
    private NotifyGensetBroadcast broadcast;


    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_detail;
    }

    @Override
    public void initViewData() {

        // The null check means the receiver is registered at most once per activity instance.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (broadcast == null) {
            broadcast = new NotifyGensetBroadcast();
            IntentFilter filter = new IntentFilter("NOTIFY_GENSET_BROADCAST");
            registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        gensetDetailPresenter = new GensetDetailPresenter(this, this);
        catId = getIntent().getStringExtra("cat_id");
        // A non-blank cat id takes the host-id lookup. A blank or absent one falls back to the
        // GensetVO extra, which then has to be present because its id is read directly.
        if (StringUtils.isNotBlank(catId)) {
            //通过云猫ID获取机组详情
            gensetDetailPresenter.getGensetDetailByHostId(catId);
        } else {
            //正常获取机组详情
            gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
            gensetDetailPresenter.getGensetDetail(gensetVO.getId());
        }

        // The fragments are created here so that the success callback has instances to fill. They
        // are only attached to the pager in initAdapter.
        unitFragment = new GensetDetailFragment();
        engineFragment = new GensetDetailFragment();
        generatorFragment = new GensetDetailFragment();
        controllerFragment = new GensetDetailFragment();
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitdetails";
    }

    @Override
    public String setTitleName() {
        return null;
    }


    /**
     * 设置ViewPager
     */
    private void initAdapter() {
        // The fragment order must match the titles array below, because both are handed to the
        // adapter together.
        List<Fragment> list = new ArrayList<>();
        list.add(unitFragment);
        list.add(engineFragment);
        list.add(generatorFragment);
        list.add(controllerFragment);


        String[] titles;

        // One title per fragment, in the same order: unit, engine, generator, controller.
        titles = new String[]{LanguageUtil.getLanguageContent("appgensetunti", "发电机组"),
                LanguageUtil.getLanguageContent("unitengine", "发动机"),
                LanguageUtil.getLanguageContent("unitdynamo", "发电机"),
                LanguageUtil.getLanguageContent("unitcontroller", "控制器")};


        TabLayoutAdapter fragmentPagerAdapter = new TabLayoutAdapter(list, titles, getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        // The tabs are taken from the adapter's pages, so this must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs never
        // destroys a fragment or its list.
        viewPager.setOffscreenPageLimit(3);
        // 阻止ViewPager的子View获取焦点
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //-------------------------------获取机组详情-----------------------------
    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        // A null result is treated as "not found" rather than as a failure.
        if (gensetVO != null) {
            //通过广播把最新的机组数据发送给编辑界面
            Intent intent = new Intent("notify_genset_edit_broadcast");
            intent.setPackage(getPackageName());
            intent.putExtra(GensetVO.class.getName(), gensetVO);
            sendBroadcast(intent);


            // Stored so that NotifyGensetBroadcast refetches by this genset's id.
            this.gensetVO = gensetVO;

            //机组信息
            List<GensetDetailVO> unitList = GensetUtil.getUnitList(gensetVO);

            //发动机信息
            List<GensetDetailVO> engineList = GensetUtil.getEngineList(gensetVO);

            //发电机信息
            List<GensetDetailVO> electricList = GensetUtil.getElectricList(gensetVO);

            //控制器信息
            List<GensetDetailVO> controllerList = GensetUtil.getControllerList(gensetVO, false);

            unitFragment.setGensetDetailVOList(unitList);
            engineFragment.setGensetDetailVOList(engineList);
            generatorFragment.setGensetDetailVOList(electricList);
            controllerFragment.setGensetDetailVOList(controllerList);

            // Runs on every success, including refreshes, so the adapter is rebuilt each time.
            initAdapter();
        } else {
            //云猫ID不正确
            if (StringUtils.isNotBlank(catId)) {
                AppDialog dialog = new AppDialog(GensetDetailActivity.this);
                dialog.setCancelable(false);
                dialog.message(LanguageUtil.getLanguageContent("appcatidwrong", "云猫id不正确"))
                        .centerBtn(LanguageUtil.getLanguageContent("OK", "好的"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                GensetDetailActivity.this.finish();
                            }
                        }).show();
            }
        }
    }

    @Override
    public void getGensetDetailFailed(String message) {
        // Any failure message leads to a dialog whose button dismisses it and finishes the
        // activity.
        AppDialog dialog = new AppDialog(GensetDetailActivity.this);
        dialog.message(message)
                .negativeBtn(LanguageUtil.getLanguageContent("systemdetermine"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        GensetDetailActivity.this.finish();
                    }
                }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering pairs with the null check in initViewData.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
    }

    /**
     * Each broadcast starts a new fetch, which on success also rebroadcasts the fresh data to the
     * edit screen.
     */
    public class NotifyGensetBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (gensetVO != null) {
                gensetDetailPresenter.getGensetDetail(gensetVO.getId());
            }
        }
    }

}
