/*
 * Feeds a fixed list of fragments to a pager. The count and the items come straight from that
 * list, and the titles are string resources read through the app component's cached Context.
 */
package app.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;

import app.di.AppComponent;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class TabsAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public TabsAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        // Unchecked cast; the list is kept by reference, not copied.
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Context context = ((AppComponent) App.getComponent()).getContext();
        // Position 0 gets the download title; every other position, including any beyond the
        // second, gets the history title.
        if (position != 0) {
            return context.getString(R.string.tab_history);
        }
        return context.getString(R.string.tab_download);
    }

    @Override
    public Fragment getItem(int index) {
        return this.fragments.get(index);
    }

}
