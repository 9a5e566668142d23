/*
 * Starts external mini programs for refuelling and payment. openRefuelUniMP adds the session ID
 * and, for a logged-in user, the user JSON and token, then starts the uni mini program with
 * DCUniMPRefuelSplashView as its splash. openWeChatSmallApp parses payment fields from Flutter and
 * launches the release build of a WeChat mini program at its pay page, with those fields in the
 * query string. Both are static, so no instance is needed to call them.
 */
package com.galvedex.teslayun.presenter.pay;

import com.bun.miitmdid.content.ContextKeeper;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.app.DCUniMPRefuelSplashView;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.bean.WXBizContent;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.util.JsonParseUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.json.JSONObject;

public class DCUniMPPresenter {

    /**
     * 加油的DCUniMP小程序的AppId
     */
    public static final String refuelMPAppId = "YOUR_UNI_MP_APP_ID";

    private static DCUniMPPresenter instance = new DCUniMPPresenter();
    private DCUniMPPresenter() {}
    public static DCUniMPPresenter getInstance() {
        return instance;
    }

    /**
     * 打开用车小程序页面
     * @param path 具体加油页面path
     * @param extraData 传递到小程序的参数 JSONObject
     */
    public static void openRefuelUniMP(String path, JSONObject extraData) {
        try {
            JSONObject mpParams = null;
            // A passed extraData object is filled in place, so the caller's JSONObject gains these
            // keys.
            if (extraData == null) {
                mpParams = new JSONObject();
            }
            else {
                mpParams = extraData;
            }
            // This key is set even without a logged-in user, and JSONObject.put with a null value
            // removes the key instead.
            mpParams.put("JSESSIONID", RequestServer.JSESSIONID);

            User user = UserDBHelper.getInstance().queryLoginUser();
            if (user != null) {
                mpParams.put("user", JsonParseUtil.objToJson(user));
                mpParams.put("token", user.getUserToken());
            }

            DCUniMPSDK.getInstance().startApp(
                    ContextKeeper.getApplicationContext(), refuelMPAppId,
                    DCUniMPRefuelSplashView.class, path, mpParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openWeChatSmallApp(String data) {

        // data is the "param" JSON string passed on by FlutterToNative.
        WXBizContent wxBizContent = JsonParseUtil.jsonStrToObject(data, WXBizContent.class);

        String cmbOrderId = wxBizContent.getCmbOrderId();
        String orderID = wxBizContent.getOrderId();
        String encrypt = wxBizContent.getEncryptedTradeInfo();
        String merId = wxBizContent.getMerId();
        String encryptedCmbOrderId = wxBizContent.getEncryptedCmbOrderId();
        String cmbMiniAppId = wxBizContent.getCmbMiniAppId();

        //微信支付AppId（app端）
        String APP_ID1 = "YOUR_WECHAT_APP_ID";

        // The API is created against whichever activity AppManager reports as current.
        IWXAPI api11 = WXAPIFactory.createWXAPI(AppManager.getAppManager().getCurrentActivity(), APP_ID1);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = cmbMiniAppId;
        // Values are joined in as they are; for example, orderId "A1" and merId "M2" give
        // "...&orderId=A1&...&merId=M2&...".
        req.path = "pages/pay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderID + "&encryptedTradeInfo="
                + encrypt + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId ;
        //正式版本
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api11.sendReq(req);
    }

}
