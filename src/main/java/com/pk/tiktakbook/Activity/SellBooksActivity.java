/*
 * First screen of the sell flow: a pager with the book details (OneFragment) and more details
 * (TwoFragment); Next saves each step and finally opens ImagesActivity for the pictures step.
 */
package com.pk.tiktakbook.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pk.tiktakbook.Adapter.AcademicsPagerAdapter;
import com.pk.tiktakbook.Fragments.SellAcademicsFragment.OneFragment;
import com.pk.tiktakbook.Fragments.SellAcademicsFragment.TwoFragment;
import com.pk.tiktakbook.R;
import com.pk.tiktakbook.databinding.ActivitySellBooksBinding;

public class SellBooksActivity extends AppCompatActivity {
    ActivitySellBooksBinding binding;
    AcademicsPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySellBooksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //toolbar
        binding.toolbarSell.title.setText("Sell Your Book");
        binding.toolbarSell.ibBell.setOnClickListener(view -> startActivity(new Intent(SellBooksActivity.this, NotificationActivity.class)));
        // Back steps through the pages before leaving the screen.
        binding.toolbarSell.ibBack.setOnClickListener(view -> {
            int page = binding.stepsViewPager.getCurrentItem();
            if (page > 0) {
                binding.stepsViewPager.setCurrentItem(page - 1);
                updateSteps(page - 1);
            } else {
                finish();
            }
        });

        adapter = new AcademicsPagerAdapter(getSupportFragmentManager());
        binding.stepsViewPager.setAdapter(adapter);
        updateSteps(0);

        binding.btnNext.setOnClickListener(view -> {
            if (binding.stepsViewPager.getCurrentItem() == 0) {
                // The fragment fills Const.MY_BUNDLE_ONE, or marks what is missing.
                OneFragment one = (OneFragment) adapter.instantiateItem(binding.stepsViewPager, 0);
                if (one.save()) {
                    binding.stepsViewPager.setCurrentItem(1);
                    updateSteps(1);
                }
            } else {
                TwoFragment two = (TwoFragment) adapter.instantiateItem(binding.stepsViewPager, 1);
                Intent intent = new Intent(SellBooksActivity.this, ImagesActivity.class);
                intent.putExtras(two.getData());
                startActivity(intent);
            }
        });
    }

    /**
     * Marks the steps reached up to page; the third step (pictures) is ImagesActivity.
     */
    private void updateSteps(int page) {
        binding.ivOne.setImageResource(R.drawable.ic_dot_selected);
        binding.ivTwo.setImageResource(page >= 1 ? R.drawable.ic_dot_selected : R.drawable.ic_dot_unselected);
        binding.ivThree.setImageResource(R.drawable.ic_dot_unselected);
    }
}
