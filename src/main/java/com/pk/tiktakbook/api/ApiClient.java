/*
 * Retrofit service interface for the app's backend. Api.getClient turns it into a proxy whose
 * methods each build a Call, and a Call sends nothing until it is executed or enqueued. Paths
 * resolve against Api.BASE_URL. Api registers the scalars converter ahead of Gson, so String and
 * int parts go out as plain text and a Call<String> reply is read as raw text.
 */
package com.pk.tiktakbook.api;

import com.pk.tiktakbook.Details.MyDetails;
import com.pk.tiktakbook.Model.Books.BookModel;
import com.pk.tiktakbook.Model.Login.LoginModel;
import com.pk.tiktakbook.Model.MyAds.MyAdsModel;
import com.pk.tiktakbook.Model.MyFav.MyFav;
import com.pk.tiktakbook.Model.OTPModel;
import com.pk.tiktakbook.Model.Profile.Profile;
import com.pk.tiktakbook.Model.Register.RegisterModel;
import com.pk.tiktakbook.Model.SellModel;
import com.pk.tiktakbook.Model.SubjectModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiClient {

    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginModel> doLogin(@Field("email") String email,
                             @Field("password") String password
    );

    /**
     * The header value is sent exactly as passed, so any scheme prefix the server expects must
     * already be part of the string.
     */
    @POST("auth/refresh")
    Call<LoginModel> doTokenRefresh(
            @Header("Authorization") String token
    );

    /**
     * Same path as doSubjects below, but this variant hands back the unparsed body for the caller
     * to decode.
     */
    @GET("auth/subject")
    Call<ResponseBody> doSubjects2();

    @GET("auth/subject")
    Call<ArrayList<SubjectModel>> doSubjects();

    @GET("auth/grade")
    Call<ResponseBody> doGrades();

    @FormUrlEncoded
    @POST("auth/send/otp")
    Call<OTPModel> doSendOTP(@Field("country_code") String country_code,
                             @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("auth/verify/otp")
    Call<String> doVerifyOTP(@Field("otp") String otp,
                             @Field("mobile") String mobile
    );

    /**
     * A bare MultipartBody.Part is added as built, so the image part must carry its own form name
     * and file name. Retrofit skips a null one, so registration can go without a picture.
     */
    @Multipart
    @POST("auth/register")
    Call<RegisterModel> doRegister(@Part("name") String name,
                                   @Part("email") String email,
                                   @Part("password") String password,
                                   @Part("password_confirmation") String password_confirmation,
                                   @Part("phone") String phone,
                                   @Part("address") String address,
                                   @Part("grade") int grade,
                                   @Part MultipartBody.Part image);

    @GET("auth/books")
    Call<ArrayList<BookModel>> doAllBooks();

    /**
     * The query is appended after the trailing slash, so for cat 3 the request path becomes
     * auth/books/?cat=3 under the base URL.
     */
    @GET("auth/books/")
    Call<ArrayList<BookModel>> doBooksOnClick(@Query("cat") int cat);

    @GET("auth/profile")
    Call<Profile> doProfile(@Query("user_id") String user_id);

    @GET("auth/favouritebooks")
    Call<ArrayList<MyFav>> doMyFav(@Query("user_id") String user_id);

    /**
     * Same endpoint as the typed favourites call above, but left unparsed as a raw body.
     */
    @GET("auth/favouritebooks")
    Call<ResponseBody> doMyFav2(@Query("user_id") String user_id);

    @GET("auth/ads/")
    Call<ResponseBody> doMyAds2(@Query("user_id") String user_id);

    @GET("auth/ads?")
    Call<ArrayList<MyAdsModel>> doMyAds(@Query("user_id") String user_id);

    /**
     * Retrofit drops null parts, so a listing with two photos can pass null for image3 to image5.
     * Every flag and number here is a String that the caller formats.
     */
    @Multipart
    @POST("auth/add/book")
    Call<ResponseBody> doSell(
            @Part("title") String title,
            @Part("user_id") String user_id,
            @Part("name") String name,
            @Part("cat") String cat,
            @Part("selling") String selling,
            @Part("grade") String grade,
            @Part("subject") String subject,
            @Part("exchange") String exchange,
            @Part("desc") String desc,
            @Part("condition") String condition,
            @Part("quality") String quality,
            @Part("customRadio") String customRadio,
            @Part("publish") String publish,
            @Part("donation") String donation,
            @Part("isbn") String isbn,
            @Part("featured") String featured,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3,
            @Part MultipartBody.Part image4,
            @Part MultipartBody.Part image5
    );

    @FormUrlEncoded
    @POST("auth/book/status")
    Call<SellModel> doStatus(@Field("id") String id,
                             @Field("status") String status);

    /**
     * The int ids are written as decimal text in the form body, for example user_id=12&book_id=40.
     */
    @FormUrlEncoded
    @POST("auth/favbook")
    Call<SellModel> markFavourite(
            @Field("user_id") int user_id,
            @Field("book_id") int book_id
    );

    /**
     * Declared to return a list even though it asks for one book_id, so the reply body must be a
     * JSON array for Gson to parse it.
     */
    @GET("auth/singlebook")
    Call<ArrayList<MyDetails>> callDetails(
            @Query("book_id") int book_id
    );
}
