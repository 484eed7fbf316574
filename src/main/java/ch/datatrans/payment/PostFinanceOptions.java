/*
 * Answers two device questions for a payment screen through the activity of a DisplayContext. The
 * first is whether an app handling one of a few fixed URIs is installed, and the second is whether
 * the display's diagonal is at most seven inches. isPaymentAppInstalled uses checkAllApps to pick
 * which URI and package pairs to test. It delegates each test to hasMatchingActivity, which asks
 * the PackageManager for activities resolving the URI.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Checks whether a matching payment app is installed and whether the screen is small.
 */
public class PostFinanceOptions {
    public final DisplayContext displayContext;
    /**
     * When true, two URI and package pairs are tested; when false, only the fallback pair is
     * tested.
     */
    public final boolean checkAllApps;
    public static final String firstPackage, secondPackage,
            fallbackPackage;
    public static final String[] intentStrings;

    static {
        secondPackage = decode("");
        fallbackPackage = decode("");
        firstPackage = decode("");
        intentStrings = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
        };
    }

    // Decodes an XOR-masked constant.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int remainder = index % 5;
            chars[index] = (char) (chars[index] ^ (remainder != 0 ? remainder != 1 ?
                    remainder != 2 ? remainder != 3 ? 113 : 58 : 50 : 125 : 51));
            index++;
        }
        return new String(chars).intern();
    }

    public PostFinanceOptions(@NonNull DisplayContext displayContext, boolean checkAllApps) {
        this.displayContext = displayContext;
        this.checkAllApps = checkAllApps;
    }

    public boolean isPaymentAppInstalled() {
        if (checkAllApps) {

            // Both checks run before the results are combined, so the second query happens even
            // when the first already matched.
            boolean isFirstInstalled = hasMatchingActivity(intentStrings[2], firstPackage);
            boolean isSecondInstalled = hasMatchingActivity(intentStrings[1], secondPackage);
            return isFirstInstalled || isSecondInstalled;

    } else {
        return hasMatchingActivity(intentStrings[0], fallbackPackage);
    }
    }

    public final boolean hasMatchingActivity(@NonNull String absoluteURL, @NonNull String packageName) {
        PackageManager pm = displayContext.getActivity().getPackageManager();
        // The action and URI come from intentStrings; MATCH_DEFAULT_ONLY limits the result to
        // activities in the default category.
        Intent intent = new Intent(intentStrings[3], Uri.parse(absoluteURL));
        List<ResolveInfo> resolved = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null list is treated like an empty one and yields false.
        if (resolved != null) {
            for (ResolveInfo resolveInfo : resolved) {
                // An activity in fallbackPackage counts as a match for any requested package.
                if (resolveInfo.activityInfo.packageName.equals(packageName) ||
                        resolveInfo.activityInfo.packageName.equals(fallbackPackage)) {
                    return true;

                }
            }
        }
        return false;
    }

    public boolean isSmallScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = displayContext.getActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // A densityDpi of 0 would make the divisions below throw ArithmeticException.
        int densityDpi = displayMetrics.densityDpi;
        // whole inches, the integer division truncates
        int widthInches = widthPixels / densityDpi;
        int heightInches = heightPixels / densityDpi;
        // For example, 1080 by 1920 pixels at 420 dpi gives 2 and 4 inches and a diagonal of about
        // 4.47, so the screen counts as small.
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

        return diagonalInches <= 7.0;
    }
}
