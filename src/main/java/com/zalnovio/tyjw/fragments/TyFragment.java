/*
 * Hosts a shop web page inside a fragment, with pull-to-refresh and WeChat sharing. onCreateView
 * binds the views, then initWebView configures the WebView, loads the login page with the saved
 * token, and wires the refresh and back controls. Pages call two JavaScript bridges whose JSON
 * arrives on background threads and is passed through two Handlers to build WeChat shares. A
 * custom WebViewClient loads every link itself. It carries the previous URL as the Referer, hands
 * non-http schemes and .apk downloads to other components, and hides the page's bottom navigation
 * after each load.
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

public class TyFragment extends BaseLazyFragment implements FixedHeadScrollView.OnScrollListener {
    private View rootView;
    /**
     * Static, so the field is shared by every instance, and each onCreateView replaces it with the
     * newly inflated view.
     */
    public static WebView webView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my2, container, false);
        // Binding must come before initWebView, which uses refreshLayout.
        ButterKnife.bind(this, rootView);
        webView = rootView.findViewById(R.id.web_detail);
        initWebView();
        return rootView;
    }


    private void initWebView() {
        // Drops the cached content every time the view is created, so each visit fetches the page
        // again.
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeHelper(getActivity()));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        // Several settings are set more than once, and the last call wins, so zoom support and the
        // built-in zoom controls end up enabled.
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);  //多窗口
        // Replaces the whole user agent with this fixed string rather than appending to it.
        settings.setUserAgentString("tyjw");
        settings.setDomStorageEnabled(true);    //DOM Storage
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        // The token is read from preferences on each load; when none is stored, an empty string is
        // sent.
        webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(context, "token", "") + "&return_url=/fair.jhtml");
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {


                // The spinner is closed after a fixed 2000 ms, whether or not the reload has
                // finished.
                webView.reload();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //刷新完成
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // Pages reach these as window.shareWechat.postMessage(json) and
        // window.shareImage.postMessage(json).
        webView.addJavascriptInterface(new ShareWechatBridge(), "shareWechat");
        webView.addJavascriptInterface(new ShareImageBridge(), "shareImage");
        refreshLayout.setEnableLoadMore(false);
        // The back control reloads the login entry URL instead of stepping back through the
        // WebView history.
        rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(context, "token", "") + "&return_url=/fair.jhtml");

            }
        });
    }


    /**
     * 微信分享
     */
    private Handler shareWechatHandler = new Handler() {
        // The Handler is bound to the looper of the thread that built the fragment, so shares run
        // there rather than on the JavaScript bridge thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores the message unless AppConfig.isShopUrl accepts the page currently shown.
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                JSONObject obj = new JSONObject((String) msg.obj);
                // Needs the keys scene, url, title and desc. A scene of "timeline" posts to the
                // timeline and any other value goes to a chat session. A missing key throws
                // JSONException, which is logged, and nothing is shared.
                if ("timeline".equals(obj.getString("scene"))) {//朋友圈
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, context, obj.getString("url"), obj.getString("title"), obj.getString("desc"), SendMessageToWX.Req.WXSceneTimeline, R.mipmap.app_icon);
                } else {
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, context, obj.getString("url"), obj.getString("title"), obj.getString("desc"), SendMessageToWX.Req.WXSceneSession, R.mipmap.app_icon);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 分享图片
     */
    private Handler shareImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                final JSONObject jsonObject = new JSONObject((String) msg.obj);
                // Glide fetches the image asynchronously, and the share happens in
                // onResourceReady; jsonObject is final so the callback can read scene.
                Glide.with(context).load(jsonObject.getString("image")).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            if ("timeline".equals(jsonObject.getString("scene"))) {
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

    public class ShareWechatBridge {
        @JavascriptInterface
        public void postMessage(String json) {
            System.out.println(json);
            // JavaScript interface methods run off the main thread, so the JSON string is posted
            // to the Handler as msg.obj.
            shareWechatHandler.obtainMessage(0, json).sendToTarget();
        }
    }

    public class ShareImageBridge {
        @JavascriptInterface
        public void postMessage(String json) {
            System.out.println(json);
            shareImageHandler.obtainMessage(0, json).sendToTarget();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        // Used as the Referer for the next navigation; this initial value covers the first link
        // followed.
        String lastUrl = "http://shop.example";

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pull-to-refresh is turned off on any URL containing "product/" and turned back on
            // for every other URL.
            if (url.contains("product/")) {
                refreshLayout.setEnableRefresh(false);
            } else {
                refreshLayout.setEnableRefresh(true);
            }

            // Returning true stops the WebView from navigating; the APK is downloaded through the
            // version checker dialog instead.
            if (url.contains(".apk") && AppConfig.isShopUrl(url)) {
                AllenVersionChecker.getInstance()
                        .downloadOnly(UIData.create()
                                .setTitle("下载提示")
                                .setContent("即将下载app")
                                .setDownloadUrl(url)).setForceRedownload(false).setShowNotification(true)
                        .setShowDownloadingDialog(true).executeMission(context);

                return true;
            }
            Log.d("dsfafasd", url);
            try {

                // 非 http 链接交给外部应用打开
                if (!url.startsWith("http")) {
                    // Sends any URL that does not start with "http" to an external app via
                    // ACTION_VIEW.
                    Log.d("sdfaw2q3erfe", "sda" + url);
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", lastUrl);
                    if (url.contains("alipay://alipayclient")) {
                        // Rewrites this scheme prefix to the other form before the intent is
                        // built.
                        url = url.replace("alipay://alipayclient", "alipays://platformapi/startApp");
                    }

                    lastUrl = url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    view.goBack();
                    if (!url.startsWith("weixin://")) {
                        view.goBack();
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any exception in the external-app branch, such as startActivity finding no
                // handler, instead opens the page currently shown in an external viewer and steps
                // back the same way.
                Log.d("dsfadsf", e.toString());
                Uri uri = Uri.parse(webView.getUrl());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);

                view.goBack();
                if (!url.startsWith("weixin://")) {
                    view.goBack();
                }
                return true;
            }

            if (url.contains("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                // Both payment hosts get the shop root as a fixed Referer instead of lastUrl.
                extraHeaders.put("Referer", "http://shop.example");

                view.loadUrl(url, extraHeaders);
                lastUrl = url;
                return true;
            }
            if (url.contains("https://mclient.alipay.com")) {

                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://shop.example");
                view.loadUrl(url, extraHeaders);
                lastUrl = url;
                return true;
            }
            // All other links are loaded by hand with the previous page as Referer. For example,
            // following link B from page A sends "Referer: A" and then sets lastUrl to B.
            // Returning true stops a second, default load.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", lastUrl);
            view.loadUrl(url, extraHeaders);


            lastUrl = url;


            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including pages loaded through the Referer path above.
            hideBottomNav();
        }

    };

    /**
     * 隐藏底部导航
     */
    private void hideBottomNav() {
        try {

            // The first call defines hideBottom in the page and the second calls it. It hides only
            // the first element with class navWrap, and it fails in the page if none exists.
            webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('navWrap')[0].style.display='none'}");

            webView.loadUrl("javascript:hideBottom();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();


    }


    @Override
    protected void onEvent(String action, String code,
                           Serializable obj, Intent intent) {
        super.onEvent(action, code, obj, intent);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests PermissionConstants.PERMISSION for the hosting activity when the fragment is
        // destroyed.
        PermissionRequester.with(getActivity()).request(new String[]{PermissionConstants.PERMISSION});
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
     * Scroll offsets from FixedHeadScrollView are ignored.
     */
    @Override
    public void onScroll(int offset) {

    }


}
