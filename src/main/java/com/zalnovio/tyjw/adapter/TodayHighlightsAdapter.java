/*
 * Binds the home page's goods blocks, each a titled section with a varying number of goods.
 * convert builds the rows by hand inside the block's LinearLayout, inflating one item_goods view
 * for each HaoDanBean in the block's list. Each row shows the title, the final price, the original
 * price struck through, and the coupon amount, each price formatted by a string resource.
 */
package com.zalnovio.tyjw.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.bean.HaoDanBean;
import com.zalnovio.tyjw.bean.TodayHighlightsBean2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The home page's goods blocks: each block shows its title and one row per goods (picture, title,
 * final price, crossed-out original price, coupon).
 */
public class TodayHighlightsAdapter extends MultiItemTypeAdapter<TodayHighlightsBean2> {

    public TodayHighlightsAdapter(Context context, int layoutId, List<TodayHighlightsBean2> blocks) {
        super(context, layoutId, blocks);
    }

    @Override
    protected void convert(ViewHolder holder, TodayHighlightsBean2 block, int position) {
        holder.setText(R.id.txt_highlight_title, block.getTitle());
        LinearLayout goodsList = holder.getView(R.id.ll_highlight_goods);
        // Rows are rebuilt on every bind. Without clearing, a recycled block view would keep the
        // previous block's goods and grow on each rebind.
        goodsList.removeAllViews();
        for (HaoDanBean goods : block.getList()) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params; addView attaches it below.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_goods, goodsList, false);
            ((TextView) row.findViewById(R.id.txt_goods_title)).setText(goods.itemtitle);
            ((TextView) row.findViewById(R.id.txt_goods_price)).setText(mContext.getString(R.string.adapter_price, goods.itemendprice));
            TextView oldPrice = row.findViewById(R.id.txt_goods_old_price);
            oldPrice.setText(mContext.getString(R.string.adapter_price, goods.itemprice));
            // OR-ing the flag adds the strike-through while keeping the view's other paint flags.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) row.findViewById(R.id.txt_goods_coupon)).setText(mContext.getString(R.string.adapter_coupon, goods.couponmoney));
            // Each row's picture is loaded separately, with the placeholder colour shown until it
            // arrives.
            Glide.with(mContext).load(goods.itempic).placeholder(R.color.adapter_placeholder)
                    .into((ImageView) row.findViewById(R.id.img_goods));
            goodsList.addView(row);
        }
    }
}
