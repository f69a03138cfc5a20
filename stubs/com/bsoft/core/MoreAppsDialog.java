// Stand-in for the maker's SDK "more apps" dialog: a plain dialog; with no server there is no list
// of apps to show.
package com.bsoft.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MoreAppsDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("More apps")
                .setMessage("No other apps to show.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
