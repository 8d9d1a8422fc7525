/*
 * Looks up FAQ_HomeMain_F's two tab labels and the child-fragment frame by id and type, failing at
 * bind time if the layout lacks any of them, and unbind sets them back to null. A second unbind
 * throws, because target is cleared on the first call.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class FAQ_HomeMain_F_ViewBinding implements Unbinder {
    private FAQ_HomeMain_F target;

    @UiThread
    public FAQ_HomeMain_F_ViewBinding(FAQ_HomeMain_F target, View source) {
        this.target = target;

        target.tvCommonFaq = Utils.findRequiredViewAsType(source, R.id.tvCommonFaq, "field 'tvCommonFaq'", TextView.class);
        target.tvNewQuestions = Utils.findRequiredViewAsType(source, R.id.tvNewQuestions, "field 'tvNewQuestions'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQ_HomeMain_F target = this.target;
        // Guards against unbinding again after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonFaq = null;
        target.tvNewQuestions = null;
        target.frameLayout = null;
    }
}
