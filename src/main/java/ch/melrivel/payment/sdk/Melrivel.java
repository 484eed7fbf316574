/*
 * A headless fragment that passes a payment code to another installed app through an implicit
 * intent and reports the outcome to a PayResultListener. Callers call payWithCode or
 * registerForUOF, which store the code, listener, activity and mode, then add the fragment. When
 * it attaches, validateAndLaunch checks those fields, and launchApp starts an activity whose
 * action depends on the mode. onActivityResult maps the returned code to a result, and
 * finishWithResult notifies the listener and removes the fragment. Several branches also depend on
 * the static MelrivelPayResult.flowState.
 */
package ch.melrivel.payment.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import ch.datatrans.payment.PaymentMethod;

public class Melrivel extends Fragment {
    /**
     * Bundle key under which create stores the environment value and loadEnvironment reads it
     * back.
     */
    public static final String ENVIRONMENT_KEY;
    /**
     * Slot 0 is the store key, 1 and 3 are intent actions, 2 is the extra name for the code, and 7
     * is the fragment tag.
     */
    public static final String[] STRINGS;

    static {
        ENVIRONMENT_KEY = decode("");
        STRINGS = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
        };
    }

    public final String payWithCodeAction = STRINGS[1];
    public final String uofAction = STRINGS[3];

    public final String storeKey = STRINGS[0];
    public final String tCodeExtraName = STRINGS[2];
    /**
     * Passed to startActivityForResult; onActivityResult ignores results that carry any other
     * request code.
     */
    public final int REQUEST_CODE = 123246345;
    /**
     * Equals Activity.RESULT_OK, the value a called activity returns on success.
     */
    public final int okResultCode = -1;
    public String tCode;
    public PayResultListener listener;
    public boolean payWithCodeMode;
    public String environment;
    public Activity activity;

    // Decodes an obfuscated string literal with a repeating five-value XOR key
    private static String decode(String encoded) {
        // XOR is its own inverse, so the same per-position key turns a value back into its input;
        // index 7, for example, uses keyIndex 2 and so key 51.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int keyIndex = index % 5;
            chars[index] = (char) (chars[index] ^ (keyIndex == 0 ? 85 : keyIndex == 1 ? 112 : keyIndex == 2 ? 51 : keyIndex == 3 ? 46 : 120));
        }
        return new String(chars).intern();
    }

    /**
     * Arguments must be set before the fragment is added, because onAttach reads them through
     * validateAndLaunch.
     */
    public static Melrivel create(MelrivelEnvironment environment) {
        Melrivel melrivel = new Melrivel();
        Bundle bundle = new Bundle();
        bundle.putString(ENVIRONMENT_KEY, environment.getValue());
        melrivel.setArguments(bundle);
        return melrivel;
    }
    /**
     * A missing key or null arguments gives PROD. A nonzero flowState also replaces the stored
     * value with PROD.
     */
    public final void loadEnvironment(Bundle arguments) {
        if (arguments != null) {
            environment = arguments.getString(ENVIRONMENT_KEY, MelrivelEnvironment.PROD.getValue());
            if (MelrivelPayResult.flowState == 0) {
                return;
            }
        }
        environment = MelrivelEnvironment.PROD.getValue();
    }
    /**
     * The listener is notified before removal. getActivity is the fallback when the activity was
     * not set by payWithCode or registerForUOF.
     */
    public final void finishWithResult(MelrivelPayResult result) {
        if (hasListener()) {
            listener.onPayResult(result);
        }
        if (activity == null) {
            activity = getActivity();
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragmentManager.beginTransaction().remove(this).commit();
    }

    public final Intent createIntent(String tCode) {
        String action = getAction();
        final Intent intent = new Intent(action);
        intent.putExtra(tCodeExtraName, tCode);
        return intent;
    }

    /**
     * The pay-with-code action is used only when payWithCodeMode is set and flowState is 0;
     * otherwise the UOF action is used.
     */
    public final String getAction() {
        String action;
        if (payWithCodeMode) {
            action = payWithCodeAction;
            if (MelrivelPayResult.flowState == 0) {
                return action;
            }
        }
        action = uofAction;
        return action;
    }
    /**
     * Checks run in order: listener first, then code. With flowState 0, the first failing check
     * ends the call without launching.
     */
    public final void validateAndLaunch() {
        int state = MelrivelPayResult.flowState;
        loadEnvironment(getArguments());
        if (!hasListener()) {
            finishWithResult(MelrivelPayResult.TW_ANDROID_RESULT_HANDLER_IS_NULL);
            if (state == 0) {
                return;
            }
        }

        // A null or empty code, for example "", yields TW_T_CODE_FORMAT_INVALID.
        if (!hasTCode()) {
            finishWithResult(MelrivelPayResult.TW_T_CODE_FORMAT_INVALID);
            if (state == 0) {
                return;
            }
        }

        launchApp();
    }
    public final void launchApp() {
        final Intent intent = createIntent(tCode);
        if(intent == null) return;

        // resolveActivity returns null when no installed app handles the action, so the
        // not-installed result is reported instead of a failed start.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE);
            if (MelrivelPayResult.flowState == 0) {
                return;
            }
        }

        finishWithResult(MelrivelPayResult.TW_B_APP_NOT_INSTALLED);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode != REQUEST_CODE) return;

        // Any other result code, such as 0 from a cancel, falls through to TW_B_ERROR.
        if (resultCode == okResultCode) {
            finishWithResult(MelrivelPayResult.TW_B_SUCCESS);
            if (MelrivelPayResult.flowState == 0) {
                return;
            }
        }

        finishWithResult(MelrivelPayResult.TW_B_ERROR);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        validateAndLaunch();
    }
    public void payWithCode(String tCode, PayResultListener listener, Activity activity) {
        int state = MelrivelPayResult.flowState;
        this.listener = listener;
        this.tCode = tCode;
        this.activity = activity;
        this.payWithCodeMode = true;
        // commit is asynchronous, so onAttach runs after these fields have been assigned.
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragmentManager.beginTransaction().add(this, STRINGS[7]).commit();
        if (PaymentMethod.b) {
            MelrivelPayResult.flowState = state + 1;
        }
    }

    /**
     * Same sequence as payWithCode, but with payWithCodeMode false, so getAction selects the UOF
     * action.
     */
    public void registerForUOF(String tCode, PayResultListener listener, Activity activity) {
        int state = MelrivelPayResult.flowState;
        this.listener = listener;
        this.tCode = tCode;
        this.activity = activity;
        this.payWithCodeMode = false;
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragmentManager.beginTransaction().add(this, STRINGS[7]).commit();
        if (state != 0) {
            PaymentMethod.b ^= true;
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }
    public final boolean hasTCode(){
        return tCode != null && !tCode.isEmpty();
    }
    public final boolean hasListener(){
        return listener != null;
    }
}
