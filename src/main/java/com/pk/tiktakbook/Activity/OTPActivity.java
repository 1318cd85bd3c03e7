/*
 * Second step of the phone sign-up: asks the server to send a code to the number from
 * SignUpActivity, then verifies the code typed and continues to RegisterActivity with the number.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Model.OTPModel;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityOtpBinding;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the phone number read once in onCreate and reuses it in both requests. The send-code call
 * fires as soon as the screen is created, and each tap on Verify starts one verify call.
 */
public class OTPActivity extends AppCompatActivity {
    ActivityOtpBinding binding;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The number comes from the "phone" extra. If the caller sent none, phone stays null and
        // is passed as null to both requests.
        phone = getIntent().getStringExtra("phone");
        binding.txtPhone.setText(phone);

        // The number already carries the +92 prefix; the country code is sent as well.
        Api.getClient().doSendOTP("+92", phone).enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
                // Only a 2xx reply shows the server's message; any other status shows nothing.
                if (response.isSuccessful()) {
                    Toasty.info(OTPActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                // The empty-string prefix turns a null exception message into the text "null"
                // instead of passing null to Toasty.
                Toasty.info(OTPActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnVerify.setOnClickListener(view -> {
            String code = binding.etOtp.getText().toString();
            // An empty code is rejected locally and no request is made. Focus moves to the field
            // so its error popup shows.
            if (code.isEmpty()) {
                binding.etOtp.setError("Empty Code");
                binding.etOtp.requestFocus();
                return;
            }
            // The typed code is sent as it is, without trimming, together with the same phone
            // value used by the send request.
            Api.getClient().doVerifyOTP(code, phone).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A wrong code comes back as 400 "Invalid OTP".
                    if (response.isSuccessful()) {
                        // The verified number travels on as the "phone" extra, which
                        // RegisterActivity puts into its phone field. finish() drops this screen,
                        // so Back from registration does not return here.
                        Intent intent = new Intent(OTPActivity.this, RegisterActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    } else {
                        // Every non-2xx status lands here with the same text, not only the
                        // wrong-code case.
                        Toasty.error(OTPActivity.this, "Invalid code", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toasty.error(OTPActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
