/*
 * Lists the user's own ads with running totals. It fetches a raw response body for the stored user
 * id and parses it by hand with org.json: a "books" array goes to MyAdsAdapter, and "count",
 * "earn" and "sold" fill the three total fields. The shimmer is shown before each request and
 * hidden on every outcome. Pull-to-refresh repeats the request, and the pull indicator is cleared
 * at once.
 */
package com.pk.tiktakbook.Activity.DrawerActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Adapter.MyAdsAdapter;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityMyAdsBinding;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAdsActivity extends AppCompatActivity {
ActivityMyAdsBinding binding;
    TinyDB tinyDB;
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tinyDB = new TinyDB();
        tinyDB.init(this);

        // Read once here; every later request, including a refresh, reuses this value.
        userId = tinyDB.getString("userId");


        binding.toolbarMyAds.ibBack.setOnClickListener(v -> finish());
        binding.toolbarMyAds.title.setText("My Ads");
        getMyAds();
        binding.refresh.setOnRefreshListener(() -> {
            getMyAds();
            binding.refresh.setRefreshing(false);
        });
    }

    /**
     * For example, a body with two books and "count" 2, "earn" 500 and "sold" 1 shows totals 2,
     * 500 and 1 above two rows, while a body with an empty "books" array shows "No Ads Found" and
     * zeros without reading the totals.
     */
    private void getMyAds() {

        binding.myAdsShimmer.shimmerLayout.setVisibility(View.VISIBLE);

        // The reply arrives as an untyped ResponseBody, so its JSON shape is checked only by the
        // parsing below; a missing "books" key throws JSONException into the catch.
        Api.getClient().doMyAds2(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {


                    // string() reads the whole body in one go and can be consumed only once per
                    // response; a read failure throws IOException.
                    try {
                        //Tried to get response in a string
                        String jsonData = response.body().string();

                        //Created a new json object of response string
                        JSONObject jsonObject = new JSONObject(jsonData);

                        //Now we need to get the required JSON array.
                        JSONArray jsonArray = jsonObject.getJSONArray("books");


                        // With no books the list and totals are cleared and the empty view is shown.
                        if (jsonArray.length() == 0) {
                            binding.myAdsShimmer.shimmerLayout.setVisibility(View.GONE);
                            binding.noProduct.text.setText("No Ads Found");
                            binding.noProduct.noProduct.setVisibility(View.VISIBLE);
                            binding.allBooksRecyclerView.setAdapter(null);
                            binding.txtTotalAds.setText("0");
                            binding.txtTotalEarned.setText("0");
                            binding.txtTotalSold.setText("0");
                            return;
                        }
                        // Hides an empty view left over from an earlier empty load.
                        binding.noProduct.noProduct.setVisibility(View.GONE);
                        // getString throws JSONException if any of these keys is missing, which
                        // skips the adapter.
                        binding.txtTotalAds.setText(jsonObject.getString("count"));
                        binding.txtTotalEarned.setText(jsonObject.getString("earn"));
                        binding.txtTotalSold.setText(jsonObject.getString("sold"));
                        // The adapter receives the JSONArray itself rather than model objects.
                        MyAdsAdapter myAdsAdapter = new MyAdsAdapter(jsonArray, MyAdsActivity.this);
                        binding.allBooksRecyclerView.setAdapter(myAdsAdapter);
                        // The shimmer is hidden last, so if a total key is missing the catch block
                        // hides it instead.
                        binding.myAdsShimmer.shimmerLayout.setVisibility(View.GONE);
                    } catch (IOException | JSONException e) {

                        // On a read or parse error the shimmer is hidden and the error shown.
                        e.printStackTrace();
                        binding.myAdsShimmer.shimmerLayout.setVisibility(View.GONE);
                        Toasty.error(MyAdsActivity.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // For an HTTP error only the status message is shown, and earlier totals and
                    // rows stay as they were.
                    binding.myAdsShimmer.shimmerLayout.setVisibility(View.GONE);
                    Toast.makeText(MyAdsActivity.this, response.message() + "", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the throwable's message; a null message prints as "null"
                // through the string concatenation.
                binding.myAdsShimmer.shimmerLayout.setVisibility(View.GONE);
                Toasty.error(MyAdsActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
