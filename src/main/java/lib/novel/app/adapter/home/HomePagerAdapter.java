/*
 * Exposes a fragment list to a ViewPager; the page count and each page are read from the list the
 * caller passed in, which is kept and not copied.
 */
package lib.novel.app.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * MainActivity's pages over its list of fragments.
 */
public class HomePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    public final ArrayList<T> fragments;

    public HomePagerAdapter(FragmentManager fm, ArrayList<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
