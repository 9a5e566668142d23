/*
 * Shows an enterprise's card with its name, its invite code in bold and a QR code for an invite
 * link, and lets the user save the card to the photo album. initViewData reads the Company from
 * the intent, sizes the QR image and builds the link. Glide then loads the company logo, and both
 * outcomes of that load call createEnglishQRCode. That method encodes the link on a new thread and
 * shows the image on the main thread. The save button renders the whole card view to a bitmap and
 * stores it as a JPEG.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.QrCodeBitmapTool;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnterpriseCardActivity extends BaseToolbarActivity {


    @BindView(R.id.companyNameTV)
    TextView companyNameTV;
    @BindView(R.id.inviteCodeTV)
    TextView inviteCodeTV;
    @BindView(R.id.codeIV)
    ImageView codeIV;
    @BindView(R.id.inviteCodeLL)
    CardView inviteCodeLL;
    private Company company;
    /**
     * The invite link encoded in the QR code. It is set in initViewData before the logo load
     * starts, and createEnglishQRCode relies on that.
     */
    private String codeUrl;

    @Override
    protected void onDestroy() {
        // Releases the card's drawing cache before the base teardown.
        inviteCodeLL.destroyDrawingCache();
        super.onDestroy();
    }

    /**
     * Side length in pixels of the square QR code, shared by the image layout and the encoder.
     */
    private int size;

    @Override
    public void initViewData() {
        company = (Company) getIntent().getSerializableExtra(Company.class.getName());
        // Without a Company extra the screen keeps its empty layout and nothing else is set up.
        if (company == null) return;
        // Screen width minus 140dp. For example, a 1080 px wide screen at density 3 gives 1080 -
        // 420 = 660 px.
        size = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(140);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) codeIV.getLayoutParams();
        layoutParams.width=size;
        layoutParams.height=size;
        codeIV.setLayoutParams(layoutParams);
        // Domains containing the marker text get an https link and all others get http; both end
        // in /unlogin/qrCode/ followed by the invite code.
        if (company.getDomainName().contains("iot366"))
            codeUrl = "https://" + company.getDomainName() + "/unlogin/qrCode/" + company.getInviteCode();
        else
            codeUrl = "http://" + company.getDomainName() + "/unlogin/qrCode/" + company.getInviteCode();
        companyNameTV.setText(company.displayCloudName());
        // fromHtml renders the strong tag, so only the code itself appears bold after the
        // localized label.
        Spanned spanned = Html.fromHtml(LanguageUtil.getLanguageContent("unitinvitecode", "邀请码") +"：" + "<strong>" + company.getInviteCode() + "</strong>");
        inviteCodeTV.setText(spanned);
        // The QR code is built once the logo loads; without a logo it is built plain.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(company.getLogUrl())
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
                        // The loaded logo goes through addBgToLogo before it is placed in the
                        // code.
                        createEnglishQRCode(QrCodeBitmapTool.addBgToLogo(arg0));

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        createEnglishQRCode(null);
                    }
                });

    }

    private void createEnglishQRCode(Bitmap bitmap) {
        // A new thread is used for each call, and codeIV is touched only after the result is
        // observed on the main thread.
        Observable.<Bitmap>create(subscriber -> {
            // the given bitmap is placed as a logo in the middle of the code
            Bitmap logo = QRCodeEncoder.syncEncodeQRCode(codeUrl, size,
                    Color.BLACK, Color.WHITE,
                    bitmap);

            subscriber.onNext(logo);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        codeIV.setImageBitmap(bitmap);
                    }
                });
    }

    @OnClick(R.id.saveBtn)
    void clickSureBtn() {
        // save2Album returns null on failure, which selects the failure toast; the saved image is
        // the card as currently drawn on screen.
        if (ImageUtils.save2Album(ImageUtils.view2Bitmap(inviteCodeLL), Bitmap.CompressFormat.JPEG) != null) {
            Toaster.showShort(LanguageUtil.getLanguageContent("appsavesuccess","保存成功"));
        } else Toaster.showShort(LanguageUtil.getLanguageContent("appsavefail","保存失败"));

    }


    @Override
    public String setTitleName() {
        return "企业云名片";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_enterprise_card;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitcompanycard";
    }

}
