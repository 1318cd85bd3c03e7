/*
 * Feeds a ViewPager one freshly built ImageView per image path, loading each through Glide from
 * Api.BASE_IMAGE_URL plus the path. The view itself serves as the page key: isViewFromObject
 * compares it by identity and destroyItem removes it from the container.
 */
package com.pk.tiktakbook.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pk.tiktakbook.api.Api;

import java.util.ArrayList;

/**
 * One ImageView page per image path; paths are relative to the storage base URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Kept by reference; after the list changes, notifyDataSetChanged is needed before the pager
     * sees the new count.
     */
    private final ArrayList<String> images;

    public ViewPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(Api.BASE_IMAGE_URL + images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
