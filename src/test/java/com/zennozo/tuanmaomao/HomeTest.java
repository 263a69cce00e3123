/*
 * Exercises the home tab. The type grid and banner pager fill from the server, a banner tap opens
 * its link, and a type tap switches to the play tab with the list filtered to that type. A second
 * test makes the server refuse both list endpoints and checks that home and the play tab's type
 * menu stay empty. A third test seeds the shared-preferences cache so that both screens show the
 * cached type. Every test starts through startApp() and relies on waitFor(), because the lists
 * fill asynchronously.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.NewsType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannersAndTypesAndATypeOpensThePlayTabFilteredToIt() throws Exception {
        MainActivity app = startApp();
        ViewGroup grid = app.findViewById(R.id.news_type_container);
        // The server supplies two types, and waiting for that exact count avoids reading a
        // half-built grid.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("抖音", ((TextView) grid.getChildAt(0).findViewById(R.id.news_type_title1)).getText().toString());
        assertEquals("小红书", ((TextView) grid.getChildAt(1).findViewById(R.id.news_type_title1)).getText().toString());

        // The banner widget's first child is its ViewPager2, which has to be reached by position.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) app.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor(() -> app.findViewById(R.id.banner_image) != null);
        // The pager holds the server's two banner items, and tapping the shown image starts a view
        // intent carrying that banner's link.
        assertEquals(2, pager.getAdapter().getItemCount());
        app.findViewById(R.id.banner_image).performClick();
        assertEquals("http://portal.example/activity/1.html", shadowOf(app).getNextStartedActivity().getDataString());

        // The clickable area inside each grid cell is news_type_item2, not the cell itself.
        grid.getChildAt(0).findViewById(R.id.news_type_item2).performClick();
        waitFor(() -> app.findViewById(R.id.rv_cards) != null);
        RecyclerView list = app.findViewById(R.id.rv_cards);
        waitFor(() -> list.getAdapter() != null);
        // The tab switch is confirmed through the bottom navigation's selected item, and the
        // filtered list must then hold the single article of the chosen type.
        assertEquals(R.id.navigation_play, app.binding.navView.getSelectedItemId());
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("快手直播技巧", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aBusinessErrorLeavesTheTypesAndBannersEmpty() throws Exception {
        server.refuse("/News/NewsType");
        server.refuse("/CarouselInfo/List");
        MainActivity app = startApp();
        // Waiting for one refusal of each endpoint ensures both requests were made and answered
        // before settle() drains the remaining work.
        waitFor(() -> server.refusals("/News/NewsType") == 1 && server.refusals("/CarouselInfo/List") == 1);
        settle();
        assertEquals(0, ((ViewGroup) app.findViewById(R.id.news_type_container)).getChildCount());
        assertNull(app.findViewById(R.id.banner_image));

        // Opening the play tab requests the types again, which makes the second refusal, and its
        // menu must stay empty too.
        app.findViewById(R.id.navigation_play).performClick();
        waitFor(() -> server.refusals("/News/NewsType") == 2);
        settle();
        assertEquals(0, ((ViewGroup) app.findViewById(R.id.linearLayout_TypeMenu)).getChildCount());
    }

    @Test
    public void typeListsComeFromTheCacheFirst() throws Exception {
        NewsType cached = new NewsType();
        cached.setId("9");
        cached.setNews_type_name("缓存分类");
        // The key must match the one the app reads. A single cached type lets the counts below
        // tell cached content apart from the server's two types.
        SharedPreferencesUtils.putObject(RuntimeEnvironment.getApplication(), "cListNewsType", List.of(cached));

        MainActivity app = startApp();
        ViewGroup grid = app.findViewById(R.id.news_type_container);
        // There is no waitFor here, so the grid must already hold the cached entry when startApp()
        // returns.
        assertEquals(1, grid.getChildCount());
        assertEquals("缓存分类", ((TextView) grid.findViewById(R.id.news_type_title1)).getText().toString());

        app.findViewById(R.id.navigation_play).performClick();
        waitFor(() -> app.findViewById(R.id.linearLayout_TypeMenu) != null);
        ViewGroup menu = app.findViewById(R.id.linearLayout_TypeMenu);
        assertEquals(1, menu.getChildCount());
        assertEquals("缓存分类", ((TextView) menu.getChildAt(0)).getText().toString());
    }
}
