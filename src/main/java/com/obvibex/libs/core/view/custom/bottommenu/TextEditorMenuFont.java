/*
 * Lists every font known to FontManager and reports the tapped font's name to a listener. The
 * adapter is given the mapped form of the current font name to mark the selection. A tap hands the
 * font's original name to both the adapter and the listener.
 */
package com.obvibex.libs.core.view.custom.bottommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.adapter.FontsAdapter;
import com.obvibex.photoservice.font.FontManager;

import java.util.List;

public class TextEditorMenuFont extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface ActionListenerInterface {
        void selectFont(String font);
    }

    private ActionListenerInterface listener;
    private String selectedFont;

    private List<FontManager.FontHolder> fonts;
    private FontsAdapter adapter;
    private ListView list;

    public TextEditorMenuFont(Context context, String selectedFont, ActionListenerInterface listener) {
        super(context);
        this.selectedFont = selectedFont;
        this.listener = listener;
        init();
    }

    public TextEditorMenuFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextEditorMenuFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_text_editor_menu_font, this);

        FontManager fm = FontManager.getInstance(getContext());
        fonts = fm.getAllFonts();
        adapter = new FontsAdapter(getContext(), fonts, fm.getMappedFontName(selectedFont));

        list = (ListView) findViewById(R.id.menuFontContainer);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemNumber, long itemID) {
        // itemNumber indexes fonts, the same list the adapter was built on, so the tapped row and
        // the looked-up font match.
        String name = fonts.get(itemNumber).getOriginalFontName();

        // The adapter is told first, so the highlighted row moves before the listener is called.
        adapter.setSelectedFont(name);
        listener.selectFont(name);
    }
}
