/*
 * Lists product themes and marks the active one, filling each theme item view with the help of a
 * DAO taken from the application's session. The active row's position is computed once in the
 * constructor, and that row is then disabled.
 */
package com.obvibex.libs.core.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.ImageTemplateDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.view.custom.ThemeItemView;

import java.util.List;

public class ThemeAdapter extends ArrayAdapter<ProductTheme> {
    /**
     * -1 means no row is active.
     */
    private int mActiveThemePosition;
    private final ImageTemplateDao mImageTemplateDao;

    private long mActiveThemeId;
    private String mActiveThemeVariation;
    private String mSelectedThemeVariation;

    public ThemeAdapter(Activity activity, int resource, List<ProductTheme> objects, String selectedVariation, long activeThemeId, String activeThemeVariation) {
        super(activity, resource, objects);

        mSelectedThemeVariation = selectedVariation;
        mImageTemplateDao = ((ObvibexApplication) activity.getApplication()).getDaoSession().getImageTemplateDao();

        mActiveThemeId = activeThemeId;
        mActiveThemeVariation = activeThemeVariation;
        updateActivePosition();
    }

    /**
     * The position stays -1 when the active id is negative, when the selected and active
     * variations differ (ignoring case), or when no theme has the active id. Otherwise it stores
     * the first matching index.
     */
    private void updateActivePosition() {
        mActiveThemePosition = -1;

        if (mActiveThemeId < 0) {
            return;
        }

        if (!mSelectedThemeVariation.equalsIgnoreCase(mActiveThemeVariation)) {
            return;
        }

        for (int i = 0; i < getCount(); i++) {
            ProductTheme theme = getItem(i);
            if (theme != null && theme.getId() == mActiveThemeId) {
                mActiveThemePosition = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ThemeItemView view;
        if (convertView != null && convertView instanceof ThemeItemView) {
            view = (ThemeItemView) convertView;
        } else {
            view = (ThemeItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_theme, parent, false);
        }

        ProductTheme productTheme = getItem(position);
        // Rebinding is skipped when a reused view already shows this theme and variation. If the
        // selected variation is null, the view is not bound at all.
        if (productTheme != null && mSelectedThemeVariation != null &&
                (!productTheme.equals(view.getTheme()) || !mSelectedThemeVariation.equals(view.getVariation()))) {

            // Here the variations are compared with case-sensitive equals.
            boolean isActive = mSelectedThemeVariation.equals(mActiveThemeVariation) && productTheme.getId() == mActiveThemeId;
            view.setTheme(productTheme, mImageTemplateDao, position, mSelectedThemeVariation, isActive);
        }

        return view;
    }

    public int getActivePosition() {
        return mActiveThemePosition;
    }

    @Override
    public boolean isEnabled(int position) {
        // The active theme's row cannot be picked. While the position is -1, every row stays
        // enabled.
        return position != mActiveThemePosition;
    }
}
