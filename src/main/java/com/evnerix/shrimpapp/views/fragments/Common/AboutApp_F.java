/*
 * Shows the app's version details and offers a button that opens the app's store listing.
 * onCreateView inflates the layout, restyles the host's action bar and status bar, fills two
 * labels and wires the button. A click first asks isOnline: when it returns true the store link
 * opens, otherwise noInternetConnection shows a dialog that closes itself after five seconds
 * unless the user closes it first.
 */
package com.evnerix.shrimpapp.views.fragments.Common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

public class AboutApp_F extends Fragment {

    View view;
    TextView currentVersionCode, currentVersionName;
    Button checkUpdate;


    public AboutApp_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides search, notification and filter and shows home. findItem's result is used without
        // a null check, so each of these four ids must be in the menu the host inflates.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call the fragment is not asked to prepare the options menu, and
        // onPrepareOptionsMenu would never run.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_about_app_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("অ্যাপের তথ্য");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21, hence the version guard; older devices keep
        // their status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        currentVersionCode = view.findViewById(R.id.currentVersionCode);
        currentVersionName = view.findViewById(R.id.currentVersionName);
        checkUpdate = view.findViewById(R.id.checkUpdate);
        try {
            // Both labels show fixed values after a Bengali prefix: code 15 and name 2.2.9.
            currentVersionCode.setText("বর্তমান ভার্সন কোড: " +String.valueOf(15));
            currentVersionName.setText("বর্তমান ভার্সন নাম: "+"2.2.9");
        }catch (Exception e){}

        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOnline()){
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The https URI goes out as ACTION_VIEW, so the system chooses which installed
                    // app opens the listing.
                    startActivity(intent);
                }else {
                    noInternetConnection();
                }
            }
        });

        return view;
    }

    protected boolean isOnline() {
        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        // A network that is still connecting already counts as online, so the link may open before
        // data flows.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            result = true;
        }
        return result;
    }

    private void noInternetConnection() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.turn_on_data);
        // Back presses and outside taps do not close the dialog. Only the OK button, the timed
        // runnable or another dismiss call does.
        builder.setCancelable(false);

        builder.setIcon(R.drawable.ic_signal_wifi_off_no_internet);
        builder.setTitle(R.string.no_internet);

        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel() also dismisses the dialog. That fires the dismiss listener below, which
                // removes the pending runnable.
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
        // The no-argument Handler binds to the calling thread's looper, here the main thread
        // running the click, so the dismiss happens on the UI thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                }
            }
        };

        // Set on the shown dialog, so a manual dismiss removes the delayed runnable.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });

        // Close the dialog automatically after 5 seconds
        handler.postDelayed(runnable, 5000);
    }
}
