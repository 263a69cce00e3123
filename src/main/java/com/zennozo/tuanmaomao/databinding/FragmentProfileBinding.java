/*
 * Binds the fragment_profile layout, a FrameLayout root with sixteen required children: one
 * FrameLayout, two ImageViews, six LinearLayouts and seven TextViews. inflate creates the tree
 * from the resource and passes it to bind, and bind is also the entry point when the view already
 * exists. bind resolves the children in field order and constructs the instance only when all are
 * present; otherwise it throws with the resource name of the first absent one. Field names follow
 * the layout IDs with underscores removed and the next letter capitalised, so My_BannerAdId
 * becomes MyBannerAdId and iv_setting_avator becomes ivSettingAvator.
 */
package com.zennozo.tuanmaomao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennozo.tuanmaomao.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout MyBannerAdId;

  @NonNull
  public final TextView NickName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSettingAvator;

  @NonNull
  public final LinearLayout linearLayoutAccountcancle;

  @NonNull
  public final LinearLayout linearLayoutCode;

  @NonNull
  public final LinearLayout linearLayoutExit;

  @NonNull
  public final LinearLayout linearLayoutSetting;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout topNav;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProfileFatie;

  @NonNull
  public final TextView tvProfilePinglun;

  @NonNull
  public final TextView tvProfileTuiguang1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout MyBannerAdId, @NonNull TextView NickName, @NonNull ImageView imageView,
      @NonNull ImageView ivSettingAvator, @NonNull LinearLayout linearLayoutAccountcancle,
      @NonNull LinearLayout linearLayoutCode, @NonNull LinearLayout linearLayoutExit,
      @NonNull LinearLayout linearLayoutSetting, @NonNull LinearLayout llProfile,
      @NonNull LinearLayout topNav, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvProfileFatie, @NonNull TextView tvProfilePinglun,
      @NonNull TextView tvProfileTuiguang1, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.MyBannerAdId = MyBannerAdId;
    this.NickName = NickName;
    this.imageView = imageView;
    this.ivSettingAvator = ivSettingAvator;
    this.linearLayoutAccountcancle = linearLayoutAccountcancle;
    this.linearLayoutCode = linearLayoutCode;
    this.linearLayoutExit = linearLayoutExit;
    this.linearLayoutSetting = linearLayoutSetting;
    this.llProfile = llProfile;
    this.topNav = topNav;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProfileFatie = tvProfileFatie;
    this.tvProfilePinglun = tvProfilePinglun;
    this.tvProfileTuiguang1 = tvProfileTuiguang1;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the profile root itself, which is what bind
    // needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent true with a null parent throws on addView, so callers that pass no parent
    // must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.My_BannerAdId;
      // Lookups run in field order, so the first missing child in this sequence, not its position
      // in the layout, decides the message.
      FrameLayout MyBannerAdId = ViewBindings.findChildViewById(rootView, id);
      if (MyBannerAdId == null) {
        break missingId;
      }

      id = R.id.NickName;
      TextView NickName = ViewBindings.findChildViewById(rootView, id);
      if (NickName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_setting_avator;
      ImageView ivSettingAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAvator == null) {
        break missingId;
      }

      id = R.id.linearLayout_accountcancle;
      // The ID is kept exactly as linearLayout_accountcancle; renaming it in the layout alone
      // would make this lookup fail at run time.
      LinearLayout linearLayoutAccountcancle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountcancle == null) {
        break missingId;
      }

      id = R.id.linearLayoutCode;
      LinearLayout linearLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCode == null) {
        break missingId;
      }

      id = R.id.linearLayout_exit;
      LinearLayout linearLayoutExit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExit == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting;
      LinearLayout linearLayoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // The same top_nav ID resolves here to this layout's LinearLayout, independent of any
      // fragment_play tree.
      LinearLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_profile_fatie;
      TextView tvProfileFatie = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFatie == null) {
        break missingId;
      }

      id = R.id.tv_profile_pinglun;
      TextView tvProfilePinglun = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePinglun == null) {
        break missingId;
      }

      id = R.id.tv_profile_tuiguang1;
      TextView tvProfileTuiguang1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTuiguang1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // All sixteen locals are non-null at this point; the cast to FrameLayout is the last thing
      // that can fail before the binding exists.
      return new FragmentProfileBinding((FrameLayout) rootView, MyBannerAdId, NickName, imageView,
          ivSettingAvator, linearLayoutAccountcancle, linearLayoutCode, linearLayoutExit,
          linearLayoutSetting, llProfile, topNav, tvPrivacyPolicy, tvProfileFatie, tvProfilePinglun,
          tvProfileTuiguang1, tvTitle, tvUserAgreement);
    }
    // Converts the failing ID to its resource name, e.g.
    // "com.zennozo.tuanmaomao:id/ll_profile", so the exception identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // With both ll_profile and tv_title missing, the block exits at ll_profile, the ninth lookup,
    // and tv_title is never checked, so only ll_profile is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
