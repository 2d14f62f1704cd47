// Small stand-in for MZBannerView's holder creator (com.zhouwei.mzbanner), written for this project.
package com.zhouwei.mzbanner.holder;

/**
 * Makes a new view holder for each banner page.
 */
public interface MZHolderCreator<VH> {

    VH createViewHolder();
}
