/*
 * Collects up to five book photos for a sale listing and posts them, with the listing details
 * gathered by earlier sell steps, to the server. On creation it reads the logged-in userId from
 * TinyDB and the listing fields from Const.MY_BUNDLE_ONE and the launching intent. Each of five
 * buttons checks storage permission, then opens a content picker whose request code (0 to 4) names
 * the slot. onActivityResult turns the chosen Uri into a file and a multipart part, kept in the
 * matching createFormData field. The Next button maps the category and sends all five parts in one
 * doSell call, returning to MainActivity on success.
 */
package com.pk.tiktakbook.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Model.ImageModel;
import com.pk.tiktakbook.Utils.Const;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityImagesBinding;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagesActivity extends AppCompatActivity {

    /**
     * Request codes double as slot indexes: code n fills imagePath n, createFormData n and part
     * name img[n], and picks which fab shows the preview.
     */
    private static final int IMAGE_0_PICK_CODE = 0;
    private static final int IMAGE_1_PICK_CODE = 1;
    private static final int IMAGE_2_PICK_CODE = 2;
    private static final int IMAGE_3_PICK_CODE = 3;
    private static final int IMAGE_4_PICK_CODE = 4;

    ActivityImagesBinding binding;
    /**
     * Chosen image Uris, one per slot; imagePath0 stays null until the first slot is filled, and
     * sendData depends on that to refuse sending.
     */
    Uri imagePath0, imagePath1, imagePath2, imagePath3, imagePath4;
    /**
     * Multipart parts ready for upload; a slot never picked leaves its part null, and that null is
     * passed to doSell as is.
     */
    MultipartBody.Part createFormData0, createFormData1, createFormData2
            , createFormData3, createFormData4;
    /**
     * Holds the file of the latest pick only; each part keeps its own request body built from the
     * file, so overwriting this on the next pick does not change earlier parts.
     */
    File image_file = null;

    ArrayList<ImageModel> list;

    //variable of sell activity
    String bookTitle, authorName, sellingPrice, grade, subject, exchange, description,
            state, city, cat, area, userId, condition, paperQuality, selected, year, donation,
            featured, isbn;
    /**
     * Category choice from the first step's checkedPosition; onNext maps 1 to Academic and any
     * other value to NonAcademic.
     */
    int type;
    /**
     * Shown while the upload runs and dismissed in every callback path.
     */
    AlertDialog loading;

    TinyDB tinyDB;
    ArrayList<Uri> arrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loading = MyUtils.getLoadingDialog(this);
        arrayList = new ArrayList<>();
        tinyDB = new TinyDB();
        tinyDB.init(this);
        // userId was stored by LoginActivity and is sent with doSell as the seller.
        userId = tinyDB.getString("userId");


        // Both readers write into the shared fields above with distinct keys, so their order does
        // not matter.
        getDataFromOneFragment();
        getDataFromTwoFragment();

        //toolbar
        binding.toolbar.title.setText("Select Your Book Images");
        binding.toolbar.ibBack.setOnClickListener(view -> finish());
        binding.toolbar.ibBell.setOnClickListener(view -> startActivity(new Intent(ImagesActivity.this, NotificationActivity.class)));


        //add photo click
        list = new ArrayList<>();
        binding.fab.setOnClickListener(view -> {

            // Runtime permission exists only from API 23 (M); below that the install-time grant is
            // enough and the picker opens at once. When the permission is missing, this click only
            // requests it with code 1001 plus the slot and does not open the picker; the answer
            // arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check runtime permission
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    requestPermissions(permissions, 1001);
                } else {
                    getImage(IMAGE_0_PICK_CODE);
                }
            } else {
                //android version is low,no need to check runtime permission
                getImage(IMAGE_0_PICK_CODE);
            }
        });
        // Same permission flow as the first button, with codes 1002 and 1 so the result fills
        // slot 1 and fab2.
        binding.fab2.setOnClickListener(view -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check runtime permission
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    requestPermissions(permissions, 1002);
                } else {
                    getImage(IMAGE_1_PICK_CODE);
                }
            } else {
                //android version is low,no need to check runtime permission
                getImage(IMAGE_1_PICK_CODE);
            }
        });
        // The third to fifth buttons repeat this flow with codes 2, 3 and 4.
        binding.fab3.setOnClickListener(view -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check runtime permission
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    requestPermissions(permissions, 1003);
                } else {
                    getImage(IMAGE_2_PICK_CODE);
                }
            } else {
                //android version is low,no need to check runtime permission
                getImage(IMAGE_2_PICK_CODE);
            }
        });
        binding.fab4.setOnClickListener(view -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check runtime permission
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    requestPermissions(permissions, 1004);
                } else {
                    getImage(IMAGE_3_PICK_CODE);
                }
            } else {
                //android version is low,no need to check runtime permission
                getImage(IMAGE_3_PICK_CODE);
            }
        });
        binding.fab5.setOnClickListener(view -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check runtime permission
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    requestPermissions(permissions, 1005);
                } else {
                    getImage(IMAGE_4_PICK_CODE);
                }
            } else {
                //android version is low,no need to check runtime permission
                getImage(IMAGE_4_PICK_CODE);
            }
        });

        // Sends whatever slots are filled at the moment of the tap.
        binding.btnNext.setOnClickListener(view -> onNext());

    }

    /**
     * Opens a chooser for any image type; the request code comes back unchanged in
     * onActivityResult, which is how the result finds its slot. Example: getImage(3) fills
     * imagePath3, fab4 and part img[3].
     */
    private void getImage(int code) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(i, "Select Images"), code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                /*
                this func is called after user grant/deny the permission.
                param request code : request code given in runtime permission command
                 */
        if (requestCode >= 1001 && requestCode <= 1005) {
            //result for runtime permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant opens the picker for the slot whose button asked.
                getImage(requestCode - 1001);
            } else {
                // A denial, or an empty grantResults when the dialog is dismissed, shows a toast
                // and opens no picker.
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each block runs only for RESULT_OK, so a cancelled picker leaves the slot's earlier Uri
        // and part untouched; the codes are distinct, so at most one block runs per result.
        if (resultCode == RESULT_OK && requestCode == IMAGE_0_PICK_CODE) {
            //if single

            Uri picked = getPickedUri(data);

            try {
                // MyUtils.from gives a File that OkHttp can read from the content Uri; on
                // IOException the slot keeps its earlier Uri, preview and part.
                image_file = MyUtils.from(ImagesActivity.this, picked);
                imagePath0 = picked;
                binding.fab.setImageURI(imagePath0);

                // The part is labelled multipart/form-data rather than with the image's own type.
                MediaType mediaType = MediaType.parse("multipart/form-data");

                assert image_file != null;
                // The body reads from the file when the request is sent; the part is named img[0]
                // and carries the file's own name.
                RequestBody fileRequestBody = RequestBody.create(mediaType, image_file);
               /*this data is for sending to api*/
                createFormData0 = MultipartBody.Part.createFormData("img[0]", image_file.getName(), fileRequestBody);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Slots 1 to 4 repeat the slot-0 steps with their own Uri, fab and part name img[n].
        if (resultCode == RESULT_OK && requestCode == IMAGE_1_PICK_CODE) {
            //if single

            imagePath1 = getPickedUri(data);
            try {
                image_file = MyUtils.from(ImagesActivity.this, imagePath1);
                binding.fab2.setImageURI(imagePath1);

                MediaType mediaType = MediaType.parse("multipart/form-data");

                assert image_file != null;
                RequestBody fileRequestBody = RequestBody.create(mediaType, image_file);
               /*this data is for sending to api*/
                createFormData1 = MultipartBody.Part.createFormData("img[1]", image_file.getName(), fileRequestBody);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (resultCode == RESULT_OK && requestCode == IMAGE_2_PICK_CODE) {
            //if single

            imagePath2 = getPickedUri(data);
            try {
                image_file = MyUtils.from(ImagesActivity.this, imagePath2);
                binding.fab3.setImageURI(imagePath2);

                MediaType mediaType = MediaType.parse("multipart/form-data");

                assert image_file != null;
                RequestBody fileRequestBody = RequestBody.create(mediaType, image_file);
               /*this data is for sending to api*/
                createFormData2 = MultipartBody.Part.createFormData("img[2]", image_file.getName(), fileRequestBody);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (resultCode == RESULT_OK && requestCode == IMAGE_3_PICK_CODE) {
            //if single

            imagePath3 = getPickedUri(data);
            try {
                image_file = MyUtils.from(ImagesActivity.this, imagePath3);
                binding.fab4.setImageURI(imagePath3);

                MediaType mediaType = MediaType.parse("multipart/form-data");

                assert image_file != null;
                RequestBody fileRequestBody = RequestBody.create(mediaType, image_file);
               /*this data is for sending to api*/
                createFormData3 = MultipartBody.Part.createFormData("img[3]", image_file.getName(), fileRequestBody);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (resultCode == RESULT_OK && requestCode == IMAGE_4_PICK_CODE) {
            //if single

            imagePath4 = getPickedUri(data);
            try {
                image_file = MyUtils.from(ImagesActivity.this, imagePath4);
                binding.fab5.setImageURI(imagePath4);

                MediaType mediaType = MediaType.parse("multipart/form-data");

                assert image_file != null;
                RequestBody fileRequestBody = RequestBody.create(mediaType, image_file);
               /*this data is for sending to api*/
                createFormData4 = MultipartBody.Part.createFormData("img[4]", image_file.getName(), fileRequestBody);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A multi-select pick carries its photos as clip data and no data Uri; the first photo is
     * taken.
     */
    private static Uri getPickedUri(Intent data) {
        return data.getData() != null ? data.getData() : data.getClipData().getItemAt(0).getUri();
    }

    //get data from SellFragmentTwo
    private void getDataFromTwoFragment() {
        // Reads the second sell step's choices from the launching intent's extras; a missing key
        // gives null, which is passed to doSell unchanged.
        selected = getIntent().getStringExtra("selected");
        condition = getIntent().getStringExtra("condition");
        paperQuality = getIntent().getStringExtra("paperQuality");
        year = getIntent().getStringExtra("year");
        donation = getIntent().getStringExtra("donation");
        featured = getIntent().getStringExtra("featured");
        isbn = getIntent().getStringExtra("isbn");
    }

    //get data from SellFragmentThree
    private void getDataFromThreeFragment() {
        state = getIntent().getStringExtra("state");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
    }

    //get data from SellFragmentOne
    private void getDataFromOneFragment() {

        // Reads the first step's fields from the static Const.MY_BUNDLE_ONE, which must already be
        // filled before this activity starts; missing string keys give null.
        bookTitle = Const.MY_BUNDLE_ONE.getString("bookTitle");
        authorName = Const.MY_BUNDLE_ONE.getString("authorName");
        sellingPrice = Const.MY_BUNDLE_ONE.getString("sellingPrice");
        grade = Const.MY_BUNDLE_ONE.getString("grade");
        subject = Const.MY_BUNDLE_ONE.getString("subject");
        exchange = Const.MY_BUNDLE_ONE.getString("exchange");
        description = Const.MY_BUNDLE_ONE.getString("description");
        state = Const.MY_BUNDLE_ONE.getString("state");
        cat = Const.MY_BUNDLE_ONE.getString("cat");
        area = Const.MY_BUNDLE_ONE.getString("area");
        // getInt returns 0 when the key is absent, which onNext treats as NonAcademic.
        type = Const.MY_BUNDLE_ONE.getInt("checkedPosition");
    }


    /**
     * Overwrites the cat read from the bundle with the label sent to the server: checkedPosition 1
     * gives Academic, and 0 or 2 gives NonAcademic.
     */
    private void onNext() {

        if (type == 1) {
            cat = "Academic";
        } else {
            cat = "NonAcademic";
        }
        // Passes all five slots in order; only the first must be set, the rest may be null.
        sendData(createFormData0, createFormData1
                , createFormData2, createFormData3, createFormData4);
    }

    /**
     * Requires slot 0: if imagePath0 is null, toString throws and the catch shows the same "at
     * least one image" message as the empty case. So even with other slots filled, nothing is sent
     * until the first one is.
     */
    public void sendData(MultipartBody.Part one, MultipartBody.Part two
            , MultipartBody.Part three, MultipartBody.Part four
            , MultipartBody.Part five) {
        try {
            if (!imagePath0.toString().isEmpty()) {
                // The dialog is shown only once the request is about to be queued; every callback
                // dismisses it.
                loading.show();
                Api.getClient()
                        .doSell(bookTitle, userId, authorName, cat, sellingPrice
                                , grade, subject, exchange, description, condition
                                , paperQuality, selected, year, donation, isbn, featured
                                , one, two, three, four, five)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                // Any 2xx status counts as posted; the response body is not read.
                                if (response.isSuccessful()) {

                                    Intent intent = new Intent(ImagesActivity.this, MainActivity.class);
                                    // Clearing the task leaves MainActivity as the only screen, so
                                    // back cannot return to the sell steps.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    loading.dismiss();
                                    Toasty.success(ImagesActivity.this, "Your book has been posted successfully", Toast.LENGTH_SHORT).show();
                                    startActivity(intent);


                                } else {
                                    // A non-2xx reply shows the status code and reason, such as
                                    // "500 : " plus the reason phrase, and keeps the user here to
                                    // try again.
                                    Toasty.error(ImagesActivity.this, response.code() + " : " + response.message(), Toast.LENGTH_SHORT).show();
                                    loading.dismiss();

                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                // Network or conversion failure; prefixing "" turns a null message
                                // into the text "null" instead of failing.
                                loading.dismiss();
                                Toast.makeText(ImagesActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toasty.error(this, "at least one image should be selected", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toasty.error(this, "at least one image should be selected", Toast.LENGTH_SHORT).show();
        }


    }
}
