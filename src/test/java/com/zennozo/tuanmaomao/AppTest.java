package com.zennozo.tuanmaomao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zennozo.tuanmaomao.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app against the stubs/ backend on this machine, whose data starts again for each test.
 * All tests share one sandbox configuration, and so one backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            System.setProperty("tuanmaomao.server", server.url());
        }
    }

    @Before
    public void resetBackend() throws Exception {
        server.load();
    }

    /** Lets the main looper and the app's clock run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Gives answers already sent by the backend time to reach the main looper, and runs them. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in through the login screen with the backend's user. */
    protected static void logIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextMobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.editTextPassWord)).setText("123456");
        login.findViewById(R.id.checkBoxAgreement).performClick();
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(login::isFinishing);
    }
}
