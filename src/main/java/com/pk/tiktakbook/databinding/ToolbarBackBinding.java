/*
 * Wraps the toolbar_back layout in a typed holder that exposes the back button, the bell button
 * and the title. inflate builds the view and may attach it to a parent, then bind finds each child
 * by id in a fixed order. The first child not found stops binding, and its resource name goes into
 * the thrown exception. Only when all three are found is the holder built around the root
 * LinearLayout.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

/**
 * {@link ViewBinding} for the toolbar_back layout.
 */
public final class ToolbarBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibBell;

  @NonNull
  public final TextView title;

  private ToolbarBackBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibBell, @NonNull TextView title) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibBell = ibBell;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent size the root without adding it; the
    // explicit addView below does the adding, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order ibBack, ibBell, title, and id is reassigned before each one, so
    // when several are missing the exception names the first of them.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibBell;
      ImageButton ibBell = rootView.findViewById(id);
      if (ibBell == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ToolbarBackBinding((LinearLayout) rootView, ibBack, ibBell, title);
    }
    // The name comes from the resources of the root's context and is used only to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
