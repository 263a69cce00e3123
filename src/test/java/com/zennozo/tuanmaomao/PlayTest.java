/*
 * Exercises the play tab. The list first shows three articles, and the floating menu lists types.
 * Picking a type refilters the list to one article, which pull-to-refresh then reloads under the
 * same filter. Tapping an article opens the detail screen with that article as a serializable
 * extra, and two controls open the add screen. The second test checks that answers arriving after
 * the tab is left, and a refresh started just before leaving, do not change the screen or the
 * selected tab. The listener() helper reads SwipeRefreshLayout's private listener by reflection,
 * so a refresh can be triggered without a touch gesture.
 */
package com.zennozo.tuanmaomao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennozo.tuanmaomao.model.NewsInfo;
import com.zennozo.tuanmaomao.ui.play.ArticleAddActivity;
import com.zennozo.tuanmaomao.ui.play.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

public class PlayTest extends AppTest {

    @Test
    public void playListsArticlesFiltersByTheChosenTypeAndOpensDetailAndAdd() throws Exception {
        MainActivity app = startApp();
        app.findViewById(R.id.navigation_play).performClick();
        waitFor(() -> app.findViewById(R.id.rv_cards) != null);
        RecyclerView list = app.findViewById(R.id.rv_cards);
        // Three items make the unfiltered list, and the wait covers both the adapter being
        // attached and it being filled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        app.findViewById(R.id.fab_menu).performClick();
        assertEquals(View.VISIBLE, app.findViewById(R.id.menu_items).getVisibility());
        ViewGroup types = app.findViewById(R.id.linearLayout_TypeMenu);
        // The second menu entry is the type under test, and its position follows the server's
        // order of types.
        assertEquals("快手", ((TextView) types.getChildAt(1)).getText().toString());
        types.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        // Pull to refresh reloads the chosen type.
        SwipeRefreshLayout refresh = app.findViewById(R.id.sf_layout_home);
        // Setting the spinner on by hand mirrors a user's pull, so the later check shows that the
        // reload turns it off.
        refresh.setRefreshing(true);
        // A reload installs a new adapter, so an identity comparison with this one tells a
        // finished refresh from the earlier filtered list.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener().get(refresh)).onRefresh();
        waitFor(() -> list.getAdapter() != before && list.getChildCount() == 1);
        assertFalse(refresh.isRefreshing());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Id 102 belongs to the one article left after filtering, and the whole object travels in
        // the intent.
        assertEquals("102", ((NewsInfo) detail.getSerializableExtra("article")).getId());

        app.findViewById(R.id.btn_article_save).performClick();
        assertEquals(ArticleAddActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        app.findViewById(R.id.linearLayout_add_article).performClick();
        assertEquals(ArticleAddActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersAndARefreshThatComeAfterTheUserLeftChangeNothing() throws Exception {
        MainActivity app = startApp();
        // The backend answers only once the tab is gone, its exit animation over.
        synchronized (server) {
            app.findViewById(R.id.navigation_play).performClick();
            waitFor(() -> app.findViewById(R.id.rv_cards) != null);
            app.findViewById(R.id.navigation_home).performClick();
            // Idling one second while the server lock is still held lets navigation finish
            // removing the play tab before any answer can arrive.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Once the lock is released, the pending answers come in. The latest dialog closing marks
        // that they were handled, and settle() then drains whatever they posted.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();

        app.findViewById(R.id.navigation_play).performClick();
        waitFor(() -> app.findViewById(R.id.rv_cards) != null && ((RecyclerView) app.findViewById(R.id.rv_cards)).getChildCount() == 3);
        SwipeRefreshLayout refresh = app.findViewById(R.id.sf_layout_home);
        ((SwipeRefreshLayout.OnRefreshListener) listener().get(refresh)).onRefresh();
        app.findViewById(R.id.navigation_home).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(R.id.navigation_home, app.binding.navView.getSelectedItemId());
    }

    /**
     * Reads the private mListener field so tests can call onRefresh directly. The lookup throws
     * NoSuchFieldException if the field is not there.
     */
    private static Field listener() throws NoSuchFieldException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return listener;
    }
}
