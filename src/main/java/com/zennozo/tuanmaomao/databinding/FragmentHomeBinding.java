/*
 * Inflates or binds the fragment_home layout and keeps typed references to its FrameLayout root
 * and eight of its child views. Both inflate overloads end in bind, which looks the children up by
 * ID in a fixed order and builds an instance only when every one is found; otherwise it throws,
 * naming the first absent ID. All fields are final and set once by the private constructor.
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
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer1;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout newsTypeContainer;

  @NonNull
  public final LinearLayout newsTypeItem;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer1, @NonNull BannerViewPager bannerView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull LinearLayout newsTypeContainer, @NonNull LinearLayout newsTypeItem,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bannerContainer1 = bannerContainer1;
    this.bannerView = bannerView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.newsTypeContainer = newsTypeContainer;
    this.newsTypeItem = newsTypeItem;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the returned View is always
    // the layout root; parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bannerContainer1;
      // A failed check breaks out of the labelled block with id still set to that lookup's ID,
      // skipping every later lookup and the return.
      FrameLayout bannerContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer1 == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.news_type_container;
      LinearLayout newsTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeContainer == null) {
        break missingId;
      }

      id = R.id.news_type_item;
      LinearLayout newsTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeItem == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, so passing any other
      // kind of root fails here even when all children were found.
      return new FragmentHomeBinding((FrameLayout) rootView, bannerContainer1, bannerView, imageView,
          imageView2, newsTypeContainer, newsTypeItem, textView, textView2);
    }
    // Turns the numeric ID into a readable name, e.g. "com.zennozo.tuanmaomao:id/banner_view",
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break: a layout lacking news_type_item, for example, gets here after
    // five successful lookups, with id holding news_type_item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
