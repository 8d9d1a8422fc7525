/*
 * Gives a ViewPager2 two pages, each built on request: Users_F at position 0 and Admins_F at
 * position 1.
 */
package com.evnerix.shrimpapp.views.adapterPageViewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnerix.shrimpapp.views.fragments.Admins.Admins_F;
import com.evnerix.shrimpapp.views.fragments.Admins.Users_F;

public class PageViewAdapterUserAdmin extends FragmentStateAdapter {

    public PageViewAdapterUserAdmin(FragmentActivity fragmentActivity) {
        super( fragmentActivity );
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position besides 0 and 1 drops out of the switch and is served an Admins_F, like
        // position 1.
        switch (position){
            case 0 : return new Users_F();

            case 1 : return new Admins_F();
        }
        return new Admins_F();
    }
    @Override
    public int getItemCount() {
        // Keep this count in step with the cases above when pages are added.
        return 2;
    }
}
