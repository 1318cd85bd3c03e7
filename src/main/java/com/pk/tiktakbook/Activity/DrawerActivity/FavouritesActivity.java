/*
 * Shows the signed-in user's favourites. It reads the stored user id, requests the list through
 * the API, and switches between a loading shimmer, an empty-state view and a MyFavAdapter list.
 * Pull-to-refresh sends the same request again.
 */
package com.pk.tiktakbook.Activity.DrawerActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Adapter.MyFavAdapter;
import com.pk.tiktakbook.Interface.MyClickInterface;
import com.pk.tiktakbook.Model.MyFav.MyFav;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityFavouritesBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesActivity extends AppCompatActivity implements MyClickInterface {
ActivityFavouritesBinding binding;
    TinyDB tinyDB;
    /**
     * Read once in onCreate from TinyDB and sent unchanged with every request, including a
     * refresh.
     */
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavouritesBinding .inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tinyDB = new TinyDB();
        tinyDB.init(this);
        binding.toolbarMyFav.title.setText("My Favourites");
        userId = tinyDB.getString("userId");

        binding.toolbarMyFav.ibBack.setOnClickListener(v -> finish());
        getMyFav();
        // The pull indicator is stopped straight away, before the reply arrives; the shimmer shown
        // by getMyFav covers the wait instead.
        binding.refresh.setOnRefreshListener(() -> {
            getMyFav();
            binding.refresh.setRefreshing(false);
        });

    }

    /**
     * Clicks reported through MyClickInterface do nothing here.
     */
    @Override
    public void onClick(int position) {

    }

    /**
     * Shows the shimmer, then sends the request asynchronously; every callback branch below hides
     * it again, so the shimmer does not stay up after a reply or a failure.
     */
    private void getMyFav() {
        binding.shimmer.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().doMyFav(userId).enqueue(new Callback<ArrayList<MyFav>>() {
            @Override
            public void onResponse(Call<ArrayList<MyFav>> call, Response<ArrayList<MyFav>> response) {
                if (response.isSuccessful()){

                    // An empty list shows the "no favourites" view and clears any list from an
                    // earlier load.
                    if (response.body().isEmpty()){
                        binding.noProduct.text.setText("No Favourites Found");
                        binding.noProduct.noProduct.setVisibility(View.VISIBLE);
                        binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                        binding.allBooksRecyclerView.setAdapter(null);
                        return;
                    }
                    // A non-empty reply replaces any earlier adapter with a new one over the
                    // returned list.
                    binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                    binding.noProduct.noProduct.setVisibility(View.GONE);
                    MyFavAdapter myFavAdapter = new MyFavAdapter(response.body(),FavouritesActivity.this);
                    binding.allBooksRecyclerView.setAdapter(myFavAdapter);

                }else {
                    // For an HTTP error only the status message is shown, and the list from an
                    // earlier load stays on screen.
                    binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                    Toast.makeText(FavouritesActivity.this, response.message()+"", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ArrayList<MyFav>> call, Throwable t) {
                // Network or conversion failures end up here, and the earlier list also stays.
                binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                Toast.makeText(FavouritesActivity.this, t.getMessage()+"", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
