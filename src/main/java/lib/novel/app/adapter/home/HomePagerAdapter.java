package lib.novel.app.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;

public class HomePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm, ArrayList<T> fragments) {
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
