/*
 * Runs the account activities under Robolectric and checks their effect on both the saved account
 * and the server. Setup bypasses the app: http, at and form send OkHttp requests straight to the
 * server on localhost:8765. registerOnServer chains the code request, registration and login to
 * get a session, and saveUser stores a logged-in user without using a login screen. Replies come
 * back asynchronously, so each test clicks through a screen and then waits for it to finish, for a
 * toast, or for the server to hold the new data.
 */
package cn.evmerix.aishangyichu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The account screens against the stand-in server: login (password, third-party), register,
 * password reset, avatar change, logout.
 */
public class AccountScreensTest extends AppTestCase {

    /**
     * Shared by all tests in the JVM, so each call to newPhone yields a number that no earlier
     * test used.
     */
    private static int phones = 0;

    private static String newPhone() {
        // Eleven digits, counting up: the first call gives 15505000001, the second 15505000002.
        return String.format("155050%05d", ++phones);
    }

    /**
     * Any non-200 status or unparsable body becomes an AssertionError, so a setup failure fails
     * the test at the request that caused it.
     */
    private static JSONObject http(Request.Builder request) {
        try {
            Response response = new OkHttpClient().newCall(request.build()).execute();
            assertEquals(200, response.code());
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Request.Builder at(String path) {
        return new Request.Builder().url("http://localhost:8765/" + path);
    }

    /**
     * A null code leaves authcode out, which makes the login form; with a code it makes the
     * registration form.
     */
    private static Request.Builder form(String path, String phone, String password, String code) {
        FormEncodingBuilder body = new FormEncodingBuilder().add("phone", phone).add("password", password);
        return at(path).post((code == null ? body : body.add("authcode", code)).build());
    }

    /** Registers on the server directly and answers the session id of a login. */
    private static String registerOnServer(String phone, String password) {
        // The server accepts the registration only after it has issued a code for this phone,
        // which authCodeFor then reads.
        http(at("user/authcode/" + phone));
        http(form("user", phone, password, server.authCodeFor(phone)));
        // optString gives an empty string rather than throwing if the login answer has no
        // sessionid.
        return http(form("user/login", phone, password, null)).optString("sessionid");
    }

    /** A logged-in user as the "me" tab leaves it after reading user/info. */
    private static void saveUser(String session) {
        RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.token = session;
        // as the "me" tab's profile fetch leaves them
        user.avatar = "";
        user.nick = "小明";
        AccountHelper.saveUser(user);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A successful login leaves a token and sends the user to LoadingActivity while this screen
     * finishes; all three are checked.
     */
    private static void assertLoggedInAndLeft(Activity activity) {
        // Login answers asynchronously, so finishing is awaited before the other checks.
        waitFor(activity::isFinishing);
        assertNotNull(AccountHelper.getToken());
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginRefusesEmptyAccountThenLogsIn() {
        String phone = newPhone();
        registerOnServer(phone, "secret");
        LoginActivty activity = Robolectric.buildActivity(LoginActivty.class).setup().get();
        type(activity, R.id.password, "secret");
        activity.findViewById(R.id.login).performClick();
        // With only the password typed, the click is refused locally with a toast and the screen
        // stays open.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.account, phone);
        activity.findViewById(R.id.login).performClick();
        assertLoggedInAndLeft(activity);
    }

    @Test
    public void qqLoginGoesThroughThreePartLogin() {
        LoginActivty activity = Robolectric.buildActivity(LoginActivty.class).setup().get();
        // No account is typed: the QQ button alone completes the third-party login here.
        activity.findViewById(R.id.login_qq).performClick();
        assertLoggedInAndLeft(activity);
    }

    @Test
    public void registerWithIssuedCodeLogsIn() {
        String phone = newPhone();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.account, phone);
        activity.findViewById(R.id.sendCode).performClick();
        waitForToast("验证码已经发送");
        // After a code is sent the button is no longer clickable, so a second code cannot be
        // requested at once.
        assertFalse(activity.findViewById(R.id.sendCode).isClickable());

        type(activity, R.id.password, "secret");
        // The code the server issued for this phone, so registration succeeds.
        type(activity, R.id.code, server.authCodeFor(phone));
        activity.findViewById(R.id.register).performClick();
        assertLoggedInAndLeft(activity);
    }

    @Test
    public void findPasswordSetsNewPassword() {
        String phone = newPhone();
        registerOnServer(phone, "old");
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.account, phone);
        activity.findViewById(R.id.sendCode).performClick();
        waitForToast("验证码已经发送");

        type(activity, R.id.password, "new");
        type(activity, R.id.code, server.authCodeFor(phone));
        activity.findViewById(R.id.reset).performClick();
        waitFor(activity::isFinishing);
        // The toast is read only after the screen finishes, once the reset has been answered.
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        // optString with a null default returns null if the login answers no session, so
        // assertNotNull proves the new password works.
        assertNotNull(http(form("user/login", phone, "new", null)).optString("sessionid", null));
    }

    @Test
    public void newAvatarIsUploadedAndSentToServer() throws Exception {
        String session = registerOnServer(newPhone(), "secret");
        saveUser(session);
        UserEditeActivity activity = Robolectric.buildActivity(UserEditeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // camera, then crop: both write into the file the dialog was given
        activity.findViewById(R.id.avatarButton).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Item 0 of the source dialog is the camera; clicking the view the adapter builds for that
        // row starts it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The camera is started for result with code 101 and the crop with 102; receiveResult
        // delivers each answer to the intent it belongs to.
        assertEquals(101, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Three bytes are written as the photo, so the file has content when the camera result is
        // delivered.
        Files.write(new File(output.getPath()).toPath(), new byte[]{1, 2, 3});
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(102, crop.requestCode);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The saved user's avatar changes from the empty string to an http address once the upload
        // finishes.
        waitFor(() -> AccountHelper.getUser().avatar.startsWith("http"));
        String avatar = AccountHelper.getUser().avatar;
        // The server is polled until the photo in its user/info equals the uploaded address, which
        // shows the app also sent it there.
        waitFor(() -> avatar.equals(http(at("user/info?sessionid=" + session)).optString("photo")));
    }

    @Test
    public void logoutForgetsUser() {
        // A saved user makes the edit screen start logged in.
        saveUser("session");
        UserEditeActivity activity = Robolectric.buildActivity(UserEditeActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // No waiting is needed: finishing and forgetting the user both happen inside the click.
        assertTrue(activity.isFinishing());
        assertFalse(AccountHelper.isLogin());
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
