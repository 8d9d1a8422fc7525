/*
 * Feeds a ViewPager2 two pages, created anew on each request: position 0 is FAQ_Common_F and
 * position 1 is FAQ_Answered.
 */
package com.evnerix.shrimpapp.views.adapterPageViewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_Answered;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_Common_F;

public class FAQ_pageView_Adapter extends FragmentStateAdapter {

    public FAQ_pageView_Adapter(FragmentActivity fragmentActivity) {
        super( fragmentActivity );
    }

    @Override
    public Fragment createFragment(int position) {
        // A position that matches neither case falls through to the FAQ_Answered page, the same as
        // position 1.
        switch (position){
            case 0 : return new FAQ_Common_F();

            case 1 : return new FAQ_Answered();
        }
        return new FAQ_Answered();
    }
    @Override
    public int getItemCount() {
        // The pager requests positions 0 and 1 only, because this count is fixed at 2.
        return 2;
    }
}
