/*
 * Runs the app end to end and prints what it shows. The splash screen is built and its texts
 * printed, then three seconds of main-looper time let its countdown start the next screen, and
 * MainActivity is built from that intent. Each bottom tab is clicked in turn and given time for
 * the MallServer replies before the texts of the page container are printed. On the first tab the
 * goods list is also scrolled and printed.
 */
package com.zalnovio.tyjw;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovio.tyjw.activity.AdActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -q test -Dtest=AppStart`. Launches the splash screen with the mall server
 * stand-in running, lets the countdown open MainActivity, then prints what each tab page shows.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        System.out.println("AdActivity: " + texts(ad.getWindow().getDecorView()));
        // Without these three seconds of looper time the countdown would not have fired, so
        // nextStarted would return null and the next line would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = nextStarted(ad);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the splash screen's own intent, so it gets whatever extras
        // the splash passed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // HTTP replies arrive on other threads, so each round sleeps 100 ms of real time
            // before running 200 ms of looper time. That gives each tab about one second of real
            // time and two seconds of looper time.
            for (int wait = 0; wait < 10; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            View page = activity.findViewById(R.id.main_container);
            System.out.println("Tab " + texts(tabs.getChildAt(i)) + ": " + texts(page));
            // Only the first tab is expected to hold home_recyclerView; on other tabs findViewById
            // would give null.
            if (i == 0) {
                RecyclerView goods = activity.findViewById(R.id.home_recyclerView);
                // Scrolling to position 1 makes the list bind its second item, so the printout
                // covers more than the first row.
                goods.scrollToPosition(1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                System.out.println("Home goods: " + texts(goods));
            }
        }
    }
}
