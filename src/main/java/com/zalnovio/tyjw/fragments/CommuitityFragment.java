/*
 * Runs a three-tab community screen: a pager holds three inflated list pages, each with its own
 * refresh layout, page counter, backing list and adapter, fed by HTTP requests. MessageEvents from
 * EventBus start two share flows. "share" picks an article from the second list and opens a share
 * panel whose buttons bump a share count and pass images and text to chat or QQ sharing. "share2"
 * starts a chain: goodsPreviewHandler, then loadGoodsDetail, then createTaobaoPassword, then
 * shareHandler, which captures a hidden goods card to a file and opens NewShareActivity.
 * ButterKnife binding must come before initViews and initListeners, since both use the bound
 * views.
 */
package com.zalnovio.tyjw.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.activity.NewClassActivity;
import com.zalnovio.tyjw.activity.NewShareActivity;
import com.zalnovio.tyjw.activity.StudyMessageActivity;
import com.zalnovio.tyjw.adapter.BkAdapter;
import com.zalnovio.tyjw.adapter.StudyAdapter;
import com.zalnovio.tyjw.adapter.SuCaiAdapter;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.bean.BkBean;
import com.zalnovio.tyjw.bean.MessageCenterBean;
import com.zalnovio.tyjw.bean.MessageEvent;
import com.zalnovio.tyjw.bean.PromotionDetailsBean;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.ShopTabsBean;
import com.zalnovio.tyjw.bean.ShopTabsChildBean;
import com.zalnovio.tyjw.bean.SuCaiBean;
import com.zalnovio.tyjw.config.AppConfig;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.my.MyMessageActivity;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.utils.ImageSaveUtil;
import com.zalnovio.tyjw.utils.NumberUtils;
import com.zalnovio.tyjw.utils.QrCodeUtil;
import com.zalnovio.tyjw.utils.ShareUtils;
import com.zalnovio.tyjw.utils.ViewCaptureUtil;
import com.zalnovio.tyjw.widget.indicator.MagicIndicator;
import com.zalnovio.tyjw.widget.indicator.MagicIndicatorHelper;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerTitleView;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.NavigatorAdapter;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.zalnovio.tyjw.wmm.QQShareUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment whose three pages stay in memory in pageViews. A loading dialog stays open across
 * several asynchronous steps of the goods share chain, and each exit path of that chain closes it.
 */
public class CommuitityFragment extends BaseLazyFragment {

    @BindView(R.id.view_page)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator tabBar;
    /**
     * Positions here line up with pageViews, and the navigator's tab count is this list's size, so
     * the two lists must grow together.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Read only once, at startup, to choose the first page shown; 0 is the first tab.
     */
    private int currentTab = 0;
    /**
     * The pager adapter serves these views by index: 0 is the hot-goods page, 1 the material page,
     * 2 the study page, in the same order as tabTitles.
     */
    private List<View> pageViews = new ArrayList<>();
    private SmartRefreshLayout bkRefreshLayout;
    private SmartRefreshLayout suCaiRefreshLayout;
    private SmartRefreshLayout studyRefreshLayout;
    private RecyclerView bkRecyclerView;
    private RecyclerView suCaiRecyclerView;
    private RecyclerView studyRecyclerView;
    /**
     * Page numbers start at 1. A refresh resets a counter to 1 and load-more increments it. For
     * the first two tabs, the loaders step it back on failure or on an empty page.
     */
    private int bkPage = 1;
    private int suCaiPage = 1;
    private int studyPage = 1;
    /**
     * This is the same list object BkAdapter renders. Loaders change it in place and then call
     * notifyDataSetChanged. The position in a "share2" event is an index into it.
     */
    private List<BkBean.BKItem> bkItems = new ArrayList<>();
    /**
     * The position in a "share" event is an index into this list, and SuCaiAdapter renders the
     * same object.
     */
    private List<SuCaiBean> suCaiItems = new ArrayList<>();
    private List<MessageCenterBean.MessageCenterChildBean> messageItems = new ArrayList<>();
    /**
     * Rebuilt on each "share" event. The two chat buttons use only the first entry; the QQ and
     * Qzone buttons receive the whole list.
     */
    private ArrayList<String> shareImageUrls = new ArrayList<>();
    private List<ShopTabsChildBean> studyItems = new ArrayList<>();
    private View rootView;
    BkAdapter bkAdapter;
    SuCaiAdapter suCaiAdapter;
    StudyAdapter studyAdapter;
    @BindView(R.id.after_coupon_share_tv)
    TextView afterCouponShareTv;
    @BindView(R.id.share_fl)
    FrameLayout shareFl;
    @BindView(R.id.price_share_tv)
    TextView priceShareTv;
    /**
     * Holds the response from loadGoodsDetail and is read by shareHandler. It stays null until a
     * detail request succeeds with data.
     */
    PromotionDetailsBean goodsDetails;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title_share_tv)
    TextView titleShareTv;
    @BindView(R.id.tv_for_share)
    TextView tvForShare;
    @BindView(R.id.erweima_tv)
    ImageView erweimaTv;
    @BindView(R.id.copy_friends_btn)
    TextView copyFriendsBtn;
    @BindView(R.id.copy_friends_cicle_btn)
    TextView copyFriendsCicleBtn;
    @BindView(R.id.copy_friends_qq)
    TextView copyFriendsQq;
    @BindView(R.id.copy_friends_cicle_zone)
    TextView copyFriendsCicleZone;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.view_zz)
    View viewZz;
    /**
     * Set by a "share" event. Every share-panel button returns at once while this is null.
     */
    SuCaiBean selectedArticle;
    /**
     * Set by goodsPreviewHandler and read again by shareHandler for small_images, so it must not
     * change between those two steps.
     */
    BkBean.BKItem selectedGoods;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_shequ, container, false);
        // Binding has to happen here, because initViews and initListeners dereference the bound
        // views, such as viewpager, tabBar and viewZz.
        ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        // Registered after the views exist, since event handling shows viewZz and llShare.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Intentionally empty: the first data loads come from the autoRefresh calls at the end of
     * initViews.
     */
    @Override
    protected void onLazyLoad() {

    }

    /**
     * Builds the three list pages, each from the same layout_shequ layout with its own adapter,
     * wires the tab navigator to the pager, starts a refresh on every page, and routes study-item
     * clicks.
     */
    private void initViews() {
        tabTitles.add("每日爆款");
        tabTitles.add("宣传素材");
        tabTitles.add("星河学院");

        // Inflated with no parent, because the pager's instantiateItem adds the view to its
        // container later.
        LinearLayout bk = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_shequ, null);
        bkRefreshLayout = bk.findViewById(R.id.refresh_layout);
        bkRecyclerView = bk.findViewById(R.id.commuitity_list);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        bkRecyclerView = bk.findViewById(R.id.commuitity_list);
        bkRecyclerView.setLayoutManager(llm);
        // The adapter keeps a reference to bkItems, so loadHotGoods updates what is shown by
        // mutating that list.
        bkAdapter = new BkAdapter(context, R.layout.item_shequ, bkItems);
        bkRecyclerView.setAdapter(bkAdapter);
        pageViews.add(bk);


        LinearLayout sucai = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_shequ, null);
        suCaiRefreshLayout = sucai.findViewById(R.id.refresh_layout);
        LinearLayoutManager suCaiLlm = new LinearLayoutManager(context);
        suCaiLlm.setOrientation(LinearLayoutManager.VERTICAL);
        suCaiRecyclerView = sucai.findViewById(R.id.commuitity_list);
        suCaiRecyclerView.setLayoutManager(suCaiLlm);
        suCaiAdapter = new SuCaiAdapter(context, R.layout.item_shequ, suCaiItems);
        suCaiRecyclerView.setAdapter(suCaiAdapter);
        pageViews.add(sucai);

        LinearLayout study = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_shequ, null);
        studyRefreshLayout = study.findViewById(R.id.refresh_layout);
        // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this variable. Three
        // columns, scrolling vertically.
        LinearLayoutManager studyLlm = new GridLayoutManager(context, 3);
        studyLlm.setOrientation(LinearLayoutManager.VERTICAL);
        studyRecyclerView = study.findViewById(R.id.commuitity_list);
        studyRecyclerView.setLayoutManager(studyLlm);
        studyAdapter = new StudyAdapter(R.layout.item_img, studyItems);
        studyRecyclerView.setAdapter(studyAdapter);
        pageViews.add(study);

        // pagerAdapter is a field initializer, so it already exists when onCreateView reaches this
        // point.
        viewpager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_text2);
                final TextView title = commonPagerTitleView.findViewById(R.id.txt_cat);
                title.setText(tabTitles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.red1));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.col_999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the final parameter of getTitleView, so each title's listener
                        // keeps its own tab position.
                        viewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.red1));//色块的颜色
                return linePagerIndicator;
            }
        });

        // The navigator asks its adapter for tab count and views, so tabTitles must be filled
        // first, as it is at the top of this method.
        tabBar.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(tabBar, viewpager);
        viewpager.setCurrentItem(currentTab);
        // Each autoRefresh puts its layout into the refreshing state. The listeners that load data
        // are attached in initListeners, which onCreateView calls right after this method.
        bkRefreshLayout.autoRefresh();
        suCaiRefreshLayout.autoRefresh();
        studyRefreshLayout.autoRefresh();
        // Routing by category id: "16" opens MyMessageActivity and "12" opens NewClassActivity,
        // each with the name under "name". Any other id opens StudyMessageActivity with the name
        // under "title" and the id under "id". The key names differ between branches, so each
        // receiving activity expects its own key.
        studyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("16".equals(studyItems.get(position).cat_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", studyItems.get(position).cat_name);
                    openActivity(MyMessageActivity.class, bundle);
                } else if ("12".equals(studyItems.get(position).cat_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", studyItems.get(position).cat_name);
                    openActivity(NewClassActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", studyItems.get(position).cat_name);
                    bundle.putString("id", studyItems.get(position).cat_id);
                    openActivity(StudyMessageActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Attaches refresh and load-more handlers that adjust each page counter before loading, plus
     * the share panel's dismiss and four share buttons.
     */
    private void initListeners() {
        // Load-more is off for the study tab. loadStudyCategories sends no page number, so one
        // refresh fetches the whole category list.
        studyRefreshLayout.setEnableLoadMore(false);
        bkRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the request. loadHotGoods steps it back if the
                // request fails or the page comes back empty.
                bkPage++;
                loadHotGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to 1 makes loadHotGoods replace bkItems instead of appending to it.
                bkPage = 1;
                loadHotGoods();
            }
        });
        suCaiRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                suCaiPage++;
                loadArticles();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                suCaiPage = 1;
                loadArticles();
            }
        });
        studyRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                studyPage++;
                loadStudyCategories();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                studyPage = 1;
                loadStudyCategories();
            }
        });
        // The overlay view closes the share panel. Other code calls viewZz.performClick() to reuse
        // this same hide logic.
        viewZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewZz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
            }
        });
        // Shares the article's first image to the WXSceneSession scene and copies its mob text to
        // the clipboard.
        copyFriendsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedArticle == null) {
                    return;
                }

                // Fire-and-forget share-count update. Both handlers are empty, so the server's
                // answer, success or failure, changes nothing here.
                RequestParams params = new RequestParams();
                params.put("id", selectedArticle.getId());
                HttpClient.request("http://shop.example//app.php?c=BbsArticle&a=updateShareNum", params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });

                String url = "";
                if (shareImageUrls.size()>0){
                    url = shareImageUrls.get(0);
                }
                // Relative image paths are resolved against the server root
                if (!url.startsWith("http")) {
                    // Quotes and backslashes are stripped because onMessageEvent removes only the
                    // square brackets from mob_img. For example, ["a.jpg","b.jpg"] splits into
                    // "a.jpg" with its quotes still on, which becomes a.jpg here before the prefix
                    // is added.
                    url = "http://shop.example/" + url.replace("\"", "").replace("\\", "");
                }
                // Glide decodes the image as a Bitmap and hands it to onResourceReady. Sharing,
                // closing the panel and copying to the clipboard all wait for that callback.
                // SimpleTarget does not override onLoadFailed, so a failed load does none of them.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneSession, context);
                                // Closes the overlay and panel through viewZz's click listener,
                                // then puts selectedArticle's mob text on the clipboard as plain
                                // text.
                                viewZz.performClick();
                                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", selectedArticle.getMob_text()));
                            }
                        });
            }
        });
        // Same steps as the button above, except the image goes to the WXSceneTimeline scene
        // instead of WXSceneSession.
        copyFriendsCicleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedArticle == null) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("id", selectedArticle.getId());
                HttpClient.request("http://shop.example//app.php?c=BbsArticle&a=updateShareNum", params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
                String url = "";
                if (shareImageUrls.size()>0){
                    url = shareImageUrls.get(0);
                }
                if (!url.startsWith("http")) {
                    url = "http://shop.example/" + url.replace("\"", "").replace("\\", "");
                }
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneTimeline, context);
                                viewZz.performClick();
                                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", selectedArticle.getMob_text()));
                            }
                        });
            }
        });
        // Sends title, mob text and every image URL to QQ sharing. The panel closes right away,
        // without waiting for the IUiListener, whose only action is logging an error message.
        copyFriendsQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedArticle == null) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("id", selectedArticle.getId());
                HttpClient.request("http://shop.example//app.php?c=BbsArticle&a=updateShareNum", params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
                QQShareUtils.shareToQQ(selectedArticle.getTitle(), selectedArticle.getMob_text(), shareImageUrls, getActivity(), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError error) {
                        Log.d("dfsdf", error.errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                viewZz.performClick();
            }
        });
        // Qzone variant. Note the argument order differs from shareToQQ: the URL list comes first,
        // then title and text.
        copyFriendsCicleZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedArticle == null) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("id", selectedArticle.getId());
                HttpClient.request("http://shop.example//app.php?c=BbsArticle&a=updateShareNum", params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
                QQShareUtils.shareToQzone(shareImageUrls, selectedArticle.getTitle(), selectedArticle.getMob_text(), getActivity(), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError error) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                viewZz.performClick();
            }
        });
    }

    /**
     * The three page views live in pageViews for the fragment's whole life. instantiateItem adds
     * the stored view and returns that same object as the page key, which is why isViewFromObject
     * can compare by identity. destroyItem only detaches the view, so a page keeps its list state
     * when it comes back.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };

    // Fills the hidden share card for the goods at position msg.what, then requests its details
    private Handler goodsPreviewHandler = new Handler() {
        // msg.what carries a bkItems position, not a message type. A position outside bkItems
        // throws at the get call below.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This dialog stays open through loadGoodsDetail and createTaobaoPassword. It is
            // closed by shareHandler or by one of their error branches.
            showLoadingDialog("制作分享");
            selectedGoods = bkItems.get(msg.what);
            Glide.with(context).load(selectedGoods.pict_url).dontAnimate().into(iv);
            titleShareTv.setText(selectedGoods.goods_name);
            // Trailing ".00" is removed before the unit is added, so a coupon_amount of "10.00"
            // shows as 10 followed by the suffix, while "10.50" stays as it is.
            tvForShare.setText(selectedGoods.coupon_amount.replace(".00", "") + " 元");
            try {
                // Shows the price after the coupon with two decimals, then drops ".00". For
                // example, 59.90 − 10.00 gives "49.90" and stays that way, while 60.00 − 10.00
                // gives "50.00", shown as ￥50. If a NumberFormatException escapes, only the final
                // price is shown.
                afterCouponShareTv.setText("￥" + String.format("%.2f", (NumberUtils.toDouble(selectedGoods.zk_final_price) - NumberUtils.toDouble(selectedGoods.coupon_amount))).replace(".00", ""));
            } catch (NumberFormatException e) {
                afterCouponShareTv.setText("￥" + String.format("%.2f", (NumberUtils.toDouble(selectedGoods.zk_final_price))).replace(".00", ""));
            }

            // Paint.setFlags replaces the whole flag set with STRIKE_THRU_TEXT_FLAG, so the
            // original price is drawn crossed out.
            priceShareTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceShareTv.setText(selectedGoods.zk_final_price.replace(".00", ""));
            // The QR code encodes a share path made from BASE_URL, the goods id and the phone
            // number stored in preferences. It becomes part of the card that shareHandler later
            // captures.
            erweimaTv.setImageBitmap(QrCodeUtil.createQrCode(AppConfig.BASE_URL + "/wap.php/Index/share/num_iid/" + selectedGoods.goods_id + "/uid/" + PrefsHelper.getString(context, "phone", "")));

            // The next step in the chain. Its success leads to createTaobaoPassword, and that
            // leads to shareHandler.
            loadGoodsDetail(selectedGoods.goods_id);
        }
    };

    /**
     * Filled from the data field of a successful createTpwd response and passed to
     * NewShareActivity as the "kouling" extra.
     */
    String tpwd = "";

    // Captures the share card as an image and opens the share screen
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = new Bundle();
            ArrayList<String> images = new ArrayList<>();
            // Copies small_images into a fresh ArrayList, because putStringArrayList takes an
            // ArrayList.
            images.addAll(selectedGoods.small_images);
            bundle.putStringArrayList("urls", images);
            Intent intent = new Intent(context, NewShareActivity.class);
            intent.putExtra("shouyi", goodsDetails.getCommission());
            intent.putExtra("name", titleShareTv.getText().toString());
            // Removes the label prefix from the detail price, so the extra holds only the number
            // text.
            intent.putExtra("price", goodsDetails.getZk_final_price().replace("原价:￥", ""));
            try {
                // Unlike the card, this keeps the two decimals. For example, 60.00 − 10.00 is sent
                // as "50.00". If a NumberFormatException escapes, the final price alone is sent.
                intent.putExtra("after_price", String.format("%.2f", (NumberUtils.toDouble(goodsDetails.getZk_final_price()) - NumberUtils.toDouble(goodsDetails.getCoupon_amount()))));
            } catch (NumberFormatException e) {
                intent.putExtra("after_price", String.format("%.2f", (NumberUtils.toDouble(goodsDetails.getZk_final_price()))));
            }
            intent.putExtra("kouling", tpwd);
            intent.putExtra("bitmap", bundle);
            // Captures whatever shareFl shows at this moment. It runs 500 ms after the password
            // arrives (see createTaobaoPassword), with the card already filled by
            // goodsPreviewHandler.
            Bitmap bitmap = ViewCaptureUtil.captureView(shareFl, context);
            // The file name is the current time in milliseconds plus .jpg. The activity receives
            // this name, not the bitmap.
            String fileName = System.currentTimeMillis() + ".jpg";
            boolean isok = ImageSaveUtil.saveBitmap(context, bitmap, fileName);
            // The share screen opens only if saving worked. The dialog closes either way, so a
            // failed save ends the chain silently.
            if (isok) {
                intent.putExtra("imgurl", fileName);
                startActivity(intent);
            }
            closeLoadingDialog();
        }
    };

    /**
     * Hiding the fragment closes the share panel by reusing viewZz's click handler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            viewZz.performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking isRegistered first keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null && "share".equals(messageEvent.getMessage())) {
            // The event's position must be a valid index into suCaiItems, otherwise get throws.
            selectedArticle = suCaiItems.get(messageEvent.getPosition());
            // Removes every square bracket and splits on commas. For example, [a.jpg,b.jpg]
            // becomes a.jpg and b.jpg. Any quotes stay in the pieces until the chat share buttons
            // strip them.
            String[] urls = selectedArticle.getMob_img().replace("[", "").replace("]", "").split(",");
            shareImageUrls.clear();
            for (int i = 0; i < urls.length; i++) {
                shareImageUrls.add(urls[i]);
            }
            viewZz.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
        } else if (messageEvent != null && "share2".equals(messageEvent.getMessage())) {
            // The position goes as the message's what, so the card is filled later on the
            // handler's looper, not inside this call.
            goodsPreviewHandler.sendEmptyMessage(messageEvent.getPosition());
        }
    }

    /**
     * Fetches the study categories under the fixed parent id 5. studyPage is not sent, and
     * load-more is disabled, so each successful load replaces the list.
     */
    private void loadStudyCategories() {
        RequestParams params = new RequestParams();
        params.put("pid", 5);
        HttpClient.request("http://shop.example//app.php?c=Article&a=getSubCatList", params, new JsonResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {

        }) {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops the refresh animation on success and failure alike. A failure
                // only shows a toast and leaves the old items in place.
                studyRefreshLayout.finishRefresh();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {
                    // studyPage is reset to 1 on each refresh and load-more is off, so this branch
                    // clears the list on every load.
                    if (studyPage == 1) {
                        studyItems.clear();
                    }
                    studyItems.addAll(response.getData().sublist);
                    studyRefreshLayout.finishRefresh();
                    studyAdapter.notifyDataSetChanged();
                    Log.d("sdfsadaf", studyItems.size() + "");
                }
            }
        });
    }

    /**
     * Requests page bkPage of the hot-goods list, 6 items per page. Page 1 replaces bkItems and
     * later pages append to it.
     */
    private void loadHotGoods() {
        RequestParams params = new RequestParams();
        params.put("p", bkPage);
        params.put("per", 6);
        HttpClient.request("http://shop.example//app.php?c=Tbk&a=getHotGoodsList", params, new JsonResponseHandler<BkBean>(new TypeToken<Response<BkBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
                // Undoing the increment from onLoadMore lets the next load-more ask for the same
                // page again. Page 1 is never stepped below 1.
                if (bkPage > 1) {
                    bkPage--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped on every outcome, so a failed or rejected response
                // cannot leave a spinner running.
                bkRefreshLayout.finishRefresh();
                bkRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Response<BkBean> response) {
                if (response.isSuccess()) {
                    if (bkPage == 1) {
                        bkItems.clear();
                        bkItems.addAll(response.getData().list);
                        bkRefreshLayout.finishRefresh();
                    } else {
                        // An empty later page means nothing more to load. For example, if page 3
                        // comes back empty, bkPage goes back to 2, so the next load-more asks for
                        // page 3 again. Adding the empty list changes nothing.
                        if (response.getData().list.size() <= 0) {
                            showToast("已加载全部");
                            bkPage--;
                        }
                        bkItems.addAll(response.getData().list);
                        bkRefreshLayout.finishLoadMore();
                    }
                    bkAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Same paging scheme as loadHotGoods, for board 2 of the article list, 6 per page. "share"
     * events index into the list this fills.
     */
    private void loadArticles() {
        RequestParams params = new RequestParams();
        params.put("p", suCaiPage);
        params.put("per", 6);
        params.put("board_id", 2);
        HttpClient.request("http://shop.example//app.php?c=BbsArticle&a=getArticleList", params, new JsonResponseHandler<SuCaiBean>(new TypeToken<Response<SuCaiBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
                // Steps the counter back after a failed load-more, keeping it at the last page
                // that actually loaded.
                if (suCaiPage > 1) {
                    suCaiPage--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                suCaiRefreshLayout.finishRefresh();
                suCaiRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Response<SuCaiBean> response) {
                if (response.isSuccess()) {
                    if (suCaiPage == 1) {
                        suCaiItems.clear();
                        suCaiItems.addAll(response.getData().getList());
                        suCaiRefreshLayout.finishRefresh();
                    } else {
                        // An empty later page shows a toast and steps suCaiPage back, so the next
                        // load-more asks for the same page number again.
                        if (response.getData().getList().size() <= 0) {
                            showToast("已加载全部");
                            suCaiPage--;
                        }
                        suCaiItems.addAll(response.getData().getList());
                        suCaiRefreshLayout.finishLoadMore();
                    }
                    suCaiAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches promotion details for the selected goods, using the app's pid and rid settings and
     * the stored phone. Each failure branch closes the dialog opened by goodsPreviewHandler;
     * success passes on to createTaobaoPassword.
     */
    private void loadGoodsDetail(String goodsId) {
        RequestParams params = new RequestParams();
        params.put("num_iid", goodsId);
        params.put("tb_pid", AppConfig.TB_PID);
        params.put("tb_rid", AppConfig.TB_RID);
        params.put("phone", PrefsHelper.getString(context, "phone", ""));
        Log.d("dfasdfsad", params.toString());
        HttpClient.request("http://shop.example//app.php?c=Tbk&a=getGoodsMsg", params, new JsonResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
        }) {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                closeLoadingDialog();
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                if (response.isSuccess()) {
                    goodsDetails = response.getData();
                    if (goodsDetails != null) {
                        // Uses coupon_click_url_r unless it is empty or null, in which case
                        // coupon_click_url is used. Calling equals on the literal keeps the check
                        // null-safe.
                        createTaobaoPassword(goodsDetails.getTitle(), "".equals(goodsDetails.getCoupon_click_url_r()) || goodsDetails.getCoupon_click_url_r() == null ? goodsDetails.getCoupon_click_url() : goodsDetails.getCoupon_click_url_r(), goodsDetails.getPict_url());
                    } else {
                        // The call succeeded but returned no data, so the chain stops here: the
                        // dialog closes and the server message is shown.
                        closeLoadingDialog();
                        showToast(response.getMsg());
                    }
                } else {
                    closeLoadingDialog();
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts text, link and logo and reads the reply as JSON by hand. When code is 0, data is
     * stored in tpwd and shareHandler runs 500 ms later. Every other result closes the dialog.
     */
    private void createTaobaoPassword(String text, String url, String logo) {
        RequestParams params = new RequestParams();
        params.put("text", text);
        params.put("url", url);
        params.put("logo", logo);
        params.put("tb_pid", AppConfig.TB_PID);
        params.put("tb_rid", AppConfig.TB_RID);
        params.put("phone", PrefsHelper.getString(context, "phone", ""));
        HttpClient.request("http://shop.example//app.php?c=Tbk&a=createTpwd", params, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("234ewqrwer", responseString);
                try {
                    JSONObject json = new JSONObject(responseString);
                    // optInt and optString return defaults (0 and an empty string) when a key is
                    // missing, instead of throwing. Only text that is not valid JSON reaches the
                    // catch below.
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        String data = json.optString("data");
                        tpwd = data;
                        // The 500 ms delay comes before shareHandler captures shareFl, so the
                        // capture happens some time after goodsPreviewHandler started loading the
                        // card image.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shareHandler.sendEmptyMessage(0);
                            }
                        }, 500);
                    } else {
                        closeLoadingDialog();
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeLoadingDialog();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                closeLoadingDialog();
                showToast(responseString);
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
