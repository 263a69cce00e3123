/*
 * Wraps the fragment_home_newsitem layout, whose LinearLayout root must contain six children: two
 * LinearLayouts, two ImageViews and two TextViews, named in pairs with the suffixes 1 and 2.
 * inflate builds the view tree from the resource and passes it to bind. bind resolves all six by
 * ID and either returns a binding holding them or throws for the first one it cannot find.
 */
package com.zennozo.tuanmaomao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennozo.tuanmaomao.R;

public final class FragmentHomeNewsitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsTypeIcon1;

  @NonNull
  public final ImageView newsTypeIcon2;

  @NonNull
  public final LinearLayout newsTypeItem1;

  @NonNull
  public final LinearLayout newsTypeItem2;

  @NonNull
  public final TextView newsTypeTitle1;

  @NonNull
  public final TextView newsTypeTitle2;

  private FragmentHomeNewsitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newsTypeIcon1, @NonNull ImageView newsTypeIcon2,
      @NonNull LinearLayout newsTypeItem1, @NonNull LinearLayout newsTypeItem2,
      @NonNull TextView newsTypeTitle1, @NonNull TextView newsTypeTitle2) {
    this.rootView = rootView;
    this.newsTypeIcon1 = newsTypeIcon1;
    this.newsTypeIcon2 = newsTypeIcon2;
    this.newsTypeItem1 = newsTypeItem1;
    this.newsTypeItem2 = newsTypeItem2;
    this.newsTypeTitle1 = newsTypeTitle1;
    this.newsTypeTitle2 = newsTypeTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewsitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps the
    // returned View the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_home_newsitem, parent, false);
    if (attachToParent) {
      // Adding happens only on request; a null parent with attachToParent true throws here, before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsitemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.news_type_icon1;
      // Lookup order decides which ID gets reported: if both icons are absent, only
      // news_type_icon1 appears in the exception.
      ImageView newsTypeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeIcon1 == null) {
        break missingId;
      }

      id = R.id.news_type_icon2;
      ImageView newsTypeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeIcon2 == null) {
        break missingId;
      }

      id = R.id.news_type_item1;
      LinearLayout newsTypeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeItem1 == null) {
        break missingId;
      }

      id = R.id.news_type_item2;
      LinearLayout newsTypeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeItem2 == null) {
        break missingId;
      }

      id = R.id.news_type_title1;
      TextView newsTypeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeTitle1 == null) {
        break missingId;
      }

      id = R.id.news_type_title2;
      TextView newsTypeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeTitle2 == null) {
        break missingId;
      }

      // Reached only when all six locals are non-null, which matches the @NonNull fields; the cast
      // still fails if the passed view is not a LinearLayout.
      return new FragmentHomeNewsitemBinding((LinearLayout) rootView, newsTypeIcon1, newsTypeIcon2,
          newsTypeItem1, newsTypeItem2, newsTypeTitle1, newsTypeTitle2);
    }
    // Produces a message such as "Missing required view with ID:
    // com.zennozo.tuanmaomao:id/news_type_icon1" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a caller that does not catch it fails at bind time
    // instead of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
