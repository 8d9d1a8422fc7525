/*
 * Assigns the four view fields of NotificationDetails_F from the inflated layout and sets them
 * back to null on unbind. ButterKnife.bind looks up this class by name and constructs it with the
 * fragment and its root view.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class NotificationDetails_F_ViewBinding implements Unbinder {
  private NotificationDetails_F target;

  public NotificationDetails_F_ViewBinding(NotificationDetails_F target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view has a different class.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetails_F target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvMessage = null;
  }
}
