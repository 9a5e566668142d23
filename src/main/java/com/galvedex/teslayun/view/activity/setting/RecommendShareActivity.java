/*
 * Screen for recommending the app. initViewData creates the WeChat API object and draws a QR code
 * of the download link into qrCodeIV. The WeChat button sends that link to a WeChat chat as a
 * web-page message with the launcher icon and localized title and description. The other button
 * passes the link and title to ShareUtils.shareFaceBook. shareUrl is set in initViewData and read
 * by both click handlers.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.QrCodeBitmapTool;
import com.galvedex.teslayun.util.ShareUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RecommendShareActivity extends BaseToolbarActivity {

    @BindView(R.id.qrCodeIV)
    ImageView qrCodeIV;
    private IWXAPI iwxapi; //微信分享的api对象
    /**
     * Set once in initViewData and shared by the QR code and both share actions.
     */
    private String shareUrl;

    @Override
    public int contentViewResID() {
        return R.layout.activity_recommend_share;
    }

    @Override
    public void initViewData() {

        iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER"); //初始化WXAPIFactory
        shareUrl = "http://www.genset-cloud.example:80/unlogin/pdadownload";
        try {
            // Both sides are converted from 150dp to pixels, so the QR code is 450px square at a
            // density of 3. Any exception is only printed, which leaves qrCodeIV without the image
            // while the screen still opens.
            Bitmap bitmap = QrCodeBitmapTool.getQrCodeImage(
                    SizeUtils.dp2px(150), SizeUtils.dp2px(150), shareUrl);
            qrCodeIV.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.weChatLL)
    void clickWeChatLL() {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage();

        // The launcher icon is used as the thumbnail shown with the shared link.
        Bitmap thumbBmp = ImageUtils.getBitmap(R.mipmap.ic_launcher);
        msg.setThumbImage(thumbBmp);
        msg.mediaObject = webpageObject;
        // A localized text is used when the key has one; otherwise the given Chinese default is
        // used, as with the description below.
        msg.title = LanguageUtil.getLanguageContent("sharetitle", "物联网已来，机组云监控与您同行、携手共进…");
        msg.description = LanguageUtil.getLanguageContent("sharecontent", "在互联互通、大数据驱动时代，找个提升敏捷性、投资价值及简化管理的解决方案");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The current time in milliseconds, as a string, tags this request.
        req.transaction = System.currentTimeMillis() + "";
        // WXSceneSession sends the message to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The request is handed to WeChat, and its return value is not checked.
        iwxapi.sendReq(req);
    }

    @OnClick(R.id.qqLL)
    void clickQqLL() {

        // Passes the download link and the localized share title to ShareUtils.shareFaceBook.
        ShareUtils.shareFaceBook(shareUrl, LanguageUtil.getLanguageContent("sharetitle", "物联网已来，机组云监控与您同行、携手共进…"));
    }

    /**
     * Fills ShareSDK share parameters with the localized title and text, the download link as
     * title link, and a hosted icon image.
     */
    private void setArgsForShareParams(Platform.ShareParams shareParams) {
        shareParams.setTitle(LanguageUtil.getLanguageContent("sharetitle", "物联网已来，机组云监控与您同行、携手共进…"));
        shareParams.setTitleUrl(shareUrl);
        shareParams.setImageUrl("http://www.genset-cloud.example:80/web/images/app/appicon.png");
        shareParams.setText(LanguageUtil.getLanguageContent("sharecontent", "在互联互通、大数据驱动时代，找个提升敏捷性、投资价值及简化管理的解决方案"));
    }

    @Override
    public String setTitleName() {
        return "推荐分享";
    }

    @Override
    public String getTitleLanguageKey(){
        return "apprecommendshare";
    }
}
