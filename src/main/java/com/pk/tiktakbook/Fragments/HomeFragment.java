/*
 * Home screen that loads subjects and all books from the API into two RecyclerViews, showing a
 * shimmer placeholder while each request runs. Pull-to-refresh repeats both requests, and the
 * gesture is enabled only while the scroll view is at its top. After each successful books load,
 * typing in the search box filters the newest BooksAdapter, and the keyboard's search action only
 * hides the keyboard. The binding field is used by callbacks that arrive after onCreateView has
 * returned.
 */
package com.pk.tiktakbook.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pk.tiktakbook.Adapter.BooksAdapter;
import com.pk.tiktakbook.Adapter.SubjectAdapter;
import com.pk.tiktakbook.Model.Books.BookModel;
import com.pk.tiktakbook.Model.SubjectModel;
import com.pk.tiktakbook.Utils.TinyDB;
import com.pk.tiktakbook.api.Api;
import com.pk.tiktakbook.databinding.FragmentHomeBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * View binding; binding.binding is a nested binding that holds the refresh layout, scroll
     * view, book list and empty-state view.
     */
    FragmentHomeBinding binding;
    TinyDB tinyDB;

    /**
     * Adapter from the latest books response; the search watcher filters through this field, so it
     * always reaches the newest adapter.
     */
    BooksAdapter booksAdapter;
    /**
     * Kept so a reload can remove the previous watcher before adding a new one, leaving one
     * watcher attached.
     */
    TextWatcher searchWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Keeps the soft keyboard from opening on its own when the screen appears.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tinyDB = new TinyDB();
        tinyDB.init(getContext());

        getSubjects();
        doBooks();

        binding.binding.refresh.setOnRefreshListener(() -> {
            getSubjects();
            doBooks();
            // The spinner stops as soon as both requests are queued rather than waiting for
            // replies; the shimmers show progress instead.
            binding.binding.refresh.setRefreshing(false);
        });

        //to disabling swipe refresh
        binding.binding.nestedScrollView.getViewTreeObserver().
                addOnScrollChangedListener(() -> binding.binding.refresh.setEnabled(binding.binding.nestedScrollView.getScrollY() == 0));
        return binding.getRoot();
    }

    private void getSubjects() {
        // Both onResponse branches hide this shimmer again.
        binding.subjectShimmer.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().doSubjects().enqueue(new Callback<ArrayList<SubjectModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<SubjectModel>> call, @NonNull Response<ArrayList<SubjectModel>> response) {
                if (response.isSuccessful()) {
                    // The response list is handed straight to the adapter, which reads it at bind
                    // time.
                    binding.subjectRecyclerView.setAdapter(new SubjectAdapter(response.body(), getContext()));
                    binding.subjectShimmer.shimmerLayout.setVisibility(View.GONE);
                } else {
                    binding.subjectShimmer.shimmerLayout.setVisibility(View.GONE);
                    // A fragment already detached has no context to show a toast in.
                    if (getContext() != null) Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<SubjectModel>> call, @NonNull Throwable t) {
                if (getContext() != null) Toast.makeText(getContext(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doBooks() {
        binding.binding.booksShimmer.shimmerLayout.setVisibility(View.VISIBLE);
        Api.getClient().doAllBooks().enqueue(new Callback<ArrayList<BookModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<BookModel>> call, @NonNull Response<ArrayList<BookModel>> response) {
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    // An empty list shows the "No Books Found" view but still installs an adapter,
                    // so the list area is simply empty.
                    if (response.body().isEmpty()) {
                        binding.binding.booksShimmer.shimmerLayout.setVisibility(View.GONE);
                        binding.binding.noProduct.text.setText("No Books Found");
                        binding.binding.noProduct.noProduct.setVisibility(View.VISIBLE);
                    } else {
                        binding.binding.noProduct.noProduct.setVisibility(View.GONE);
                    }
                    booksAdapter = new BooksAdapter(response.body(), getContext());
                    binding.binding.allBooksRecyclerView.setAdapter(booksAdapter);
                    binding.binding.booksShimmer.shimmerLayout.setVisibility(View.GONE);

                    // searchview: one watcher, which filters the newest adapter
                    binding.editText.removeTextChangedListener(searchWatcher);
                    binding.editText.addTextChangedListener(searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Filters by the whole current text on every keystroke, through the
                            // booksAdapter field.
                            booksAdapter.getFilter().filter(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    // setOnEditorActionListener replaces any earlier listener, so repeated loads
                    // do not stack handlers.
                    binding.editText.setOnEditorActionListener((v, actionId, event) -> {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            binding.editText.clearFocus();
                            InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            in.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
                            handled = true;
                        }
                        // Returning false for other actions lets the default editor handling run.
                        return handled;
                    });
                } else {
                    // A non-2xx reply hides the shimmer and leaves the previous list and adapter
                    // in place.
                    binding.binding.booksShimmer.shimmerLayout.setVisibility(View.GONE);
                    if (getContext() != null) Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<BookModel>> call, @NonNull Throwable t) {
                // A fragment already detached has no context to show a toast in.
                if (getContext() != null) Toast.makeText(getContext(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
