/*
 * Builds ListRequests with the expected response classes and feeds them made-up NetworkResponses
 * through parseNetworkResponse. Any failure is routed to deliverError as Volley would, and the
 * callback records it as "status:message" in errors. body builds one reply element carrying
 * Command, Status, Tips, UpgradeTips and SplitCode. The assertions cover typed parsing, a
 * class-count mismatch, the message chosen for each failing status, and the token kept in
 * AppPrefs.
 */
package com.ralsario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.ralsario.models.response.CheckCouponResp;
import com.ralsario.models.response.DoActiveUserResp;
import com.ralsario.models.response.DoLogoutResp;
import com.ralsario.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How a reply array becomes the list or the error that the screens get. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestTest {

    /**
     * Errors are recorded in delivery order, and failingStatusesGiveTheirMessages reads them back
     * by index.
     */
    private final List<String> errors = new ArrayList<String>();
    private final ListResultCallback callback = new ListResultCallback() {
        @Override
        public void onListLoaded(List<Object> list) {
        }

        @Override
        public void onListError(int statusCode, String error) {
            errors.add(statusCode + ":" + error);
        }
    };

    /**
     * Tips are spliced into the JSON text unescaped, so callers pass only plain text. UpgradeTips
     * is fixed because status 10 surfaces it as the message.
     */
    private static String body(String command, int status, String tips) {
        return "{\"Command\":\"" + command + "\",\"Body\":{\"Status\":" + status + ",\"Tips\":\"" + tips
                + "\",\"UpgradeTips\":\"请升级到新版\",\"SplitCode\":\"S1\"}}";
    }

    /** Parses the reply as Volley does; an error goes on to the request's error listener. */
    private Response<List<Object>> answer(String json, Map<String, String> headers, Class<?>... types)
            throws Exception {
        // Nothing is sent over the network; the test calls parsing and delivery directly, so the
        // URL is never contacted.
        ListRequest request = new ListRequest(Request.Method.POST, "http://127.0.0.1:1/interface", "[]", callback, types);
        // The charset named here matches the UTF-8 bytes written below, so the Chinese text reads
        // back as it was written.
        headers.put("Content-Type", "application/json; charset=utf-8");
        Response<List<Object>> response = request.parseNetworkResponse(
                new NetworkResponse(200, json.getBytes("UTF-8"), headers, false));
        // Only failures are passed on; a success stays in the returned Response and onListLoaded
        // is not called here.
        if (!response.isSuccess()) {
            request.deliverError(response.error);
        }
        return response;
    }

    /**
     * A fresh header map on each call, because the other overload writes Content-Type into the map
     * it is given.
     */
    private Response<List<Object>> answer(String json, Class<?>... types) throws Exception {
        return answer(json, new HashMap<String, String>(), types);
    }

    @Test
    public void statusZeroGivesTypedResultsAndACountMismatchAnEmptyList() throws Exception {
        // Each array element is parsed into the class at the same position, so element 0 becomes
        // DoActiveUserResp with Body.SplitCode "S1".
        Response<List<Object>> ok = answer("[" + body("DoActiveUserResp", 0, "") + "," + body("DoLogoutResp", 0, "") + "]",
                DoActiveUserResp.class, DoLogoutResp.class);
        assertTrue(ok.isSuccess());
        assertEquals(2, ok.result.size());
        assertEquals("S1", ((DoActiveUserResp) ok.result.get(0)).Body.SplitCode);
        assertTrue(ok.result.get(1) instanceof DoLogoutResp);

        // Two elements against one class still succeeds, but with an empty list rather than an
        // error.
        Response<List<Object>> mismatch = answer("[" + body("DoActiveUserResp", 0, "") + "," + body("DoLogoutResp", 0, "") + "]",
                DoActiveUserResp.class);
        assertTrue(mismatch.isSuccess());
        assertTrue(mismatch.result.isEmpty());

        // a coupon check that is not refused (Status 1) still counts as an answer
        assertTrue(answer("[" + body("CheckCouponResp", 2, "券已过期") + "]", CheckCouponResp.class).isSuccess());
        // None of the three calls above reached onListError.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void failingStatusesGiveTheirMessages() throws Exception {
        // Status 1 clears the stored token to "" and yields a fixed sign-in message instead of
        // Tips (errors index 0).
        AppPrefs.setTerminalToken("tok");
        answer("[" + body("DoActiveUserResp", 1, "") + "]", DoActiveUserResp.class);
        assertEquals("", AppPrefs.getTerminalToken());

        // Status 10 yields UpgradeTips, status 3 yields its Tips, and status 3 with empty Tips
        // yields a fallback text (indexes 1 to 3).
        answer("[" + body("DoActiveUserResp", 10, "") + "]", DoActiveUserResp.class);
        answer("[" + body("DoActiveUserResp", 3, "店铺已打烊") + "]", DoActiveUserResp.class);
        answer("[" + body("DoActiveUserResp", 3, "") + "]", DoActiveUserResp.class);
        // the first failing element decides, even after a good one
        answer("[" + body("DoActiveUserResp", 0, "") + "," + body("DoLogoutResp", 4, "请重新提交") + "]",
                DoActiveUserResp.class, DoLogoutResp.class);
        // A body that is not JSON is reported with status -2 (index 5).
        answer("not json", DoActiveUserResp.class);

        assertEquals("1:登录已失效，请重新登录", errors.get(0));
        assertEquals("10:请升级到新版", errors.get(1));
        assertEquals("3:店铺已打烊", errors.get(2));
        assertEquals("3:未知错误", errors.get(3));
        assertEquals("4:请重新提交", errors.get(4));
        assertEquals("-2:数据格式错误", errors.get(5));
    }

    @Test
    public void aTimeoutBeforeAnyReplyGivesTheTimeoutPrompt() {
        // A TimeoutError delivered before any parsing gives status -1; this request was built
        // without any response classes.
        new ListRequest(Request.Method.POST, "http://127.0.0.1:1/interface", "[]", callback)
                .deliverError(new TimeoutError());
        assertEquals("-1:网络请求超时，请稍后重试", errors.get(0));
    }

    @Test
    public void theTokenCookieOfAReplyIsStoredEvenWithAFailingStatus() throws Exception {
        // The token from Set-Cookie is stored although Status 3 fails the request; a later cookie
        // with an empty token value leaves "T9" in place.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Set-Cookie", "token=T9; Path=/");
        answer("[" + body("DoActiveUserResp", 3, "x") + "]", headers, DoActiveUserResp.class);
        assertEquals("T9", AppPrefs.getTerminalToken());

        headers.put("Set-Cookie", "token=; Path=/");
        answer("[" + body("DoActiveUserResp", 0, "") + "]", headers, DoActiveUserResp.class);
        assertEquals("T9", AppPrefs.getTerminalToken());
    }
}
