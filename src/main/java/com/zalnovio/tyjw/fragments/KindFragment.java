/*
 * Shows the top goods categories as a column of name views beside a vertical pager with one page
 * per category, kept in step both ways. onCreateView binds the views, links page changes to the
 * highlight, then calls lazyLoad. onLazyLoad fetches the categories once, and a successful reply
 * fills the shared list, rebuilds the names and sets a fresh adapter. Tapping a name moves the
 * pager, turning a page re-highlights a name, and the title opens search.
 */
package com.zalnovio.tyjw.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.activity.SearchActivity;
import com.zalnovio.tyjw.activity.ShopActivity;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.ShopTabsBean;
import com.zalnovio.tyjw.bean.ShopTabsChildBean;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.utils.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 分类: the top goods categories, their names down the left and one page each on the right; a
 * page opens that category's goods.
 */
public class KindFragment extends BaseLazyFragment {
    @BindView(R.id.ver_ll)
    LinearLayout verLl;
    @BindView(R.id.ver_page)
    VerticalViewPager verPage;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    private View rootView;
    /**
     * Shared by the name column and the pager adapter: entry i is name view i and page i, so both
     * are rebuilt together whenever it changes.
     */
    private final List<ShopTabsChildBean> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kind, container, false);
        ButterKnife.bind(this, rootView);
        // Registered before any adapter exists; after that every page change, by swipe or by a
        // name tap, highlights the matching name.
        verPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectName(position);
            }
        });
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        // Only an empty list starts a request, so once a load succeeds the fetched categories are
        // kept; after a failed or unsuccessful reply the list stays empty and a later call tries
        // again.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    private void loadCategories() {
        HttpClient.request("http://api.mall.example//app.php?c=TaobaoCat&a=getTopCatList", new RequestParams(), new JsonResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
                // Only a toast is shown; the column and pager keep whatever they had before.
                showToast(msg);
            }

            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {
                    // Cleared first, so a repeat load replaces the categories instead of appending
                    // to them.
                    categories.clear();
                    categories.addAll(response.getData().getList());
                    showCategories();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void showCategories() {
        verLl.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            TextView name = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_kind_name, verLl, false);
            name.setText(categories.get(i).getName());
            // A final copy fixes each row's index for its listener; tapping the third name (index
            // 2) moves the pager to page 2.
            final int index = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verPage.setCurrentItem(index);
                }
            });
            verLl.addView(name);
        }
        // A fresh adapter is set so the pager reads its count from the refilled list.
        verPage.setAdapter(new CategoryPagerAdapter());
        // Highlights the first name by hand for the new adapter; on an empty list this finds no
        // children and does nothing.
        selectName(0);
    }

    /**
     * Highlights the name of the category on the page.
     */
    private void selectName(int position) {
        // The chosen child gets red1 on screens_bg and every other child gets col_333 on white, so
        // one name is lit when position is in range and none otherwise.
        for (int i = 0; i < verLl.getChildCount(); i++) {
            TextView name = (TextView) verLl.getChildAt(i);
            name.setTextColor(getResources().getColor(i == position ? R.color.red1 : R.color.col_333));
            name.setBackgroundColor(getResources().getColor(i == position ? R.color.screens_bg : R.color.white));
        }
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        openActivity(SearchActivity.class);
    }

    /**
     * One page per category with its icon and name; a click opens its goods, as the home page's
     * category tabs do.
     */
    private class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero while the list is empty, so the pager shows no pages before the first load.
            return categories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.item_kind_page, container, false);
            ShopTabsChildBean category = categories.get(position);
            ((TextView) page.findViewById(R.id.txt_kind_name)).setText(category.getName());
            // The category's icon is a path added to the API host; the placeholder shows until the
            // image arrives.
            Glide.with(mContext).load("http://api.mall.example/" + category.icon).placeholder(R.drawable.screens_placeholder).into((ImageView) page.findViewById(R.id.img_kind));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    intent.putExtra("title", "商品");
                    // Sends the page's position in the list, not the category's id; name goes out
                    // empty.
                    intent.putExtra("index", position);
                    intent.putExtra("name", "");
                    startActivity(intent);
                }
            });
            // The page has to be added here by the adapter itself; destroyItem later removes this
            // same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
