/*
 * Builds navigation directions for the store_action destination. storeAction(id) creates a
 * StoreAction whose argument map holds the project id, and chained setters add the two boolean
 * flags. getArguments turns the map into a Bundle and fills in defaults for unset flags, so the
 * receiver always finds both flag keys. The getters and toString read through the same defaults.
 * equals also compares which keys were explicitly set.
 */
package com.obvibex.photoservice;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Directions for store_action. The highlighted project id is required; the two flags are optional
 * and fall back to defaults when not set.
 */
public class EditorNavGraphDirections {
  /**
   * The private constructor leaves storeAction as the only way in.
   */
  private EditorNavGraphDirections() {
  }

  @NonNull
  public static StoreAction storeAction(long extrahighlightedprojectid) {
    return new StoreAction(extrahighlightedprojectid);
  }

  @SuppressWarnings("unused")
  public static class StoreAction implements NavDirections {
    /**
     * A raw map from Bundle key strings to boxed Boolean or Long values, unboxed by the casts in
     * the getters. An absent key means "use the default".
     */
    private final HashMap arguments = new HashMap();

    private StoreAction(long extrahighlightedprojectid) {
      this.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", extrahighlightedprojectid);
    }

    @NonNull
    public StoreAction setEXTRASHOWPROJECTSFRAGMENT(boolean extrashowprojectsfragment) {
      this.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", extrashowprojectsfragment);
      return this;
    }

    @NonNull
    public StoreAction setARGISHIGHLIGHTEDPROJECTFROMOLDWORLD(boolean argishighlightedprojectfromoldworld) {
      this.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", argishighlightedprojectfromoldworld);
      return this;
    }

    @NonNull
    public StoreAction setEXTRAHIGHLIGHTEDPROJECTID(long extrahighlightedprojectid) {
      this.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", extrahighlightedprojectid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
        boolean extrashowprojectsfragment = (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
        __result.putBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT", extrashowprojectsfragment);
      } else {
        __result.putBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT", true);
      }
      if (arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
        boolean argishighlightedprojectfromoldworld = (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
        __result.putBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", argishighlightedprojectfromoldworld);
      } else {
        __result.putBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
      }
      // The constructor always stores the id, so actions built through storeAction always take
      // this branch. The id has no default.
      if (arguments.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
        long extrahighlightedprojectid = (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
        __result.putLong("EXTRA_HIGHLIGHTED_PROJECT_ID", extrahighlightedprojectid);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The destination id that a NavController resolves when these directions are navigated.
      return R.id.store_action;
    }

    @SuppressWarnings("unchecked")
    public boolean getEXTRASHOWPROJECTSFRAGMENT() {
      // Returns the stored value, or the default true when setEXTRASHOWPROJECTSFRAGMENT was never
      // called.
      if (!arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
        return true;
      }
      return (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
    }

    @SuppressWarnings("unchecked")
    public boolean getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() {
      // Returns the stored value, or the default false when setARGISHIGHLIGHTEDPROJECTFROMOLDWORLD
      // was never called.
      if (!arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
        return false;
      }
      return (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
    }

    @SuppressWarnings("unchecked")
    public long getEXTRAHIGHLIGHTEDPROJECTID() {
      // No default here. The unboxing cast relies on the constructor having stored this key.
      return (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      StoreAction that = (StoreAction) object;
      // Presence is compared as well as value. An action with the flag explicitly set to true is
      // not equal to one relying on the default true, though both hash alike.
      if (arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT") != that.arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
        return false;
      }
      if (getEXTRASHOWPROJECTSFRAGMENT() != that.getEXTRASHOWPROJECTSFRAGMENT()) {
        return false;
      }
      if (arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD") != that.arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
        return false;
      }
      if (getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() != that.getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD()) {
        return false;
      }
      if (arguments.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID") != that.arguments.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
        return false;
      }
      if (getEXTRAHIGHLIGHTEDPROJECTID() != that.getEXTRAHIGHLIGHTEDPROJECTID()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example with both flags at their defaults and id 5: 1 → 32 → 992 → 30757, then 31 ×
      // 30757 = 953467 plus the action id.
      result = 31 * result + (getEXTRASHOWPROJECTSFRAGMENT() ? 1 : 0);
      result = 31 * result + (getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() ? 1 : 0);
      // Folds the long into an int by XORing its high 32 bits into its low ones. For example, id 5
      // gives 5, and id 2^32 gives 1.
      result = 31 * result + (int) (getEXTRAHIGHLIGHTEDPROJECTID() ^ (getEXTRAHIGHLIGHTEDPROJECTID() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints effective values, so unset flags show as their defaults.
      return "StoreAction(actionId=" + getActionId() + "){"
          + "EXTRASHOWPROJECTSFRAGMENT=" + getEXTRASHOWPROJECTSFRAGMENT()
          + ", ARGISHIGHLIGHTEDPROJECTFROMOLDWORLD=" + getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD()
          + ", EXTRAHIGHLIGHTEDPROJECTID=" + getEXTRAHIGHLIGHTEDPROJECTID()
          + "}";
    }
  }
}
