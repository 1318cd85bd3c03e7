/*
 * Shows the notifications screen with the shared toolbar set up: titled Notifications, the bell
 * hidden because the bell elsewhere opens this screen, and back finishing the activity.
 */
package com.pk.tiktakbook.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.databinding.ActivityNotificationBinding;

public class NotificationActivity extends AppCompatActivity {
    ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // INVISIBLE keeps the bell's space, so the rest of the toolbar stays where it is.
        binding.toolbarNotification.ibBell.setVisibility(View.INVISIBLE);
        binding.toolbarNotification.title.setText("Notifications");
        binding.toolbarNotification.ibBack.setOnClickListener(view -> finish());
    }
}
