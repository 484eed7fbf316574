/*
 * Serializable pair of a string resource id and how many editor items raised that warning, built
 * by EditorWarnings.getWarnings.
 */
package com.obvibex.libs.core.model.themeeditor;

import java.io.Serializable;

public class EditorWarning implements Serializable {

  public static final long serialVersionUID = 1L;

  public int stringResourceId;

  public int count;

  public EditorWarning(int stringResourceId, int count) {
    this.stringResourceId = stringResourceId;
    this.count = count;
  }
}
