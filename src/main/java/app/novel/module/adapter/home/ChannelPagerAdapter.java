package app.novel.module.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;

public class ChannelPagerAdapter extends FragmentPagerAdapter {
    public ChannelPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public Fragment getItem(int position) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public int getCount() {
        throw new UnsupportedOperationException("outline");
    }
}
