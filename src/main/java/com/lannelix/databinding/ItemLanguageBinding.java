/*
 * Binds item_language, a LinearLayout row with a selection icon and a language label. bind
 * resolves the two children by id and throws a NullPointerException naming the first missing one.
 * inflate creates a detached row, optionally attaches it, then binds it.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemLanguageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView selectIcon;

    @NonNull
    public final TextView languageText;

    private ItemLanguageBinding(LinearLayout rootView, AppCompatImageView selectIcon, TextView languageText) {
        this.rootView = rootView;
        this.selectIcon = selectIcon;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * iv_select is checked before tv_language, so a layout missing both reports iv_select. The
     * root must be a LinearLayout or the final cast throws.
     */
    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.iv_select;
            AppCompatImageView selectIcon = ViewBindings.findChildViewById(view, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView languageText = ViewBindings.findChildViewById(view, id);
            if (languageText == null) {
                break missingId;
            }

            return new ItemLanguageBinding((LinearLayout) view, selectIcon, languageText);
        }
        // getResourceName expands the failing int id into its full resource name, such as the name
        // of R.id.tv_language when only the label is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root equal to the row itself. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
