package com.galvedex.teslayun.model.server.vo;

/**
 * Company web site reply (IWebsiteRequestServer.getWebSiteVO). Nothing reads its fields.
 */
public class WebSiteVO {

}
