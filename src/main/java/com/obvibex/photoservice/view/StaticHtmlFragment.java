/*
 * Shows a static HTML document in a WebView, taken either from an asset path or from a raw
 * resource id passed in the fragment arguments. The two getInstance factories store the source and
 * an optional toolbar title in the argument bundle. onCreateView reads them back and shows and
 * wires the app bar only for a non-empty title. It then reads the document line by line into one
 * string and loads it into the WebView. With no source, or when reading fails, the WebView gets an
 * empty document.
 */
package com.obvibex.photoservice.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.commonresources.R;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StaticHtmlFragment extends Fragment {
  private static final String ARG_DOCUMENT_RES_ID = "documentId";
  private static final String ARG_TOOLBAR_TITLE = "toolbarTitle";
  private static final String ARG_DOCUMENT_ASSET_PATH = "documentAssetPath";
  private final JavaLogger logger = JavaLoggerKt.loggerFor(this);

  /**
   * Stores a raw resource id. onCreateView treats 0 as no resource, so 0 gives an empty page.
   */
  public static StaticHtmlFragment getInstance(int idRes, @Nullable String toolbarTitle) {
    StaticHtmlFragment fragment = new StaticHtmlFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_DOCUMENT_RES_ID, idRes);
    args.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
    fragment.setArguments(args);
    return fragment;
  }

  public static StaticHtmlFragment getInstance(
      String documentAssetPath, @Nullable String toolbarTitle) {
    StaticHtmlFragment fragment = new StaticHtmlFragment();
    Bundle args = new Bundle();
    args.putString(ARG_DOCUMENT_ASSET_PATH, documentAssetPath);
    args.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_static_html, container, false);
    WebView webView = rootView.findViewById(R.id.static_html_webview);
    // Both getInstance factories set the arguments that are read below.
    Bundle args = getArguments();

    String toolbarTitle = args.getString(ARG_TOOLBAR_TITLE);
    if (toolbarTitle != null && !toolbarTitle.isEmpty()) {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      appBarLayout.setVisibility(View.VISIBLE);
      // The app bar's selected state follows whether the WebView can still scroll up, that is,
      // whether the content has moved away from its top.
      webView.setOnScrollChangeListener(
          (v, x, y, oldScrollX, oldScrollY) ->
              appBarLayout.setSelected(webView.canScrollVertically(-1)));

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
      toolbar.setTitle(toolbarTitle);
    }

    String documentAssetPath = args.getString(ARG_DOCUMENT_ASSET_PATH);
    int documentIdRes = args.getInt(ARG_DOCUMENT_RES_ID);
    String htmlDocString = "";
    // When both keys are present, the asset path wins. getInt returns 0 for a missing key, so an
    // instance built with an asset path reads 0 here.
    if (documentAssetPath != null || documentIdRes != 0) {
      try {
        InputStream inputStream;
        if (documentAssetPath != null)
          inputStream = getContext().getAssets().open(documentAssetPath);
        else inputStream = getActivity().getResources().openRawResource(documentIdRes);
        BufferedReader bufferedReader =
            new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) htmlDocString += line + "\n";
      } catch (IOException e) {
        logger.log(LogPriority.ERROR, "Error: file not found.", e);
      } catch (Resources.NotFoundException e) {
        logger.log(LogPriority.ERROR, "Error: resource not found.", e);
      }
    }
    // A fully transparent background lets the layout behind the WebView show through.
    webView.setBackgroundColor(0x00000000);
    // The string is loaded as utf-8 HTML with no base URL, so the page has no origin to resolve
    // relative links against.
    webView.loadDataWithBaseURL(null, htmlDocString, "text/html", "utf-8", null);

    return rootView;
  }
}
