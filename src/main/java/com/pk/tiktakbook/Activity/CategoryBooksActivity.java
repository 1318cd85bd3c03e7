/*
 * Shows the books of one subject, whose id and title come from the launching intent.
 * onClickSubject starts an asynchronous request and shows a shimmer placeholder. Its callback then
 * either installs a fresh BooksAdapter or shows the empty-state view. Both the first load and
 * pull-to-refresh go through it. The search box filters whichever adapter the booksAdapter field
 * holds when the text changes, and the keyboard's search key only dismisses the keyboard.
 */
package com.pk.tiktakbook.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Adapter.BooksAdapter;
import com.pk.tiktakbook.Model.Books.BookModel;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.ActivityCategoryBooksBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryBooksActivity extends AppCompatActivity {
    ActivityCategoryBooksBinding binding;
    BooksAdapter booksAdapter;
    /**
     * Kept so the next successful load can remove the previous watcher before adding its own.
     */
    TextWatcher searchWatcher;
    /**
     * Is 0 when the intent carries no "subjectId" extra, and that value is still sent to the
     * server.
     */
    int subjectId;
    String subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryBooksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        subjectId = getIntent().getIntExtra("subjectId",0);
        subjectName = getIntent().getStringExtra("subjectTitle");
        binding.toolbarAllBooks.ibBack.setOnClickListener(v -> finish());
        onClickSubject(subjectId);
        binding.toolbarAllBooks.ibBack.setOnClickListener(v -> finish());
         onNotification();

         // setRefreshing(false) runs right after the request is queued, so the spinner stops
         // before the reply arrives and the shimmer shows the loading state instead.
         binding.refresh.setOnRefreshListener(() -> {
             onClickSubject(subjectId);
             binding.refresh.setRefreshing(false);
         });
    }

    private void onNotification(){
        // INVISIBLE hides the bell but keeps its layout space, unlike GONE.
        binding.toolbarAllBooks.ibBell.setVisibility(View.INVISIBLE);
    }
    private void onClickSubject(int subjectId) {
        // Each path below hides the shimmer again: success, empty body, HTTP error and network
        // failure.
        binding.shimmerAllBooks.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().doBooksOnClick(subjectId).enqueue(new Callback<ArrayList<BookModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BookModel>> call, Response<ArrayList<BookModel>> response) {
                if (response.isSuccessful()) {
                    // A successful call with no body is shown the same way as an HTTP error, as
                    // the empty-state text with the subject title.
                    if (response.body() == null) {
                        binding.noProduct.text.setText("No "+subjectName+" Books Found");
                        binding.noProduct.noProduct.setVisibility(View.VISIBLE);
                        binding.shimmerAllBooks.shimmerLayout.setVisibility(View.GONE);
                    } else {
                        binding.shimmerAllBooks.shimmerLayout.setVisibility(View.GONE);
                        binding.noProduct.noProduct.setVisibility(View.GONE);
                        // Each load builds a new adapter that replaces the whole list, so a
                        // refresh drops any filter applied to the old adapter.
                        booksAdapter = new BooksAdapter(response.body(), CategoryBooksActivity.this);
                        binding.allBooksRecyclerView.setAdapter(booksAdapter);
                        binding.txtShowing.setText("Showing results of "+subjectName);
                        // Each successful load replaces the field's one watcher. It reads the field
                        // booksAdapter when it fires, so it filters the newest adapter.
                        binding.editText.removeTextChangedListener(searchWatcher);
                        binding.editText.addTextChangedListener(searchWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Passes the whole current text of the box on every change, not
                                // just the typed characters.
                                booksAdapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
                            // Only the search action is consumed by returning true; other actions
                            // return false and keep their default handling.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                binding.editText.clearFocus();
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );

                                inputMethodManager.hideSoftInputFromWindow(
                                        binding.editText.getWindowToken(), 0 );
                                return true;
                            }
                            return false;
                        });
                    }
                }else {
                    binding.noProduct.text.setText("No "+subjectName+" Books Found");
                    binding.noProduct.noProduct.setVisibility(View.VISIBLE);
                    binding.shimmerAllBooks.shimmerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BookModel>> call, Throwable t) {
                // The empty-state view is left as it was. String concatenation turns a null
                // message into the text "null".
                binding.shimmerAllBooks.shimmerLayout.setVisibility(View.GONE);
                Toast.makeText(CategoryBooksActivity.this, ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
