/*
 * Tests the community tab of MainActivity against MallServer. Before each test, tab 2 is opened
 * and the test waits for the first hot-goods item, searching the whole window by text.
 * MallServer.failing names the calls the server should fail, so a test adds a call, acts, checks
 * that the app recovers, then clears the set. failedLoad joins this with a drag, to show that a
 * failed load-more or refresh still closes.
 */
package com.zalnovio.tyjw;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.zalnovio.tyjw.activity.NewClassActivity;
import com.zalnovio.tyjw.activity.NewShareActivity;
import com.zalnovio.tyjw.activity.StudyMessageActivity;
import com.zalnovio.tyjw.my.MyMessageActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community page: hot goods, promotion materials and the academy. */
public class CommunityTest extends AppTest {

    /**
     * Rebuilt before each test, so no state carries over between tests.
     */
    private MainActivity main;
    /**
     * The decor view, so searches by text reach every fragment and pop-up menu in the window.
     */
    private View root;

    @Before
    public void openCommunity() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        root = main.getWindow().getDecorView();
        // The tab's data arrives over HTTP on other threads, so the test polls until this item's
        // text is on screen.
        waitFor("the hot goods", () -> withText(root, "加厚珊瑚绒睡衣套装") != null);
    }

    private String clipboard() {
        // Reads the first item of the primary clip, so something must have been copied first or
        // the chain fails on a null clip.
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Posts a form straight to the server, outside the app, and returns the whole reply. With the
     * \A delimiter, Scanner reads the whole stream as one token.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A load-more (dy < 0) or refresh (dy > 0) of the layout's list whose call fails: it still ends. */
    private static void failedLoad(SmartRefreshLayout layout, String call, float dy) throws Exception {
        // The scrolling list is taken to be the layout's last child.
        View list = layout.getChildAt(layout.getChildCount() - 1);
        MallServer.failing.add(call);
        // The list is first scrolled fully down for a load-more (dy < 0) or fully up for a
        // refresh, so the drag pulls the layout instead of scrolling the list.
        list.scrollBy(0, dy < 0 ? 100000 : -100000);
        waitForLayout();
        drag(layout, 0, dy);
        // A translation other than zero proves the drag really started a load. The wait then
        // passes only when the list returns to zero after the call fails.
        assertTrue(list.getTranslationY() != 0);
        waitFor("the failed load to end", () -> list.getTranslationY() == 0);
        // Cleared so that later steps in the same test get real answers.
        MallServer.failing.clear();
    }

    @Test
    public void hotGoodsPageOnAndRefresh() throws Exception {
        SmartRefreshLayout hot = ancestor(withText(root, "加厚珊瑚绒睡衣套装"), SmartRefreshLayout.class);
        View list = hot.getChildAt(hot.getChildCount() - 1);
        // The failed second page is asked for again.
        failedLoad(hot, "Tbk/getHotGoodsList", -400);
        // Each round scrolls to the bottom and drags up for the next page. Rounds repeat until the
        // all-loaded toast shows, so the retried second page must also come through.
        waitFor("the second page, then the end", () -> {
            list.scrollBy(0, 100000);
            waitForLayout();
            drag(hot, 0, -400);
            return "已加载全部".equals(lastToast());
        });
        // This item is expected only on the second page, so finding it shows the failed page was
        // asked for again.
        assertNotNull(withText(list, "车载手机支架"));
        list.scrollBy(0, -100000);
        waitForLayout();
        // A pull-down from the top refreshes the list, which is expected to drop back to the first
        // page, without the second-page item.
        drag(hot, 0, 400);
        waitFor("the first page again", () -> withText(list, "车载手机支架") == null);
    }

    @Test
    public void materialShareSendsTheImageCopiesTheTextAndCounts() throws Exception {
        click(withText(root, "宣传素材"));
        waitFor("the materials", () -> withText(root, "今日爆款推荐") != null);
        // Climbs from the material's text to the first ancestor that also holds a "分享" view, which
        // is that material's row.
        View row = ancestor(withText(root, "今日爆款推荐"), ViewGroup.class);
        while (withText(row, "分享") == null) {
            row = (View) row.getParent();
        }
        // The recording WeChat is put in place before the tap, so the share's sendReq lands in
        // this list.
        List<BaseReq> wechat = recordWechat();
        withText(row, "分享").performClick();
        View menu = main.findViewById(R.id.ll_share);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // This share target is expected to close the menu, copy the material's text to the
        // clipboard and send an image message.
        main.findViewById(R.id.copy_friends_btn).performClick();
        waitFor("the share", () -> menu.getVisibility() == View.GONE);
        assertEquals("珊瑚绒睡衣券后59，冬天必备！", clipboard());
        assertTrue(((SendMessageToWX.Req) wechat.get(0)).message.mediaObject instanceof WXImageObject);
        // Posts id=81 to the share counter. The reply is expected to carry share_num 14, showing
        // that the share in the app raised the count.
        assertTrue(post("http://shop.example/app.php?c=BbsArticle&a=updateShareNum", "id=81").contains("\"share_num\":14"));
        failedLoad(ancestor(withText(root, "今日爆款推荐"), SmartRefreshLayout.class), "BbsArticle/getArticleList", -400);
    }

    @Test
    public void hotGoodsShareMakesTheCardAndOpensTheShareScreen() throws Exception {
        View shareButton = withText(ancestor(withText(root, "加厚珊瑚绒睡衣套装"), SmartRefreshLayout.class), "分享");
        // A failed details or password call closes the loading dialog and says so.
        for (String call : new String[]{"Tbk/getGoodsMsg", "Tbk/createTpwd"}) {
            MallServer.failing.add(call);
            click(shareButton);
            waitFor(call + " to fail", () -> call.equals(lastToast()));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            MallServer.failing.clear();
        }
        click(shareButton);
        // Peeking leaves the intent in place for the nextStarted call below.
        waitFor("the share screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = nextStarted(main);
        assertEquals(NewShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("加厚珊瑚绒睡衣套装", share.getStringExtra("name"));
        // Prices and earnings are expected as strings with two decimals.
        assertEquals("59.00", share.getStringExtra("after_price"));
        assertEquals("7.90", share.getStringExtra("shouyi"));
        String password = share.getStringExtra("kouling");
        // The password is expected as ￥, eight word characters, then ￥. The assert message shows
        // the actual value if it does not match.
        assertTrue(password, password.matches("￥\\w{8}￥"));
        // imgurl is read as a file name under the app's files directory, and the card image there
        // must not be empty.
        assertTrue(new File(main.getFilesDir(), share.getStringExtra("imgurl")).length() > 0);

        // The share screen is built from the same intent, so its copy button should copy the
        // password that intent carries.
        NewShareActivity screen = Robolectric.buildActivity(NewShareActivity.class, share).setup().get();
        screen.findViewById(R.id.btn_copy_kouling).performClick();
        assertEquals(password, clipboard());
    }

    @Test
    public void academyCategoryOpensTheScreenItsIdNames() throws Exception {
        click(withText(root, "星河学院"));
        waitFor("the academy", () -> withText(root, "常见问题") != null);
        // Checks that a refresh (dy > 0) of the academy list still ends when Article/getSubCatList
        // fails.
        failedLoad(ancestor(withText(root, "常见问题"), SmartRefreshLayout.class), "Article/getSubCatList", 400);
        // Each category is expected to open a different screen, and only the last one passes an id
        // extra, "13".
        click(withText(root, "新手教程"));
        assertEquals(MyMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(withText(root, "推广技巧"));
        assertEquals(NewClassActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(withText(root, "常见问题"));
        Intent study = nextStarted(main);
        assertEquals(StudyMessageActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("13", study.getStringExtra("id"));
    }
}
