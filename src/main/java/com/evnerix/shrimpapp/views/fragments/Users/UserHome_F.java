/*
 * Builds the user home screen. It runs the entry animations, styles the action bar and status bar,
 * and wires each menu tile to onClick, which replaces the fragment_container content with the
 * chosen screen and adds that step to the back stack. The calculator tile instead opens a dialog
 * whose three choices each dismiss it and open an equipment calculation screen. The animations are
 * loaded into shared fields in onCreateView and reused by popupCalculator. An app-update check
 * starts at several lifecycle points and reports back through onUpdateClickListener, which shows a
 * blocking update dialog.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.AppUpdateCheckHelper;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.fragments.Common.AboutUs_F;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_equipment_calculationFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.BagdaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.BidhimalaF;
import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumberMain_F;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_equipment_calculation;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.GoldaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_equipment_calculationFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GoldaBagdaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.MarketPrice_F;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_HomeMain_F;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This instance is both the click listener for every tile and the callback for the update check,
 * so both kinds of event arrive here.
 */
public class UserHome_F extends Fragment implements View.OnClickListener, AppUpdateCheckHelper.OnUpdateClickListener {
    Activity activity;
    private LinearLayout menus, goldaBtn, bagdaBtn, goldaBagdaBtn, calculatorBtn, llMarketPrice, llBidhimala, llContactNumbers, llFaq;
    private ConstraintLayout clAbout;
    private TextView liveSlogan;
    Animation animBlink_anim;

    /**
     * Loaded in onCreateView. popupCalculator starts forJump, fromNothing and fromSmall from these
     * fields, so it relies on onCreateView having run first, which holds because it is only
     * reached through a listener set there.
     */
    Animation fromNothing, toGo, fromSmall, forJump, frombottom, fromTop, fromTopLeftSmall, fromLeftToRight, fromRightToLeft;

    Fragment fragment;
    DDProgressBarDialog progressBarDialog;
    View view;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The action-bar menu belongs to the activity and every screen shares it, so each screen
        // sets all four items itself; here only the notification item is shown. This callback runs
        // only because onCreateView calls setHasOptionsMenu(true).
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(true);
        menu.findItem(R.id.mm_home).setVisible(false);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        // getActivity() is non-null here because onCreate runs after the fragment is attached. The
        // value is kept for the keyboard helper, the progress dialog and the update dialog.
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // The animations are reloaded on every view creation, so a return from the back stack,
        // which recreates this view, gets new Animation objects.
        animBlink_anim = AnimationUtils.loadAnimation(getContext(),R.anim.blink_anim);
        fromSmall = AnimationUtils.loadAnimation(getContext(),R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(),R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(),R.anim.for_jumping);
        toGo = AnimationUtils.loadAnimation(getContext(),R.anim.togo);
        frombottom = AnimationUtils.loadAnimation(getContext(),R.anim.frombottom);
        fromTop = AnimationUtils.loadAnimation(getContext(),R.anim.come_from_top);
        fromTopLeftSmall = AnimationUtils.loadAnimation(getContext(),R.anim.from_left_corner);
        fromLeftToRight = AnimationUtils.loadAnimation(getContext(),R.anim.lefttoright);
        fromRightToLeft = AnimationUtils.loadAnimation(getContext(),R.anim.righttoleft);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_user_home_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u099a\u09bf\u0982\u09a1\u09bc\u09bf \u099a\u09be\u09b7 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09aa\u09a8\u09be");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        liveSlogan = view.findViewById(R.id.liveSlogan);
        liveSlogan.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.txt_left_to_right));
        ViewFlipper v_flipper = view.findViewById(R.id.flipperid);
        // Starts automatic cycling through the flipper's child views on its configured interval.
        v_flipper.startFlipping();
        menus = view.findViewById(R.id.menus);

        goldaBtn = view.findViewById(R.id.golda_page_id);
        bagdaBtn = view.findViewById(R.id.bagda_page_id);
        goldaBagdaBtn = view.findViewById(R.id.golda_bagda_page_id);
        calculatorBtn = view.findViewById(R.id.calculator_id);
        llMarketPrice = view.findViewById(R.id.llMarketPrice);
        llBidhimala = view.findViewById(R.id.llBidhimala);
        llContactNumbers = view.findViewById(R.id.llContactNumbers);
        llFaq = view.findViewById(R.id.llFaq);
        clAbout = view.findViewById(R.id.clAbout);

        // Every tile shares this fragment as its listener, and onClick tells them apart by view
        // id. A new tile therefore needs both a setOnClickListener call and a matching case there.
        goldaBtn.setOnClickListener(this);
        bagdaBtn.setOnClickListener(this);
        goldaBagdaBtn.setOnClickListener(this);
        calculatorBtn.setOnClickListener(this);
        llMarketPrice.setOnClickListener(this);
        llBidhimala.setOnClickListener(this);
        llContactNumbers.setOnClickListener(this);
        llFaq.setOnClickListener(this);
        clAbout.setOnClickListener(this);

        // The slogan also gets the listener, but onClick has no case for its id, so tapping it
        // only closes the keyboard.
        liveSlogan.setOnClickListener(this);

        liveSlogan.requestFocus();

        // The update check runs here and again in onResume and onStop. Only a resumed screen
        // shows the update dialog, so a visit shows it once.
        AppUpdateCheckHelper.with(getActivity()).onUpdateCheck(this).check();


        return view;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed first, for every clicked view, before any navigation.
        Utility.getInstance().closeKeyboard(activity);
        switch (view.getId()) {
            case R.id.golda_page_id:
                // replace swaps out this home screen and addToBackStack(null) records the
                // transaction, so pressing back pops it and recreates this fragment's view.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GoldaMainFragment(), null).addToBackStack(null).commit();
                break;
            case R.id.bagda_page_id:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BagdaMainFragment(), null).addToBackStack(null).commit();
                break;
            case R.id.golda_bagda_page_id:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GoldaBagdaMainFragment(), null).addToBackStack(null).commit();
                break;
            case R.id.calculator_id:
                // For the calculator, navigation happens only after the user picks one of the
                // dialog's three options.
                popupCalculator();
                break;
            case R.id.llMarketPrice:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MarketPrice_F(), null).addToBackStack(null).commit();
                break;
            case R.id.llBidhimala:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BidhimalaF(), null).addToBackStack(null).commit();
                break;
            case R.id.llContactNumbers:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ContactNumberMain_F(), null).addToBackStack(null).commit();
                break;
            case R.id.llFaq:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FAQ_HomeMain_F(), null).addToBackStack(null).commit();
                break;
            case R.id.clAbout:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AboutUs_F(), null).addToBackStack(null).commit();
                break;
        }

    }

    private void popupSixStep() {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_six_step);
        dialog.show();
        ImageView closeBtn = dialog.findViewById(R.id.closeBtn);
        PhotoView bagdaPoster = dialog.findViewById(R.id.bagda_poster_img);
        PhotoView goldaPoster = dialog.findViewById(R.id.golda_poster_img);
        PhotoViewAttacher bagdaPosterAttacher = new PhotoViewAttacher(bagdaPoster);
        PhotoViewAttacher goldaPosterAttacher = new PhotoViewAttacher(goldaPoster);
        bagdaPosterAttacher.update();
        goldaPosterAttacher.update();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a themed dialog with three calculator choices and three ways to close it: the close
     * row, the overbox area and the icon. The views are looked up after show(), which works
     * because setContentView has already inflated the layout.
     */
    private void popupCalculator() {
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_option);
        dialog.show();
        LinearLayout golda, bagda, goldaBagda, close, popupBack;
        LinearLayout overbox;
        CircleImageView logouticon;

        golda = dialog.findViewById(R.id.golda_calculator_id);
        bagda = dialog.findViewById(R.id.bagda_calculator_id);
        goldaBagda = dialog.findViewById(R.id.golda_bagda_calculator_id);
        close = dialog.findViewById(R.id.close_calculator_id);

        popupBack = dialog.findViewById(R.id.popupBack);
        overbox = dialog.findViewById(R.id.overbox);
        logouticon = dialog.findViewById(R.id.logouticon);
        logouticon.startAnimation(forJump);
        // Alpha is forced to 1 before each animation so the views are fully opaque whatever the
        // layout sets; the animations then play from their own start values.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);


        golda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice dismisses the dialog before the transaction so it does not stay over
                // the new screen. The new screen is on the back stack, so back returns to home,
                // not to the dialog.
                dialog.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new G_equipment_calculation(), null).addToBackStack(null).commit();
            }
        });

        bagda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new B_equipment_calculationFragment(), null).addToBackStack(null).commit();
            }
        });

        goldaBagda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GB_equipment_calculationFragment(), null).addToBackStack(null).commit();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        logouticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds and shows the update prompt, using the activity as the dialog context and texts from
     * string resources.
     */
    @Override
    public void onUpdateClickListener(String s, String s1, String s2) {
        // The guard also keeps getResources and the activity-based dialog from running for a
        // fragment that is no longer on screen.
        if (!isResumed()) return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(getResources().getString(R.string.app_update_message));
        // The dialog is not cancelable and has only a positive button. Back presses and outside
        // touches leave it open, and the update button, which dismisses it by default, is the only
        // way to close it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setIcon(R.drawable.ic_update_available);

        alertDialogBuilder.setTitle(getResources().getString(R.string.update_available));

        alertDialogBuilder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp&hl=en");

                // ACTION_VIEW with the store URI lets the system choose the handler, the store app
                // if installed or otherwise a browser.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the check each time the screen returns to the foreground, such as after back
        // navigation from a tile's screen.
        AppUpdateCheckHelper.with(activity).onUpdateCheck(this).check();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This check also runs when the fragment stops; the stopped screen shows no dialog.
        AppUpdateCheckHelper.with(activity).onUpdateCheck(this).check();
    }
}
