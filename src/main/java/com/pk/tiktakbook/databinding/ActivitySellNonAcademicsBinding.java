/*
 * Holds typed, final references to the views of the activity_sell_non_academics layout, whose root
 * is a RelativeLayout. It declares the same fields as the academics binding but inflates its own
 * layout resource. inflate builds the tree and calls bind, while bind can also wrap a tree the
 * caller already has. bind finds six child views, converts the toolbarSell include into a nested
 * binding, and throws at the first id it cannot find.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.Adapter.FreakyViewPagers;
import com.pk.tiktakbook.R;

public final class ActivitySellNonAcademicsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final LinearLayout l1;

  /**
   * Assigned from a lookup typed as FreakyViewPagers, so a different view class at this id throws
   * a ClassCastException in bind.
   */
  @NonNull
  public final FreakyViewPagers stepsViewPager;

  /**
   * Nested binding over the toolbarSell view; its inner views are read through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbarSell;

  /**
   * Private; bind is the only caller and supplies references it has already null-checked.
   */
  private ActivitySellNonAcademicsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull ImageView ivView, @NonNull LinearLayout l1,
      @NonNull FreakyViewPagers stepsViewPager, @NonNull ToolbarBackBinding toolbarSell) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivView = ivView;
    this.l1 = l1;
    this.stepsViewPager = stepsViewPager;
    this.toolbarSell = toolbarSell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellNonAcademicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellNonAcademicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root for bind; a
    // parent, if present, only provides layout params.
    View root = inflater.inflate(R.layout.activity_sell_non_academics, parent, false);
    // Manual attachment, which needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellNonAcademicsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first, so when a check fails, id names that view. If btnNext is absent,
    // for instance, no other id is tried.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.stepsViewPager;
      FreakyViewPagers stepsViewPager = rootView.findViewById(id);
      if (stepsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarSell;
      View toolbarSell = rootView.findViewById(id);
      if (toolbarSell == null) {
        break missingId;
      }
      // Creates the nested binding as soon as its container is found, ahead of the constructor
      // call.
      ToolbarBackBinding binding_toolbarSell = ToolbarBackBinding.bind(toolbarSell);

      // Every argument is non-null at this point. The root must be a RelativeLayout or the cast
      // throws.
      return new ActivitySellNonAcademicsBinding((RelativeLayout) rootView, btnNext, ivOne, ivTwo,
          ivView, l1, stepsViewPager, binding_toolbarSell);
    }
    // Turns the id left over from the failed lookup into its resource name, which forms the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
