/*
 * Builds the first sell step's form, fills its grade and subject spinners from the server and,
 * when asked, checks the fields and writes them into Const.MY_BUNDLE_ONE. gradeIds and subjectIds
 * run parallel to their spinners' entries, so a selected position maps straight to an id. save
 * reads the views bound in onCreateView, so it must only be called after that has run.
 */
package com.pk.tiktakbook.Fragments.SellAcademicsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pk.tiktakbook.Model.SubjectModel;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.Utils.Const;
import com.pk.tiktakbook.Utils.MyUtils;
import com.pk.tiktakbook.api.Api;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First sell step: the book's details, saved into Const.MY_BUNDLE_ONE for ImagesActivity.
 */
public class OneFragment extends Fragment {

    EditText etBookTitle, etAuthorName, etSellingPrice, etDescription, etState, etArea;
    Spinner spinnerGrade, spinnerSubject, spinnerExchange;
    RadioGroup rgCategory;
    /**
     * Ids sent to the server, in the same order as the names shown by the spinners.
     */
    ArrayList<String> gradeIds = new ArrayList<>();
    /**
     * Filled by getSubjects in the same loop as the spinner names. While it is empty, save refuses
     * to continue.
     */
    ArrayList<String> subjectIds = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        etBookTitle = view.findViewById(R.id.etBookTitle);
        etAuthorName = view.findViewById(R.id.etAuthorName);
        etSellingPrice = view.findViewById(R.id.etSellingPrice);
        etDescription = view.findViewById(R.id.etDescription);
        etState = view.findViewById(R.id.etState);
        etArea = view.findViewById(R.id.etArea);
        spinnerGrade = view.findViewById(R.id.spinnerGrade);
        spinnerSubject = view.findViewById(R.id.spinnerSubject);
        spinnerExchange = view.findViewById(R.id.spinnerExchange);
        rgCategory = view.findViewById(R.id.rgCategory);

        // Fixed choices; save stores the chosen label itself ("Yes" or "No") rather than an id.
        ArrayList<String> exchange = new ArrayList<>();
        exchange.add("Yes");
        exchange.add("No");
        spinnerExchange.setAdapter(makeAdapter(exchange));

        // Grades come through MyUtils.getGrades, which fills the spinner and gradeIds together;
        // subjects come through this fragment's own request.
        MyUtils.getGrades(spinnerGrade, gradeIds);
        getSubjects();
        return view;
    }

    private ArrayAdapter<String> makeAdapter(ArrayList<String> names) {
        // The spinner's own context stays valid even if the fragment is detached meanwhile.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinnerExchange.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void getSubjects() {
        Api.getClient().doSubjects().enqueue(new Callback<ArrayList<SubjectModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<SubjectModel>> call, @NonNull Response<ArrayList<SubjectModel>> response) {
                // A non-2xx status or a missing body changes nothing, and save keeps refusing
                // while subjectIds is empty.
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<String> names = new ArrayList<>();
                    // Ids are stored as strings so they go straight into the bundle. For example,
                    // subjects {3,"Math"} and {5,"Physics"} give subjectIds ["3","5"] beside names
                    // ["Math","Physics"].
                    for (SubjectModel subject : response.body()) {
                        subjectIds.add(String.valueOf(subject.getId()));
                        names.add(subject.getName());
                    }
                    spinnerSubject.setAdapter(makeAdapter(names));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<SubjectModel>> call, @NonNull Throwable t) {
                // Uses the spinner's context, like makeAdapter, rather than the fragment's own.
                Toasty.error(spinnerSubject.getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields and fills Const.MY_BUNDLE_ONE; false leaves the user on this step.
     */
    public boolean save() {
        // Checks run in order and stop at the first failure: title, then price, then the subject
        // list. Author, description, state and area may be empty.
        if (etBookTitle.getText().toString().isEmpty()) {
            etBookTitle.setError("Empty Title");
            etBookTitle.requestFocus();
            return false;
        }
        if (etSellingPrice.getText().toString().isEmpty()) {
            etSellingPrice.setError("Empty Price");
            etSellingPrice.requestFocus();
            return false;
        }
        // Without subjects, subjectIds.get below would have no entry for the spinner's position,
        // so saving is refused here.
        if (subjectIds.isEmpty()) {
            Toasty.error(etBookTitle.getContext(), "Subjects are not loaded yet", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Grades not loaded leave the grade empty.
        int gradePosition = spinnerGrade.getSelectedItemPosition();
        // Example: gradeIds ["1","2"] with position 1 stores "2", while an empty list or position
        // -1 stores "".
        String grade = gradePosition >= 0 && gradePosition < gradeIds.size() ? gradeIds.get(gradePosition) : "";
        // Any other checked button, or none (-1), counts as non-academic.
        boolean academic = rgCategory.getCheckedRadioButtonId() == R.id.rbAcademic;

        // Writes into Const.MY_BUNDLE_ONE instead of returning a bundle, and each key below is
        // overwritten on every successful save.
        Bundle bundle = Const.MY_BUNDLE_ONE;
        bundle.putString("bookTitle", etBookTitle.getText().toString());
        bundle.putString("authorName", etAuthorName.getText().toString());
        bundle.putString("sellingPrice", etSellingPrice.getText().toString());
        bundle.putString("grade", grade);
        bundle.putString("subject", subjectIds.get(spinnerSubject.getSelectedItemPosition()));
        bundle.putString("exchange", spinnerExchange.getSelectedItem().toString());
        bundle.putString("description", etDescription.getText().toString());
        bundle.putString("state", etState.getText().toString());
        bundle.putString("cat", academic ? "Academic" : "NonAcademic");
        bundle.putString("area", etArea.getText().toString());
        // Numeric form of the same category choice: 1 for academic, 2 for non-academic.
        bundle.putInt("checkedPosition", academic ? 1 : 2);
        return true;
    }
}
