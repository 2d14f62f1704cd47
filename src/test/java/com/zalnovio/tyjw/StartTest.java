package com.zalnovio.tyjw;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovio.tyjw.activity.AdActivity;
import com.zalnovio.tyjw.activity.WebViewActivity;
import com.zalnovio.tyjw.fragments.CommuitityFragment;
import com.zalnovio.tyjw.fragments.HomeFragment;
import com.zalnovio.tyjw.fragments.KindFragment;
import com.zalnovio.tyjw.fragments.MyFragment2;
import com.zalnovio.tyjw.fragments.TyFragment;
import com.zalnovio.tyjw.fragments.VIPFragment;
import com.zalnovio.tyjw.fragments.VipFragment2;
import com.zalnovio.tyjw.util.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen and the main screen's tabs. */
public class StartTest extends AppTest {

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void countdownOpensMainActivityAfterThreeSeconds() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals("3s", ((TextView) ad.findViewById(R.id.txt_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(ad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started(nextStarted(ad)));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skipOpensMainActivityAtOnce() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(), started(nextStarted(ad)));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adClickOpensTheStoredLinkAndComingBackLandsInMain() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.findViewById(R.id.img).performClick();
        assertNull("an empty ad_url does nothing", nextStarted(ad));
        shadowOf(Looper.getMainLooper()).idle();

        PrefsHelper.putString(ad, "ad_url", "https://web.mall.example/ad.html");
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        ad = controller.get();
        ad.findViewById(R.id.img).performClick();
        Intent web = nextStarted(ad);
        assertEquals(WebViewActivity.class.getName(), started(web));
        assertEquals("https://web.mall.example/ad.html", web.getStringExtra("url"));
        controller.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), started(nextStarted(ad)));
    }

    @Test
    public void eachTabShowsItsPageAndSetsTheTabIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] pages = {HomeFragment.class, KindFragment.class, CommuitityFragment.class, TyFragment.class,
                VipFragment2.class, VIPFragment.class, MyFragment2.class};
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, MainActivity.currentTabIndex);
            int shown = 0;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page.isVisible() && page.getView().getParent() == main.findViewById(R.id.main_container)) {
                    assertEquals(pages[i], page.getClass());
                    shown++;
                }
            }
            assertEquals(1, shown);
        }
    }
}
