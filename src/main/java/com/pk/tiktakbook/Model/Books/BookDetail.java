package com.pk.tiktakbook.Model.Books;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that a list of them can travel in an Intent extra.
 */
public class BookDetail implements Serializable {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
