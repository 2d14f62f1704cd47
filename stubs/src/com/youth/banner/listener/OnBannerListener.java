// Small stand-in for the Banner library's OnBannerListener (com.youth.banner), written for this project.
package com.youth.banner.listener;

/**
 * Told which banner page was clicked.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
