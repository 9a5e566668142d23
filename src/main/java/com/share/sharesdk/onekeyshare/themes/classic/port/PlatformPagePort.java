/*
 * Platform list page fixed to portrait. It requests portrait orientation before running the base
 * onCreate, and overrides newAdapter so the base class receives a PlatformPageAdapterPort for the
 * given objects.
 */
package com.share.sharesdk.onekeyshare.themes.classic.port;

import com.share.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表页 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> objs) {
		return new PlatformPageAdapterPort(this, objs);
	}

}
