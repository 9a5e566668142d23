/*
 * Reuses the cat registration screen to bind a host unit again to an existing genset. It hides the
 * join tip. On submit it builds the request from the inherited form fields plus the department and
 * unit ids of the GensetVO passed in the intent. It then hands the request to the inherited
 * presenter's checkIsFirstAdd.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RebindCatActivity extends CatRegisterActivity {

    @BindView(R.id.joinTipLL)
    LinearLayout joinTipLL;
    private GensetVO gensetVO;

    @Override
    public void initViewData() {
        // The parent setup runs first; the genset read afterwards is needed later by addCat.
        super.initViewData();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        joinTipLL.setVisibility(View.GONE);
    }

    @Override
    protected void addCat() {
        Map<String, Object> params = new HashMap<>();
        params.put("hostId", inputCatIDUV.getContentText());
        // Optional fields are sent only when filled in. The two pickers are skipped while they
        // still show the localized apphintselect placeholder, so an untouched network type picker
        // adds no netWorkType key.
        if (!StringUtils.isEmpty(cardUV.getContentText()))
            params.put("flowCard", cardUV.getContentText());
        if (!StringUtils.isEmpty(imeiUV.getContentText()))
            params.put("imei", imeiUV.getContentText());
        if (!catTypeUV.getContentText().equals(LanguageUtil.getLanguageContent("apphintselect")))
            params.put("netWorkType", catTypeUV.getContentText());
        if (!cardDateUN.getContentText().equals(LanguageUtil.getLanguageContent("apphintselect")))
            params.put("cardDate", cardDateUN.getContentText());

        // deptId and unitId come from the passed genset, so addCat needs that intent extra to be
        // present.
        params.put("deptId", gensetVO.getDeptId());
        params.put("unitId", gensetVO.getId());
        catRegisterPresenter.checkIsFirstAdd(params, this);

    }

    @Override
    public String setTitleName() {
        return "重新绑定云猫";
    }

    @Override
    public String getTitleLanguageKey() {
        return "apprebindcat";
    }
}
