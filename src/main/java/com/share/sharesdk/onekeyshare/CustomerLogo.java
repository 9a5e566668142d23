/*
 * Plain public-field holder that groups a text label, a bitmap logo and a click listener.
 */
package com.share.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义的ShareSDK的logo */
public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
