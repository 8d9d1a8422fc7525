/*
 * ButterKnife binder that fills FAQDetails_F's two @BindView text fields from the inflated view
 * and clears them in unbind. findRequiredViewAsType fails with the quoted field description if an
 * id is missing or its view has another type.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class FAQDetails_F_ViewBinding implements Unbinder {
  private FAQDetails_F target;

  public FAQDetails_F_ViewBinding(FAQDetails_F target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQDetails_F target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
