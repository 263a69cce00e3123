/*
 * Exposes typed references to ten child views of the fragment_play layout, whose root is a
 * ConstraintLayout; among them are a RecyclerView, a SwipeRefreshLayout, a FloatingActionButton
 * and a plain View. Instances come only from the static inflate or bind methods, since the
 * constructor is private. inflate builds the tree from the resource and delegates to bind. bind
 * checks the children in declaration order and stops at the first missing ID, so a returned
 * binding has every field non-null.
 */
package com.zennozo.tuanmaomao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennozo.tuanmaomao.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnArticleSave;

  /**
   * The view under fab_menu must be this Material Components class or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final LinearLayout linearLayoutAddArticle;

  @NonNull
  public final LinearLayout linearLayoutTypeMenu;

  /**
   * Kept as a plain View, so any widget type under mask_view satisfies bind.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout menuItems;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SwipeRefreshLayout sfLayoutHome;

  @NonNull
  public final LinearLayout topNav;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnArticleSave, @NonNull FloatingActionButton fabMenu,
      @NonNull LinearLayout linearLayoutAddArticle, @NonNull LinearLayout linearLayoutTypeMenu,
      @NonNull View maskView, @NonNull LinearLayout menuItems, @NonNull RecyclerView rvCards,
      @NonNull SwipeRefreshLayout sfLayoutHome, @NonNull LinearLayout topNav,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnArticleSave = btnArticleSave;
    this.fabMenu = fabMenu;
    this.linearLayoutAddArticle = linearLayoutAddArticle;
    this.linearLayoutTypeMenu = linearLayoutTypeMenu;
    this.maskView = maskView;
    this.menuItems = menuItems;
    this.rvCards = rvCards;
    this.sfLayoutHome = sfLayoutHome;
    this.topNav = topNav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching is left to the explicit
    // addView below so that the returned View stays the layout root.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attachment has already happened, so a failing bind leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_article_save;
      // Each lookup assigns id before searching, so whichever check fails leaves its own ID for
      // the message built after the block.
      ImageButton btnArticleSave = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleSave == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.linearLayout_add_article;
      LinearLayout linearLayoutAddArticle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddArticle == null) {
        break missingId;
      }

      id = R.id.linearLayout_TypeMenu;
      LinearLayout linearLayoutTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTypeMenu == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // Because the local is typed View, this check fails only when nothing with mask_view exists
      // under the root, never because of its type.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.menu_items;
      LinearLayout menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.sf_layout_home;
      SwipeRefreshLayout sfLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (sfLayoutHome == null) {
        break missingId;
      }

      id = R.id.top_nav;
      LinearLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentPlayBinding((ConstraintLayout) rootView, btnArticleSave, fabMenu,
          linearLayoutAddArticle, linearLayoutTypeMenu, maskView, menuItems, rvCards, sfLayoutHome,
          topNav, tvTitle);
    }
    // getResourceName turns the int into "package:id/name" form, e.g.
    // "com.zennozo.tuanmaomao:id/rv_cards".
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_title is absent, nine lookups succeed first and the exception names tv_title, the
    // tenth and last one checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
