/*
 * Fills the six view fields of a NotificationAdmin_A.ViewHolder from an inflated card and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name plus _ViewBinding. The fields are package-private, so this class must stay in the adapter's
 * package to assign them.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class NotificationAdmin_A$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdmin_A.ViewHolder target;

  public NotificationAdmin_A$ViewHolder_ViewBinding(NotificationAdmin_A.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the card lacks the id or the
    // view is not the expected type.
    target.cv_raw = Utils.findRequiredViewAsType(source, R.id.cv_raw, "field 'cv_raw'", CardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdmin_A.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.cv_raw = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.ivDelete = null;
    target.tvMessage = null;
  }
}
