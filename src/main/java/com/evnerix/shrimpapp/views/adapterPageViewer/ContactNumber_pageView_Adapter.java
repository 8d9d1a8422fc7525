/*
 * Supplies a ViewPager2 with two pages, built fresh each time the pager asks: position 0 becomes a
 * ContactNumbers_F and position 1 a ContactNumbersPona_F.
 */
package com.evnerix.shrimpapp.views.adapterPageViewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumbersPona_F;
import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumbers_F;

public class ContactNumber_pageView_Adapter extends FragmentStateAdapter {

    public ContactNumber_pageView_Adapter(FragmentActivity fragmentActivity) {
        super( fragmentActivity );
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 falls out of the switch and gets the same fragment type
        // as position 1.
        switch (position){
            case 0 : return new ContactNumbers_F();

            case 1 : return new ContactNumbersPona_F();
        }
        return new ContactNumbersPona_F();
    }
    @Override
    public int getItemCount() {
        // The pager only asks for positions below this count, so adding a page needs both a new
        // case and a larger number here.
        return 2;
    }
}
