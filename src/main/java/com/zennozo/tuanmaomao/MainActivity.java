/*
 * Sets up the main screen: it initializes the API client, makes content draw under a transparent
 * status bar, inflates the layout and links the bottom navigation bar to the navigation
 * controller. It then checks four permissions. If all are granted, it starts the AutoUpdater
 * update check at once. Otherwise it requests the whole list with request code 100, and
 * onRequestPermissionsResult starts the check after the user answers.
 */
package com.zennozo.tuanmaomao;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.AutoUpdater;
import com.zennozo.tuanmaomao.databinding.ActivityMainBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and null until then; it holds the views of the inflated layout.
     */
    public ActivityMainBinding binding;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each branch replaces the whole system UI visibility value. So the light-icon branch drops
     * LAYOUT_STABLE, and the other branch clears any light-status-bar icon flag set earlier.
     */
    public void  setStatusBarColor(int backGroundColor , boolean isBlackFont){

        this.getWindow().setStatusBarColor(backGroundColor);

        View decorView = getWindow().getDecorView();
        if(isBlackFont){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else{
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view or navigation setup, so the client is ready before fragments load.
        ApiClient.initialize(this);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //状态栏修改：内容延伸到透明状态栏下
        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // These steps leave the translucent flag from the earlier block cleared. setStatusBarColor
        // only paints when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent flag is
        // off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);



        //底部导航栏修改
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // Must come before findViewById and findNavController, which look up views in this
        // content.
        setContentView(binding.getRoot());


        BottomNavigationView nav = findViewById(R.id.nav_view);
        // A null tint list makes each menu icon draw in its own colors instead of a single tint.
        nav.setItemIconTintList(null);


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,R.id.navigation_play, R.id.navigation_review,R.id.navigation_profile)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        try {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET
            };// 需要申请的权限列表

            List<String> noPassPermissions = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                // Each permission is checked on its own; one missing grant is enough to trigger
                // the request below.
                if (ActivityCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    noPassPermissions.add(permissions[i]);
                }
            }

            if (noPassPermissions.size() > 0){
                // If any permission is missing, the whole list is requested again with request
                // code 100; the update check starts once the user answers.
                ActivityCompat.requestPermissions(this,permissions,100);
            }else{
                //有权限，直接检查更新
                AutoUpdater autoUpdater = new AutoUpdater(this);
                autoUpdater.CheckUpdate();
            }
        } catch (Exception e) {
            // Shows any exception from the permission check or from starting the update as a short
            // toast instead of crashing onCreate.
            Toast.makeText(this,"自动更新异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The update is kept in the app's cache, which needs none of the permissions.
        if (requestCode == 100) {
            // Runs for code 100 whatever grantResults holds, so the check also starts when
            // permissions are denied or the request is cancelled.
            new AutoUpdater(this).CheckUpdate();
        }
    }

}
