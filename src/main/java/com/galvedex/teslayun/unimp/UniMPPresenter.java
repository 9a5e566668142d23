/*
 * A process-wide singleton that opens uni mini program pages by delegating to
 * DCUniMPPresenter.openRefuelUniMP, which receives only the page path and the extra data.
 * openUnitEnergyUniMP packs a genset into that extra data and opens the fixed energy page.
 */
package com.galvedex.teslayun.unimp;

import android.content.Context;

import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.pay.DCUniMPPresenter;
import com.galvedex.teslayun.util.JsonParseUtil;

import org.json.JSONObject;

/**
 * 打开uni小程序: the views' entry to presenter.pay.DCUniMPPresenter, which starts the mini program
 * (with session, user and token) on the application context.
 */
public class UniMPPresenter {

    /**
     * 能耗管理页面
     */
    public static final String UNIT_ENERGY_PATH = "pages/energy/index?action=redirect";

    private static final UniMPPresenter instance = new UniMPPresenter();

    private UniMPPresenter() {
    }

    public static UniMPPresenter getInstance() {
        return instance;
    }

    /**
     * 打开小程序页面
     *
     * @param path      页面path
     * @param extraData 传递到小程序的参数
     */
    public void openRefuelUniMP(Context context, String path, JSONObject extraData) {
        DCUniMPPresenter.openRefuelUniMP(path, extraData);
    }

    /**
     * 机组能耗管理: the mini program gets the genset as JSON.
     */
    public void openUnitEnergyUniMP(Context context, GensetVO gensetVO) {
        // The genset is sent as a JSON string under "gensetVO", not as a nested object. If put
        // throws, the page still opens with an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gensetVO", JsonParseUtil.objToJson(gensetVO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DCUniMPPresenter.openRefuelUniMP(UNIT_ENERGY_PATH, jsonObject);
    }
}
