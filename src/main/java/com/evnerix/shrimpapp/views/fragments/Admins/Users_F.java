/*
 * Admin screen that fetches a user list from DataProcessRepo for a chosen period, shows it in a
 * RecyclerView with search filtering, and exports it to an .xls sheet. onCreate starts loadData,
 * whose callback replaces the shared list field and calls setData to rebuild the adapter and
 * switch between the list and the empty-state views. The filter popup sets listName, and for a
 * custom range also dateForm and dateTo through date and time pickers, before reloading. Export
 * checks storage permission first and is retried from onRequestPermissionsResult once it is
 * granted. Adapter callbacks open a user's detail screen or send a gender change to the server.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.Users_A;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Registers as the Users_A listener: each adapter is built with this fragment, so row taps and
 * gender toggles come back to onUserClick and onMaleFemaleClick.
 */
public class Users_F extends Fragment implements Users_A.Users_AListener {

    /**
     * Bound views are filled by Users_F_ViewBinding when ButterKnife.bind runs in onCreateView, so
     * they are null before that.
     */
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cvAddBtn)
    CardView cvAddBtn;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;

    View view;
    Fragment fragment;
    Activity activity;
    /**
     * progressBarDialog covers the repository calls (list load and gender update), while
     * progressDialog covers only the spreadsheet export.
     */
    DDProgressBarDialog progressBarDialog;
    //for make xl file
    //create file
    private File file, directory;

    //List
    List<UserModel> list = new ArrayList<>();
    //Adapter
    Users_A adapter;
    /**
     * Set on each export to the location text shown in the completion alert.
     */
    String fileSaveMsg = "";
    /**
     * Period key sent to the repository, also printed in the total label and placed in the export
     * file name; "custom_date" makes the request use dateForm and dateTo.
     */
    String listName = "30_days";
    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings written by the custom-range pickers; an empty string
     * means that end of the range has not been chosen.
     */
    String dateForm = "", dateTo = "";
    private ProgressDialog progressDialog;
    /**
     * Text put into tvNoData when the list is empty: loadData sets the in-progress text and the
     * load callback replaces it, so an empty screen reads differently while a request is still
     * running.
     */
    private String msg = "ইউজার খোজা হচ্ছে।\nঅনুগ্রহ করে অপেক্ষা করুন...";

    //Permission
    private static final int PERMISSION_REQUEST_CODE = 265;

    /**
     * Handle returned by ButterKnife.bind for the views above.
     */
    Unbinder unbinder;

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // This screen shows search, home and filter in the shared toolbar menu and hides
        // notifications.
        menu.findItem(R.id.mm_search).setVisible(true);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.mm_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getActivity().getResources().getString(R.string.users));
        searchView.setSubmitButtonEnabled(true);
        // Both submitting and typing run the same filter, so results update on each keystroke;
        // returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The adapter field is read when the text changes, so the filter always targets
                // the adapter most recently built by setData.
                adapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }
        });
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment and activity are cached for the adapter constructor and for callbacks that
        // run later.
        fragment = this;
        activity = getActivity();

        progressBarDialog = new DDProgressBarDialog(activity);
        progressDialog = new ProgressDialog(getActivity());
        list = new ArrayList<>();
        listName = "30_days";
        // The load starts before any view exists; its callback fills the list and calls setData.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_users_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().
                setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Binding has to happen before initiateView and setData, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);

        initiateView();
        // Shows whatever the list field already holds, e.g. the last result when the view is
        // recreated on returning from the back stack.
        setData();
        return view;
    }

    private void initiateView() {
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starting adapter over the current list; setData replaces it whenever a load finishes.
        adapter = new Users_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);

        //Download Click
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadData();
            }
        });
    }

    private void loadData() {
        // Resetting the message makes an empty screen show the in-progress text while this request
        // runs.
        msg = "ইউজার খোজা হচ্ছে।\nঅনুগ্রহ করে অপেক্ষা করুন...";
        // The list is emptied first, so a failed or null result leaves it empty, which makes
        // setData show the empty view and downloadData refuse to export.
        list = new ArrayList<>();
        progressBarDialog.show();
        // Arguments after the callback are the period key and the two custom-range bounds, which
        // stay empty unless a custom range was chosen.
        DataProcessRepo.getInstance(activity).getUserListByAdminId(new DataProcessRepo.UserListCallBack() {
            @Override
            public void onCallback(List<UserModel> userModelList, String state, String err) {
                progressBarDialog.dismiss();
                msg = "ইউজার পাওয়া যায়নি";
                // Only state "Success" with a non-null list replaces the emptied list; err is not
                // shown.
                if (state.equals("Success")) {
                    if (userModelList != null) {
                        list = userModelList;
                    }
                }
                setData();
            }
        }, listName, dateForm, dateTo);
    }

    private void setData() {
        // A new adapter is built around the current list object on each non-empty result instead
        // of reusing the old one.
        if (list != null && list.size() > 0) {
            adapter = new Users_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
            ivDownload.setVisibility(View.VISIBLE);
            tvTotalItem.setVisibility(View.VISIBLE);
            // For example, 12 users loaded with the 7-day filter show "7_days: 12 users".
            tvTotalItem.setText(listName + ": " + list.size() + " users");
        } else {
            // With nothing loaded, the download icon and total label are hidden and the empty view
            // shows msg.
            ivDownload.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(msg);
            tvTotalItem.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the current list to an .xls file in the order: empty check, permission check, choose
     * path, header row, one row per user, write, close.
     */
    private void downloadData() {
        progressDialog.setIcon(R.drawable.ic_file_download);
        progressDialog.setTitle("Downloading");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // Nothing to export: the dialog shown just before is closed at once.
        if (list.size() < 1) {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.no_data_to_download), Toast.LENGTH_SHORT).show();
        } else {
            // Without write permission the export stops here; onRequestPermissionsResult calls
            // downloadData again once permission is granted.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.you_should_grant_permission), Toast.LENGTH_SHORT).show();
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            } else {
                String date1 = getCurrentDateForFileName();
                // Name is "Users_" + period key + "_" + timestamp + ".xls", with the timestamp
                // pattern from getCurrentDateForFileName.
                String fileName = "Users_" + listName + "_" + date1 + ".xls";
                // The folder is created on every version but is used only by the pre-Q branch.
                directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Shrimp/Users");
                directory.mkdirs();//Creating A New Folder.

                //Create file
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(activity.getExternalFilesDir(null), fileName);
                    fileSaveMsg = "File Location: sdCard/Android/data/com.evnerix.shrimpapp/Users/" + fileName;
                } else {
                    file = new File(directory, fileName);
                    fileSaveMsg = "File Location: sdCard/Shrimp/Users/" + fileName;
                }

                //Set file attribute
                WorkbookSettings wbSettings = new WorkbookSettings();
                // Locale applied to the workbook written by the jxl library.
                wbSettings.setLocale(new Locale("en", "EN"));

                WritableWorkbook wookbook = null;
                try {
                    // Creating the workbook binds it to the file; an IOException here, from write
                    // or from close jumps to the outer catch.
                    wookbook = Workbook.createWorkbook(file, wbSettings);
                    //Create Sheet on workbook
                    WritableSheet sheet = wookbook.createSheet("Users " + date1, 0);

                    // Column widths in characters: serial 10, name 25, the other five 20.
                    sheet.setColumnView(0, 10);
                    sheet.setColumnView(1, 25);
                    sheet.setColumnView(2, 20);
                    sheet.setColumnView(3, 20);
                    sheet.setColumnView(4, 20);
                    sheet.setColumnView(5, 20);
                    sheet.setColumnView(6, 20);

                    try {
                        //Create a label for row and column and add it into sheet
                        //Add a new cell through Label (column, row, cellName);
                        Label lbSerial = new Label(0, 0, "Serial");
                        // Header labels are placed on row 0, columns 0 to 6, matching the widths
                        // above.
                        Label lbUser = new Label(1, 0, "UserName");
                        Label lbThana = new Label(2, 0, "Upazila");
                        Label lbVillage = new Label(3, 0, "Village");
                        Label lbPhone = new Label(4, 0, "Phone");
                        Label lbAccountCreate = new Label(5, 0, "AccountCreate");
                        Label lbGender = new Label(6, 0, "Gender");

                        sheet.addCell(lbSerial);
                        sheet.addCell(lbUser);
                        sheet.addCell(lbThana);
                        sheet.addCell(lbVillage);
                        sheet.addCell(lbPhone);
                        sheet.addCell(lbAccountCreate);
                        sheet.addCell(lbGender);

                        // Row i holds list element i - 1, so row 0 stays the header; the serial
                        // cell gets i - 1, so three users fill rows 1 to 3 with serials 0, 1 and
                        // 2.
                        for (int i = 1; i < list.size() + 1; i++) {
                            //Add Cell Serial;
                            String gender = "M";
                            // The gender code is exported as "F" when it contains "2" and as "M"
                            // otherwise.
                            if (list.get(i - 1).getGender().contains("2")) {
                                gender = "F";
                            }

                            Label loadSerial = new Label(0, i, String.valueOf(i - 1));
                            Label loadUser = new Label(1, i, list.get(i - 1).getName());
                            Label loadThana = new Label(2, i, list.get(i - 1).getThana());
                            Label loadVillage = new Label(3, i, list.get(i - 1).getVillage());
                            Label loadPhone = new Label(4, i, String.valueOf(list.get(i - 1).getPhone()));
                            // The stored creation time is turned into text with String.valueOf and
                            // then reformatted through Utility.
                            Label loadAccountCreate = new Label(5, i, Utility.getInstance().
                                    getDateFromDateFormat(String.valueOf(list.get(i - 1).getCreate_at())));
                            Label loadGender = new Label(6, i, gender);


                            //Add cell to sheet
                            sheet.addCell(loadSerial);
                            sheet.addCell(loadUser);
                            sheet.addCell(loadThana);
                            sheet.addCell(loadVillage);
                            sheet.addCell(loadPhone);
                            sheet.addCell(loadAccountCreate);
                            sheet.addCell(loadGender);
                        }
                    } catch (WriteException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                    // Cells exist only in memory until write puts them into the file; the success
                    // alert is shown before close.
                    wookbook.write();
                    progressDialog.dismiss();
                    downloadCompleteAlert(fileSaveMsg);
                    try {
                        wookbook.close();
                        progressDialog.dismiss();
                    } catch (WriteException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }
    }

    private String getCurrentDateForFileName() {
        // US locale keeps month names and AM/PM in English, and hyphens replace colons in the time
        // so the text can be used in a file name.
        DateFormat dateFormat = new SimpleDateFormat("dd_MMM_yy hh-mm a", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Shows the saved-file location in a cancelable dialog whose OK button just closes it.
     */
    private void downloadCompleteAlert(String loc) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(loc);
        builder1.setCancelable(true);
        builder1.setIcon(R.drawable.ic_check_accept_ok);
        builder1.setTitle(R.string.download_success);
        builder1.setNegativeButton(
                R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void onUserClick(UserModel model, int position) {
        // The tapped user is passed to the detail screen as JSON under "DATA_MODEL", and the back
        // stack entry brings the user back to this list.
        Fragment saveFragment = new UserQuestionsListAdmin_F();
        //Add Bundle to send any data via
        Bundle bundle = new Bundle(); // put any data in bundle
        bundle.putString("DATA_MODEL", new Gson().toJson(model));
        saveFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, saveFragment, null)
                .addToBackStack(null).commit();
    }

    @Override
    public void onMaleFemaleClick(UserModel model, int position) {
        //update local
        list.set(list.indexOf(model), model);
        adapter.notifyItemChanged(position);
        adapter.notifyDataSetChanged();

        //update on server
        progressBarDialog.show();
        // The server's state and message are shown as a toast; the local change made above is kept
        // whatever the answer.
        DataProcessRepo.getInstance(activity).userGenderUpdate(new DataProcessRepo.Status_MessageCallback() {
            @Override
            public void onCallback(String state, String err) {
                progressBarDialog.dismiss();
                Toast.makeText(activity, state + ". " + err, Toast.LENGTH_SHORT).show();
            }
        }, model.getId(), model.getGender());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter item is handled here, but the keyboard is closed for any selected item.
        if (item.getItemId() == R.id.mm_filter) {
            popupMenuFilter();
        }
        Utility.getInstance().closeKeyboard(getActivity());
        return super.onOptionsItemSelected(item);
    }


    private void popupMenuFilter() {
        // The toolbar view with the filter item's id serves as the popup's anchor.
        View menuItemView = getActivity().findViewById(R.id.mm_filter); // SAME ID AS MENU ID
        PopupMenu popupMenu = new PopupMenu(getActivity(), menuItemView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_all_7_30_6month, popupMenu.getMenu());
        popupMenu.show();

        //Menu Item Click Action
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each period item stores its key in listName and reloads at once; the custom item
                // opens the range dialog instead and reloads only from its View button.
                switch (item.getItemId()) {
                    case R.id.mf_30days:
                        listName = "30_days";
                        loadData();
                        break;

                    case R.id.mf_7days:
                        listName = "7_days";
                        loadData();
                        break;

                    case R.id.mf_3month:
                        listName = "3_months";
                        loadData();
                        break;

                    case R.id.mf_6month:
                        listName = "6_months";
                        loadData();
                        break;

                    case R.id.mf_12month:
                        listName = "12_months";
                        loadData();
                        break;

                    case R.id.mf_all:
                        listName = "All";
                        loadData();
                        break;

                    case R.id.mf_foreign_user:
                        listName = "foreign_user";
                        loadData();
                        break;

                    case R.id.mf_custom:
                        // Clearing both bounds makes the View button refuse until both dates are
                        // picked again.
                        dateTo = "";
                        dateForm = "";
                        popupSelectDate();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void popupSelectDate() {
        // Range dialog: the two choose labels open the pickers, which write dateForm and dateTo
        // directly and show the picked value in the matching label.
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_date_select);
        dialog.show();


        final TextView tvFromDate = dialog.findViewById(R.id.tvFromDate);
        final TextView tvToDate = dialog.findViewById(R.id.tvToDate);
        TextView tvChooseFromDate = dialog.findViewById(R.id.tvChooseFromDate);
        TextView tvChooseToDate = dialog.findViewById(R.id.tvChooseToDate);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvView = dialog.findViewById(R.id.tvView);

        //Chose From Date
        tvChooseFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeDialog(tvFromDate, "Start");
            }
        });

        //Choose To Date
        tvChooseToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeDialog(tvToDate, "End");
            }
        });

        //Cancel Btn
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //View Btn
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds must be chosen before loading; the start is checked first.
                if (dateForm.equals("")) {
                    Toast.makeText(activity, "Select start date", Toast.LENGTH_SHORT).show();
                } else if (dateTo.equals("")) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    // Same pattern the pickers use to write the bounds, so the strings parse back
                    // to dates.
                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date date1 = null, date2 = null;
                    try {
                        date1 = dateFormat.parse(dateForm);
                        date2 = dateFormat.parse(dateTo);
                    } catch (Exception e) {
                    }
                    // A start later than the end is swapped, so the request always gets the
                    // earlier date as dateForm.
                    if (date1 != null && date2 != null && date1.getTime() > date2.getTime()) {
                        String dateCheck = dateForm;
                        dateForm = dateTo;
                        dateTo = dateCheck;
                    }

                    dialog.dismiss();
                    // The custom key makes loadData send the chosen bounds.
                    listName = "custom_date";
                    loadData();
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void showDateTimeDialog(final TextView textView, final String selectedFor) {
        // One Calendar starting at the current time is shared by the date and time callbacks, so
        // the picked date and time build up into a single value.
        final Calendar calendar = Calendar.getInstance();
        final Date cDate = calendar.getTime();
        calendar.setTime(cDate);
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // After the date is set, a time picker opens; the value is stored only when a time
                // is chosen.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);

                Calendar now = Calendar.getInstance();
                // The time picker starts one hour after the current hour, at the current minute.
                int hour = now.get(Calendar.HOUR_OF_DAY) + 1;
                int minute = now.get(Calendar.MINUTE);

                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minuteOfHour);

                        // The first pattern is for display in the dialog label, the second is the
                        // form stored in dateForm and dateTo for the request.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm a",
                                Locale.US);

                        SimpleDateFormat simpleDateFormatDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.US);
                        // selectedFor decides which bound is written: "Start" writes dateForm,
                        // "End" writes dateTo.
                        if (selectedFor.equals("Start")) {
                            dateForm = simpleDateFormatDB.format(calendar.getTime());
                        } else if (selectedFor.equals("End")) {
                            dateTo = simpleDateFormatDB.format(calendar.getTime());
                        }

                        textView.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                };
                // The last argument false puts the time picker in 12-hour mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        timeSetListener, hour, minute, false);
                timePickerDialog.setTitle("Choose " + selectedFor + " Time: ");
                timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                timePickerDialog.show();
            }
        };

        //create date picker dialog
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dates after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(cDate.getTime());
        datePickerDialog.setTitle("Choose " + selectedFor + " Date: ");
        datePickerDialog.show();
    }

    //Request Permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code made by downloadData is handled.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Check Permissions Now
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadData();
                } else {
                    Snackbar.make(getView(), activity.getResources().getString(R.string.permission_denied_gallery), Snackbar.LENGTH_LONG).show();
                    // Refused: a snackbar always appears, and when the system reports that an
                    // explanation should be shown, a dialog offers to ask again through OK.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showMessageOKCancel(activity.getResources().getString(R.string.allow_access_upload_image),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    PERMISSION_REQUEST_CODE);
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Builds a two-button dialog where OK runs the given listener and Cancel only closes it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }
}
