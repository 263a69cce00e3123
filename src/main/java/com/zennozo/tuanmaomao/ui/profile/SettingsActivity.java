/*
 * Lets a signed-in user edit nickname, address and password, and sends the change to the server.
 * onCreate sets up a transparent status bar and wires the back and save buttons. When isLogin is
 * set, it also fills the fields and the avatar from the guestInfo object in shared preferences.
 * Saving checks the inputs, copies them into that stored object and sends it through UserModify.
 * The object is stored again without the passwords only after the server reports success.
 */
package com.zennozo.tuanmaomao.ui.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zennozo.tuanmaomao.MainActivity;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.CheckLoginActivity;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends CheckLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // 设置当前Activity的状态栏颜色为透明，并将布局扩展到状态栏下方
        Window window = getWindow();
        // Lets content draw behind the status bar, so the layout itself must leave room for it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A transparent status bar colour only takes effect with the translucent flag cleared and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both calls come before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //保存按钮
        Button btn_save = findViewById(R.id.btn_setting_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editTextTextPersonName = findViewById(R.id.editTextTextPersonName);
                EditText editTextTextAddress = findViewById(R.id.editTextTextAddress);
                EditText editTextTextPassWorOld = findViewById(R.id.editTextTextPassWorOld);
                EditText editTextTextPassWord = findViewById(R.id.editTextTextPassWord);
                // Fields are looked up on each tap so the current text is read. The checks run in
                // order and stop at the first failure: an empty nickname, then differing new and
                // confirm fields, then the completeness test.
                EditText editTextTextPassWordNew = findViewById(R.id.editTextTextPassWordNew);
                //昵称 不能为空
                if(editTextTextPersonName.getText().toString().length() == 0) {
                    Toast.makeText(SettingsActivity.this,"昵称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                //新密码验证
                if(!(editTextTextPassWord.getText().toString().equals(editTextTextPassWordNew.getText().toString()))) {
                    Toast.makeText(SettingsActivity.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                //密码是否完整
                if(editTextTextPassWorOld.getText().toString().length() != 0 || (editTextTextPassWord.getText().toString().length() != 0 && editTextTextPassWordNew.getText().toString().length() != 0)) {

                }else {
                    // The test passes when the old password is filled or both new fields are, so
                    // with all three empty even a nickname-only save is refused. For example, an
                    // empty old password with "a" and "a" passes, and "x" with both new fields
                    // empty also passes, since two empty fields are equal.
                    Toast.makeText(SettingsActivity.this,"密码输入不完整",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 从SharedPreferences读取用户信息
                GuestInfo _guestInfo = SharedPreferencesUtils.getObject(getApplicationContext(), "guestInfo", GuestInfo.class);
                // Edits a freshly read copy, so nothing local changes unless the save succeeds;
                // NewPassword takes the confirm field, which equals the other new field after the
                // check above.
                _guestInfo.setNickName(editTextTextPersonName.getText().toString());
                _guestInfo.setAddress(editTextTextAddress.getText().toString());
                _guestInfo.Password = editTextTextPassWorOld.getText().toString();
                _guestInfo.NewPassword = editTextTextPassWordNew.getText().toString();
                // 提交到服务器（GuestInfo/UserModify），成功后保存到本地
                ApiClient.createService(ApiService.class).UserModify(_guestInfo).enqueue(new Callback<ResultResponse<Object, Object>>() {
                    @Override
                    public void onResponse(Call<ResultResponse<Object, Object>> call, Response<ResultResponse<Object, Object>> response) {
                        // A non-2xx answer has a null body here and shows the fixed "保存失败" text,
                        // while a body with a negative code shows its own message.
                        if (response.body() != null && response.body().getCode() >= 0) {
                            // The passwords are sent once and not kept.
                            _guestInfo.Password = null;
                            _guestInfo.NewPassword = null;
                            // Only this path stores the object, so a failed save leaves the
                            // earlier stored copy unchanged.
                            SharedPreferencesUtils.putObject(getApplicationContext(), "guestInfo", _guestInfo);
                            Toast.makeText(SettingsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SettingsActivity.this, response.body() != null ? response.body().getMsg() : "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResponse<Object, Object>> call, Throwable t) {
                        Toast.makeText(SettingsActivity.this, "网络错误: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //显示用户信息
        boolean isLogin = SharedPreferencesUtils.getBoolean(SettingsActivity.this,"isLogin",false);
        // When signed out the fields stay empty and the avatar keeps its layout image.
        if (isLogin) {
            // 当登录时，更新视图
            GuestInfo _guestInfo = SharedPreferencesUtils.getObject(getApplicationContext(), "guestInfo", GuestInfo.class);

            EditText editTextTextName = findViewById(R.id.editTextTextPersonName);
            editTextTextName.setText(_guestInfo.getNickName());

            EditText editTextTextMobile = findViewById(R.id.editTextTextMobile);
            editTextTextMobile.setText(_guestInfo.getTel());

            EditText editTextTextAddress = findViewById(R.id.editTextTextAddress);
            editTextTextAddress.setText(_guestInfo.getAddress());

            // 获取ImageView对象
            ImageView imageView = findViewById(R.id.iv_setting_avator);
            // 设置圆角
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(100));  // 100表示圆角的半径
            // Loading with the application context ties the request to the application rather than
            // to this activity's lifecycle.
            Glide.with(getApplicationContext())
                    .load(_guestInfo.getAvatar())  // 头像的URL
                    .placeholder(R.drawable.default_headimg)  // 使用默认头像作为占位符
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getApplicationContext() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getApplicationContext();
            mainActivity.setStatusBarColor(Color.TRANSPARENT, true);
        }
    }
}
