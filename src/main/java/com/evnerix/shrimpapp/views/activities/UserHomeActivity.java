/*
 * Hosts the farmer's screens in one container. onCreate places UserHome_F, and the options menu
 * opens the notification, question list, about and contact screens through openFragment. The home
 * item pops every stacked screen so that the first one shows again.
 */
package com.evnerix.shrimpapp.views.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.views.fragments.Common.AboutApp_F;
import com.evnerix.shrimpapp.views.fragments.Common.AboutDeveloper_F;
import com.evnerix.shrimpapp.views.fragments.Common.ContactWithUs_F;
import com.evnerix.shrimpapp.views.fragments.NotificationUser_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserHome_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserQuestionsList_F;

/**
 * Farmer's side: starts on UserHome_F; every screen opened from here goes onto the back stack.
 */
public class UserHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // current screen and its back stack itself, so replacing here would throw them away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new UserHome_F(), null)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true shows the inflated menu. Fragments such as the admin screens then hide
        // the items they don't use in their own onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mm_notification:
                // Each tap creates a new fragment instance. Choosing the same item twice therefore
                // stacks two copies, and Back has to undo both.
                openFragment(new NotificationUser_F());
                return true;
            case R.id.mm_home:
                // UserHome_F is the only screen not on the back stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            case R.id.mm_my_questions:
                openFragment(new UserQuestionsList_F());
                return true;
            case R.id.mm_about_app:
                openFragment(new AboutApp_F());
                return true;
            case R.id.mm_about_developer:
                openFragment(new AboutDeveloper_F());
                return true;
            case R.id.mm_contact_us:
                openFragment(new ContactWithUs_F());
                return true;
            default:
                // mm_search expands its SearchView; mm_filter is handled by the fragment showing it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each call replaces the container's content and records the transaction with no name. Back
     * then undoes just this step, and the home item's inclusive pop with a null name clears every
     * such entry at once.
     */
    private void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .addToBackStack(null)
                .commit();
    }
}
