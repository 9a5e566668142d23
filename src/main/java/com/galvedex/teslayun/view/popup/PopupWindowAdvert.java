/*
 * Centered advert window that fetches an advert for a company as soon as it is built, and appears
 * only if one comes back. The constructor sizes the window and the image, wires the close and
 * detail actions, then asks AdvertPresenter for the advert. getAdvertSuccess stores the result,
 * fills in the title and image, and shows the window over the view given to setView, so setView
 * has to be called before the answer arrives. A failed fetch shows the error as a toast, and the
 * window stays hidden.
 */
package com.galvedex.teslayun.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.presenter.app.AdvertPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 广告视窗
 */
public class PopupWindowAdvert extends BasePopupWindow implements AdvertPresenter.IGetAdvert{

    /* 标题 */
    @BindView(R.id.titleTV)
    MTextView titleTV;
    /* 广告图 */
    @BindView(R.id.advertIV)
    ImageView advertIV;
    /* 关闭 */
    @BindView(R.id.deleteLayout)
    LinearLayout deleteLayout;

    /* 查看详情 */
    @BindView(R.id.queryDetailBtn)
    MButton queryDetailBtn;
    /**
     * Anchor passed to show when the advert arrives; it is set through setView.
     */
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    private AdvertVO advertVO;

    public PopupWindowAdvert(Context context,Company company) {
        super(context);
        // The window is 70% of the screen width and the image keeps a 4:3 shape, e.g. 1000 pixels
        // give a 700 by 525 image.
        int width=(int)(ScreenUtils.getScreenWidth()*0.7);
        setWidth(width);
        advertIV.setLayoutParams(new LinearLayout.LayoutParams(width,width*3/4));
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        queryDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the advert's link in WebActivity with a localized title; the window is
                // dismissed first.
                Intent intent=new Intent(context,WebActivity.class);
                intent.putExtra("web_view_title",LanguageUtil.getLanguageContent("functiondetail","详情"));
                intent.putExtra("web_view_url",advertVO.getHttpUrl());
                context.startActivity(intent);
            }
        });
        // The request starts last, once the views and listeners are ready for its callback.
        new AdvertPresenter(context,this).getAdvert(company);
    }

    @Override
    public void show(View view){
        showAtLocation(view, Gravity.CENTER,0,0);
        // Dims the host window to 60% opacity while the advert is shown; context must be an
        // Activity for this cast to work.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.6f; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }

    @Override
    public void getAdvertSuccess(AdvertVO vo) {
        this.advertVO=vo;
        // A null advert is stored, but nothing is shown.
        if (vo!=null){
            titleTV.setText(vo.getTitle());
            GlideUtil.loadServerImage(context,vo.getUrl(),advertIV, R.drawable.advert_default);
            show(view);
        }
    }

    @Override
    public void getAdvertFailed(String err) {
        Toaster.showLong(err);
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_advert;
    }
}
