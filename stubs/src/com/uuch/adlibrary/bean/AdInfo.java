// Stand-in for com.uuch.adlibrary.bean.AdInfo (AdDialog library): one ad of the ad dialog.
package com.uuch.adlibrary.bean;

/**
 * One ad: its image, title and link.
 */
public class AdInfo {
    private String imageUrl;
    private String title;
    private String url;

    /** Sets the image address. */
    public void c(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Sets the title. */
    public void b(String title) {
        this.title = title;
    }

    /** Sets the link the ad leads to. */
    public void a(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
