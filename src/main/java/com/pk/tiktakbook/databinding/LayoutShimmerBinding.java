/*
 * Wraps the layout_shimmer view tree in a typed holder. inflate builds the view from the layout
 * and may attach it to a parent, then hands the root to bind. The root is itself the shimmerLayout
 * view, so both fields hold the same LinearLayout and bind does no child lookups.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the layout_shimmer layout.
 */
public final class LayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerLayout;

  private LayoutShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters; attaching happens
    // below, so that a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null root fails at once with an exception
    // naming the argument rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout; both
    // constructor arguments then refer to this one object.
    LinearLayout shimmerLayout = (LinearLayout) rootView;

    return new LayoutShimmerBinding((LinearLayout) rootView, shimmerLayout);
  }
}
