/*
 * Drives the selling flow through the app's screens under Robolectric, against the stub server
 * that ServerTestBase starts afresh for each test. Tests set up users and books over HTTP with
 * register, postBook and signIn, move between activities with next(), which starts whatever the
 * previous screen launched, and wait with await() for server replies handled on the main looper.
 * Picture choosing is faked: pick() taps a slot button, takes the chooser intent the activity
 * started and feeds back a result whose content Uri the shadow content resolver serves from a
 * given stream. Step data travels between screens in the static Const.MY_BUNDLE_ONE, which some
 * tests fill directly to start at the pictures screen.
 */
package com.pk.tiktakbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pk.tiktakbook.Activity.DetailsActivity;
import com.pk.tiktakbook.Activity.DrawerActivity.MyAdsActivity;
import com.pk.tiktakbook.Activity.ImagesActivity;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Activity.MainActivity;
import com.pk.tiktakbook.Activity.NotificationActivity;
import com.pk.tiktakbook.Activity.SellBooksActivity;
import com.pk.tiktakbook.Fragments.SellAcademicsFragment.OneFragment;
import com.pk.tiktakbook.Fragments.SellAcademicsFragment.TwoFragment;
import com.pk.tiktakbook.Utils.Const;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SellingTest extends ServerTestBase {

    @Test
    public void sellBookWithPicturesListsItWithItsPictures() throws Exception {
        // register returns the new user's id; signIn writes it to TinyDB, so the app treats the
        // user as logged in without passing the login screen.
        signIn(register("Ali", "ali@x.pk", "+923001234567"), "Ali");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabSellBook).performClick();
        SellBooksActivity sell = next(main, SellBooksActivity.class);
        // Before any step is passed, the second step's dot shows the unselected drawable.
        assertEquals(R.drawable.ic_dot_unselected, dot(sell, R.id.ivTwo));

        // Step one: the book's data, after the grades and subjects arrived.
        View one = page(sell, OneFragment.class).getView();
        Spinner subject = one.findViewById(R.id.spinnerSubject), grade = one.findViewById(R.id.spinnerGrade);
        // The spinners get adapters only after the grades and subjects replies are handled on the
        // main looper; selecting before that would have nothing to select.
        await(() -> subject.getAdapter() != null && grade.getAdapter() != null);
        ((EditText) one.findViewById(R.id.etBookTitle)).setText("Optics Notes");
        ((EditText) one.findViewById(R.id.etAuthorName)).setText("Newton");
        ((EditText) one.findViewById(R.id.etSellingPrice)).setText("750");
        // Positions are zero-based; the test expects grade position 2 to be stored as "3" and
        // subject position 1 as "2", which the details screen later shows as Physics.
        grade.setSelection(2);
        subject.setSelection(1);
        one.findViewById(R.id.rbNonAcademic).performClick();
        ((EditText) one.findViewById(R.id.etDescription)).setText("Clean copy");
        // Next checks and saves step one into Const.MY_BUNDLE_ONE and moves the pager on, which
        // turns the second dot to selected.
        sell.findViewById(R.id.btnNext).performClick();
        assertEquals(R.drawable.ic_dot_selected, dot(sell, R.id.ivTwo));
        assertEquals("2", Const.MY_BUNDLE_ONE.getString("subject"));
        assertEquals("3", Const.MY_BUNDLE_ONE.getString("grade"));

        // Step two, then the pictures screen.
        View two = page(sell, TwoFragment.class).getView();
        two.findViewById(R.id.rbNew).performClick();
        ((EditText) two.findViewById(R.id.etIsbn)).setText("978-1");
        two.findViewById(R.id.cbFeatured).performClick();
        sell.findViewById(R.id.btnNext).performClick();
        // From the last step Next starts ImagesActivity and carries the chosen condition as an
        // intent extra.
        ImagesActivity images = next(sell, ImagesActivity.class);
        assertEquals("New", images.getIntent().getStringExtra("condition"));

        // Granted before picking so each fab opens the chooser instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(images, R.id.fab, "front.png", "front-bytes");
        pick(images, R.id.fab2, "back.png", "back-bytes");
        images.findViewById(R.id.btnNext).performClick();
        await(() -> "Your book has been posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // peek leaves the intent queued, so next() below can still take it and start MainActivity
        // from it.
        Intent home = shadowOf(images).peekNextStartedActivity();
        // Exactly NEW_TASK with CLEAR_TASK, so the selling screens are dropped from the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // The home lists the book; its details show both pictures, subject and category.
        main = next(images, MainActivity.class);
        RecyclerView books = main.findViewById(R.id.allBooksRecyclerView);
        // Count 1 means the home lists only the book just posted.
        await(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
        View row = row(books, 0);
        assertEquals("Optics Notes", text(row, R.id.txtTitle));
        // The price 750 is shown with an "RS " prefix; cbFeatured made the row show Featured.
        assertEquals("RS 750", text(row, R.id.txtPrice));
        assertEquals("Featured", text(row, R.id.txtFeatured));
        row.findViewById(R.id.cardView2).performClick();
        DetailsActivity details = next(main, DetailsActivity.class);
        ViewPager pager = details.findViewById(R.id.mViewPager);
        await(() -> pager.getAdapter() != null);
        // One page per picture sent: front and back.
        assertEquals(2, pager.getAdapter().getCount());
        // A dot per picture; only the shown page's dot is selected, also after the page changes.
        LinearLayout dots = details.findViewById(R.id.layoutDots);
        assertEquals(2, dots.getChildCount());
        // Visits the current page, then the other; 1 - current swaps 0 and 1, so the loop covers
        // both pages of this two-page pager.
        for (int page : new int[]{pager.getCurrentItem(), 1 - pager.getCurrentItem()}) {
            pager.setCurrentItem(page);
            for (int i = 0; i < 2; i++) {
                // Exactly one dot, the one at the shown page's index, has the selected drawable.
                assertEquals(i == page ? R.drawable.ic_dot_selected : R.drawable.ic_dot_unselected, dot(dots.getChildAt(i)));
            }
        }
        assertEquals("Physics", text(details.getWindow().getDecorView(), R.id.txtSubject));
        assertEquals("NonAcademic", text(details.getWindow().getDecorView(), R.id.txtCategory));
        // The only book on the fresh server has id 1; its first book_detail entry is expected to
        // be the front picture.
        JSONObject book = new JSONArray(call(new Request.Builder().url(api + "auth/singlebook?book_id=1"))).getJSONObject(0);
        String path = book.getJSONArray("book_detail").getJSONObject(0).getString("image");
        assertEquals("front-bytes", call(new Request.Builder().url(api.replace("api/", "storage/") + path)));
    }

    @Test
    public void myAdsMarkAsSoldThenTotalsFollowOnRefresh() throws Exception {
        String ali = register("Ali", "ali@x.pk", "+923001234567");
        // Two books at 500 each, not featured, posted straight to the server rather than through
        // the app.
        postBook(ali, "Algebra", "1", "no");
        postBook(ali, "Optics", "2", "no");
        signIn(ali, "Ali");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.drawer)).getMenu().performIdentifierAction(R.id.item_my_ads, 0);
        MyAdsActivity ads = next(main, MyAdsActivity.class);
        RecyclerView list = ads.findViewById(R.id.allBooksRecyclerView);
        await(() -> list.getAdapter() != null);
        // totals reads ads, earned and sold: two ads, nothing earned or sold yet.
        assertEquals("2 0 0", totals(ads));
        TextView status = row(list, 0).findViewById(R.id.btnStatus);
        assertEquals("Mark as sold", status.getText().toString());
        status.performClick();
        // The label changes only once the server's reply is handled, hence the wait.
        await(() -> status.getText().toString().equals("Sold"));

        // Pull to refresh: the server's totals now count the sold book only.
        SwipeRefreshLayout refresh = ads.findViewById(R.id.refresh);
        // No pull gesture can be made here, so the listener the activity registered is read from
        // SwipeRefreshLayout's private mListener field and invoked directly; getDeclaredField
        // throws NoSuchFieldException if the library has no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Still two ads, 500 earned from the sold book's price, one sold.
        await(() -> totals(ads).equals("2 500 1"));
        // Rows keep the server's order, so the sold book stays first.
        assertEquals("Sold", text(row(list, 0), R.id.btnStatus));
        assertEquals("Mark as sold", text(row(list, 1), R.id.btnStatus));
    }

    @Test
    public void bellOnPicturesScreenOpensNotifications() {
        // No sign-in or bundle is needed just to reach the bell.
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        images.findViewById(R.id.ibBell).performClick();
        NotificationActivity notes = next(images, NotificationActivity.class);
        assertEquals("Notifications", text(notes.getWindow().getDecorView(), R.id.title));
        notes.findViewById(R.id.ibBack).performClick();
        // Back finishes only the notifications screen; isFinishing turns true as soon as finish()
        // runs.
        assertTrue(notes.isFinishing());
    }

    @Test
    public void firstPictureIsRequired() throws Exception {
        String ali = register("Ali", "ali@x.pk", "+923001234567");
        signIn(ali, "Ali");
        // MY_BUNDLE_ONE is static, so it is cleared first and then given a title and subject in
        // place of the selling steps.
        Const.MY_BUNDLE_ONE.clear();
        Const.MY_BUNDLE_ONE.putString("bookTitle", "Algebra");
        Const.MY_BUNDLE_ONE.putString("subject", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();

        // None, then only the second picture: refused, nothing posted.
        images.findViewById(R.id.btnNext).performClick();
        assertEquals("at least one image should be selected", ShadowToast.getTextOfLatestToast());
        pick(images, R.id.fab2, "back.png", "back-bytes");
        // Reset so the assertion below sees a toast from the second tap, not the one left by the
        // first.
        ShadowToast.reset();
        images.findViewById(R.id.btnNext).performClick();
        assertEquals("at least one image should be selected", ShadowToast.getTextOfLatestToast());
        // The book list is still empty and no screen was started, so neither refusal posted
        // anything.
        assertEquals("[]", call(new Request.Builder().url(api + "auth/books")));
        assertNull(shadowOf(images).getNextStartedActivity());

        // With the first one the book is posted with both.
        pick(images, R.id.fab, "front.png", "front-bytes");
        // The second picture picked earlier is still held, so the post carries two.
        images.findViewById(R.id.btnNext).performClick();
        await(() -> "Your book has been posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject book = new JSONArray(call(new Request.Builder().url(api + "auth/books"))).getJSONObject(0);
        assertEquals(2, book.getJSONArray("book_detail").length());
    }

    @Test
    public void picturesFillTheTappedSlotOnlyWhenRead() throws Exception {
        signIn(register("Ali", "ali@x.pk", "+923001234567"), "Ali");
        Const.MY_BUNDLE_ONE.clear();
        Const.MY_BUNDLE_ONE.putString("bookTitle", "Algebra");
        Const.MY_BUNDLE_ONE.putString("subject", "1");
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();

        // Without the storage permission the third button asks for it; the grant opens the third slot's picker.
        images.findViewById(R.id.fab3).performClick();
        // The fab asked for the storage permission instead of opening a chooser; the request's
        // code and permissions are replayed below with a granted result, as the system dialog
        // would deliver them.
        ShadowActivity.PermissionsRequest ask = shadowOf(images).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        images.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the activity starts a picker for result with request code 2, which the
        // test ties to the third slot.
        assertEquals(2, shadowOf(images).getNextStartedActivityForResult().requestCode);

        // A first picture that cannot be read is not taken.
        pick(images, R.id.fab, new Intent().setData(picture(images, "lost.png", new InputStream() {
            @Override
            public int read() throws IOException {
                // Every read fails, so this picture cannot be read at all.
                throw new IOException("unreadable");
            }
        })));
        images.findViewById(R.id.btnNext).performClick();
        // The failed read left the first slot empty, so posting is refused.
        assertEquals("at least one image should be selected", ShadowToast.getTextOfLatestToast());

        // Several pictures chosen at once come as clip data without a data Uri; the first fills the slot.
        ClipData several = ClipData.newRawUri("", picture(images, "front.png", new ByteArrayInputStream("front-bytes".getBytes())));
        several.addItem(new ClipData.Item(picture(images, "back.png", new ByteArrayInputStream("back-bytes".getBytes()))));
        Intent result = new Intent();
        // The result holds only clip data and no setData Uri, as when several pictures are chosen
        // at once.
        result.setClipData(several);
        pick(images, R.id.fab, result);
        images.findViewById(R.id.btnNext).performClick();
        await(() -> "Your book has been posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject book = new JSONArray(call(new Request.Builder().url(api + "auth/books"))).getJSONObject(0);
        // Only the first clip item fills the slot, so the stored first picture must hold front's
        // bytes.
        String path = book.getJSONArray("book_detail").getJSONObject(0).getString("image");
        assertEquals("front-bytes", call(new Request.Builder().url(api.replace("api/", "storage/") + path)));
    }

    @Test
    public void sellStepOneChecksFieldsAndMapsCategory() throws Exception {
        signIn(register("Ali", "ali@x.pk", "+923001234567"), "Ali");
        // Started directly rather than through the home's sell button.
        SellBooksActivity sell = Robolectric.buildActivity(SellBooksActivity.class).setup().get();
        View one = page(sell, OneFragment.class).getView();
        await(() -> ((Spinner) one.findViewById(R.id.spinnerSubject)).getAdapter() != null);
        EditText title = one.findViewById(R.id.etBookTitle), price = one.findViewById(R.id.etSellingPrice);
        View next = sell.findViewById(R.id.btnNext);
        ViewPager steps = sell.findViewById(R.id.stepsViewPager);

        // Missing title or price keeps the user on step one.
        next.performClick();
        // The first tap is checked only for the title error; the price error is checked once a
        // title is set.
        assertEquals("Empty Title", title.getError().toString());
        title.setText("Algebra");
        next.performClick();
        assertEquals("Empty Price", price.getError().toString());
        // Field errors keep the pager on page 0.
        assertEquals(0, steps.getCurrentItem());

        // Academic (the default) is 1, Non-academic is 2.
        price.setText("500");
        next.performClick();
        assertEquals(1, steps.getCurrentItem());
        // Academic, the default, is stored as checkedPosition 1 with cat "Academic".
        assertEquals(1, Const.MY_BUNDLE_ONE.getInt("checkedPosition"));
        assertEquals("Academic", Const.MY_BUNDLE_ONE.getString("cat"));
        // The back button moves the pager back one step rather than leaving the activity.
        sell.findViewById(R.id.ibBack).performClick();
        assertEquals(0, steps.getCurrentItem());
        one.findViewById(R.id.rbNonAcademic).performClick();
        next.performClick();
        assertEquals(2, Const.MY_BUNDLE_ONE.getInt("checkedPosition"));
        assertEquals("NonAcademic", Const.MY_BUNDLE_ONE.getString("cat"));
    }

    @Test
    public void guestGoesToLoginAndUserWithoutAdsSeesNone() throws Exception {
        // No signIn here, so the app has no stored user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabSellBook).performClick();
        // Each blocked action starts LoginActivity; next() consumes one started intent per check.
        next(main, LoginActivity.class);
        ((NavigationView) main.findViewById(R.id.drawer)).getMenu().performIdentifierAction(R.id.item_my_ads, 0);
        next(main, LoginActivity.class);

        // Another seller's book is not the user's ad.
        postBook(register("Sara", "sara@x.pk", "+923001111111"), "Algebra", "1", "no");
        signIn(register("Ali", "ali@x.pk", "+923001234567"), "Ali");
        MyAdsActivity ads = Robolectric.buildActivity(MyAdsActivity.class).setup().get();
        // The empty-state view becomes visible after the reply, and the list is never given an
        // adapter.
        await(() -> ads.findViewById(R.id.noProduct).getVisibility() == View.VISIBLE);
        assertEquals("No Ads Found", text(ads.findViewById(R.id.noProduct), R.id.text));
        assertNull(((RecyclerView) ads.findViewById(R.id.allBooksRecyclerView)).getAdapter());
    }

    /** Picks a picture with the given fab: the chooser answers with a content Uri holding data. */
    private static void pick(Activity images, int fab, String name, String data) {
        // getBytes uses the platform charset; the ASCII texts here are later compared with the
        // stored file's body.
        pick(images, fab, new Intent().setData(picture(images, name, new ByteArrayInputStream(data.getBytes()))));
    }

    /** Taps the fab and has the chooser answer with the result. */
    private static void pick(Activity images, int fab, Intent result) {
        images.findViewById(fab).performClick();
        // The fab must have started a chooser; receiveResult hands the result to the activity
        // under the request code of that started intent, as onActivityResult would receive it.
        Intent chooser = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(images).receiveResult(chooser, Activity.RESULT_OK, result);
    }

    /** A content Uri whose content is the given stream. */
    private static Uri picture(Activity images, String name, InputStream data) {
        // The name ends the Uri path, so each picture name gives its own Uri.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        // The shadow content resolver answers openInputStream on this Uri with the given stream.
        shadowOf(images.getContentResolver()).registerInputStream(uri, data);
        return uri;
    }

    private static <T extends Fragment> T page(AppCompatActivity activity, Class<T> type) {
        // Searches the fragments the manager holds, the pager's step pages among them; orElseThrow
        // throws NoSuchElementException when none has the type.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static int dot(Activity activity, int id) {
        return dot(activity.findViewById(id));
    }

    private static int dot(View view) {
        // Gives the drawable resource id the image was created from, to compare with R.drawable
        // ids; the view must be an ImageView.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String totals(Activity ads) {
        View root = ads.getWindow().getDecorView();
        // Joined with spaces, e.g. "2 500 1" for ads, earned and sold.
        return text(root, R.id.txtTotalAds) + " " + text(root, R.id.txtTotalEarned) + " " + text(root, R.id.txtTotalSold);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds rows only during layout, so the list is measured and laid out at 1080
        // by 4000 pixels first; a row not laid out gives a null holder, and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the found view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
