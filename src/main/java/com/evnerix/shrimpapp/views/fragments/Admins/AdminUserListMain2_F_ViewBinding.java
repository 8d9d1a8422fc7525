/*
 * Connects AdminUserListMain2_F to its layout: the constructor looks up the two labels and the
 * frame by id and stores them in the fragment's fields, and unbind clears them again.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class AdminUserListMain2_F_ViewBinding implements Unbinder {
  private AdminUserListMain2_F target;

  @UiThread
  public AdminUserListMain2_F_ViewBinding(AdminUserListMain2_F target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or is of another
    // type.
    target.tvCommonFaq = Utils.findRequiredViewAsType(source, R.id.tvCommonFaq, "field 'tvCommonFaq'", TextView.class);
    target.tvNewQuestions = Utils.findRequiredViewAsType(source, R.id.tvNewQuestions, "field 'tvNewQuestions'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminUserListMain2_F target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonFaq = null;
    target.tvNewQuestions = null;
    target.frameLayout = null;
  }
}
