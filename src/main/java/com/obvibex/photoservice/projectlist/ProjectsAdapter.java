/*
 * Shows a scrolling list of photo projects in two sections: projects still being edited, newest
 * edit first, then a header row and the already ordered projects, newest order first. Every
 * positional method (getItemCount, getItemViewType, getProject, getProjectAdapterPosition,
 * onBindViewHolder, setUndoShowing) relies on the same layout: the active items, then the header
 * only when old projects exist, then the old items. The swipe-and-undo interface is answered from
 * that layout plus a set of project ids whose undo state is on. Clicks on a row are passed to an
 * optional listener, which is looked up at click time.
 */
package com.obvibex.photoservice.projectlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.model.ProjectListItemWrapper;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.view.adapter.ISwipeAndUndoAdapter;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.model.ProjectListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Example of the layout with 3 active and 2 old projects: positions 0 to 2 are active items, 3 is
 * the header, and 4 to 5 are old items, for a count of 6.
 */
public class ProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ISwipeAndUndoAdapter {

    private final static int VIEW_TYPE_ITEM = 0;
    private final static int VIEW_TYPE_HEADER = 1;

    /**
     * Both lists are kept sorted newest first by the constructor and the update methods, so
     * positions stay stable between binds.
     */
    private List<ProjectListItem> activeProjects; // projects that user still works on
    private List<ProjectListItem> oldProjects; // projects that have already been ordered
    /**
     * Holds ids, not positions, so the undo state follows a project when rows shift.
     */
    private final List<Long> projectIdsShowingUndo = new ArrayList<>(); // which projects are showing undo buttons

    // old-world items are matched against the negated id
    private final long highlightedProjectId;
    private final boolean isHighlightedProjectFromOldWorld;
    @Nullable
    private ActionListenerInterface listener;

    /**
     * Sorts the passed lists in place and keeps those same list objects, so the caller's lists end
     * up reordered too. The comparators take p2 against p1, which gives descending date order.
     */
    public ProjectsAdapter(
            List<ProjectListItem> activeProjects,
            List<ProjectListItem> oldProjects,
            long highlightedProjectId,
            boolean isHighlightedProjectFromOldWorld
    ) {
        this.activeProjects = activeProjects;
        this.oldProjects = oldProjects;

        Collections.sort(this.activeProjects, (p1, p2) -> p2.getEditedDate().compareTo(p1.getEditedDate()));
        Collections.sort(this.oldProjects, (p1, p2) -> p2.getOrderedDate().compareTo(p1.getOrderedDate()));


        this.highlightedProjectId = highlightedProjectId;
        this.isHighlightedProjectFromOldWorld = isHighlightedProjectFromOldWorld;

    }

    /**
     * A row is highlighted only if it comes from the same world as the highlight flag and its id
     * matches. Old-world wrapper items must carry the negated id. For example,
     * highlightedProjectId 42 with the old-world flag matches a wrapper whose id is -42, and a
     * non-positive highlightedProjectId disables highlighting entirely.
     */
    private void highlightIfNeeded(ProjectListItem project, ProjectItemViewHolder holder) {
        boolean highlight = true;

        //check old/new world
        if (project instanceof ProjectListItemWrapper && !isHighlightedProjectFromOldWorld
                || !(project instanceof ProjectListItemWrapper) && isHighlightedProjectFromOldWorld) {
            highlight = false;
        }

        // check project id
        if (project instanceof ProjectListItemWrapper && project.getId() != -highlightedProjectId
                || !(project instanceof ProjectListItemWrapper) && project.getId() != highlightedProjectId) {
            highlight = false;
        }

        if (highlightedProjectId <= 0 || !highlight) {
            return;
        }

        // Animates 0 to 30 over three seconds, so v runs from 225 to 255 and the card fades from a
        // pale blue, rgb(225, 225, 255), to white.
        ValueAnimator anim = ValueAnimator.ofInt(0, 30);
        anim.setDuration(3000);
        anim.addUpdateListener(animation -> {
            int v = 255 - 30 + ((Integer) anim.getAnimatedValue()).intValue();
            holder.mCardView.setCardBackgroundColor(Color.rgb(v, v, 255));
        });
        anim.start();
    }

    @Override
    public int getItemCount() {
        // The extra one is the section header, which exists only when there are old projects.
        int count = activeProjects.size() + oldProjects.size();
        if (!oldProjects.isEmpty()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits right after the active items, or at 0 when there are none. With no old
        // projects, activeProjects.size() equals the count, so this position is never asked for.
        if (((activeProjects.isEmpty() && position == 0) ||
                (!activeProjects.isEmpty() && position == activeProjects.size()))
        ) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Nullable
    public ProjectListItem getProject(int position) {
        if (position < 0) {
            return null;
        }
        if (!activeProjects.isEmpty()) {
            if (activeProjects.size() > position) {
                return activeProjects.get(position);
            } else {
                position -= activeProjects.size();
            }
        }
        if (!oldProjects.isEmpty()) {
            position--; // minus the header
            if (position > -1 && position < oldProjects.size()) {
                return oldProjects.get(position);
            }
        }
        return null;
    }

    /**
     * Inverse of getProject: returns the adapter position of the first project with this id,
     * active items first, or -1 when no project has it.
     */
    public int getProjectAdapterPosition(long projectId) {
        int position = 0;
        for (ProjectListItem project: activeProjects) {
            if (project.getId() == projectId) {
                return position;
            }
            position++;
        }

        if (!oldProjects.isEmpty()) {
            position++; // +1 for the header
            for (ProjectListItem project: oldProjects) {
                if (project.getId() == projectId) {
                    return position;
                }
                position++;
            }
        }
        return -1;
    }

    /**
     * Linear search over both lists, active first; returns null when no project has this id.
     */
    public ProjectListItem getProjectById(long projectId) {
        for (ProjectListItem project: activeProjects) {
            if (project.getId() == projectId) {
                return project;
            }
        }
        for (ProjectListItem project: oldProjects) {
            if (project.getId() == projectId) {
                return project;
            }
        }
        return null;
    }

    @Override
    public int getItemCountWithoutPendingItems() {
        // No pending removals are tracked here, so the count is the plain item count.
        return getItemCount();
    }

    @Override
    public int getSwipeDirs(int position) {
        // The header returns 0 so it cannot be swiped. Items return -1, whose bits are all set, so
        // any direction flag tested against it passes.
        if (getItemViewType(position) != VIEW_TYPE_ITEM) {
            return 0;
        }
        return -1;
    }

    @Override
    public boolean isUndoShowing(int position) {
        // Header and out-of-range positions give null here, so they never report undo.
        ProjectListItem project = getProject(position);
        return project != null && projectIdsShowingUndo.contains(project.getId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != VIEW_TYPE_ITEM) {
            return;
        }
        Context context = holder.itemView.getContext();
        ProjectListItem project;

        // Same mapping as getProject, inlined. Positions past the active items skip the header
        // slot before indexing into oldProjects.
        if (position < activeProjects.size()) {
            // active project
            project = activeProjects.get(position);
        } else {
            // old project
            position -= 1; // header
            position = position - activeProjects.size();

            project = oldProjects.get(position);
        }

        if (holder instanceof ProjectItemViewHolder) {
            ProjectItemViewHolder projectItemViewHolder = (ProjectItemViewHolder) holder;
            highlightIfNeeded(project, projectItemViewHolder);
            projectItemViewHolder.mProjectTitleTextView.setText((project.getProductTitle(context)));
            projectItemViewHolder.mProductFormatTextView.setText((project.getProductFormat(context)));

            String subtitle = project.getProductSubtitle(context);
            if (!subtitle.isEmpty()) {
                projectItemViewHolder.mProductSubTypeTextView.setVisibility(View.VISIBLE);
                projectItemViewHolder.mProductSubTypeTextView.setText(subtitle);
            } else {
                projectItemViewHolder.mProductSubTypeTextView.setVisibility(View.GONE);
            }

            if (project.isDigitalPrints()) {
                LongSparseArray<Integer> printFormatCountMapping = project.getPrintFormatsMap();

                // Held views are reused for other projects, so format rows from an earlier bind
                // must be cleared or they would pile up.
                if (projectItemViewHolder.mPrintFormatsLinearLayout.getChildCount() > 0) {
                    projectItemViewHolder.mPrintFormatsLinearLayout.removeAllViews();
                }
                projectItemViewHolder.mPrintFormatsLinearLayout.setVisibility(View.VISIBLE);
                // Adds one caption line per print format, such as a count of 3 giving "3x "
                // followed by that format's title for the project's business unit.
                for (int i = 0; i < printFormatCountMapping.size(); i++) {
                    long key = printFormatCountMapping.keyAt(i);
                    String infoString = printFormatCountMapping.valueAt(i) + "x " +
                            AssetUtils.getPrintFormatTitle(context, key, project.getBusinessUnitType());
                    TextView tv = new TextView(context);
                    tv.setText(infoString);
                    tv.setTextAppearance(context, R.style.TextStyle_Caption);
                    projectItemViewHolder.mPrintFormatsLinearLayout.addView(tv);
                }
            } else {
                projectItemViewHolder.mPrintFormatsLinearLayout.setVisibility(View.GONE);
            }

            String orderedDate = project.getOrderedDateString(context);
            // A null or empty date hides the line, so active projects without an order show no
            // order time.
            if (orderedDate == null || orderedDate.isEmpty()) {
                projectItemViewHolder.mOrderTimeTextView.setVisibility(View.GONE);
            } else {
                projectItemViewHolder.mOrderTimeTextView.setVisibility(View.VISIBLE);
                projectItemViewHolder.mOrderTimeTextView.setText(orderedDate);
            }
            if (project.hasOrders()) {
                projectItemViewHolder.mShoppingCartIcon.setVisibility(View.VISIBLE);
            } else {
                projectItemViewHolder.mShoppingCartIcon.setVisibility(View.GONE);
            }

            project.setProjectPreviewImageWithBackgroundShadow(context,
                    projectItemViewHolder.mProjectPreviewImageView,
                    projectItemViewHolder.mProjectPreviewBackgroundFrameLayout);

            // A new listener is made on each bind so the reused row always reports the project it
            // currently shows.
            OnItemClickListener projectClickListener = new OnItemClickListener(project);
            projectItemViewHolder.mLayout.setOnClickListener(projectClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ITEM) {
            View v = li.inflate(R.layout.view_item_project, parent, false);
            vh = new ProjectItemViewHolder(v);
        } else {
            View v = li.inflate(R.layout.view_projectlist_header, parent, false);
            ((TextView) v.findViewById(R.id.projectlist_header)).setText(R.string.IfoMyProjectsViewController_myOrders);
            vh = new HeaderViewHolder(v);
        }
        return vh;
    }

    /**
     * Updates the id set, then refreshes just the affected row. The position is found by list
     * equality, adding the active count and one header slot for old projects. With 3 active
     * projects, old index 1 refreshes position 5. A project in neither list changes the set but
     * refreshes nothing.
     */
    public void setUndoShowing(ProjectListItem project, boolean isShowing) {
        if (isShowing) {
            projectIdsShowingUndo.add(project.getId());
        } else {
            projectIdsShowingUndo.remove(project.getId());
        }

        int position = activeProjects.indexOf(project);
        if (position > -1) {
            notifyItemChanged(position);
        } else {
            position = oldProjects.indexOf(project);
            if (position > -1) {
                notifyItemChanged(position + activeProjects.size() + 1); // +1 for the header
            }
        }
    }

    public void updateOrderedProjects(List<ProjectListItem> orderedProjects) {
        // Sorts the given list in place and adopts it directly. A full refresh is needed because
        // the header may appear or vanish, and every later position shifts.
        Collections.sort(orderedProjects, (p1, p2) -> p2.getOrderedDate().compareTo(p1.getOrderedDate()));
        this.oldProjects = orderedProjects;
        notifyDataSetChanged();
    }

    public void updatePreparedProjects(List<ProjectListItem> preparedProjects) {
        // Same as updateOrderedProjects for the active section, sorted by edit date. Every
        // old-item position shifts by the change in active count.
        Collections.sort(preparedProjects, (p1, p2) -> p2.getEditedDate().compareTo(p1.getEditedDate()));
        this.activeProjects = preparedProjects;
        notifyDataSetChanged();
    }

    /**
     * Static accessor that the inner click listener uses to read the current listener at click
     * time. A listener set after binding therefore still receives clicks.
     */
    public static ActionListenerInterface getListener(ProjectsAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(ActionListenerInterface listener) {
        this.listener = listener;
    }

    public interface ActionListenerInterface {
        void onOpenProjectClicked(ProjectListItem project);
    }

    /**
     * Looks up each child view once per inflated row so binds can reuse them.
     */
    public static class ProjectItemViewHolder extends RecyclerView.ViewHolder {

        public CardView mCardView;
        public View mLayout;
        public TextView mOrderTimeTextView;
        public TextView mProjectTitleTextView;
        public TextView mProductFormatTextView;
        public TextView mProductSubTypeTextView;
        public ImageView mProjectPreviewImageView;
        public FrameLayout mProjectPreviewBackgroundFrameLayout;
        public View mShoppingCartIcon;
        public LinearLayout mPrintFormatsLinearLayout;

        public ProjectItemViewHolder(View v) {
            super(v);
            mCardView = v.findViewById(R.id.project_item_card);
            mLayout = v.findViewById(R.id.project_item_layout);
            mOrderTimeTextView = v.findViewById(R.id.project_item_order_time);
            mProjectTitleTextView = v.findViewById(R.id.project_item_title);
            mProductFormatTextView = v.findViewById(R.id.project_item_format);
            mProductSubTypeTextView = v.findViewById(R.id.project_item_subtype);
            mPrintFormatsLinearLayout = v.findViewById(R.id.project_digital_photos_formats);
            mProjectPreviewImageView = v.findViewById(R.id.project_item_logo);
            mProjectPreviewBackgroundFrameLayout = v.findViewById(R.id.project_item_logo_background);
            mShoppingCartIcon = v.findViewById(R.id.project_item_in_shopping_cart);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Inner class, so it can reach the enclosing adapter's listener. If no listener is set, clicks
     * are dropped silently.
     */
    public class OnItemClickListener implements  View.OnClickListener {

        private final ProjectListItem project;

        public OnItemClickListener(ProjectListItem project) {
            this.project = project;
        }

        @Override
        public void onClick(View v) {
            ActionListenerInterface actionListener = ProjectsAdapter.getListener(ProjectsAdapter.this);
            if (actionListener != null) {
                actionListener.onOpenProjectClicked(project);
            }
        }
    }
}
