/*
 * Presents a developer contact screen where four icons act as tabs over an address panel, two web
 * pages and an email action. onCreateView restyles the action bar and status bar and registers the
 * fragment as click listener for all four icons. It also configures both WebViews and starts
 * loading them straight away, whichever tab is shown. onClick then toggles which panel is visible
 * and moves the highlight color to the tapped icon. The email icon only changes the highlight and
 * opens a mail chooser, leaving the visible panel as it was.
 */
package com.evnerix.shrimpapp.views.fragments.Common;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.Utility;

public class AboutDeveloper_F extends Fragment implements View.OnClickListener {

    View view;
    ImageView ivLocation, ivWeb, ivFacebook, ivEmail;
    LinearLayout llAddress;
    WebView wvWeb, wvFacebook;

    public AboutDeveloper_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Same menu setup as the other screens here: home visible, search, notification and filter
        // hidden. Each id must exist in the host menu, since findItem is not null-checked.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_about_developer_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("DEVSTUDIO");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        ivLocation = view.findViewById(R.id.ivLocation);
        ivWeb = view.findViewById(R.id.ivWeb);
        ivFacebook = view.findViewById(R.id.ivFacebook);
        ivEmail = view.findViewById(R.id.ivEmail);
        llAddress = view.findViewById(R.id.llAddress);
        wvWeb = view.findViewById(R.id.wvWeb);
        wvFacebook = view.findViewById(R.id.wvFacebook);

        // All four icons share the fragment's onClick, which tells them apart by view id.
        ivLocation.setOnClickListener(this);
        ivWeb.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivEmail.setOnClickListener(this);

        // facebook
        WebSettings webSettings = wvFacebook.getSettings();
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        wvFacebook.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being passed to another app.
        wvFacebook.setWebViewClient(new WebViewClient());
        wvFacebook.loadUrl("https://web.facebook.com/devstudio.example/");
        // Together with the next line, this enables pinch zoom but does not draw the on-screen
        // zoom buttons.
        wvFacebook.getSettings().setBuiltInZoomControls(true);
        wvFacebook.getSettings().setDisplayZoomControls(false);

        // Web
        WebSettings webSettings1 = wvWeb.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setPluginState(WebSettings.PluginState.ON);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.loadUrl("http://www.devstudio.example/");
        wvWeb.getSettings().setBuiltInZoomControls(true);
        wvWeb.getSettings().setDisplayZoomControls(false);
        // Network loads stay allowed for both pages. A WebView with network loads blocked would
        // fetch no network resources.
        wvFacebook.getSettings().setBlockNetworkLoads(false);
        wvWeb.getSettings().setBlockNetworkLoads(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the
            // network only when nothing is cached, so revisits can show older pages.
            wvFacebook.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Calls Utility's closeKeyboard on the host activity before handling any icon.
        Utility.getInstance().closeKeyboard(getActivity());
        switch (v.getId()) {
            // Each tab case follows one pattern: show its own panel, hide the other two, give its
            // icon colorPrimarylow and the other three cWhite. For example, tapping ivWeb shows
            // wvWeb and hides llAddress and wvFacebook.
            case R.id.ivLocation:
                llAddress.setVisibility(View.VISIBLE);
                wvWeb.setVisibility(View.GONE);
                wvFacebook.setVisibility(View.GONE);
                ivLocation.setBackgroundColor(getResources().getColor(R.color.colorPrimarylow));
                ivWeb.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivFacebook.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivEmail.setBackgroundColor(getResources().getColor(R.color.cWhite));
                break;
            case R.id.ivWeb:
                llAddress.setVisibility(View.GONE);
                wvWeb.setVisibility(View.VISIBLE);
                wvFacebook.setVisibility(View.GONE);
                ivLocation.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivWeb.setBackgroundColor(getResources().getColor(R.color.colorPrimarylow));
                ivFacebook.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivEmail.setBackgroundColor(getResources().getColor(R.color.cWhite));
                break;
            case R.id.ivFacebook:
                llAddress.setVisibility(View.GONE);
                wvWeb.setVisibility(View.GONE);
                wvFacebook.setVisibility(View.VISIBLE);
                ivLocation.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivWeb.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivFacebook.setBackgroundColor(getResources().getColor(R.color.colorPrimarylow));
                ivEmail.setBackgroundColor(getResources().getColor(R.color.cWhite));
                break;
            // The email case moves the highlight but changes no panel visibility, so whichever
            // panel was open stays open behind the chooser.
            case R.id.ivEmail:
                ivLocation.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivWeb.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivFacebook.setBackgroundColor(getResources().getColor(R.color.cWhite));
                ivEmail.setBackgroundColor(getResources().getColor(R.color.colorPrimarylow));
                Intent intent = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes a String array of recipients; the subject and body start
                // empty.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@devstudio.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setType("text/html");
                // setPackage limits the send intent to the package com.google.android.gm, so only
                // that app can take it from the chooser.
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));
                break;
        }
    }
}
