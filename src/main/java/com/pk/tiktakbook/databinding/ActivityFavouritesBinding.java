/*
 * Binds the activity_favourites layout. inflate builds it under a RelativeLayout root, and bind
 * locates six required views, of which noProduct, shimmer and toolbarMyFav are included layouts
 * wrapped in their own binding classes. Fields are final and set once by the private constructor,
 * so a binding always describes one fully resolved tree. A missing id ends binding with a
 * NullPointerException that names the resource.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

public final class ActivityFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allBooksRecyclerView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final NoProductBinding noProduct;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LayoutShimmerBinding shimmer;

  @NonNull
  public final ToolbarBackBinding toolbarMyFav;

  private ActivityFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allBooksRecyclerView, @NonNull LinearLayout l1,
      @NonNull NoProductBinding noProduct, @NonNull SwipeRefreshLayout refresh,
      @NonNull LayoutShimmerBinding shimmer, @NonNull ToolbarBackBinding toolbarMyFav) {
    // bind is the only caller of this constructor, and it calls it only after each view has passed
    // its null check.
    this.rootView = rootView;
    this.allBooksRecyclerView = allBooksRecyclerView;
    this.l1 = l1;
    this.noProduct = noProduct;
    this.refresh = refresh;
    this.shimmer = shimmer;
    this.toolbarMyFav = toolbarMyFav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides the manual addView below, so a null parent with true fails
    // there.
    View root = inflater.inflate(R.layout.activity_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null, and id keeps that view's resource id for the error below.
    missingId: {
      id = R.id.allBooksRecyclerView;
      RecyclerView allBooksRecyclerView = rootView.findViewById(id);
      if (allBooksRecyclerView == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      // noProduct is only null-checked as a View, then wrapped by NoProductBinding.bind.
      id = R.id.noProduct;
      View noProduct = rootView.findViewById(id);
      if (noProduct == null) {
        break missingId;
      }
      NoProductBinding binding_noProduct = NoProductBinding.bind(noProduct);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_shimmer = LayoutShimmerBinding.bind(shimmer);

      id = R.id.toolbarMyFav;
      View toolbarMyFav = rootView.findViewById(id);
      if (toolbarMyFav == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarMyFav = ToolbarBackBinding.bind(toolbarMyFav);

      // Throws ClassCastException here if the layout's top element is not a RelativeLayout.
      return new ActivityFavouritesBinding((RelativeLayout) rootView, allBooksRecyclerView, l1,
          binding_noProduct, refresh, binding_shimmer, binding_toolbarMyFav);
    }
    // getResourceName reports a package:type/entry name, so for a missing l1 the message would end
    // in :id/l1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
