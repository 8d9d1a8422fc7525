/*
 * Shows market prices by loading one fixed report page into a WebView. onCreateView restyles the
 * action bar and status bar. It then sets up the WebView with JavaScript, in-view navigation and
 * pinch zoom, some settings before and some after the loadUrl call.
 */
package com.evnerix.shrimpapp.views.fragments.Common;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

public class MarketPrice_F extends Fragment {

    View view;
    WebView wvWeb;

    public MarketPrice_F() {
        // Required empty public constructor
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Leaves only home visible among the four items. findItem is used without a null check, so
        // each id must be in the host menu.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_market_price_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("মার্কেটে দাম");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        //Initiate part
        wvWeb = view.findViewById(R.id.wvWeb);


        WebSettings webSettings = wvWeb.getSettings();
        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed inside the report in this WebView rather than
        // handing them to another app.
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.loadUrl("https://app.powerbi.com/view?r=YOUR_REPORT_KEY&pageName=ReportSection9b228520a73fedb8f952");
        // These zoom settings follow loadUrl; together with the next line they give pinch zoom
        // with no on-screen buttons.
        wvWeb.getSettings().setBuiltInZoomControls(true);
        wvWeb.getSettings().setDisplayZoomControls(false);
        wvWeb.getSettings().setBlockNetworkLoads(false);
        // LOAD_DEFAULT uses a cached copy only while it is still fresh, so prices are current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        return view;
    }
}
