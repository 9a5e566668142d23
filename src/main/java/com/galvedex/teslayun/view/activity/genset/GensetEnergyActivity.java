/*
 * Shows four energy statistics for one genset (generation, fuel use, carbon emission and
 * efficiency) as pages of BaseViewPagerActivity. Each page is a GensetEnergyFragment created with
 * a type code from "0" to "3" and the genset id taken from the intent. The toolbar's right icon
 * opens a date-search popup anchored to the title, and choosing a range pushes the begin and end
 * times into all four fragments through queryHistoryData. When a page is selected and its fragment
 * is visible, that fragment's initGetOrderListListener is called.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.base.BaseViewPagerActivity;
import com.galvedex.teslayun.view.fragment.genset.GensetEnergyFragment;
import com.galvedex.teslayun.view.popup.PopupDateSearch;

import java.util.ArrayList;
import java.util.List;

public class GensetEnergyActivity extends BaseViewPagerActivity {


    @BindView(R.id.commonTabLayout)
    SlidingTabLayout commonTabLayout;

    private GensetVO gensetVO;

    /**
     * Built on the first tap and reused for every later tap.
     */
    private BasePopupView popupGenset;

    @Override
    protected View getTabLayout() {
        return commonTabLayout;
    }


    @Override
    protected String[] getTabTitles() {
        // The title order must match the fragment order in getFragmentList: codes "0" to "3" in
        // turn.
        return new String[]{
                LanguageUtil.getLanguageContent("systemgeneratingcapacity"),
                LanguageUtil.getLanguageContent("systemoilconsumption"),
                LanguageUtil.getLanguageContent("systemcarbonemission"),
                LanguageUtil.getLanguageContent("systemenergyefficiency")
        };
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // Shows the right-hand toolbar icon, which opens the date search.
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setImageResource(R.drawable.btn_sousuo);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        showAddPop();
    }

    private void showAddPop() {
        if (popupGenset == null) {
            // The popup is anchored to titleTV, closes on an outside touch and does not focus its
            // edit text automatically. The selected timeType is not forwarded.
            popupGenset = new XPopup.Builder(this)
                    .atView(titleTV)
                    .popupType(PopupType.AttachView)
                    .dismissOnTouchOutside(true)
                    .autoFocusEditText(false)
                    .asCustom(new PopupDateSearch(this, false).setOnSelectListener(new PopupDateSearch.OnSelectListener() {
                        @Override
                        public void onSelect(String beginTime, String endTime, String timeType) {
                            queryHistoryData(beginTime, endTime);
                        }
                    }));
        }
        popupGenset.show();

    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    protected boolean isTabSpaceEqual() {
        boolean b = true;
        // Tabs get equal widths in every language except "en_US".
        if ("en_US".equals(LanguageUtil.getUserSetLanguage())) {
            b = false;
        }
        return b;
    }

    @Override
    protected List<Fragment> getFragmentList() {

        // The GensetVO extra must be present, since every fragment is created with its id.
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());

        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment is also stored in its own field, because queryHistoryData addresses them
        // individually.
        generationFragment = (GensetEnergyFragment) GensetEnergyFragment.getInstanceFragment("0", gensetVO.getId());
        fragmentList.add(generationFragment);

        fuelUseFragment = (GensetEnergyFragment) GensetEnergyFragment.getInstanceFragment("1", gensetVO.getId());
        fragmentList.add(fuelUseFragment);

        carbonEmissionFragment = (GensetEnergyFragment) GensetEnergyFragment.getInstanceFragment("2", gensetVO.getId());
        fragmentList.add(carbonEmissionFragment);

        efficiencyFragment = (GensetEnergyFragment) GensetEnergyFragment.getInstanceFragment("3", gensetVO.getId());
        fragmentList.add(efficiencyFragment);

        return fragmentList;
    }

    /**
     * Assigned only in getFragmentList, so queryHistoryData must not run before the fragments have
     * been built.
     */
    GensetEnergyFragment generationFragment; //发电量
    GensetEnergyFragment fuelUseFragment; //油耗
    GensetEnergyFragment carbonEmissionFragment; //碳排放
    GensetEnergyFragment efficiencyFragment; //能效


    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position indexes the base class's fragmentList. The cast holds because
        // getFragmentList adds only GensetEnergyFragment instances.
        if (fragmentList != null && fragmentList.size() > 0) {
            GensetEnergyFragment fragment = (GensetEnergyFragment) fragmentList.get(position);
            if (fragment.isVisible()) {
                fragment.initGetOrderListListener();
            }
        }
    }

    @Override
    public void showViewPagerTitle(int position) {
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_energy;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitenergymanage";
    }

    @Override
    public String setTitleName() {
        return "";
    }


    //查询历史数据
    public void queryHistoryData(String beginTime, String endTime) {
        // The same range goes to all four pages, with an empty third argument in place of the
        // popup's timeType.
        generationFragment.setTime(beginTime, endTime, "");
        fuelUseFragment.setTime(beginTime, endTime, "");
        carbonEmissionFragment.setTime(beginTime, endTime, "");
        efficiencyFragment.setTime(beginTime, endTime, "");
    }


}
