/*
 * Tests the home tab, which MainActivity opens on because AppTest resets currentTabIndex to 0.
 * Before each test the activity is built, and the test waits until the banner, icon pages and
 * categories from MallServer are all present. Each test then clicks banners, icons, news, goods or
 * header shortcuts and checks the intent that was started or the toast that showed. Started
 * intents are consumed in order by nextStarted, so each check reads the intent of the click just
 * made, and null means nothing was started.
 */
package com.zalnovio.tyjw;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnovio.tyjw.activity.AttendActivity;
import com.zalnovio.tyjw.activity.BaoYouActivity;
import com.zalnovio.tyjw.activity.NewsActivity;
import com.zalnovio.tyjw.activity.PHBActivity;
import com.zalnovio.tyjw.activity.PromotionDetailsActivity;
import com.zalnovio.tyjw.activity.QdActivity;
import com.zalnovio.tyjw.activity.SearchActivity;
import com.zalnovio.tyjw.activity.ShopActivity;
import com.zalnovio.tyjw.activity.SysMessageActivity;
import com.zalnovio.tyjw.activity.TYWebViewActivity3;
import com.zalnovio.tyjw.activity.WebViewActivity;
import com.zalnovio.tyjw.activity.WebViewActivity3;
import com.zalnovio.tyjw.activity.ZeroBuyActivity;
import com.zalnovio.tyjw.util.PrefsHelper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: categories, banners, news, icons, goods, the bonus and the shortcuts. */
public class HomeFragmentTest extends AppTest {

    /**
     * Rebuilt before each test.
     */
    private MainActivity activity;

    @Before
    public void openHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each part comes from its own HTTP call, so the test waits for all three parts. The
        // banner must have 5 pages, page_rg must exist with 2 buttons, and the "家居" category must
        // show.
        waitFor("the home page", () -> pages(R.id.main_banner) == 5 && activity.findViewById(R.id.page_rg) != null
                && ((RadioGroup) activity.findViewById(R.id.page_rg)).getChildCount() == 2 && withText(root(), "家居") != null);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * The banner's first child is taken as its ViewPager. The method returns 0 while the banner
     * view is absent, so waitFor can poll before the view exists.
     */
    private int pages(int bannerId) {
        View banner = activity.findViewById(bannerId);
        return banner == null ? 0 : ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    /**
     * The text must be on screen, or click gets null. click climbs to the nearest parent that
     * listens, so tapping a label reaches its item.
     */
    private Intent clickOn(String text) {
        click(withText(root(), text));
        return nextStarted(activity);
    }

    @Test
    public void topCategoriesFillTheTabStripAndOpenShop() {
        // "男装" is expected to open ShopActivity at index 1, while "精选" starts nothing.
        Intent shop = clickOn("男装");
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("index", -1));
        assertNull(clickOn("精选"));
    }

    @Test
    public void topBannerPagesAndRoutesClicksByType() throws Exception {
        View banner = activity.findViewById(R.id.main_banner);
        ((ViewPager) ((ViewGroup) banner).getChildAt(0)).setCurrentItem(1);
        assertEquals("#1E88E5", PrefsHelper.getString(activity, "color", ""));

        // With no Taobao client installed, page 0 is expected to give only a toast and start no
        // activity.
        bannerPage(banner, 0).performClick();
        assertEquals("未安装淘宝客户端", lastToast());
        assertNull(nextStarted(activity));

        // Pages 1, 2 and 4 are each expected to route a different way: a plain ACTION_VIEW of a
        // web address, the promotion details with a num_iid, and WebViewActivity with a url and
        // title.
        bannerPage(banner, 1).performClick();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://web.mall.example/sale.html", view.getDataString());

        bannerPage(banner, 2).performClick();
        Intent details = nextStarted(activity);
        assertEquals(PromotionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("700000000001", details.getStringExtra("num_iid"));

        bannerPage(banner, 4).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.mall.example/hongbao.html", web.getStringExtra("url"));
        assertEquals("新春红包", web.getStringExtra("title"));
    }

    @Test
    public void adBannerOpensItsPagesAndLinks() throws Exception {
        // The ad banner fills from its own call after the wait in @Before, so it needs its own
        // wait for its 2 pages.
        waitFor("the ad banner", () -> pages(R.id.home_ad) == 2);
        View ad = activity.findViewById(R.id.home_ad);
        bannerPage(ad, 0).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity3.class.getName(), web.getComponent().getClassName());
        // The first ad is expected to open WebViewActivity3 on a login address whose return_url is
        // the VIP page.
        assertEquals("https://web.mall.example/login.jhtml?token=&return_url=vip/index.html", web.getStringExtra("url"));

        // This ad has no href: its type alone routes it.
        bannerPage(ad, 1).performClick();
        assertEquals("http://web.mall.example/miaosha.html", nextStarted(activity).getDataString());
    }

    @Test
    public void scrollingNewsOpensTheArticleOnScreen() throws Exception {
        View news = activity.findViewById(R.id.main_scroll);
        waitFor("the news", () -> withText(news, "平台升级公告：返利到账更快了") != null);
        // The first text is the news item now showing. The article screen's title must equal it,
        // which proves the click passed the item on screen.
        String shown = texts(news).get(0);
        news.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        assertEquals(shown, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void iconsLoadInPagesAndRouteById() {
        // Each icon is expected to open its own screen, and the "9块9包邮" icon also passes type
        // "20".
        assertEquals(PHBActivity.class.getName(), clickOn("排行榜").getComponent().getClassName());
        assertEquals(AttendActivity.class.getName(), clickOn("每日签到").getComponent().getClassName());
        Intent baoyou = clickOn("9块9包邮");
        assertEquals(BaoYouActivity.class.getName(), baoyou.getComponent().getClassName());
        assertEquals("20", baoyou.getStringExtra("type"));

        RecyclerView grid = activity.findViewById(R.id.home_grid);
        // Dragging left by 80% of the width should move the icon grid to its second page. One
        // second of looper time lets the page settle before the checked button is read.
        drag(grid, -grid.getWidth() * 0.8f, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((RadioGroup) activity.findViewById(R.id.page_rg)).getCheckedRadioButtonId());
        Intent recharge = clickOn("话费充值");
        assertEquals(TYWebViewActivity3.class.getName(), recharge.getComponent().getClassName());
        // The recharge icon's url is expected to end with the recharge return_url, and the help
        // icon to open WebViewActivity3 on the help page.
        assertTrue(recharge.getStringExtra("url").endsWith("&return_url=recharge/index.html"));
        Intent help = clickOn("帮助中心");
        assertEquals(WebViewActivity3.class.getName(), help.getComponent().getClassName());
        assertEquals("https://web.mall.example/help.html", help.getStringExtra("url"));
    }

    @Test
    public void goodsLoadMoreByMinIdUntilThereIsNoMore() throws Exception {
        RecyclerView list = activity.findViewById(R.id.home_recyclerView);
        View refresh = activity.findViewById(R.id.refresh_layout);
        // Each round scrolls to the bottom and drags up to ask for the next page. Rounds repeat
        // until the no-more-data toast shows.
        waitFor("all pages, then the end", () -> {
            list.scrollBy(0, 100000);
            waitForLayout();
            drag(refresh, 0, -400);
            return "没有更多数据了".equals(lastToast());
        });
        // Forces a layout pass, so the item count and the texts reflect the last page that
        // arrived.
        list.requestLayout();
        waitForLayout();
        // After every page has loaded, the adapter is expected to hold 2 items. Both items should
        // be shown, with the first-page item exactly once, so no page was added twice.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("电动牙刷声波成人款"));
        assertEquals(1, Collections.frequency(shown, "纯棉短袖T恤男夏季宽松"));

        list.scrollBy(0, -100000);
        waitForLayout();
        // A pull-down from the top is expected to bring back only the first page. Each poll
        // scrolls down so the whole list is laid out before its texts are read.
        drag(refresh, 0, 400);
        waitFor("the first page only", () -> {
            list.scrollBy(0, 100000);
            waitForLayout();
            List<String> again = texts(list);
            return again.contains("纯棉短袖T恤男夏季宽松") && !again.contains("电动牙刷声波成人款");
        });
    }

    @Test
    public void bonusIsPaidOnceThenTheServerSaysWhy() throws Exception {
        // The first tap is expected to open QdActivity showing the amount, and to set the
        // "hongbao" preference to 1.
        click(withText(root(), "新春红包"));
        waitFor("the bonus", () -> shadowStarted() != null);
        Intent first = nextStarted(activity);
        assertEquals(QdActivity.class.getName(), first.getComponent().getClassName());
        QdActivity qd = Robolectric.buildActivity(QdActivity.class, first).setup().get();
        assertTrue(texts(qd.getWindow().getDecorView()).contains("￥8.88"));
        assertEquals(1, PrefsHelper.getInt(activity, "hongbao", 0));

        // The second tap is expected to open a screen whose "mess" extra carries the server's
        // refusal text.
        click(withText(root(), "新春红包"));
        waitFor("the second answer", () -> shadowStarted() != null);
        assertEquals("红包已领取过", nextStarted(activity).getStringExtra("mess"));
    }

    private Intent shadowStarted() {
        // Peeks without consuming, so the test's nextStarted still gets the same intent.
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void headerShortcutsOpenTheirScreens() {
        assertEquals(ZeroBuyActivity.class.getName(), clickOn("零元购").getComponent().getClassName());
        // The title bar text opens search, and tv_right2 opens system messages.
        activity.findViewById(R.id.tv_title_content).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.tv_right2).performClick();
        assertEquals(SysMessageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        Intent jiu = clickOn("九块九");
        // "九块九" is expected to pass type "4".
        assertEquals("4", jiu.getStringExtra("type"));
    }
}
