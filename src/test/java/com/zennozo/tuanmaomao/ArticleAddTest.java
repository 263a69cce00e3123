package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.model.NewsInfo;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.play.ArticleAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ArticleAddTest extends AppTest {

    private static ArticleAddActivity write(String title, String body) {
        ArticleAddActivity add = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_content)).setText(body);
        return add;
    }

    private static void publish(ArticleAddActivity add, String toast) throws InterruptedException {
        ShadowToast.reset();
        add.findViewById(R.id.btn_article_save).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addPublishesTheArticle() throws Exception {
        logIn();
        ArticleAddActivity add = write("新文章", "正文内容");
        publish(add, "发布成功,请等待管理员审核");
        assertTrue(add.isFinishing());
        List<NewsInfo> articles = ApiClient.createService(ApiService.class).News_List(null).execute().body().getData().getDataSource();
        assertEquals(4, articles.size());
        assertEquals("正文内容", Html.fromHtml(articles.get(3).getNews_content()).toString().trim());
    }

    @Test
    public void addRefusesAnEmptyTitleOrBodyAndPostsPastThePoints() throws Exception {
        logIn();
        ArticleAddActivity empty = write("", "正文");
        empty.findViewById(R.id.btn_article_save).performClick();
        assertEquals("标题和正文不能为空.", ShadowToast.getTextOfLatestToast());
        write("标题", "").findViewById(R.id.btn_article_save).performClick();
        assertEquals("标题和正文不能为空.", ShadowToast.getTextOfLatestToast());

        // The user has two points: two articles pass, the third is refused.
        publish(write("一", "1"), "发布成功,请等待管理员审核");
        publish(write("二", "2"), "发布成功,请等待管理员审核");
        ArticleAddActivity third = write("三", "3");
        publish(third, "积分不足,发布失败");
        assertFalse(third.isFinishing());
        // A session the server no longer knows gets an HTTP 401 with no body.
        server.load();
        publish(third, "网络错误");
        assertFalse(third.isFinishing());
    }

    @Test
    public void aPickedImageIsUploadedAndInsertedIntoTheBody() throws Exception {
        logIn();
        ArticleAddActivity add = write("图文", "");
        add.findViewById(R.id.imageView3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);

        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/1");
        shadowOf(add.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        EditText content = add.findViewById(R.id.et_content);
        waitFor(() -> content.getText().getSpans(0, content.length(), ImageSpan.class).length == 1);
        ImageSpan span = content.getText().getSpans(0, content.length(), ImageSpan.class)[0];
        assertTrue(span.getSource().startsWith(server.url() + "/upload/"));
        assertEquals(200, ((HttpURLConnection) new URL(span.getSource()).openConnection()).getResponseCode());
        // The image is loaded back from the server into the body.
        waitFor(() -> span.getDrawable().getBounds().width() == 40);

        // The saved article keeps the image.
        publish(add, "发布成功,请等待管理员审核");
        List<NewsInfo> articles = ApiClient.createService(ApiService.class).News_List(null).execute().body().getData().getDataSource();
        assertTrue(articles.get(3).getNews_content().contains("<img src=\"" + span.getSource() + "\">"));
    }
}
