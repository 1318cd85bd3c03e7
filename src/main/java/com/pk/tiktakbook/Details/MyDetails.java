package com.pk.tiktakbook.Details;

import com.pk.tiktakbook.Model.Books.BookModel;

/**
 * A single book from auth/singlebook; same JSON as BookModel.
 */
public class MyDetails extends BookModel {
}
