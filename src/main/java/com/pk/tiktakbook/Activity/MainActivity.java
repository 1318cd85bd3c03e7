/*
 * Hosts the home screen: it puts HomeFragment in flContent, sets up the navigation drawer and the
 * sell button, and adjusts them for the session stored in TinyDB. An empty userId means a guest:
 * sell, profile, favourites and my-ads send the user to LoginActivity, the header shows Guest, and
 * one drawer item is retitled Login. userId is read once in onCreate, so a session change takes
 * effect only when the activity is created again. The login and logout paths force that by
 * clearing the task.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pk.tiktakbook.Activity.DrawerActivity.FavouritesActivity;
import com.pk.tiktakbook.Activity.DrawerActivity.MyAdsActivity;
import com.pk.tiktakbook.Fragments.HomeFragment;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.databinding.ActivityMainBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    /**
     * Shared by the drawer listener for the intent it starts.
     */
    Intent intent;
    private final String YOUTUBE_CHANNEL_LINK =
            "https://www.youtube.com/channel/UC0000000000000000000000";
    String userName, userImage, userId;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new HomeFragment()).commit();

        tinyDB = new TinyDB();
        tinyDB.init(this);
        userName = tinyDB.getString("userName");
        userImage = tinyDB.getString("userImage");
        // userId acts as the session flag; the listeners below test this cached value, while the
        // extras they pass read it again from TinyDB.
        userId = tinyDB.getString("userId");

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_add_24);
        assert drawable != null;
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        binding.fabSellBook.setImageDrawable(drawable);

        binding.fabSellBook.setOnClickListener(view -> {

            // A guest is sent to log in rather than to the sell flow.
            if (!userId.isEmpty()) {
                startActivity(new Intent(MainActivity.this, SellBooksActivity.class));
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));

            }
        });

        //toolbar
        binding.toolbar.ibDrawer.setOnClickListener(view -> binding.drawerLayout.openDrawer(GravityCompat.START));

        // For a guest, the menu item at position 5 is retitled Login and opens LoginActivity;
        // returning false leaves the click unconsumed, so the drawer's item listener handles it as
        // well.
        if (userId.isEmpty()) {
            MenuItem item = binding.drawer.getMenu().getItem(5);
            item.setTitle("Login");
            item.setOnMenuItemClickListener(menuItem -> {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return false;
            });
        }

        // The header opens the user's profile with their id, or LoginActivity for a guest.
        binding.drawer.getHeaderView(0).setOnClickListener(view -> {
            Intent intent;
            if (!userId.isEmpty()) {
                intent = new Intent(MainActivity.this, ProfileActivity.class);
                intent.putExtra("userId", tinyDB.getString("userId"));
            } else {
                intent = new Intent(MainActivity.this, LoginActivity.class);
            }
            startActivity(intent);
        });

        TextView userNameView = binding.drawer.getHeaderView(0).findViewById(R.id.headerUserName);
        CircleImageView headerImageView = binding.drawer.getHeaderView(0).findViewById(R.id.headerImageView);
        // Both branches load the same placeholder picture; only the name text differs.
        if (!userId.isEmpty()) {
            userNameView.setText(userName);
            Glide.with(this).load(R.drawable.add_male_user_100px).into(headerImageView);

        } else {
            userNameView.setText("Guest");
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions())
                    .load(R.drawable.add_male_user_100px).into(headerImageView);

        }

        // Returning true marks the chosen item as selected in the drawer.
        binding.drawer.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.item_deep_learning:
                    // Opens YOUTUBE_CHANNEL_LINK in whatever app handles ACTION_VIEW for it.
                    Uri uri = Uri.parse(YOUTUBE_CHANNEL_LINK);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;

                case R.id.item_explore:
                    Toasty.info(this, "coming soon", Toast.LENGTH_SHORT).show();
                    break;

                case R.id.item_favourites:
                    // Favourites and my ads both need a session and receive the userId as an
                    // extra.
                    if (!userId.isEmpty()) {
                        intent = new Intent(MainActivity.this, FavouritesActivity.class);
                        intent.putExtra("userId", tinyDB.getString("userId"));
                    } else {
                        intent = new Intent(MainActivity.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    break;

                case R.id.item_my_ads:
                    if (!userId.isEmpty()) {
                        intent = new Intent(MainActivity.this, MyAdsActivity.class);
                        intent.putExtra("userId", tinyDB.getString("userId"));
                    } else {
                        intent = new Intent(MainActivity.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    break;

                case R.id.item_share:
                    globalShare();
                    break;

                // Branches on the item's current title: "Logout" runs signOut; any other title
                // empties userId anyway and restarts at LoginActivity in a fresh task.
                case R.id.item_logout:
                    if (menuItem.getTitle().equals("Logout")) {
                        signOut();
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        tinyDB.putString("userId", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                    break;
            }
            return true;
        });

        //drawer toggle
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }


    /**
     * Back closes an open drawer first and leaves the activity only when the drawer is shut.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when already signed out; otherwise it empties userId, which every screen here
     * treats as a guest. It then restarts the task at LoginActivity so no signed-in screen stays
     * on the back stack.
     */
    private void signOut() {

        if (!tinyDB.getString("userId").isEmpty()) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            tinyDB.putString("userId", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    /**
     * Shares the app's store page as plain text through a chooser, with the app name as the
     * subject.
     */
    private void globalShare() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tiktak Book");
        String shareMessage = "https://play.google.com/store/apps/details?id=com.pk.tiktakbook";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }
}
