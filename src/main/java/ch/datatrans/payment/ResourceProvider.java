package ch.datatrans.payment;

import android.content.Context;

import com.obvibex.photoservice.R;

/**
 * The SDK's texts from the app's string resources.
 */
public class ResourceProvider implements IResourceProvider {

    @Override
    public String getNWErrorDialogTitleText(Context context) {
        return context.getString(R.string.payment_network_error_title);
    }

    @Override
    public String getNWErrorDialogMessageText(Context context) {
        return context.getString(R.string.payment_network_error_message);
    }

    @Override
    public String getNWErrorButtonRetryText(Context context) {
        return context.getString(R.string.payment_network_error_retry);
    }

    @Override
    public String getNWErrorButtonCancelText(Context context) {
        return context.getString(R.string.payment_network_error_cancel);
    }

    @Override
    public String getNWIndicatorMessageText(Context context) {
        return context.getString(R.string.payment_progress_message);
    }
}
