/*
 * Checks the review tab's timed scoring. After a card is chosen and the run starts, that card's
 * rating stays zero for five seconds and then lies between one and ten, while the other two cards
 * stay at zero. A run started before the activity is recreated leaves the rebuilt screen unrated,
 * and a run with no card chosen rates nothing. The main looper is advanced by hand, so the timing
 * rests on Robolectric's paused clock rather than on real time.
 */
package com.zennozo.tuanmaomao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ReviewTest extends AppTest {

    private static MainActivity openReview() throws InterruptedException {
        MainActivity app = startApp();
        app.findViewById(R.id.navigation_review).performClick();
        waitFor(() -> app.findViewById(R.id.cardview_ks) != null);
        return app;
    }

    private static float rating(MainActivity app, int id) {
        return ((RatingBar) app.findViewById(id)).getRating();
    }

    @Test
    public void theChosenCardGetsAScoreFromOneToTenAfterFiveSeconds() throws Exception {
        MainActivity app = openReview();
        app.findViewById(R.id.cardview_ks).performClick();
        app.findViewById(R.id.btn_setting_save).performClick();
        // 4.9 seconds is just short of five, so the rating is still zero. The next 0.2 seconds
        // takes the clock past five.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, rating(app, R.id.rb_ks), 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(rating(app, R.id.rb_ks) >= 1 && rating(app, R.id.rb_ks) <= 10);
        // Ratings are never negative, so their sum is zero only when both are zero.
        assertEquals(0, rating(app, R.id.rb_dy) + rating(app, R.id.rb_csj), 0);
    }

    @Test
    public void aRunOutlivesTheScreenItStartedOn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_review).performClick();
        waitFor(() -> controller.get().findViewById(R.id.cardview_ks) != null);
        controller.get().findViewById(R.id.cardview_ks).performClick();
        controller.get().findViewById(R.id.btn_setting_save).performClick();
        // recreate() destroys and rebuilds the activity, and six seconds later the rebuilt
        // screen's rating is still zero.
        controller.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, rating(controller.get(), R.id.rb_ks), 0);
    }

    @Test
    public void withNoCardChosenTheRunChangesNothing() throws Exception {
        MainActivity app = openReview();
        app.findViewById(R.id.btn_setting_save).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With no card chosen, six seconds, well past the five-second delay, leave every rating at
        // zero.
        assertEquals(0, rating(app, R.id.rb_dy) + rating(app, R.id.rb_ks) + rating(app, R.id.rb_csj), 0);
    }
}
