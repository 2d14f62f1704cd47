package com.zalnovio.tyjw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import mallserver.MallServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app tests: the mall server stand-in answers over HTTP, and static state that
 * outlives a test (the app's cached preferences, toast and activity stack, and the libraries' below)
 * starts fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test in every subclass; each line below clears state a previous test left
     * in a static field.
     */
    @Before
    public void freshApp() throws Exception {
        // Reset comes after start on every test, so data a previous test changed on the server
        // does not carry over.
        MallServer.start();
        MallServer.reset();
        // Drops the preferences cached from the previous test's application.
        PrefsHelper.prefs = null;
        setStatic(ToastUtil.class, "toast", null);
        // ButterKnife re-enables clicks from a runnable posted to the previous test's main looper.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // With the default instance nulled, EventBus.getDefault() builds a new bus, so subscribers
        // registered by earlier activities are gone.
        setStatic(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the previous test's data directory.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // Activities of earlier tests would otherwise stay on the stack.
        BaseActivity.activityStack.clear();
        // A static tab index would otherwise carry into the next test's MainActivity.
        MainActivity.currentTabIndex = 0;
    }

    /**
     * Writes a static field by reflection, private or not; throws NoSuchFieldException if the
     * class declares no field of that name.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // A ten-second wall-clock budget, since replies come from real threads; on timeout the
        // test fails naming what it waited for.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round runs 50 ms of looper time before checking, so callbacks already posted
            // are seen, then sleeps 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets posted work and a layout pass run. */
    public static void waitForLayout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Puts a recording WeChat in place of the app's (there is no WeChat app here); returns its requests. */
    public static List<BaseReq> recordWechat() {
        List<BaseReq> sent = new ArrayList<>();
        CaiNiaoApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq is recorded; every other call is just answered.
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    // Every boolean method answers true; all others answer null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        return sent;
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        // Matches the whole text exactly; the search is depth-first in child order, so the first
        // match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the view, taken by the nearest view (it or a parent) that listens for clicks. */
    public static void click(View view) {
        // The view or one of its ancestors must have a click listener; the walk does not stop at
        // the root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A finger drag of (dx, dy) pixels over the view, from the edge it moves away from. */
    public static void drag(View view, float dx, float dy) {
        // Starts 10 px inside the edge opposite the motion so the whole drag stays on the view: dx
        // < 0 starts near the right edge, otherwise near the left; dy > 0 starts near the top, dy
        // < 0 near the bottom, and dy = 0 at the vertical middle.
        float x = dx < 0 ? view.getWidth() - 10 : 10;
        float y = dy > 0 ? 10 : dy < 0 ? view.getHeight() - 10 : view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four even MOVE steps 10 ms apart, then UP at 50 ms: with dy = -400 the moves land at
        // -100, -200, -300 and -400 from the start.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The nearest view of this type holding the view. */
    public static <T> T ancestor(View view, Class<T> type) {
        // The view itself counts; with no ancestor of that type the walk runs past the root.
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** Page p of a banner stand-in (its private list of page views). */
    public static View bannerPage(View banner, int p) throws Exception {
        // Reads the banner's private field named pages; the unchecked cast expects a List of views
        // there.
        Field pages = banner.getClass().getDeclaredField("pages");
        pages.setAccessible(true);
        return ((List<View>) pages.get(banner)).get(p);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Web views and pagers add a marker, the last loaded URL or the adapter's page count,
        // before any texts inside them.
        if (view instanceof WebView) {
            out.add("<web page " + shadowOf((WebView) view).getLastLoadedUrl() + ">");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            out.add("<" + ((ViewPager) view).getAdapter().getCount() + " pages>");
        }
        // Empty TextViews are left out, so list indexes count only texts on show.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
