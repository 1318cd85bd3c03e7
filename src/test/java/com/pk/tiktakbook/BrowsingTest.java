/*
 * Robolectric tests for browsing: the home list of subjects and books, title search, a subject's
 * book list, the details screen, contacting a seller, saving books and the favourites screen.
 * Helpers post books and favourites straight to the server, then open activities and wait until
 * RecyclerView rows are laid out before reading their views. Row and text helpers rely on each
 * list using the ids allBooksRecyclerView, txtTitle and ibFav. The later tests pin down rules the
 * flows depend on: filter behaviour, icons that follow the server's answer, error toasts, replies
 * that arrive after a screen has closed, guests being sent to log in, and empty-list notices.
 */
package com.pk.tiktakbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pk.tiktakbook.Activity.CategoryBooksActivity;
import com.pk.tiktakbook.Activity.DetailsActivity;
import com.pk.tiktakbook.Activity.DrawerActivity.FavouritesActivity;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Activity.MainActivity;
import com.pk.tiktakbook.Adapter.ViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Browsing jobs (home, search, subject books, details, contact, save, favourites), then their rules. */
public class BrowsingTest extends ServerTestBase {
    static final String PHONE = "+923001234567";

    String seller() throws Exception {
        return register("Sara", "sara@x.pk", PHONE);
    }

    /** Posts Calculus (Mathematics, featured), Linear Algebra (Mathematics), Optics (Physics). */
    String threeBooks() throws Exception {
        // The three books are posted in this order, and tests rely on it: they later save book 1
        // as Calculus and book 3 as Optics.
        String seller = seller();
        postBook(seller, "Calculus", "1", "yes");
        postBook(seller, "Linear Algebra", "1", "no");
        postBook(seller, "Optics", "2", "no");
        return seller;
    }

    /** Registers Bilal and signs him in. */
    String signedIn(String phone) throws Exception {
        String id = register("Bilal", "bilal@x.pk", phone);
        signIn(id, "Bilal");
        return id;
    }

    /** Starts the launcher, waits for the home's books. */
    static MainActivity home(int books) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows(main, books);
        return main;
    }

    /**
     * Waits until the adapter holds exactly n items and, when n is above zero, the last position
     * has a bound view holder, so row lookups do not return null.
     */
    static RecyclerView rows(RecyclerView list, int n) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && (n == 0 || list.findViewHolderForAdapterPosition(n - 1) != null));
        return list;
    }

    static RecyclerView rows(Activity a, int n) {
        return rows((RecyclerView) a.findViewById(R.id.allBooksRecyclerView), n);
    }

    static String title(Activity a, int position) {
        return text(row(a, position), R.id.txtTitle);
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.allBooksRecyclerView);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers first
        // wait with rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static CategoryBooksActivity tapSubject(MainActivity main, int position) {
        // Waits for four subjects, then taps the row at the given position; position 0 opens
        // Mathematics and position 1 opens Physics.
        rows(main.findViewById(R.id.subjectRecyclerView), 4).findViewHolderForAdapterPosition(position)
                .itemView.performClick();
        return next(main, CategoryBooksActivity.class);
    }

    static FavouritesActivity openFavourites(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.drawer)).getMenu().performIdentifierAction(R.id.item_favourites, 0);
        return next(main, FavouritesActivity.class);
    }

    /** Taps a row, waits for the details it opens. */
    static DetailsActivity details(Activity from, int position) {
        row(from, position).findViewById(R.id.cardView2).performClick();
        DetailsActivity d = next(from, DetailsActivity.class);
        // A non-empty seller name shows that the details reply has been applied to the screen.
        await(() -> text(d, R.id.txtUserName).length() > 0);
        return d;
    }

    static String text(Object in, int id) {
        // For an activity, the decor view is searched so that ids anywhere in the window are
        // found; any other argument must be a View.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> texts(Object in, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(in, id)).collect(Collectors.toList());
    }

    static int icon(View v) {
        // The shadow records which drawable resource the image was made from, so a test can tell
        // the purple save icon from the grey one.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static long timerThreads() {
        // Threads started by java.util.Timer are named Timer- followed by a number by default, so
        // this counts the running timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    static void tapAndAwaitToast(View v, String toast) {
        // Resetting first stops a toast with the same text from an earlier tap from ending the
        // wait.
        ShadowToast.reset();
        v.performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    String favourites(String userId) throws Exception {
        return call(new Request.Builder().url(api + "auth/favouritebooks?user_id=" + userId));
    }

    /** Posts a book without author and pictures. */
    void postBareBook(String userId, String title) throws Exception {
        // Subject 2 is Physics, and the book has no author and no pictures, which exercises the
        // details screen's and the favourites list's fallbacks.
        call(new Request.Builder().url(api + "auth/add/book").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("title", title).addFormDataPart("user_id", userId)
                .addFormDataPart("subject", "2").addFormDataPart("featured", "no").build()));
    }

    void save(String userId, int bookId) throws Exception {
        call(new Request.Builder().url(api + "auth/favbook").post(new FormBody.Builder()
                .add("user_id", userId).add("book_id", "" + bookId).build()));
    }

    @Test
    public void homeListsSubjectsAndBooksAndRefreshes() throws Exception {
        String seller = threeBooks();
        // Book 1 is saved by a signed-in user other than the seller, so the first row should show
        // the purple save icon.
        save(signedIn("+923001111111"), 1);
        MainActivity main = home(3);
        RecyclerView subjects = rows(main.findViewById(R.id.subjectRecyclerView), 4);
        assertEquals("Mathematics", text(subjects.findViewHolderForAdapterPosition(0).itemView, R.id.txtSubject));

        View first = row(main, 0), second = row(main, 1);
        // A price of 500 shows as RS 500, and a book posted moments ago shows 0 minutes ago.
        assertEquals(List.of("Calculus", "RS 500", "0 minutes ago", "Featured"),
                texts(first, R.id.txtTitle, R.id.txtPrice, R.id.txtTime, R.id.txtFeatured));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cardView).getVisibility());
        assertEquals(R.drawable.icon_save_purple, icon(first.findViewById(R.id.ibFav)));
        assertEquals("Linear Algebra", text(second, R.id.txtTitle));
        // Non-featured rows keep the featured card's space but hide it with INVISIBLE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.cardView).getVisibility());
        assertEquals(R.drawable.icon_save_grey, icon(second.findViewById(R.id.ibFav)));

        postBook(seller, "Organic Chemistry", "3", "no");
        // A pull runs the app's refresh listener (the spinner's end animation never runs here).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.binding))).onRefresh();
        // After the refresh the list grows to four, with the new book in the last position.
        rows(main, 4);
        assertEquals("Organic Chemistry", title(main, 3));
    }

    @Test
    public void searchFiltersByTitleAndSearchActionHidesKeyboard() throws Exception {
        threeBooks();
        MainActivity main = home(3);
        EditText search = main.findViewById(R.id.editText);
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        search.requestFocus();
        // The keyboard is shown first, so the check below proves the search action hides it.
        keyboard.showSoftInput(search, 0);
        // The lower-case query still matches Calculus, and the list shrinks to that one row.
        search.setText("calc");
        rows(main, 1);
        assertEquals("Calculus", title(main, 0));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void subjectTapShowsThatSubjectsBooksWithItsFilter() throws Exception {
        threeBooks();
        CategoryBooksActivity maths = tapSubject(home(3), 0);
        rows(maths, 2);
        assertEquals("Showing results of Mathematics", text(maths, R.id.txtShowing));
        assertEquals("Calculus", title(maths, 0));
        assertEquals("Linear Algebra", title(maths, 1));
        ((EditText) maths.findViewById(R.id.editText)).setText("alg");
        rows(maths, 1);
        assertEquals("Linear Algebra", title(maths, 0));
    }

    @Test
    public void bookTapShowsDetails() throws Exception {
        String seller = seller();
        postBook(seller, "Calculus", "1", "yes");
        postBareBook(seller, "Optics");
        MainActivity main = home(2);
        DetailsActivity d = details(main, 0);
        ViewPager pager = d.findViewById(R.id.mViewPager);
        assertTrue(pager.getAdapter() instanceof ViewPagerAdapter);
        // The details pager holds one page for this book.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(List.of("Calculus", "Good", "Author", "Sara", "Mathematics", "Academic", "Yes", "500"),
                texts(d, R.id.txtTitle, R.id.txtDescription, R.id.txtAuthorName, R.id.txtUserName,
                        R.id.txtSubject, R.id.txtCategory, R.id.txtExchange, R.id.txtPrice));
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardFeatured).getVisibility());

        DetailsActivity plain = details(main, 1);
        // A book without an author shows Not provided, and the Physics subject comes from subject
        // 2.
        assertEquals(List.of("Not provided", "Physics"), texts(plain, R.id.txtAuthorName, R.id.txtSubject));
        assertEquals(View.GONE, plain.findViewById(R.id.cardFeatured).getVisibility());
    }

    @Test
    public void contactSellerByCallOrMessage() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        postBook(signedIn(""), "Optics", "2", "no");  // no phone: his own book
        MainActivity main = home(2);
        DetailsActivity d = details(main, 0);
        d.findViewById(R.id.linearPhone).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Calling opens the dialer with the seller's number rather than placing the call.
        assertEquals("tel:" + PHONE, dial.getDataString());

        String body = "Hey, I am interested in your book named Calculus";
        d.findViewById(R.id.linearMessage).performClick();
        Intent sms = shadowOf(d).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(PHONE, sms.getStringExtra("address"));
        assertEquals(body, sms.getStringExtra("sms_body"));

        // no SMS app answers: the share chooser (which the system always resolves) opens
        shadowOf(d.getApplication()).checkActivities(true);
        shadowOf(d.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        d.findViewById(R.id.linearMessage).performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(body, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Checks are turned off again so later starts in this test are not refused.
        shadowOf(d.getApplication()).checkActivities(false);

        DetailsActivity own = details(main, 1);
        // The signed-in user posted this book, so both contact buttons show a toast and start
        // nothing.
        tapAndAwaitToast(own.findViewById(R.id.linearPhone), "This is your own book");
        tapAndAwaitToast(own.findViewById(R.id.linearMessage), "This is your own book");
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void saveFromRowAndDetailsTogglesOnServer() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        String buyer = signedIn("+923001111111");
        MainActivity main = home(1);
        View fav = row(main, 0).findViewById(R.id.ibFav);
        tapAndAwaitToast(fav, "Saved");
        assertEquals(R.drawable.icon_save_purple, icon(fav));
        // The server lists the saved book with its id as a quoted string.
        assertTrue(favourites(buyer).contains("\"book_id\":\"1\""));

        View detailsFav = details(main, 0).findViewById(R.id.ibFav);
        ShadowToast.reset();
        detailsFav.performClick();
        // The loading dialog stays up until the server answers the toggle.
        assertTrue(loadingShown());  // until the reply
        await(() -> "Removed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());
        assertEquals(R.drawable.icon_save_grey, icon(detailsFav));
        // After the second toggle the user's favourites come back as an empty JSON array.
        assertEquals("[]", favourites(buyer));
    }

    @Test
    public void favouritesFromDrawerListSavedBooks() throws Exception {
        threeBooks();
        String buyer = signedIn("+923001111111");
        // Book 3 is Optics; it is saved before the home loads, while Atlas, book 4, is posted and
        // saved afterwards.
        save(buyer, 3);
        MainActivity main = home(3);
        ImageView homeGrey = row(main, 0).findViewById(R.id.ibFav);
        postBareBook(buyer, "Atlas");
        save(buyer, 4);
        FavouritesActivity favs = openFavourites(main);
        rows(favs, 2);
        View row = row(favs, 0);
        assertEquals(List.of("Optics", "RS 500"), texts(row, R.id.txtTitle, R.id.txtPrice));
        assertEquals("Atlas", title(favs, 1));  // a book without pictures
        ImageView fav = row.findViewById(R.id.ibFav);
        // Saved rows in the favourites list tint the grey icon with a color filter instead of
        // swapping it.
        assertNotNull(fav.getDrawable().getColorFilter());  // the grey icon tinted purple
        assertNull(homeGrey.getDrawable().getColorFilter());  // ... on this row only

        // Removing here swaps in the grey icon and drops the tint, and the server no longer lists
        // book 3.
        tapAndAwaitToast(fav, "Removed");
        assertEquals(R.drawable.icon_save_grey, icon(fav));
        assertNull(fav.getDrawable().getColorFilter());
        assertFalse(favourites(buyer).contains("\"book_id\":\"3\""));
    }

    // Rules the jobs rest on

    @Test
    public void titleFilterIgnoresCaseMatchesInsideAndRestoresOnEmpty() throws Exception {
        threeBooks();
        save(signedIn("+923001111111"), 1);
        MainActivity main = home(3);
        EditText search = main.findViewById(R.id.editText);
        search.setText("ALGEBRA");
        rows(main, 1);
        assertEquals("Linear Algebra", title(main, 0));
        // The first row, which showed the saved and featured Calculus, shows neither now, and both again after.
        assertEquals(R.drawable.icon_save_grey, icon(row(main, 0).findViewById(R.id.ibFav)));
        assertEquals(View.INVISIBLE, row(main, 0).findViewById(R.id.cardView).getVisibility());
        search.setText("zz");
        // A query matching nothing leaves the list empty; clearing the query brings all three
        // books back.
        rows(main, 0);
        search.setText("");
        rows(main, 3);
        assertEquals(R.drawable.icon_save_purple, icon(row(main, 0).findViewById(R.id.ibFav)));
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.cardView).getVisibility());
    }

    @Test
    public void favouriteIconFollowsServerAnswer() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        String buyer = signedIn("+923001111111");
        MainActivity main = home(1);
        View fav = row(main, 0).findViewById(R.id.ibFav);
        save(buyer, 1);  // saved elsewhere after the list loaded: the server answers DisLiked
        tapAndAwaitToast(fav, "Removed");
        assertEquals(R.drawable.icon_save_grey, icon(fav));
        tapAndAwaitToast(fav, "Saved");
        assertEquals(R.drawable.icon_save_purple, icon(fav));
    }

    @Test
    public void saveErrorsCloseTheDialogAndTellWhy() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        save(signedIn("+923001111111"), 1);
        MainActivity main = home(1);
        FavouritesActivity favs = openFavourites(main);
        rows(favs, 1);
        // The same three save buttons come from the home row, the favourites row and the details
        // screen, and each must handle both error kinds.
        List<View> buttons = List.of(row(main, 0).findViewById(R.id.ibFav), row(favs, 0).findViewById(R.id.ibFav),
                details(main, 0).findViewById(R.id.ibFav));
        // A 500 reply shows only the reason text, and every button's loading dialog must close.
        answer("auth/favbook", 500, "", new CountDownLatch(0));
        for (View fav : buttons) {
            tapAndAwaitToast(fav, "Internal Server Error");
            assertFalse(loadingShown());
        }
        // A 200 reply carrying a message is treated as a failure, and that message is shown.
        answer("auth/favbook", 200, "{\"message\":\"Book not found\"}", new CountDownLatch(0));
        for (View fav : buttons) {
            tapAndAwaitToast(fav, "Book not found");
            assertFalse(loadingShown());
        }
    }

    @Test
    public void screensClosedBeforeTheirRepliesStayQuiet() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        // Fetches a real details body so the held reply, once released, is one the screen could
        // use.
        String details = call(new Request.Builder().url(api + "auth/singlebook?book_id=1"));
        MainActivity main = home(1);
        CountDownLatch gate = new CountDownLatch(1);
        // Both replies wait on the gate, which is released only after the screens are destroyed;
        // the books reply is not a list.
        answer("auth/singlebook", 200, details, gate);
        answer("auth/books", 200, "not a list", gate);
        row(main, 0).findViewById(R.id.cardView2).performClick();
        long timers = timerThreads();
        ActivityController<DetailsActivity> d = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Opening details starts one more timer thread, used by the pictures' auto-scroll.
        assertEquals(timers + 1, timerThreads());
        d.pause().stop().destroy();
        await(() -> timerThreads() == timers);  // the pictures' auto-scroll ends with the screen
        // A second home screen is destroyed before its held books reply arrives.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        gate.countDown();
        // Gives the released replies a second to arrive; the test expects them to load no picture
        // and show no toast.
        idleFor(1000);  // the late replies load no picture and show no toast
    }

    @Test
    public void guestIsSentToLogInToSaveOrContact() throws Exception {
        postBook(seller(), "Calculus", "1", "no");
        MainActivity main = home(1);
        // A guest's save tap opens LoginActivity without showing the loading dialog.
        row(main, 0).findViewById(R.id.ibFav).performClick();
        next(main, LoginActivity.class);
        assertFalse(loadingShown());
        DetailsActivity d = details(main, 0);
        // Each of the three buttons on the details screen sends a guest to LoginActivity.
        for (int id : new int[]{R.id.linearPhone, R.id.linearMessage, R.id.ibFav}) {
            d.findViewById(id).performClick();
            next(d, LoginActivity.class);
        }
    }

    @Test
    public void emptyListsShowNotices() throws Exception {
        signedIn("+923001111111");
        // The only posted content is none, so the home waits for zero rows and shows the notice.
        MainActivity main = home(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noProduct).getVisibility());
        assertEquals("No Books Found", text(main, R.id.text));

        CategoryBooksActivity physics = tapSubject(main, 1);  // the server answers 404
        await(() -> physics.findViewById(R.id.noProduct).getVisibility() == View.VISIBLE);
        assertEquals("No Physics Books Found", text(physics, R.id.text));

        FavouritesActivity favs = openFavourites(main);
        // Favourites of a user who saved nothing show the same notice view with its own text.
        await(() -> favs.findViewById(R.id.noProduct).getVisibility() == View.VISIBLE);
        assertEquals("No Favourites Found", text(favs, R.id.text));
    }
}
