/*
 * Shows a list of titles, each of which expands to one detail text looked up in the map by the
 * group's title. Group and child views are inflated once and then reused through convertView, and
 * titles are drawn bold.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obvibex.libs.core.R;

import java.util.HashMap;
import java.util.List;

public class SimpleExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listTitles;
    /**
     * Keyed by title, so groups with equal titles show the same detail.
     */
    private HashMap<String, String> listDetails;

    public SimpleExpandableListAdapter(Context context, List<String> listTitles,
                                       HashMap<String, String> listDetails) {
        super();
        this.context = context;
        this.listTitles = listTitles;
        this.listDetails = listDetails;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // The child position is ignored because each group has one child. A title with no map
        // entry yields null.
        return this.listDetails.get(this.listTitles.get(listPosition));
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Is 0 for every child, since getChildrenCount allows only child position 0.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) getChild(listPosition, expandedListPosition);
        // Inflates only when no view is offered for reuse. A reused view just receives the new
        // text.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expandable_list_item, parent, false);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expanded_list_item_text_view);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Each group has exactly one detail text
        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.listTitles.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listTitles.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expandable_list_group, parent, false);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.list_title_text_view);
        // Set on every bind, so the title is bold in both new and recycled views.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and do not stay with an item when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Detail rows cannot be selected or clicked.
        return false;
    }
}
