/*
 * Covers the login screen's success and refusal paths. On success, logIn() must leave a local
 * broadcast, the login flag, both tokens equal to ApiClient's static fields, and the cached guest
 * profile in shared preferences. On refusal, the screen checks the agreement box first, then empty
 * fields, then shows the server's message for a wrong password without closing or storing a login.
 * The register link opens a view intent.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresTheSessionBroadcastsAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver set a flag the test can read, since
        // captured locals must be effectively final.
        boolean[] broadcast = {false};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.zennozo.tuanmaomao.LOGIN_SUCCESS"));

        logIn();

        assertTrue(broadcast[0]);
        assertTrue(SharedPreferencesUtils.getBoolean(context, "isLogin", false));
        // The stored tokens must equal ApiClient's static fields, so the requests made now and the
        // session restored later use the same tokens.
        assertEquals(ApiClient.token, SharedPreferencesUtils.getString(context, "token", null));
        assertEquals(ApiClient.refreshToken, SharedPreferencesUtils.getString(context, "refreshToken", null));
        assertEquals("猫猫", SharedPreferencesUtils.getObject(context, "guestInfo", GuestInfo.class).getNickName());
    }

    @Test
    public void loginRefusesWithoutAgreementOrFieldsAndShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement check comes before the field checks, so an empty form with the box
        // unchecked reports the agreement message.
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.checkBoxAgreement).performClick();
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.editTextMobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.editTextPassWord)).setText("wrong");
        login.findViewById(R.id.buttonLogin).performClick();
        // The wrong-password message arrives from the server asynchronously, so the test waits for
        // that toast instead of asserting at once.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUtils.getBoolean(login, "isLogin", false));

        login.findViewById(R.id.btn_log_reg).performClick();
        assertEquals("http://portal.example/reg/", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
