package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the fragment_home layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAllBooksBinding binding;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView subjectRecyclerView;

  @NonNull
  public final LayoutShimmerBinding subjectShimmer;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAllBooksBinding binding, @NonNull EditText editText,
      @NonNull RecyclerView subjectRecyclerView, @NonNull LayoutShimmerBinding subjectShimmer) {
    this.rootView = rootView;
    this.binding = binding;
    this.editText = editText;
    this.subjectRecyclerView = subjectRecyclerView;
    this.subjectShimmer = subjectShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.binding;
      View binding = rootView.findViewById(id);
      if (binding == null) {
        break missingId;
      }
      LayoutAllBooksBinding binding_binding = LayoutAllBooksBinding.bind(binding);

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.subjectRecyclerView;
      RecyclerView subjectRecyclerView = rootView.findViewById(id);
      if (subjectRecyclerView == null) {
        break missingId;
      }

      id = R.id.subjectShimmer;
      View subjectShimmer = rootView.findViewById(id);
      if (subjectShimmer == null) {
        break missingId;
      }
      LayoutShimmerBinding binding_subjectShimmer = LayoutShimmerBinding.bind(subjectShimmer);

      return new FragmentHomeBinding((LinearLayout) rootView, binding_binding, editText,
          subjectRecyclerView, binding_subjectShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
