/*
 * Finds installed Android apps that can open a given deep-link URL and that also expose a service
 * for a second decoded action. queryMelrivelActivities does the intent query and the filtering.
 * resolvePackageName takes the package of the first match. isMelrivelInstalled runs the same query
 * against a fixed decoded URL and logs an error when nothing matches.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MelrivelAppResolver {
    public static final String[] STRINGS;

    static {
        // Each string is XOR-encoded with a five-value key cycled over its characters
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int k = i % 5;
                int mask = k == 0 ? 44 : k == 1 ? 102 : k == 2 ? 58 : k == 3 ? 21 : 65;
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public static String resolvePackageName(Context context, String url) {
        List<ResolveInfo> res = queryMelrivelActivities(context, url);
        // Returns null when no activity passes the filter; otherwise it returns the first entry,
        // in the order PackageManager listed it.
        return res.isEmpty() ? null : res.get(0).activityInfo.packageName;
    }

    public static boolean isMelrivelInstalled(Context context) {
        List<ResolveInfo> res = queryMelrivelActivities(context, STRINGS[4]);

        if (res.isEmpty()) {
            PaymentLogger.logErrorMessage(STRINGS[3]);
        }

        return !res.isEmpty();
    }

    /**
     * Each candidate from queryIntentActivities is kept only if resolveService finds a service
     * with the STRINGS[1] action in that same package, so an app that handles the link but lacks
     * the service is dropped; the returned list may be empty but is never null.
     */
    public static List<ResolveInfo> queryMelrivelActivities(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent deepLinkIntent = new Intent(STRINGS[0], Uri.parse(url));
        deepLinkIntent.addCategory(STRINGS[2]);
        List<ResolveInfo> resolveInfoListDL = packageManager.queryIntentActivities(deepLinkIntent, 0);
        List<ResolveInfo> resolveInfoListF = new ArrayList<>();

        for (ResolveInfo ri : resolveInfoListDL) {
            Intent intentForFastShortcut = new Intent();
            intentForFastShortcut.setAction(STRINGS[1]);
            intentForFastShortcut.setPackage(ri.activityInfo.packageName);
            ResolveInfo resolveShortcutService = packageManager.resolveService(intentForFastShortcut, 0);

            if (resolveShortcutService != null) {
                resolveInfoListF.add(ri);
            }
        }

        return resolveInfoListF;
    }
}
