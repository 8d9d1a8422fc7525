/*
 * Shows contact numbers in five collapsible district sections, each a card that shows or hides a
 * list below it. In onCreate, loadList reads the bundled Contacts.json asset through
 * loadJSONFromAsset, builds one ContactNumberModel per entry and sorts it into one of five lists
 * by its district text. onCreateView then binds the views, and initiateView wraps each filled list
 * in its own ContactNumber_A adapter and connects the cards to onClick. Loading and the adapters
 * share the five list fields, so the lists must be filled before the adapters are created and must
 * not be replaced after that.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.ContactNumberModel;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.ContactNumber_A;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactNumbers_F extends Fragment implements View.OnClickListener {

    /**
     * Handle returned by ButterKnife.bind; calling its unbind sets the ten bound view fields to
     * null.
     */
    Unbinder unbinder;
    Activity activity;
    Fragment fragment;
    View view;

    /**
     * Each district has a card header and a RecyclerView, and clicking the card shows or hides
     * that RecyclerView.
     */
    @BindView(R.id.cvCoxBazar)
    CardView cvCoxBazar;
    @BindView(R.id.recyclerViewCoxBazar)
    RecyclerView recyclerViewCoxBazar;

    @BindView(R.id.cvKhulna)
    CardView cvKhulna;
    @BindView(R.id.recyclerViewKhulna)
    RecyclerView recyclerViewKhulna;

    @BindView(R.id.cvSatkhira)
    CardView cvSatkhira;
    @BindView(R.id.recyclerViewSatkhira)
    RecyclerView recyclerViewSatkhira;

    @BindView(R.id.cvBagerhat)
    CardView cvBagerhat;
    @BindView(R.id.recyclerViewBagerhat)
    RecyclerView recyclerViewBagerhat;

    @BindView(R.id.cvJashore)
    CardView cvJashore;
    @BindView(R.id.recyclerViewJashore)
    RecyclerView recyclerViewJashore;

    private ContactNumber_A adapterCox;
    private ContactNumber_A adapterKhulna;
    private ContactNumber_A adapterSatkhira;
    private ContactNumber_A adapterBagerHat;
    private ContactNumber_A adapterJashore;

    DDProgressBarDialog progressBarDialog;

    /**
     * Per-district parsed contacts; the adapters keep references to these same list objects.
     */
    private List<ContactNumberModel> listCox = new ArrayList<ContactNumberModel>();
    private List<ContactNumberModel> listKhulna = new ArrayList<ContactNumberModel>();
    private List<ContactNumberModel> listSatkhira = new ArrayList<ContactNumberModel>();
    private List<ContactNumberModel> listBagerhat = new ArrayList<ContactNumberModel>();
    private List<ContactNumberModel> listJashore = new ArrayList<ContactNumberModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        // The dialog has to exist before loadList runs, because loadList shows and dismisses it.
        progressBarDialog = new DDProgressBarDialog(activity);
        // loadList replaces four of these lists again; listJashore keeps the instance made here.
        listCox = new ArrayList<>();
        listKhulna = new ArrayList<>();
        listSatkhira = new ArrayList<>();
        listBagerhat = new ArrayList<>();
        listJashore = new ArrayList<>();
        // Runs before any view exists, so the parsed data is ready when onCreateView builds the
        // adapters.
        loadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_important_contacts, container, false);

        // Any failure here is swallowed, such as a host that is not an AppCompatActivity or has no
        // support action bar, so the screen still opens with the default bar colour.
        try {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        } catch (Exception e) {
        }

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        // Binding has to come before initiateView, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);

        initiateView();
        // The lists were filled in onCreate, so this only tells the new adapters about that data.
        setList();

        return view;
    }

    private void initiateView() {


        recyclerViewCoxBazar.setHasFixedSize(true);
        recyclerViewKhulna.setHasFixedSize(true);
        recyclerViewSatkhira.setHasFixedSize(true);
        recyclerViewBagerhat.setHasFixedSize(true);
        recyclerViewJashore.setHasFixedSize(true);

        recyclerViewCoxBazar.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewKhulna.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewSatkhira.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewBagerhat.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewJashore.setLayoutManager(new LinearLayoutManager(getContext()));

        // Adapters wrap the list objects filled in onCreate; if a list field were replaced later,
        // its adapter would still show the old list.
        adapterCox = new ContactNumber_A(activity, listCox);
        adapterKhulna = new ContactNumber_A(activity, listKhulna);
        adapterSatkhira = new ContactNumber_A(activity, listSatkhira);
        adapterBagerHat = new ContactNumber_A(activity, listBagerhat);
        adapterJashore = new ContactNumber_A(activity, listJashore);

        recyclerViewCoxBazar.setAdapter(adapterCox);
        recyclerViewKhulna.setAdapter(adapterKhulna);
        recyclerViewSatkhira.setAdapter(adapterSatkhira);
        recyclerViewBagerhat.setAdapter(adapterBagerHat);
        recyclerViewJashore.setAdapter(adapterJashore);

        adapterCox.notifyDataSetChanged();
        adapterKhulna.notifyDataSetChanged();
        adapterSatkhira.notifyDataSetChanged();
        adapterBagerHat.notifyDataSetChanged();
        adapterJashore.notifyDataSetChanged();

        // All five cards share this fragment as their listener, and onClick tells them apart by
        // view id.
        cvCoxBazar.setOnClickListener(this);
        cvKhulna.setOnClickListener(this);
        cvSatkhira.setOnClickListener(this);
        cvBagerhat.setOnClickListener(this);
        cvJashore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed on every card tap, before the section is toggled.
        Utility.getInstance().closeKeyboard(activity);
        switch (v.getId()) {
            case R.id.cvCoxBazar:
                // Only GONE counts as hidden, so a VISIBLE or INVISIBLE list becomes GONE and each
                // later tap switches between GONE and VISIBLE.
                if (recyclerViewCoxBazar.getVisibility() == View.GONE) {
                    recyclerViewCoxBazar.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewCoxBazar.setVisibility(View.GONE);
                }
                break;
            case R.id.cvKhulna:
                if (recyclerViewKhulna.getVisibility() == View.GONE) {
                    recyclerViewKhulna.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewKhulna.setVisibility(View.GONE);
                }
                break;
            case R.id.cvSatkhira:
                if (recyclerViewSatkhira.getVisibility() == View.GONE) {
                    recyclerViewSatkhira.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewSatkhira.setVisibility(View.GONE);
                }
                break;
            case R.id.cvBagerhat:
                if (recyclerViewBagerhat.getVisibility() == View.GONE) {
                    recyclerViewBagerhat.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewBagerhat.setVisibility(View.GONE);
                }
                break;
            case R.id.cvJashore:
                if (recyclerViewJashore.getVisibility() == View.GONE) {
                    recyclerViewJashore.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewJashore.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Must run before initiateView, because it replaces four list fields with new objects that the
     * adapters would otherwise miss.
     */
    private void loadList() {
        listCox = new ArrayList<>();
        listKhulna = new ArrayList<>();
        listSatkhira = new ArrayList<>();
        listBagerhat = new ArrayList<>();
        progressBarDialog.show();
        try {
            // Expects a top-level object with a Contacts array; a missing key in any entry throws
            // JSONException, which ends the loop with the earlier entries already grouped.
            JSONObject object = new JSONObject(loadJSONFromAsset());
            JSONArray array = object.getJSONArray("Contacts");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Each entry goes into at most one list: the contains checks below run in order,
                // the first match wins, and an entry that matches none of the five is dropped.
                ContactNumberModel contactNumberModel = new ContactNumberModel();

                contactNumberModel.setSerial(obj.getString("Serial"));
                contactNumberModel.setDistrict(obj.getString("District"));
                contactNumberModel.setMobile(obj.getString("Mobile"));
                contactNumberModel.setPositionWorkPlace(obj.getString("PositionWorkPlace"));

                // Group contacts by district name
                if (contactNumberModel.getDistrict().contains("কক্সবাজার")) {
                    listCox.add(contactNumberModel);
                } else if (contactNumberModel.getDistrict().contains("খুলনা")) {
                    listKhulna.add(contactNumberModel);
                } else if (contactNumberModel.getDistrict().contains("সাতক্ষীরা")) {
                    listSatkhira.add(contactNumberModel);
                } else if (contactNumberModel.getDistrict().contains("বাগেরহাট")) {
                    listBagerhat.add(contactNumberModel);
                } else if (contactNumberModel.getDistrict().contains("যশোর")) {
                    listJashore.add(contactNumberModel);
                }
            }

            progressBarDialog.dismiss();
            // In onCreate no view is bound yet, so this null check skips setList; the adapters do
            // not exist at that point either.
            if (recyclerViewCoxBazar != null) {
                setList();
            }
        } catch (JSONException e) {
            // The dialog is dismissed on a parse failure too, and the lists keep whatever entries
            // were added before the error.
            progressBarDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Assumes initiateView has already created all five adapters.
     */
    private void setList() {
        adapterCox.notifyDataSetChanged();
        adapterKhulna.notifyDataSetChanged();
        adapterSatkhira.notifyDataSetChanged();
        adapterBagerHat.notifyDataSetChanged();
        adapterJashore.notifyDataSetChanged();
    }

    /**
     * Returns the asset's text decoded as UTF-8, or null when the file cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Contacts.json");

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
