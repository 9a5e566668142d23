/*
 * Wraps a carousel banner bound from a layout: the constructor sets the image loader, page
 * animation and click listener, and setBannerList later supplies the adverts. The listener reads
 * the advert list field at click time, so it uses the list from the latest setBannerList call. It
 * opens the web page activity with the advert's link and title only when the link is non-empty.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.util.BannerImageLoader;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告viewHolder
 */
public class BannerViewHolder {

    @BindView(R.id.banner)
    public Banner banner;

    private  Context context;
    /**
     * Starts empty and is replaced by each setBannerList call; the clicked page position indexes
     * into it, so it must line up with the images given to the banner.
     */
    List<AdvertVO> advertVO =new ArrayList<>();
    public BannerViewHolder(View view, Context context) {
        ButterKnife.bind(this,view);
        this.context = context;
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);//设置样式
        banner.setOnBannerListener(position -> {  // 设置点击监听器
            String httpUrl =advertVO.get(position).getHttpUrl();
            if (!TextUtils.isEmpty(httpUrl)) {//加载网络页面
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("web_view_url", httpUrl)
                        .putExtra("web_view_title",advertVO.get(position).getTitle()));
            }
        });
    }

    public void setBannerList(List<AdvertVO> advertVO){
        this.advertVO = advertVO;
        List<String> images = new ArrayList<>();
                // Image URLs are collected in the same order as the adverts, so a clicked page's
                // position maps back to its advert.
                for (AdvertVO banners : advertVO) {
                    images.add(banners.getUrl());
        }
        // A three-second interval between pages is set again on every update.
        banner.setDelayTime(3000);//设置轮播时间
        banner.update(images);//加载图片
    }
}
