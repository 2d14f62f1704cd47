// Stand-in for com.allenliu.versionchecklib.v2.builder.UIData (AllenVersionChecker library).
package com.allenliu.versionchecklib.v2.builder;

/**
 * What to download and what the download dialog says.
 */
public class UIData {
    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    /** Sets the dialog title. */
    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Sets the dialog text. */
    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    /** Sets the address of the apk. */
    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
