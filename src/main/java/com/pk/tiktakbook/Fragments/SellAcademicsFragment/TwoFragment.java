/*
 * Binds the second sell step's radio groups, text fields and check boxes, then turns their current
 * state into a new Bundle of strings when asked. getData makes no checks and accepts empty fields.
 * It reads the views bound in onCreateView, so it must only be called after that has run.
 */
package com.pk.tiktakbook.Fragments.SellAcademicsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pk.tiktakbook.R;

/**
 * Second sell step: more details, handed to ImagesActivity as intent extras.
 */
public class TwoFragment extends Fragment {

    RadioGroup rgSelected, rgCondition;
    EditText etPaperQuality, etYear, etIsbn;
    CheckBox cbDonation, cbFeatured;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        rgSelected = view.findViewById(R.id.rgSelected);
        rgCondition = view.findViewById(R.id.rgCondition);
        etPaperQuality = view.findViewById(R.id.etPaperQuality);
        etYear = view.findViewById(R.id.etYear);
        etIsbn = view.findViewById(R.id.etIsbn);
        cbDonation = view.findViewById(R.id.cbDonation);
        cbFeatured = view.findViewById(R.id.cbFeatured);
        return view;
    }

    /**
     * The extras that ImagesActivity.getDataFromTwoFragment reads.
     */
    public Bundle getData() {
        Bundle bundle = new Bundle();
        // Each choice is a two-way test. Anything but rbOriginal, including no selection, is sent
        // as "Photocopy", and likewise only rbNew gives "New" for condition.
        bundle.putString("selected", rgSelected.getCheckedRadioButtonId() == R.id.rbOriginal ? "Original" : "Photocopy");
        bundle.putString("condition", rgCondition.getCheckedRadioButtonId() == R.id.rbNew ? "New" : "Used");
        bundle.putString("paperQuality", etPaperQuality.getText().toString());
        bundle.putString("year", etYear.getText().toString());
        // Check boxes become lowercase "yes" or "no", unlike the capitalised labels above. Year
        // and ISBN are sent as typed text and may be empty.
        bundle.putString("donation", cbDonation.isChecked() ? "yes" : "no");
        bundle.putString("featured", cbFeatured.isChecked() ? "yes" : "no");
        bundle.putString("isbn", etIsbn.getText().toString());
        return bundle;
    }
}
