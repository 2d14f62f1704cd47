package com.zalnovio.tyjw;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnovio.tyjw.bean.PddClient;
import com.zalnovio.tyjw.bean.Response;
import com.zalnovio.tyjw.bean.ShopTabsBean;
import com.zalnovio.tyjw.http.JsonResponseHandler;
import com.zalnovio.tyjw.util.ToastUtil;
import com.zalnovio.tyjw.utils.NumberUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on. */
public class RulesTest extends AppTest {

    @Test
    public void toastsDropNotFoundMessagesAndLongOnesDropBadParameters() {
        Context context = RuntimeEnvironment.getApplication();
        // Neither of these two messages is expected to show, so no toast exists yet.
        ToastUtil.showShort(context, "HTTP 404");
        ToastUtil.showLong(context, "Not Found");
        assertNull(lastToast());
        ToastUtil.showShort(context, "参数不正确");
        assertEquals("参数不正确", lastToast());
        // This long message is expected to be dropped, so the last toast is still the short one
        // without the "!".
        ToastUtil.showLong(context, "参数不正确!");
        assertEquals("参数不正确", lastToast());
        ToastUtil.showLong(context, "已签到");
        assertEquals("已签到", lastToast());
    }

    @Test
    public void jsonHandlerSendsAnUnparseableBodyToOnFailure() {
        String[] seen = new String[2];
        JsonResponseHandler<ShopTabsBean> handler = new JsonResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                seen[0] = response.getMsg();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                seen[1] = body;
            }
        };
        // The raw body form of onSuccess is called directly. JSON is expected to reach the typed
        // onSuccess with its msg, while HTML is expected to reach onFailure with the body
        // unchanged.
        handler.onSuccess(200, null, "{\"code\":1,\"msg\":\"没有数据\"}");
        handler.onSuccess(200, null, "<html>502 Bad Gateway</html>");
        assertEquals("没有数据", seen[0]);
        assertEquals("<html>502 Bad Gateway</html>", seen[1]);
    }

    @Test
    public void signIgnoresParameterOrderButNotValues() {
        // LinkedHashMap keeps insertion order, so the two maps really differ in order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", "T1");
        params.put("timestamp", "1700000000");
        Map<String, String> reversed = new LinkedHashMap<>();
        reversed.put("timestamp", "1700000000");
        reversed.put("token", "T1");
        String sign = PddClient.getSign1(params);
        // The sign is expected as 32 uppercase hex digits. It must match for the reversed order
        // and change when one value changes.
        assertTrue(sign, sign.matches("[0-9A-F]{32}"));
        assertEquals(sign, PddClient.getSign1(reversed));
        reversed.put("timestamp", "1700000001");
        assertNotEquals(sign, PddClient.getSign1(reversed));
    }

    @Test(expected = NumberFormatException.class)
    public void aPriceThatIsNotANumberIsRefused() {
        assertEquals(12.5, NumberUtils.toDouble("12.5"), 0);
        // The first assert must pass before this call. "无券" must throw, which the expected
        // exception of the @Test checks.
        NumberUtils.toDouble("无券");
    }
}
