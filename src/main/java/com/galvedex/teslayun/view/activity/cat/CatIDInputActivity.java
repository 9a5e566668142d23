/*
 * Asks for a cat ID and opens GensetDetailHomeActivity with the entered text in the "cat_id"
 * extra, after rejecting blank input with a toast. The other button only closes this screen.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * 输入云猫ID
 */
public class CatIDInputActivity extends BaseToolbarActivity {

    @BindView(R.id.inputCatIDUV)
    UtilityView inputCatIDUV;

    @OnClick(R.id.sureBtn)
    void sureBtn() {
        // Reads the raw text, which is passed on untrimmed.
        String catID = inputCatIDUV.getInputEditText().getText().toString();
        // Blank input shows a toast and opens nothing.
        if (StringUtils.isBlank(catID)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintinputcatid", "请输入云猫id"));
            return;
        }

        Intent intent = new Intent(this, GensetDetailHomeActivity.class);
        intent.putExtra("cat_id", catID);
        // This screen stays in the back stack, so the user can return to it.
        startActivity(intent);
    }

    @OnClick(R.id.scanShowGensetInfoTV)
    void scanShowGensetInfo() {
        // Only closes this screen; it starts nothing.
        finish();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_cat_id_input;
    }

    @Override
    public String getTitleLanguageKey() {
        // No language key is given for the title.
        return null;
    }

    @Override
    public void initViewData() {
    }

    @Override
    public String setTitleName() {
        // No fixed title text is given.
        return null;
    }
}
