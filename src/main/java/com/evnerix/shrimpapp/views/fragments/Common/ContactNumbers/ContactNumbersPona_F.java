/*
 * Shows a contact directory whose entries come from a bundled JSON asset. In onCreate, loadList
 * reads ContactsPona.json and sorts each record into one of five lists by a substring of its type
 * field. onCreateView then binds the views, builds one adapter per list for five RecyclerViews and
 * refreshes them. Tapping a card header toggles its list open and closed, and three rows open
 * dialogs with a back button. The lists are created and filled before the adapters exist, so each
 * adapter holds the same list object that loadList filled.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.ContactNumberPonaModel;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.ContactNumberPona_A;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// contact list for Pona/Fry items
public class ContactNumbersPona_F extends Fragment implements View.OnClickListener {
    View view;
    Fragment fragment;
    Activity activity;
   /**
    * Shown and dismissed within loadList on the thread that runs onCreate, so it is open only
    * while the asset is parsed.
    */
   DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;
    @BindView(R.id.cvBagdaHachari) CardView cvBagdaHachari;
    @BindView(R.id.llBagdaHachari) LinearLayout llBagdaHachari;
    @BindView(R.id.mkaPona) LinearLayout mkaPona;
    @BindView(R.id.deshPona) LinearLayout deshPona;
    @BindView(R.id.fishTechPona) LinearLayout fishTechPona;
    @BindView(R.id.cvBagdaNursery) CardView cvBagdaNursery;
    @BindView(R.id.rvBagdaNursery) RecyclerView rvBagdaNursery;
    @BindView(R.id.cvGoldaHachari) CardView cvGoldaHachari;
    @BindView(R.id.rvGoldaHachari) RecyclerView rvGoldaHachari;
    @BindView(R.id.cvWholesale) CardView cvWholesale;
    @BindView(R.id.rvWholesale) RecyclerView rvWholesale;
    @BindView(R.id.cvTraders) CardView cvTraders;
    @BindView(R.id.rvTraders) RecyclerView rvTraders;
    @BindView(R.id.cvArot) CardView cvArot;
    @BindView(R.id.rvArot) RecyclerView rvArot;
    /**
     * Built in initiateView, so they are null until onCreateView runs. Each adapter keeps the list
     * object assigned to its field at that moment, so the list fields may only be reassigned
     * before initiateView.
     */
    private ContactNumberPona_A adapterBagda, adapterGolda, adapterWholesale, adapterTrad, adapterArot;
    /**
     * Replaced in onCreate and again in loadList. Only the instances made by loadList are filled
     * and later handed to the adapters.
     */
    private List<ContactNumberPonaModel> listBagda=new ArrayList<>(), listGolda=new ArrayList<>(),
            listWholesale=new ArrayList<>(), listTrad=new ArrayList<>(), listArot=new ArrayList<>();


    public ContactNumbersPona_F() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment    = ContactNumbersPona_F.this;
        activity    = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        listBagda=new ArrayList<>();
        listGolda=new ArrayList<>();
        listWholesale=new ArrayList<>();
        listTrad=new ArrayList<>();
        listArot=new ArrayList<>();
        // Runs before any view exists, so rvArot is still null and loadList skips setList. The
        // first refresh happens in onCreateView.
        loadList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_important_contacts_pona, container, false);
        // A missing or non-AppCompat action bar only skips the colour change.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        } catch (Exception e){}
        // setStatusBarColor is available only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Binding must come before initiateView, which dereferences every bound field.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        setList();
        return view;
    }

    private void initiateView() {
        // init recyclerview and lm
        rvBagdaNursery.setHasFixedSize(true);
        rvGoldaHachari.setHasFixedSize(true);
        rvWholesale.setHasFixedSize(true);
        rvTraders.setHasFixedSize(true);
        rvArot.setHasFixedSize(true);
        // Each list gets its own vertical LinearLayoutManager, because one layout manager cannot
        // be attached to two RecyclerViews.
        rvBagdaNursery.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoldaHachari.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWholesale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTraders.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArot.setLayoutManager(new LinearLayoutManager(getContext()));
        // init adapters
        adapterBagda = new ContactNumberPona_A(activity, listBagda);
        adapterGolda = new ContactNumberPona_A(activity, listGolda);
        adapterWholesale = new ContactNumberPona_A(activity, listWholesale);
        adapterTrad = new ContactNumberPona_A(activity, listTrad);
        adapterArot = new ContactNumberPona_A(activity, listArot);
        // set adapter
        rvBagdaNursery.setAdapter(adapterBagda);
        rvGoldaHachari.setAdapter(adapterGolda);
        rvWholesale.setAdapter(adapterWholesale);
        rvTraders.setAdapter(adapterTrad);
        rvArot.setAdapter(adapterArot);
        // data notification
        adapterBagda.notifyDataSetChanged();
        adapterGolda.notifyDataSetChanged();
        adapterWholesale.notifyDataSetChanged();
        adapterTrad.notifyDataSetChanged();
        adapterArot.notifyDataSetChanged();

        // click items
        cvBagdaHachari.setOnClickListener(this);
        // llBagdaHachari gets no listener of its own; it is shown and hidden through taps on
        // cvBagdaHachari.
        mkaPona.setOnClickListener(this);
        deshPona.setOnClickListener(this);
        fishTechPona.setOnClickListener(this);
        cvBagdaNursery.setOnClickListener(this);
        cvGoldaHachari.setOnClickListener(this);
        cvWholesale.setOnClickListener(this);
        cvTraders.setOnClickListener(this);
        cvArot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any open soft keyboard is closed before the tap is handled.
        Utility.getInstance().closeKeyboard(activity);
        // A card tap flips its list between GONE and VISIBLE, and any state other than GONE,
        // INVISIBLE included, becomes GONE. The three pona rows open dialogs instead, and other
        // ids do nothing.
        switch (view.getId()){
            case R.id.cvArot:{
                if (rvArot.getVisibility() == View.GONE) rvArot.setVisibility(View.VISIBLE);
                else rvArot.setVisibility(View.GONE);
                break;
            }
            case R.id.cvBagdaHachari:{
                if (llBagdaHachari.getVisibility() == View.GONE) llBagdaHachari.setVisibility(View.VISIBLE);
                else llBagdaHachari.setVisibility(View.GONE);
                break;
            }
            case R.id.cvBagdaNursery:{
                if (rvBagdaNursery.getVisibility() == View.GONE) rvBagdaNursery.setVisibility(View.VISIBLE);
                else rvBagdaNursery.setVisibility(View.GONE);
                break;
            }
            case R.id.cvGoldaHachari:{
                if (rvGoldaHachari.getVisibility() == View.GONE) rvGoldaHachari.setVisibility(View.VISIBLE);
                else rvGoldaHachari.setVisibility(View.GONE);
                break;
            }
            case R.id.cvTraders:{
                if (rvTraders.getVisibility() == View.GONE) rvTraders.setVisibility(View.VISIBLE);
                else rvTraders.setVisibility(View.GONE);
                break;
            }
            case R.id.cvWholesale:{
                if (rvWholesale.getVisibility() == View.GONE) rvWholesale.setVisibility(View.VISIBLE);
                else rvWholesale.setVisibility(View.GONE);
                break;
            }
            case R.id.deshPona:{
                popupDeshPona();
                break;
            }
            case R.id.fishTechPona:{
                popupFishTechPona();
                break;
            }
            case R.id.mkaPona:{
                popupMkaPona();
                break;
            }
            default:break;
        }
    }

    /**
     * Reads the asset on the calling thread and fills five fresh lists. Types are matched by
     * case-sensitive substring in a fixed order, and the first match wins: a type of "golda" goes
     * to listGolda, one containing both "bagda" and "golda" goes to listBagda, and one matching
     * none of the five keys is dropped.
     */
    private void loadList(){
        listBagda=new ArrayList<>();
        listGolda=new ArrayList<>();
        listWholesale=new ArrayList<>();
        listTrad=new ArrayList<>();
        listArot=new ArrayList<>();
        progressBarDialog.show();
        try{
            JSONObject object = new JSONObject(loadJSONFromAsset());
            // The asset must be an object holding a ContactsPona array. A missing key, or a record
            // lacking any of the seven string fields, throws JSONException and ends the loop:
            // records already sorted stay in their lists and later ones are not added.
            JSONArray array = object.getJSONArray("ContactsPona");
            for (int i=0; i<array.length(); i++){
                JSONObject dataInsider = array.getJSONObject(i);
                ContactNumberPonaModel contactNumberPonaModel = new ContactNumberPonaModel();
                contactNumberPonaModel.setSerial(dataInsider.getString("Serial"));
                contactNumberPonaModel.setCompanyName(dataInsider.getString("CompanyName"));
                contactNumberPonaModel.setManagerName(dataInsider.getString("ManagerName"));
                contactNumberPonaModel.setAddress(dataInsider.getString("Address"));
                contactNumberPonaModel.setMobile(dataInsider.getString("Mobile"));
                contactNumberPonaModel.setDesignation(dataInsider.getString("designation"));
                contactNumberPonaModel.setType(dataInsider.getString("type"));
                if (contactNumberPonaModel.getType().contains("bagda"))listBagda.add(contactNumberPonaModel);
                else if (contactNumberPonaModel.getType().contains("golda"))listGolda.add(contactNumberPonaModel);
                else if (contactNumberPonaModel.getType().contains("ArotdatOrDepot"))listArot.add(contactNumberPonaModel);
                else if (contactNumberPonaModel.getType().contains("Wholesale"))listWholesale.add(contactNumberPonaModel);
                else if (contactNumberPonaModel.getType().contains("Traders"))listTrad.add(contactNumberPonaModel);
            }
            // The dialog is dismissed on both the success path and the JSON-error path.
            progressBarDialog.dismiss();
            // A non-null rvArot signals that the views are bound and the adapters exist. When
            // loadList runs from onCreate it is null, and the refresh is left to onCreateView.
            if (rvArot != null)setList();
        }catch (JSONException j){
            progressBarDialog.dismiss();
            j.printStackTrace();
        }
    }

    /**
     * Only notifies the adapters, since the data already lives in the lists they were given. All
     * five adapter fields must be non-null when this runs.
     */
    private void setList() {
        adapterBagda.notifyDataSetChanged();
        adapterGolda.notifyDataSetChanged();
        adapterWholesale.notifyDataSetChanged();
        adapterTrad.notifyDataSetChanged();
        adapterArot.notifyDataSetChanged();
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available() and decodes it as
     * UTF-8. On IOException it prints the stack trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream inputStream = getActivity().getAssets().open("ContactsPona.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Each popup builds a new Dialog in the same style, shows its layout and wires that layout's
     * backBtn to dismiss it. Each layout must contain an ImageView with id backBtn.
     */
    private void popupMkaPona() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup__mka_pona);
        dialog.show();
        ImageView backBtn = dialog.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void popupDeshPona() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup__desh_bangla_pona);
        dialog.show();
        ImageView backBtn = dialog.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * No reference to the dialog is kept, so each tap on the row opens a new one.
     */
    private void popupFishTechPona() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup__fish_tech_pona);
        dialog.show();
        ImageView backBtn = dialog.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
