/*
 * Shows favourited books as rows, each with a title, price, featured badge, relative creation time
 * and cover image, and lets the user open a book's details or toggle its favourite state on the
 * server. onBindViewHolder does all the per-row work: it reads the row's MyFav entry and its
 * book-detail list, fills the views, and attaches two click listeners that capture the row
 * position. The fields booksFavourites, tinyDB and loading are overwritten on every bind, so the
 * listeners read whatever the most recent bind left there. Tapping the favourite icon calls
 * markFavourite and sets the icon from the server's reply, or opens LoginActivity when no user id
 * is stored.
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
import com.pk.tiktakbook.Activity.DetailsActivity;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Model.MyFav.BookDetail;
import com.pk.tiktakbook.Model.MyFav.MyFav;
import com.pk.tiktakbook.Model.SellModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavAdapter extends RecyclerView.Adapter<MyFavAdapter.MyHolder> {

    /**
     * Book-detail list of the most recently bound row, replaced on each bind.
     */
    ArrayList<BookDetail> booksFavourites;
    ArrayList<MyFav> list;
    Context context;
    TinyDB tinyDB;
    /**
     * Progress dialog shown while a favourite toggle request runs; it is rebuilt on each bind.
     */
    AlertDialog loading;

    /**
     * Index of the last entry in booksFavourites, set by the loop in onBindViewHolder.
     */
    private int myPosition;

    /**
     * list holds one MyFav per row, and context must be an Activity because onBindViewHolder casts
     * it to one.
     */
    public MyFavAdapter(ArrayList<MyFav> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_books, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast throws ClassCastException if the adapter was given a non-Activity context.
        loading = MyUtils.getLoadingDialog((Activity) context);
        tinyDB = new TinyDB();
        tinyDB.init(context);

        booksFavourites = list.get(position).getBookDetail();

        // Leaves myPosition at the last index of this row's book details, so the image below comes
        // from the last detail entry; a book without details loads no image.
        for (int i = 0; i < booksFavourites.size(); i++) {
            myPosition = i;
        }

        // mutate() gives this drawable its own state, so the purple tint does not change other
        // drawables loaded from icon_save_grey; every row starts with this tinted icon, whatever
        // the server's favourite state.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_save_grey).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.my_purple), PorterDuff.Mode.MULTIPLY);
        holder.ibFav.setImageDrawable(drawable);

        holder.txtTitle.setText(list.get(position).getBook().getTitle());
        holder.txtPrice.setText("RS " + list.get(position).getBook().getSellingPrice());
        // Only the exact string "yes" counts as featured; any other value hides the badge card
        // with INVISIBLE, which keeps its space in the layout.
        if (list.get(position).getBook().getFeatured().equals("yes")) {
            holder.txtFeatured.setText("Featured");
        } else {
            holder.cardView.setVisibility(View.INVISIBLE);
        }

        // The pattern expects milliseconds and a literal Z suffix, and the GMT zone makes the
        // parse treat the timestamp as UTC rather than device-local time.
        String myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat inputFormat = new SimpleDateFormat(myFormat);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date myDate = inputFormat.parse(list.get(position).getBook().getCreatedAt());
            assert myDate != null;
            // The minute resolution means the text is given in minutes or coarser units, never
            // seconds.
            CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(myDate.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            holder.txtTime.setText(relativeTime);
        } catch (ParseException e) {
            // A timestamp that does not match the pattern leaves txtTime with its layout text.
            e.printStackTrace();
        }

        if (!booksFavourites.isEmpty()) {
            // The image file name is appended to the storage base path; with three detail entries,
            // myPosition is 2, so the third entry's image is loaded.
            String url = "http://catalog.example/public/storage/" + list.get(position).getBookDetail().get(myPosition).getImage();
            Glide.with(context).load(url).into(holder.ivBook);
        }

        // The lambda captures the bind-time position, and each extra is read from list only when
        // the row is tapped.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("featured", list.get(position).getBook().getFeatured());
            intent.putExtra("title", list.get(position).getBook().getTitle());
            intent.putExtra("userId", list.get(position).getUserId());
            intent.putExtra("bookId", list.get(position).getId());
            intent.putExtra("description", list.get(position).getBook().getDecription());
            intent.putExtra("author", list.get(position).getBook().getAuthorName());
            intent.putExtra("category", list.get(position).getBook().getCategory());
            intent.putExtra("exchange", list.get(position).getBook().getExchange());
            intent.putExtra("bookId", list.get(position).getId());
            intent.putExtra("price", list.get(position).getBook().getSellingPrice());
            intent.putExtra("userId", list.get(position).getUserId());
            // This is the third put of "bookId", so it replaces the two earlier ones and the extra
            // holds the parsed int; a non-numeric getBookId() throws NumberFormatException here.
            intent.putExtra("bookId", Integer.parseInt(list.get(position).getBookId()));
            // "fav" carries the entry's user id only when the stored login id equals it; otherwise
            // it is an empty string.
            if (booksFavourites != null) {
                if (tinyDB.getString("userId").equals(list.get(position).getUserId())) {
                    intent.putExtra("fav", list.get(position).getUserId());
                } else {
                    intent.putExtra("fav", "");
                }
            } else {
                intent.putExtra("fav", "");
            }
            context.startActivity(intent);
        });

        // Fav
        holder.ibFav.setOnClickListener(view -> {
            // An answer other than "Liked" or "DisLiked", or an unsuccessful status, is shown.
            loading.show();
            if (!tinyDB.getString("userId").isEmpty()) {
                // The stored user id is parsed to an int, and the book id comes from the row's
                // book, not from the MyFav id.
                Api.getClient().markFavourite(Integer.parseInt(tinyDB.getString("userId")), list.get(position).getBook().getId()).enqueue(new Callback<SellModel>() {
                    @Override
                    public void onResponse(@NonNull Call<SellModel> call, @NonNull Response<SellModel> response) {
                        if (response.isSuccessful()) {
                            assert response.body() != null;
                            // "DisLiked" sets the grey icon and "Liked" the purple one; each
                            // branch dismisses the dialog before or after its toast.
                            if (response.body().getMessage().equals("DisLiked")) {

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
                            loading.dismiss();
                            // A non-2xx reply shows the HTTP status message.
                            Toast.makeText(context, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SellModel> call, @NonNull Throwable t) {
                        // Called on network or conversion failure, with no response body.
                        loading.dismiss();
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type, so every row inflates the same layout.
        return position;
    }

    /**
     * Row views looked up once per inflated layout; cardView is the one hidden for books that are
     * not featured.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivBook, ibFav;
        TextView txtTitle, txtFeatured, txtPrice, txtTime;
        CardView cardView, cardView2;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.ivBook);
            cardView = itemView.findViewById(R.id.cardView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            ibFav = itemView.findViewById(R.id.ibFav);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtFeatured = itemView.findViewById(R.id.txtFeatured);
            txtTime = itemView.findViewById(R.id.txtTime);
            cardView2 = itemView.findViewById(R.id.cardView2);
        }
    }
}
