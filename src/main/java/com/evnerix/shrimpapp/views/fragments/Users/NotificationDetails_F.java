/*
 * Shows one notification, rebuilt with Gson from the JSON string under the "DATA_MODEL" argument,
 * as a date, title, message and optional image. onCreate parses that argument into a field, or
 * pops the back stack when there are no arguments. onCreateView inflates the layout, styles the
 * action bar and status bar, binds the views through ButterKnife and then fills them with setData.
 * onPrepareOptionsMenu hides the search, notification and filter items and shows home while this
 * screen is up.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.squareup.picasso.Picasso;

/**
 * A simple {@link Fragment} subclass.
 *  NotificationDetails_F() use for show details of a notification.
 */
public class NotificationDetails_F extends Fragment {

    /**
     * view holds the root inflated in onCreateView; fragment and activity are captured in onCreate
     * so later code can reuse them without calling getActivity again.
     */
    View view;
    Fragment fragment ;
    Activity activity;
    @BindView(R.id.tvDate)TextView tvDate;
    @BindView(R.id.tvTitle)TextView tvTitle;
    @BindView(R.id.ivImage)ImageView ivImage;
    @BindView(R.id.tvMessage)TextView tvMessage;

    DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;

    /**
     * Parsed from the arguments in onCreate and read by setData; it stays null when no arguments
     * were supplied.
     */
    private NotificationModel notificationModel = null;
    private UserModel userModel = null;

    public NotificationDetails_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this ;
        activity = getActivity() ;
        progressBarDialog = new DDProgressBarDialog(activity);

        userModel = LoginPreference.getInstance(activity).getUserModel();

        // The model arrives as a JSON string under the "DATA_MODEL" key and is turned back into a
        // NotificationModel with Gson.
        if (getArguments() != null) {
            notificationModel = new Gson().fromJson(getArguments().getString("DATA_MODEL"),NotificationModel.class);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs only because onCreateView calls setHasOptionsMenu(true); of these four items only
        // home stays visible here.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_notification_details_, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext(). getResources().getColor(R.color.shrimp_pad)));
        // Window.setStatusBarColor exists only from API level 21, so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(getContext().getResources(). getColor(R.color.shrimp_pad));

        // Binding must happen after inflation and before setData, which dereferences the bound
        // fields; before this call they are still null.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        // Without a model the screen is already being popped.
        if (notificationModel != null) setData();

        return view;
    }

    private void setData() {
        // The image starts hidden and is shown only for a non-empty URL, so an empty string never
        // reaches Picasso; if the load call throws, the view is hidden again.
        ivImage.setVisibility(View.GONE);
        if (!notificationModel.getImage().equals("")) {
            ivImage.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(notificationModel.getImage()).into(ivImage);
            } catch (Exception e) {
                ivImage.setVisibility(View.GONE);
            }
        }
        tvDate.setText(Utility.getInstance().getDateFromDateFormat(notificationModel.getCreate_at()));
        tvTitle.setText(notificationModel.getTitle());
        tvMessage.setText(notificationModel.getMessage());

        // Text is set first and each view is then hidden when its string is empty, so no blank row
        // remains; e.g. title "" with message "Hi" shows only the date and the message.
        tvTitle.setVisibility(View.GONE);
        if (!notificationModel.getTitle().equals("")) tvTitle.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        if (!notificationModel.getMessage().equals("")) tvMessage.setVisibility(View.VISIBLE);
    }

    private void initiateView() {}
}
