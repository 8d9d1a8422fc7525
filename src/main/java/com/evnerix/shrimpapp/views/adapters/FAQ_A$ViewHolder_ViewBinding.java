/*
 * Fills the three view fields of an FAQ_A.ViewHolder from an inflated row and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding and calls its (target, source) constructor.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class FAQ_A$ViewHolder_ViewBinding implements Unbinder {
  private FAQ_A.ViewHolder target;

  public FAQ_A$ViewHolder_ViewBinding(FAQ_A.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the row lacks the id or the
    // view has another type.
    target.ll_raw = Utils.findRequiredViewAsType(source, R.id.ll_raw, "field 'll_raw'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQ_A.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.ll_raw = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
