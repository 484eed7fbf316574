/*
 * Hosts one PhotosDetailFullscreenFragment per displayed image of a project in a ViewPager,
 * starting at a given position. It acts as the children's ActionListenerInterface by relaying the
 * DaoSession, fullscreen state and sticky-mode requests to its own listener. It also reports page
 * scrolling and selection to that listener. The current position, updated in onPageSelected,
 * decides which child receives back presses, and updateUI forwards panel visibility through the
 * adapter.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.ObvibexFullscreenActionListenerInterface;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.adapter.ImagePreviewCarouselAdapter;

import java.util.List;

/**
 * Pager showing the imported images of a project in fullscreen
 */
public class PhotosDetailFullscreenPagerFragment extends Fragment implements PhotosDetailFullscreenFragment.ActionListenerInterface, ViewPager.OnPageChangeListener {

    /**
     * Host-side listener, set only when the context implements the interface; onPageScrolled and
     * onPageSelected are the only callers that check it for null.
     */
    private ActionListenerInterface listener;
    private ImagePreviewCarouselAdapter imageViewPagerAdapter;
    /**
     * The page shown now; it starts at the requested position and follows onPageSelected.
     */
    private int poolImageViewPagerPosition;
    private Long projectId;

    private boolean menuIsShowing;

    private static final String ARG_PROJECT_ID = "projectId";
    private static final String ARG_POOL_IMAGE_VIEW_PAGER_POSITION = "poolImageViewPagerPosition";

    public static PhotosDetailFullscreenPagerFragment newInstance(long projectId, int poolImageViewPagerPosition) {
        PhotosDetailFullscreenPagerFragment fragment = new PhotosDetailFullscreenPagerFragment();
        // Held in arguments as well, so a fragment recreated by the system keeps its project and position.
        fragment.poolImageViewPagerPosition = poolImageViewPagerPosition;
        fragment.projectId = projectId;
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_ID, projectId);
        args.putInt(ARG_POOL_IMAGE_VIEW_PAGER_POSITION, poolImageViewPagerPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both values are read only when the project id key exists; otherwise the fields set in
        // newInstance stay as they are.
        if (args != null && args.containsKey(ARG_PROJECT_ID)) {
            projectId = args.getLong(ARG_PROJECT_ID);
            poolImageViewPagerPosition = args.getInt(ARG_POOL_IMAGE_VIEW_PAGER_POSITION);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListenerInterface) {
            listener = (ActionListenerInterface) context;
        }
    }

    public boolean onBackPressed() {
        if (imageViewPagerAdapter != null) {
            // Back presses go to the child on the current page, which closes its format list if it
            // is open. The method returns false when the pager or that child does not exist yet.
            PhotosDetailFullscreenFragment fragment = imageViewPagerAdapter.getFragment(poolImageViewPagerPosition);
            if (fragment != null) {
                return fragment.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DaoSession daoSession = listener.getDaoSession();
        Project project = daoSession.getProjectDao().load(projectId);
        View rootView = inflater.inflate(
                R.layout.fragment_photos_fullscreen_pager, container, false);
        // One page for each pool image the controller returns for the project.
        List<PoolImage> poolImages = PhotosProjectController.getDisplayPoolImages(project);
        imageViewPagerAdapter = new ImagePreviewCarouselAdapter(getChildFragmentManager(), poolImages);
        final ViewPager viewPager = rootView.findViewById(R.id.view_pager_image_preview_carousel);
        viewPager.setAdapter(imageViewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Set after the adapter is attached, so the position refers to its pages.
        viewPager.setCurrentItem(poolImageViewPagerPosition);

        return rootView;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging asks the host to leave sticky mode, and settling or idle restores it, so sticky
        // mode is off only while a finger moves the pager.
        switch(state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                listener.onStickyModeChangeRequested(false);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
            case ViewPager.SCROLL_STATE_IDLE:
                listener.onStickyModeChangeRequested(true);
                break;
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onImageFullscreenPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Kept so that onBackPressed reaches the page being shown.
        poolImageViewPagerPosition = position;
        // Whatever its earlier value, menuIsShowing is false after this step.
        if (menuIsShowing) {
            menuIsShowing = !menuIsShowing;
        }
        if (listener != null) {
            listener.onImageFullscreenPageSelected(position);
        }
    }

    @Override
    public void onStickyModeChangeRequested(boolean b) {
        // Relays a child's request unchanged.
        listener.onStickyModeChangeRequested(b);
    }

    public interface ActionListenerInterface extends ObvibexFullscreenActionListenerInterface {
        void onStickyModeChangeRequested(boolean b);
        void onImageFullscreenPageSelected(int position);
        void onImageFullscreenPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public void updateUI(boolean isVisible) {
        // Does nothing until onCreateView has created the adapter.
        if (imageViewPagerAdapter != null) {
            imageViewPagerAdapter.updateUI(isVisible);
        }
    }

    @Override
    public ObvibexApplication getObvibexApplication() {
        // Children reach the application, DaoSession and fullscreen state through these relays to
        // the host listener.
        return listener.getObvibexApplication();
    }

    @Override
    public DaoSession getDaoSession() {
        return listener.getDaoSession();
    }

    @Override
    public boolean getIsFullscreen() {
        return listener.getIsFullscreen();
    }

}
