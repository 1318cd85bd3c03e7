/*
 * Binds the views of the activity_profile layout to typed, final fields so callers reach them
 * without repeated lookups. Callers get an instance from one of the two inflate methods, which
 * build the view tree and then delegate to bind, or they call bind directly on a tree they already
 * hold. bind looks up every required id under the given root, wraps the two included sub-layouts
 * in their own binding objects, and passes everything to the private constructor. getRoot then
 * returns the root layout.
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
import androidx.viewbinding.ViewBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.pk.tiktakbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ib1;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout linearSignOut;

  /**
   * Holds a nested binding built from the view with id shimmer, not the view itself, so that
   * sub-layout's children are reached through this object.
   */
  @NonNull
  public final LayoutShimmerBinding shimmer;

  @NonNull
  public final LabeledSwitch switchPushNotification;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t6;

  /**
   * Nested binding built from the view with id toolbarProfile, in the same way as shimmer.
   */
  @NonNull
  public final ToolbarBackBinding toolbarProfile;

  @NonNull
  public final TextView txtClass;

  /**
   * txtEmail is the only EditText here; every other txt field is a plain TextView, so only this
   * one accepts typed input.
   */
  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSection;

  @NonNull
  public final TextView txtSignOut;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree. The constructor itself stores the references and checks nothing.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ib1,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout linearSignOut,
      @NonNull LayoutShimmerBinding shimmer, @NonNull LabeledSwitch switchPushNotification,
      @NonNull TextView t1, @NonNull TextView t4, @NonNull TextView t6,
      @NonNull ToolbarBackBinding toolbarProfile, @NonNull TextView txtClass,
      @NonNull EditText txtEmail, @NonNull TextView txtName, @NonNull TextView txtPassword,
      @NonNull TextView txtPhone, @NonNull TextView txtSection, @NonNull TextView txtSignOut) {
    this.rootView = rootView;
    this.ib1 = ib1;
    this.ivUser = ivUser;
    this.linearSignOut = linearSignOut;
    this.shimmer = shimmer;
    this.switchPushNotification = switchPushNotification;
    this.t1 = t1;
    this.t4 = t4;
    this.t6 = t6;
    this.toolbarProfile = toolbarProfile;
    this.txtClass = txtClass;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtSection = txtSection;
    this.txtSignOut = txtSignOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and the view is added explicitly below. This keeps the inflated value the layout's
    // own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ib1;
      ImageButton ib1 = rootView.findViewById(id);
      if (ib1 == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.linearSignOut;
      LinearLayout linearSignOut = rootView.findViewById(id);
      if (linearSignOut == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }
      // The included view is passed to LayoutShimmerBinding.bind at this point, before any later
      // id is looked up. Any error from that call therefore surfaces ahead of the checks on the
      // remaining ids.
      LayoutShimmerBinding binding_shimmer = LayoutShimmerBinding.bind(shimmer);

      id = R.id.switchPushNotification;
      LabeledSwitch switchPushNotification = rootView.findViewById(id);
      if (switchPushNotification == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = rootView.findViewById(id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = rootView.findViewById(id);
      if (t6 == null) {
        break missingId;
      }

      id = R.id.toolbarProfile;
      View toolbarProfile = rootView.findViewById(id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarProfile = ToolbarBackBinding.bind(toolbarProfile);

      id = R.id.txtClass;
      TextView txtClass = rootView.findViewById(id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtSection;
      TextView txtSection = rootView.findViewById(id);
      if (txtSection == null) {
        break missingId;
      }

      id = R.id.txtSignOut;
      TextView txtSignOut = rootView.findViewById(id);
      if (txtSignOut == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityProfileBinding((LinearLayout) rootView, ib1, ivUser, linearSignOut,
          binding_shimmer, switchPushNotification, t1, t4, t6, binding_toolbarProfile, txtClass,
          txtEmail, txtName, txtPassword, txtPhone, txtSection, txtSignOut);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, which is then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
