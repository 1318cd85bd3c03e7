/*
 * Shows one book's details and lets a signed-in user call or text the seller and toggle the book
 * as saved. Most text comes from the launching intent's extras. callDetails fetches the images,
 * seller name and picture, subject and featured flag, and fills the views when the reply arrives.
 * The shared arrayList is filled by that reply, and the pager adapter, the page dots and a
 * repeating timer all work from it until onDestroy cancels the timer. The call, message and save
 * actions check the stored "userId" and send anyone without one to LoginActivity.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pk.tiktakbook.Adapter.ViewPagerAdapter;
import com.pk.tiktakbook.Details.MyDetails;
import com.pk.tiktakbook.Model.SellModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityDetailsBinding;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    ActivityDetailsBinding binding;
    /**
     * Holds the image paths from the details reply; its size sets both the dot count and the
     * auto-swipe wrap point.
     */
    ArrayList<String> arrayList;
    TinyDB tinyDB;
    ArrayList<String> list;
    /**
     * Starts empty rather than null, so the call and message buttons proceed before the reply. The
     * reply sets it from the "sellerPhone" extra, which is null when that extra is absent, and
     * null switches both buttons to the own-book notice.
     */
    String phone = "";
    String bookTitle;
    int bookId;
    String image;
    /**
     * Holds one dot view per image, rebuilt by addBottomDots; onPageSelected indexes it by page
     * position.
     */
    private ImageView[] dots;
    private int dotsCount;
    AlertDialog loading;
    /**
     * The page the next auto-swipe tick will show; it is post-incremented after each move.
     */
    private int currentPage = 0;
    /**
     * Runs on its own thread and is held so onDestroy can cancel it.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        list = new ArrayList<>();

        // Given this context before the click handlers below read "userId" from it.
        tinyDB = new TinyDB();
        tinyDB.init(this);

        arrayList = new ArrayList<>();
        // A single loading dialog, reused for every save request.
        loading = MyUtils.getLoadingDialog(this);

        // Is 0 when the extra is missing; the same id is used for the details request and the save
        // toggle.
        bookId = getIntent().getIntExtra("bookId", 0);
        bookTitle = getIntent().getStringExtra("title");
        // The request is asynchronous, so the pager below starts with an empty adapter and an
        // empty image list; the dots are built once the images arrive.
        callDetails();
        setViewPagerAuto();
        // Registered so that both manual and automatic page changes move the selected dot.
        binding.mViewPager.addOnPageChangeListener(this);

        binding.toolbarDetail.ibBack.setOnClickListener(v -> {
            finish();
        });

        binding.toolbarDetail.title.setText("Book Details");

        binding.linearPhone.setOnClickListener(v -> {
            if (phone != null) {
                // An empty "userId" means nobody is signed in. For a signed-in user the number
                // goes into a tel: URI, and ACTION_DIAL opens the dialer without placing the call.
                if (!tinyDB.getString("userId").isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            } else {
                Toasty.info(this, "This is your own book",Toast.LENGTH_SHORT).show();
            }
        });

        binding.linearMessage.setOnClickListener(v -> {
            // Uses the same two checks as the call button, ending in doMessage.
            if (phone != null) {
                if (!tinyDB.getString("userId").isEmpty()) {
                    doMessage();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            } else {
                Toasty.info(this, "This is your own book",Toast.LENGTH_SHORT).show();
            }
        });

        binding.ibFav.setOnClickListener(v -> {
            // markFavourite parses "userId" with Integer.parseInt, so it is only reached with a
            // non-empty id.
            if (tinyDB.getString("userId").isEmpty()) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            markFavourite();
        });
    }

    private void doMessage() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The SMS content type with the "address" and "sms_body" extras asks a messaging app to
        // open with the seller's number and a prefilled line naming the book.
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", phone);
        sendIntent.putExtra("sms_body", "Hey, I am interested in your book named "+bookTitle);

        // Falls back to a generic share sheet when no SMS app handles the intent
        try {
            startActivity(sendIntent);
        } catch (Exception e) {
            messageShare();
        }

    }

    /**
     * Requests the details list for bookId and reads only its first element. Image paths are
     * appended to arrayList without clearing it first, and the pager adapter and dots are then
     * built from it. The featured flag, author check, seller name, subject and seller picture come
     * from the reply, while the title, description, author text, exchange, category and price
     * still come from intent extras.
     */
    private void callDetails() {
        binding.shimmer.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().callDetails(bookId).enqueue(new Callback<ArrayList<MyDetails>>() {
            @Override
            public void onResponse(Call<ArrayList<MyDetails>> call, Response<ArrayList<MyDetails>> response) {
                // A screen closed before the reply takes no images.
                if (isDestroyed()) return;
                if (response.isSuccessful()) {
                    for (int i = 0; i < response.body().get(0).getBookDetail().size(); i++) {
                        arrayList.add(response.body().get(0).getBookDetail().get(i).getImage());
                    }
                    binding.mViewPager.setAdapter(new ViewPagerAdapter(DetailsActivity.this, arrayList));
                    addBottomDots();
                    // Read only here, so phone keeps its empty starting value if the request
                    // fails.
                    phone = getIntent().getStringExtra("sellerPhone");
                    if (response.body().get(0).getFeatured().equals("yes")) {
                        binding.cardFeatured.setVisibility(View.VISIBLE);
                    } else {
                        binding.cardFeatured.setVisibility(View.GONE);
                    }
                    binding.txtTitle.setText(getIntent().getStringExtra("title"));
                    binding.txtDescription.setText(getIntent().getStringExtra("description"));
                    // The reply's author name is compared with the text "null" and only decides
                    // which branch runs; the name shown is the intent's "author" extra.
                    if (!response.body().get(0).getAuthorName().equals("null")) {
                        binding.txtAuthorName.setText(getIntent().getStringExtra("author"));
                    } else {
                        binding.txtAuthorName.setText("Not provided");
                    }

                    binding.txtUserName.setText(response.body().get(0).getUser().getName());
                    binding.txtBookTitle.setText(getIntent().getStringExtra("title"));
                    binding.txtExchange.setText(getIntent().getStringExtra("exchange"));
                    binding.txtCategory.setText(getIntent().getStringExtra("category"));
                    binding.txtSubject.setText(response.body().get(0).getSubject().getName());
                    binding.txtPrice.setText(getIntent().getStringExtra("price"));
                    bookId = getIntent().getIntExtra("bookId", 0);
                 // When the reply has no seller picture, image keeps its current value, which is
                 // null on a first load. Glide then shows the error drawable given below.
                 if(response.body().get(0).getUserDetails().getImage() !=null){
                     image = "http://books.example/public/storage/" + response.body().get(0).getUserDetails().getImage();
                 }
                    Glide.with(DetailsActivity.this).load(image)
                            .apply(RequestOptions.placeholderOf(R.drawable.add_male_user_100px).dontAnimate().error(R.drawable.add_male_user_100px))
                            .into(binding.ivSeller);
                    binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                } else {
                    // Only the HTTP status code is shown; the views keep their layout defaults.
                    Toast.makeText(DetailsActivity.this, response.code() + "", Toast.LENGTH_SHORT).show();
                    binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MyDetails>> call, Throwable t) {
                binding.shimmer.shimmerLayout.setVisibility(View.GONE);
                Toast.makeText(DetailsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void messageShare() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tiktak Book");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I am interested in your book named " + bookTitle);
        startActivity(Intent.createChooser(shareIntent, "Send using"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 100. A first grant result of PERMISSION_GRANTED retries
        // doMessage; anything else, including an empty result array, shows a denial toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doMessage();
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot and then marks the one for the selected page, so exactly one dot is
        // highlighted.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_unselected));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_selected));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Advances the image pager every two seconds, wrapping back to the first page
    private void setViewPagerAuto() {
        // TimerTask.run executes on the Timer's own thread, so each page change is posted to the
        // main looper, where views may be touched.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable update = () -> {
            // Wraps to 0 once the counter reaches the image count, so with no images yet it stays
            // at the first page.
            if (currentPage >= arrayList.size()) {
                currentPage = 0;
            }
            // Post-increment: with three images, successive ticks show pages 0, 1 and 2, then
            // currentPage reaches 3 and wraps to 0.
            binding.mViewPager.setCurrentItem(currentPage++, true);
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 2000, 2000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so the timer thread no longer posts page changes once the screen is
        // gone.
        swipeTimer.cancel();
        super.onDestroy();
    }

    private void addBottomDots() {
        // One dot per image.
        dotsCount = arrayList.size();
        dots = new ImageView[dotsCount];

        // The array is still replaced when there are no images, so onPageSelected's reset loop
        // runs zero times. Returning before removeAllViews leaves the layout's current dot views
        // in place.
        if (dotsCount == 0) return;

        // Clears dots from an earlier build so each image has exactly one dot.
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_unselected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the gap of 7 is not scaled for screen density.
            params.setMargins(7, 7, 7, 7);
            binding.layoutDots.addView(dots[i], params);
        }
        // The pager starts at page 0, so the first dot starts highlighted.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_selected));
    }

    /**
     * Fills the same views as the details reply, but only from intent extras, including the seller
     * name, subject, featured flag and seller picture path. The "featured" and "author" extras
     * must be present, since equals is called on them.
     */
    private void getData() {
        if (getIntent().getStringExtra("featured").equals("yes")) {
            binding.cardFeatured.setVisibility(View.VISIBLE);
        } else {
            binding.cardFeatured.setVisibility(View.GONE);
        }
        binding.txtTitle.setText(bookTitle);
        binding.txtDescription.setText(getIntent().getStringExtra("description"));
        if (!getIntent().getStringExtra("author").equals("null")) {
            binding.txtAuthorName.setText(getIntent().getStringExtra("author"));
        } else {
            binding.txtAuthorName.setText("Not provided");
        }
        binding.txtUserName.setText(getIntent().getStringExtra("sellerName"));
        binding.txtBookTitle.setText(getIntent().getStringExtra("title"));
        binding.txtExchange.setText(getIntent().getStringExtra("exchange"));
        binding.txtCategory.setText(getIntent().getStringExtra("category"));
        binding.txtSubject.setText(getIntent().getStringExtra("subject"));
        binding.txtPrice.setText(getIntent().getStringExtra("price"));
        String image = "http://books.example/public/storage/" + getIntent().getStringExtra("sellerImage");
        Glide.with(this).load(image)
                .apply(RequestOptions.placeholderOf(R.drawable.add_male_user_100px).dontAnimate().error(R.drawable.add_male_user_100px))
                .into(binding.ivSeller);
    }

    private void markFavourite() {
        loading.show();
        // The stored user id string is parsed to an int for the request.
        Api.getClient().markFavourite(Integer.parseInt(tinyDB.getString("userId")), bookId).enqueue(new Callback<SellModel>() {
            @Override
            public void onResponse(Call<SellModel> call, Response<SellModel> response) {
                if (response.isSuccessful()) {
                    // The server toggles the saved state. "DisLiked" and "Liked" set the icon; any
                    // other message is shown.
                    if (response.body().getMessage().equals("DisLiked")) {
                        binding.ibFav.setImageResource(R.drawable.icon_save_grey);
                        Toasty.success(DetailsActivity.this, "Removed",Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    } else if (response.body().getMessage().equals("Liked")) {
                        binding.ibFav.setImageResource(R.drawable.icon_save_purple);
                        Toasty.success(DetailsActivity.this, "Saved",Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    } else {
                        loading.dismiss();
                        Toast.makeText(DetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A reply outside the success range shows the HTTP status message.
                    loading.dismiss();
                    Toast.makeText(DetailsActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SellModel> call, Throwable t) {
                // Every outcome, including a network failure, dismisses the dialog shown at the
                // start.
                loading.dismiss();
                Toast.makeText(DetailsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
