/*
 * Holds the navigation arguments for OverviewFragment, a single required long named projectId,
 * kept in a map under that key. Instances come from a Bundle, a SavedStateHandle or the Builder,
 * and can be written back to either container. Reading from a container throws
 * IllegalArgumentException when projectId is absent, so every instance carries the id. equals,
 * hashCode and toString all read it through getProjectId.
 */
package com.obvibex.photoservice.editor.digitalprints;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OverviewFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  @NonNull
  private final HashMap arguments = new HashMap();

  private OverviewFragmentArgs() {
  }

  @SuppressLint("UnknownNullness")
  private OverviewFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's map, so later setter calls on the builder don't change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @SuppressLint("UnknownNullness")
  public static OverviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OverviewFragmentArgs __result = new OverviewFragmentArgs();
    // Sets the class loader before any key is read, so the bundle unparcels with this class's
    // loader.
    bundle.setClassLoader(OverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("projectId")) {
      long projectId;
      // containsKey checks only presence, so a stored value that is not a long reads back as 0
      // from getLong.
      projectId = bundle.getLong("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      // No default is declared, so a missing id fails here instead of turning into 0.
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @SuppressLint("UnknownNullness")
  public static OverviewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OverviewFragmentArgs __result = new OverviewFragmentArgs();
    if (savedStateHandle.contains("projectId")) {
      long projectId;
      // The cast unboxes a Long, so a value of another type throws ClassCastException and a stored
      // null throws NullPointerException.
      projectId = (long)savedStateHandle.get("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getProjectId() {
    // Every creation path stores projectId, so this lookup finds a Long to unbox.
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("UnknownNullness")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With projectId always present, the bundle ends up with exactly one long entry under the same
    // key that fromBundle reads.
    if (arguments.containsKey("projectId")) {
      long projectId;
      projectId = (long) arguments.get("projectId");
      __result.putLong("projectId", projectId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("UnknownNullness")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("projectId")) {
      long projectId;
      projectId = (long) arguments.get("projectId");
      __result.set("projectId", projectId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OverviewFragmentArgs that = (OverviewFragmentArgs) object;
    // Presence is compared first and then the value, so two instances with the same projectId are
    // equal.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves. For projectId 5 the high
    // half is 0, so the result is 31 * 1 + 5 = 36.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "OverviewFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unused")
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull OverviewFragmentArgs original) {
      // Copies the original's map, so edits on this builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressLint("UnknownNullness")
    public Builder(long projectId) {
      this.arguments.put("projectId", projectId);
    }

    @NonNull
    public OverviewFragmentArgs build() {
      // The private constructor copies the map again, so the builder can keep being changed and
      // reused after build.
      OverviewFragmentArgs result = new OverviewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProjectId(long projectId) {
      this.arguments.put("projectId", projectId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getProjectId() {
      return (long) arguments.get("projectId");
    }
  }
}
