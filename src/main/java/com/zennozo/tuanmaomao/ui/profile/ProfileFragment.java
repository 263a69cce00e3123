/*
 * Shows the signed-in user's profile from shared preferences and lets the user log out, request
 * account cancellation, open settings or the code screen, open the two policy pages, and change
 * the avatar. The avatar path runs from the image tap through a gallery pick and onActivityResult,
 * then resizing and a multipart upload, then UpdateUserInfo and a local save, before ShowUserInfo
 * redraws the view. The "isLogin" flag and the "guestInfo" object in shared preferences are the
 * state every handler reads or clears. A local LOGIN_SUCCESS broadcast refreshes the view while it
 * exists, and a banner ad is loaded into a container once the ad config is present.
 */
package com.zennozo.tuanmaomao.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.AdProviderType;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.BaseApplication;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.response.ImageResponse;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.login.LoginActivity;
import com.zalbetia.togetherad.core.helper.AdHelperBanner;
import com.zalbetia.togetherad.core.listener.BannerListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class ProfileFragment extends Fragment {

    /**
     * Banner container kept in a field so onDestroy can empty it; it stays null until loadAd runs.
     */
    private ViewGroup adContainer1;
    /**
     * Held so onDestroyView can unregister the same instance that onCreateView registered.
     */
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        //相关协议
        TextView userAgreement = view.findViewById(R.id.tv_user_agreement);
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserAgreement(view);
            }
        });
        TextView privacyPolicy = view.findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy(view);
            }
        });
        //监听登录信息广播
        receiver = new BroadcastReceiver() {
            // The receiver captures the view created in this call, so each broadcast redraws that
            // view through ShowUserInfo, which changes nothing unless isLogin is true and
            // guestInfo is stored.
            @Override
            public void onReceive(Context context, @NonNull Intent intent) {
                // 在接收到登录信息广播时刷新用户信息
                ShowUserInfo(view);
            }
        };
        //注册登录信息广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.zennozo.tuanmaomao.LOGIN_SUCCESS"));
        //设置
        LinearLayout linearLayout_settings = view.findViewById(R.id.linearLayout_setting);
        linearLayout_settings.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        });
        LinearLayout linearLayout_code = view.findViewById(R.id.linearLayoutCode);
        linearLayout_code.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), CodeActivity.class));
        });
        //退出登录
        LinearLayout linearLayout_exit = view.findViewById(R.id.linearLayout_exit);
        // Logout clears the login flag and the stored guestInfo before LogOutUserInfo resets the
        // view, so a later ShowUserInfo leaves the reset view as it is.
        linearLayout_exit.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setTitle("确认退出")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    SharedPreferencesUtils.putBoolean(this.getActivity(), "isLogin",false);
                    SharedPreferencesUtils.remove(this.getActivity(), "guestInfo");
                    LogOutUserInfo(view);
                }).setNegativeButton("取消", null).show());
        //注销账号
        LinearLayout linearLayout_accountcancle = view.findViewById(R.id.linearLayout_accountcancle);
        // Cancellation runs the same local steps as logout and then shows a toast; this handler
        // itself makes no server request.
        linearLayout_accountcancle.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setTitle("申请")
                .setMessage("确定要申请注销账号吗？注销后不可使用本应用")
                .setPositiveButton("确定", (dialog, which) -> {
                    SharedPreferencesUtils.putBoolean(this.getActivity(), "isLogin",false);
                    SharedPreferencesUtils.remove(this.getActivity(), "guestInfo");
                    LogOutUserInfo(view);
                    Toast.makeText(getContext(), "注销账号申请已提交，我们将在3个工作日内完成", Toast.LENGTH_SHORT).show();
                }).setNegativeButton("取消", null).show());

        // Both calls take the freshly inflated view because getView() still returns null until
        // onCreateView returns.
        ShowUserInfo(view);
        UploadAvatar(view);

        TextView nickName = view.findViewById(R.id.NickName);
        // Tapping the nickname opens login only when the user is signed out; a signed-in tap does
        // nothing.
        nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckLogin();
            }
        });
        //广告初始化完成后 加载广告
        BaseApplication.setOnAdConfigLoadedListener(new BaseApplication.OnAdConfigLoadedListener() {
            // Registered on every onCreateView so the ad loads when the config arrives later; when
            // adConfig is already set, the check below loads it at once.
            @Override
            public void onAdConfigLoaded() {
                loadAd(view);
            }
        });

        if (BaseApplication.adConfig != null) {
            //广告显示
            loadAd(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a recreated view does not leave an
        // earlier receiver holding a detached view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is null when loadAd never ran, for example when the ad config never
        // arrived.
        if (adContainer1 != null) {
            adContainer1.removeAllViews();
        }
        AdHelperBanner.INSTANCE.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查是否登录
     */
    private void CheckLogin() {
        // A missing key reads as false, so no stored flag counts as signed out.
        boolean isLogin = SharedPreferencesUtils.getBoolean(getContext(), "isLogin",false);
        if(!isLogin) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 点击头像选择图片上传
     * @param view
     */
    private void UploadAvatar(View view) {
        // Only installs the tap handler; the upload itself starts from onActivityResult once the
        // picker returns.
        ImageView ivSettingAvator = view.findViewById(R.id.iv_setting_avator);
        // Without READ_EXTERNAL_STORAGE the tap only requests it under code 101 and opens nothing;
        // with it, signed-in users get an image picker and others are sent to login.
        ivSettingAvator.setOnClickListener( v -> {
            // 检查是否已经获得读取外部存储的权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限，请求权限
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            } else {
                // 如果有权限，打开相册
                boolean isLogin = SharedPreferencesUtils.getBoolean(view.getContext(), "isLogin", false);
                if (isLogin) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 102 is the value onActivityResult matches to start the upload.
                    startActivityForResult(intent, 102);
                } else {
                    CheckLogin();
                }
            }

        });
    }

    /**
     * 请求完成的回调
     * @param requestCode 请求匹配Key
     * @param resultCode 请求结果
     * @param data 请求数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through untouched; a missing intent or Uri
        // is ignored as well.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 处理选定的图片
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    // 处理图片并上传到服务器
                    uploadImageToServer(imageUri);
                }
            }
        }
    }

    /**
     * 上传图片
     * @param imageUri
     */
    private void uploadImageToServer(Uri imageUri) {
        try {
            // openInputStream throws FileNotFoundException, an IOException, for a Uri it cannot
            // open, so that case ends in the catch below.
            InputStream inputStream = requireActivity().getContentResolver().openInputStream(imageUri);

            // The limit is 1024 * 1024 = 1048576 bytes, tested against the count available()
            // reports before any decoding.
            if (inputStream.available() > 1024 * 1024) { // 检查大小是否超过1MB
                inputStream.close();
                Toast.makeText(getContext(), "图片太大，请选择小于1MB的图片", Toast.LENGTH_SHORT).show();
                return;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for data it cannot decode; throwing here routes that case
            // to the same log as a read failure.
            if (bitmap == null) {
                throw new IOException("not an image: " + imageUri);
            }

            // 检查尺寸是否超过1024*1024
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scales by the smaller ratio to keep the aspect ratio with both sides at most 1024:
            // for 2048 x 1536 the ratios are 0.5 and 0.667, so 0.5 gives 1024 x 768. Images
            // already within bounds keep their size.
            if (width > 1024 || height > 1024) {
                // 调整图片尺寸
                float scaleWidth = (float) 1024 / width;
                float scaleHeight = (float) 1024 / height;
                float scaleFactor = Math.min(scaleWidth, scaleHeight);
                // The int casts truncate, so 3000 x 1000 with factor 0.3413 becomes 1024 x 341.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleFactor), (int) (height * scaleFactor), true);
            }

            ApiService apiService = ApiClient.createService(ApiService.class);

            // 将 Bitmap 转换为 byte[]
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The bitmap is re-encoded as PNG whatever the picked format, matching the image/png
            // type and image.png file name below.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();

            // 创建 RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageBytes);
            // The server receives the image under the form field name "file".
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", "image.png", requestBody);

            // 发送异步请求
            apiService.UploadImages(body).enqueue(new Callback<ResultResponse<ImageResponse,Object>>() {
                @Override
                public void onResponse(@NonNull Call<ResultResponse<ImageResponse, Object>> call, @NonNull Response<ResultResponse<ImageResponse, Object>> response) {
                    // Success needs an HTTP success, a body and a code of zero or more; any other
                    // answer is dropped without a message.
                    if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0) {
                        // 处理上传成功的响应
                        GuestInfo _guestInfo = SharedPreferencesUtils.getObject(ProfileFragment.this.getActivity(), "guestInfo", GuestInfo.class);
                        // Without a stored guestInfo the returned image address is not kept
                        // anywhere.
                        if (_guestInfo != null) {
                            _guestInfo.setAvatar(response.body().getData().src);
                            //提交到服务器进行更新
                            UpdateUserInfo(_guestInfo);
                            // Saved locally at once, before UserModify answers, so the redraw
                            // below shows the new avatar whatever the update result.
                            SharedPreferencesUtils.putObject(ProfileFragment.this.getActivity(), "guestInfo", _guestInfo);
                            // 更新UI或其他操作
                            if (getView() != null) {
                                // getView() is null when the callback arrives after the view was
                                // destroyed, and the redraw is skipped then.
                                ShowUserInfo(getView());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResultResponse<ImageResponse, Object>> call, @NonNull Throwable t) {
                    // Network failures are only logged; the user sees no message.
                    Log.e("ProfileFragment", "图片上传失败", t);
                }
            });

        } catch (IOException e) {
            // This catches the IOException, including a file not found or one that is no image,
            // from opening or reading the picked Uri.
            Log.e("ProfileFragment", "图片读取失败", e);
        }
    }

    /**
     * Resets texts to the signed-out defaults and the default avatar, and hides the logout row;
     * shared preferences are left alone, since callers clear them first.
     */
    private void LogOutUserInfo(View view){
        // 退出登录时，重置视图
        TextView textView = view.findViewById(R.id.NickName);
        textView.setText("未登录");
        TextView tv_profile_fatie = view.findViewById(R.id.tv_profile_fatie);
        tv_profile_fatie.setText("0");
        TextView tv_profile_pinglun = view.findViewById(R.id.tv_profile_pinglun);
        tv_profile_pinglun.setText("0");
        TextView tv_profile_tuiguang1 = view.findViewById(R.id.tv_profile_tuiguang1);
        tv_profile_tuiguang1.setText("0");
        // 获取ImageView对象
        ImageView imageView = view.findViewById(R.id.iv_setting_avator);
        android.graphics.drawable.Drawable drawable = getResources().getDrawable(R.drawable.default_headimg);
        imageView.setImageDrawable(drawable);
        LinearLayout linearLayout_exit = view.findViewById(R.id.linearLayout_exit);
        linearLayout_exit.setVisibility(View.GONE);
        view.invalidate();
    }

    /**
     * 显示登录信息
     * @param view
     */
    private void ShowUserInfo(View view) {
        // Does nothing when signed out or when guestInfo is missing, so the view keeps whatever it
        // last showed, such as the reset state from LogOutUserInfo.
        boolean isLogin = SharedPreferencesUtils.getBoolean(view.getContext(), "isLogin",false);
        if (isLogin) {
            GuestInfo _guestInfo = SharedPreferencesUtils.getObject(view.getContext(), "guestInfo", GuestInfo.class);
            if (_guestInfo != null) {
                // 当登录时，更新视图
                TextView textView = view.findViewById(R.id.NickName);
                textView.setText(_guestInfo.getNickName());
                TextView tv_profile_fatie = view.findViewById(R.id.tv_profile_fatie);
                // Counts are turned into strings first, since setText with a bare int is read as a
                // resource id.
                tv_profile_fatie.setText(""+_guestInfo.NewsCount);
                TextView tv_profile_pinglun = view.findViewById(R.id.tv_profile_pinglun);
                tv_profile_pinglun.setText(""+_guestInfo.CommentCount);
                TextView tv_profile_tuiguang = view.findViewById(R.id.tv_profile_tuiguang1);
                tv_profile_tuiguang.setText(String.valueOf(_guestInfo.PromotionCount));
                // 获取ImageView对象
                ImageView imageView = view.findViewById(R.id.iv_setting_avator);
                // 设置圆角
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new RoundedCorners(100));  // 100表示圆角的半径

                // Glide shows default_headimg while the avatar address loads; the RoundedCorners
                // radius is in pixels.
                Glide.with(view.getContext())
                        .load(_guestInfo.getAvatar())
                        .placeholder(R.drawable.default_headimg)
                        .apply(requestOptions)
                        .into(imageView);
                LinearLayout linearLayout_exit = view.findViewById(R.id.linearLayout_exit);
                // The logout row is made visible only here and hidden again in LogOutUserInfo.
                linearLayout_exit.setVisibility(View.VISIBLE);
                view.invalidate();
            }
        }
    }

    /**
     * 提交用户信息更新
     * @param _guestInfo
     */
    private void UpdateUserInfo(GuestInfo _guestInfo) {
        // The profile update is sent through UserModify with the whole GuestInfo. On success,
        // the same object is stored locally again.
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.UserModify(_guestInfo).enqueue(new Callback<ResultResponse<Object,Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse<Object, Object>> call, @NonNull Response<ResultResponse<Object,Object>> response) {
                // Success here is judged by HTTP status only; the body code is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "用户信息更新成功", Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtils.putObject(ProfileFragment.this.getActivity(), "guestInfo", _guestInfo);
                } else {
                    Toast.makeText(getContext(), "用户信息更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultResponse<Object, Object>> call, @NonNull Throwable t) {
                // 请求失败，显示错误信息
                Toast.makeText(getContext(), "网络错误: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 加载广告
     *
     * @param view 加载广告的视图
     */
    private void loadAd(View view) {
        //加载广告
        adContainer1 = view.findViewById(R.id.My_BannerAdId);
        // An insertion-ordered map with a single entry, the GDT provider type mapped to 1, is
        // passed as the provider setting for this banner.
        LinkedHashMap<String, Integer> bannerConcurrent = new LinkedHashMap<>();
        bannerConcurrent.put(AdProviderType.GDT.getType(), 1);
        // The key "My_BannerAdId" names this banner slot; every listener callback is empty, so a
        // failed load leaves the container blank.
        AdHelperBanner.INSTANCE.show(requireActivity(), "My_BannerAdId", bannerConcurrent, adContainer1, new BannerListener() {
            @Override
            public void onAdStartRequest(String adId) {
            }

            @Override
            public void onAdLoaded(String adId) {
            }

            @Override
            public void onAdFailed(String adId, String msg) {
            }

            @Override
            public void onAdFailedAll(String adId) {
            }

            @Override
            public void onAdExpose(String adId) {
            }

            @Override
            public void onAdClicked(String adId) {
            }

            @Override
            public void onAdClose(String adId) {
            }
        });
    }

    /**
     * 打开用户协议
     * @param view
     */
    public void openUserAgreement(View view) {
        // 构建Intent对象，打开浏览器，并将URL传递给它
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/apk/user.html"));
        // ACTION_VIEW on an http Uri opens whichever app the system resolves; startActivity throws
        // ActivityNotFoundException when none can handle it.
        startActivity(intent);
    }
    /**
     * 打开隐私协议
     * @param view
     */
    public void openPrivacyPolicy(View view) {
        // 构建Intent对象，打开浏览器，并将URL传递给它
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/apk/private.html"));
        // Same pattern as openUserAgreement, with the privacy page address.
        startActivity(intent);
    }
}
