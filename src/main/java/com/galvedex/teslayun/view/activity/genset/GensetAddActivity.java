/*
 * Lets the user choose how to add a genset. The first card always opens GensetInputCodeActivity.
 * The second card needs the company list passed in the launching intent. With exactly one company
 * it opens CatRegisterActivity for that company at once. Otherwise a popup list lets the user pick
 * a company, and the pick is sent to CatRegisterActivity the same way.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.popup.PopupAddGenset;

import java.util.List;

/**
 * 机组添加方式选择
 */
public class GensetAddActivity extends BaseToolbarActivity {

    @BindView(R.id.gensetAddSL)
    ShadowLayout gensetAddSL;
    @BindView(R.id.catAddSL)
    ShadowLayout catAddSL;
    private BasePopupView popupGenset;
    private List<Company> data;

    @Override
    public String setTitleName() {
        return "添加机组";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_add;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitaddinfo";
    }

    @Override
    public void initViewData() {
        // data is filled only here, from the extra keyed by Company's class name, and the catAddSL
        // branch reads it.
        data = (List<Company>) getIntent().getSerializableExtra(Company.class.getName());
    }

    @OnClick({R.id.gensetAddSL, R.id.catAddSL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gensetAddSL:
                startActivity(new Intent(this, GensetInputCodeActivity.class));
                break;
            case R.id.catAddSL:
                String[] temp = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    temp[i] = data.get(i).displayCloudName();
                }
                // For example, a single-company list skips the picker and registers under
                // data.get(0), while two or more companies show the popup.
                if (data.size() == 1) {
                    Intent intent = new Intent(this, CatRegisterActivity.class);
                    intent.putExtra(Company.class.getName(), data.get(0));
                    startActivity(intent);
                } else {
                    showAddPop(data);
                }
                break;
        }
    }

    private void showAddPop(List<Company> data) {
        // The popup is built on first use and then reused, so the list given on later calls has no
        // effect.
        if (popupGenset == null) {
            popupGenset = new XPopup.Builder(this)
                    .asCustom(new PopupAddGenset(this)
                            .setStringData(data)
                            .setOnSelectListener(new PopupAddGenset.OnSelectListener() {
                                @Override
                                public void onSelect(int position, Company company) {
                                    Intent intent = new Intent(GensetAddActivity.this, CatRegisterActivity.class);
                                    // The chosen company goes out under the same extra key used to
                                    // receive the list, Company's class name.
                                    intent.putExtra(Company.class.getName(), company);
                                    startActivity(intent);
                                }
                            }));
        }
        popupGenset.show();
    }
}
