/*
 * Checks ApiClient's session handling against the test server. After expireTokens(), the next
 * authorised call still succeeds, and a new token replaces the old one both in ApiClient and in
 * shared preferences. A comment posted afterwards is stored under the logged-in nickname. Without
 * any login, the same user call gets HTTP 401.
 */
package com.zennozo.tuanmaomao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.CommentInfo;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

public class SessionTest extends AppTest {

    @Test
    public void anExpiredTokenIsRenewedOnceAndTheCallAnswered() throws Exception {
        logIn();
        String expired = ApiClient.token;
        server.expireTokens();
        ApiService api = ApiClient.createService(ApiService.class);

        // The token has just been expired on the server, so a correct nickname here means the call
        // was renewed and repeated behind the scenes.
        assertEquals("猫猫", api.UserDetail().execute().body().getData().getNickName());
        assertNotEquals(expired, ApiClient.token);
        // The stored token must match the in-memory one, so the saved session and the running one
        // agree.
        assertEquals(ApiClient.token, SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", null));

        CommentInfo comment = new CommentInfo();
        comment.NewsId = "102";
        comment.setMessage("收藏了");
        assertEquals(0, api.Comment_Add(comment).execute().body().getCode());
        CommentInfo kept = api.News_Detail("102").execute().body().getOtherData().get(0);
        assertEquals("收藏了", kept.getMessage());
        // The nickname was never set on the request, so it must come from the server's session for
        // the caller.
        assertEquals("猫猫", kept.getNickName());
    }

    @Test
    public void withoutALoginACallThatNeedsOneIsRefused() throws Exception {
        Response<ResultResponse<GuestInfo, Object>> refused = ApiClient.createService(ApiService.class).UserDetail().execute();
        // With no token at all, the refusal surfaces as the HTTP code rather than as a body.
        assertEquals(401, refused.code());
    }
}
