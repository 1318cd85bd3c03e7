/*
 * View binding for the activity_category_books layout. inflate builds the tree and passes it to
 * bind, which resolves each required child by id into a final field, so callers reach views
 * without their own findViewById calls. Three included layouts are wrapped in their own binding
 * classes. A missing id aborts with a NullPointerException that names that id.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

public final class ActivityCategoryBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allBooksRecyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ConstraintLayout l3;

  @NonNull
  public final NoProductBinding noProduct;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LayoutShimmerBinding shimmerAllBooks;

  @NonNull
  public final ToolbarBackBinding toolbarAllBooks;

  @NonNull
  public final TextView txtShowing;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private ActivityCategoryBooksBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allBooksRecyclerView, @NonNull EditText editText,
      @NonNull ImageButton imageButton, @NonNull ConstraintLayout l3,
      @NonNull NoProductBinding noProduct, @NonNull SwipeRefreshLayout refresh,
      @NonNull LayoutShimmerBinding shimmerAllBooks, @NonNull ToolbarBackBinding toolbarAllBooks,
      @NonNull TextView txtShowing) {
    this.rootView = rootView;
    this.allBooksRecyclerView = allBooksRecyclerView;
    this.editText = editText;
    this.imageButton = imageButton;
    this.l3 = l3;
    this.noProduct = noProduct;
    this.refresh = refresh;
    this.shimmerAllBooks = shimmerAllBooks;
    this.toolbarAllBooks = toolbarAllBooks;
    this.txtShowing = txtShowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root element gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBooksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup breaks out of this block at the first null and leaves id set to the view that
    // failed. Only a full set of views reaches the constructor.
    missingId: {
      id = R.id.allBooksRecyclerView;
      RecyclerView allBooksRecyclerView = rootView.findViewById(id);
      if (allBooksRecyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.l3;
      ConstraintLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      // The included layout's root is null-checked as a plain View here, then wrapped by
      // NoProductBinding.bind.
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

      id = R.id.shimmerAllBooks;
      View shimmerAllBooks = rootView.findViewById(id);
      if (shimmerAllBooks == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_shimmerAllBooks = LayoutShimmerBinding.bind(shimmerAllBooks);

      id = R.id.toolbarAllBooks;
      View toolbarAllBooks = rootView.findViewById(id);
      if (toolbarAllBooks == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarAllBooks = ToolbarBackBinding.bind(toolbarAllBooks);

      id = R.id.txtShowing;
      TextView txtShowing = rootView.findViewById(id);
      if (txtShowing == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCategoryBooksBinding((LinearLayout) rootView, allBooksRecyclerView,
          editText, imageButton, l3, binding_noProduct, refresh, binding_shimmerAllBooks,
          binding_toolbarAllBooks, txtShowing);
    }
    // Reached only after a break. getResourceName turns the failing id into a package:type/entry
    // name, so if editText is absent the message ends in :id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
