/*
 * Plain bean holding one advert's title, image address and link target. All three are strings,
 * filled only by setters and read back unchanged, with no checks.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * Company advert or banner: image url, title and the page it links to (httpUrl).
 * Passed as a Serializable extra under AdvertVO.class.getName().
 */
public class AdvertVO implements Serializable {

    private String title;
    private String url;  // image
    private String httpUrl;  // detail page

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored link as given; it is null when none was set.
     */
    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
