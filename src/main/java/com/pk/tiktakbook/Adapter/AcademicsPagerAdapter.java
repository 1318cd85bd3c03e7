/*
 * Supplies a two-page pager: position 0 builds a new OneFragment and position 1 a new TwoFragment
 * each time the pager asks for a page.
 */
package com.pk.tiktakbook.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pk.tiktakbook.Fragments.SellAcademicsFragment.OneFragment;
import com.pk.tiktakbook.Fragments.SellAcademicsFragment.TwoFragment;

public class AcademicsPagerAdapter extends FragmentStatePagerAdapter {

    public AcademicsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount limits the pager to positions 0 and 1, the only ones that yield a fragment.
        Fragment fragment=null;
        if(position==0)
            fragment=new OneFragment();
        else if(position==1)
            fragment=new TwoFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
