/*
 * Wraps the toolbar layout's view tree and holds direct references to its root LinearLayout, two
 * image buttons and two text views, so callers skip repeated lookups. Both inflate overloads build
 * the layout and pass its root to bind. bind resolves every child once, or throws a
 * NullPointerException naming the first missing id. The constructor is private, so bind is the
 * only way to get an instance.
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
 * {@link ViewBinding} for the toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBell;

  @NonNull
  public final ImageButton ibDrawer;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBell,
      @NonNull ImageButton ibDrawer, @NonNull TextView t1, @NonNull TextView t2) {
    this.rootView = rootView;
    this.ibBell = ibBell;
    this.ibDrawer = ibDrawer;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: the layout is built without a parent, so its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, rather than the
    // parent; attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.ibBell;
      ImageButton ibBell = rootView.findViewById(id);
      if (ibBell == null) {
        break missingId;
      }

      id = R.id.ibDrawer;
      ImageButton ibDrawer = rootView.findViewById(id);
      if (ibDrawer == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ToolbarBinding((LinearLayout) rootView, ibBell, ibDrawer, t1, t2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
