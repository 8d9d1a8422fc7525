package com.evnerix.shrimpapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminHome_F;
import com.evnerix.shrimpapp.views.fragments.Admins.NotificationAdmin_F;

/**
 * Admin side: starts on AdminHome_F (the dashboard); every screen opened from here goes onto the
 * back stack.
 */
public class AdminHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
        // On recreation the fragment manager restores the dashboard itself; replacing here would
        // swap it for a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminHome_F(), null)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The overflow pages are the farmer's.
        menu.findItem(R.id.mm_my_questions).setVisible(false);
        menu.findItem(R.id.mm_about_app).setVisible(false);
        menu.findItem(R.id.mm_about_developer).setVisible(false);
        menu.findItem(R.id.mm_contact_us).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mm_notification:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new NotificationAdmin_F(), null)
                        .addToBackStack(null)
                        .commit();
                return true;
            case R.id.mm_home:
                // AdminHome_F is the only screen not on the back stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            default:
                // mm_search expands its SearchView; mm_filter is handled by Users_F.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Ends the admin session and returns to the login screen.
     */
    public void logout() {
        // Clears only the login file; the device token and cached lists remain.
        LoginPreference.getInstance(this).clearLoginPreferences();
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that Back from the login screen does not return to the admin side.
        finish();
    }
}
