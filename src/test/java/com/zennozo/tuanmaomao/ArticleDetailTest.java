/*
 * Drives the article detail screen under Robolectric. It launches the activity with an article
 * that carries only an id, then waits for the loaded title, counts, web content and comments to
 * appear. Last, it checks that the back control closes the screen. The waits matter because these
 * views fill in asynchronously after setup, so assertions made earlier would see empty views.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennozo.tuanmaomao.model.NewsInfo;
import com.zennozo.tuanmaomao.ui.play.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleDetailTest extends AppTest {

    @Test
    public void detailShowsTheArticleCountsTheViewAndShowsItsComments() throws Exception {
        // Only the Id is set, so every other field the assertions check must come from the
        // server's answer for that id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("article", new Gson().fromJson("{\"Id\":\"101\"}", NewsInfo.class));
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TextView views = detail.findViewById(R.id.txt_article_views);
        // The view-count text stays empty until the detail request returns, so its length signals
        // that the load finished.
        waitFor(() -> views.length() > 0);

        assertEquals("抖音新手入门", ((TextView) detail.findViewById(R.id.txt_article_title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) detail.findViewById(R.id.txt_article_time)).getText().toString());
        assertEquals("13 阅读", views.getText().toString());
        // The body goes into the WebView as HTML data, so the test inspects the data handed to
        // loadDataWithBaseURL rather than any rendered text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_article_content)).getLastLoadDataWithBaseURL().data.contains("从注册到第一条视频"));

        RecyclerView comments = detail.findViewById(R.id.rv_cards);
        // Comments load separately from the article, and waiting for exactly one child keeps the
        // assertions from reading a list that is still being bound.
        waitFor(() -> comments.getChildCount() == 1);
        View comment = comments.getChildAt(0);
        assertEquals("很实用，谢谢！", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        // The reply area is expected to be visible for a comment that carries a reply, whose text
        // is checked next.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.layout_replies).getVisibility());
        assertEquals("不客气", ((TextView) comment.findViewById(R.id.tv_remessage)).getText().toString());

        // Tapping this image finishes the activity, so it acts as the screen's back button.
        detail.findViewById(R.id.imageView9).performClick();
        assertTrue(detail.isFinishing());
    }
}
