package com.share.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 定义了分享时的内容设置回调，可以让您通过代码的方式，将内容分享设置到不同的平台。
 */
public interface ShareContentCustomizeCallback {
	/**
	 * 在调用Platform.share方法的时候，会回调该方法 参考ShareParams的文档，对ShareParams进行重新编辑
	 * 
	 * @param platform
	 *            要被分享到的平台
	 * @param params
	 *            分享内容的参数集合，具体可参考ShareParams及其子类的文档
	 */
	void onShare(Platform platform, Platform.ShareParams params);
}
