/*
 * Assigns the eighteen view fields of QuestionsDetails_F from the inflated layout and sets them
 * back to null on unbind. ButterKnife.bind looks up this class by name and constructs it with the
 * fragment and its root view.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class QuestionsDetails_F_ViewBinding implements Unbinder {
  private QuestionsDetails_F target;

  /**
   * Keeps the fragment so that unbind knows whose fields to clear; the lookups run in order, and
   * the first one that fails stops the binding.
   */
  public QuestionsDetails_F_ViewBinding(QuestionsDetails_F target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view has a different class, so dropping or retyping any of
    // these views in the layout breaks binding here.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llVillage = Utils.findRequiredViewAsType(source, R.id.llVillage, "field 'llVillage'", LinearLayout.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tvVillage, "field 'tvVillage'", TextView.class);
    target.llThana = Utils.findRequiredViewAsType(source, R.id.llThana, "field 'llThana'", LinearLayout.class);
    target.tvThana = Utils.findRequiredViewAsType(source, R.id.tvThana, "field 'tvThana'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.llUserFieldLayout = Utils.findRequiredViewAsType(source, R.id.llUserFieldLayout, "field 'llUserFieldLayout'", LinearLayout.class);
    target.llEditDelete = Utils.findRequiredViewAsType(source, R.id.llEditDelete, "field 'llEditDelete'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvDeleteByUser = Utils.findRequiredViewAsType(source, R.id.tvDeleteByUser, "field 'tvDeleteByUser'", TextView.class);
    // The phone row and call icon are bound like the rest, even though setData shows the row only
    // for the admin login type.
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsDetails_F target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one, so a view added to the binding
    // must also be cleared here.
    target.tvStatus = null;
    target.tvDate = null;
    target.tvName = null;
    target.llVillage = null;
    target.tvVillage = null;
    target.llThana = null;
    target.tvThana = null;
    target.tvQuestion = null;
    target.ivImage = null;
    target.tvAnswer = null;
    target.llUserFieldLayout = null;
    target.llEditDelete = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.tvDeleteByUser = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.ivCall = null;
  }
}
