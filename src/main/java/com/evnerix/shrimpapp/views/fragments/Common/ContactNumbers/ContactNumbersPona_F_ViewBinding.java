/*
 * ButterKnife binding for the contacts fragment. The constructor finds each of the fifteen
 * annotated views by id in the inflated layout and assigns it to the matching fragment field, and
 * unbind reverses that. The fragment creates it through ButterKnife.bind in onCreateView and keeps
 * the returned Unbinder.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class ContactNumbersPona_F_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and doubles as the already-unbound flag.
   */
  private ContactNumbersPona_F target;

  @UiThread
  public ContactNumbersPona_F_ViewBinding(ContactNumbersPona_F target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent from the
    // layout or its view has another class. Every one of these ids must therefore be in the layout
    // the fragment inflates.
    target.cvBagdaHachari = Utils.findRequiredViewAsType(source, R.id.cvBagdaHachari, "field 'cvBagdaHachari'", CardView.class);
    target.llBagdaHachari = Utils.findRequiredViewAsType(source, R.id.llBagdaHachari, "field 'llBagdaHachari'", LinearLayout.class);
    target.mkaPona = Utils.findRequiredViewAsType(source, R.id.mkaPona, "field 'mkaPona'", LinearLayout.class);
    target.deshPona = Utils.findRequiredViewAsType(source, R.id.deshPona, "field 'deshPona'", LinearLayout.class);
    target.fishTechPona = Utils.findRequiredViewAsType(source, R.id.fishTechPona, "field 'fishTechPona'", LinearLayout.class);
    target.cvBagdaNursery = Utils.findRequiredViewAsType(source, R.id.cvBagdaNursery, "field 'cvBagdaNursery'", CardView.class);
    target.rvBagdaNursery = Utils.findRequiredViewAsType(source, R.id.rvBagdaNursery, "field 'rvBagdaNursery'", RecyclerView.class);
    target.cvGoldaHachari = Utils.findRequiredViewAsType(source, R.id.cvGoldaHachari, "field 'cvGoldaHachari'", CardView.class);
    target.rvGoldaHachari = Utils.findRequiredViewAsType(source, R.id.rvGoldaHachari, "field 'rvGoldaHachari'", RecyclerView.class);
    target.cvWholesale = Utils.findRequiredViewAsType(source, R.id.cvWholesale, "field 'cvWholesale'", CardView.class);
    target.rvWholesale = Utils.findRequiredViewAsType(source, R.id.rvWholesale, "field 'rvWholesale'", RecyclerView.class);
    target.cvTraders = Utils.findRequiredViewAsType(source, R.id.cvTraders, "field 'cvTraders'", CardView.class);
    target.rvTraders = Utils.findRequiredViewAsType(source, R.id.rvTraders, "field 'rvTraders'", RecyclerView.class);
    target.cvArot = Utils.findRequiredViewAsType(source, R.id.cvArot, "field 'cvArot'", CardView.class);
    target.rvArot = Utils.findRequiredViewAsType(source, R.id.rvArot, "field 'rvArot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactNumbersPona_F target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's onClick, initiateView and setList would
    // dereference null views.
    target.cvBagdaHachari = null;
    target.llBagdaHachari = null;
    target.mkaPona = null;
    target.deshPona = null;
    target.fishTechPona = null;
    target.cvBagdaNursery = null;
    target.rvBagdaNursery = null;
    target.cvGoldaHachari = null;
    target.rvGoldaHachari = null;
    target.cvWholesale = null;
    target.rvWholesale = null;
    target.cvTraders = null;
    target.rvTraders = null;
    target.cvArot = null;
    target.rvArot = null;
  }
}
