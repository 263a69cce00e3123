/*
 * Tests the profile tab with a logged-in and a logged-out session. The first test checks the
 * nickname and three counters, then picks an avatar twice through a faked content resolver. A
 * non-image stream leaves the stored avatar unchanged, while a real PNG is uploaded, saved into
 * the cached guest info and returned by the user-detail call. The second test counts
 * LocalBroadcastManager receivers to show that leaving and reopening the tab adds no login
 * listener. It also follows a login that arrives while the tab is open, opens the settings, code
 * and agreement screens, and logs out and cancels the account through confirmation dialogs.
 */
package com.zennozo.tuanmaomao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.login.LoginActivity;
import com.zennozo.tuanmaomao.ui.profile.CodeActivity;
import com.zennozo.tuanmaomao.ui.profile.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

public class ProfileTest extends AppTest {

    /**
     * Starts the app, switches to the profile tab and waits until the nickname view exists,
     * because navigation creates the fragment after the click.
     */
    private static MainActivity openProfile() throws InterruptedException {
        MainActivity app = startApp();
        app.findViewById(R.id.navigation_profile).performClick();
        waitFor(() -> app.findViewById(R.id.NickName) != null);
        return app;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent and returns its target class. If nothing was started, the
     * dereference throws and the test fails.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads LocalBroadcastManager's private receiver map by reflection, whose size is the number
     * of registered receivers, so a login listener left behind shows up as a larger count.
     */
    private static int loginListeners(Context context) throws Exception {
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(context))).size();
    }

    @Test
    public void profileShowsTheLoginAndTheAvatarTapUploadsAndSavesANewAvatar() throws Exception {
        logIn();
        MainActivity app = openProfile();
        assertEquals("猫猫", text(app, R.id.NickName));
        // The three counters come from the logged-in user's data on the test server.
        assertEquals("2", text(app, R.id.tv_profile_fatie));
        assertEquals("1", text(app, R.id.tv_profile_pinglun));
        assertEquals("3", text(app, R.id.tv_profile_tuiguang1));

        // The read permission is granted before the tap, so the avatar tap is expected to start
        // the picker that getNextStartedActivityForResult reads.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A file that is no image is not uploaded.
        String before = SharedPreferencesUtils.getObject(app, "guestInfo", GuestInfo.class).getAvatar();
        app.findViewById(R.id.iv_setting_avator).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(app).getNextStartedActivityForResult();
        Uri text = Uri.parse("content://media/external/file/3");
        // The stream holds plain text bytes that cannot decode as an image, so the stored avatar
        // must stay as it was.
        shadowOf(app.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("no image".getBytes()));
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(text));
        // settle() drains any work the result started, so the avatar is compared only after the
        // app had every chance to change it.
        settle();
        assertEquals(before, SharedPreferencesUtils.getObject(app, "guestInfo", GuestInfo.class).getAvatar());

        app.findViewById(R.id.iv_setting_avator).performClick();
        pick = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 20 ARGB bitmap compressed to PNG gives real image bytes that decode, unlike the
        // text stream above.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/2");
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        waitFor(() -> "用户信息更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = SharedPreferencesUtils.getObject(app, "guestInfo", GuestInfo.class).getAvatar();
        // The avatar is stored as a full URL under the image host's upload path, and the server's
        // own user record must hold the same value.
        assertTrue(avatar.startsWith(ApiClient.Image_Url + "/upload/"));
        assertEquals(avatar, ApiClient.createService(ApiService.class).UserDetail().execute().body().getData().getAvatar());
    }

    @Test
    public void profileFollowsLoginAndLogoutAndOpensItsScreens() throws Exception {
        MainActivity app = openProfile();
        // Leaving the tab lets go of its login listener.
        int listeners = loginListeners(app);
        app.findViewById(R.id.navigation_home).performClick();
        app.findViewById(R.id.navigation_profile).performClick();
        // One second of idling lets the navigation transitions finish and the new fragment
        // register its listener.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(listeners, loginListeners(app));
        assertEquals("未登录", text(app, R.id.NickName));
        app.findViewById(R.id.NickName).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(app));

        logIn();
        // No action here reopens the tab, so the nickname must update through the login broadcast
        // the tab listens for.
        waitFor(() -> "猫猫".equals(text(app, R.id.NickName)));
        app.findViewById(R.id.linearLayout_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), nextScreen(app));
        app.findViewById(R.id.linearLayoutCode).performClick();
        assertEquals(CodeActivity.class.getName(), nextScreen(app));
        app.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals("http://app.example/apk/user.html", shadowOf(app).getNextStartedActivity().getDataString());

        app.findViewById(R.id.linearLayout_exit).performClick();
        // Logout goes through a confirmation dialog. Its positive button clears the session and
        // the exit row is hidden afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "未登录".equals(text(app, R.id.NickName)));
        assertEquals(View.GONE, app.findViewById(R.id.linearLayout_exit).getVisibility());
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isLogin", true));

        logIn();
        waitFor(() -> "猫猫".equals(text(app, R.id.NickName)));
        // Account cancellation also asks for confirmation, then logs out and shows a toast about
        // the submitted request.
        app.findViewById(R.id.linearLayout_accountcancle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "未登录".equals(text(app, R.id.NickName)));
        assertEquals("注销账号申请已提交，我们将在3个工作日内完成", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isLogin", true));
    }
}
