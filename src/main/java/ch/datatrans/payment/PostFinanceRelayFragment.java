package ch.datatrans.payment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A headless fragment that opens the address the payment page handed over (the PostFinance app) and
 * tells its listener when it starts and stops.
 */
public class PostFinanceRelayFragment extends Fragment {
    public LifecycleListener listener;
    public String url;

    public void start(LifecycleListener listener, Activity activity, String url) {
        this.listener = listener;
        this.url = url;
        activity.getFragmentManager().beginTransaction().add(this, null).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener.onStart();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onDetach() {
        listener.onStop();
        super.onDetach();
    }
}
