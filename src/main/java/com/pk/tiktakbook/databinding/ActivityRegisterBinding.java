/*
 * Gives typed access to fourteen child views of the activity_register layout plus its root, all
 * held as final references. The inflate methods create the tree from that layout and hand it to
 * bind, and bind can also be called on a tree built elsewhere. bind resolves each id under the
 * root in declaration order and throws on the first one it cannot find. A returned instance
 * therefore has every field filled.
 */
package com.pk.tiktakbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.pk.tiktakbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnSelectImage is typed as a CircleImageView, not a button class, so the layout must use that
   * widget for this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView btnSelectImage;

  @NonNull
  public final ImageButton btnShowPassword;

  @NonNull
  public final ImageButton btnShowPassword2;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final Spinner spinnerGrade;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are stored as given, in
   * the same order as the fields.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView btnSelectImage, @NonNull ImageButton btnShowPassword,
      @NonNull ImageButton btnShowPassword2, @NonNull AppCompatButton btnSignUp,
      @NonNull EditText etAddress, @NonNull EditText etConfirmPassword, @NonNull EditText etEmail,
      @NonNull EditText etFullName, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView imageView, @NonNull LinearLayout l1, @NonNull Spinner spinnerGrade,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSelectImage = btnSelectImage;
    this.btnShowPassword = btnShowPassword;
    this.btnShowPassword2 = btnShowPassword2;
    this.btnSignUp = btnSignUp;
    this.etAddress = etAddress;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imageView = imageView;
    this.l1 = l1;
    this.spinnerGrade = spinnerGrade;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. If it were true, inflate would return the parent instead of
    // the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnSelectImage;
      CircleImageView btnSelectImage = rootView.findViewById(id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.btnShowPassword;
      ImageButton btnShowPassword = rootView.findViewById(id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.btnShowPassword2;
      ImageButton btnShowPassword2 = rootView.findViewById(id);
      if (btnShowPassword2 == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      // Each lookup is assigned to a typed local. A view with this id that is not an
      // AppCompatButton throws a ClassCastException here instead of being reported as missing.
      AppCompatButton btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.spinnerGrade;
      Spinner spinnerGrade = rootView.findViewById(id);
      if (spinnerGrade == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // All fourteen locals are non-null at this point, since each null result has already left
      // the block.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnSelectImage, btnShowPassword,
          btnShowPassword2, btnSignUp, etAddress, etConfirmPassword, etEmail, etFullName,
          etPassword, etPhone, imageView, l1, spinnerGrade, textView);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
