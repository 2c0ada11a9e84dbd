/*
 * Shows fourteen fixed fragment pages in a swipeable ViewPager. The anonymous adapter maps each
 * page index to one fragment class and reports how many pages there are. The pager asks it for a
 * new fragment only when it holds none for that index.
 */
package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class FinalActivityBlank extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_blank);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state, and the neighbouring pages the pager keeps stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new Tab5Fragment_3();
                    case 1: return new Tab5Fragment_4();
                    case 2: return new Tab6Fragment();
                    case 3: return new Tab6Fragment_2();
                    case 4: return new Tab6Fragment_3();
                    case 5: return new Tab7Fragment();
                    case 6: return new Tab7Fragment_2();
                    case 7: return new Tab7Fragment_3();
                    case 8: return new Tab8Fragment();
                    case 9: return new Tab8Fragment_2();
                    case 10: return new Tab8Fragment_3();
                    case 11: return new Tab9Fragment();
                    case 12: return new Tab9Fragment_2();
                    default: return new Tab9Fragment_3();
                }
            }

            @Override
            public int getCount() {
                // Must match the switch. With 14 pages the indexes run 0 to 13, and 13 falls to
                // the default branch. A larger count would repeat Tab9Fragment_3 on the extra
                // pages.
                return 14;
            }
        });
    }
}
