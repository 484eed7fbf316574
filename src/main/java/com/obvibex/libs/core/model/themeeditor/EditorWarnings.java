/*
 * Counts validation codes by kind and turns every non-zero count into one EditorWarning carrying
 * the matching string resource. Counts only grow; nothing resets them.
 */
package com.obvibex.libs.core.model.themeeditor;

import com.obvibex.libs.core.R;

import java.util.ArrayList;
import java.util.List;

public class EditorWarnings {
  /**
   * CODE_CONTENT_VALID and CODE_TOO_WIDE have no counter, so add ignores them, like any other
   * unknown code.
   */
  public static final int CODE_CONTENT_VALID = 0;
  public static final int CODE_MISSING_IMAGE = 1;
  public static final int CODE_IMAGE_QUALITY_LOW = 2;
  public static final int CODE_IMAGE_QUALITY_CRITICAL = 3;
  public static final int CODE_TEXT_TOO_LARGE = 5;
  public static final int CODE_TOO_WIDE = 6;

  private int missingImages = 0;
  private int resolutionCritical = 0;
  private int resolutionLow = 0;
  private int textsTooLarge = 0;

  public void add(int validationCode) {
    switch (validationCode) {
      case CODE_MISSING_IMAGE:
        missingImages++;
        break;
      case EditorWarnings.CODE_IMAGE_QUALITY_LOW:
        resolutionLow++;
        break;
      case EditorWarnings.CODE_IMAGE_QUALITY_CRITICAL:
        resolutionCritical++;
        break;
      case EditorWarnings.CODE_TEXT_TOO_LARGE:
        textsTooLarge++;
        break;
    }
  }

  /**
   * Output order is fixed: missing images, low quality, critical quality, text overflow. Kinds
   * with a zero count are left out, so it is empty when nothing was counted.
   */
  public ArrayList<EditorWarning> getWarnings() {
    ArrayList<EditorWarning> out = new ArrayList<>();

    if (missingImages > 0) {
      out.add(new EditorWarning(R.string.IFIValidationResultViewController_dropZone, missingImages));
    }

    if (resolutionLow > 0) {
      out.add(new EditorWarning(R.string.imageQualityHintWarning, resolutionLow));
    }

    if (resolutionCritical > 0) {
      out.add(new EditorWarning(R.string.imageQualityHintError, resolutionCritical));
    }

    if (textsTooLarge > 0) {
      out.add(new EditorWarning(R.string.IfoTextOverflow, textsTooLarge));
    }

    return out;
  }

  public void add(List<Integer> validationCodes) {
    // The size is read once; each element is unboxed, so a null entry throws.
    for (int i = 0, c = validationCodes.size(); i < c; i++) {
      add(validationCodes.get(i));
    }
  }
}
