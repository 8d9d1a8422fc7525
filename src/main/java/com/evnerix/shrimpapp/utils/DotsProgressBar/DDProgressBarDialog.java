package com.evnerix.shrimpapp.utils.DotsProgressBar;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal progress dialog shown while the screens wait for the server. It cannot be cancelled by the
 * user; show() and dismiss() may be called in any order and any number of times.
 */
public class DDProgressBarDialog {

    private final Activity activity;
    private final Dialog dialog;

    public DDProgressBarDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(activity);
        // 24dp in pixels; at density 2.0 this is 48 px on every side.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        dialog.setContentView(progressBar);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        // A finishing activity's window may already be gone, and showing a dialog on it can throw.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Guarded so that repeated calls do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
