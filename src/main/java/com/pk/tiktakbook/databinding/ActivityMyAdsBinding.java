package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the activity_my_ads layout.
 */
public final class ActivityMyAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allBooksRecyclerView;

  @NonNull
  public final LayoutShimmerBinding myAdsShimmer;

  @NonNull
  public final NoProductBinding noProduct;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ToolbarBackBinding toolbarMyAds;

  @NonNull
  public final TextView txtTotalAds;

  @NonNull
  public final TextView txtTotalEarned;

  @NonNull
  public final TextView txtTotalSold;

  private ActivityMyAdsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allBooksRecyclerView, @NonNull LayoutShimmerBinding myAdsShimmer,
      @NonNull NoProductBinding noProduct, @NonNull SwipeRefreshLayout refresh,
      @NonNull ToolbarBackBinding toolbarMyAds, @NonNull TextView txtTotalAds,
      @NonNull TextView txtTotalEarned, @NonNull TextView txtTotalSold) {
    this.rootView = rootView;
    this.allBooksRecyclerView = allBooksRecyclerView;
    this.myAdsShimmer = myAdsShimmer;
    this.noProduct = noProduct;
    this.refresh = refresh;
    this.toolbarMyAds = toolbarMyAds;
    this.txtTotalAds = txtTotalAds;
    this.txtTotalEarned = txtTotalEarned;
    this.txtTotalSold = txtTotalSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.allBooksRecyclerView;
      RecyclerView allBooksRecyclerView = rootView.findViewById(id);
      if (allBooksRecyclerView == null) {
        break missingId;
      }

      id = R.id.myAdsShimmer;
      View myAdsShimmer = rootView.findViewById(id);
      if (myAdsShimmer == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_myAdsShimmer = LayoutShimmerBinding.bind(myAdsShimmer);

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

      id = R.id.toolbarMyAds;
      View toolbarMyAds = rootView.findViewById(id);
      if (toolbarMyAds == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarMyAds = ToolbarBackBinding.bind(toolbarMyAds);

      id = R.id.txtTotalAds;
      TextView txtTotalAds = rootView.findViewById(id);
      if (txtTotalAds == null) {
        break missingId;
      }

      id = R.id.txtTotalEarned;
      TextView txtTotalEarned = rootView.findViewById(id);
      if (txtTotalEarned == null) {
        break missingId;
      }

      id = R.id.txtTotalSold;
      TextView txtTotalSold = rootView.findViewById(id);
      if (txtTotalSold == null) {
        break missingId;
      }

      return new ActivityMyAdsBinding((LinearLayout) rootView, allBooksRecyclerView,
          binding_myAdsShimmer, binding_noProduct, refresh, binding_toolbarMyAds, txtTotalAds,
          txtTotalEarned, txtTotalSold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
