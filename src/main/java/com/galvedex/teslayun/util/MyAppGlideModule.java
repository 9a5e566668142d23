package com.galvedex.teslayun.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

// 有此注解才可以，识别到此注解，才会生成GlideApp
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
