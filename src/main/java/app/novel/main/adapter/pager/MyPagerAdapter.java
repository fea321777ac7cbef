package app.novel.main.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 pages over a shared list of fragments, which the owner fills and then notifies.
 */
public class MyPagerAdapter extends FragmentStateAdapter {
    /**
     * Held, not copied: the owner changes it and then notifies.
     */
    public final ArrayList<Fragment> fragments;

    public MyPagerAdapter(Fragment fragment, ArrayList<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Each fragment is its own item, so a refilled list swaps the old pages for the new ones.
     */
    @Override
    public long getItemId(int position) {
        // Ids follow object identity, so a fragment keeps its id wherever it moves in the list.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId; ViewPager2 drops the fragment of any id not found here.
        for (Fragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }
}
