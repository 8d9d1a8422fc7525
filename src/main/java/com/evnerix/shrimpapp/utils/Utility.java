/*
 * Gathers stateless Android helpers behind one lazily created instance: keyboard control, a
 * connectivity check, Base64 text, decimal rounding, minute and timestamp formatting, relative
 * elapsed time, alert dialogs, downsampled bitmap loading and Base64 images, saving the Firebase
 * messaging token through AppPreference, Bengali digits, and DownloadManager downloads. The
 * methods do not share state and can be called in any order. Image loading is the one multi-step
 * path: getDownBitmap reads only the bounds, computes a sample size from them, then decodes the
 * image a second time at that size.
 */
package com.evnerix.shrimpapp.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.session.AppPreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utility {
    private static final String TAG = "Utility";
    private static Utility mInstance;

    /**
     * Synchronized so that two threads asking at once get the same instance; the class has no
     * fields beyond the instance itself.
     */
    public static synchronized Utility getInstance() {
        if (mInstance == null) {
            mInstance = new Utility();
        }
        return mInstance;
    }

    /*
     * close keyboard
     * */

    public void closeKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // When no view has focus getCurrentFocus returns null, and the resulting exception is
            // swallowed, so the call simply does nothing.
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }

    }

    public void showKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Asks for the keyboard against the window's decor view; any failure is ignored.
            inputMethodManager.showSoftInput(activity.getWindow().getDecorView(), InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {

        }
    }

    /*
     * Check Internet
     * */

    public boolean haveNetwork(Activity activity) {
        boolean have_WIFI = false;
        boolean have_MobileData = false;

        ConnectivityManager connectivityService = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks whose type name is "WIFI" or "MOBILE" (compared ignoring case) count; any
        // other type leaves both flags false.
        NetworkInfo[] networkInfo = connectivityService.getAllNetworkInfo();
        for (NetworkInfo info : networkInfo) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                if (info.isConnected()) {
                    have_WIFI = true;
                }
            }

            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected()) {
                    have_MobileData = true;
                }
            }
        }
        // True when at least one Wi-Fi or mobile network reports itself connected.
        return have_MobileData | have_WIFI;
    }

    /*
     * Encode and Decode
     * */

    public String encode(String data) {
        String base64_password = null;
        try {
            byte[] dataByte = data.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output and ends it with a newline, so "abc" becomes "YWJj"
            // followed by a line break; a null input throws inside the try and the method returns
            // null.
            base64_password = Base64.encodeToString(dataByte, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64_password;
    }

    public String decode(String data) {
        String decode_password = null;
        try {
            // Malformed Base64 throws here and is caught, so the method returns null rather than
            // failing.
            byte[] decodeByte = Base64.decode(data, Base64.DEFAULT);
            decode_password = new String(decodeByte, "UTF-8");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode_password;
    }

    /*
    * double round
    * */
    public double roundTwoDecimal(double d, int decimalPlace) {
        if (decimalPlace < 0) {
            throw new IllegalArgumentException();
        }
        // Scales by 10 to the power of decimalPlace and rounds half up: 3.14159 with 2 gives
        // factor 100, 314.159 rounds to 314, result 3.14. A negative decimalPlace is rejected
        // above.
        double factor = (long) Math.pow(10.0, decimalPlace);
        double rounded = Math.round(d * factor);
        return rounded / factor;
    }

    public String roundTwoDecimalStringToString(String d, int decimalPlace) {
        // Parsing happens before the decimalPlace check, so a non-numeric string throws
        // NumberFormatException first.
        double realDouble= Double.valueOf(d);
        if (decimalPlace < 0) {
            throw new IllegalArgumentException();
        }
        double factor = (long) Math.pow(10.0, decimalPlace);
        double rounded = Math.round(realDouble * factor);
        // The result is a plain double string with no padding zeros: "2.5" at two places gives 250
        // / 100 and returns "2.5".
        return String.valueOf(rounded / factor);

    }

    /*
    * Delivery Time
    * */
    public String getDeliveryTimeFromMin(String t) {

        // Splits a minute count into whole days, leftover hours and leftover minutes: 1501 gives 1
        // day, 25 - 24 = 1 hour and 1501 - 25 * 60 = 1 minute, so "1 day 1 hr 1 min". Zero gives
        // an empty string, and a non-numeric input throws NumberFormatException.
        long l = Long.valueOf(t.toString().trim());
        int day = (int) TimeUnit.MINUTES.toDays(l);
        long hours = TimeUnit.MINUTES.toHours(l) - (day * 24);
        long minute = TimeUnit.MINUTES.toMinutes(l) - (TimeUnit.MINUTES.toHours(l) * 60);
        String deliveryTime = "";

        // Each unit appears only when non-zero and takes a singular label for exactly 1; 60
        // minutes yields "1 hr " with its trailing space, since no minutes follow.
        if (day != 0) {
            deliveryTime = deliveryTime + day;
            if (day == 1) {
                deliveryTime = deliveryTime + " day ";
            } else {
                deliveryTime = deliveryTime + " days ";
            }
        }
        if (hours != 0) {
            deliveryTime = deliveryTime + hours;
            if (hours == 1) {
                deliveryTime = deliveryTime + " hr ";
            } else {
                deliveryTime = deliveryTime + " hrs ";
            }
        }
        if (minute != 0) {
            deliveryTime = deliveryTime + minute;
            if (minute == 1) {
                deliveryTime = deliveryTime + " min";
            } else {
                deliveryTime = deliveryTime + " mins";
            }
        }

        return deliveryTime;
    }

    /*
     * Timestamp formatting
     * */
    public String getDateFromTimestamp(String dateTime) {
        // Timestamp.valueOf needs the "yyyy-mm-dd hh:mm:ss[.fffffffff]" form and throws
        // IllegalArgumentException otherwise. This pattern uses the device's default locale,
        // unlike the other formatters here, which fix Locale.US.
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String message = String.valueOf(sdf.format(timestamp));
        return message;
    }

    public String getTimeFromTimestampHHMMA(String dateTime) {
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        // Locale.US keeps the AM/PM marker in English whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        String message = String.valueOf(sdf.format(timestamp));
        return message;
    }

    public String getDateFromTimestampDD_MMM_YYYY_HHMMA(String dateTime) {
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        // MMM prints the abbreviated month name, in English because of Locale.US.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
        String message = String.valueOf(sdf.format(timestamp));
        return message;
    }

    public String getDateFromTimestampDD_MMM_YY_HHMMA(String dateTime) {
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh:mm a", Locale.US);
        String message = String.valueOf(sdf.format(timestamp));
        return message;
    }

    public String getDateFromTimestampDD_MM_YY_HHMMA(String dateTime) {
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy hh:mm a", Locale.US);
        String message = String.valueOf(sdf.format(timestamp));
        return message;
    }

    /*
    * get Date From Date Format
    * */

    public String getDateFromDateFormat(String dateTime) {
        // Converts from a 24-hour "yyyy-MM-dd HH:mm:ss" string to day-month-year with a 12-hour
        // time and AM/PM marker.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US);
        String message = "";

        Date date = null;
        try {
            date = df.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        message = String.valueOf(sdf.format(date));
        return message;
    }

    /**
     * Reformats the same 24-hour input as day, short month name and two-digit year.
     */
    public String getDate_yyyy_MM_dd_HH_mm_ss_to_dd_MMM_yy(String dateTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        String message = "";

        Date date = null;
        try {
            date = df.parse(dateTime);
            message = String.valueOf(sdf.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
            // Any input that does not parse returns this fixed text in place of a date.
            message = "Currently working";
        }
        return message;
    }

    /*
    * Difference Time
    * */
    public String getDifferenceTime(String dateTime) {
        String diffTime = "";

        // Computes the time elapsed from the given moment to now and shows at most the two largest
        // units.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long diff = 0;
        Date thisDate = new Date();
        try {
            Date ed = formatter.parse(dateTime);
            // If parsing fails, diff stays 0 and every unit below is 0, so the method returns an
            // empty string; a moment in the future gives negative units and also an empty string.
            diff = thisDate.getTime() - ed.getTime();
        } catch (Exception e) {
        }
        // Each unit is taken modulo the next larger one; 90061 seconds gives 1 day, 1 hour, 1
        // minute and 1 second, and the chain below shows "1d 1h".
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000) % 365;
        // Integer division before rounding: 59 days gives 1 month, and the days shown alongside
        // are those left over after the whole months (29 here).
        int diffMonths = Integer.valueOf(Math.round(diffDays / 30));
        long diffYears = diff / (365L * 24 * 60 * 60 * 1000);

        // With 400 days elapsed, years is 1 and days within the year is 400 % 365 = 35, so months
        // is 1 and the result is "1y 1mo".
        if (diffYears > 0) {
            diffTime = diffYears + "y";
            if (diffMonths > 0) {
                diffTime = diffYears + "y " + diffMonths + "mo";
            }

        } else if (diffMonths > 0) {
            diffTime = diffMonths + "mo";
            if (diffDays % 30 > 0) {
                diffTime = diffMonths + "mo " + diffDays % 30 + "d";
            }

        } else if (diffDays > 0) {
            diffTime = diffDays + "d";
            if (diffHours > 0) {
                diffTime = diffDays + "d " + diffHours + "h";
            }

        } else if (diffHours > 0) {
            diffTime = diffHours + "h";
            if (diffMinutes > 0) {
                diffTime = diffHours + "h " + diffMinutes + "min";
            }

        } else if (diffMinutes > 0) {

            diffTime = diffMinutes + "min";
            if (diffSeconds > 0) {
                diffTime = diffMinutes + "min " + diffSeconds + "s";
            }

        } else if (diffSeconds > 0) {
            diffTime = diffSeconds + "s";
        }

        return diffTime;
    }

    /**
     * Counts whole months between two "yyyy-MM-dd HH:mm:ss" strings, the second taken as the later
     * one; if either fails to parse, diff stays 0 and "0" is returned.
     */
    public String getTotalMonth(String dateTime, String currentDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long diff = 0;
        try {
            Date ed = formatter.parse(dateTime);
            Date thisDate = formatter.parse(currentDate);
            diff = thisDate.getTime() - ed.getTime();
        } catch (Exception e) {
        }
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000) % 365;
        int diffMonths = Integer.valueOf(Math.round(diffDays / 30));
        long diffYears = diff / (365L * 24 * 60 * 60 * 1000);

        // Whole years count 12 months each, added to the months within the current 365-day span.
        diffMonths += diffYears * 12;
        // 400 days between the two gives 35 days within the year, so 1 month, plus 12 for the
        // year, and returns "13"; a zero or negative span returns "0".
        if (diffMonths > 0) {
            return String.valueOf(diffMonths);

        } else {
            return "0";
        }


    }


/*
 * popup
 * */

    public boolean noInternetConnection(Context context) {
        // Shows a dialog that cannot be dismissed by tapping outside: Cancel only closes it, while
        // the positive button closes it and opens the system Wi-Fi settings. The return value is
        // always true.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(R.string.turn_on_data);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_no_signal_internet);
        alertDialog.setTitle(R.string.no_internet);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                dialog.cancel();
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        return true;
    }

    /**
     * Same non-cancelable single-button dialog as the two that follow, differing only in icon;
     * each returns true once the dialog is shown.
     */
    public boolean popupAlert(Context context, String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_alert);
        alertDialog.setTitle(title);
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        return true;
    }

    public boolean popupSuccess(Context context, String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_accept_ok_complete_success);
        alertDialog.setTitle(title);
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        return true;
    }

    public boolean popupNotification(Context context, String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_notification);
        alertDialog.setTitle(title);
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
        return true;
    }

    /*
     * DownScale and ScaleBitmap
     * */

    public Bitmap getDownBitmap(Context context, Uri uri, int scaleWidth, int scaleHeight) {
        // Two passes over the same Uri: the first reads only the dimensions, the second decodes
        // pixels at the chosen sample size. Any failure, such as an unreadable Uri, is printed and
        // null is returned.
        try {
            BitmapFactory.Options dimensions = getBitmapDimensions(context, uri);
            int originalWidth = dimensions.outWidth;
            int originalHeight = dimensions.outHeight;
            int sampleSize = calculateSampleSize(originalWidth, originalHeight, scaleWidth, scaleHeight);
            return downBitmap(context, uri, sampleSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private BitmapFactory.Options getBitmapDimensions(Context context, Uri uri) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns no bitmap and fills only outWidth and
        // outHeight, so the full image is never held in memory here.
        options.inJustDecodeBounds = true;

        // A fresh stream is opened for each pass, since decoding consumes it.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        return options;
    }


    // Smaller of the rounded height and width ratios, or 1 when the image already fits
    private int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {

        if (srcHeight <= dstHeight && srcWidth <= dstWidth) {
            return 1;
        }
        // For 4000x3000 fitted to 800x800 the height ratio 3.75 rounds to 4 and the width ratio
        // 5.0 to 5, so 4 is used and the decode gives 1000x750.
        int heightRatio = Math.round((float) srcHeight / dstHeight);
        int widthRatio = Math.round((float) srcWidth / dstWidth);
        return heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    private Bitmap downBitmap(Context context, Uri uri, int sampleSize) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a sample size that is not a power of two down to one, so a computed
        // 3 decodes like 2.
        options.inSampleSize = sampleSize;

        InputStream stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        return bitmap;
    }

    public byte[] getByteFromBitmap(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality 30 gives small byte arrays at the cost of visible loss; the other encoders
        // here use 75 and 100.
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    public Bitmap getBitmapFromByte(byte[] bytes) {
        // decodeByteArray returns null when the bytes are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    public String bitmapImageToString(Bitmap bitmapOrg) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 75, bao);
        byte[] ba = bao.toByteArray();
        // The Base64.DEFAULT output contains line breaks, and getBitmapFromBitmapString decodes it
        // with the same flag.
        return Base64.encodeToString(ba, android.util.Base64.DEFAULT);
    }

    public String bitmapImageToStringHD(Bitmap bitmapOrg) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        byte[] ba = bao.toByteArray();
        return Base64.encodeToString(ba, android.util.Base64.DEFAULT);
    }

    public Bitmap getBitmapFromBitmapString(String img) {
        Bitmap bitmapOrg = null;
        try {
            // Invalid Base64 throws and is caught, leaving null; valid Base64 that is not an image
            // also yields null from decodeByteArray.
            byte[] decodedString = Base64.decode(img, Base64.DEFAULT);
            bitmapOrg = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmapOrg;
    }


    /*
    * load Device Token
    * */

    public void loadDeviceToken(Activity activity) {
        // Asynchronous: the method returns at once, and the token is saved later in the completion
        // callback.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the error is logged and no token is stored, so any previously
                        // saved token stays in AppPreference.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        AppPreference.getInstance(activity).saveDeviceToken(token);
                    }
                });

    }

    /*
     * English TO Bangla Number
     * */

    public String getEnglishToBanglaNumer(String text) {

        // Swaps each ASCII digit for its Bengali digit one at a time, leaving all other characters
        // untouched; "120" becomes "১২০". An empty string is returned as is, and a null input
        // throws NullPointerException.
        if (text.length() > 0) {
            text = text.replaceAll("0", "০");
            text = text.replaceAll("1", "১");
            text = text.replaceAll("2", "২");
            text = text.replaceAll("3", "৩");
            text = text.replaceAll("4", "৪");
            text = text.replaceAll("5", "৫");
            text = text.replaceAll("6", "৬");
            text = text.replaceAll("7", "৭");
            text = text.replaceAll("8", "৮");
            text = text.replaceAll("9", "৯");

        }
        return text;
    }

    /*
     * Download Link
     * */


    public void downloadFromLink(Context context, String link, String title, String extension, String DESTINATION_DIRECTORY) {
        String message = "";
        String topMessage = "";
        // From Android 10 (API 29) on, the file goes to the app's own external Downloads folder,
        // which needs no storage permission; older versions write to the shared public Downloads
        // folder. In both cases title is used as the file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
            request.setTitle(title);
            request.setDescription("Downloading " + title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.allowScanningByMediaScanner();
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only hands the request to the system DownloadManager, which shows its own
            // progress notification, and returns at once.
            manager.enqueue(request);
            message = "Please check sdCard/Android/data/" + context.getPackageName() + "/file  folder.";
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
            request.setTitle(title);
            request.setDescription("Downloading " + title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.allowScanningByMediaScanner();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            message = "Please check the download folder.";

        }


        // The dialog appears as soon as the download is queued, before it has finished, and its
        // message names the folder chosen above.
        topMessage = "Download is running.";
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_down_arrow_download);
        alertDialog.setTitle(topMessage);
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }
}
