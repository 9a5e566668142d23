/*
 * Adapts the banner library's image loader so each non-null banner path is loaded through
 * GlideUtil as an image with 6 dp rounded corners and a default drawable; a null path leaves the
 * view untouched.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path != null){
            GlideUtil.loadRadiusImage(context, path.toString(), imageView, R.drawable.ic_default_image, SizeUtils.dp2px(6));
        }
    }
}
