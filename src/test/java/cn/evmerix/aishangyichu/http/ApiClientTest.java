/*
 * Drives the request classes against the shared server and checks each outcome through Result.
 * Result records the data or failure code, the message, and whether the callback ran on the main
 * looper. Queued requests go through queued, which asserts that a Call came back, waits for the
 * callback and requires the main thread. Synchronous requests are given a Result directly, and the
 * test reads it as soon as the call returns. register is the shared setup: it asks for a code,
 * shows that a bad code fails, then registers with the code the server issued.
 */
package cn.evmerix.aishangyichu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.http.request.CommonRequest;
import cn.evmerix.aishangyichu.http.request.SizeRequest;
import cn.evmerix.aishangyichu.http.request.WardrobeRequest;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

/**
 * The HTTP client against the stand-in server: queued calls answer on the main thread, synchronous
 * calls answer before they return, and the server refuses what it must.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApiClientTest extends AppTestCase {

    /** Records the one outcome of a request. */
    static class Result implements ApiCallBack {
        /**
         * Set by onSuccess only and left null on failure, so tests read json for success and code
         * for failure.
         */
        JSONObject json;
        int code;
        String message;
        boolean done, onMain;

        @Override
        public void onSuccess(JSONObject rsp, String message) {
            json = rsp;
            finish(message);
        }

        @Override
        public void onFail(int code, String message) {
            this.code = code;
            finish(message);
        }

        /**
         * Both outcomes end here, so the message, the thread check and done are written either
         * way; done is set last, after the fields a waiter reads.
         */
        private void finish(String message) {
            this.message = message;
            // True only when the callback ran on the main looper; queued asserts it.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    private Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs a queued request and checks that its outcome came on the main thread. */
    private static Result queued(Function<ApiCallBack, Call> request) {
        Result r = new Result();
        // The request method must hand back its Call; the Result is the callback it was given.
        assertNotNull(request.apply(r));
        waitFor(() -> r.done);
        assertTrue(r.onMain);
        return r;
    }

    private String register(String phone, String password) {
        queued(cb -> AccountRequest.sendCode(app, phone, cb));
        // "x" is not the code the server issued, so this registration must fail with 400 before
        // the real code is tried.
        Result wrongCode = queued(cb -> AccountRequest.register(app, phone, password, "x", cb));
        assertEquals(400, wrongCode.code);
        Result ok = queued(cb -> AccountRequest.register(app, phone, password, server.authCodeFor(phone), cb));
        assertNotNull(ok.json);
        return phone;
    }

    private static String newPhone() {
        // Eleven digits: the prefix and the last eight digits of nanoTime, zero-padded; nanoTime
        // 1234567890123 gives 13967890123, so each test gets a fresh number.
        return "139" + String.format("%08d", System.nanoTime() % 100000000);
    }

    @Test
    public void registerThenLoginOnMainThreadAndWrongPasswordIsRefused() throws Exception {
        String phone = register(newPhone(), "secret");
        // The number is already registered, so registering it again answers 409 whatever code is
        // sent.
        Result taken = queued(cb -> AccountRequest.register(app, phone, "other", "000000", cb));
        assertEquals(409, taken.code);

        Result wrong = queued(cb -> AccountRequest.login(app, phone, "nope", cb));
        assertEquals(403, wrong.code);
        assertEquals("密码错误", wrong.message);

        Result login = queued(cb -> AccountRequest.login(app, phone, "secret", cb));
        assertFalse(login.json.getString("sessionid").isEmpty());
    }

    @Test
    public void synchronousRequestCallsBackBeforeReturningAndBadSessionIsRefused() throws Exception {
        String phone = register(newPhone(), "secret");
        String session = queued(cb -> AccountRequest.login(app, phone, "secret", cb)).json.getString("sessionid");

        CategoryBean category = new CategoryBean();
        category.name = "外套";
        category.optime = 1234L;
        Result added = new Result();
        // Synchronous: the callback has already run when addCategory returns, which is why
        // added.json can be read straight away.
        Response response = WardrobeRequest.addCategory(session, category, added);
        assertEquals(200, response.code());
        // The server echoes the optime it was sent and assigns its own _id.
        assertEquals(1234L, added.json.getLong("optime"));
        assertFalse(added.json.getString("_id").isEmpty());

        Result refused = new Result();
        // A session the server does not know answers 401, both in the response and in the
        // callback's code.
        response = SizeRequest.getSizeList(app, "no-such-session", refused);
        assertEquals(401, response.code());
        assertEquals(401, refused.code);
    }

    @Test
    public void networkFailureReachesMainThreadWithMinusOne() {
        // Nothing listens on port 1, so the call fails without any HTTP answer and the callback
        // reports -1, still on the main thread.
        Result r = queued(cb -> ApiClient.request(new Request.Builder().url("http://localhost:1/").build(),
                new BaseCallBack(null, cb)));
        assertEquals(-1, r.code);
    }

    @Test
    public void qiniuUploadGoesToTheConfiguredServer() throws Exception {
        String token = queued(cb -> CommonRequest.getQiNiuToken(app, cb)).json.getString("token");
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ResponseInfo[] info = new ResponseInfo[1];
        JSONObject[] answer = new JSONObject[1];
        // With a null key the upload server names the file itself, so its answer's key equals the
        // file's hash, as the last assertion checks.
        new UploadManager(ApiUrl.getUploadConfiguration()).put(file, null, token, (key, i, rsp) -> {
            info[0] = i;
            answer[0] = rsp;
        }, null);
        waitFor(() -> info[0] != null);
        // The info text becomes the failure message, so a refused upload says why.
        assertTrue(info[0].toString(), info[0].isOK());
        assertEquals(answer[0].getString("hash"), answer[0].getString("key"));
    }
}
