// Stand-in for com.zhy.adapter.recyclerview.base.ViewHolder (zhy baseAdapter library).
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A row of a {@link com.zhy.adapter.recyclerview.MultiItemTypeAdapter}, with lookups of its child views.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Unlike the library's holder, this looks the view up on every call and caches nothing.
        return (V) itemView.findViewById(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
