package com.evnerix.shrimpapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.fragments.UserLogin_F;

/**
 * Launcher. A saved session opens its side's home at once; otherwise the login form is shown.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login screens save the session flag and its type together, and logout clears both,
        // so the type alone tells which side is logged in ("" when nobody is).
        String loginType = LoginPreference.getInstance(this).getLoginType();
        // getLoginType returns "" rather than null when unset, so equals is called on a non-null
        // value.
        if (loginType.equals("LOGIN_TYPE_USER")) {
            startActivity(new Intent(this, UserHomeActivity.class));
            // Finishing and returning before setContentView keeps the login form from ever being
            // built for a saved session.
            finish();
            return;
        } else if (loginType.equals("LOGIN_TYPE_ADMIN")) {
            startActivity(new Intent(this, AdminHomeActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        // A recreated activity keeps its restored fragments; replacing here would discard the
        // restored login form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new UserLogin_F(), null)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The login screens show or hide the four action items themselves; the overflow pages
        // belong to a logged-in farmer.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.mm_my_questions).setVisible(false);
        menu.findItem(R.id.mm_about_app).setVisible(false);
        menu.findItem(R.id.mm_about_developer).setVisible(false);
        menu.findItem(R.id.mm_contact_us).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mm_home) {
            // Back to the login form, the first screen of this activity.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
