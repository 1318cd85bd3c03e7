/*
 * View binding for the activity_details layout under a RelativeLayout root. inflate creates the
 * tree, and bind looks up twenty-one required views in declaration order, wrapping the two
 * included layouts, shimmer and toolbarDetail, in their own bindings. The resolved views are kept
 * in final fields and handed out directly, so screen code reads and updates them without repeating
 * lookups. A missing id stops binding at that view and raises a NullPointerException that names
 * it.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pk.tiktakbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CardView cardFeatured;

  /**
   * Typed ImageView, so the lookup in bind succeeds only if the layout element is an ImageView or
   * a subclass. Any other view type surfaces as a ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView ibFav;

  @NonNull
  public final ImageButton ibOptions;

  /**
   * This type comes from the CircleImageView library, so the layout must declare that class for
   * this id.
   */
  @NonNull
  public final CircleImageView ivSeller;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout linearMessage;

  @NonNull
  public final LinearLayout linearPhone;

  /**
   * layoutDots is found separately, and bind links nothing between it and this pager.
   */
  @NonNull
  public final ViewPager mViewPager;

  /**
   * Holds the included shimmer layout's binding rather than its root view.
   */
  @NonNull
  public final LayoutShimmerBinding shimmer;

  @NonNull
  public final ToolbarBackBinding toolbarDetail;

  @NonNull
  public final TextView txtAuthorName;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtExchange;

  @NonNull
  public final TextView txtFeatured;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  /**
   * Arguments arrive in the same order bind resolves them, and each one is already non-null when
   * this runs.
   */
  private ActivityDetailsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull CardView cardFeatured, @NonNull ImageView ibFav, @NonNull ImageButton ibOptions,
      @NonNull CircleImageView ivSeller, @NonNull LinearLayout layoutDots,
      @NonNull LinearLayout linearMessage, @NonNull LinearLayout linearPhone,
      @NonNull ViewPager mViewPager, @NonNull LayoutShimmerBinding shimmer,
      @NonNull ToolbarBackBinding toolbarDetail, @NonNull TextView txtAuthorName,
      @NonNull TextView txtBookTitle, @NonNull TextView txtCategory,
      @NonNull TextView txtDescription, @NonNull TextView txtExchange,
      @NonNull TextView txtFeatured, @NonNull TextView txtPrice, @NonNull TextView txtSubject,
      @NonNull TextView txtTitle, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cardFeatured = cardFeatured;
    this.ibFav = ibFav;
    this.ibOptions = ibOptions;
    this.ivSeller = ivSeller;
    this.layoutDots = layoutDots;
    this.linearMessage = linearMessage;
    this.linearPhone = linearPhone;
    this.mViewPager = mViewPager;
    this.shimmer = shimmer;
    this.toolbarDetail = toolbarDetail;
    this.txtAuthorName = txtAuthorName;
    this.txtBookTitle = txtBookTitle;
    this.txtCategory = txtCategory;
    this.txtDescription = txtDescription;
    this.txtExchange = txtExchange;
    this.txtFeatured = txtFeatured;
    this.txtPrice = txtPrice;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, and no inflation happens here.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater drops layout_ attributes on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The view is added to parent below only when asked,
    // so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any null lookup breaks out with id still naming that view, which skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cardFeatured;
      CardView cardFeatured = rootView.findViewById(id);
      if (cardFeatured == null) {
        break missingId;
      }

      id = R.id.ibFav;
      ImageView ibFav = rootView.findViewById(id);
      if (ibFav == null) {
        break missingId;
      }

      id = R.id.ibOptions;
      ImageButton ibOptions = rootView.findViewById(id);
      if (ibOptions == null) {
        break missingId;
      }

      id = R.id.ivSeller;
      CircleImageView ivSeller = rootView.findViewById(id);
      if (ivSeller == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = rootView.findViewById(id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.linearMessage;
      LinearLayout linearMessage = rootView.findViewById(id);
      if (linearMessage == null) {
        break missingId;
      }

      id = R.id.linearPhone;
      LinearLayout linearPhone = rootView.findViewById(id);
      if (linearPhone == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // The include is checked as a bare View first, then wrapped by LayoutShimmerBinding.bind.
      id = R.id.shimmer;
      View shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_shimmer = LayoutShimmerBinding.bind(shimmer);

      // Same include pattern as shimmer, this time producing the toolbar's ToolbarBackBinding.
      id = R.id.toolbarDetail;
      View toolbarDetail = rootView.findViewById(id);
      if (toolbarDetail == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarDetail = ToolbarBackBinding.bind(toolbarDetail);

      id = R.id.txtAuthorName;
      TextView txtAuthorName = rootView.findViewById(id);
      if (txtAuthorName == null) {
        break missingId;
      }

      id = R.id.txtBookTitle;
      TextView txtBookTitle = rootView.findViewById(id);
      if (txtBookTitle == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtExchange;
      TextView txtExchange = rootView.findViewById(id);
      if (txtExchange == null) {
        break missingId;
      }

      id = R.id.txtFeatured;
      TextView txtFeatured = rootView.findViewById(id);
      if (txtFeatured == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all twenty-one views exist.
      id = R.id.txtUserName;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityDetailsBinding((RelativeLayout) rootView, bottom, cardFeatured, ibFav,
          ibOptions, ivSeller, layoutDots, linearMessage, linearPhone, mViewPager, binding_shimmer,
          binding_toolbarDetail, txtAuthorName, txtBookTitle, txtCategory, txtDescription,
          txtExchange, txtFeatured, txtPrice, txtSubject, txtTitle, txtUserName);
    }
    // Runs only after a break. For example, a missing txtPrice makes getResourceName yield a name
    // ending in :id/txtPrice for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
