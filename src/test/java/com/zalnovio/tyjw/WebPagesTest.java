package com.zalnovio.tyjw;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zalnovio.tyjw.fragments.MyFragment2;
import com.zalnovio.tyjw.fragments.TyFragment;
import com.zalnovio.tyjw.fragments.VipFragment2;
import com.zalnovio.tyjw.my.MyOrderActivity;
import com.zalnovio.tyjw.util.PrefsHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three shop web pages (特惠, 礼包, 我的): token, refresh, the JavaScript bridges and the link rules. */
public class WebPagesTest extends AppTest {

    private MainActivity main;
    private List<BaseReq> wechat;

    private WebView open(int tab, String page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper.putString(main, "token", "T1");
        wechat = recordWechat();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(tab).performClick();
        waitForLayout();
        WebView web = tab == 3 ? TyFragment.webView : tab == 4 ? VipFragment2.webView : MyFragment2.webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://shop.example/login.jhtml?token=T1&return_url=" + page, shadow.getLastLoadedUrl());
        drag(ancestor(web, SmartRefreshLayout.class), 0, 400);
        assertEquals(1, shadow.getReloadInvocations());
        return web;
    }

    /** Calls a bridge as the page's JavaScript does. */
    private static void post(WebView view, String bridge, String message) throws Exception {
        Object target = shadowOf(view).getJavascriptInterface(bridge);
        target.getClass().getMethod("postMessage", String.class).invoke(target, message);
    }

    private SendMessageToWX.Req lastShare() throws Exception {
        waitFor("a WeChat share", () -> !wechat.isEmpty());
        return (SendMessageToWX.Req) wechat.remove(0);
    }

    /**
     * The shares to WeChat, then the links: the shop's apk is downloaded, alipay is rewritten, payments get the shop as
     * Referer, other links load once; a page from elsewhere gets no bridge and no download.
     */
    private void sharesAndLinks(WebView view) throws Exception {
        post(view, "shareWechat", "{\"scene\":\"timeline\",\"url\":\"https://shop.example/p/1\",\"title\":\"好物\",\"desc\":\"推荐\"}");
        SendMessageToWX.Req page = lastShare();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, page.scene);
        assertEquals("https://shop.example/p/1", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        post(view, "shareImage", "{\"scene\":\"session\",\"image\":\"http://api.mall.example/upload/a.png\"}");
        SendMessageToWX.Req image = lastShare();
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        assertTrue(image.message.mediaObject instanceof WXImageObject);

        ShadowWebView web = shadowOf(view);
        WebViewClient client = web.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "http://shop.example/tyjw.apk"));
        waitFor("the apk installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        assertTrue(client.shouldOverrideUrlLoading(view, "alipay://alipayclient/?pay=1"));
        assertEquals("alipays://platformapi/startApp/?pay=1", nextStarted(main).getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, "https://wx.tenpay.com/pay?id=1"));
        assertEquals("http://shop.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("https://wx.tenpay.com/pay?id=1", web.getLastLoadedUrl());

        // Any other link is loaded once, with the page it came from as Referer.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://other.example/page"));
        assertEquals("https://wx.tenpay.com/pay?id=1", web.getLastAdditionalHttpHeaders().get("Referer"));
        // A page from elsewhere gets no share, and its apk links are not downloaded.
        post(view, "shareWechat", "{\"scene\":\"session\",\"url\":\"https://other.example/p\",\"title\":\"t\",\"desc\":\"d\"}");
        waitForLayout();
        assertTrue(wechat.isEmpty());
        client.shouldOverrideUrlLoading(view, "http://other.example/x.apk");
        assertEquals("http://other.example/x.apk", web.getLastLoadedUrl());
    }

    @Test
    public void tyPage() throws Exception {
        sharesAndLinks(open(3, "/fair.jhtml"));
    }

    @Test
    public void vipPackPage() throws Exception {
        sharesAndLinks(open(4, "/packs.jhtml"));
    }

    @Test
    public void myPageWithItsOwnBridgesAndLogout() throws Exception {
        WebView web = open(6, "/my/index.jhtml");
        post(web, "shareCoupon", "https://shop.example/coupon/9");
        assertEquals("https://shop.example/coupon/9", ((WXWebpageObject) lastShare().message.mediaObject).webpageUrl);
        post(web, "saveImage", "http://api.mall.example/upload/b.png");
        waitFor("the saved image", () -> "保存成功".equals(lastToast()));
        post(web, "tbk", "{}");
        waitForLayout();
        assertEquals(MyOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post(web, "takeImage", "{\"user_code\":\"u1\",\"source\":\"gallery\"}");
        waitForLayout();
        assertEquals(Intent.ACTION_PICK, nextStarted(main).getAction());
        sharesAndLinks(web);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/logout.jhtml"));
        assertEquals("0", PrefsHelper.getString(main, "isLogin", ""));
        assertTrue(main.isFinishing());
    }
}
