/*
 * Wraps the activity_sell_academics layout, rooted in a RelativeLayout, in an object whose final
 * fields point at its views. The inflate methods build that layout and call bind, or bind can be
 * used on an existing tree. bind finds six child views by id, turns the toolbarSell include into a
 * nested binding, and stops with an exception at the first id it cannot resolve.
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

public final class ActivitySellAcademicsBinding implements ViewBinding {
  /**
   * Root kept for getRoot; bind casts the root to RelativeLayout, so the layout must start with
   * one.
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
   * stepsViewPager is typed as the project class FreakyViewPagers, so the view with this id must
   * be of that class or a subclass.
   */
  @NonNull
  public final FreakyViewPagers stepsViewPager;

  /**
   * Nested binding for the view with id toolbarSell, so its inner views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final ToolbarBackBinding toolbarSell;

  private ActivitySellAcademicsBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySellAcademicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellAcademicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root, which is what bind
    // searches and casts; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_sell_academics, parent, false);
    // Adds the root manually when requested, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellAcademicsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in declaration order, and the first one not found breaks out with id still
    // set to it.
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
      // The nested bind runs before the constructor, so any failure it raises for the toolbar's
      // own views propagates out of this method.
      ToolbarBackBinding binding_toolbarSell = ToolbarBackBinding.bind(toolbarSell);

      // Every local is non-null here because each null result has already broken out of the block.
      return new ActivitySellAcademicsBinding((RelativeLayout) rootView, btnNext, ivOne, ivTwo,
          ivView, l1, stepsViewPager, binding_toolbarSell);
    }
    // Converts the failed id into its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
