// Small stand-in for MZBannerView's holder creator (com.zhouwei.mzbanner), written for this project.
package com.zhouwei.mzbanner.a;

/**
 * Makes a new view holder for each banner page.
 */
public interface a_2<VH> {

    VH b();
}
