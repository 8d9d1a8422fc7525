/*
 * ButterKnife binding for the two-tab fragment: the constructor finds the tab strip and pager by
 * id in the inflated view and stores them on the fragment, and unbind nulls both.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnerix.shrimpapp.R;

public class ContactNumberMain_F_ViewBinding implements Unbinder {
  private ContactNumberMain_F target;

  @UiThread
  public ContactNumberMain_F_ViewBinding(ContactNumberMain_F target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ContactNumberMain_F target = this.target;
    // A second call finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
