package com.zennozo.tuanmaomao.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennozo.tuanmaomao.ui.login.LoginActivity;

/**
 * Base of the screens behind login: a logged-out user is sent to LoginActivity instead.
 */
public class CheckLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharedPreferencesUtils.getBoolean(this, "isLogin", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
