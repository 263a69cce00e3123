/*
 * Checks the main activity's startup. It expects a transparent status bar, four bottom tabs with
 * profile last, home as the start destination, one permission request with code 100, and an ad
 * config loaded into BaseApplication. The update offer depends on the permission answer. With one
 * permission denied at start, no dialog shows until the result arrives. With all permissions
 * granted beforehand, the offered version is downloaded into the cache directory and handed to the
 * installer through a FileProvider content URI.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Menu;

import androidx.navigation.Navigation;

import com.zennozo.tuanmaomao.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class MainTest extends AppTest {
    /**
     * The order matters, because assertArrayEquals compares this array with the requested
     * permissions element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET};

    @Test
    public void startShowsFourTabsOnHomeAndAsksForThePermissions() throws Exception {
        MainActivity app = startApp();

        assertEquals(Color.TRANSPARENT, app.getWindow().getStatusBarColor());
        Menu tabs = app.binding.navView.getMenu();
        assertEquals(4, tabs.size());
        assertEquals(R.id.navigation_profile, tabs.getItem(3).getItemId());
        assertEquals(R.id.navigation_home, Navigation.findNavController(app, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // The ad config is fetched asynchronously into a static field, so the test waits for it
        // before reading its banner id.
        waitFor(() -> BaseApplication.adConfig != null);
        assertEquals("my1", BaseApplication.adConfig.My_BannerAdId);
        // No update is offered while a permission is missing; the check runs once the user answers.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog still appears even though write storage is denied here, so the offer waits
        // for an answer rather than for a full grant.
        app.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void withThePermissionsANewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Granting all four permissions up front means no answer is needed, so the update check
        // runs straight after start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity app = startApp();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs in the background. peekNextStartedActivity leaves the intent in place
        // so that getNextStartedActivity can take it next.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zennozo.tuanmaomao.fileprovider/update/update.apk", install.getDataString());
        // Comparing the file with bytes fetched from the same server path shows that the cached
        // file is the complete download.
        try (InputStream served = new URL(server.url() + "/apk/update.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(app.getCacheDir(), "update.apk").toPath()));
        }
    }
}
