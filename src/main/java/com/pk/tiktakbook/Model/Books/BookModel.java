/*
 * Gson target for one book record. Each field is filled from the JSON key named in its
 * SerializedName, with nested objects for the subject, the user's name, the user details' phone
 * and image, the picture list and the favourite entries. A key missing from the JSON leaves its
 * field null, or 0 for id.
 */
package com.pk.tiktakbook.Model.Books;

import com.google.gson.annotations.SerializedName;
import com.pk.tiktakbook.Model.SubjectModel;

import java.util.ArrayList;

public class BookModel {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("title")
    private String title;

    @SerializedName("selling_price")
    private String sellingPrice;

    /**
     * featured, selling_price and user_id arrive as strings rather than numbers or booleans, so
     * comparisons with them are on text.
     */
    @SerializedName("featured")
    private String featured;

    @SerializedName("created_at")
    private String createdAt;

    // The server spells this key "decription".
    @SerializedName("decription")
    private String decription;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("category")
    private String category;

    @SerializedName("exchange")
    private String exchange;

    @SerializedName("subject")
    private SubjectModel subject;

    @SerializedName("user")
    private User user;

    @SerializedName("user_details")
    private UserDetails userDetails;

    /**
     * Each entry holds one image path; the list is null when the key is absent.
     */
    @SerializedName("book_detail")
    private ArrayList<BookDetail> bookDetail;

    /**
     * Only user_id is read from each entry, so checking a user against this list means comparing
     * ids as strings.
     */
    @SerializedName("favourite")
    private ArrayList<BooksFavourite> favourite;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getFeatured() {
        return featured;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDecription() {
        return decription;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCategory() {
        return category;
    }

    public String getExchange() {
        return exchange;
    }

    public SubjectModel getSubject() {
        return subject;
    }

    public User getUser() {
        return user;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public ArrayList<BookDetail> getBookDetail() {
        return bookDetail;
    }

    public ArrayList<BooksFavourite> getFavourite() {
        return favourite;
    }

    /**
     * Only the name is read from the nested user object.
     */
    public static class User {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Reads only phone and image from the nested user_details object.
     */
    public static class UserDetails {

        @SerializedName("phone")
        private String phone;

        @SerializedName("image")
        private String image;

        public String getPhone() {
            return phone;
        }

        public String getImage() {
            return image;
        }
    }
}
