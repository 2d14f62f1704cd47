/*
 * Shows the shop's package page in a WebView with pull-to-refresh. Page links load inside the
 * view, while URLs with other schemes open in outside apps, and page script can ask for WeChat
 * shares. onCreateView inflates the layout, binds the refresh layout and stores the WebView in a
 * static field, then initWebView sets up the settings, loads the login URL with the saved token
 * and registers two JavaScript bridges. The bridges only pass their JSON string on to Handlers,
 * which check that the current page is a shop URL before sharing a web page or a downloaded image.
 * The static WebView is reassigned every time a view is created, and every callback here reads it.
 */
package com.zalnovio.tyjw.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalnovio.tyjw.CaiNiaoApplication;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.config.AppConfig;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.utils.FixedHeadScrollView;
import com.zalnovio.tyjw.utils.PermissionConstants;
import com.zalnovio.tyjw.utils.PermissionRequester;
import com.zalnovio.tyjw.utils.ShareUtils;
import com.zalnovio.tyjw.utils.WebChromeHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment2 extends BaseLazyFragment implements FixedHeadScrollView.OnScrollListener {


    /**
     * Filled in by ButterKnife.bind in onCreateView, so it is usable only after binding and before
     * the binder's unbind.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private View rootView;
    /**
     * Static, so there is a single reference for every instance; the client, the handlers and the
     * back button all act on whichever WebView was created last.
     */
    public static WebView webView;


    @Override
    public void onScroll(int offset) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my2, container, false);
        // Binding must happen before initWebView, which uses refreshLayout straight away.
        ButterKnife.bind(this, rootView);
        webView = rootView.findViewById(R.id.web_detail);
        initWebView();
        return rootView;
    }

    private void initWebView() {
        // Passing true also deletes the disk cache, so each new view starts without cached page
        // files.
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeHelper(getActivity()));
        // Where a setting is called more than once below, the last call wins: zoom ends up
        // supported with built-in controls, and JavaScript and DOM storage are on.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 启用或禁用 WebView 的缩放，默认为true。
        settings.setSupportZoom(false);
        // 是否使用内置的缩放机制，默认为false
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setSupportZoom(true); //支持缩放 默认为true 是下面那个的前提
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件  若为false 则不可缩放
        settings.setUseWideViewPort(true); //使用宽视口
        settings.setSupportMultipleWindows(false);//多窗口
        settings.setDomStorageEnabled(true);//DOM Storage,启用 H5中的 Storage,它在localstorage中使用,是localstorage的实现
        // This replaces the whole user agent, so pages see only this fixed string and not the
        // default WebView one.
        settings.setUserAgentString("shopapp");//设置浏览器的userAgent
        settings.setJavaScriptEnabled(true);  //支持JavaScript
        settings.setSupportZoom(true);
        settings.setTextZoom(100);//设置页面字体缩放百分比
        settings.setGeolocationEnabled(true);//启用地理定位
        // The token saved in preferences goes in as a query parameter, and return_url sends the
        // login page on to the packs page.
        webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(context, "token", "") + "&return_url=/packs.jhtml");//加载web资源

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the current page. The refresh indicator is closed after a fixed
                // 2000 ms instead of when the page finishes loading.
                webView.reload();
                // The Handler is created on the main thread where the listener runs, so
                // finishRefresh also runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000);


            }
        });

        // The second argument becomes a global object in page script, so the page calls
        // shareWechat.postMessage(jsonString) or shareImage.postMessage(jsonString).
        webView.addJavascriptInterface(new WechatShareInterface(), "shareWechat");
        webView.addJavascriptInterface(new ImageShareInterface(), "shareImage");

        // The back control reloads the starting login URL, with the token read again, instead of
        // stepping back through history.
        rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(context, "token", "") + "&return_url=/packs.jhtml");
            }
        });

        // Only pull-down refresh is used; loading more from the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);


    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void handleEvent(String tag, String serialNum, Serializable data, Intent intent) {
        super.handleEvent(tag, serialNum, data, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionRequester.with(getActivity()).request(new String[]{PermissionConstants.STORAGE});

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The first loadUrl defines a global hideBottom function and the second calls it, which hides
     * the first element with class navWrap. The catch only covers exceptions thrown in Java, not
     * script errors inside the page.
     */
    private void hideBottomNav() {
        try {
            webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('navWrap')[0].style.display='none'}");
            webView.loadUrl("javascript:hideBottom();");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set up as a field initializer, so it already exists when initWebView attaches it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // Sent as the Referer header on the next load this client makes. It starts at the shop
        // root and then follows the last URL handled.
        String referer = "http://shop.example";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page finishes, including reloads, so the bottom navigation is
            // hidden on each page.
            hideBottomNav();

        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            // Pull-to-refresh is turned off for any URL containing product/ and turned back on for
            // all others. This check runs before every other branch, so it also applies to URLs
            // that are handed off below.
            if (url.contains("product/")) {
                refreshLayout.setEnableRefresh(false);
            } else {
                refreshLayout.setEnableRefresh(true);
            }

            // An .apk link on a shop URL goes to a download-only task that shows a notification
            // and a progress dialog. Returning true keeps the WebView from loading it, and .apk
            // links from other hosts fall through.
            if (url.contains(".apk") && AppConfig.isShopUrl(url)) {
                AllenVersionChecker
                        .getInstance()
                        .downloadOnly(
                                UIData.create()
                                        .setTitle("下载提示")
                                        .setContent("即将下载app")
                                        .setDownloadUrl(url)
                        )
                        .setForceRedownload(false)
                        .setShowNotification(true)
                        .setShowDownloadingDialog(true)
                        .executeMission(context);

                return true;
            }

            Log.d("dsfafasd", url);

            try {
                if (!url.startsWith("http")) {
                    Log.d("sdfaw2q3erfe", "sda" + url);

                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    referer = url;

                    // 将支付宝的协议改写为可唤起客户端的协议
                    if (url.contains("alipay://alipayclient")) {
                        url = url.replace("alipay://alipayclient", "alipays://platformapi/startApp");
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // With the component and selector cleared, the intent resolves only to
                    // activities that accept browsable links, never to a component named inside
                    // the page's URL.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // NEW_TASK lets the outside app start in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    view.goBack();
                    if (url.startsWith("weixin://")) {

                    } else {
                        view.goBack();
                    }
                    return true;
                }
            } catch (Exception e) {
                // If building or starting the intent throws, for example when no app handles the
                // scheme, the URL of the current page is opened outside the app instead, and the
                // view steps back the same way.
                Uri uri = Uri.parse(webView.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                view.goBack();
                if (url.startsWith("weixin://")) {

                } else {
                    view.goBack();
                }
                return true;
            }


            // Tenpay and mobile Alipay pages are reached only with http(s) URLs. They load in the
            // view with the fixed shop root as Referer, not with the last URL.
            if (url.contains("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://shop.example");
                view.loadUrl(url, extraHeaders);
                referer = url;
                return true;
            }

            if (url.contains("https://mclient.alipay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://shop.example");
                view.loadUrl(url, extraHeaders);
                referer = url;
                return true;
            }

            // All other URLs load in the view with the previous URL as Referer. Because the method
            // always returns true, this client makes every load itself.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", referer);
            view.loadUrl(url, extraHeaders);
            referer = url;
            return true;
        }
    };

    /**
     * Created when the fragment is constructed, so its messages are handled on the main thread.
     * msg.obj is the JSON string from the bridge, with keys scene, url, title and desc. A scene of
     * "timeline" shares to the timeline and any other value shares to a chat session. A missing
     * key throws JSONException, which is printed, and nothing is shared.
     */
    private Handler wechatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A request that comes from page script is acted on only while the view shows a URL
            // that AppConfig accepts as a shop URL.
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                if ("timeline".equals(json.getString("scene"))) {
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, context, json.getString("url"), json.getString("title"), json.getString("desc"), SendMessageToWX.Req.WXSceneTimeline, R.mipmap.app_icon);
                } else {
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, context, json.getString("url"), json.getString("title"), json.getString("desc"), SendMessageToWX.Req.WXSceneSession, R.mipmap.app_icon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Expects the keys image and scene. Glide fetches the image as a bitmap without blocking, and
     * the share happens in onResourceReady, which reads scene from the captured JSON. If the image
     * fails to load, onResourceReady is not called and nothing is shared.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                final JSONObject json = new JSONObject((String) msg.obj);
                Glide.with(context).load(json.getString("image")).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            if ("timeline".equals(json.getString("scene"))) {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneTimeline, context);
                            } else {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneSession, context);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The WebView calls postMessage on a background thread, so it only logs the string and posts
     * it to wechatHandler as message 0, and the sharing then happens on the main thread.
     */
    public class WechatShareInterface {
        @JavascriptInterface
        public void postMessage(String json) {

            System.out.println(json);
            wechatHandler.obtainMessage(0, json).sendToTarget();


        }
    }

    /**
     * Works like the WeChat bridge, but posts to imageHandler so the image is fetched and shared
     * from the main thread.
     */
    public class ImageShareInterface {
        @JavascriptInterface
        public void postMessage(String json) {

            System.out.println(json);
            imageHandler.obtainMessage(0, json).sendToTarget();

        }
    }


}
