/*
 * Binds book listings to rows that show an image, title, price, featured badge, relative post time
 * and a save icon, and opens DetailsActivity with the book's fields as extras when a row is
 * tapped. Tapping the save icon toggles a favourite through the API for the stored user id, or
 * opens LoginActivity when there is no id, and sets the icon from the server's "Liked" or
 * "DisLiked" reply. The Filter matches titles against the full list kept from construction and
 * publishes the matches into the displayed list.
 */
package com.pk.tiktakbook.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pk.tiktakbook.Activity.DetailsActivity;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Model.Books.BookDetail;
import com.pk.tiktakbook.Model.Books.BookModel;
import com.pk.tiktakbook.Model.Books.BooksFavourite;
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
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.MyHolder> implements Filterable {

    /**
     * list holds the rows on display and may be a filtered subset; bookList is set only in the
     * constructor, so an empty filter key can restore every row.
     */
    ArrayList<BookModel> list,bookList;
    Context context;
    /**
     * These are scratch fields overwritten on every bind, so they hold the values of the last row
     * bound, not per-row state.
     */
    ArrayList<BookDetail> bookDetail;
    ArrayList<BooksFavourite> booksFavourites;
    TinyDB tinyDB;
    AlertDialog loading;
    ArrayList<String> images;
    boolean isMarked = false;
    int myPosition;

    public BooksAdapter(ArrayList<BookModel> list, Context context) {
        this.list = list;
        this.bookList = list;
        this.context = context;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_books, parent, false));    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A new TinyDB and loading dialog are made on every bind. The click handlers read these
        // fields when tapped, so they use the instances from the most recent bind.
        tinyDB = new TinyDB();
         images = new ArrayList<>();
        booksFavourites = list.get(position).getFavourite();

        for (int i = 0; i < booksFavourites.size(); i++) {
            myPosition = i;


        }
        // The cast requires the adapter's Context to be an Activity; any other Context throws
        // ClassCastException.
        loading = MyUtils.getLoadingDialog((Activity) context);
        tinyDB.init(context);
        // For logged-out users the icon is never set; for a signed-in user it starts grey, so a
        // reused row shows no earlier book's saved state.
        if (!tinyDB.getString("userId").isEmpty()) {
            holder.ibFav.setImageResource(R.drawable.icon_save_grey);
            for (int i = 0; i < booksFavourites.size(); i++) {
                // Stops at the first favourite from the current user.
                if (tinyDB.getString("userId").equals(booksFavourites.get(i).getUserId())) {

                    holder.ibFav.setImageResource(R.drawable.icon_save_purple);
                    break;

                } else holder.ibFav.setImageResource(R.drawable.icon_save_grey);

            }


        }


        holder.txtTitle.setText(list.get(position).getTitle());



        // The price is shown as "RS " followed by the raw selling price, for example "RS 450".
        holder.txtPrice.setText("RS " + list.get(position).getSellingPrice());
        // Only the exact string "yes" shows the badge; INVISIBLE keeps the badge's space in the
        // row layout.
        if (list.get(position).getFeatured().equals("yes")){
            holder.txtFeatured.setText("Featured");
            holder.cardView.setVisibility(View.VISIBLE);

        }
        else {
            holder.cardView.setVisibility(View.INVISIBLE);
        }
        // The pattern expects milliseconds and a literal Z. A timestamp in any other shape throws
        // ParseException, and the time text is left unchanged from the row's earlier use.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The quoted 'Z' is plain text to the parser, so the zone is set to GMT here for the value
        // to be read as UTC.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date past = simpleDateFormat.parse(list.get(position).getCreatedAt());
            // A minimum resolution of one minute yields labels like "5 minutes ago" and never counts
            // seconds.
            CharSequence currentDate = DateUtils.getRelativeTimeSpanString(past.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            holder.txtTime.setText(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Every image is loaded into the same ImageView, and each Glide load into that view
        // replaces the one before, so the last entry of bookDetail is the one shown. A null list
        // or a bad entry is swallowed by the catch.
        bookDetail = list.get(position).getBookDetail();
        try {
            for (int i = 0; i < bookDetail.size(); i++) {
                // Stored image names are relative; this prefix turns them into full URLs.
                String baseUrl = "http://storage-host.example/public/storage/";

                String image = baseUrl + bookDetail.get(i).getImage();

                Glide.with(context).load(image).into(holder.ivBook);




            }
        } catch (Exception ignored) {
        }


        holder.ibFav.setOnClickListener(v -> {
            // Without a stored user id the tap opens login instead of calling the API.
            if (tinyDB.getString("userId").isEmpty()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;

            }
            loading.show();

            // parseInt needs the stored user id to be numeric, or the tap throws
            // NumberFormatException. The reply message decides which icon the row shows next.
            Api.getClient().markFavourite(Integer.parseInt(tinyDB.getString("userId")), list.get(position).getId()).enqueue(new Callback<SellModel>() {
                @Override
                public void onResponse(Call<SellModel> call, Response<SellModel> response) {
                    if (response.isSuccessful()) {
                        // Any other message, or an HTTP error, is shown.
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
                        Toast.makeText(context, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SellModel> call, Throwable t) {
                    loading.dismiss();
                    Toast.makeText(context, t.getMessage() + "", Toast.LENGTH_SHORT).show();

                }
            });
        });

        // Seller phone and name are added only when their objects are non-null, and a missing
        // seller image is ignored by the catch. The subject must be non-null, or the tap throws.
        holder.cardView2.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("featured", list.get(position).getFeatured());
            intent.putExtra("title", list.get(position).getTitle());
            intent.putExtra("userId", list.get(position).getUserId());
            intent.putExtra("bookId", list.get(position).getId());
            if (list.get(position).getUserDetails() != null) {
                intent.putExtra("sellerPhone", list.get(position).getUserDetails().getPhone());
            }
            if (list.get(position).getUser() != null) {
                intent.putExtra("sellerName", list.get(position).getUser().getName());

            }
            intent.putExtra("description", list.get(position).getDecription());
            intent.putExtra("author", list.get(position).getAuthorName());
            intent.putExtra("category", list.get(position).getCategory());
            intent.putExtra("subject", list.get(position).getSubject().getName());
            intent.putExtra("exchange", list.get(position).getExchange());
            intent.putExtra("bookId", list.get(position).getId());
            intent.putExtra("price", list.get(position).getSellingPrice());
            intent.putExtra("images", list.get(position).getBookDetail());
            try {
                intent.putExtra("sellerImage", list.get(position).getUserDetails().getImage());
            } catch (Exception ignored) {
            }
            context.startActivity(intent);

        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Returning the position makes each row its own view type. RecyclerView recycles holders only
     * within one view type, so a holder is never reused for a different position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint would throw here; an empty one restores the full list. Only
                // publishResults, on the main thread, assigns list.
                String key=constraint.toString();
                // For example, the key "math" keeps the titles "Mathematics" and "Applied MATH",
                // while an empty key returns bookList itself rather than a copy.
                ArrayList<BookModel> filtered;
                if (key.isEmpty()){
                    filtered=bookList;
                }
                else {
                    ArrayList<BookModel> lstFiltered=new ArrayList<>();
                    for(BookModel row:bookList){
                        if (row.getTitle().toLowerCase().contains(key.toLowerCase())){
                            lstFiltered.add(row);
                        }
                    }
                    filtered=lstFiltered;
                }
                FilterResults filterResults=new FilterResults();
                filterResults.values=filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

             // The cast holds because performFiltering always stores an ArrayList<BookModel> in
             // values.
             list= (ArrayList<BookModel>) results.values;
             notifyDataSetChanged();
            }



        };
    }

    /**
     * Looks up the row's views once per holder so that binding reads them from these fields.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivBook,ibFav;
        TextView txtTitle,txtFeatured,txtPrice,txtTime;
        CardView cardView,cardView2;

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
