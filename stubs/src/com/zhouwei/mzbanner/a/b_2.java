// Small stand-in for MZBannerView's view holder (com.zhouwei.mzbanner), written for this project.
package com.zhouwei.mzbanner.a;

import android.content.Context;
import android.view.View;

/**
 * Creates one banner page's view, then binds that page's data to it.
 */
public interface b_2<T> {

    View a(Context context);

    void a(Context context, int position, T data);
}
