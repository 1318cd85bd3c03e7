/*
 * Lists the user's own ads from a JSON array: title, price shown with an "RS " prefix, a featured
 * badge and a sale-status button. Each ad nests a "book_detail" array, and every entry in it
 * overwrites the row's time text and cover, so the last entry's values remain. Status "1" labels
 * the button "Mark as sold", and a tap calls getStatus once per nested book. getStatus sends
 * status "2", shows the loading dialog, and relabels the button "Sold" when a reply succeeds.
 * Status "2" only shows "Sold".
 */
package com.pk.tiktakbook.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pk.tiktakbook.Model.SellModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.api.Api;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAdsAdapter extends RecyclerView.Adapter<MyAdsAdapter.MyHolder> {
    /**
     * Must be an Activity, because each bind casts it to create the loading dialog.
     */
    Context context;
    JSONArray jsonArray;
    /**
     * Replaced on every bind; the status handler reads this field when tapped and passes it to
     * each getStatus call.
     */
    AlertDialog loading;
    /**
     * Caches each row's views once when the row is inflated.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        ImageView ivBook;
        CardView cardView;
        TextView txtTitle;
        ImageView ibFav;
        TextView txtPrice;
        TextView txtFeatured;
        TextView txtTime;
        CardView cardView2;
        AppCompatButton btnStatus;

        public MyHolder (View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.ivBook);
            cardView = itemView.findViewById(R.id.cardView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            ibFav = itemView.findViewById(R.id.ibFav);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtFeatured = itemView.findViewById(R.id.txtFeatured);
            txtTime = itemView.findViewById(R.id.txtTime);
            cardView2 = itemView.findViewById(R.id.cardView2);
            btnStatus = itemView.findViewById(R.id.btnStatus);
        }
    }

    public MyAdsAdapter(JSONArray jsonArray, Context context) {
        this.jsonArray = jsonArray;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_all_books, viewGroup, false));
    }

    // Every position gets its own view type, so a holder is only reused for the same row.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        // Shown on every row. For a status other than "1" or "2", the button keeps its inflated
        // text and gets no handler.
        holder.btnStatus.setVisibility(View.VISIBLE);
        loading = MyUtils.getLoadingDialog((Activity) context);
        try {
            // Status is compared as a string, so a numeric 1 in the JSON still matches because
            // getString converts it.
            if (jsonArray.getJSONObject(i).getString("status").equals("1")){
                holder.btnStatus.setText("Mark as sold");

                holder.btnStatus.setOnClickListener(v -> {
                    try {
                        JSONArray array = jsonArray.getJSONObject(i).getJSONArray("book_detail");
                        // One request is sent per nested book. All of them show and dismiss the
                        // same dialog, and each success relabels the same button.
                        for (int id = 0; id< array.length(); id++) {
                            getStatus(array.getJSONObject(id).getString("book_Id"), loading, holder.btnStatus);

                        }
                    } catch (JSONException e) {
                        Toasty.error(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }else if (jsonArray.getJSONObject(i).getString("status").equals("2")){
                holder.btnStatus.setText("Sold");
            }
        } catch (JSONException e) {
            Toasty.error(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same icon resource.
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.icon_save_grey).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context,R.color.my_purple), PorterDuff.Mode.MULTIPLY);
        holder.ibFav.setImageDrawable(drawable);

        try {
            holder.txtTitle.setText(jsonArray.getJSONObject(i).getString("title"));
            holder.txtPrice.setText("RS "+ jsonArray.getJSONObject(i).getString("selling_price"));
            if(jsonArray.getJSONObject(i).getString("featured").equals("yes")){
                holder.txtFeatured.setText("Featured");
            } else{
                // Featured rows leave the badge card as inflated. With one view type per position,
                // a holder only ever binds its own row.
                holder.cardView.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Each pass overwrites txtTime and the cover, so a row with several books ends showing
            // the last one. An empty array leaves both as inflated.
            JSONArray array = jsonArray.getJSONObject(i).getJSONArray("book_detail");
            for (int id = 0; id< array.length(); id++) {

                // Same timestamp layout as the book list, read in GMT since the trailing 'Z' is
                // matched as plain text.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date past = simpleDateFormat.parse((array.getJSONObject(id).getString("created_at")));

                    long time = past.getTime();

                    CharSequence charSequence = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
                    holder.txtTime.setText(charSequence);

                } catch (ParseException | JSONException e) {
                    e.printStackTrace();
                }

                // No placeholder or error image is set, so a failed load leaves the ImageView
                // empty.
                String img_url = "http://bookstore.example/public/storage/" + array.getJSONObject(id).getString("image");

                Glide.with(context).load(img_url).into(holder.ivBook);
            }

        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // One row per ad object, however many books each ad nests.
        return jsonArray.length();
    }

    /**
     * Marks one book as sold by sending status "2" for its id. The dialog is dismissed on success,
     * HTTP error and failure alike, and the label changes only on success.
     */
    private void getStatus(String bookId, AlertDialog progress, TextView textView) {
        progress.show();
        Api.getClient().doStatus(bookId, "2").enqueue(new Callback<SellModel>() {
            @Override
            public void onResponse(Call<SellModel> call, Response<SellModel> response) {
                if (response.isSuccessful()){
                    progress.dismiss();
                    textView.setText("Sold");
                    Toasty.success(context, "Successfully marked as sold!", Toast.LENGTH_SHORT).show();
                } else {
                    progress.dismiss();
                    Toasty.error(context, ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SellModel> call, Throwable t) {
                progress.dismiss();
                Toasty.error(context, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
