/*
 * Binds the five view fields of a Questions_A.ViewHolder to the matching views inside one inflated
 * row, and clears them again on unbind. The constructor fills every field at once. unbind empties
 * them and drops the holder reference, so it works only once per binding.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class Questions_A$ViewHolder_ViewBinding implements Unbinder {
  private Questions_A.ViewHolder target;

  @UiThread
  public Questions_A$ViewHolder_ViewBinding(Questions_A.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.cv_raw = Utils.findRequiredViewAsType(source, R.id.cv_raw, "field 'cv_raw'", CardView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Questions_A.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_raw = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvQuestion = null;
    target.ivImage = null;
  }
}
