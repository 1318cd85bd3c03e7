/*
 * Collects a phone number that must begin with "+923" and be 13 characters long, then opens
 * OTPActivity with it as the "phone" extra. A text watcher puts the prefix back whenever an edit
 * removes it, and a link leads to LoginActivity.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.pk.tiktakbook.databinding.ActivitySignUpBinding;

import es.dmoral.toasty.Toasty;

public class SignUpActivity extends AppCompatActivity {
    ActivitySignUpBinding binding;
    int myCount;
    FirebaseAuth mAuth;
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mAuth = FirebaseAuth.getInstance();

        binding.etPhone.setText("+923");
        // Puts the cursor after the prefix so typing continues from there.
        Selection.setSelection(binding.etPhone.getText(), binding.etPhone.getText().length());
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that breaks the prefix, such as deleting the "3", resets the whole
                // field to "+923" and drops the other digits too. The setText call fires this
                // watcher again, but the new text passes the check, so it goes no further.
                if (!s.toString().startsWith("+923")){
                    binding.etPhone.setText("+923");
                    Selection.setSelection(binding.etPhone.getText(), binding.etPhone.getText().length());

                }
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            // Length 13 is the 4-character prefix plus 9 more characters. The check counts
            // characters, not digits, and the emptiness test cannot fail while the prefix is
            // enforced.
            if (!TextUtils.isEmpty(binding.etPhone.getText().toString()) && binding.etPhone.getText().length() == 13) {
                phone = binding.etPhone.getText().toString();
                Intent intent = new Intent(this, OTPActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else Toasty.error(this, "Please enter a valid phone number", Toast.LENGTH_SHORT).show();
        });
        binding.txtLogin.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
    }

}
