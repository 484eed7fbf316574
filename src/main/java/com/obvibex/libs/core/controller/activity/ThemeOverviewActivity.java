/*
 * Runs the theme-based project editor screen. It hosts an overview fragment and turns that
 * fragment's clicks into undoable commands run by a CommandManager, and it is also that manager's
 * receiver, writing each change through the DAO session and redrawing the fragment. Leaving,
 * storing, flipping and page changes pass through handleActionWithPreviewFirst. When the first
 * page has changed, it renders a preview on a background task first (for 3D products through
 * PreviewMaker) and only then runs the pending action. Results from the image picker, image
 * editor, crop/rotate, text editor and theme picker come back in onActivityResult and become macro
 * commands. Presentation mode hands work between threads with EventBus events.
 */
package com.obvibex.libs.core.controller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.controller.logic.ThemeProjectController;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.imageprovider.ImportedThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model._3dHelper;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.EditorWarning;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.undo.CommandManager;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;
import com.obvibex.libs.core.model.undo.command.AddProjectImageCommand;
import com.obvibex.libs.core.model.undo.command.AddProjectTextCommand;
import com.obvibex.libs.core.model.undo.command.CommandInterface;
import com.obvibex.libs.core.model.undo.command.DeleteProjectImageCommand;
import com.obvibex.libs.core.model.undo.command.DeleteProjectTextCommand;
import com.obvibex.libs.core.model.undo.command.MacroCommand;
import com.obvibex.libs.core.model.undo.command.RefreshEditorCommand;
import com.obvibex.libs.core.model.undo.command.RotateProjectItemCommand;
import com.obvibex.libs.core.model.undo.command.SetMarkedForDeletionCommand;
import com.obvibex.libs.core.model.undo.command.SwapProjectImagesCommand;
import com.obvibex.libs.core.model.undo.command.SwitchZIndexCommand;
import com.obvibex.libs.core.model.undo.command.TransformProjectItemCommand;
import com.obvibex.libs.core.model.undo.command.UpdateProjectImageContentCommand;
import com.obvibex.libs.core.model.undo.command.UpdateProjectTextContentCommand;
import com.obvibex.libs.core.model.undo.command.UpdateProjectThemeCommand;
import com.obvibex.libs.core.util.CropRotateUtils;
import com.obvibex.libs.core.util.JavaUtils;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.libs.core.util.UCropUtils;
import com.obvibex.libs.core.view._3d.PreviewMaker;
import com.obvibex.libs.core.view._3d.PreviewSurfaceView;
import com.obvibex.libs.core.view.fragment.EditorOverviewFragmentInterface;
import com.obvibex.libs.core.view.fragment.ThemeOverviewFragment;
import com.obvibex.libs.core.view.fragment.dialog.ContentWarningDialogFragment;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface;
import com.obvibex.photoservice.util.BitmapUtils;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays five callback roles: warning dialog callback, preview surface listener, overview fragment
 * listener, undo-stack listener and command receiver. The receiver methods are the ones commands
 * call when they are executed or undone.
 */
public class ThemeOverviewActivity extends BaseOverviewActivity implements ContentWarningDialogFragment.ContentWarningDialogCallback,
		PreviewSurfaceView.ActionListenerInterface, ThemeOverviewFragment.ActionListenerInterface,
		CommandManager.ActionListenerInterface, ThemeCommandReceiverInterface
{

	/**
	 * Intent extra read once in onCreate. When it is true, the project is filled from the imported
	 * pool image ids before the editor is shown.
	 */
	public static final String ARG_IS_NEW_PROJECT = "isNewProject";
	private static final String TAG = "ThemeOverviewActivity";

	/**
	 * Key of the intent extra in which the text editor returns the edited ProjectText. It is read
	 * in the RC_EDIT_TEXT branch of onActivityResult.
	 */
	public static final String KEY_SELECTED_PROJECT_TEXT = "selectedProjectText";

	/**
	 * Request codes that tell child activity results apart in onActivityResult. Each value must
	 * stay distinct, or one branch would swallow another's result.
	 */
	private static final int RC_SELECT_NEW_IMAGE = 0;
	public static final int RC_SELECT_NEW_THEME = 1;
	private static final int RC_EDIT_TEXT = 2;
	private static final int RC_EDIT_IMAGE = 3;
	private static final int RC_CROPROTATE_IMAGE = 4;

	/**
	 * Id of the menu entry that is added only in dev mode and handled in onOptionsItemSelected.
	 */
	private static final int ID_DEV_EXPORT = 1000;

	/**
	 * Action that may have to wait for a preview. It is stored in mNextAction and finally run by
	 * handleAction.
	 */
	public enum NEXT_ACTION
	{
		BACK, FLIP, STORE, CHANGE_PAGE
	}

	private Project mProject;
	private MenuItem mMenuItemCart;
	private MenuItem mMenuItemUndo;
	private MenuItem mMenuItemRedo;
	private EditorOverviewFragmentInterface mOverviewFragment;
	private boolean mIsBacksideActive;
	private boolean mIsLoading;
	/**
	 * Project image whose edit or crop/rotate was started. It is remembered because the child
	 * activity's result does not carry it.
	 */
	private long mEditProjectImageId;
	/**
	 * Project image slot that the image picker result fills in the RC_SELECT_NEW_IMAGE branch.
	 */
	private long mToReplaceImageTemplateId;
	/**
	 * Set only when the clicked pool image is itself a crop of an original, so that it can be
	 * marked for deletion once the new crop is applied. It is null otherwise.
	 */
	private Long mOldCroppedPoolImageId;
	/**
	 * Empty pool image inserted before uCrop starts. A successful crop fills it; an error, a
	 * cancel or an exception deletes it.
	 */
	private Long mNewCroppedPoolImageId;
	/**
	 * Three states: null until first read from the intent, then true once the project holds its
	 * initial content.
	 */
	private Boolean mIsNewProjectInitialized = null;
	private NEXT_ACTION mNextAction;
	private PreviewMaker mPreviewMaker;
	private boolean mIs3d;
	/**
	 * Set by every edit that changes what the editor shows. handleActionWithPreviewFirst reads and
	 * clears it, and onRequestProjectPageChange also clears it.
	 */
	private boolean mOverviewHasChanged;
	private final Navigator navigator = Navigator.getInstance();
	/**
	 * Index into mProject.getProjectPages(). Most editing callbacks and getProjectPageId use it,
	 * so it must stay within the page list.
	 */
	private int mProjectPageIndex = 0;
	/**
	 * Target page kept until the CHANGE_PAGE action runs, which may happen only after a preview
	 * has been rendered.
	 */
	private int mNextProjectPageIndex = 0;
	private CommandManager<ThemeCommandReceiverInterface> mCommandManager;
	private AppLogger appLogger;
	private BitmapUtils bitmapUtils;

	/**
	 * Sets only the project id. ARG_IS_NEW_PROJECT stays absent, so onCreate treats the project as
	 * already initialized.
	 */
	public static Intent newIntent(Activity activity, Long projectId)
	{
		Intent intent = new Intent(activity, ThemeOverviewActivity.class);
		intent.putExtra("projectId", projectId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		mProject = getProject();

		final Injector injector = ((InjectorProvider) getApplication()).getInjector();
		appLogger = injector.getAppLogger();
		bitmapUtils = injector.getBitmapUtils();
		final CountryController countryController = ((ObvibexApplication) getApplicationContext()).getCountryController();

		// A manager that already exists is bound to this activity again, both as command receiver
		// and as listener, instead of being replaced.
		if (mCommandManager == null)
		{
			mCommandManager = new CommandManager<>(this, this);
		}
		else
		{
			mCommandManager.setCommandReceiver(this);
			mCommandManager.setListener(this);
		}

		// The intent is only consulted while the flag is null; afterwards the stored value wins.
		// The flag is the inverse of the extra: a new project starts as not yet initialized.
		if (mIsNewProjectInitialized == null)
		{
			mIsNewProjectInitialized = !getIntent().getBooleanExtra(ARG_IS_NEW_PROJECT, false);
		}

		if (!mIsNewProjectInitialized)
		{
			// Every imported id is loaded from the DAO in order, and the pool images are passed to
			// initProject. The loop expects the extra to be present whenever the project is new.
			@SuppressWarnings("unchecked") final ArrayList<Long> poolImageIds = JavaUtils.uncheckedCast(getIntent().getSerializableExtra("poolimagesImported"));
			final ArrayList<PoolImage> pooledImages = new ArrayList<>();
			for (Long poolImageId : poolImageIds)
			{
				PoolImage poolImage = getDaoSession().getPoolImageDao().load(poolImageId);
				pooledImages.add(poolImage);
			}
			final BusinessUnit businessUnit = countryController.getCountry().getBusinessUnit();
			final Language language = getObvibexApplication().getLanguageController().getDeliveryCountryLanguage();
			final String variation = getIntent().getStringExtra("themeVariation");
			final String uploadUrl = countryController.getWebsiteUrl();
			ThemeProjectController.initProject(appLogger, getDaoSession(), mProject, language, businessUnit, pooledImages, variation, 1, uploadUrl);
			mIsNewProjectInitialized = true;
		}

		// Decides whether previews go through the 3D renderer and which presentation activity and
		// file name are used.
		mIs3d = _3dHelper.is3d(mProject.getProduct().getIfoProductId());

		setTitle(R.string.IfoEditor_title);

		trackEditScreen();

		// With no cached preview, marking the overview as changed makes the next navigation action
		// render one.
		if (!PreviewCache.hasProjectPreviewImage(this, mProject))
		{
			// create preview if no preview exists, e.g. on first start
			setOverviewHasChanged();
		}

		// After recreation, the fragment manager may already hold the fragment, which is then
		// reused. Only when none exists is a new one created. displayOverviewFragment refreshes
		// the editor itself, so on first creation the editor is refreshed twice.
		mOverviewFragment = (EditorOverviewFragmentInterface) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (mOverviewFragment == null)
		{
			displayOverviewFragment();
		}
		initOrUpdateEditor();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_theme_overview, menu);

		mMenuItemCart = menu.findItem(R.id.themeOverviewMenuItemCart);

		final MenuItem menuItemPresentationMode = menu.findItem(R.id.themeOverviewMenuItemPresentationMode);
		final Drawable iconPresentationMode = menuItemPresentationMode.getIcon();
		// Drawable.mutate gives this icon its own state, so the white tint does not leak into
		// other users of the same drawable.
		iconPresentationMode.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN); // white icon

		mMenuItemUndo = menu.findItem(R.id.themeOverviewMenuItemUndo);
		final Drawable iconUndo = mMenuItemUndo.getIcon();
		iconUndo.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN); // white icon

		mMenuItemRedo = menu.findItem(R.id.themeOverviewMenuItemRedo);
		final Drawable iconRedo = mMenuItemRedo.getIcon();
		iconRedo.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN); // white icon


		// Needs the undo, redo and cart items assigned above, because it enables or disables
		// exactly those three.
		updateMenuStates();

		final Drawable iconCart = mMenuItemCart.getIcon();
		iconCart.mutate().setColorFilter(ContextCompat.getColor(this, R.color.menu_shoppingcart), PorterDuff.Mode.SRC_IN);

		// The extra menu entry exists only in dev builds; it generates upload content without
		// leaving the screen.
		if (DevModeBridge.buildFlags.isDevModeEnabled())
		{
			menu.add(Menu.NONE, ID_DEV_EXPORT, Menu.NONE, "Dev: Prepare for upload");
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every handled id falls through to return true; any other id is handed to the base class.
		if (item.getItemId() == R.id.themeOverviewMenuItemCart)
		{
			addToShoppingCart();
		}
		else if (item.getItemId() == R.id.themeOverviewMenuItemChangeTheme)
		{
			changeTheme();
		}
		else if (item.getItemId() == R.id.themeOverviewMenuItemPresentationMode)
		{
			showPresentationMode();
		}
		else if (item.getItemId() == ID_DEV_EXPORT)
		{
			// A failure while generating upload content is only logged, and the editor stays as it
			// is.
			try
			{
				ProjectUploadDataController.generateBinaryUploadContent(this, mProject);
			}
			catch (Exception e)
			{
				appLogger.logError(TAG, "Couldn't generate upload content", e);
			}
		}
		else if (item.getItemId() == R.id.themeOverviewMenuItemOptions)
		{
			startActivity(ProjectOptionsActivity.newIntent(this, mProject.getId()));
		}
		else if (item.getItemId() == R.id.themeOverviewMenuItemUndo)
		{
			// Undo and redo change the data through the receiver methods below. The menu is
			// updated afterwards through onUndoRedoStackChange.
			mCommandManager.undo();
		}
		else if (item.getItemId() == R.id.themeOverviewMenuItemRedo)
		{
			mCommandManager.redo();
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Stores the target index and lets the CHANGE_PAGE action do the switch, so that a pending
	 * preview of the first page is rendered before leaving it.
	 */
	private void changeProjectPageTo(int index)
	{
		mNextProjectPageIndex = index;
		handleActionWithPreviewFirst(NEXT_ACTION.CHANGE_PAGE);
	}

	private void flipBackside()
	{
		handleActionWithPreviewFirst(NEXT_ACTION.FLIP);
	}

	private void updateMenuStates()
	{
		setMenuItemEnabled(mMenuItemUndo, mCommandManager.hasUndoElements());
		setMenuItemEnabled(mMenuItemRedo, mCommandManager.hasRedoElements());
		// The cart item stays disabled while ThemeProjectController reports the project as empty.
		setMenuItemEnabled(mMenuItemCart, !ThemeProjectController.isEmpty(mProject));
	}

	private void addToShoppingCart()
	{

		// The cart count is read on the io scheduler and handled on the main thread, because the
		// full-cart dialog and the validation touch the UI.
		ShoppingCartInterface.getInstance()
				.getShoppingCartItemCount(this)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> {

					// Nine items is the ceiling. With 9 in the cart the dialog shows (the 9 also
					// fills the message's placeholder); with 8 the project goes on to validation.
					if (integer >= 9)
					{
						String message = getResources().getString(R.string.IfoIPhoneMainViewController_shoppingCartFullMessage, 9);

						new AlertDialog.Builder(this)
								.setTitle(R.string.IfoIPhoneMainViewController_shoppingCartFullTitle)
								.setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {
						}).show();
					}
					else
					{
						validateProjectForShoppingCart();
					}
				});
	}

	private void validateProjectForShoppingCart()
	{
		// With no warnings the project goes straight to STORE. Otherwise the dialog lists them,
		// and accepting it leads to onWarningsAccepted, which stores anyway.
		ArrayList<EditorWarning> warnings = ThemeProjectController.validateProjectInput(this, mProject).getWarnings();
		if (warnings.isEmpty())
		{
			handleActionWithPreviewFirst(NEXT_ACTION.STORE);
		}
		else
		{
			trackAlertWarningsEvent(warnings);
			ContentWarningDialogFragment dialog = ContentWarningDialogFragment.createDialog(warnings);
			dialog.show(getSupportFragmentManager(), "ContentWarningDialogFragment");
		}
	}

	private void changeTheme()
	{
		// Passes the project, its database product id and the product's id. The chosen theme comes
		// back under RC_SELECT_NEW_THEME.
		Intent i = new Intent(this, ThemeSelectionActivity.class);
		i.putExtra("projectId", mProject.getId());
		i.putExtra("db.productId", mProject.getProductId());
		i.putExtra("productId", mProject.getProduct().getIfoProductId());
		startActivityForResult(i, RC_SELECT_NEW_THEME);
	}

	/**
	 * Returns the editor to the front page before the theme changes. A refresh command is queued
	 * first and the theme command second, and both the macro and the command manager are handed to
	 * ThemeProjectController.updateTheme.
	 */
	private void updateThemeAndInitialiseProject(long themeId, String variation)
	{
		logProjectPageCount("updateThemeAndInitialiseProject");
		mIsBacksideActive = false;
		mProjectPageIndex = 0;
		MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();
		macroCommand.add(new RefreshEditorCommand(true, false));
		macroCommand.add(new UpdateProjectThemeCommand(mProject, themeId, variation));
		final ProductTheme theme = getDaoSession().getProductThemeDao().load(themeId);
		ThemeProjectController.updateTheme(mProject, theme, variation, 1, false, macroCommand, mCommandManager);
	}

	/**
	 * Also ends the preview chain, so the loading flag and the progress dialog are cleared before
	 * the action runs, whether or not a preview was made.
	 */
	private void handleAction(NEXT_ACTION action)
	{
		mIsLoading = false;
		dismissProgressDialog();

		switch (action)
		{
			case BACK:
			{
				// Pool images are only marked for deletion while editing, which keeps those steps
				// undoable. Leaving to the project list or the cart is where marked images are
				// really deleted.
				deleteMarkedPoolImages();
				navigateToProjectList();
				break;
			}
			case STORE:
			{
				deleteMarkedPoolImages();
				navigateToShoppingCart();
				break;
			}
			case FLIP:
			{
				// Toggles between page 0 and page 1. From the front, the index becomes 1 and the
				// backside shows; from the backside, it returns to 0.
				mProjectPageIndex = (mIsBacksideActive) ? 0 : 1;
				mIsBacksideActive = !mIsBacksideActive;
				mOverviewFragment.setIsBacksideShowing(mIsBacksideActive);
				initOrUpdateEditor();
				break;
			}
			case CHANGE_PAGE:
			{
				// The fragment is told the new page before the editor reloads, so the redraw uses
				// the right page.
				mProjectPageIndex = mNextProjectPageIndex;
				mOverviewFragment.setCurrentProjectPageTo(mProjectPageIndex);
				initOrUpdateEditor();
				break;
			}
		}
	}

	/**
	 * From the backside, the screen is left without a preview. From the front, a preview is
	 * rendered first if the overview changed.
	 */
	@Override
	public void onBackPressed()
	{
		if (mIsBacksideActive)
		{
			handleAction(NEXT_ACTION.BACK);
		}
		else
		{
			handleActionWithPreviewFirst(NEXT_ACTION.BACK);
		}
	}

	private void showPresentationMode()
	{
		if (mOverviewFragment == null)
		{
			return;
		}

		// The request event is handled on a background thread by handleCreatePresentationRequest,
		// which dismisses this dialog when it fails. On success, the ready handler dismisses it.
		showProgressDialog(getString(R.string.IFIPageViewController_applyingPageLayout));
		EventBus.getDefault().post(new CreatePresentationRequestEvent());
	}

	/**
	 * Marker event with no data; posting it starts saving the presentation image.
	 */
	public class CreatePresentationRequestEvent
	{
	}

	/**
	 * Inner class bound to the activity, so it can read the current fragment and mode and continue
	 * the pending action when done.
	 */
	@SuppressLint("StaticFieldLeak")
	public class CreatePreviewTask extends AsyncTask<Void, Void, Bitmap>
	{

		private CreatePreviewTask()
		{
		}

		/**
		 * Returns null when the preview was already saved here (2D mode, or 3D on a test run or
		 * emulator). Otherwise it returns a framed bitmap for the 3D renderer.
		 */
		@Override
		public Bitmap doInBackground(Void... params)
		{
			Bitmap bitmap = getOverviewFragment(ThemeOverviewActivity.this).getPreview();

			if (isMode3d(ThemeOverviewActivity.this))
			{
				if (DevModeBridge.buildFlags.isRunningAndroidTestOrOnEmulator())
				{
					// don't wait for 3d preview on emulator
					getOverviewFragment(ThemeOverviewActivity.this).savePreview(bitmap);
					bitmap = null;
				}
				else
				{
					// add white border
					Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(newBitmap);
					canvas.drawColor(0xFFFFFFFF);
					canvas.drawBitmap(bitmap, 0, bitmap.getWidth() - bitmap.getHeight(), null);
					// The original bitmap is recycled because only the framed copy is used from
					// here on.
					bitmap.recycle();
					bitmap = newBitmap;
				}
			}
			else
			{
				getOverviewFragment(ThemeOverviewActivity.this).savePreview(bitmap);
				bitmap = null;
			}

			return bitmap;
		}

		/**
		 * A non-null bitmap starts the 3D render, and on3dPreviewReady later saves it and runs the
		 * pending action. Null means the preview is saved, so the action runs now.
		 */
		@Override
		public void onPostExecute(Bitmap result)
		{
			if (result != null)
			{
				create3dPreviewFor(ThemeOverviewActivity.this, result);
			}
			else
			{
				handleActionFor(ThemeOverviewActivity.this, getNextAction(ThemeOverviewActivity.this));
			}
		}
	}

	/**
	 * Runs on an EventBus background thread because it encodes and writes the preview. It writes
	 * under the app's files directory, in "textures" for 3D and "presentation" for 2D.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void handleCreatePresentationRequest(CreatePresentationRequestEvent event)
	{
		String presentationDir = getFilesDir() + "/";
		String fileName;
		Bitmap bitmap = mOverviewFragment.getPreview();
		try
		{
			if (mIs3d)
			{
				presentationDir += "textures";
				fileName = presentationDir + "/texture.jpg";
				// This file name must match the one handleCreatePresentationReady builds from
				// event.dir.
				bitmapUtils.saveBitmapToFile(bitmap, fileName, Bitmap.CompressFormat.PNG, 90);
			}
			else
			{
				presentationDir += "presentation";
				fileName = presentationDir + "/presentation.png";
				bitmapUtils.saveBitmapToFile(bitmap, fileName, Bitmap.CompressFormat.PNG, 90);
			}
		}
		catch (Exception e)
		{
			// On a save failure, the dialog is closed and no ready event is posted, so no
			// presentation starts.
			appLogger.logError(TAG, "Unable to save bitmap", e);
			dismissProgressDialog();
			return;
		}

		CreatePresentationReadyEvent readyEvent = new CreatePresentationReadyEvent();
		readyEvent.dir = presentationDir;
		// Posted as a sticky event, so a main-thread subscriber that registers later still
		// receives it.
		EventBus.getDefault().postSticky(readyEvent);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void handleCreatePresentationReady(CreatePresentationReadyEvent event)
	{
		// The sticky event is removed first, so it is not delivered again on a later registration,
		// which would open the presentation a second time.
		EventBus.getDefault().removeStickyEvent(event);

		dismissProgressDialog();

		if (mIs3d)
		{
			// 3D products open the 3D presentation with the texture file; all others get the flat
			// image presentation.
			Intent i = new Intent(this, Presentation3dActivity.class);
			i.putExtra("projectId", mProject.getId());
			i.putExtra("previewFilename", event.dir + "/texture.jpg");
			startActivity(i);
		}
		else
		{
			String prensentationFile = event.dir + "/presentation.png";
			Intent i = ImagePresentationActivity.newIntent(this, prensentationFile, false);
			startActivity(i);
		}
	}

	/**
	 * Carries the directory the image was written to; the file name is appended again on the
	 * receiving side.
	 */
	public class CreatePresentationReadyEvent
	{
		public String dir;
	}

	/**
	 * Creates the fragment with the current backside state and replaces whatever the container
	 * holds, then loads the editor data into it.
	 */
	private void displayOverviewFragment()
	{
		ThemeOverviewFragment fragment = ThemeOverviewFragment.newInstance(mProject.getId(), mIsBacksideActive);
		mOverviewFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
		initOrUpdateEditor();
	}

	/**
	 * Dropping the cached pages makes the next getProjectPages call read fresh data, which the
	 * fragment then redraws.
	 */
	private void initOrUpdateEditor()
	{
		logProjectPageCount("initOrUpdateEditor");
		mProject.resetProjectPages();
		mOverviewFragment.notifyProjectDataChanged();
	}

	/**
	 * Logs the page count under the caller's tag; page-related paths call it before touching
	 * pages.
	 */
	private void logProjectPageCount(String tag)
	{
		final int projectPageCount = mProject.getProjectPages().size();
		appLogger.logMessage(TAG, "%s projectPageCount: %d", tag, projectPageCount);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == RC_SELECT_NEW_IMAGE)
		{
			trackEditScreen();
			if (resultCode == Activity.RESULT_OK)
			{
				// All changes from one picker result go into one macro, so a single undo reverts
				// the whole selection.
				MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();

				// Images imported in the picker are unmarked, so earlier deletion marks on them
				// are cancelled.
				@SuppressWarnings("unchecked") ArrayList<Long> poolImagesImported = JavaUtils.uncheckedCast(data.getSerializableExtra("poolimagesImported"));
				for (Long poolImageId : poolImagesImported)
				{
					macroCommand.add(new SetMarkedForDeletionCommand(poolImageId, false));
				}
				// Thumbnails the user removed in the picker. They are matched to pool images by
				// imported image id in findPoolImages.
				@SuppressWarnings("unchecked") ArrayList<Thumbnail> thumbnailsToDelete = JavaUtils.uncheckedCast(data.getSerializableExtra("thumbnailsToDelete"));
				// Holds -1 when the picker returned no selected image.
				final long poolImageId = data.getLongExtra("poolimageSelected", -1);

				List<PoolImage> candidatesForDeletion = findPoolImages(thumbnailsToDelete);
				for (PoolImage poolImage : candidatesForDeletion)
				{
					Long poolImageIdToDelete = poolImage.getId();

					macroCommand.add(new SetMarkedForDeletionCommand(poolImageIdToDelete, true));

					// Each project image showing a removed pool image is cleared to null content,
					// and the same is done for every crop made from that pool image.
					List<ProjectImage> projectImages = findProjectImages(poolImage);
					for (ProjectImage projectImage : projectImages)
					{
						macroCommand.add(new UpdateProjectImageContentCommand(projectImage.getId(), projectImage.getPoolImageId(), null));
					}

					for (PoolImage croppedPoolImage : poolImage.getCroppedPoolImages())
					{
						Long croppedPoolImageId = croppedPoolImage.getId();
						// Crops that are already marked are not marked again, but project images
						// using them are still cleared.
						if (!croppedPoolImage.getIsMarkedForDeletion())
						{
							macroCommand.add(new SetMarkedForDeletionCommand(croppedPoolImageId, true));
						}
						for (ProjectImage projectImage : findProjectImages(croppedPoolImage))
						{
							macroCommand.add(new UpdateProjectImageContentCommand(projectImage.getId(), projectImage.getPoolImageId(), null));
						}
					}
				}

				// The pages are reloaded so that getProjectImage finds the slot in current data
				// before the replacement is queued.
				mProject.resetProjectPages();
				ProjectImage projectImage = getProjectImage(mToReplaceImageTemplateId);
				if (projectImage != null)
				{
					// The slot's current pool image id is recorded next to the new one, so undo
					// can restore it.
					macroCommand.add(new UpdateProjectImageContentCommand(projectImage.getId(), projectImage.getPoolImageId(), poolImageId));
				}

				mCommandManager.execute(macroCommand, mProject.getProjectPages().get(mProjectPageIndex).getId());
			}
			else
			{
				// A cancelled picker changes no data; the editor is only reloaded.
				initOrUpdateEditor();
			}

			// Marked as changed whatever the result, so the next action renders a fresh preview.
			setOverviewHasChanged();
		}
		else if (requestCode == RC_EDIT_TEXT)
		{
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				// The intent carries the edited text, while the DAO still holds the text as it was
				// before editing (the text editor writes nothing to the database).
				ProjectText editedText = (ProjectText) data.getSerializableExtra(KEY_SELECTED_PROJECT_TEXT);
				// A clone of the stored text is the undo state, and the text from the intent is
				// the redo state.
				ProjectText storedText = getDaoSession().getProjectTextDao().load(editedText.getId());
				mCommandManager.execute(new UpdateProjectTextContentCommand(storedText.clone(), editedText), getProjectPageId());
			}
		}
		else if (requestCode == RC_SELECT_NEW_THEME)
		{
			trackEditScreen();
			if (resultCode == Activity.RESULT_OK)
			{
				// Holds -1 when the theme picker returned no id.
				long themeId = data.getLongExtra("themeId", -1);
				String variation = data.getStringExtra("variation");
				updateThemeAndInitialiseProject(themeId, variation);
			}
		}
		else if (requestCode == RC_EDIT_IMAGE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// An OK result with no result pool image id changes nothing.
				if (data == null || !data.hasExtra("resultPoolImageId"))
				{
					return;
				}
				final long resultImageId = data.getLongExtra("resultPoolImageId", -1);
				// Holds -1 when the editor removed no pool image.
				final long oldImageId = data.getLongExtra("resultRemovedPoolImageId", -1);

				// The pool images are reset so the project sees the image the editor just created.
				mProject.resetPoolImages();
				final ProjectImage imageUpdate = getProjectImage(mEditProjectImageId);


				MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();

				if (oldImageId != -1)
				{
					PoolImage poolImage = getDaoSession().getPoolImageDao().load(oldImageId);
					// Only an image with an original, meaning an earlier derived edit, is marked
					// for deletion; an original image is never marked here.
					if (poolImage.getOrigImageId() != null)
					{
						macroCommand.add(new SetMarkedForDeletionCommand(oldImageId, true));
					}
				}

				macroCommand.add(new UpdateProjectImageContentCommand(mEditProjectImageId, imageUpdate.getPoolImageId(), resultImageId));

				mCommandManager.execute(macroCommand, mProject.getProjectPages().get(mProjectPageIndex).getId());
			}
		}
		else if (requestCode == RC_CROPROTATE_IMAGE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// Any exception while applying the crop deletes the placeholder pool image, so no
				// empty crop stays attached.
				try
				{

					final PoolImage croppedPoolImage = getDaoSession().getPoolImageDao().load(mNewCroppedPoolImageId);
					// Writes the cropped result into the placeholder pool image that was created
					// before uCrop was launched.
					UCropUtils.processResult(this, data, croppedPoolImage);
					mProject.resetPoolImages();
					final ProjectImage imageUpdate = getProjectImage(mEditProjectImageId);

					MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();

					// The previous crop is marked for deletion only if it was derived from an
					// original.
					if (mOldCroppedPoolImageId != null)
					{
						PoolImage poolImage = getDaoSession().getPoolImageDao().load(mOldCroppedPoolImageId);
						if (poolImage.getOrigImageId() != null)
						{
							macroCommand.add(new SetMarkedForDeletionCommand(mOldCroppedPoolImageId, true));
						}
					}
					macroCommand.add(new UpdateProjectImageContentCommand(mEditProjectImageId, imageUpdate.getPoolImageId(), mNewCroppedPoolImageId));
					mCommandManager.execute(macroCommand, mProject.getProjectPages().get(mProjectPageIndex).getId());
				}
				catch (Exception e)
				{
					CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, getDaoSession(), this);
					e.printStackTrace();
				}
			}
			else if (resultCode == UCrop.RESULT_ERROR)
			{
				// uCrop may report an error with no throwable attached; in both cases the
				// placeholder is deleted.
				final Throwable cropError = UCrop.getError(data);
				if (cropError != null)
				{
					cropError.printStackTrace();
				}
				CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, getDaoSession(), this);
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				// A cancelled crop also discards the placeholder.
				CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, getDaoSession(), this);
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Scans every page, not just the current one, because a removed pool image may be used
	 * anywhere in the project.
	 */
	private List<ProjectImage> findProjectImages(PoolImage poolImage)
	{
		final List<ProjectImage> projectImages = new ArrayList<>();
		for (ProjectPage projectPage : mProject.getProjectPages())
		{
			for (ProjectImage projectImage : projectPage.getProjectImages())
			{
				Long poolImageId = projectImage.getPoolImageId();
				if (poolImageId != null && poolImageId.equals(poolImage.getId()))
				{
					projectImages.add(projectImage);
				}
			}
		}
		return projectImages;
	}

	/**
	 * Looks only on the current page and returns null for an id that lives on another page.
	 * Callers treat null as "nothing to do".
	 */
	private ProjectImage getProjectImage(long projectImageId)
	{
		final List<ProjectImage> projectImages = mProject.getProjectPages().get(mProjectPageIndex).getProjectImages();
		for (ProjectImage projectImage : projectImages)
		{
			if (projectImage.getId().equals(projectImageId))
			{
				return projectImage;
			}
		}
		return null;
	}

	/**
	 * Reloads the pool images, then keeps each one whose image id equals some thumbnail's imported
	 * image id. The break adds each pool image at most once.
	 */
	private List<PoolImage> findPoolImages(List<Thumbnail> thumbnailsToDelete)
	{
		List<PoolImage> result = new ArrayList<>();
		mProject.resetPoolImages();
		List<PoolImage> poolImages = mProject.getPoolImages();
		for (PoolImage poolImageDao : poolImages)
		{
			for (Thumbnail thumbnail : thumbnailsToDelete)
			{
				if (thumbnail.getImportedImageId().equals(poolImageDao.getImageId()))
				{
					result.add(poolImageDao);
					break;
				}
			}
		}
		return result;
	}


	/**
	 * Marked images are collected by id, and ThemeProjectController does the actual deletion.
	 */
	private void deleteMarkedPoolImages()
	{
		HashMap<Long, PoolImage> markedImagesIdMap = new HashMap<>();
		for (PoolImage poolImage : mProject.getPoolImages())
		{
			if (poolImage.getIsMarkedForDeletion())
			{
				markedImagesIdMap.put(poolImage.getId(), poolImage);
			}
		}
		ThemeProjectController.deletePoolImages(getDaoSession(), this, mProject, markedImagesIdMap);
	}

	private void setOverviewHasChanged()
	{
		mOverviewHasChanged = true;
	}

	/**
	 * Does nothing while a preview is being made, so repeated taps don't start a second task. Only
	 * a change while the index is 0 starts a preview: changed on page 0 means preview then action;
	 * on page 2 the action runs at once. The flag is cleared before the task starts.
	 */
	private void handleActionWithPreviewFirst(NEXT_ACTION action)
	{
		if (mIsLoading)
		{
			return;
		}

		mNextAction = action;

		// create a preview first if the overview changed while on the first page
		if (mOverviewHasChanged && mProjectPageIndex < 1)
		{
			mOverviewHasChanged = false;
			showProgressDialog(getResources().getString(R.string.savingProject));
			mIsLoading = true;
			new CreatePreviewTask().execute();
		}
		else
		{
			handleAction(action);
		}
	}

	/**
	 * The cached pages are dropped so the next use reloads them, and a running 3D preview maker is
	 * destroyed.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		mProject.resetProjectPages();

		if (mPreviewMaker != null)
		{
			mPreviewMaker.destroy();
		}
	}

	private void navigateToShoppingCart()
	{
		trackAddToCartEvent();
		navigator.showShoppingCart(this, mProject.getId());
	}

	/**
	 * Stamps the modification date and saves it before opening the project list.
	 */
	private void navigateToProjectList()
	{
		project.setDateModified(new Date());
		project.update();
		navigator.showProjects(this, mProject.getId(), true);
	}

	/**
	 * Called when the 3D render is done; saves it as the preview and then runs the action that was
	 * waiting for it.
	 */
	@Override
	public void on3dPreviewReady(long previewId, Bitmap bitmap)
	{
		getOverviewFragment(this).savePreview(bitmap);
		handleActionFor(this, getNextAction(this));
	}

	/**
	 * The viewport is 16:9 of the texture's width; for example, a width of 1200 gives a height of
	 * 675.
	 */
	private void create3dPreview(Bitmap bitmap)
	{
		mPreviewMaker = new PreviewMaker();
		Rect viewportBounds = new Rect(0, 0, bitmap.getWidth(), (int) (bitmap.getWidth() * 9 / 16f));
		String constructionXmlPath = _3dHelper.getObjPath(mProject.getProduct().getIfoProductId());
		mPreviewMaker.make3dPreview(this, constructionXmlPath, bitmap, -1, viewportBounds, this, -1);
	}

	/**
	 * Clears the change flag, so a page change asked for by the fragment does not render a
	 * preview. With more than two pages it switches to the tapped page. With two pages it flips
	 * front and back, which sets the index by toggling rather than from i.
	 */
	@Override
	public void onRequestProjectPageChange(Long projectPageId)
	{
		mOverviewHasChanged = false;
		int pageSize = mProject.getProjectPages().size();
		for (int i = 0; i < pageSize; i++)
		{
			if (mProject.getProjectPages().get(i).getId().equals(projectPageId))
			{

				if (i != mProjectPageIndex)
				{
					if (pageSize > 2)
					{
						changeProjectPageTo(i);
					}
					else
					{
						flipBackside();
					}
				}
				break;
			}
		}
	}

	/**
	 * Wraps to the first page; with 3 pages, index 2 goes to 0.
	 */
	@Override
	public void onChangeToNextProjectPageClicked()
	{
		int newProjectPageIndex = mProjectPageIndex + 1;
		if (newProjectPageIndex >= mProject.getProjectPages().size())
		{
			newProjectPageIndex = 0;
		}

		changeProjectPageTo(newProjectPageIndex);
	}

	/**
	 * Wraps to the last page; with 3 pages, index 0 goes to 2.
	 */
	@Override
	public void onChangeToPreviousProjectPageClicked()
	{
		int newProjectPageIndex = mProjectPageIndex - 1;
		if (newProjectPageIndex < 0)
		{
			newProjectPageIndex = mProject.getProjectPages().size() - 1;
		}

		changeProjectPageTo(newProjectPageIndex);
	}

	/**
	 * Products with a backside flip it; mugs with a right/left variation swap the handle side; for
	 * anything else the click does nothing.
	 */
	@Override
	public void onChangeVariationClicked()
	{
		if (mOverviewFragment.hasBackside())
		{
			flipBackside();
		}
		else if (mOverviewFragment.isMugWithRightLeftVariation())
		{
			flipVariation();
		}
	}

	/**
	 * Reads the variation from the first page's template. "righthand" (any case) becomes
	 * "lefthand", and any other value becomes "righthand".
	 */
	private void flipVariation()
	{
		if (mProject.getProjectPages() == null || mProject.getProjectPages().size() == 0)
		{
			return;
		}
		MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();
		String variation;
		if (mProject.getProjectPages().get(0).getTemplate().getVariation().equalsIgnoreCase("righthand"))
		{
			variation = "lefthand";
		}
		else
		{
			variation = "righthand";
		}
		macroCommand.add(new RefreshEditorCommand(true, false));
		macroCommand.add(new UpdateProjectThemeCommand(mProject, mProject.getThemeId(), variation));
		ThemeProjectController.updateTheme(mProject, mProject.getTheme(), variation, 1, true, macroCommand, mCommandManager);
	}

	/**
	 * Clearing is a content update to null, so it is undoable like a replacement.
	 */
	@Override
	public void onClearProjectImageClicked(long projectImageId)
	{
		ProjectImage projectImage = getProjectImage(projectImageId);
		if (projectImage != null)
		{
			mCommandManager.execute(new UpdateProjectImageContentCommand(projectImageId, projectImage.getPoolImageId(), null), getProjectPageId());
		}
	}

	/**
	 * Remembers the target slot and starts the picker in single-edit mode with the project's
	 * imported thumbnails.
	 */
	@Override
	public void onReplaceImageClicked(long projectImageId)
	{
		mToReplaceImageTemplateId = projectImageId;
		ArrayList<ImportedThumbnail> ownThumbnails = new ImportedImageProvider(getDaoSession(), mProject.getId()).getThumbnails();

		Intent i = ImageSelectionActivity.getStartIntent(this, ImageSelectionActivity.Mode.EDIT_SINGLE, ownThumbnails, mProject.getId(), mProject.getProductId(), mProject.getThemeId(), null, true, false, true);
		startActivityForResult(i, RC_SELECT_NEW_IMAGE);
	}

	/**
	 * The editor receives the source pool image and the slot's aspect ratio, and its result
	 * returns under RC_EDIT_IMAGE.
	 */
	@Override
	public void onEditProjectImageClicked(long projectImageId)
	{
		mEditProjectImageId = projectImageId;
		ProjectImage projectImage = getProjectImage(projectImageId);
		if (projectImage != null && projectImage.getPoolImage() != null)
		{
			PoolImage image = projectImage.getPoolImage();
			Intent i = new Intent(this, EditorActivity.class);
			i.putExtra("srcImageId", image.getId());

			float aspectRatio = ScaleUtils.getFloatAspectRatioX(projectImage.getWidth(), projectImage.getHeight());

			i.putExtra("aspectRatioX", aspectRatio);

			startActivityForResult(i, RC_EDIT_IMAGE);
		}
	}

	/**
	 * Crops are always made from the original image. If the clicked image has no original it is
	 * the original and nothing old is recorded; otherwise the clicked crop is remembered for
	 * deletion. A new Image row and a PoolImage pointing at the original are inserted before uCrop
	 * starts, so the result has a row to be written into.
	 */
	@Override
	public void onCropRotateProjectImageClicked(long projectImageId)
	{
		mEditProjectImageId = projectImageId;
		ProjectImage projectImage = getProjectImage(projectImageId);
		if (projectImage != null && projectImage.getPoolImage() != null)
		{
			long clickedPoolImageId = projectImage.getPoolImage().getId();
			PoolImage selectedPoolImage = getDaoSession().getPoolImageDao().load(clickedPoolImageId);
			PoolImage origPoolImage = selectedPoolImage.getOrigImage();
			if (origPoolImage == null)
			{
				mOldCroppedPoolImageId = null;
				origPoolImage = selectedPoolImage;
			}
			else
			{
				mOldCroppedPoolImageId = clickedPoolImageId;
			}
			Image iamge = new Image(null, Provider.LOCAL.value(), "", "", 0, 0);
			getDaoSession().getImageDao().insertInTx(iamge);
			Long imageId = iamge.getId();
			PoolImage newPoolImage = new PoolImage(null, origPoolImage.getProjectId(), imageId, origPoolImage.getId(), null, null, origPoolImage.getDateTaken(), false);
			getDaoSession().getPoolImageDao().insertInTx(newPoolImage);
			mNewCroppedPoolImageId = newPoolImage.getId();
			try
			{
				UCropUtils.startUcrop(this, selectedPoolImage, origPoolImage, newPoolImage, false, null, projectImage.getWidth(), projectImage.getHeight(), 300, 102, RC_CROPROTATE_IMAGE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// If launching uCrop throws, the new Image row is deleted again.
				getDaoSession().getImageDao().delete(iamge);
			}
		}
	}

	/**
	 * Refresh commands surround the delete, so the editor redraws on both execute and undo.
	 */
	@Override
	public void onDeleteProjectImageClicked(long projectImageId)
	{
		ProjectImage projectImage = getDaoSession().getProjectImageDao().load(projectImageId);
		DeleteProjectImageCommand command = new DeleteProjectImageCommand(projectImage);
		executeCommandWithViewRefresh(command);
	}

	/**
	 * The new text is an empty clone with its style filled in again; a clone of the current text
	 * is kept as the undo state.
	 */
	@Override
	public void onClearProjectTextClicked(long projectTextId)
	{
		ProjectText projectText = getDaoSession().getProjectTextDao().load(projectTextId);
		ProjectText newProjectText = projectText.clone();
		newProjectText.setText("");
		newProjectText.fill(projectText.getStyle());

		mCommandManager.execute(new UpdateProjectTextContentCommand(projectText.clone(), newProjectText), getProjectPageId());
	}


	/**
	 * The editor gets only the text id and returns the edited ProjectText under
	 * KEY_SELECTED_PROJECT_TEXT.
	 */
	@Override
	public void onEditProjectTextClicked(long projectTextId)
	{
		Intent intent = new Intent(this, TextEditorActivity.class);
		intent.putExtra("projectTextId", projectTextId);
		startActivityForResult(intent, RC_EDIT_TEXT);
	}

	@Override
	public void onDeleteProjectTextClicked(long projectTextId)
	{
		ProjectText projectText = getDaoSession().getProjectTextDao().load(projectTextId);
		DeleteProjectTextCommand command = new DeleteProjectTextCommand(projectText);
		executeCommandWithViewRefresh(command);
	}

	/**
	 * Id of the current page, passed with each command the manager executes.
	 */
	private long getProjectPageId()
	{
		return mProject.getProjectPages().get(mProjectPageIndex).getId();
	}

	@Override
	public void onAddProjectTextClicked()
	{
		// The new text is created on the current page, and the command records that page index for
		// inserting it.
		final ProjectText newProjectText = ThemeProjectController.createFreeEditableProjectText(mProject.getProjectPages().get(mProjectPageIndex));
		executeCommandWithViewRefresh(new AddProjectTextCommand(newProjectText, mProjectPageIndex));
	}

	@Override
	public void onWarningsAccepted(ContentWarningDialogFragment dialog)
	{
		// Accepting the warnings stores the project without validating it again.
		handleActionWithPreviewFirst(NEXT_ACTION.STORE);
	}

	@Override
	public void onCancelled(ContentWarningDialogFragment dialog)
	{
		dialog.dismiss();
	}

	@Override
	public void onAddProjectImageClicked()
	{
		// The new image is created on the current page, and the command records that page index
		// for inserting it.
		final ProjectImage newProjectImage = ThemeProjectController.createFreeEditableProjectImage(mProject.getProjectPages().get(mProjectPageIndex));
		executeCommandWithViewRefresh(new AddProjectImageCommand(newProjectImage, mProjectPageIndex));
	}

	@Override
	public void onItemSelectionChange()
	{
		mOverviewFragment.updateBottomMenuButtons();
	}

	// ==============================================================================
	// ThemeCommandReceiverInterface
	// ==============================================================================

	@Override
	public long addProjectPage(ProjectPage projectPage)
	{
		appLogger.logMessage(TAG, "addProjectPage");

		// Returns the row id the DAO assigned to the inserted page.
		return getDaoSession().getProjectPageDao().insert(projectPage);
	}

	@Override
	public void setTheme(long themeId, String variation)
	{
		// The new theme is persisted first. If the backside is showing, the editor then flips back
		// to the front through the preview path.
		final ProductTheme theme = getDaoSession().getProductThemeDao().load(themeId);
		mProject.setTheme(theme);
		mProject.update();
		if (mIsBacksideActive)
		{
			flipBackside();
		}
	}

	@Override
	public void onUndoRedoStackChange()
	{
		// Keeps the undo, redo and cart menu items in step with the command stack.
		updateMenuStates();
	}

	@Override
	public void deleteProjectPage(Long projectPageId)
	{
		appLogger.logMessage(TAG, "deleteProjectPage");

		getDaoSession().getProjectPageDao().deleteByKey(projectPageId);
	}


	@Override
	public void refreshViews()
	{
		// Commands may call this before the fragment exists; there is nothing to redraw then.
		if (mOverviewFragment == null)
		{
			return;
		}

		logProjectPageCount("refreshViews");
		// The cached pages and the current page's images and texts are all dropped, so the redraw
		// reads what the command just wrote.
		mProject.resetProjectPages();
		mProject.getProjectPages().get(mProjectPageIndex).resetProjectImages();
		mProject.getProjectPages().get(mProjectPageIndex).resetProjectTexts();
		mOverviewFragment.setIsBacksideShowing(mIsBacksideActive);
		initOrUpdateEditor();
		setOverviewHasChanged();
	}

	@Override
	public void setProjectImagePoolImage(long projectImageId, @Nullable Long poolImageId)
	{
		final ProjectImage projectImage = getProjectImage(projectImageId);
		if (projectImage != null)
		{
			// Null content clears the slot. Only slots on the current page are found, and the
			// change is saved before the redraw.
			projectImage.setPoolImageId(poolImageId);
			projectImage.update();
			mOverviewFragment.notifyProjectDataChanged();
			setOverviewHasChanged();
		}
	}


	@Override
	public void setMarkedForDeletion(long poolImageToDeleteId, boolean isMarkedForDeletion)
	{
		// The flag is persisted at once; deleteMarkedPoolImages acts on it only when leaving the
		// screen.
		PoolImage poolImage = getDaoSession().getPoolImageDao().load(poolImageToDeleteId);
		poolImage.setIsMarkedForDeletion(isMarkedForDeletion);
		poolImage.update();
	}


	@Override
	public void deleteProjectImage(Long projectImageId)
	{
		getDaoSession().getProjectImageDao().deleteByKey(projectImageId);
	}

	@Override
	public void deleteProjectText(Long projectTextId)
	{
		getDaoSession().getProjectTextDao().deleteByKey(projectTextId);

	}

	@Override
	public void onProjectPageChanged(int newIndex)
	{
		// Only the index changes here; the redraw is left to the refresh commands around it.
		mProjectPageIndex = newIndex;
	}

	@Override
	public void updateProjectTextContent(ProjectText projectText)
	{
		// After the write, the page's text cache and the project's page cache are dropped, so the
		// fragment shows the new content.
		getDaoSession().getProjectTextDao().update(projectText);
		mProject.getProjectPages().get(mProjectPageIndex).resetProjectTexts();
		mProject.resetProjectPages();
		mOverviewFragment.notifyProjectDataChanged();
		setOverviewHasChanged();
	}


	@Override
	public long addProjectImage(ProjectImage projectImage)
	{
		return getDaoSession().getProjectImageDao().insert(projectImage);
	}

	@Override
	public long addProjectImage(int pageIndex, ProjectImage projectImage)
	{
		// The pages are reloaded so the index refers to the current list; the page is attached
		// before the insert.
		mProject.resetProjectPages();
		projectImage.setPage(mProject.getProjectPages().get(pageIndex));
		return addProjectImage(projectImage);
	}

	@Override
	public long addProjectText(ProjectText projectText)
	{
		return getDaoSession().getProjectTextDao().insert(projectText);
	}

	@Override
	public long addProjectText(int pageIndex, ProjectText projectText)
	{
		mProject.resetProjectPages();
		projectText.setPage(mProject.getProjectPages().get(pageIndex));
		return addProjectText(projectText);
	}

	@Override
	public void onProjectItemSizeOrPositionChanged(ProjectPageItemInterface pageItem, Rect newBounds)
	{
		// The clone keeps the item's state before the change, which undo restores.
		final TransformProjectItemCommand command = new TransformProjectItemCommand(pageItem.clone(), newBounds);
		mCommandManager.execute(command, getProjectPageId());
	}

	@Override
	public void onProjectItemRotate(ProjectPageItemInterface pageItem, int angle)
	{
		final RotateProjectItemCommand command = new RotateProjectItemCommand(pageItem.clone(), angle);
		mCommandManager.execute(command, getProjectPageId());
	}

	@Override
	public void onImageDragAndDropped(long movingId, long targetId)
	{
		final SwapProjectImagesCommand command = new SwapProjectImagesCommand(movingId, targetId);
		mCommandManager.execute(command, getProjectPageId());
	}

	@Override
	public void onMoveForwardClicked(ProjectPageItemInterface pageItem)
	{
		// Looks for the neighbour in front of the item; an item with none (already at the front)
		// stays as it is.
		ProjectPageItemInterface nextNeighbour = mProject.getProjectPages().get(mProjectPageIndex).findNextNeighbour(pageItem, true);
		if (nextNeighbour == null) return;
		mCommandManager.execute(new SwitchZIndexCommand(pageItem.clone(), nextNeighbour.clone()), getProjectPageId());
	}

	@Override
	public void onMoveBackwardClicked(ProjectPageItemInterface pageItem)
	{
		// Looks for the neighbour behind the item; with none, the click changes nothing.
		ProjectPageItemInterface previousNeighbour = mProject.getProjectPages().get(mProjectPageIndex).findNextNeighbour(pageItem, false);
		if (previousNeighbour == null) return;
		mCommandManager.execute(new SwitchZIndexCommand(pageItem.clone(), previousNeighbour.clone()), getProjectPageId());
	}

	@Override
	public void setProjectItemAngle(ProjectPageItemInterface projectPageItemTemplate, int angle)
	{
		// A fresh copy is loaded from the DAO and changed, so the template object passed in keeps
		// its values.
		ProjectPageItemInterface projectPageItem = projectPageItemTemplate.loadFromDao(getDaoSession());
		projectPageItem.setRotateAngle(angle);
		projectPageItem.update();

		setOverviewHasChanged();
		initOrUpdateEditor();
	}

	@Override
	public void switchZIndex(ProjectPageItemInterface first, ProjectPageItemInterface next)
	{
		ProjectPageItemInterface one = first.loadFromDao(getDaoSession());
		ProjectPageItemInterface two = next.loadFromDao(getDaoSession());

		// Swaps the two z-indices; for example, 3 and 5 become 5 and 3. Both are saved before the
		// redraw.
		int tmp = one.getZIndex();
		one.setZIndex(two.getZIndex());
		two.setZIndex(tmp);

		one.update();
		two.update();

		setOverviewHasChanged();
		initOrUpdateEditor();
	}

	@Override
	public void swapProjectImages(long movingId, long targetId)
	{
		// Both images are looked up on the current page before ThemeProjectController swaps them.
		final ProjectImage movedItem = getProjectImage(movingId);
		final ProjectImage targetItem = getProjectImage(targetId);

		ThemeProjectController.swapProjectImages(movedItem, targetItem);
		mOverviewFragment.notifyProjectDataChanged();
		setOverviewHasChanged();
	}

	@Override
	public void setProjectItemBounds(ProjectPageItemInterface projectPageItemTemplate, Rect newBounds)
	{
		ProjectPageItemInterface projectPageItem = projectPageItemTemplate.loadFromDao(getDaoSession());
		// Takes top first, then left, width and height. Example: Rect(10, 20, 110, 70) gives top
		// 20, left 10, width 100 and height 50.
		projectPageItem.setPosition(newBounds.top, newBounds.left, newBounds.width(), newBounds.height());
		projectPageItem.update();

		setOverviewHasChanged();
		initOrUpdateEditor();
	}

	private void executeCommandWithViewRefresh(CommandInterface<ThemeCommandReceiverInterface> command)
	{
		// The command is wrapped between two refresh commands, so the editor redraws around the
		// change on both execute and undo.
		MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();
		macroCommand.add(new RefreshEditorCommand(true, false));
		macroCommand.add(command);
		macroCommand.add(new RefreshEditorCommand(false, true));
		mCommandManager.execute(macroCommand, getProjectPageId());
	}

	private void trackEditScreen()
	{
		// Tracks the screen under the product's store category name.
		trackEditScreen(project.getProduct().getIfoStoreCategoryName());
	}

	/**
	 * Static accessors let CreatePreviewTask reach the activity's mode, fragment, pending action
	 * and follow-up methods.
	 */
	public static boolean isMode3d(ThemeOverviewActivity context)
	{
		return context.mIs3d;
	}

	public static EditorOverviewFragmentInterface getOverviewFragment(ThemeOverviewActivity context)
	{
		return context.mOverviewFragment;
	}

	public static NEXT_ACTION getNextAction(ThemeOverviewActivity context)
	{
		return context.mNextAction;
	}

	public static void handleActionFor(ThemeOverviewActivity context, NEXT_ACTION action)
	{
		context.handleAction(action);
	}

	public static void create3dPreviewFor(ThemeOverviewActivity context, Bitmap texture)
	{
		context.create3dPreview(texture);
	}

}
