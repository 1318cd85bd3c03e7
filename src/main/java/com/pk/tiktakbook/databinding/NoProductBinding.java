/*
 * Wraps the no_product layout in a typed holder. inflate builds the view and may attach it to a
 * parent, then bind resolves the child views. The root serves as the noProduct view, and the text
 * child is looked up by id. If that child is absent, construction fails with an exception that
 * names the missing id.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the no_product layout.
 */
public final class NoProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noProduct;

  @NonNull
  public final TextView text;

  private NoProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noProduct,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.noProduct = noProduct;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding to it is done below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.no_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the id that
    // failed, so the message below can name it.
    missingId: {
      // The root doubles as the noProduct field, so no lookup is needed for it and it cannot be
      // missing.
      LinearLayout noProduct = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new NoProductBinding((LinearLayout) rootView, noProduct, text);
    }
    // getResourceName turns the numeric id into its resource name, which is appended to the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
