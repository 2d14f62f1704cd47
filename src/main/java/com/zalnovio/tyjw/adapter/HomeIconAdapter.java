package com.zalnovio.tyjw.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.bean.SetBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The home page's icon grid: each cell shows the icon (relative paths are on the mall API server)
 * and the name of one entry of the icon set.
 */
public class HomeIconAdapter extends MultiItemTypeAdapter<SetBean.Item> {

    public HomeIconAdapter(Context context, int layoutId, List<SetBean.Item> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder holder, SetBean.Item item, int position) {
        holder.setText(R.id.txt_icon_name, item.name);
        String icon = item.icon.startsWith("http") ? item.icon : "http://api.mall.example/" + item.icon;
        Glide.with(mContext).load(icon).placeholder(R.color.adapter_placeholder).into((ImageView) holder.getView(R.id.img_icon));
    }
}
