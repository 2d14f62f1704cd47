/*
 * Binds the academy's article categories: each row shows the category name and, only when the
 * category has an icon, the icon image loaded with Glide.
 */
package com.zalnovio.tyjw.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.bean.ShopTabsChildBean;
import com.zalnovio.tyjw.config.AppConfig;

import java.util.List;

/**
 * The academy's article categories: the name, under the icon when the category has one.
 */
public class StudyAdapter extends BaseQuickAdapter<ShopTabsChildBean, BaseViewHolder> {

    public StudyAdapter(int layoutResId, List<ShopTabsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTabsChildBean item) {
        helper.setText(R.id.txt_cat_name, item.cat_name);
        ImageView icon = helper.getView(R.id.img_cat);
        // A null or empty icon hides the image view and skips loading, so a recycled row does not
        // show a picture left over from another category.
        if (TextUtils.isEmpty(item.icon)) {
            icon.setVisibility(View.GONE);
            return;
        }
        // The view is made visible again explicitly, because a recycled row may have been hidden
        // for a category without an icon.
        icon.setVisibility(View.VISIBLE);
        // A relative path is joined to BASE_URL with a slash, so "img/a.png" loads from BASE_URL +
        // "/img/a.png". Anything starting with "http" is used as is.
        String url = item.icon.startsWith("http") ? item.icon : AppConfig.BASE_URL + "/" + item.icon;
        Glide.with(icon.getContext()).load(url).placeholder(R.color.adapter_placeholder).into(icon);
    }
}
