/*
 * Checks the invite-code screen for both session states. With a login, it shows the nickname and a
 * 250-pixel QR bitmap, and a long press asks for storage write permission before saving. Without a
 * login, the screen closes and routes to the login screen. The permission result is delivered by
 * hand because Robolectric never answers a permission request by itself.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennozo.tuanmaomao.ui.login.LoginActivity;
import com.zennozo.tuanmaomao.ui.profile.CodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CodeTest extends AppTest {

    @Test
    public void codeShowsTheInviteQrCodeAndALongPressSavesItAfterThePermission() throws Exception {
        logIn();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        assertEquals("猫猫", ((TextView) code.findViewById(R.id.tv_code_nickname)).getText().toString());
        ImageView qr = code.findViewById(R.id.my_code);
        // The cast fails if the ImageView holds any drawable other than a bitmap, so this also
        // checks that a generated image was set.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(250, bitmap.getWidth());

        qr.performLongClick();
        ShadowActivity.PermissionsRequest request = shadowOf(code).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is applied before the callback so that any permission check made while saving
        // already sees it.
        shadowOf(code.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calling the result callback directly is what starts the save, and the toast checked next
        // confirms it.
        code.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensBehindLoginSendALoggedOutUserToLogin() throws Exception {
        // There is no logIn() here, so the activity must notice the missing session during setup
        // and hand off at once.
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        assertTrue(code.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }
}
