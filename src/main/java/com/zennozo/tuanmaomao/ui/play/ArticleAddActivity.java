/*
 * Lets a logged-in user compose an article whose body mixes text and inline pictures, then submit
 * it. Tapping the picture button opens a picker with request code 1. onActivityResult checks the
 * file size, scales the bitmap to at most 1024 px a side, uploads it as JPEG and, on success,
 * inserts an img span at the cursor of et_content. The span's picture comes from URLImageGetter,
 * which returns an empty URLDrawable at once and fills it after an AsyncTask has downloaded the
 * image and shrunk it to at most 600 px. Saving turns et_content into HTML with Html.toHtml and
 * posts it with the title.
 */
package com.zennozo.tuanmaomao.ui.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.CheckLoginActivity;
import com.zennozo.tuanmaomao.request.NewsAddRequest;
import com.zennozo.tuanmaomao.response.ImageResponse;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleAddActivity extends CheckLoginActivity {

    /**
     * Article body. onActivityResult inserts image spans into it and the save button turns its
     * text into HTML, so both depend on the spans it holds.
     */
    private EditText et_content;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started in onCreate with request code 1; a cancelled pick or a
        // result without data is ignored silently.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri imageUrl = data.getData();
            try {
                InputStream inputStream = getContentResolver().openInputStream(imageUrl);
                // Files over 2 MB (2 * 1024 * 1024 = 2097152 bytes, as reported by available())
                // are rejected before decoding, and the stream is closed on this early return.
                int imageSize = inputStream.available();
                if (imageSize > 2 * 1024 * 1024) { // 2MB
                    inputStream.close();
                    Toast.makeText(ArticleAddActivity.this, "图片太大，请选择小于2MB的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // decodeStream returns null for data it cannot decode; the getWidth call below
                // then throws, and the catch at the end shows the processing-failure toast.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                // 压缩图片
                int maxWidth = 1024;
                int maxHeight = 1024;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (width > maxWidth || height > maxHeight) {
                    // The scale keeps the aspect ratio by taking the tighter of the two limits.
                    // For example, a 4000x3000 photo gives min(1024/4000, 1024/3000) = min(0.256,
                    // 0.341) = 0.256 and becomes 1024x768. Pictures already within 1024x1024 are
                    // not scaled.
                    float scale = Math.min(((float) maxWidth) / width, ((float) maxHeight) / height);
                    int newWidth = (int) (width * scale);
                    int newHeight = (int) (height * scale);
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                }

                // 上传图片
                ApiService apiService = ApiClient.createService(ApiService.class);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 50 whatever the picked format was, which is why
                // the part is typed image/jpeg and named image.jpg; "file" is the form field name
                // sent to UploadImages.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byte[] uploadBytes = byteArrayOutputStream.toByteArray();
                RequestBody requestBody =RequestBody.create(MediaType.parse("image/jpeg"), uploadBytes);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image.jpg", requestBody);
                Call<ResultResponse<ImageResponse, Object>> result = apiService.UploadImages(part);
                // On Android, Retrofit runs this callback on the main thread, so the EditText can
                // be edited directly here.
                result.enqueue(new Callback<ResultResponse<ImageResponse, Object>>() {
                    @Override
                    public void onResponse(Call<ResultResponse<ImageResponse, Object>> call, Response<ResultResponse<ImageResponse, Object>> response) {
                        // Success needs an HTTP 2xx, a body and a non-negative code. The returned
                        // src is appended to ApiClient.Image_Url to form the address put in the
                        // img tag.
                        if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0) {
                            String ImageUrl = ApiClient.Image_Url+ response.body().getData().src;
                            et_content.requestFocus();
                            // Focus is requested first so that the cursor position is meaningful.
                            // getSelectionStart returns -1 when there is no selection; that is
                            // clamped to 0 below, so the image then goes at the start.
                            int currentCursor = et_content.getSelectionStart();

                            String html = "<img src=\"" + ImageUrl + "\">";
                            Log.i("html",html);
                            // Html.fromHtml calls URLImageGetter.getDrawable for the img tag
                            // before it returns and gets back a still-empty URLDrawable, so the
                            // span is inserted before the picture has downloaded.
                            Spanned htmlSpan = Html.fromHtml(html, new URLImageGetter(), null);
                            if (htmlSpan != null) {
                                int i = currentCursor >= 0 ? currentCursor : 0;
                                et_content.getText().insert(i, htmlSpan);
                                et_content.requestLayout();
                                // 插入一个换行
                                et_content.getText().insert(i + htmlSpan.length(), "\n");
                                et_content.setSelection(i + htmlSpan.length() + 1);
                                et_content.requestLayout();
                                et_content.invalidate();
                            } else {
                                Toast.makeText(ArticleAddActivity.this, "图片插入失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // 上传失败
                            Toast.makeText(ArticleAddActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResponse<ImageResponse, Object>> call, Throwable t) {
                        Toast.makeText(ArticleAddActivity.this, "上传失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ArticleAddActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Supplies drawables for the img tags Html.fromHtml meets. That call needs a result
     * immediately, so this class returns a placeholder and starts a background download that fills
     * it in later.
     */
    private class URLImageGetter implements Html.ImageGetter{
        @Override
        public Drawable getDrawable(String source) {
            URLDrawable urlDrawable = new URLDrawable();
            new ImageLoadTask(urlDrawable).execute(source);
            return urlDrawable;
        }
        /**
         * Each instance downloads one URL on a background thread and passes the result to the
         * URLDrawable it was built with.
         */
        private class ImageLoadTask extends AsyncTask<String, Void, Drawable> {
            private URLDrawable urlDrawable;

            public ImageLoadTask(URLDrawable urlDrawable) {
                this.urlDrawable = urlDrawable;
            }

            @Override
            protected Drawable doInBackground(String... params) {
                String imageUrl = params[0];
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    // Connecting and reading each time out after 10 seconds; a timeout throws into
                    // the catch below and yields the default picture.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();

                    // 压缩图片
                    int maxWidth = 600;
                    int maxHeight = 600;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Uses the same aspect-preserving shrink as the upload path, but to 600 px.
                    // For example, a 1200x800 image gives min(0.5, 0.75) = 0.5 and is shown at
                    // 600x400.
                    if (width > maxWidth || height > maxHeight) {
                        float scale = Math.min(((float) maxWidth) / width, ((float) maxHeight) / height);
                        int newWidth = (int) (width * scale);
                        int newHeight = (int) (height * scale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    }

                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("URLImageGetter", "加载图片失败: " + imageUrl, e);
                    Log.e("URLImageGetter", "错误详情: " + e.getClass().getName() + ": " + e.getMessage());

                    // On any failure the banner_defalut resource is used, so the placeholder still
                    // gets a visible drawable instead of staying empty.
                    Drawable defaultDrawable = getResources().getDrawable(R.drawable.banner_defalut);
                    defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
                    return defaultDrawable;
                }
            }

            @Override
            protected void onPostExecute(Drawable result) {
                urlDrawable.setDrawable(result);
            }
        }
    }
    /**
     * Placeholder handed to the HTML span. It draws nothing and has no size until setDrawable
     * supplies the real picture.
     */
    private class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Sizes both the wrapped drawable and this wrapper to the picture's intrinsic size,
         * replacing the bounds set in doInBackground. invalidateSelf then asks whatever hosts the
         * drawable to redraw it.
         */
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            invalidateSelf();
        }
    }
    /**
     * Encodes the bitmap as JPEG at quality 80 and returns it as Base64 text; the DEFAULT flag
     * inserts line breaks into the output.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_add);
        Window w = this.getWindow();
        // The layout extends under the status bar, which is made transparent below.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        et_content = findViewById(R.id.et_content);
        // Made focusable in touch mode so that requestFocus in the upload callback can place the
        // cursor.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.setHint("请输入内容");

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回上一个页面
                finish();
            }
        });

        // 选择图片插入正文，结果在 onActivityResult 中处理
        ImageView addImage = findViewById(R.id.imageView3);
        addImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 1 must match the check at the top of onActivityResult, which is where
            // the picked image is handled.
            startActivityForResult(intent, 1);
        });

        ImageButton btn_article_save = findViewById(R.id.btn_article_save);
        btn_article_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et_title = findViewById(R.id.et_title);
                String title = et_title.getText().toString();
                // Saved as HTML, so that inserted images keep their links.
                String content = Html.toHtml(et_content.getText());
                // Title and body are checked separately; the body check applies to the generated
                // HTML string, not to the visible text.
                if(title.length()== 0 || content.length()== 0){
                    Toast.makeText(ArticleAddActivity.this, "标题和正文不能为空.", Toast.LENGTH_SHORT).show();
                    return;
                }

                NewsAddRequest req=new NewsAddRequest();
                req.setNews_title(title);
                req.setNews_content(content);
                ApiService apiService = ApiClient.createService(ApiService.class);
                Call<ResultResponse<Object,Object>> result = apiService.News_Add(req);
                result.enqueue(new Callback<ResultResponse<Object,Object>>() {
                    @Override
                    public void onResponse(Call<ResultResponse<Object, Object>> call, Response<ResultResponse<Object, Object>> response) {
                        // A non-2xx answer has no body.
                        if (response.body() == null) {
                            Toast.makeText(ArticleAddActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int code = response.body().getCode();
                        // A non-negative code means the article was accepted and the screen
                        // closes. Every negative code gets the same points message, and the screen
                        // stays open so the user can try again.
                        if (code >= 0 ){
                            Toast.makeText(ArticleAddActivity.this, "发布成功,请等待管理员审核", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(ArticleAddActivity.this, "积分不足,发布失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResponse<Object, Object>> call, Throwable t) {
                        Toast.makeText(ArticleAddActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        // 检查调用不为null，然后检查调用是否已经执行，然后取消
                        if (call != null && call.isExecuted()) {
                            call.cancel();
                        }
                    }
                });

            }
        });

    }

}
