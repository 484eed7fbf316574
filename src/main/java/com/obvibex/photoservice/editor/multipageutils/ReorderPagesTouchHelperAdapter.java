/*
 * Contract for moving a dragged page and for listing the positions it may not land on.
 */
package com.obvibex.photoservice.editor.multipageutils;

import java.util.List;

public interface ReorderPagesTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    List<Integer> getForbiddenTargetPositions();

}
