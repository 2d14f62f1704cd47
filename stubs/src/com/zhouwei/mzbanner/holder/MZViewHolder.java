// Small stand-in for MZBannerView's view holder (com.zhouwei.mzbanner), written for this project.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Creates one banner page's view, then binds that page's data to it.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
