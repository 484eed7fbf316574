/*
 * Callbacks a page view holder receives when a drag begins and when it is released.
 */
package com.obvibex.photoservice.editor.multipageutils;

public interface ReorderPagesTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();

}
