/*
 * Holds the three launch arguments of the store activity in one keyed map and converts them to and
 * from a Bundle or a SavedStateHandle. Both readers fill in defaults when a boolean key is absent:
 * true for show-projects and false for old-world. Both readers reject input that lacks the project
 * id. Both writers emit the same keys, so a written object can be read back. The Builder copies or
 * seeds a map, lets callers overwrite entries, and hands the map to the private constructor, which
 * copies it.
 */
package com.obvibex.photoservice.store;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ObvibexStoreActivityArgs implements NavArgs {
  /**
   * Keys are the exact strings used in bundles and saved state. Values are boxed Boolean or Long,
   * which the getters unbox with casts, so a key stored with another type fails with
   * ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  private ObvibexStoreActivityArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so later setter calls on the Builder that
   * supplied it do not change this object.
   */
  private ObvibexStoreActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ObvibexStoreActivityArgs fromBundle(@NonNull Bundle bundle) {
    ObvibexStoreActivityArgs __result = new ObvibexStoreActivityArgs();
    // Sets the loader before the first read, since the bundle may unparcel its contents on that
    // read.
    bundle.setClassLoader(ObvibexStoreActivityArgs.class.getClassLoader());
    if (bundle.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
      boolean EXTRA_SHOW_PROJECTS_FRAGMENT;
      // getBoolean is only reached when the key exists, so its own false fallback never applies
      // here; a missing key takes the default true below instead.
      EXTRA_SHOW_PROJECTS_FRAGMENT = bundle.getBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT");
      __result.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", EXTRA_SHOW_PROJECTS_FRAGMENT);
    } else {
      __result.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", true);
    }
    if (bundle.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
      boolean ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD;
      ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = bundle.getBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
      __result.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD);
    } else {
      __result.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
    }
    // The project id has no default, so a bundle without it makes the whole call throw instead of
    // returning partial args. For example, an intent carrying only
    // EXTRA_SHOW_PROJECTS_FRAGMENT=false throws.
    if (bundle.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
      long EXTRA_HIGHLIGHTED_PROJECT_ID;
      EXTRA_HIGHLIGHTED_PROJECT_ID = bundle.getLong("EXTRA_HIGHLIGHTED_PROJECT_ID");
      __result.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_HIGHLIGHTED_PROJECT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ObvibexStoreActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle with the same defaults and the same required id, reading values through
    // SavedStateHandle.get and unboxing them into primitives.
    ObvibexStoreActivityArgs __result = new ObvibexStoreActivityArgs();
    if (savedStateHandle.contains("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
      boolean EXTRA_SHOW_PROJECTS_FRAGMENT;
      EXTRA_SHOW_PROJECTS_FRAGMENT = savedStateHandle.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
      __result.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", EXTRA_SHOW_PROJECTS_FRAGMENT);
    } else {
      __result.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", true);
    }
    if (savedStateHandle.contains("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
      boolean ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD;
      ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = savedStateHandle.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
      __result.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD);
    } else {
      __result.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
    }
    if (savedStateHandle.contains("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
      long EXTRA_HIGHLIGHTED_PROJECT_ID;
      EXTRA_HIGHLIGHTED_PROJECT_ID = savedStateHandle.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
      __result.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_HIGHLIGHTED_PROJECT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getEXTRASHOWPROJECTSFRAGMENT() {
    return (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
  }

  @SuppressWarnings("unchecked")
  public boolean getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() {
    return (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
  }

  @SuppressWarnings("unchecked")
  public long getEXTRAHIGHLIGHTEDPROJECTID() {
    return (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the defaults for missing booleans, so the bundle always carries both flags. The id is
    // written only if present, and fromBundle throws on a bundle without it.
    Bundle __result = new Bundle();
    if (arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
      boolean EXTRA_SHOW_PROJECTS_FRAGMENT = (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
      __result.putBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT", EXTRA_SHOW_PROJECTS_FRAGMENT);
    } else {
      __result.putBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT", true);
    }
    if (arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
      boolean ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
      __result.putBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD);
    } else {
      __result.putBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
    }
    if (arguments.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
      long EXTRA_HIGHLIGHTED_PROJECT_ID = (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
      __result.putLong("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same key layout as toBundle, so fromSavedStateHandle on this result restores equal
    // args whenever the id was set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("EXTRA_SHOW_PROJECTS_FRAGMENT")) {
      boolean EXTRA_SHOW_PROJECTS_FRAGMENT = (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
      __result.set("EXTRA_SHOW_PROJECTS_FRAGMENT", EXTRA_SHOW_PROJECTS_FRAGMENT);
    } else {
      __result.set("EXTRA_SHOW_PROJECTS_FRAGMENT", true);
    }
    if (arguments.containsKey("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD")) {
      boolean ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
      __result.set("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD);
    } else {
      __result.set("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
    }
    if (arguments.containsKey("EXTRA_HIGHLIGHTED_PROJECT_ID")) {
      long EXTRA_HIGHLIGHTED_PROJECT_ID = (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
      __result.set("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ObvibexStoreActivityArgs that = (ObvibexStoreActivityArgs) object;
    // Each key is compared first for presence and then by value through the getters; a mismatch on
    // any of the three returns false.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values in fixed order with multiplier 31, folding the long id into an int
    // by xoring its high and low halves. Example: flags true and false with id 5 give 1, then
    // 31*1+1=32, then 31*32+0=992, then 31*992+5=30757.
    int result = 1;
    result = 31 * result + (getEXTRASHOWPROJECTSFRAGMENT() ? 1 : 0);
    result = 31 * result + (getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() ? 1 : 0);
    result = 31 * result + (int) (getEXTRAHIGHLIGHTEDPROJECTID() ^ (getEXTRAHIGHLIGHTEDPROJECTID() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ObvibexStoreActivityArgs{"
        + "EXTRASHOWPROJECTSFRAGMENT=" + getEXTRASHOWPROJECTSFRAGMENT()
        + ", ARGISHIGHLIGHTEDPROJECTFROMOLDWORLD=" + getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD()
        + ", EXTRAHIGHLIGHTEDPROJECTID=" + getEXTRAHIGHLIGHTEDPROJECTID()
        + "}";
  }

  /**
   * Starts either from an existing args object, copying its map, or from just the required id.
   * Boolean entries that are never set stay absent from the map, and toBundle and
   * toSavedStateHandle then write the defaults true and false.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ObvibexStoreActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(long EXTRA_HIGHLIGHTED_PROJECT_ID) {
      this.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
    }

    @NonNull
    public ObvibexStoreActivityArgs build() {
      // The constructor copies the map, so the Builder can keep being changed and built again
      // without affecting results already returned.
      ObvibexStoreActivityArgs result = new ObvibexStoreActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEXTRASHOWPROJECTSFRAGMENT(boolean EXTRA_SHOW_PROJECTS_FRAGMENT) {
      // Each setter overwrites any earlier entry for its key and returns this for chaining.
      this.arguments.put("EXTRA_SHOW_PROJECTS_FRAGMENT", EXTRA_SHOW_PROJECTS_FRAGMENT);
      return this;
    }

    @NonNull
    public Builder setARGISHIGHLIGHTEDPROJECTFROMOLDWORLD(
        boolean ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD) {
      this.arguments.put("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD);
      return this;
    }

    @NonNull
    public Builder setEXTRAHIGHLIGHTEDPROJECTID(long EXTRA_HIGHLIGHTED_PROJECT_ID) {
      this.arguments.put("EXTRA_HIGHLIGHTED_PROJECT_ID", EXTRA_HIGHLIGHTED_PROJECT_ID);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getEXTRASHOWPROJECTSFRAGMENT() {
      return (boolean) arguments.get("EXTRA_SHOW_PROJECTS_FRAGMENT");
    }

    @SuppressWarnings("unchecked")
    public boolean getARGISHIGHLIGHTEDPROJECTFROMOLDWORLD() {
      return (boolean) arguments.get("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD");
    }

    @SuppressWarnings("unchecked")
    public long getEXTRAHIGHLIGHTEDPROJECTID() {
      return (long) arguments.get("EXTRA_HIGHLIGHTED_PROJECT_ID");
    }
  }
}
