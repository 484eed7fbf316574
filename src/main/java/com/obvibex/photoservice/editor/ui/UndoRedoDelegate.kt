/*
 * Keeps the undo and redo menu items in step with the editor. Once the menu exists, it holds both
 * items, routes their clicks to a consumer and enables each one from an UndoRedoState.
 */
package com.obvibex.photoservice.editor.ui

import android.view.Menu
import android.view.MenuItem
import com.obvibex.photoservice.R
import com.obvibex.photoservice.editor.business.UndoRedoState

class UndoRedoDelegate(private val consumer: UndoRedoConsumer) {
  /**
   * Null until onCreateOptionsMenu runs, so earlier updateState calls leave the items untouched.
   */
  private var undoMenuItem: MenuItem? = null
  private var redoMenuItem: MenuItem? = null

  private fun setOnClickListenersForMenuItems() {
    undoMenuItem?.setOnMenuItemClickListener {
      consumer.onUndoClicked()
      true
    }
    redoMenuItem?.setOnMenuItemClickListener {
      consumer.onRedoClicked()
      true
    }
  }

  fun onCreateOptionsMenu(menu: Menu) {
    undoMenuItem = menu.findItem(R.id.menu_undo)
    redoMenuItem = menu.findItem(R.id.menu_redo)
    setOnClickListenersForMenuItems()
  }

  fun updateState(undoRedoState: UndoRedoState) {
    undoMenuItem?.isEnabled = undoRedoState.canUndo
    redoMenuItem?.isEnabled = undoRedoState.canRedo
  }

  interface UndoRedoConsumer {
    fun onUndoClicked()
    fun onRedoClicked()
  }
}
