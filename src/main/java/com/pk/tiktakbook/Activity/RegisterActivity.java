/*
 * Creates an account through doRegister: name, email, password and its confirmation, phone,
 * address, a grade from the server's list and an optional picture. On success the user is sent to
 * LoginActivity to sign in with the new account.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Model.Register.RegisterModel;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityRegisterBinding;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects the form, checks it locally, then sends one multipart doRegister request. The picture
 * chosen through onActivityResult waits in imagePart until signUp reads it. gradeIds turns the
 * spinner's selected position into a grade id.
 */
public class RegisterActivity extends AppCompatActivity {
    /**
     * Request code for the image picker; onActivityResult accepts only results that carry it.
     */
    private static final int PICK_IMAGE_CODE = 0;

    ActivityRegisterBinding binding;
    /**
     * Dialog shown while the register call runs and dismissed in both callbacks.
     */
    AlertDialog loading;
    /**
     * Grade ids sent to the server, in the same order as the names in spinnerGrade.
     */
    ArrayList<String> gradeIds = new ArrayList<>();
    /**
     * The optional picture part; null sends no image.
     */
    MultipartBody.Part imagePart;
    /**
     * isVisible tracks the password field and isVisible2 the confirmation field. Each starts
     * false, meaning masked, and each tap flips it.
     */
    boolean isVisible = false;
    boolean isVisible2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loading = MyUtils.getLoadingDialog(this);

        // OTPActivity passes the verified number; the login screen passes none.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            binding.etPhone.setText(phone);
        }

        // MyUtils.getGrades fills the spinner and gradeIds together. signUp relies on both being
        // in the same order.
        MyUtils.getGrades(binding.spinnerGrade, gradeIds);

        binding.btnSelectImage.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_CODE);
        });

        // Same eye toggle as LoginActivity, once per password field.
        binding.btnShowPassword.setOnClickListener(view -> {
            // A new PasswordTransformationMethod masks the text again, and null shows it as typed.
            if (isVisible) {
                binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
                isVisible = false;
            } else {
                binding.etPassword.setTransformationMethod(null);
                isVisible = true;
            }
        });
        binding.btnShowPassword2.setOnClickListener(view -> {
            if (isVisible2) {
                binding.etConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                isVisible2 = false;
            } else {
                binding.etConfirmPassword.setTransformationMethod(null);
                isVisible2 = true;
            }
        });

        binding.btnSignUp.setOnClickListener(view -> signUp());
    }

    private void signUp() {
        String name = binding.etFullName.getText().toString();
        String email = binding.etEmail.getText().toString();
        String password = binding.etPassword.getText().toString();
        String confirmation = binding.etConfirmPassword.getText().toString();

        // Checks stop at the first failure, as on the login screen.
        if (name.isEmpty()) {
            binding.etFullName.setError("Empty Name");
            binding.etFullName.requestFocus();
        } else if (email.isEmpty()) {
            binding.etEmail.setError("Empty Email");
            binding.etEmail.requestFocus();
        } else if (password.isEmpty()) {
            binding.etPassword.setError("Empty Password");
            binding.etPassword.requestFocus();
        } else if (password.length() < 6) {
            // Length counts UTF-16 chars, so "abc12" (5) fails and "abc123" (6) passes. Unlike the
            // empty checks, this one does not move focus.
            binding.etPassword.setError("Password should be 6 characters long");
        } else if (!password.equals(confirmation)) {
            // The comparison is exact, so a trailing space in only one of the two fields counts as
            // a mismatch.
            binding.etConfirmPassword.setError("Passwords do not match");
        } else {
            // No grade selected (list not loaded) sends 0.
            int position = binding.spinnerGrade.getSelectedItemPosition();
            // Example: with gradeIds ["4","7","9"], position 2 sends 9, while position -1 (nothing
            // selected) sends 0. Integer.parseInt throws on an id that is not numeric.
            int gradeId = position >= 0 && position < gradeIds.size() ? Integer.parseInt(gradeIds.get(position)) : 0;

            // Shown only after every check passes, so a rejected form never opens the dialog.
            loading.show();
            // Phone and address are sent unchecked and may be empty. imagePart is null when no
            // picture was chosen.
            Api.getClient().doRegister(name, email, password, confirmation,
                    binding.etPhone.getText().toString(), binding.etAddress.getText().toString(),
                    gradeId, imagePart).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                    loading.dismiss();
                    if (response.isSuccessful()) {
                        Toasty.success(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // The server explains a refusal (e.g. email taken) in "message".
                        String message = response.message();
                        try {
                            // ResponseBody.string() consumes the body, so it can be read only this
                            // once.
                            message = new JSONObject(response.errorBody().string()).getString("message");
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                        Toasty.error(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RegisterModel> call, Throwable t) {
                    loading.dismiss();
                    Toasty.error(RegisterActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an intent leaves imagePart as it was, so an earlier
        // choice is kept.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_CODE && data != null) {
            Uri imagePath = data.getData();
            try {
                // Same part building as ImagesActivity, under the name "image".
                File imageFile = MyUtils.from(RegisterActivity.this, imagePath);
                binding.btnSelectImage.setImageURI(imagePath);
                // The part's media type is multipart/form-data, not the image's own type.
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                // Replaces any earlier part, so only the last picked image is uploaded.
                imagePart = MultipartBody.Part.createFormData("image", imageFile.getName(), fileRequestBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
