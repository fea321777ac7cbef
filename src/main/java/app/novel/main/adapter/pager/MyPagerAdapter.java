package app.novel.main.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStateAdapter {
    public MyPagerAdapter(Fragment fragment, ArrayList<Fragment> fragments) {
        super(fragment);
        throw new UnsupportedOperationException("outline");
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("outline");
    }
}
