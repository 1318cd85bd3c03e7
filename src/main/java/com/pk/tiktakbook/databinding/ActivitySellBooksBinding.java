/*
 * Maps the activity_sell_books layout to a set of typed, final view references rooted in a
 * RelativeLayout. Both inflate methods build the layout from resources and pass the result to
 * bind, and callers holding a tree can call bind directly. bind finds eight child views by id in a
 * fixed order, wraps the toolbarSell include in a nested binding, and throws a
 * NullPointerException naming the first id it could not find. This layout carries two more image
 * views, ivThree and ivView2, than the academics and non-academics variants.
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

public final class ActivitySellBooksBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot and typed as RelativeLayout because bind casts to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivOne;

  /**
   * ivThree appears in the field list before ivTwo, and the constructor and bind follow the same
   * order; that order decides which id is reported when several are missing.
   */
  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final ImageView ivView2;

  @NonNull
  public final LinearLayout l1;

  /**
   * Must be a FreakyViewPagers or subclass at this id, since the lookup result is assigned to that
   * type.
   */
  @NonNull
  public final FreakyViewPagers stepsViewPager;

  /**
   * Nested binding built from the toolbarSell view, holding that included layout's own views.
   */
  @NonNull
  public final ToolbarBackBinding toolbarSell;

  /**
   * Called only from bind once every view has been found; it stores the ten references and
   * performs no checks.
   */
  private ActivitySellBooksBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull ImageView ivView, @NonNull ImageView ivView2,
      @NonNull LinearLayout l1, @NonNull FreakyViewPagers stepsViewPager,
      @NonNull ToolbarBackBinding toolbarSell) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.ivView = ivView;
    this.ivView2 = ivView2;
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
  public static ActivitySellBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is created detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated value is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_sell_books, parent, false);
    // Attachment happens here instead, so passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellBooksBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.ivThree;
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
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

      id = R.id.ivView2;
      ImageView ivView2 = rootView.findViewById(id);
      if (ivView2 == null) {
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
      // The toolbar's nested bind is called only after its container view is found, and before the
      // constructor, so any error it raises leaves this method without building the outer object.
      ToolbarBackBinding binding_toolbarSell = ToolbarBackBinding.bind(toolbarSell);

      // The root cast requires a RelativeLayout; any other root type throws a ClassCastException
      // here.
      return new ActivitySellBooksBinding((RelativeLayout) rootView, btnNext, ivOne, ivThree, ivTwo,
          ivView, ivView2, l1, stepsViewPager, binding_toolbarSell);
    }
    // Reached only after a break; the id that failed is turned into its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
