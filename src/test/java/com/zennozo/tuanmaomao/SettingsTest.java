/*
 * Tests the settings screen for a logged-in user. A valid change shows the success toast, stores
 * the new nickname and address in the cached guest info without keeping a new password, and lets
 * the server accept a fresh login with the new password. Invalid input is refused in this order:
 * empty nickname, mismatched new passwords, incomplete password fields, and finally a wrong old
 * password reported by the server.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.model.TokenInfo;
import com.zennozo.tuanmaomao.request.LoginRequest;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.profile.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    private static EditText field(SettingsActivity settings, int id) {
        return settings.findViewById(id);
    }

    /**
     * Fills the nickname and three password fields, clears earlier toasts and presses save, so
     * each check reads only the toast that this press produced.
     */
    private static void save(SettingsActivity settings, String nickname, String old, String password, String again) {
        field(settings, R.id.editTextTextPersonName).setText(nickname);
        field(settings, R.id.editTextTextPassWorOld).setText(old);
        field(settings, R.id.editTextTextPassWord).setText(password);
        field(settings, R.id.editTextTextPassWordNew).setText(again);
        // Without the reset, a toast left over from an earlier save could satisfy the next
        // assertion even if this press showed nothing.
        ShadowToast.reset();
        settings.findViewById(R.id.btn_setting_save).performClick();
    }

    @Test
    public void settingsShowTheUserAndSaveTheChangesOnTheServer() throws Exception {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("猫猫", field(settings, R.id.editTextTextPersonName).getText().toString());
        assertEquals("13800000000", field(settings, R.id.editTextTextMobile).getText().toString());
        assertEquals("上海市", field(settings, R.id.editTextTextAddress).getText().toString());

        // The address is set outside save(), because save() only touches the nickname and password
        // fields.
        field(settings, R.id.editTextTextAddress).setText("北京市");
        save(settings, "新猫", "123456", "654321", "654321");
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        GuestInfo kept = SharedPreferencesUtils.getObject(settings, "guestInfo", GuestInfo.class);
        assertEquals("新猫", kept.getNickName());
        assertEquals("北京市", kept.getAddress());
        // The new password is not kept in the cached user record.
        assertNull(kept.NewPassword);

        // Logging in again with the new password shows that the server took the change, and the
        // returned profile carries the new nickname.
        ResultResponse<TokenInfo, GuestInfo> relogin = ApiClient.createService(ApiService.class)
                .login(new LoginRequest("13800000000", "654321")).execute().body();
        assertEquals(0, relogin.getCode());
        assertEquals("新猫", relogin.getOtherData().getNickName());
    }

    @Test
    public void settingsRefuseAnEmptyNicknameAndBadPasswords() throws Exception {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The local checks show their toast straight after the press, so no wait is needed. Only
        // the wrong old password is checked by the server and needs waitFor.
        save(settings, "", "123456", "", "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        save(settings, "猫猫", "123456", "1", "2");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // An empty old password with both new ones empty is still reported as incomplete, even
        // though no password change was asked for.
        save(settings, "猫猫", "", "", "");
        assertEquals("密码输入不完整", ShadowToast.getTextOfLatestToast());
        save(settings, "猫猫", "wrong", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
