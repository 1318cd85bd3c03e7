/*
 * Shows each book object of a JSON array as a row with its cover, selling price, title, featured
 * badge and posting time relative to now. A second array, answers, holds seller objects that are
 * read at the same index as the books, so the two arrays must stay aligned. Tapping a row builds a
 * DetailsActivity intent from the book and seller fields, fetches the full book list from the API,
 * adds that list's images for the same position and starts the activity once the call answers or
 * fails. The favourite button needs a stored "userId" from TinyDB. With one, it toggles a
 * favourite on the server for the seller id at that position and swaps the icon; without one, it
 * opens LoginActivity.
 */
package com.pk.tiktakbook.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pk.tiktakbook.Activity.DetailsActivity;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Model.Books.BookModel;
import com.pk.tiktakbook.Model.SellModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.MyViewHolder> {
    /**
     * Must be an Activity: binding casts it to build the loading dialog, and both click handlers
     * start activities from it.
     */
    final Context context;
    /**
     * Book rows; its length is the item count, and each entry must carry every key the bind and
     * click code read, or getString throws.
     */
    private final JSONArray jsonArray;
    /**
     * Replaced on every bind; the favourite handler reads this field when clicked, so it uses the
     * dialog made by the most recent bind.
     */
    AlertDialog loading;
    /**
     * Rebuilt on every bind and read by both click handlers for the stored "userId".
     */
    private TinyDB tinyDB;
    /**
     * Seller objects indexed like jsonArray; read for "phone", "name", "image" and "id".
     */
    private JSONArray answers;

    public FaqAdapter(Context context, JSONArray jsonArray, JSONArray answers) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.answers = answers;
    }

    /**
     * Without answers the rows carry no seller data: a click skips the seller extras.
     */
    public FaqAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.answers = new JSONArray();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_books, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A JSONException from any book field ends the bind early, so the holder keeps whatever
        // the previous row left in it and gets no new click handlers.
        try {

            loading = MyUtils.getLoadingDialog((Activity) context);
            tinyDB = new TinyDB();
            tinyDB.init(context);

            // Every bind resets the favourite button to this purple-tinted icon, whatever the
            // server holds for this row.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_save_grey);
            drawable.setColorFilter(ContextCompat.getColor(context, R.color.my_purple), PorterDuff.Mode.MULTIPLY);
            holder.ibFav.setImageDrawable(drawable);

            // The "image" value is a path appended to the storage base URL; the megaphone icon
            // shows while loading and when loading fails.
            String img_url = "http://bookstore.example/public/storage/" + this.jsonArray.getJSONObject(position).getString("image");
            Glide.with(context).load(img_url).apply(RequestOptions.placeholderOf(R.drawable.icon_megaphone).dontAnimate().error(R.drawable.icon_megaphone)).into(holder.ivBook);
            holder.txtPrice.setText(this.jsonArray.getJSONObject(position).getString("selling_price"));
            holder.txtTitle.setText(this.jsonArray.getJSONObject(position).getString("title"));
            holder.txtFeatured.setText(this.jsonArray.getJSONObject(position).getString("featured"));

            // Non-featured rows hide the badge card and featured rows show it, so a recycled
            // holder shows the badge of the row it binds.
            if (this.jsonArray.getJSONObject(position).getString("featured").equals("yes")) {
                holder.txtFeatured.setText("Featured");
                holder.cardView.setVisibility(View.VISIBLE);
            } else {
                holder.cardView.setVisibility(View.INVISIBLE);
            }
            // Matches timestamps with milliseconds and a literal trailing 'Z'; the zone is set to
            // GMT because the 'Z' is quoted and would not set a zone itself.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                // If parsing fails, txtTime keeps the text of the row this holder showed before.
                Date past = simpleDateFormat.parse((this.jsonArray.getJSONObject(position).getString("created_at")));
                long time = past.getTime();

                // With a minimum resolution of one minute, a post 90 seconds old reads as "1
                // minute ago", not in seconds.
                CharSequence charSequence = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
                holder.txtTime.setText(charSequence);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Position is captured at bind time, and the handler uses it for jsonArray, for
            // answers and for indexing the fetched book list.
            holder.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(context, DetailsActivity.class);
                try {
                    intent.putExtra("featured", this.jsonArray.getJSONObject(position).getString("featured"));
                    intent.putExtra("title", this.jsonArray.getJSONObject(position).getString("title"));
                    // Skips a missing index as well as an explicit JSON null entry.
                    if (!answers.isNull(position)) {
                        intent.putExtra("sellerPhone", this.answers.getJSONObject(position).getString("phone"));
                    }
                    if (!answers.isNull(position)) {
                        intent.putExtra("sellerName", this.answers.getJSONObject(position).getString("name"));
                    }

                    intent.putExtra("description", this.jsonArray.getJSONObject(position).getString("decription"));
                    intent.putExtra("author", this.jsonArray.getJSONObject(position).getString("author_name"));
                    intent.putExtra("category", this.jsonArray.getJSONObject(position).getString("category"));
                    intent.putExtra("subject", this.jsonArray.getJSONObject(position).getString("subject_id"));
                    intent.putExtra("exchange", this.jsonArray.getJSONObject(position).getString("exchange"));
                    // getInt throws a JSONException when "book_id" is not numeric, which skips the
                    // network call and starts the activity with the extras set so far.
                    intent.putExtra("bookId", this.jsonArray.getJSONObject(position).getInt("book_id"));
                    intent.putExtra("price", this.jsonArray.getJSONObject(position).getString("selling_price"));

                    // The activity is started once the reply is in, so the "images" extra reaches
                    // it; the seller extras below are added before any reply can arrive.
                    Api.getClient().doAllBooks().enqueue(new Callback<ArrayList<BookModel>>() {
                        @Override
                        public void onResponse(Call<ArrayList<BookModel>> call, Response<ArrayList<BookModel>> response) {
                            // The fetched list is indexed by adapter position, so it must hold the
                            // same books in the same order as jsonArray.
                            if (response.isSuccessful()){
                                List<BookModel> list = response.body();
                                intent.putExtra("images", list.get(position).getBookDetail());

                                Toast.makeText(context, "sent", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, ""+response.message(), Toast.LENGTH_SHORT).show();
                            }
                            // Started in both branches so the user reaches the details screen even
                            // when no images were added.
                            context.startActivity(intent);
                        }

                        @Override
                        public void onFailure(Call<ArrayList<BookModel>> call, Throwable t) {
                            Toast.makeText(context, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                            context.startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    // On a JSON error the activity starts right away, without waiting for any
                    // network reply.
                    context.startActivity(intent);
                }

                // Runs as soon as enqueue returns. Any exception here, such as a missing seller
                // entry when answers is empty, is swallowed and leaves sellerImage and fav unset.
                try {
                    intent.putExtra("sellerImage",answers.getJSONObject(position).getString("image"));

                    if (jsonArray != null) {
                        // Each pass compares the seller at position, not at i, so fav ends up as
                        // that seller's id when it equals the stored userId and empty otherwise.
                        // It stays unset when answers is empty.
                        for (int i = 0; i<answers.length(); i++) {
                            if (tinyDB.getString("userId").equals(answers.getJSONObject(position).getString("id"))) {
                                intent.putExtra("fav", answers.getJSONObject(position).getString("id"));
                            } else {
                                intent.putExtra("fav", "");
                            }
                        }
                    }else {

                        intent.putExtra("fav", "");
                    }

                }catch (Exception e){

                }
            });


            holder.ibFav.setOnClickListener(v -> {

                // An empty "userId" means no login is stored, so the user is sent to LoginActivity
                // instead.
                if (!tinyDB.getString("userId").isEmpty()) {
                    loading.show();
                    try {
                        // Both ids travel as ints: the stored user id and the id of the seller at
                        // this position.
                        Api.getClient().markFavourite(Integer.parseInt(tinyDB.getString("userId")), Integer.parseInt(this.answers.getJSONObject(position).getString("id"))).enqueue(new Callback<SellModel>() {
                            @Override
                            public void onResponse(@NonNull Call<SellModel> call, @NonNull Response<SellModel> response) {
                                if (response.isSuccessful()) {

                                    assert response.body() != null;
                                    // The server toggles the favourite and reports the new state;
                                    // any other message is shown.
                                    if (response.body().getMessage().equals("DisLiked")) {

                                        // setImageResource loads the plain icon, so the purple
                                        // tint applied at bind time is gone until the row is bound
                                        // again.
                                        holder.ibFav.setImageResource(R.drawable.icon_save_grey);
                                        Toasty.success(context, "Removed", Toast.LENGTH_SHORT).show();
                                        loading.dismiss();

                                    } else if (response.body().getMessage().equals("Liked")) {
                                        holder.ibFav.setImageResource(R.drawable.icon_save_purple);
                                        Toasty.success(context, "Saved", Toast.LENGTH_SHORT).show();
                                        loading.dismiss();
                                    } else {
                                        loading.dismiss();
                                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The dialog is dismissed on every outcome, including HTTP
                                    // errors and failures, so it never stays on screen.
                                    Toast.makeText(context, "" + response.message(), Toast.LENGTH_SHORT).show();
                                    loading.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<SellModel> call, @NonNull Throwable t) {
                                loading.dismiss();
                                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing seller id lands here after the dialog was shown, so it is
                        // closed again.
                        loading.dismiss();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts only books; answers is not checked, so it must have at least this many entries
        // for seller lookups to work.
        return this.jsonArray.length();
    }

    /**
     * The view lookups are field initializers, which run after super(itemView) has set itemView,
     * so the holder caches the views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBook = itemView.findViewById(R.id.ivBook);
        CardView cardView = itemView.findViewById(R.id.cardView);
        TextView txtTitle = itemView.findViewById(R.id.txtTitle);
        ImageView ibFav = itemView.findViewById(R.id.ibFav);
        TextView txtPrice = itemView.findViewById(R.id.txtPrice);
        TextView txtFeatured = itemView.findViewById(R.id.txtFeatured);
        TextView txtTime = itemView.findViewById(R.id.txtTime);
        CardView cardView2 = itemView.findViewById(R.id.cardView2);

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
