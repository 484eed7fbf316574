/*
 * Builds a two-button confirmation dialog for deleting one project and reports the user's choice,
 * with that project's id, to a listener. newInstance stores the id and an orders flag in the
 * fragment arguments, and the dialog and click handler read them back from there. onAttach
 * resolves the listener from the fragment currently in the activity's container before the dialog
 * is built. Both buttons go to the same onClick, which picks the callback from the button code.
 */
package com.obvibex.photoservice.projectlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.store.ObvibexStoreActivity;

public class DeleteProjectAlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * The fragment manager tag under which callers show this dialog.
     */
    public static final String TAG = "deleteProjectAlertDialogFragment";

    /**
     * Both callbacks receive the project id read back from the arguments.
     */
    public interface ActionListenerInterface {
        void onDeleteProjectConfirmed(long projectId);
        void onDeleteProjectCanceled(long projectId);
    }

    private ActionListenerInterface mListener;

    private static final String ARG_HAS_ORDERS = "hasOrders";
    private static final String ARG_PROJECT_ID = "projectId";

    /**
     * Create instances only through this factory, because onCreateDialog and onClick read both
     * values from the arguments it sets.
     */
    public static DeleteProjectAlertDialogFragment newInstance(long projectId, boolean hasOrders) {
        DeleteProjectAlertDialogFragment fragment = new DeleteProjectAlertDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_ID, projectId);
        args.putBoolean(ARG_HAS_ORDERS, hasOrders);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the fragment hosted in R.id.fragmentContainer, not the activity itself.
        // A host that is not an ObvibexStoreActivity fails on the cast.
        Fragment fragment = ((ObvibexStoreActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The instanceof test also rejects a null lookup result when the container holds no
        // fragment.
        if(fragment instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) fragment;
        } else {
            throw new RuntimeException("The context needs to implement ActionListenerInterface.");
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener != null) {
            long projectId = getArguments().getLong(ARG_PROJECT_ID);
            // Any other button code is ignored, and no neutral button is set.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                mListener.onDeleteProjectConfirmed(projectId);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                mListener.onDeleteProjectCanceled(projectId);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean hasOrders = getArguments().getBoolean(ARG_HAS_ORDERS);
        // With hasOrders true the dialog uses the shopping-cart title and the general deletion
        // message; with false it uses the project-deletion title and message.
        int titleRes = hasOrders ? R.string.IfoMainViewControllerInShoppingCartTitle  : R.string.IfoConfirmDeletion;
        int messageRes = hasOrders ? R.string.IfoConfirmDeletionMessage : R.string.IfoConfirmProjDeletionMessage;

        return new AlertDialog.Builder(getActivity())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(getString(R.string.IFIFormatView_delete), this)
                .setNegativeButton(getString(R.string.cancel), this)
                .create();
    }
}
