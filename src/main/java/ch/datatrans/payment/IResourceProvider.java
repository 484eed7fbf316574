/*
 * Supplies user-visible texts through a Context, so they can come from the app's resources: the
 * network error dialog's title, message, retry and cancel buttons, and the progress message.
 */
package ch.datatrans.payment;

import android.content.Context;

/**
 * Gives the texts the SDK shows: the network error dialog and the progress indicator.
 */
public interface IResourceProvider {
    String getNWErrorDialogTitleText(Context context);

    String getNWErrorDialogMessageText(Context context);

    String getNWErrorButtonRetryText(Context context);

    String getNWErrorButtonCancelText(Context context);

    String getNWIndicatorMessageText(Context context);
}
