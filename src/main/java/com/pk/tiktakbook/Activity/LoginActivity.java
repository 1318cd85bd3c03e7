/*
 * Signs a user in through the app's API with email and password and stores the returned session
 * for the other screens. The Next button checks the fields, calls doLogin, and on success saves
 * the access token, user name and user id in TinyDB. It then replaces the task with MainActivity,
 * which reads userId to tell a guest from a signed-in user. A toggle switches the password field
 * between masked and plain text.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.pk.tiktakbook.Model.Login.LoginModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityLoginBinding;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    String email;
    String password;
    FirebaseAuth mAuth;
    AlertDialog loading;
    TinyDB tinyDB;
    /**
     * false means the password is currently masked, so the next tap shows it.
     */
    boolean isVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tinyDB = new TinyDB();
        tinyDB.init(this);

        //change status bar color
        getWindow().setStatusBarColor(getResources().getColor(R.color.my_purple));

        mAuth = FirebaseAuth.getInstance();
        loading = MyUtils.getLoadingDialog(this);

        binding.btnNext.setOnClickListener(view -> {

            email = binding.etEmail.getText().toString();
            password = binding.etPassword.getText().toString();

            // Checks run in order and stop at the first failure: an empty email is reported even
            // if the password is also empty, and a 5-character password fails the length rule.
            if (email.isEmpty()) {
                binding.etEmail.setError("Empty Email");
                binding.etEmail.requestFocus();
            } else if (password.isEmpty()) {
                binding.etPassword.setError("Empty Password");
                binding.etPassword.requestFocus();
            } else if (password.length() < 6) {
                binding.etPassword.setError("Password should be 6 characters long");
            } else {
                //login through the api

                loading.show();
                Api.getClient().doLogin(binding.etEmail.getText().toString(), binding.etPassword.getText().toString()).enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        if (response.isSuccessful()) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                            // Token, name and id are stored as strings; userId is the value
                            // MainActivity checks for a session and ImagesActivity sends as the
                            // seller.
                            tinyDB.putString("bearer_token", response.body().getAccessToken());
                            tinyDB.putString("userName", response.body().getUser().getName());
                            tinyDB.putString("userId", response.body().getUser().getId().toString());
                            loading.dismiss();

                            // Clearing the task removes this login screen from the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                        } else if (response.code() == 401) {
                            loading.dismiss();
                            Toasty.error(LoginActivity.this, "Email or password is incorrect!", Toast.LENGTH_SHORT).show();
                        } else {
                            loading.dismiss();
                            Toasty.error(LoginActivity.this, response.code() + " : " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        loading.dismiss();
                        // Covers network or parsing failures; "" makes a null message print as
                        // "null".
                        Toasty.error(LoginActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });


            }
        });

        binding.txtRegister.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        });

        // A null transformation shows plain text, and a new PasswordTransformationMethod masks it
        // again.
        binding.btnShowPassword.setOnClickListener(view -> {
            if (isVisible) {
                // hide password
                binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
                isVisible = false;
            } else {
                //show password
                binding.etPassword.setTransformationMethod(null);
                isVisible = true;
            }
        });

    }
}
