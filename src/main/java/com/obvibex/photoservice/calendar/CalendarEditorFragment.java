/*
 * Runs the calendar project editor screen. It lists the calendar's pages through an adapter that
 * is fed from the view model's editor items. It offers color schemes or designs depending on the
 * calendar product, and it adds settings rows for the starting month and the calendar language. A
 * first tap on an image selects it, a second tap opens uCrop, and the crop result comes back
 * through onActivityResult. Tapping text opens EditTextFragment, whose changes come back through
 * onTextChanged. The country and locale providers are fetched in onCreate, so the design and
 * settings code that uses them must run after it.
 */
package com.obvibex.photoservice.calendar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration;
import com.obvibex.photoservice.calendar.items.CalendarEditorItem;
import com.obvibex.photoservice.core.android.ui.ViewAction;
import com.obvibex.photoservice.editor.ProjectEditorViewAction;
import com.obvibex.photoservice.editor.ProjectMultiPageEditorFragment;
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsItem;
import com.obvibex.photoservice.editor.bottomsheet.settings.TextSettingsItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarProject;
import com.obvibex.photoservice.providers.CountryProvider;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.texteditor.EditTextFragment;
import com.obvibex.photoservice.util.CalendarMonthYearPickerDialog;
import com.obvibex.photoservice.util.UCropUtils;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the adapter's click listener and as the text editor's callback, so page taps and text
 * edits both come back to this fragment.
 */
public class CalendarEditorFragment extends ProjectMultiPageEditorFragment<CalendarEditorViewModel>
        implements CalendarEditorAdapter.OnPageElementClickListener,
        EditTextFragment.TextChangedCallback {
    private static final String TAG = CalendarEditorFragment.class.getCanonicalName();
    /**
     * Tags the uCrop launch in editImage so onActivityResult can tell that result apart from
     * others.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 1;
    /**
     * Upper bound for the year offered in the starting-month picker: the year after the default
     * start's year, so every month of the default start's year can be picked.
     */
    private static final int MAX_YEAR = CalendarFaceConfiguration.getDefaultStartDate(Calendar.getInstance()).get(Calendar.YEAR) + 1;
    private CalendarEditorAdapter adapter;
    private CountryProvider countryProvider;
    private LocaleProvider localeProvider;
    /**
     * Holds the last month/year picker so it can be dismissed before a new one is shown and when
     * the fragment is destroyed.
     */
    @Nullable
    private DialogFragment dialogFragment = null;

    public static CalendarEditorFragment newInstance(MetaProject metaProject) {
        CalendarEditorFragment fragment = new CalendarEditorFragment();
        // The meta project goes into the fragment arguments, so it survives when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable("arg_meta_project", metaProject);
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public CalendarEditorViewModel initViewModel(@NotNull MetaProject metaProject) {
        // The cast assumes the shared provider returns a CalendarEditorViewModel for this meta
        // project; any other type throws ClassCastException.
        return (CalendarEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject);
    }

    @Override
    public void setupProjectSpecificViews(@NotNull View rootView) {
    }

    @Override
    public void setupRecyclerView() {
        // The adapter gets this fragment as its click listener, so image and text taps arrive in
        // onImageClicked and onTextClicked.
        adapter = new CalendarEditorAdapter(appLogger, injector.getDevPreferences(),
                this, getProjectEditorViewModel().getUserImageResolutionChecker(),
                getProjectEditorViewModel().getMetaProject().getProductId());

        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // emission replaces the adapter's whole data set.
        getProjectEditorViewModel().getCalendarEditorItems().observe(getViewLifecycleOwner(), items ->
                adapter.setData(items));

        RecyclerView recyclerView = getPageRecyclerView();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void addSelectableColorSchemes() {
        CalendarEditorViewModel viewModel = getProjectEditorViewModel();
        // The list is cleared first, so repeated calls do not add duplicates; calendars that are
        // not desk calendars or monthly planners end with no color schemes.
        viewModel.clearColorSchemes();

        if (viewModel.isDeskCalendarOrMonthlyPlanner()) {
            addColorScheme(CalendarDesign.WHITE);
            addColorScheme(CalendarDesign.BLACK);
        }
    }

    @Override
    public void addSelectableDesigns() {
        CalendarEditorViewModel viewModel = getProjectEditorViewModel();
        // Desk calendars and monthly planners return before clearLayouts, so their layout list is
        // left untouched.
        if (viewModel.isDeskCalendarOrMonthlyPlanner()) {
            return;
        }

        viewModel.clearLayouts();

        viewModel.addLayout(CalendarDesign.BLACK, R.drawable.design_202005_calendar_black, v ->
                setCalendarDesign(CalendarDesign.BLACK));
        viewModel.addLayout(CalendarDesign.WHITE, R.drawable.design_202005_calendar_white, v ->
                setCalendarDesign(CalendarDesign.WHITE));

        // Uses the providers assigned in onCreate; if this ran before onCreate they would still be
        // null.
        CalendarProductProvider calendarProductProvider = new CalendarProductProvider(
                countryProvider,
                localeProvider
        );

        long productId = viewModel.getMetaProject().getProductId();
        // The name-days design is offered only for wall calendar products that the provider
        // reports as supporting it.
        if (calendarProductProvider.isWallCalendarWithNameDaysSupport(productId)) {
            viewModel.addLayout(CalendarDesign.WHITE_WITH_NAMEDAYS, R.drawable.design_202005_calendar_white_namedays, v ->
                    setCalendarDesign(CalendarDesign.WHITE_WITH_NAMEDAYS));
        }
    }

    @Override
    public void handleViewAction(@NotNull ViewAction action) {
        super.handleViewAction(action);
        // Prices are reloaded only after the base class has handled the action.
        if (action instanceof ProjectEditorViewAction.RefreshSettings) {
            refreshSettingsPrice();
        }
    }


    @Override
    public int getToolbarTitle() {
        return R.string.IfoEditor_title;
    }

    @Override
    public void selectFirstImageInFocusZone() {
        // Position 0 is the title page and every other position is a month page; the casts below
        // throw if the holder type does not match.
        int focusPosition = findItemPositionInFocusZone();
        RecyclerView recyclerView = getPageRecyclerView();
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(focusPosition);

        // The holder is null when the item is not laid out, and then nothing is selected.
        if (viewHolder != null) {
            // The item height becomes an offset from the bottom in selectImage, e.g. a 1200 px
            // list and a 400 px item give 800.
            int offset = viewHolder.itemView.getHeight();
            UserImagePageElement firstUserImageElement;

            if (focusPosition == 0) {
                // title
                CalendarEditorAdapter.CalendarTitleViewHolder titleViewHolder =
                        (CalendarEditorAdapter.CalendarTitleViewHolder) viewHolder;
                firstUserImageElement = titleViewHolder.getFirstImagePageElement();
            } else {
                CalendarEditorAdapter.CalendarMonthViewHolder monthViewHolder =
                        (CalendarEditorAdapter.CalendarMonthViewHolder) viewHolder;

                firstUserImageElement = monthViewHolder.getFirstImagePageElement();
            }

            // Position index 0 picks the page's first image element.
            selectImage(offset, firstUserImageElement, focusPosition, 0);
        }
    }

    @Override
    public void setSettingsItems(ArrayList<SettingsItem> settingsItems) {
        // The display locale is read once here and reused by the picker lambda when it is clicked
        // later.
        Locale locale = localeProvider.getDisplayLocale();
        CalendarEditorViewModel viewModel = getProjectEditorViewModel();
        CalendarProject project = viewModel.getProject();

        // The finish items come first, followed by the starting month and language rows, and then
        // the base class receives the combined list.
        settingsItems.addAll(viewModel.getFinishSettingsItems());

        TextSettingsItem startingDateItem = new TextSettingsItem(
                getString(R.string.editor_label_set_starting_month),
                v -> {
                    // Reads the project at click time rather than using the captured one, so a
                    // start changed since the list was built is shown correctly.
                    CalendarProject currentProject = getProjectEditorViewModel().getProject();
                    showMonthYearPickerDialog(
                            locale,
                            currentProject.getStartMonth(),
                            currentProject.getStartYear()
                    );
                },
                getStartingDateString(project.getStartMonth(), project.getStartYear(), locale)
        );
        settingsItems.add(startingDateItem);

        TextSettingsItem languageItem = new TextSettingsItem(
                getString(R.string.editor_label_set_calendar_language),
                v -> {
                    List<Locale> availableLocales = localeProvider.getCalendarLocales();
                    CalendarEditorViewModel mViewModel = getProjectEditorViewModel();
                    final String projectLanguageIso = mViewModel.getProject().getLanguageIso();

                    CharSequence[] languageList = new CharSequence[availableLocales.size()];
                    // Stays 0 when no locale matches the project language, so the first language
                    // is preselected.
                    int selectedIso = 0;

                    for (int i = 0; i < availableLocales.size(); i++) {
                        final Locale localeOption = availableLocales.get(i);
                        languageList[i] = localeOption.getDisplayLanguage(locale);

                        // Both sides go through Locale.getLanguage, so the project code and each
                        // option are compared in the same normalized form.
                        if (localeOption.getLanguage().equals(new Locale(projectLanguageIso).getLanguage())) {
                            selectedIso = i;
                        }
                    }

                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        // Remembers the row the user last tapped and starts at -1, so confirming
                        // without tapping a row leaves the language unchanged.
                        int selectedItem = -1;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A which of -1 is DialogInterface.BUTTON_POSITIVE, while values of 0
                            // and up are taps on list rows.
                            if (which == -1 && selectedItem >= 0) {
                                Locale selectedLocale = availableLocales.get(selectedItem);
                                getProjectEditorViewModel().setCalendarLanguageIso2(selectedLocale.getLanguage());
                                // Rebuilding the settings list refreshes the language row's label.
                                setSettingsItems(new ArrayList<>());

                            } else if (which >= 0) {
                                selectedItem = which;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
                            .setTitle(R.string.editor_label_set_calendar_language)
                            .setSingleChoiceItems(languageList, selectedIso, onClickListener)
                            .setPositiveButton(R.string.editor_label_set_confirm, onClickListener)
                            .setNegativeButton(R.string.cancel, null);
                    builder.show();
                },
                new Locale(project.getLanguageIso()).getDisplayLanguage()
        );
        settingsItems.add(languageItem);

        super.setSettingsItems(settingsItems);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Cancelled or failed results are ignored; the matrix is read before the request code is
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            Matrix matrix = (Matrix) result.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");

            switch (requestCode) {
                case REQUEST_CODE_EDIT_IMAGE:
                    // Missing page or element indexes default to 0.
                    int pageIndex = result.getIntExtra("com.yalantis.ucrop.PageIndex", 0);
                    int positionIndex = result.getIntExtra("com.yalantis.ucrop.ElementIndex", 0);
                    getProjectEditorViewModel().editPage(pageIndex, positionIndex, matrix);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The providers are fetched here, before any view setup, for the design and settings code.
        countryProvider = injector.getCountryProvider();
        localeProvider = injector.getLocaleProvider();
    }

    @Override
    public void onDestroy() {
        // A visible picker is dismissed so it does not outlive the fragment.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onImageClicked(int offset, UserImagePageElement userImageElement, String action, int pageIndex, int positionIndex) {
        Integer selectedPageIndex = getProjectEditorViewModel().getSelectedPageIndex().getValue();
        Integer selectedPositionIndex = getProjectEditorViewModel().getSelectedPositionIndex().getValue();

        PageElementInterface element = getProjectEditorViewModel()
                .getSelectedUserImagePageElement().getValue();

        // A tap on the image that is already selected, on the same page and at the same position,
        // opens the editor; any other tap only selects it. A null selection always leads to
        // selection.
        if (element != null
                && element.getPageElementId().equals(userImageElement.getPageElementId())
                && selectedPageIndex != null && selectedPageIndex == pageIndex
                && selectedPositionIndex != null && selectedPositionIndex == positionIndex
        ) {
            editImage(userImageElement, pageIndex, positionIndex);
        } else {
            selectImage(offset, userImageElement, pageIndex, positionIndex);
        }
    }

    @Override
    public void onTextClicked(CalendarEditorItem item, String action, int pageIndex, int positionIndex) {
        // Without a page config the tap is ignored.
        PageConfig pageConfig = createPageConfig(pageIndex);
        if (pageConfig == null) {
            return;
        }

        // positionIndex indexes the page's text list, and that entry is cast to TextPageElement.
        Fragment editTextFragment = EditTextFragment.newInstance(
                pageConfig,
                pageConfig.getVisibleRectForTextEditing((TextPageElement) pageConfig.getTexts().get(positionIndex)),
                pageIndex,
                positionIndex,
                getProjectEditorViewModel().getBlacklistedTextColor(),
                0.0F,
                action
        );

        // The editor replaces the container, and the back stack entry lets Back return to this
        // screen.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, editTextFragment)
                .addToBackStack(TAG)
                .commit();
    }

    private String getStartingDateString(int month, int year, Locale locale) {
        // The day is set to 1 so any month is valid; month is the zero-based Calendar value, e.g.
        // 11 yields "December" followed by the year for an English locale.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, locale) + " " + calendar.get(Calendar.YEAR);
    }

    private void onNewMonthAndYearSelected(Integer newMonth, Integer newYear) {
        // The new start is stored first, then the settings are rebuilt so the starting-month label
        // shows it.
        getProjectEditorViewModel().setCalendarStart(newMonth, newYear);
        setSettingsItems(new ArrayList<>());
    }

    private void selectImage(int offset, UserImagePageElement userImageElement, int pageIndex, int positionIndex) {
        RecyclerView recyclerView = getPageRecyclerView();
        // Turns the item height into the distance from the item's bottom to the list's bottom
        // before passing it to the view model.
        offset = recyclerView.getHeight() - offset;
        getProjectEditorViewModel().selectImageOnPage(userImageElement, pageIndex, positionIndex, offset);
    }

    private void addColorScheme(CalendarDesign design) {
        // The swatch shows the design's background color, and tapping it applies that design.
        getProjectEditorViewModel().addColorScheme(design.getBackgroundColor(), v -> setCalendarDesign(design));
    }

    private void setCalendarDesign(CalendarDesign calendarDesign) {
        getProjectEditorViewModel().setPageDesign(calendarDesign);
        // Publishing after the design change makes the adapter's observer receive the redrawn
        // pages.
        getProjectEditorViewModel().publishEditorItems();
    }

    private void editImage(UserImagePageElement element, int pageIndex, int positionIndex) {
        // Elements without an image config cannot be edited, so the tap does nothing; otherwise
        // the crop result returns under REQUEST_CODE_EDIT_IMAGE.
        if (element.getImageConfig() != null) {
            PageConfig pageConfig = createPageConfig(pageIndex);
            if (pageConfig == null) {
                return;
            }

            UCropUtils.startUcrop(
                    this,
                    REQUEST_CODE_EDIT_IMAGE,
                    element,
                    pageIndex,
                    positionIndex,
                    pageConfig.getMaskDrawablesOf(element),
                    pageConfig.getDpi(),
                    pageConfig.getMinimumImageDpi()
            );
        }
    }

    private void showMonthYearPickerDialog(Locale locale, int currentMonth, int currentYear) {
        // A visible earlier picker is dismissed first, so only one is open at a time.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        }

        dialogFragment = CalendarMonthYearPickerDialog.createDialog(
                locale,
                currentMonth,
                currentYear,
                MAX_YEAR,
                monthYearChange -> {
                    // The chosen month and year go through onNewMonthAndYearSelected, which stores
                    // them and refreshes the settings.
                    onNewMonthAndYearSelected(monthYearChange.getMonth(), monthYearChange.getYear());
                    return null;
                }
        );

        dialogFragment.show(getParentFragmentManager(), CalendarMonthYearPickerDialog.TAG);
    }

    private void refreshSettingsPrice() {
        loadProductPrices();
    }

    @Override
    public void onTextChanged(TextConfig config, int pageIndex, int positionIndex, boolean isFinished) {
        // Every callback, finished or not, is written straight to the view model.
        getProjectEditorViewModel().updateTextConfig(pageIndex, positionIndex, config);
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        // The automatic placing dialog is offered only when some page still has no image.
        return getProjectEditorViewModel().getFirstPageWithoutImage() != null;
    }

    @Override
    public void positiveAutomaticPlacingClick() {
        // Runs after the user confirms the automatic placing dialog.
        getProjectEditorViewModel().automaticallyAddNewImages();
    }

}
