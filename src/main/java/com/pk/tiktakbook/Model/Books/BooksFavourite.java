/*
 * Gson target for a favourite entry that reads only its user_id key, as a string.
 */
package com.pk.tiktakbook.Model.Books;

import com.google.gson.annotations.SerializedName;

public class BooksFavourite {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
