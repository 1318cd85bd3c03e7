package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the layout_all_books layout.
 */
public final class LayoutAllBooksBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView allBooksRecyclerView;

  @NonNull
  public final LayoutShimmerBinding booksShimmer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NoProductBinding noProduct;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private LayoutAllBooksBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView allBooksRecyclerView, @NonNull LayoutShimmerBinding booksShimmer,
      @NonNull NestedScrollView nestedScrollView, @NonNull NoProductBinding noProduct,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.allBooksRecyclerView = allBooksRecyclerView;
    this.booksShimmer = booksShimmer;
    this.nestedScrollView = nestedScrollView;
    this.noProduct = noProduct;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_all_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllBooksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.allBooksRecyclerView;
      RecyclerView allBooksRecyclerView = rootView.findViewById(id);
      if (allBooksRecyclerView == null) {
        break missingId;
      }

      id = R.id.booksShimmer;
      View booksShimmer = rootView.findViewById(id);
      if (booksShimmer == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_booksShimmer = LayoutShimmerBinding.bind(booksShimmer);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noProduct;
      View noProduct = rootView.findViewById(id);
      if (noProduct == null) {
        break missingId;
      }
      NoProductBinding binding_noProduct = NoProductBinding.bind(noProduct);

      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      return new LayoutAllBooksBinding((SwipeRefreshLayout) rootView, allBooksRecyclerView,
          binding_booksShimmer, nestedScrollView, binding_noProduct, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
