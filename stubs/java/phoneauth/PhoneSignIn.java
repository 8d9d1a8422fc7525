/*
 * STAND-IN for the phone sign-in service (Firebase Authentication's SMS code), which no registry
 * here serves. No SMS is sent: the six-digit code is written to the log (tag "PhoneSignIn"),
 * where a tester reads it, and checked when the user types it.
 */
package phoneauth;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PhoneSignIn {

    public static final String TAG = "PhoneSignIn";

    private static final Random random = new Random();
    private static final Map<String, String> codes = new HashMap<>();

    /** Makes a new code for the phone (replacing an earlier one) and logs it. */
    public static synchronized void sendCode(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i(TAG, "Verification code for " + phone + ": " + code);
    }

    /** True when the code is the one last sent to the phone; a right code is used up. */
    public static synchronized boolean verify(String phone, String code) {
        String sent = codes.get(phone);
        if (sent != null && sent.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    /** The code last sent to the phone and not yet used, or null: what the log shows a tester. */
    public static synchronized String getLastCode(String phone) {
        return codes.get(phone);
    }
}
