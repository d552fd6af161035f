/*
 * Sets up a ViewPager with three fragment instances, created once in onCreate and returned by
 * position. Tab titles come from a string-array resource; it must have at least three entries, or
 * getPageTitle throws for the missing index.
 */
package com.simple.colorful.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.simple.colorful.R;
import com.simple.colorful.fragment.ColorsFragment;
import com.simple.colorful.fragment.GradientsFragment;
import com.simple.colorful.fragment.HistoryFragment;

/**
 * The three tabs: colors, gradients and wallpaper history. The pager adapter keeps calling
 * setUserVisibleHint, which HistoryFragment reloads on.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        // This order sets the tab order and must match the order of the titles array.
        Fragment[] fragments = {ColorsFragment.newInstance(), GradientsFragment.newInstance(),
                HistoryFragment.newInstance()};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter calls getItem only for a page whose fragment the fragment manager does not
        // already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
