/*
 * A pager adapter for the home channel pages; the fragments go to the parent class, and this class
 * adds the titles from a parallel list.
 */
package app.novel.module.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import lib.novel.app.adapter.home.HomePagerAdapter;

/**
 * The home channel pages, titled by their channel names.
 */
public class ChannelPagerAdapter extends HomePagerAdapter<Fragment> {
    public final ArrayList<String> titles;

    public ChannelPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles gets "" instead of an exception; with 3 fragments
        // and 2 titles, the third page has no title.
        return position < titles.size() ? titles.get(position) : "";
    }
}
