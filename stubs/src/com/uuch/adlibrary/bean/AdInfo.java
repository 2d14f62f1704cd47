// Stand-in for com.uuch.adlibrary.bean.AdInfo (AdDialog library): one ad of the ad dialog.
package com.uuch.adlibrary.bean;

/**
 * One ad: its image, title and link.
 */
public class AdInfo {
    private String activityImg;
    private String title;
    private String url;

    /** Sets the image address. */
    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the link the ad leads to. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
