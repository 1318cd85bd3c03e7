package com.pk.tiktakbook.Model.MyFav;

/**
 * Same JSON as a book's detail entry, so it reuses that class.
 */
public class BookDetail extends com.pk.tiktakbook.Model.Books.BookDetail {
}
