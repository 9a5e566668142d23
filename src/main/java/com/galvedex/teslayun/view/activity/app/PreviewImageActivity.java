/*
 * Shows an image full screen, loaded by Glide from the URL in the "PREVIEW_IMAGE" intent extra,
 * with the default logo as the placeholder while it loads.
 */
package com.galvedex.teslayun.view.activity.app;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.ScreenUtil;
import com.galvedex.teslayun.view.activity.BaseActivity;

public class PreviewImageActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    public int contentViewResID() {
        return R.layout.activity_preview_image;
    }

    @Override
    public void initViewData() {
        //全屏显示
        ScreenUtil.setFullScreen(this);
        String imageUrl = getIntent().getStringExtra("PREVIEW_IMAGE");
        // Without the extra nothing is loaded and the image view stays empty.
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).placeholder(R.drawable.icon_morenlogo).into(imageView);
        }
    }
}
