/*
 * Gson target for one favourites entry, linking user_id and book_id (both strings) to the full
 * nested book and its picture list. book_detail uses the MyFav BookDetail subclass, which adds
 * nothing to the book package's class.
 */
package com.pk.tiktakbook.Model.MyFav;

import com.google.gson.annotations.SerializedName;
import com.pk.tiktakbook.Model.Books.BookModel;

import java.util.ArrayList;

public class MyFav {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("book_id")
    private String bookId;

    @SerializedName("book")
    private BookModel book;

    @SerializedName("book_detail")
    private ArrayList<BookDetail> bookDetail;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getBookId() {
        return bookId;
    }

    public BookModel getBook() {
        return book;
    }

    public ArrayList<BookDetail> getBookDetail() {
        return bookDetail;
    }
}
