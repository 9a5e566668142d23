/*
 * Platform list page fixed to landscape. It requests landscape orientation before running the base
 * onCreate, and overrides newAdapter so the base class receives a PlatformPageAdapterLand for the
 * given objects.
 */
package com.share.sharesdk.onekeyshare.themes.classic.land;

import com.share.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表页 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> objs) {
		return new PlatformPageAdapterLand(this, objs);
	}

}
