package com.galvedex.teslayun.model.event;

/**
 * EventBus event: leave the company web site and show the web site list.
 */
public class WebSiteEB {
}
