/*
 * Builds and drives the home screen: one RecyclerView whose single header view holds a top
 * carousel, an ad pager, a scrolling notice line, a paged icon grid and a category tab bar, with
 * one goods section below it. initViews and initListeners wire the views and click routes,
 * lazyLoad loads the tab bar, loadIcons fills the grid, and a delayed runnable starts the
 * pull-to-refresh (which calls loadGoods) plus the banner, notice and ad requests. Each loader
 * fills a field list and then refreshes its widget, and the click handlers later read those same
 * lists by position, so list order must match what each widget was given. Goods paging follows a
 * server cursor kept in minId, where "1" marks the first page, and hasMore stops further load-more
 * requests. Scrolling fades a fixed top bar in, and selecting a carousel page recolors the header
 * image, status bar and refresh header from that banner's color.
 */
package com.zalnovio.tyjw.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zalnovio.tyjw.MainActivity;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.util.StatusBarUtil;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;
import com.zalnovio.tyjw.activity.BaoYouActivity;
import com.zalnovio.tyjw.activity.CommissionPhbActivity;
import com.zalnovio.tyjw.activity.AttendActivity;
import com.zalnovio.tyjw.activity.DouActivity;
import com.zalnovio.tyjw.activity.JdActivity;
import com.zalnovio.tyjw.activity.NewClassActivity;
import com.zalnovio.tyjw.activity.NewsActivity;
import com.zalnovio.tyjw.activity.PHBActivity;
import com.zalnovio.tyjw.activity.PddActivity;
import com.zalnovio.tyjw.activity.PinPaiActivity;
import com.zalnovio.tyjw.activity.PromotionDetailsActivity;
import com.zalnovio.tyjw.activity.QdActivity;
import com.zalnovio.tyjw.activity.SearchActivity;
import com.zalnovio.tyjw.activity.ShopActivity;
import com.zalnovio.tyjw.activity.SysMessageActivity;
import com.zalnovio.tyjw.activity.TYWebViewActivity3;
import com.zalnovio.tyjw.activity.WebViewActivity;
import com.zalnovio.tyjw.activity.WebViewActivity2;
import com.zalnovio.tyjw.activity.WebViewActivity3;
import com.zalnovio.tyjw.activity.ZeroBuyActivity;
import com.zalnovio.tyjw.adapter.HomeIconAdapter;
import com.zalnovio.tyjw.adapter.TodayHighlightsAdapter;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.bean.BannerBean;
import com.zalnovio.tyjw.bean.HaoDanBean;
import com.zalnovio.tyjw.bean.MessageCenterBean;
import com.zalnovio.tyjw.bean.PddClient;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.SetBean;
import com.zalnovio.tyjw.bean.ShopTabsBean;
import com.zalnovio.tyjw.bean.ShopTabsChildBean;
import com.zalnovio.tyjw.bean.TaobaoGuestBean;
import com.zalnovio.tyjw.bean.TodayHighlightsBean2;
import com.zalnovio.tyjw.http.HttpClient;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.utils.ScrollBanner;
import com.zalnovio.tyjw.utils.RoundCornerTransform;
import com.zalnovio.tyjw.widget.indicator.MagicIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerTitleView;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.NavigatorAdapter;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutTranformer;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Root of the inflated fragment_home layout; it is the ButterKnife binding target and the view
     * returned from onCreateView.
     */
    private View rootView;
    LinearLayout headLayout;
    private RecyclerView gridRecyclerView;
    /**
     * Adapter over iconItems itself, so loadIcons only has to append to the list and notify.
     */
    private HomeIconAdapter iconAdapter;
    /**
     * Page dots for the icon grid; loadIcons gives its buttons the ids 0, 1, 2 and so on, so the
     * grid's page listener can check a page index directly as a view id.
     */
    private RadioGroup pageRadioGroup;

    /**
     * Its page positions index bannerList, both for tap routing and for the color change in
     * onPageSelected.
     */
    private Banner topBanner;//顶部滚动banner
    private ImageView bgImage;
    /**
     * Its pages index adBannerList for tap routing; looping is turned off in initListeners.
     */
    private MZBannerView adBanner;//广告banner
    private ScrollBanner scrollBanner;//滚动通知
    /**
     * Vertical manager attached to homeRecyclerView; getScrollDistance reads positions from it, so
     * it must stay the manager that is actually attached.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Wraps highlightsAdapter so the header view sits before the goods section; loadGoods notifies
     * this wrapper so positions include the header row.
     */
    private HeaderAndFooterWrapper headerAdapter;
    private TodayHighlightsAdapter highlightsAdapter;
    MagicIndicator tabIndicator;
    private String tabTitle;
    /**
     * Tab bar data: a locally built entry at index 0 followed by the server categories, rebuilt on
     * each successful loadTopCategories.
     */
    private List<ShopTabsChildBean> shopTabs = new ArrayList<>();
    /**
     * Paging cursor sent as min_id; "1" marks the first page and makes a successful loadGoods
     * clear goodsList, after which the server's min_id replaces it.
     */
    private String minId = "1";
    /**
     * Backing list of highlightsAdapter; after each non-empty loadGoods response it holds exactly
     * one section whose list is goodsList.
     */
    private List<TodayHighlightsBean2> highlightsList = new ArrayList<>();
    /**
     * Chooses the branch taken by onRefresh and onLoadMore; 0 and 1 are handled, and any other
     * value makes both callbacks do nothing.
     */
    private int currentTab = 0;
    private boolean isFirstLoad = true;
    TextView titleContent;
    private String categoryId;
    private int pageNum = 1;
    private int loadMode = 0;
    /**
     * Every goods item loaded since the last first-page response, accumulated across load-more
     * pages and shared by reference with the single section in highlightsList.
     */
    List<HaoDanBean> goodsList = new ArrayList<>();
    private List<BannerBean> adBannerList = new ArrayList<>();//广告
    private List<BannerBean> bannerList = new ArrayList<>();//顶部banner
    /**
     * The notice line's tap handler picks an article from this list using the ScrollBanner
     * position.
     */
    private List<MessageCenterBean.MessageCenterChildBean> newsList = new ArrayList<>();//滚动通知
    /**
     * Grid modules, in server order, whose is_index_show is "Y"; the grid tap handler switches on
     * each item's id.
     */
    private List<SetBean.Item> iconItems = new ArrayList<>();
    List<TaobaoGuestBean.TaobaoGuesChildtBean> guessList = new ArrayList<>();
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Set to false when a page returns an empty data array; onLoadMore then stops requesting, and
     * onRefresh sets it back to true.
     */
    private boolean hasMore = true;
    private Gson gson = new Gson();

    /**
     * Pull-to-refresh container; its refresh callback starts first-page loads and its load-more
     * callback starts paging.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    /**
     * Fixed bar over the list whose visibility and background alpha follow getScrollDistance, and
     * whose background takes the selected banner's color.
     */
    @BindView(R.id.bg_head2)
    LinearLayout bgHead2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields and the @OnClick handler to rootView; this must run before
        // any line below touches refreshLayout, homeRecyclerView or bgHead2.
        ButterKnife.bind(this, rootView);
        // Measures bgHead2 with unspecified constraints (0 is MeasureSpec.UNSPECIFIED), so
        // getMeasuredHeight gives a usable height for the scroll fade before layout has run.
        bgHead2.measure(0, 0);
        // initViews runs before initListeners because the listeners attach to scrollBanner,
        // topBanner and adBanner, which are only found in the header inflated there.
        initViews();
        initListeners();
        // Set before lazyLoad because lazyLoad only loads the categories once this flag is true.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }




    /**
     * Builds the list and its header: configures homeRecyclerView, inflates home_tab_layout once
     * as the only header, finds the carousel, ad pager, notice line, tab bar and icon grid inside
     * it, starts the icon request and schedules the remaining loads.
     */
    private void initViews() {
        // highlightsList is passed in and then only cleared and refilled by loadGoods, never
        // reassigned, so this adapter always sees the current data.
        highlightsAdapter = new TodayHighlightsAdapter(getActivity(), R.layout.today_highlights_item, highlightsList);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        homeRecyclerView.setHasFixedSize(true);
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated with a null parent, so explicit RecyclerView.LayoutParams are set further down
        // before the view is added as the header.
        View headLayout1 = getLayoutInflater().inflate(R.layout.home_tab_layout, null);

        titleContent = headLayout1.findViewById(R.id.tv_title_content);
        titleContent.setOnClickListener(this);

        //空列表菜单tab
        tabIndicator = headLayout1.findViewById(R.id.tabBar);
        //轮播图
        topBanner = headLayout1.findViewById(R.id.main_banner);
        // Image loader for the top carousel; each path it receives is a full URL string built in
        // loadBanners.
        topBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                // Skips the load when the context is missing or its Activity is destroyed, because
                // Glide.with rejects a destroyed Activity; the cast assumes the carousel's context
                // is an Activity.
                if (context == null || ((Activity) context).isDestroyed()) {
                    return;
                }
                // Loads the image as a bitmap, center-cropped, shows no_banner while loading, and
                // applies a RoundCornerTransform built with 10.0F.
                Glide.with(context)
                        .load(path)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.drawable.no_banner)
                        .transform(new RoundCornerTransform(context, 10.0F))
                        .into(imageView);
            }
        });
        adBanner = headLayout1.findViewById(R.id.home_ad);

        bgImage = headLayout1.findViewById(R.id.home_bg);
        topBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        topBanner.setIndicatorGravity(BannerConfig.RIGHT);
        scrollBanner = headLayout1.findViewById(R.id.main_scroll);
        // Full width and content height, so the header spans the list and sizes itself to its own
        // children.
        headLayout1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // The six shortcut areas, the message button and the search title all route to onClick
        // further down.
        headLayout1.findViewById(R.id.ll_home_one).setOnClickListener(this);
        headLayout1.findViewById(R.id.ll_home_two).setOnClickListener(this);
        headLayout1.findViewById(R.id.tv_right).setOnClickListener(this);
        headLayout1.findViewById(R.id.ll_home_three).setOnClickListener(this);
        headLayout1.findViewById(R.id.ll_home_four).setOnClickListener(this);
        headLayout1.findViewById(R.id.ll_home_five).setOnClickListener(this);
        headLayout1.findViewById(R.id.ll_home_six).setOnClickListener(this);


        //以下为模块的布局
        headLayout = headLayout1.findViewById(R.id.bg_head);
        // Icon grid laid out by a paging manager with 3 and 5 as its row and column counts, giving
        // 15 icons per page, which matches the page count formula in loadIcons.
        gridRecyclerView = headLayout1.findViewById(R.id.home_grid);
        // 1.横向分页
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(3, 5, 1);

        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                // pageRadioGroup is assigned a few lines below, before any paging can happen; page
                // index i checks the RadioButton whose id is i.
                pageRadioGroup.check(pageIndex);
            }
        });
        pageRadioGroup = headLayout1.findViewById(R.id.page_rg);

        layoutManager.setAllowContinuousScroll(true);

        gridRecyclerView.setLayoutManager(layoutManager);


        // 2.使用 PagerGridSnapHelper 添加对应的支持
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // The snap helper makes the grid settle on whole pages instead of stopping between them.
        pageSnapHelper.attachToRecyclerView(gridRecyclerView);

        iconAdapter = new HomeIconAdapter(mContext, R.layout.service_home_grid_item, iconItems);
        gridRecyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Routes a tap by the module id string from the server: fixed ids open fixed
                // screens, BaoYouActivity gets a type extra chosen per id, ids 12 and 18 do
                // nothing, and unknown ids fall to the default branch.
                switch (iconItems.get(position).id) {
                    case "1":
                        Intent zzhpdd = new Intent(getActivity(), BaoYouActivity.class);
                        zzhpdd.putExtra("type", "20");
                        startActivity(zzhpdd);
                        break;
                    case "2":
                        Intent taobao = new Intent(getActivity(), BaoYouActivity.class);
                        taobao.putExtra("type", "9");
                        startActivity(taobao);
                        break;
                    case "3":
                        Intent intent5 = new Intent(getActivity(), BaoYouActivity.class);
                        intent5.putExtra("type", "2");
                        startActivity(intent5);
                        break;
                    case "4":
                        Intent lanhai = new Intent(getActivity(), BaoYouActivity.class);
                        lanhai.putExtra("type", "5");
                        startActivity(lanhai);
                        break;
                    case "5":
                        Intent jiuyuan = new Intent(getActivity(), BaoYouActivity.class);
                        jiuyuan.putExtra("type", "4");
                        startActivity(jiuyuan);
                        break;
                    case "6":
                        // Opens a fixed external page with a fixed title in WebViewActivity3; ids
                        // 20, 22, 25 and 26 follow the same pattern with other pages.
                        Intent chaoshi = new Intent(mContext, WebViewActivity3.class);
                        chaoshi.putExtra("title", "天猫超市");
                        chaoshi.putExtra("url", "https://chaoshi.tmall.com/?targetPage=index");
                        startActivity(chaoshi);
                        break;
                    case "7":
                        Intent baotao = new Intent(getActivity(), BaoYouActivity.class);
                        baotao.putExtra("type", "1");
                        startActivity(baotao);
                        break;
                    case "8":
                        openActivity(PHBActivity.class);
                        break;
                    case "9":
                        Intent quanqiugo = new Intent(getActivity(), BaoYouActivity.class);
                        quanqiugo.putExtra("type", "22");
                        startActivity(quanqiugo);
                        break;
                    case "10":
                        openActivity(PddActivity.class);
                        break;
                    case "11":
                        openActivity(JdActivity.class);
                        break;
                    case "12":
                    case "18":
                        break;
                    case "13":
                        Bundle bundle7 = new Bundle();
                        // Passes the module's own name to NewClassActivity under the key name.
                        bundle7.putString("name", iconItems.get(position).name);
                        openActivity(NewClassActivity.class, bundle7);
                        break;
                    case "14":
                        Intent intenttykang
                                = new Intent(mContext, WebViewActivity.class);
                        intenttykang.putExtra("title", "拉新活动");
                        // Appends the stored uid, or an empty string when none is saved, so
                        // without a uid the URL ends right after "/uid/".
                        intenttykang.putExtra("url", "http://api.mall.example//wap.php/Rookie/index/uid/" + PrefsHelper.getString(mContext, "uid", ""));
                        startActivity(intenttykang);
                        break;
                    case "15":
                        openActivity(ZeroBuyActivity.class);
                        break;
                    case "16":
                        // Requests the bonus directly; the same call is also reached from carousel
                        // and ad types 7 and 8 and from the new-year ad image.
                        receiveNewYearBonus();
                        break;
                    case "17":
                        openActivity(AttendActivity.class);
                        break;
                    case "19":
                        Intent tmcs = new Intent(getActivity(), BaoYouActivity.class);
                        tmcs.putExtra("type", "23");
                        startActivity(tmcs);
                        break;
                    case "20":
                        Intent intenttyjkk
                                = new Intent(mContext, WebViewActivity3.class);
                        intenttyjkk.putExtra("title", "天猫国际");
                        intenttyjkk.putExtra("url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline");
                        startActivity(intenttyjkk);
                        break;
                    case "21":
                        openActivity(PinPaiActivity.class);
                        break;
                    case "22":
                        Intent intenttykangs
                                = new Intent(mContext, WebViewActivity3.class);
                        intenttykangs.putExtra("title", "生活券");
                        intenttykangs.putExtra("url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475");
                        startActivity(intenttykangs);
                        break;
                    case "23":
                        Intent intent1
                                = new Intent(mContext, AttendActivity.class);
                        // Id 23 opens AttendActivity just as id 17 does, here through a plain
                        // Intent instead of openActivity.
                        startActivity(intent1);
                        break;
                    case "24":
                        Intent intent4
                                = new Intent(mContext, CommissionPhbActivity.class);
                        startActivity(intent4);
                        break;
                    case "25":
                        Intent tmcz = new Intent(mContext, WebViewActivity3.class);
                        tmcz.putExtra("title", "天猫美妆");
                        tmcz.putExtra("url", "https://meizhuang.tmall.com");
                        startActivity(tmcz);
                        break;
                    case "26":
                        Intent fztl = new Intent(mContext, WebViewActivity3.class);
                        fztl.putExtra("title", "飞猪旅行");
                        fztl.putExtra("url", "https://h5.m.taobao.com/trip/home/index.html");
                        startActivity(fztl);
                        break;
                    case "27":
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "0");
                        openActivity(DouActivity.class, bundle);
                        break;
                    case "28":
                    case "29":
                    case "30":
                    case "31":
                    case "44":
                    case "45":
                    case "46":
                    case "47":
                    case "48":
                    case "49":
                    case "50":
                    case "51":
                    case "52":
                    case "53":
                        Intent intent
                                = new Intent(mContext, TYWebViewActivity3.class);
                        intent.putExtra("title", iconItems.get(position).name);
                        // Wraps the module url in the login URL: the saved token and the raw url
                        // are concatenated as query values, so token abc and url /m/1 end the URL
                        // with token=abc&return_url=/m/1.
                        intent.putExtra("url", "https://web.mall.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=" + iconItems.get(position).url);
                        startActivity(intent);
                        break;
                    default:
                        // Only the literal string "null" is skipped; a Java null url passes this
                        // test and is handed to WebViewActivity3.
                        if (!"null".equals(iconItems.get(position).url)) {
                            Intent intent6 = new Intent(mContext, WebViewActivity3.class);
                            intent6.putExtra("title", iconItems.get(position).name);
                            intent6.putExtra("url", iconItems.get(position).url);
                            startActivity(intent6);
                        }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Starts the icon request here; its results arrive later, are appended to iconItems and
        // notify the adapter set above.
        loadIcons();
        headerAdapter = new HeaderAndFooterWrapper<TodayHighlightsAdapter>(highlightsAdapter);
        // The whole inflated home_tab_layout becomes the single header, placed ahead of the goods
        // section.
        headerAdapter.addHeaderView(headLayout1);

        homeRecyclerView.setAdapter(headerAdapter);
        // A Handler made with no argument uses the calling thread's looper, so this runnable runs
        // on the main thread 200 ms later, after initListeners has installed the refresh listener
        // that autoRefresh fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh shows the refresh header and fires onRefresh, which makes the first
                // loadGoods call.
                refreshLayout.autoRefresh();
                loadBanners();
                loadNews();
                loadAdBanners();
            }
        }, 200);
    }


    //滚动的距离
    public long getScrollDistance() {
        //如果使用的是linearLayoutManager这样可以简单点
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Estimates the scrolled distance in pixels from the first visible item alone: it treats
        // every item above it as having that item's height, multiplies by its position and adds
        // how far its top sits above the list edge.
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        long itemHeight = firstVisiableChildView.getHeight();
        // Worked example: the header at position 0 with top -120 gives 0 times its height plus
        // 120, which is 120; position 2 with height 300 and top -50 gives 600 + 50 = 650; an
        // unscrolled list gives 0.
        return (firstVisibleItemPosition) * itemHeight - firstVisiableChildView.getTop();

    }

    /**
     * 初始化监听
     */
    private void initListeners() {

        // A tap opens the article after the ScrollBanner's current position, wrapping to the
        // first: with 3 articles, position 0 opens index 1 and position 2 opens index 0.
        scrollBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until loadNews has filled newsList.
                if (newsList.size() > 0) {
                    Intent intent = new Intent(mContext, NewsActivity.class);
                    // Title and article_id are read with the same computed index, so both describe
                    // one article.
                    intent.putExtra("title", newsList.get((scrollBanner.getCurrentPosition() == newsList.size() - 1 ? 0 : (scrollBanner.getCurrentPosition() + 1))).getTitle());
                    intent.putExtra("article_id", newsList.get((scrollBanner.getCurrentPosition() == newsList.size() - 1 ? 0 : (scrollBanner.getCurrentPosition() + 1))).getArticle_id());
                    startActivity(intent);
                }
            }
        });
        // Routes a carousel tap by the banner's type string; any type branch that does not return
        // also runs the href check at the end, so one tap can open two screens.
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Type 2: if a launch intent exists for the hard-coded package, copies type_value
                // to the clipboard as plain text and opens that app; otherwise it shows a toast
                // and continues to the href check.
                if ("2".equals(bannerList.get(position).getType())) {
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent it = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                    if (it != null) {
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText("Label", bannerList.get(position).getType_value());
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
                        // Returning here keeps an app launch from being followed by the href page.
                        startActivity(it);
                        return;
                    } else {
                        ToastUtil.showShort(mContext, "未安装淘宝客户端");
                    }
                } else if ("3".equals(bannerList.get(position).getType())) {
                    // Types 3 and 4 both open type_value as a URI with ACTION_VIEW; only type 4
                    // returns, so type 3 also reaches the href check.
                    Uri uri = Uri.parse(bannerList.get(position).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if ("4".equals(bannerList.get(position).getType())) {
                    Uri uri = Uri.parse(bannerList.get(position).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return;
                } else if ("6".equals(bannerList.get(position).getType())) {
                    Intent intenttykang
                            = new Intent(mContext, WebViewActivity2.class);
                    // Type 6 opens WebViewActivity2 with a fixed title and an empty url extra.
                    intenttykang.putExtra("title", "年货节");
                    intenttykang.putExtra("url", "");
                    startActivity(intenttykang);
                    return;
                } else if ("7".equals(bannerList.get(position).getType()) || "8".equals(bannerList.get(position).getType())) {
                    // Types 7 and 8 request the bonus instead of opening a screen.
                    receiveNewYearBonus();
                    return;
                } else if ("9".equals(bannerList.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    // Type 9 passes type_value as num_iid to PromotionDetailsActivity.
                    bundle.putString("num_iid", bannerList.get(position).getType_value());
                    openActivity(PromotionDetailsActivity.class, bundle);
                    return;
                } else if ("10".equals(bannerList.get(position).getType())) {
                    // Type 10 opens the same uid-based page as grid id 14 and, with no return,
                    // continues to the href check.
                    Intent red = new Intent(mContext, WebViewActivity.class);
                    red.putExtra("title", "拉新活动");
                    red.putExtra("url", "http://api.mall.example//wap.php/Rookie/index/uid/" + PrefsHelper.getString(mContext, "uid", ""));
                    startActivity(red);
                }
                // An empty href opens nothing and a null href fails the second test; any other
                // href opens WebViewActivity titled with the banner's title.
                if ("".equals(bannerList.get(position).getHref())) {

                } else if (bannerList.get(position).getHref() != null) {
                    Intent red = new Intent(mContext, WebViewActivity.class);
                    red.putExtra("title", bannerList.get(position).getTitle());
                    red.putExtra("url", bannerList.get(position).getHref());
                    startActivity(red);
                }
            }
        });

        // Looping is turned off before loadAdBanners sets any pages.
        adBanner.setCanLoop(false);
        // Routes ad taps by type exactly as the carousel does, reading adBannerList; only the
        // final href branch differs.
        adBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if ("2".equals(adBannerList.get(position).getType())) {
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent it = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                    if (it != null) {
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText("Label", adBannerList.get(position).getType_value());
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
                        startActivity(it);
                        return;
                    } else {
                        ToastUtil.showShort(mContext, "未安装淘宝客户端");
                    }
                } else if ("3".equals(adBannerList.get(position).getType())) {
                    Uri uri = Uri.parse(adBannerList.get(position).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if ("4".equals(adBannerList.get(position).getType())) {
                    Uri uri = Uri.parse(adBannerList.get(position).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return;
                } else if ("6".equals(adBannerList.get(position).getType())) {
                    Intent intenttykang
                            = new Intent(mContext, WebViewActivity2.class);
                    intenttykang.putExtra("title", "年货节");
                    intenttykang.putExtra("url", "");
                    startActivity(intenttykang);
                    return;
                } else if ("7".equals(adBannerList.get(position).getType()) || "8".equals(adBannerList.get(position).getType())) {
                    receiveNewYearBonus();
                    return;
                } else if ("9".equals(adBannerList.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("num_iid", adBannerList.get(position).getType_value());
                    openActivity(PromotionDetailsActivity.class, bundle);
                    return;
                } else if ("10".equals(adBannerList.get(position).getType())) {
                    Intent red = new Intent(mContext, WebViewActivity.class);
                    red.putExtra("title", "拉新活动");
                    red.putExtra("url", "http://api.mall.example//wap.php/Rookie/index/uid/" + PrefsHelper.getString(mContext, "uid", ""));
                    startActivity(red);
                }
                if ("".equals(adBannerList.get(position).getHref())) {

                } else if (adBannerList.get(position).getHref() != null) {
                        // Ad hrefs open in WebViewActivity3, not WebViewActivity.
                        Intent red = new Intent(mContext, WebViewActivity3.class);
                        red.putExtra("title", adBannerList.get(position).getTitle());
                    if(adBannerList.get(position).getHref().contains("http://")) {
                        red.putExtra("url", adBannerList.get(position).getHref());
                    }else{
                        red.putExtra("url", "https://web.mall.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=" + adBannerList.get(position).getHref());
                    }
                        startActivity(red);

                }
            }
        });

        topBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recoloring is limited to Lollipop and later, where Drawable.setTint is
                // available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = bgImage.getDrawable();
                    // The banner's color string must be in a form Color.parseColor accepts, such
                    // as #FF5500; the same value then colors the status bar, the refresh header
                    // and bgHead2.
                    drawable.setTint(Color.parseColor(bannerList.get(position).getColor()));
                    setStatusBar(Color.parseColor(bannerList.get(position).getColor()));
                    // Stores the selected color string in PrefsHelper under the key color.
                    PrefsHelper.putString(mContext, "color", bannerList.get(position).getColor());
                    refreshLayout.setPrimaryColors(Color.parseColor(bannerList.get(position).getColor()), Color.WHITE);
                    bgHead2.setBackgroundColor(Color.parseColor(bannerList.get(position).getColor()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both callbacks branch on currentTab: tab 0 refreshes with fixed arguments, and tab 1
        // uses categoryId and tabTitle.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                switch (currentTab) {
                    case 0:
                        // When hasMore is false, no request is sent and the footer is finished in
                        // its no-more-data state.
                        if (hasMore) {
                            loadMode = 0;
                            // pageNum is advanced here, but the page actually fetched depends on
                            // minId, which the previous response set.
                            pageNum++;
                            loadGoods(categoryId, "必推精选", "服装");
                        } else {
                            showToast("没有更多数据了");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    case 1:
                        if (hasMore) {
                            loadMode = 0;
                            pageNum++;
                            loadGoods(categoryId, "", tabTitle);
                        } else {
                            showToast("没有更多数据了");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets paging before the request: minId "1" makes the next good response clear
                // goodsList, and hasMore true lets load-more run again.
                pageNum = 1;
                minId = "1";
                hasMore = true;
                switch (currentTab) {
                    case 0:
                        loadMode = 1;
                        loadGoods("tk_total_sales_des", "必推精选", "服装");
                        break;
                    case 1:
                        loadMode = 1;
                        loadGoods(categoryId, "", tabTitle);
                        break;
                }
            }

        });
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fades bgHead2 in over the first getMeasuredHeight pixels: invisible at 0, fully
                // opaque past the height, partial alpha in between.
                if (getScrollDistance() > bgHead2.getMeasuredHeight()) {//设置背景色为纯白
                    bgHead2.setVisibility(View.VISIBLE);
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // reach other views that share the same background resource.
                    bgHead2.getBackground().mutate().setAlpha(255);

                } else if (getScrollDistance() == 0) {//设置背景色为透明
                    bgHead2.setVisibility(View.INVISIBLE);

                } else {
                    // Alpha is the distance scaled to 0..255: with a 200-pixel bar and 100 pixels
                    // scrolled, 100 * 255 / 200 = 127.5, cast down to 127.
                    bgHead2.setVisibility(View.VISIBLE);
                    //设置渐变
                    bgHead2.getBackground().mutate().setAlpha((int) (getScrollDistance() * 1.0 * 255 / bgHead2.getMeasuredHeight()));
                }
            }
        });
    }

    /**
     * Applies a carousel color to the status bar and picks light or dark status bar content;
     * onPageSelected calls it on every page change.
     */
    protected void setStatusBar(int color) {
        // Returns while MainActivity.currentTabIndex is above 0, so the bar only changes while
        // that index is 0.
        if (MainActivity.currentTabIndex > 0) return;
        // Every step below uses getActivity(), so nothing runs once the fragment has no Activity.
        if (getActivity() == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加flag,确保 SystemBar 背景会被渲染,可绘制系统装饰栏背景
            getActivity().getWindow().setStatusBarColor(color);//设置状态栏颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the translucent status flag is ORed into the window attributes' flags;
            // setStatusBarColor needs Lollipop, so no color is applied there.
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // Only exact Color.WHITE selects the light status bar mode; any other color sets
        // SYSTEM_UI_FLAG_VISIBLE.
        if (color == Color.WHITE) {
            // setSystemUiVisibility replaces the whole flag set, so this value supersedes the
            // layout flags set in the Lollipop branch above.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置浅色
            // The vendor light-mode helpers in StatusBarUtil are tried in order and the first
            // matching check wins; the manufacturer comparison ignores case.
            if (hasSmartBar()) {
                //执行对smartBar主题的色值设置。
                StatusBarUtil.setFlymeStatusBarLightMode(getActivity(), true);
            } else if (isMiuiRom()) {
                StatusBarUtil.setMiuiStatusBarLightMode(getActivity(), true);
            } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                StatusBarUtil.setOppoStatusBarLightMode(true, getActivity());
            }
        }else{
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 是否有 smartBar
     *
     * @return 判断结果
     */
    private static boolean hasSmartBar() {
        // Uses reflection: getMethod throws NoSuchMethodException when Build has no such method,
        // which the catch turns into false; when the method exists it never returns null, so the
        // result is true.
        try {
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * miui系统
     *
     * @return true 为miui系统
     */
    private static boolean isMiuiRom() {
        Properties prop = new Properties();
        // Reads build.prop from the system root directory; try-with-resources closes the stream on
        // every path.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(),
                "build.prop"))) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, such as a missing or unreadable file, counts as no match.
            return false;
        }
        // True when any one of the three keys is present, whatever its value.
        return prop.getProperty("ro.miui.ui.version.code", null) != null
                || prop.getProperty("ro.miui.ui.version.name", null) != null
                || prop.getProperty("ro.miui.internal.storage", null) != null;
    }

    /**
     * 领取红包
     */
    private void receiveNewYearBonus() {
        // Sends the signed bonus request and opens QdActivity with the money and a message from
        // the reply.
        RequestParams requestParams = new RequestParams();
        // Timestamp in whole seconds, for example 123456789 ms gives "123456"; the same string
        // goes into both the request and the signed map.
        String timesString = String.valueOf(System.currentTimeMillis() / 1000);
        //公共参数
        requestParams.put("data_type", PddClient.data_type);
        requestParams.put("version", PddClient.version);
        requestParams.put("timestamp", timesString);
        requestParams.put("token", PrefsHelper.getString(mContext, "token", ""));
        requestParams.put("type", "hkx.UserBalanceRecord.receiveBonus");

        // The map repeats the request's five fields because PddClient.getSign1 only sees this map;
        // a field added to requestParams but not here is not part of the sign input.
        Map<String, String> params = new HashMap<>();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", timesString);
        params.put("token", PrefsHelper.getString(mContext, "token", ""));
        params.put("type", "hkx.UserBalanceRecord.receiveBonus");
        String sign = PddClient.getSign1(params);
        // sign is added last, after it has been computed from the other five values, and is not
        // itself in the signed map.
        requestParams.put("sign", sign);

        HttpClient.request("https://api.mall.example//app.php?c=UserBalanceRecord&a=receiveBonus", requestParams, new TextHttpResponseHandler() {


            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown on start and hidden in onFinish, which runs after
                // both success and failure.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // optInt returns 0 when code is missing, so such a reply takes the fixed
                    // message branch.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    Intent hongbao = new Intent(mContext, QdActivity.class);
                    hongbao.putExtra("money", jsonObject.optString("money"));
                    // The hongbao flag becomes 1 for any reply that parses, whatever its code;
                    // loadBanners checks it before showing the new-year ad.
                    PrefsHelper.putInt(mContext, "hongbao", 1);
                    // Code 0 shows a fixed message; any other code shows the server's msg text.
                    if (code == 0) {
                        hongbao.putExtra("mess", "新年红包已存至余额~");
                    } else {
                        hongbao.putExtra("mess", msg);
                    }
                    startActivity(hongbao);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only shows the exception message as a toast; no screen opens and the
                // hongbao flag is left unchanged.
                showToast(throwable.getMessage());
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Loads categories only once isPrepared has been set in onCreateView; calls before that do
        // nothing here.
        if (isPrepared) {
            loadTopCategories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Header shortcuts: the search title and message button open their screens, ll_home_one
        // and ll_home_two open fixed activities, and three to six open BaoYouActivity with the
        // same type extras as grid ids 5, 9, 3 and 7.
        switch (v.getId()) {
            case R.id.tv_right:
                //消息中心
                openActivity(SysMessageActivity.class);
                break;
            case R.id.tv_title_content:
                //搜索
                openActivity(SearchActivity.class);
                break;
            case R.id.ll_home_one:
                openActivity(ZeroBuyActivity.class);
                break;
            case R.id.ll_home_two:
                openActivity(PHBActivity.class);
                break;
            case R.id.ll_home_three:
                Intent fourElevenjd = new Intent(getActivity(), BaoYouActivity.class);
                fourElevenjd.putExtra("type", "4");
                startActivity(fourElevenjd);
                break;
            case R.id.ll_home_four:
                Intent acce = new Intent(getActivity(), BaoYouActivity.class);
                acce.putExtra("type", "22");
                startActivity(acce);
                break;
            case R.id.ll_home_five:
                Intent clothes = new Intent(getActivity(), BaoYouActivity.class);
                clothes.putExtra("type", "2");
                startActivity(clothes);
                break;
            case R.id.ll_home_six:
                Intent food = new Intent(getActivity(), BaoYouActivity.class);
                food.putExtra("type", "1");
                startActivity(food);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onEvent(String title, String content, Serializable serializable, Intent intent) {
        super.onEvent(title, content, serializable, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches one page of goods selected by minId and rebuilds the single goods section, titled
     * with title; synchronized only covers building and sending the request, since the response is
     * handled later in the callbacks, outside the lock.
     */
    private synchronized void loadGoods(String sort, final String title, String cat) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "1");
        requestParams.put("cid", "0");
        // Carries the cursor: "1" for a first page, afterwards whatever min_id the previous
        // response returned.
        requestParams.put("min_id", minId);


        HttpClient.request("http://api.mall.example//app.php?c=Haodanku&a=getGoodsList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends whichever of the refresh or load-more animations is running, after success
                // and failure alike.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Success is the string "1" in code; getString and getJSONArray throw
                    // JSONException for a missing key, and the catch below only logs it.
                    if ("1".equals(jsonObject.getString("code"))) {
                        JSONArray mJSONArray = jsonObject.getJSONArray("data");
                        // A first-page response clears goodsList before new items are added, so a
                        // refresh replaces the list instead of appending to it.
                        if (minId.equals("1")) {
                            goodsList.clear();
                        }
                        // The cursor advances before the emptiness check, so an empty page still
                        // stores the server's min_id.
                        minId = jsonObject.getString("min_id");
                        // An empty data array ends paging: hasMore turns false and the return
                        // skips rebuilding the section and notifying the adapter.
                        if(mJSONArray.length()<=0){
                            hasMore = false;
                            return;
                        }
                        // The section list is rebuilt as one entry wrapping the whole goodsList;
                        // after two pages of 20 it holds one section with 40 goods.
                        highlightsList.clear();

                        for (int j = 0; j < mJSONArray.length(); j++) {
                            JSONObject childJSONObject = mJSONArray.getJSONObject(j);
                            // Each array element is turned back into JSON text and parsed into a
                            // HaoDanBean with Gson.
                            goodsList.add(new Gson().fromJson(childJSONObject.toString(), HaoDanBean.class));
                        }
                        TodayHighlightsBean2 todayHighlightsBean = new TodayHighlightsBean2();
                        todayHighlightsBean.setTitle(title);
                        todayHighlightsBean.setList(goodsList);
                        highlightsList.add(todayHighlightsBean);
                        // Notifies the header wrapper rather than the inner adapter, so item
                        // positions include the header row.
                        headerAdapter.notifyDataSetChanged();
                        if (mJSONArray.length() <= 0) {
                            hasMore = false;
                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 加载顶部菜单
     */
    private void loadTopCategories() {
        // Loads the category list, stores it in shopTabs and builds a CommonNavigator over it for
        // the tab bar.
        RequestParams requestParams = new RequestParams();
        HttpClient.request("http://api.mall.example//app.php?c=TaobaoCat&a=getTopCatList", requestParams, new JsonResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
                showToast(msg);
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {

                    List<ShopTabsChildBean> shopTabsBeans = response.getData().getList();
                    shopTabs.clear();

                    // A locally built entry is inserted at index 0 of the server list before it is
                    // copied into shopTabs, so tab index i above 0 maps to server item i - 1.
                    shopTabsBeans.add(0, new ShopTabsChildBean("0", "精选", "", "0"));
                    shopTabs.addAll(shopTabsBeans);

                    //构建分类的信息
                    final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                    commonNavigator.setSkimOver(true);
                    commonNavigator.setAdapter(new NavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // Read from shopTabs at call time, so the count includes the inserted
                            // first entry.
                            return shopTabs.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                            clipPagerTitleView.setText(shopTabs.get(index).getName());
                            clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Tapping the first tab does nothing; any other tab opens
                                    // ShopActivity with its index minus one, so the third title
                                    // (index 2) passes 1, the second server category.
                                    if (index > 0) {
                                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                                        intent.putExtra("title", "商品");
                                        intent.putExtra("index", index - 1);
                                        intent.putExtra("name", "");
                                        startActivity(intent);
                                    }
                                }
                            });
                            return clipPagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            indicator.setColors(getResources().getColor(R.color.white));
                            return indicator;
                        }
                    });
                    // The navigator is attached only after shopTabs is filled, so getCount and
                    // getTitleView read the loaded data.
                    tabIndicator.setNavigator(commonNavigator);
                } else {
                    showToast(response.getMsg());
                }
            }

        });
    }


    /**
     * Loads the ad pager's banners with cat_id 3 and shows the pager only when at least one banner
     * comes back.
     */
    private void loadAdBanners() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("cat_id", 3);
        HttpClient.request("http://api.mall.example//app.php?c=Banner&a=getBannerList", requestParams, new JsonResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                if (response.isSuccess()) {
                    adBannerList.clear();
                    adBannerList.addAll(response.getData().getList());
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < adBannerList.size(); i++) {
                        // Image paths from the server are relative and are prefixed with the fixed
                        // host root; the list keeps the same order as adBannerList so tap
                        // positions match.
                        imgs.add("http://api.mall.example/" + adBannerList.get(i).getImg());
                    }
                    // An empty list hides the pager with GONE, so it takes no space in the header.
                    if (adBannerList.size() <= 0) {
                        adBanner.setVisibility(View.GONE);
                    } else {
                        adBanner.setVisibility(View.VISIBLE);
                        // Each page is built by ImageHolder, which loads its URL string into one
                        // ImageView.
                        adBanner.setPages(imgs, new MZHolderCreator<ImageHolder>() {
                            @Override
                            public ImageHolder createViewHolder() {
                                return new ImageHolder();
                            }
                        });
                        adBanner.start();
                    }
                } else {
                    showToast(response.getMsg());
                }

            }

            // Failures are ignored: no toast, and any earlier pages stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
            }
        });
    }

    /**
     * Loads notice titles with cat_id 4 into newsList and starts the scrolling notice line.
     */
    private void loadNews() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("cat_id", 4);
        HttpClient.request("http://api.mall.example//app.php?c=Article&a=getArticleList", requestParams, new JsonResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    // An empty list returns early and leaves the previous notices and scrolling
                    // untouched.
                    if (response.getData().getList().size() <= 0) {
                        return;
                    }
                    // newsList is replaced before the titles are built, so the tap handler's
                    // indices follow this list.
                    newsList.clear();
                    newsList.addAll(response.getData().getList());
                    List<String> newsContent = new ArrayList<>();

                    for (int i = 0; i < newsList.size(); i++) {
                        newsContent.add(newsList.get(i).getTitle());
                    }

                    // 末尾再加一条首条标题，供循环滚动
                    if (newsList.size() > 0) {
                        newsContent.add(newsList.get(0).getTitle());
                    }
                    // With titles A, B and C the ScrollBanner receives A, B, C, A.
                    scrollBanner.setList(newsContent);
                    scrollBanner.startScroll();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
            }
        });
    }

    /**
     * Shows a one-image ad dialog; tapping the image requests the bonus and closes the dialog, and
     * the close button's listener adds nothing.
     */
    private void showNewYearAd() {

        AdInfo adInfo = new AdInfo();
        List<AdInfo> infos = new ArrayList<>();

        // infos is filled after AdManager is constructed but before showAdDialog is called below.
        final AdManager adView = new AdManager(getActivity(), infos);
        adInfo.setActivityImg("http://api.mall.example//Public/static/images/chunjie.png");
        adInfo.setTitle("");
        adInfo.setUrl("");
        infos.add(adInfo);
        //点击广告
        adView.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo adInfo) {
                receiveNewYearBonus();
                adView.dismissAdDialog();
            }
        }).setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });//点击关闭按钮
        // Full-screen overlay with ZoomOutTranformer page transitions, shown with the argument
        // -11.
        adView.setOverScreen(true).
                setPageTransformer(new ZoomOutTranformer()).//设置切换动画
                showAdDialog(-11);
    }

    /**
     * Loads the module list, keeps the modules marked for the home page in server order, adds one
     * page dot per grid page and refreshes the grid.
     */
    private void loadIcons() {
        RequestParams requestParams = new RequestParams();
        HttpClient.request("http://api.mall.example//app.php?c=Diy&a=set", requestParams, new JsonResponseHandler<SetBean>(new TypeToken<Response<SetBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<SetBean> response) {
                if (response.isSuccess()) {
                    for (int i = 0; i < response.getData().moduleList.size(); i++) {
                        // Only the exact string "Y" counts; any other value, including "y" or
                        // null, leaves the module out.
                        if ("Y".equals(response.getData().moduleList.get(i).is_index_show)) {
                            iconItems.add(response.getData().moduleList.get(i));
                        }
                    }
                    // 每页 15 个图标
                    final int pageCount = (iconItems.size() - 1) / 15 + 1;
                    // The page count rounds up: 15 icons give (14 / 15) + 1 = 1 page, 16 give 2,
                    // and 0 icons give 1 because Java integer division truncates -1 / 15 to 0.
                    for (int i = 0; i < pageCount; i++) {
                        RadioButton rb = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_page_group, null);
                        // The dot's id equals its page index, which
                        // pageRadioGroup.check(pageIndex) in the grid's page listener depends on.
                        rb.setId(i);
                        if (i == 0) {
                            rb.setChecked(true);
                        }
                        pageRadioGroup.addView(rb);
                    }
                    // Notified after both the appends and the dots, so the grid and its page dots
                    // reflect the same list.
                    iconAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }


    /**
     * Loads the top carousel with cat_id 1, shows the new-year ad when a banner with id "15" is
     * present and the hongbao flag is not 1, then updates and restarts the carousel.
     */
    private void loadBanners() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", 1);
        HttpClient.request("http://api.mall.example//app.php?c=Banner&a=getBannerList", requestParams, new JsonResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                if (response.isSuccess()) {
                    // bannerList and imgs are filled in the same order, so a carousel position
                    // indexes the matching banner for taps and colors.
                    bannerList.clear();
                    bannerList.addAll(response.getData().getList());

                    //轮播图数
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < bannerList.size(); i++) {
                        imgs.add("http://api.mall.example/" + bannerList.get(i).getImg());
                        // Checked once per banner inside the loop; after a bonus reply has set
                        // hongbao to 1, later loads skip the ad.
                        if ("15".equals(bannerList.get(i).getId()) && PrefsHelper.getInt(mContext, "hongbao", 0) != 1 ) {
                            showNewYearAd();
                        }
                    }
                    // update hands the new image list to the carousel and startAutoPlay resumes
                    // automatic paging.
                    topBanner.update(imgs);
                    topBanner.startAutoPlay();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
            }
        });
    }

    /**
     * ButterKnife click handler for the second search title and message button in the fragment
     * layout; they open the same screens as tv_title_content and tv_right in onClick.
     */
    @OnClick({R.id.tv_title_content2, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_content2:
                //搜索
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_right2:
                //消息中心
                openActivity(SysMessageActivity.class);
                break;
        }
    }

    /**
     * Page holder for the ad pager: createView inflates one img_t page and keeps its ImageView,
     * and onBind loads that page's URL string into it with Glide.
     */
    class ImageHolder implements MZViewHolder<String> {
        /**
         * Set in createView and read in onBind, so createView must have run on the same holder
         * before onBind.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.img_t, null);
            imageView = view.findViewById(R.id.img);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }
}
