/*
 * Shows the signed-in user's data from the server (extra "userId") and lets them sign out.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Model.Profile.Profile;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityProfileBinding;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the profile once per creation, using the "userId" extra. TinyDB's stored "userId" is used
 * only to decide whether sign-out applies.
 */
public class ProfileActivity extends AppCompatActivity {
    ActivityProfileBinding binding;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // init must run before signOut reads the store, and it runs here before any click can
        // reach signOut.
        tinyDB = new TinyDB();
        tinyDB.init(this);

        //toolbar
        binding.toolbarProfile.title.setText("Profile");
        // INVISIBLE hides the bell but keeps its space in the toolbar layout.
        binding.toolbarProfile.ibBell.setVisibility(View.INVISIBLE);
        binding.toolbarProfile.ibBack.setOnClickListener(view -> finish());

        // A missing extra passes null as the user id, and the request is still made.
        getProfile(getIntent().getStringExtra("userId"));

        binding.linearSignOut.setOnClickListener(view -> signOut());
    }

    /**
     * Shows the shimmer until the profile answers, whatever the outcome.
     */
    private void getProfile(String userId) {
        binding.shimmer.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().doProfile(userId).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                // Both callbacks hide the shimmer first, so it is removed whether data, an error
                // status or a failure arrives.
                binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Profile profile = response.body();
                    binding.txtName.setText(profile.getName());
                    binding.txtEmail.setText(profile.getEmail());
                    binding.txtPhone.setText(profile.getPhone());
                    // The grade arrives as a string and is shown unchanged in the class field.
                    binding.txtClass.setText(profile.getGrade());
                } else {
                    // response.message() is the HTTP reason phrase, which can be empty. The ""
                    // prefix keeps a null from reaching Toasty.
                    Toasty.error(ProfileActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                Toasty.error(ProfileActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as MainActivity.signOut: empties userId and restarts the task at LoginActivity.
     */
    private void signOut() {
        // Acts only when a user id is stored. With an empty one the tap does nothing and the
        // screen stays open.
        if (!tinyDB.getString("userId").isEmpty()) {
            Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
            // Clearing the stored id is what signs out. NEW_TASK together with CLEAR_TASK then
            // drops every activity in the task, this one included, so Back cannot return to
            // signed-in screens.
            tinyDB.putString("userId", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
