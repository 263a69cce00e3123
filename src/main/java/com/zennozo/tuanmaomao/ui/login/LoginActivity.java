/*
 * Shows the login screen and signs the user in with mobile number and password. The login button
 * first requires the agreement checkbox and two non-empty fields, then loginUser sends the request
 * through ApiClient.login. On success the token pair, login flag and guest info are stored in
 * SharedPreferences and copied into ApiClient's static fields, a local LOGIN_SUCCESS broadcast is
 * sent and the activity finishes; otherwise a toast shows the server message or a network error.
 * The remaining controls open the agreement, privacy and registration pages in a browser or close
 * the screen.
 */
package com.zennozo.tuanmaomao.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.databinding.ActivityLoginBinding;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.model.TokenInfo;
import com.zennozo.tuanmaomao.request.LoginRequest;
import com.zennozo.tuanmaomao.response.ResultResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate and used only for its root view; the controls are looked up by id.
     */
    private ActivityLoginBinding binding;

    // 登陆调用
    private void loginUser(LoginRequest loginRequest) {
        // The callback runs once the request completes, and the activity stays open until a
        // success finishes it.
        ApiClient.login(this, loginRequest, new Callback<ResultResponse<TokenInfo, GuestInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse<TokenInfo, GuestInfo>> call, @NonNull Response<ResultResponse<TokenInfo, GuestInfo>> response) {
                // Retrofit leaves body() null for non-2xx HTTP statuses as well as empty bodies,
                // so those cases also end in the generic network error toast.
                if (response.body() != null) {
                    // A non-negative code counts as success; a negative one shows the server's msg
                    // text instead.
                    if (response.body().getCode() >= 0) {
                        // 假设 response.body() 包含了我们需要的数据
                        ResultResponse<TokenInfo, GuestInfo> data = response.body();
                        // 获取Token对象
                        TokenInfo tokenObject = data.getData();
                        GuestInfo guestInfo = data.getOtherData();

                        // Everything is stored before the broadcast goes out, so receivers that
                        // read preferences already see the logged-in state and the new tokens.
                        SharedPreferencesUtils.putBoolean(getApplicationContext(), "isLogin", true);
                        SharedPreferencesUtils.putString(getApplicationContext(), "token", tokenObject.getToken());
                        SharedPreferencesUtils.putString(getApplicationContext(), "refreshToken", tokenObject.getRefreshToken());
                        SharedPreferencesUtils.putObject(getApplicationContext(), "guestInfo", guestInfo);
                        // 成功获取Token信息
                        ApiClient.token = tokenObject.getToken();
                        // The static fields hold the tokens in memory for this process, while
                        // preferences keep them across restarts.
                        ApiClient.refreshToken = tokenObject.getRefreshToken();
                        // 发送广播
                        Intent intent = new Intent("com.zennozo.tuanmaomao.LOGIN_SUCCESS");
                        // LocalBroadcastManager delivers only to receivers registered inside this
                        // app process.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        // 关闭 LoginActivity
                        finish();
                    } else {
                        // 登录失败，显示错误信息
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // 登录失败，显示错误信息
                    Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultResponse<TokenInfo, GuestInfo>> call, @NonNull Throwable t) {
                Log.v("res", t.getMessage());
                // 网络请求失败，显示错误信息
                Toast.makeText(LoginActivity.this, "网络错误: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 让内容延伸到状态栏下方
        Window window = getWindow();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw under the status bar, and
        // clearing the translucent flag while adding DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        View root = binding.getRoot();

        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(root);

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without storing anything.
                finish();
            }
        });

        // 获取视图中的 TextView 实例
        TextView textViewUserAgreement = findViewById(R.id.tvUserAgreement);
        TextView textViewPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);

        // 设置点击监听器
        textViewUserAgreement.setOnClickListener(v -> {
            // 创建一个跳转到浏览器的意图
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/apk/user.html"));
            // 启动意图
            startActivity(intent);
        });

        textViewPrivacyPolicy.setOnClickListener(v -> {
            // 创建一个跳转到浏览器的意图
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/apk/private.html"));
            // 启动意图
            startActivity(intent);
        });

        // 登陆按钮点击
        Button buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查复选框状态
                CheckBox checkBoxAgreement = findViewById(R.id.checkBoxAgreement);
                // The agreement is checked before the fields are read, so an unchecked box stops
                // the login even with valid input.
                if (!checkBoxAgreement.isChecked()) {
                    // 如果复选框未被选中，显示一个提示信息
                    Toast.makeText(LoginActivity.this, "请勾选用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return; // 不执行登录操作
                }

                // 复选框已选中，继续执行登录操作
                // 获取输入的用户名和密码
                EditText editTextMobile = findViewById(R.id.editTextMobile);
                EditText editTextPassWord = findViewById(R.id.editTextPassWord);
                String username = editTextMobile.getText().toString();
                String password = editTextPassWord.getText().toString();

                Log.v("Info", username);
                // Only a truly empty string is rejected; text made of spaces counts as filled and
                // is sent as typed.
                if (!username.equals("") && !password.equals("")) {
                    // 收集用户信息并调用登录方法
                    loginUser(new LoginRequest(username, password));
                } else {
                    // 显示用户名或密码为空的提示信息
                    Toast.makeText(LoginActivity.this, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //注册点击
        Button btn_reg = findViewById(R.id.btn_log_reg);
        btn_reg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The action string is the same value as Intent.ACTION_VIEW, which the other links
                // use.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://portal.example/reg/"));
                startActivity(intent);
            }
        });
    }

}
