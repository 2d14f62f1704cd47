/*
 * Binds each community hot-goods item to its row and reports share taps through EventBus. The
 * share listener posts the tag "share2" with the row position, not the item itself, so the
 * receiver must look the item up in the same list this adapter was given.
 */
package com.zalnovio.tyjw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.bean.BkBean;
import com.zalnovio.tyjw.bean.MessageEvent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The community's hot goods: picture, name, price after coupon and coupon; the share button posts
 * MessageEvent("share2", position).
 */
public class BkAdapter extends MultiItemTypeAdapter<BkBean.BKItem> {

    public BkAdapter(Context context, int layoutId, List<BkBean.BKItem> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder holder, BkBean.BKItem item, final int position) {
        holder.setText(R.id.txt_title, item.goods_name);
        // A single formatted string resource takes both values: the final price first, then the
        // coupon amount.
        holder.setText(R.id.txt_text, mContext.getString(R.string.adapter_bk_price, item.zk_final_price, item.coupon_amount));
        Glide.with(mContext).load(item.pict_url).placeholder(R.color.adapter_placeholder).into((ImageView) holder.getView(R.id.img_pic));
        holder.getView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. Each bind sets a new listener,
                // so a recycled row reports its current position.
                EventBus.getDefault().post(new MessageEvent("share2", position));
            }
        });
    }
}
