package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.activity.ThemeSelectionActivity;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.model.QueueManager;
import com.obvibex.libs.core.view.adapter.ThemeAdapter;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.TrackScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use {@link ThemeSelectionFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public class ThemeSelectionFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = ThemeSelectionFragment.class.getSimpleName();

    /** Distinct name of this fragment. */
    public static final String ARG_LOGGING_NAME = "loggingName";

    /** Tracking id. */
    public static final String ARG_TRACKING_ID = "trackingId";

    /** Name used for screen tracking. */
    public static final String ARG_TRACKING_NAME = "trackingName";

    /** Array of theme ids. */
    public static final String ARG_THEME_IDS = "themeIds";

    /** ID of the currently active theme. */
    public static final String ARG_ACTIVE_THEME_ID = "activeThemeId";

    /** Variation which is currently active. */
    public static final String ARG_ACTIVE_THEME_VARIATION = "activeThemeVariation";

    /** Variation which is going to be highlighted. */
    public static final String ARG_SELECTED_THEME_VARIATION = "selectedThemeVariation";

    /**
     * Filled in onCreateView in the same order as the theme ids, so an adapter position indexes it
     * directly.
     */
    private List<ProductTheme> themeList = new ArrayList<>();

    private AppTracker appTracker;

    /** Callback interface. */
    public interface ActionListenerInterface extends ObvibexActionListenerInterface {
        void onThemeSelected(ProductTheme selectedProductTheme);
    }

    /** Callback listener to used to communicate with parent activity. */
    private ActionListenerInterface listener = null;

    /** Name used for screen tracking. */
    private String trackingName = "";

    /** Used for logging. */
    private String loggingName = "";

    /**
     * Create a new instance using given arguments.
     *
     * @param loggingName Distinct name of this fragment.
     * @param trackingId Tracking id.
     * @param trackingName Name used for screen tracking.
     * @param themes List of selectable themes.
     * @param selectedThemeVariation Variation which is going to be highlighted.
     * @param activeThemeVariation Variation which is currently active.
     * @param activeThemeId Id of currently active theme.
     * @return A new instance of {@link ThemeSelectionFragment}.
     */
    public static ThemeSelectionFragment newInstance(String loggingName, String trackingId, String trackingName, List<ProductTheme> themes, String selectedThemeVariation, @Nullable String activeThemeVariation, long activeThemeId) {
        Bundle args = new Bundle();
        // Only ids go into the arguments; the themes are loaded again from the database in
        // onCreateView. An empty list gives an empty array.
        long[] themeIds = new long[themes.size()];

        int i = 0;
        for (ProductTheme theme: themes) {
            themeIds[i] = theme.getId();
            i++;
        }
        args.putString(ARG_LOGGING_NAME, loggingName);
        args.putString(ARG_TRACKING_ID, trackingId);
        args.putString(ARG_TRACKING_NAME, trackingName);
        args.putLongArray(ARG_THEME_IDS, themeIds);
        args.putLong(ARG_ACTIVE_THEME_ID, activeThemeId);
        args.putString(ARG_ACTIVE_THEME_VARIATION, activeThemeVariation);
        args.putString(ARG_SELECTED_THEME_VARIATION, selectedThemeVariation);

        ThemeSelectionFragment fragment = new ThemeSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ThemeSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted. The listener then stays null
        // and item clicks are ignored.
        if (context instanceof ActionListenerInterface) {
            listener = (ActionListenerInterface) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application class to implement InjectorProvider.
        appTracker = ((InjectorProvider) requireActivity().getApplication()).getInjector().getAppTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theme_selection, container, false);

        QueueManager.clear();
        AbsListView templatesListView = (AbsListView) rootView.findViewById(R.id.templatesListView);

        ((ThemeSelectionActivity) getActivity()).animateToolbarElevation(templatesListView);

        // Throws when the fragment was created without arguments, so instances should come from
        // newInstance.
        BaseBundle args = requireArguments();

        themeList = new ArrayList<>();
        trackingName = args.getString(ARG_TRACKING_NAME);
        loggingName = args.getString(ARG_LOGGING_NAME);
        long[] themeIds = args.getLongArray(ARG_THEME_IDS);

        // One database load per id; the list keeps the order of themeIds.
        for(long id : themeIds){
            themeList.add(((ObvibexApplication)getActivity().getApplication()).getDaoSession().getProductThemeDao().load(id));
        }

        // The -1 default applies only if the argument is missing, since newInstance always sets
        // it. The active variation may be null.
        long activeThemeId = args.getLong(ARG_ACTIVE_THEME_ID, -1);
        String activeThemeVariation = args.getString(ARG_ACTIVE_THEME_VARIATION, null);
        String selectedThemeVariation = args.getString(ARG_SELECTED_THEME_VARIATION);
        ThemeAdapter themeAdapter = new ThemeAdapter(getActivity(), R.id.themeTitleTextView, themeList, selectedThemeVariation, activeThemeId, activeThemeVariation);

        templatesListView.setAdapter(themeAdapter);
        templatesListView.setOnItemClickListener(this);
        // Scrolls the list to the active theme.
        templatesListView.setSelection(themeAdapter.getActivePosition());

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position matches themeList because the adapter was built from the same list.
            listener.onThemeSelected(themeList.get(position));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen is tracked again.
        appTracker.trackScreen(TAG, new TrackScreenInfo(loggingName, "", trackingName, TrackScreen.TEMPLATE_SELECTION));
    }
}
