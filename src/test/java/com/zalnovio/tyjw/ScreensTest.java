/*
 * Tests screens built directly with MallServer answering. These are MainActivity's categories tab
 * (index 1) and VIP tab (index 5), the check-in screen and its records, and a list of screens
 * opened with a name and url. openTab builds MainActivity, clicks the tab and runs one layout
 * pass. The data still arrives later over HTTP, so each test then waits for it.
 */
package com.zalnovio.tyjw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnovio.tyjw.activity.*;
import com.zalnovio.tyjw.my.MyMessageActivity;
import com.zalnovio.tyjw.my.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories, VIP and check-in screens. */
public class ScreensTest extends AppTest {

    private static String text(Activity screen, int id) {
        // The view with this id must exist and be a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static MainActivity openTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(index).performClick();
        waitForLayout();
        return main;
    }

    @Test
    public void categoriesMoveThePagerAndOpenShop() throws Exception {
        MainActivity main = openTab(1);
        ViewGroup names = main.findViewById(R.id.ver_ll);
        // Five category names are expected in ver_ll.
        waitFor("the categories", () -> names.getChildCount() == 5);
        ViewPager pager = main.findViewById(R.id.ver_page);
        // Clicking the "美食" name is expected to move the pager to page 2. That page's own "美食"
        // item should then open ShopActivity at index 2.
        withText(names, "美食").performClick();
        assertEquals(2, pager.getCurrentItem());
        waitForLayout();
        click(withText(pager, "美食"));
        Intent shop = nextStarted(main);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("index", -1));
        // getRootView widens the search to the whole window, which also covers the search box.
        withText(main.findViewById(R.id.ver_ll).getRootView(), "搜索").performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void vipShowsTheUsersFiguresAndOpensItsPages() throws Exception {
        MainActivity main = openTab(5);
        // The figures are read only once the user name has arrived, since they come from the same
        // reply. Progress is expected to show 320 of 500.
        waitFor("the user", () -> "小菜鸟".equals(text(main, R.id.tv_username)));
        assertEquals("36.20", text(main, R.id.txt_ye));
        assertEquals("TYJW88", text(main, R.id.txt_code));
        assertEquals("运营商", text(main, R.id.txt_name_group_three));
        ProgressBar progress = main.findViewById(R.id.pb_progressbar);
        assertEquals(320, progress.getProgress());
        assertEquals(500, progress.getMax());

        main.findViewById(R.id.btn_tx).performClick();
        Intent withdraw = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(withdraw.getStringExtra("url").endsWith("return_url=/my/withdraw.jhtml"));
        // ButterKnife turns clicks back on from a runnable posted to the main looper. Without this
        // idle the next performClick would be ignored.
        waitForLayout();
        main.findViewById(R.id.txt_open).performClick();
        assertTrue(nextStarted(main).getStringExtra("url").endsWith("return_url=/vip/open.jhtml"));
    }

    @Test
    public void checkInShowsTheNewCountOnceADayAndTheRecords() throws Exception {
        AttendActivity attend = Robolectric.buildActivity(AttendActivity.class).setup().get();
        // The server's count is expected to be 3 before the check-in and 4 after it. After the
        // check-in, the fourth icon should be on and the fifth off.
        waitFor("the count", () -> "3".equals(text(attend, R.id.txt_num)));
        attend.findViewById(R.id.btn_attend).performClick();
        waitFor("the check-in", () -> "4".equals(text(attend, R.id.txt_num)));
        ImageView fourth = attend.findViewById(R.id.icon_img4);
        ImageView fifth = attend.findViewById(R.id.icon_img5);
        assertEquals(R.drawable.screens_sign_on, shadowOf(fourth.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.screens_sign_off, shadowOf(fifth.getDrawable()).getCreatedFromResId());

        waitForLayout();
        // A second check-in on the same day is expected to be refused with a toast and to leave
        // the count at 4.
        attend.findViewById(R.id.btn_attend).performClick();
        waitFor("the refusal", () -> "今天已签到".equals(lastToast()));
        assertEquals("4", text(attend, R.id.txt_num));

        waitForLayout();
        attend.findViewById(R.id.tv_right).performClick();
        Intent records = nextStarted(attend);
        assertEquals(AttendRecordActivity.class.getName(), records.getComponent().getClassName());
        AttendRecordActivity list = Robolectric.buildActivity(AttendRecordActivity.class, records).setup().get();
        // The record list is expected to show 8 texts, the third being a time.
        waitFor("the records", () -> texts(list.findViewById(R.id.recyclerView)).size() == 8);
        assertEquals("2024-01-22 07:45:51", texts(list.findViewById(R.id.recyclerView)).get(2));

        waitForLayout();
        attend.findViewById(R.id.tv_left).performClick();
        assertTrue(attend.isFinishing());
    }

    @Test
    public void eachOpenedScreenShowsTheTitleItWasGivenAndGoesBack() {
        // Every screen gets its simple name as the "name" extra and as the end of the "url" extra.
        // Its title must show that name, a web view if present must have loaded that url, and
        // tv_left must finish it.
        Class<?>[] screens = {SearchActivity.class, SysMessageActivity.class, ZeroBuyActivity.class, PHBActivity.class,
                PddActivity.class, JdActivity.class, PinPaiActivity.class, CommissionPhbActivity.class, DouActivity.class,
                NewClassActivity.class, ShopActivity.class, PromotionDetailsActivity.class, BaoYouActivity.class,
                StudyMessageActivity.class, NewsActivity.class, MyMessageActivity.class, MyOrderActivity.class,
                WebViewActivity.class, WebViewActivity2.class, WebViewActivity3.class, TYWebViewActivity3.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("name", screen.getSimpleName()).putExtra("url", "https://web.mall.example/" + screen.getSimpleName());
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            assertEquals(screen.getSimpleName(), text(activity, R.id.tv_title));
            WebView web = activity.findViewById(R.id.web_view);
            if (web != null) {
                assertEquals("https://web.mall.example/" + screen.getSimpleName(), shadowOf(web).getLastLoadedUrl());
            }
            activity.findViewById(R.id.tv_left).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
