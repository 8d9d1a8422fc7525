/*
 * Admin dashboard screen. It loads all questions plus the user and admin counts through
 * DataProcessRepo, splits the questions into unanswered and answered buckets, and shows one bucket
 * in a RecyclerView beside four wave gauges. loadData resets every counter and list, and its
 * callback fills the buckets and calls setData, which rebinds the adapter and recomputes the
 * gauges; gauge clicks change which bucket listFinal points to and call setData again. The static
 * listFinal, adapter and POSITION are shared: onQuestionClick records the tapped row, and the
 * static refreshList and removeFromList later edit that row. The download icon writes the shown
 * bucket to an .xls sheet with jxl.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.AppUpdateCheckHelper;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.Questions_A;
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserHome_F;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import me.itangqi.waveloadingview.WaveLoadingView;

public class AdminHome_F extends Fragment implements View.OnClickListener, Questions_A.Questions_AListener, AppUpdateCheckHelper.OnUpdateClickListener {
    private WaveLoadingView user_wave, solved_wave, processing_wave, remaining_wave;
    private Animation animBlink_anim, fromSmall, fromNothing, forJump, toGo, frombottom, fromTop, fromTopLeftSmall, fromLeftToRight, fromRightToLeft;
    DDProgressBarDialog progressBarDialog;
    private TextView tvGoHome, tvSelectedQuestions, noDataTV;
    private ImageView ivDownload;
    private SwipeRefreshLayout swipeRefreshLayout;
    Activity activity;
    Fragment fragment;
    View view;
    private RecyclerView recyclerView;
    public static Questions_A adapter;

    /**
     * Raw counts taken from the lists and the callback; they feed the final_* values that setData
     * pushes into the gauges.
     */
    private double user_waveValue = 0, solved_waveValue = 0, processing_waveValue = 0, remaining_waveValue = 0, totalQuestionsValue = 0;
    /**
     * Display values for the gauges: the solved and remaining gauges hold percentages from 0 to
     * 100, while the processing gauge holds the total question count. Because loadData zeroes
     * these, an empty result shows 0 on every gauge.
     */
    private double final_solved_waveValue = 0, final_processing_waveValue = 0, final_remaining_waveValue = 0;
    /**
     * Either "New" or "Solved"; it prefixes the list heading and goes into the export file name,
     * so it must follow whichever bucket listFinal holds.
     */
    private String currentList = "New";
    private String fileSaveMsg = "";
    private File file = null;
    private File directory = null;
    /**
     * Request code passed with the storage permission request in downloadData.
     */
    private static final int PERMISSION_REQUEST_CODE = 265;

    /**
     * list holds every loaded question, and listSolved and listRemaining split it by whether the
     * answer is empty; each question sits in exactly one of the two buckets.
     */
    List<QuestionsModel> list = new ArrayList<>();
    List<QuestionsModel> listSolved = new ArrayList<>();
    List<QuestionsModel> listRemaining = new ArrayList<>();

    /**
     * Static so that refreshList and removeFromList can reach it without a fragment instance. It
     * is assigned by reference to one of the buckets, so edits through it change that bucket too.
     */
    public static List<QuestionsModel> listFinal = new ArrayList<>();
    /**
     * Adapter position of the last tapped question, set in onQuestionClick and used as the index
     * by refreshList and removeFromList.
     */
    public static int POSITION = 0;
    /**
     * Empty-state text shown while loading; the load callback replaces it with the not-found
     * string.
     */
    String msg = "প্রশ্ন খোজা হচ্ছে। অপেক্ষা করুন...";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = this;
        activity = getActivity();
        // Built here, before loadData runs, because the load callback dismisses this dialog.
        progressBarDialog = new DDProgressBarDialog(activity);
        list = new ArrayList<>();
        listSolved = new ArrayList<>();
        listRemaining = new ArrayList<>();
        // Fresh lists on each creation, so a recreated fragment does not reuse the static
        // listFinal from an earlier instance.
        listFinal = new ArrayList<>();

        user_waveValue = Double.parseDouble(String.valueOf(LoginPreference.getInstance(activity).getTotalUser()));
        loadData();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Of the four toolbar items handled here, only notifications stays visible on this screen;
        // findItem must find each id in the inflated menu.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(true);
        menu.findItem(R.id.mm_home).setVisible(false);
        menu.findItem(R.id.mm_filter).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        animBlink_anim = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        toGo = AnimationUtils.loadAnimation(getContext(), R.anim.togo);
        frombottom = AnimationUtils.loadAnimation(getContext(), R.anim.frombottom);
        fromTop = AnimationUtils.loadAnimation(getContext(), R.anim.come_from_top);
        fromTopLeftSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_left_corner);
        fromLeftToRight = AnimationUtils.loadAnimation(getContext(), R.anim.lefttoright);
        fromRightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.righttoleft);

        view = inflater.inflate(R.layout.fragment_admin_home_, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Shrimp Farming (চিংড়ি চাষ)");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));

        // initiateView must run before setData because setData writes to the views and the adapter
        // it looks up.
        initiateView();
        setData();

        // First update check; onUpdateClickListener shows the prompt only if the fragment is
        // resumed by the time the result arrives.
        AppUpdateCheckHelper.with(getActivity()).onUpdateCheck(this).check();

        return view;
    }

    private void initiateView() {
        tvGoHome = view.findViewById(R.id.tvGoHome);
        tvSelectedQuestions = view.findViewById(R.id.tvSelectedQuestions);
        noDataTV = view.findViewById(R.id.noDataTV);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        user_wave = view.findViewById(R.id.user_wave);
        solved_wave = view.findViewById(R.id.solved_wave);
        processing_wave = view.findViewById(R.id.processing_wave);
        remaining_wave = view.findViewById(R.id.remaining_wave);
        ivDownload = view.findViewById(R.id.ivDownload);

        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The first adapter wraps the list that is still empty, so the list starts blank until
        // setData swaps in an adapter over listFinal.
        adapter = new Questions_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);

        // A pull to refresh shows the progress dialog and reloads everything; the load callback
        // dismisses the dialog, and setData stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBarDialog.show();
                loadData();
            }
        });

        user_wave.setOnClickListener(this);
        tvGoHome.setOnClickListener(this);
        solved_wave.setOnClickListener(this);
        processing_wave.setOnClickListener(this);
        remaining_wave.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard before any action, including the navigation cases.
        Utility.getInstance().closeKeyboard(activity);

        switch (v.getId()) {

            case R.id.user_wave:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new AdminUserListMain2_F(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.remaining_wave:
                currentList = "New";
                // Points listFinal at the unanswered bucket itself rather than a copy, then
                // redraws the list and the heading.
                listFinal = listRemaining;
                setData();
                break;

            case R.id.solved_wave:
                currentList = "Solved";
                listFinal = listSolved;
                setData();
                break;

            case R.id.tvGoHome:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new UserHome_F(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.ivDownload:
                // Exports whichever bucket is shown at the moment of the tap, under the name held
                // in currentList.
                downloadData();
                break;
        }
    }

    private void loadData() {
        // Resets to the searching text and to the "New" bucket, so the first draw after a reload
        // shows unanswered questions.
        msg = "প্রশ্ন খোজা হচ্ছে। অপেক্ষা করুন...";
        currentList = "New";
        user_waveValue = 0;
        solved_waveValue = 0;
        processing_waveValue = 0;
        remaining_waveValue = 0;
        totalQuestionsValue = 0;
        final_solved_waveValue = 0;
        final_processing_waveValue = 0;
        final_remaining_waveValue = 0;

        // New lists rather than clear(), so an earlier adapter still bound to the old listFinal
        // keeps its own data until setData rebinds.
        list = new ArrayList<>();
        listSolved = new ArrayList<>();
        listRemaining = new ArrayList<>();
        listFinal = new ArrayList<>();

        DataProcessRepo.getInstance(activity).getAdminHomeUserSizeQuestionList(new DataProcessRepo.UserSizeQuestionListCallBack() {
            @Override
            public void onCallback(List<QuestionsModel> listData, long totalAdmin, long totalUser, String status, String msg2) {
                // Switches the empty-state text to not-found, so any empty list after this point
                // reads as no results rather than still searching.
                progressBarDialog.dismiss();
                msg = activity.getResources().getString(R.string.no_questions_found);

                // A substring match: any status containing "Success" is taken as a good load.
                if (status.contains("Success")) {
                    user_waveValue = totalUser;
                    // Counts are cached in preferences only when positive, so a zero result leaves
                    // the saved values as they were.
                    if (totalUser > 0)
                        LoginPreference.getInstance(activity).saveTotalUser(totalUser);

                    if (totalAdmin > 0)
                        LoginPreference.getInstance(activity).saveTotalAdmin(totalAdmin);

                    // With null or empty data the buckets stay empty and listFinal stays the fresh
                    // empty list, so setData shows the not-found text.
                    if (listData!=null && listData.size() > 0) {
                        list = listData;

                        for (int i = 0; i < list.size(); i++) {
                            QuestionsModel model = list.get(i);
                            // An answer equal to the empty string marks the question unanswered;
                            // any other value counts as solved. With five questions of which two
                            // have answers, listRemaining gets three and listSolved gets two.
                            if(model.getAnswer().equals(""))
                                listRemaining.add(model);
                            else
                                listSolved.add(model);
                        }
                        listFinal = listRemaining;
                    }

                    setData();

                } else {
                    // On failure the callback's status and message go to a popup, and setData
                    // still runs, so the spinner stops and the empty state appears.
                    Utility.getInstance().popupAlert(activity, status, msg2);
                    setData();
                }
            }
        });
    }

    /**
     * Rebinds the list to listFinal and recomputes all four gauges from the current list sizes.
     * Percentages are shares of the total list, not of the shown bucket.
     */
    private void setData() {

        if (listFinal!=null && listFinal.size()>0) {
            // A new adapter on each call, so the static adapter always wraps the current listFinal
            // that refreshList and removeFromList edit.
            adapter = new Questions_A(activity, listFinal, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataTV.setVisibility(View.GONE);
            ivDownload.setVisibility(View.VISIBLE);
        }
        else{
            ivDownload.setVisibility(View.GONE);
            noDataTV.setVisibility(View.VISIBLE);
            noDataTV.setText(msg);
        }
        swipeRefreshLayout.setRefreshing(false);

        try {
            totalQuestionsValue = list.size();
        } catch (Exception e) {
        }
        try {
            solved_waveValue = listSolved.size();
        } catch (Exception e) {
        }
        try {
            remaining_waveValue = listRemaining.size();
        } catch (Exception e) {
        }
        // Without questions the division is skipped, so the final values keep the zeros set in
        // loadData.
        if (totalQuestionsValue > 0) {
            // Rounds the solved share to a whole percent, and the remaining gauge gets the rest.
            // With 3 solved of 7, 3/7*100 = 42.857 rounds to 43, so the remaining gauge shows 57
            // and the processing gauge shows 7.
            final_solved_waveValue = Math.round((solved_waveValue / totalQuestionsValue) * 100);
            final_processing_waveValue = totalQuestionsValue;
            final_remaining_waveValue = 100 - final_solved_waveValue;
        }

        solved_wave.setProgressValue((int) final_solved_waveValue);
        solved_wave.setCenterTitle(String.format("%d%%", (int) final_solved_waveValue));

        processing_wave.setProgressValue((int) final_processing_waveValue);
        processing_wave.setCenterTitle(String.valueOf((int) final_processing_waveValue));

        remaining_wave.setProgressValue((int) final_remaining_waveValue);
        remaining_wave.setCenterTitle(String.format("%d%%", (int) final_remaining_waveValue));

        user_wave.setProgressValue((int) user_waveValue);
        user_wave.setCenterTitle(String.valueOf((int) user_waveValue));

        try {
            // Gives headings such as "New Questions (4)", using the size of the shown bucket.
            tvSelectedQuestions.setText(currentList+" Questions (" + String.valueOf(listFinal.size()).replace(".0", "")+")");
        }
        catch (Exception e){
            tvSelectedQuestions.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the row at POSITION with the given model and redraws it. Exceptions are swallowed,
     * so an out-of-range POSITION or an unset adapter simply leaves the list unchanged.
     */
    public static void refreshList(QuestionsModel myModel) {
        if(myModel!=null) {
            try {
                listFinal.set(POSITION, myModel);
                adapter.notifyItemChanged(POSITION);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops the row at POSITION from listFinal, and so from the bucket it aliases. list keeps the
     * item, so the gauges change only on the next reload; failures are swallowed.
     */
    public static void removeFromList() {
        try {
            listFinal.remove(POSITION);
            adapter.notifyItemRemoved(POSITION);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Writes listFinal to an .xls file: header row 0, then one row per question, followed by a
     * success dialog that shows where the file went.
     */
    private void downloadData() {
        progressBarDialog.show();

        // An empty bucket produces no file, only a toast.
        if (listFinal.size() < 1) {
            progressBarDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.no_data_to_download), Toast.LENGTH_SHORT).show();
            return;
        }

        int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // With the permission denied, this call only asks for it and returns, so the user has to
        // tap download again to export.
        if (result == PackageManager.PERMISSION_DENIED) {
            progressBarDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.you_should_grant_permission), Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return;
        }

        String date = getCurrentDateForFileName();
        // The name combines the bucket and a timestamp, so exports from different minutes do not
        // overwrite each other.
        String fileName = "Q_" + currentList + " " + date + ".xls";
        directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Shrimp/Questions");
        directory.mkdirs();

        // From Android 10 the file goes to the app's own external files directory instead of the
        // shared folder built above, and the location message follows that choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(activity.getExternalFilesDir(null), fileName);
            fileSaveMsg = "File Location: sdCard/Android/data/com.evnerix.shrimpapp/Questions/" + fileName;
        } else {
            file = new File(directory, fileName);
            fileSaveMsg = "File Location: sdCard/Shrimp/Questions/" + fileName;
        }

        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setLocale(new Locale("en", "EN"));
        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(file, wbSettings);
            WritableSheet sheet = workbook.createSheet("Questions " + date, 0);
            // Column widths are counted in characters; the wider columns 5, 6 and 8 hold the
            // question text, the answer and the image.
            sheet.setColumnView(0, 10);
            sheet.setColumnView(1, 20);
            sheet.setColumnView(2, 20);
            sheet.setColumnView(3, 20);
            sheet.setColumnView(4, 20);
            sheet.setColumnView(5, 40);
            sheet.setColumnView(6, 40);
            sheet.setColumnView(7, 20);
            sheet.setColumnView(8, 40);

            try {

                // Row 0 is the header, and its nine labels match the column order of the data
                // cells below.
                Label sl = new Label(0, 0, "Serial");
                Label user = new Label(1, 0, "UserName");
                Label thana = new Label(2, 0, "Upazila");
                Label village = new Label(3, 0, "Village");
                Label phone = new Label(4, 0, "Phone");
                Label questions = new Label(5, 0, "Questions");
                Label answer = new Label(6, 0, "Answer");
                Label date1 = new Label(7, 0, "Date");
                Label image = new Label(8, 0, "image");

                sheet.addCell(sl);
                sheet.addCell(user);
                sheet.addCell(thana);
                sheet.addCell(village);
                sheet.addCell(phone);
                sheet.addCell(questions);
                sheet.addCell(answer);
                sheet.addCell(date1);
                sheet.addCell(image);

                // Sheet row i holds list item i-1, so the serial column starts at 0. For two
                // questions, rows 1 and 2 get serials 0 and 1.
                for (int i = 1; i < listFinal.size() + 1; i++) {
                    Label sl1 = new Label(0, i, String.valueOf(i-1));
                    Label user1 = new Label(1, i, listFinal.get(i-1).getName());
                    Label thana1 = new Label(2, i, listFinal.get(i-1).getThana());
                    Label village1 = new Label(3, i, listFinal.get(i-1).getVillage());
                    Label phone1 = new Label(4, i, String.valueOf(listFinal.get(i-1).getPhone()));
                    Label questions1 = new Label(5, i, String.valueOf(listFinal.get(i-1).getQuestions()));
                    Label answer1 = new Label(6, i, String.valueOf(listFinal.get(i-1).getAnswer()));
                    // The stored creation time is reformatted through Utility before it is
                    // written.
                    Label date2 = new Label(7, i, Utility.getInstance().getDateFromDateFormat(String.valueOf(listFinal.get(i-1).getCreate_at())));
                    Label image1 = new Label(8, i, String.valueOf(listFinal.get(i-1).getImage()));

                    sheet.addCell(sl1);
                    sheet.addCell(user1);
                    sheet.addCell(thana1);
                    sheet.addCell(village1);
                    sheet.addCell(phone1);
                    sheet.addCell(questions1);
                    sheet.addCell(answer1);
                    sheet.addCell(date2);
                    sheet.addCell(image1);
                }

            } catch (WriteException e) {
                progressBarDialog.dismiss();
                e.printStackTrace();
            }
            // Data reaches the file only on write(); close() then releases it. The success dialog
            // is shown between the two calls.
            workbook.write();

            progressBarDialog.dismiss();
            downloadCompleteAlert(fileSaveMsg);
            try {
                workbook.close();
                progressBarDialog.dismiss();
            } catch (WriteException e) {
                progressBarDialog.dismiss();
                e.printStackTrace();
            }

        } catch (IOException e) {
            progressBarDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Dismissible dialog with a single OK button that just closes it; it shows the file location
     * passed in.
     */
    private void downloadCompleteAlert(String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(message);
        builder1.setCancelable(true);
        builder1.setIcon(R.drawable.ic_check_accept_ok);
        builder1.setTitle(R.string.success);

        builder1.setNegativeButton(
                R.string.ok,
                (dialog, id) -> {
                    dialog.cancel();
                }
        );

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    private String getCurrentDateForFileName() {
        // US locale keeps the month names and the AM/PM marker in English whatever the device
        // language. The hour and minute are joined with a hyphen, giving names like "dd_MMM_yy
        // hh-mm AM".
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd_MMM_yy hh-mm a", Locale.US);
        return sdf.format(new Date());
    }

    @Override
    public void onQuestionClick(QuestionsModel questionsModel, int position) {
        // Stored so that the details screen's later refreshList or removeFromList call hits the
        // same row.
        POSITION = position;
        Fragment fragment = new QuestionsDetails_F();

        Bundle bundle = new Bundle();
        // The model is passed as JSON under "QUESTION_MODEL" instead of as a Parcelable.
        bundle.putString("QUESTION_MODEL", new Gson().toJson(questionsModel));

        fragment.setArguments(bundle);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onUpdateClickListener(String currentVersion, String latestVersion, String updateMessage) {
        // The version arguments and the message are ignored. The dialog is built only while
        // resumed, so a result that arrives after the fragment has paused shows nothing.
        if (!isResumed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getResources().getString(R.string.app_update_message));
        // Not cancelable and with only the update button, so the prompt stays open until the user
        // goes to the store.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_update_available);
        builder.setTitle(getResources().getString(R.string.update_available));

        builder.setPositiveButton(R.string.update, (dialog, which) -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp&hl=en");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update check runs on create, on every resume and on stop; only a resumed screen
        // shows the prompt, so it appears again each time the screen returns.
        AppUpdateCheckHelper.with(activity).onUpdateCheck(this).check();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isResumed() is false after onStop, so results from this check reach
        // onUpdateClickListener but open no dialog.
        AppUpdateCheckHelper.with(activity).onUpdateCheck(this).check();
    }

}
