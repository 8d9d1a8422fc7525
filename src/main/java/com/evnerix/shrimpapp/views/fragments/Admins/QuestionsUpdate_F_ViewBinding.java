/*
 * Binds and clears QuestionsUpdate_F's three view fields: the constructor looks each one up by id
 * as a required view of the given type, and unbind sets them back to null.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class QuestionsUpdate_F_ViewBinding implements Unbinder {
  private QuestionsUpdate_F target;

  @UiThread
  public QuestionsUpdate_F_ViewBinding(QuestionsUpdate_F target, View source) {
    this.target = target;

    target.etQuestions = Utils.findRequiredViewAsType(source, R.id.etQuestions, "field 'etQuestions'", EditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsUpdate_F target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestions = null;
    target.etAnswer = null;
    target.tvSave = null;
  }
}
