/*
 * Wraps a Canvas through CanvasWrapper and overrides every clip method shown to return true
 * without forwarding the call. The wrapped canvas's clip therefore stays as it was, and code
 * drawing through the wrapper paints beyond the areas it tried to clip to. Returning true tells
 * callers the clip is non-empty, so they keep drawing instead of skipping their work.
 */
package com.obvibex.photoservice.rendering;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Effectively prevents clipping by doing nothing on any clip-related method calls.
 */
public class NoClipCanvasWrapper extends CanvasWrapper {
  /**
   * Each clip method below ignores its arguments entirely.
   */
  @SuppressWarnings("WeakerAccess")
  public NoClipCanvasWrapper(Canvas canvas) {
    super(canvas);
  }

  /**
   * The clip-out variants need API 26, matching Canvas; they are ignored like the rest.
   */
  @Override
  @RequiresApi(Build.VERSION_CODES.O)
  public boolean clipOutPath(@NonNull Path path) {
    return true;
  }

  @Override
  @RequiresApi(Build.VERSION_CODES.O)
  public boolean clipOutRect(@NonNull RectF rect) {
    return true;
  }

  @Override
  @RequiresApi(Build.VERSION_CODES.O)
  public boolean clipOutRect(@NonNull Rect rect) {
    return true;
  }

  @Override
  @RequiresApi(Build.VERSION_CODES.O)
  public boolean clipOutRect(float left, float top, float right, float bottom) {
    return true;
  }

  @Override
  @RequiresApi(Build.VERSION_CODES.O)
  public boolean clipOutRect(int left, int top, int right, int bottom) {
    return true;
  }

  @Override
  public boolean clipPath(@NonNull Path path) {
    return true;
  }

  /**
   * Region.Op variants are ignored too, including operations that would widen the clip.
   */
  @Override
  public boolean clipPath(@NonNull Path path, @NonNull Region.Op op) {
    return true;
  }

  @Override
  public boolean clipRect(float left, float top, float right, float bottom) {
    return true;
  }

  @Override
  public boolean clipRect(float left, float top, float right, float bottom,
      @NonNull Region.Op op) {
    return true;
  }

  @Override
  public boolean clipRect(int left, int top, int right, int bottom) {
    return true;
  }

  @Override
  public boolean clipRect(@NonNull Rect rect) {
    return true;
  }

  @Override
  public boolean clipRect(@NonNull Rect rect, @NonNull Region.Op op) {
    return true;
  }

  @Override
  public boolean clipRect(@NonNull RectF rect) {
    return true;
  }

  @Override
  public boolean clipRect(@NonNull RectF rect, @NonNull Region.Op op) {
    return true;
  }
}
