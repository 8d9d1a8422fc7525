/*
 * Fills the five view fields of a Notification_A.ViewHolder from an inflated card and clears them
 * again. ButterKnife.bind locates this class from the holder's binary name plus _ViewBinding. It
 * assigns the holder's package-private fields directly, so it must share the adapter's package.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class Notification_A$ViewHolder_ViewBinding implements Unbinder {
  private Notification_A.ViewHolder target;

  public Notification_A$ViewHolder_ViewBinding(Notification_A.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw IllegalStateException naming
    // the field.
    target.cv_raw = Utils.findRequiredViewAsType(source, R.id.cv_raw, "field 'cv_raw'", CardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    Notification_A.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a repeated unbind throws.
    this.target = null;

    target.cv_raw = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvMessage = null;
  }
}
