/*
 * Binds each promotion material to its row, showing only the first of its images, and posts
 * MessageEvent("share", position) when its share button is tapped; the receiver must index the
 * same list.
 */
package com.zalnovio.tyjw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.bean.MessageEvent;
import com.zalnovio.tyjw.bean.SuCaiBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The community's promotion materials: first image, title and text; the share button posts
 * MessageEvent("share", position).
 */
public class SuCaiAdapter extends MultiItemTypeAdapter<SuCaiBean> {

    public SuCaiAdapter(Context context, int layoutId, List<SuCaiBean> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder holder, SuCaiBean item, final int position) {
        holder.setText(R.id.txt_title, item.getTitle());
        holder.setText(R.id.txt_text, item.getMob_text());
        // mob_img is "[a,b]", its paths possibly quoted, escaped and relative to the shop server
        String image = item.getMob_img().replace("[", "").replace("]", "").split(",")[0]
                .replace("\"", "").replace("\\", "");
        // Worked through, "[\"img/a.jpg\",\"img/b.jpg\"]" loses its brackets, keeps the text
        // before the first comma and drops quotes and backslashes, leaving img/a.jpg, which then
        // gets the shop prefix. A value without a comma keeps all its text, and an empty one
        // becomes the bare prefix.
        if (!image.startsWith("http")) {
            image = "http://shop.example/" + image;
        }
        Glide.with(mContext).load(image).placeholder(R.color.adapter_placeholder).into((ImageView) holder.getView(R.id.img_pic));
        holder.getView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position is posted. The listener is replaced on each bind, so a
                // recycled row sends its current index.
                EventBus.getDefault().post(new MessageEvent("share", position));
            }
        });
    }
}
