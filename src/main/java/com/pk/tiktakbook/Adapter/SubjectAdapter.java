/*
 * Shows subject categories as rows of a name and an image loaded with Glide from a storage path.
 * Tapping a row opens CategoryBooksActivity with that subject's id and name. Rows are bound
 * directly from the list passed to the constructor, and the adapter keeps no other state.
 */
package com.pk.tiktakbook.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pk.tiktakbook.Activity.CategoryBooksActivity;
import com.pk.tiktakbook.Model.SubjectModel;
import com.pk.tiktakbook.R;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyHolder> {

    /**
     * Backing rows; getItemCount reports its size, and both binding and the click listener read
     * from it.
     */
    ArrayList<SubjectModel> list;
    Context context;

    public SubjectAdapter(ArrayList<SubjectModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subjects, parent, false));
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.subjectTitle.setText(list.get(position).getName());

        // The model's relative image path is appended to the server's storage base path.
        String url = "http://catalog.example/public/storage/" + list.get(position).getImage();
        Glide.with(context).load(url).into(holder.subjectImage);

        // The listener captures the bind-time position and reads the id and name from list when
        // tapped.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CategoryBooksActivity.class);
            intent.putExtra("subjectId", list.get(position).getId());
            intent.putExtra("subjectTitle", list.get(position).getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the image and title views found once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        ImageView subjectImage;
        TextView subjectTitle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            subjectImage = itemView.findViewById(R.id.ivSubject);
            subjectTitle = itemView.findViewById(R.id.txtSubject);
        }
    }
}
