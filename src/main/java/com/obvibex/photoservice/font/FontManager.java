/*
 * Loads bundled font files from the app's assets into a name-keyed map of FontHolder entries and
 * answers lookups for typefaces by name and style. The private constructor scans one subdirectory
 * per font family, then reads a JSON file whose mappings add alias keys that share an already
 * loaded holder, and whose default entry picks the fallback typeface. getInstance() builds the
 * manager once, and every lookup method reads the same map. Style lookups differ in strictness:
 * hasFontInVariation and the Variation overload of getFont return exactly the requested style,
 * while the boolean overload of getFont falls back to the regular style or to a default font.
 */
package com.obvibex.photoservice.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FontManager {


    /**
     * Asset subfolder that holds one directory per font family, each containing files named
     * regular.ttf, bold.ttf, bold-italic.ttf or italic.ttf.
     */
    private static final String FONT_DIRECTORY = "fonts";
    /**
     * Maps both real family directory names and JSON aliases to holders, so one holder can appear
     * under several keys; it is filled only in the constructor.
     */
    private final HashMap<String, FontHolder> fontMap = new HashMap<>();
    /**
     * Regular typeface of the family named by the JSON default entry; it stays null when that
     * entry is missing or names no loaded font.
     */
    private Typeface defaultFont = null;
    private final JavaLogger logger = JavaLoggerKt.loggerFor(this);

    /**
     * Created on the first getInstance() call; the Context passed on later calls is ignored.
     */
    private static FontManager instance;

    public enum Variation {
        REGULAR, BOLD, BOLD_ITALIC, ITALIC
    }

    /**
     * Groups the four style variants of one family; only regular is guaranteed non-null, because
     * the constructor stores a holder only when a regular.ttf file was loaded.
     */
    public static class FontHolder {
        private final Typeface regular;
        private final Typeface bold;
        private final Typeface boldItalic;
        private final Typeface italic;
        private final String originalFontName;
        private final float extraPadding;

        /**
         * The padding is chosen by exact family name: two script families get 0.4, one other gets
         * 0.1, and every other family gets 0.
         */
        private FontHolder(String name, Typeface regular, Typeface bold, Typeface boldItalic, Typeface italic) {
            this.originalFontName = name;
            this.regular = regular;
            this.bold = bold;
            this.boldItalic = boldItalic;
            this.italic = italic;
            if (name.equals("Pinyon Script") || name.equals("Great Vibes")) {
                extraPadding = 0.4f;
            } else if (name.equals("Dancing Script")) {
                extraPadding = 0.1f;
            } else {
                extraPadding = 0f;
            }
        }

        public Typeface getBold() {
            return bold;
        }

        public Typeface getBoldItalic() {
            return boldItalic;
        }

        public float getExtraPadding() {
            return extraPadding;
        }

        public Typeface getItalic() {
            return italic;
        }

        public String getOriginalFontName() {
            return originalFontName;
        }

        public Typeface getRegular() {
            return regular;
        }

    }

    /**
     * Runs two phases in order. Phase one loads typefaces from the asset directories. Phase two
     * applies the aliases, which only resolve against fonts loaded in phase one, so the phases
     * cannot be swapped.
     */
    private FontManager(@NonNull Context context) {
        AssetManager assetManager = context.getAssets();

        try {
            for (String font : assetManager.list(FONT_DIRECTORY)) {
                String fontDirectory = FONT_DIRECTORY + File.separator + font;

                Typeface regular = null;
                Typeface bold = null;
                Typeface boldItalic = null;
                Typeface italic = null;

                // Each file is tried separately, so one unreadable file only loses that style;
                // file names other than the four known ones are ignored.
                for (String fontFile : assetManager.list(fontDirectory)) {
                    String fontPath = fontDirectory + File.separator + fontFile;
                    try {
                        if ("regular.ttf".equals(fontFile)) {
                            regular = Typeface.createFromAsset(assetManager, fontPath);
                        } else if ("bold.ttf".equals(fontFile)) {
                            bold = Typeface.createFromAsset(assetManager, fontPath);
                        } else if ("bold-italic.ttf".equals(fontFile)) {
                            boldItalic = Typeface.createFromAsset(assetManager, fontPath);
                        } else if ("italic.ttf".equals(fontFile)) {
                            italic = Typeface.createFromAsset(assetManager, fontPath);
                        }

                    } catch (Throwable throwable) {
                        logger.log(LogPriority.WARN, "Loading font '" + fontPath + "' failed.", throwable);
                    }
                }
                // A family without a regular file is skipped entirely, even if other styles
                // loaded, which keeps getRegular() non-null for every stored holder.
                if (regular != null) {
                    fontMap.put(font, new FontHolder(font, regular, bold, boldItalic, italic));
                }
            }

        } catch (Throwable e) {
            logger.log(LogPriority.WARN, "Error loading fonts.", e);
        }

        try {
            // Reads fontnames.json whole into a byte buffer and decodes it as UTF-8 before JSON
            // parsing; a missing file is logged and leaves the map without aliases and without a
            // default.
            InputStream stream = context.getAssets().open("fontnames.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            stream.read(buffer);
            stream.close();
            String jsonString = new String(buffer, "UTF-8");
            try {
                JSONObject fontsJsonObject = new JSONObject(jsonString);
                JSONObject mappings = fontsJsonObject.getJSONObject("fontmappings");
                Iterator<String> keys = mappings.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        String value = mappings.getString(key);
                        // An alias is added only if its target key already exists in the map, so
                        // an alias pointing to a family that failed to load is dropped silently.
                        FontHolder font = fontMap.get(value);
                        if (font != null) {
                            fontMap.put(key, font);
                        }
                    } catch (JSONException ignored) {
                    }
                }
                // Resolved after the aliases have been added, so the default entry may name either
                // a family directory or an alias; if the key is absent, getString throws and only
                // the default is lost.
                FontHolder font = fontMap.get(fontsJsonObject.getString("default"));
                if (font != null) {
                    defaultFont = font.getRegular();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            logger.log(LogPriority.WARN, e);
        }

    }

    @Nullable
    private Typeface getDefaultFont() {
        if (defaultFont != null) {
            return defaultFont;
        }
        for (FontHolder fontHolder : fontMap.values()) {
            if (fontHolder.getRegular() != null) {
                return fontHolder.getRegular();
            }
        }
        return null;
    }

    /**
     * Lazy singleton using a check, a lock on the class, and a second check, so concurrent first
     * calls build the manager only once.
     */
    public static FontManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(context);
                }
            }
        }
        return instance;
    }

    @NonNull
    public List<FontHolder> getAllFonts() {
        List<FontHolder> list = new ArrayList<>();
        for (Map.Entry<String, FontHolder> entry : fontMap.entrySet()) {
            if (entry.getKey().equals(entry.getValue().getOriginalFontName())) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * Unknown names get 0 padding; aliases return the padding of the family they point to.
     */
    public float getExtraFontPadding(String name) {
        FontHolder fontHolder = fontMap.get(name);
        if (fontHolder != null) {
            return fontHolder.getExtraPadding();
        }
        return 0;
    }

    /**
     * Checks the one exact style requested, with no fallback; for example, bold and italic both
     * true with only a bold file loaded gives false.
     */
    public boolean hasFontInVariation(@NonNull String fontName, boolean isBold, boolean isItalic) {
        FontHolder fontHolder = fontMap.get(fontName);
        boolean ret = false;
        if (fontHolder != null) {
            if (isBold && isItalic && fontHolder.getBoldItalic() != null) {
                ret = true;
            } else if (isBold && !isItalic && fontHolder.getBold() != null) {
                ret = true;
            } else if (!isBold && isItalic && fontHolder.getItalic() != null) {
                ret = true;
            } else {
                if (!isBold && !isItalic && fontHolder.getRegular() != null) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Nullable
    public Typeface getFont(@NonNull String fontName) {
        return getFont(fontName, null);
    }

    @Nullable
    public String getMappedFontName(@Nullable String fontName) {
        // Resolves an alias to the family's own directory name; names that are not in the map,
        // null included, are returned unchanged.
        return fontMap.containsKey(fontName) ? fontMap.get(fontName).getOriginalFontName() : fontName;
    }

    @Nullable
    public Typeface getFont(@NonNull String fontName, Variation variation) {
        FontHolder fontHolder = fontMap.get(fontName);

        if (fontHolder != null) {
            if (null == variation || variation == Variation.REGULAR) {
                return fontHolder.getRegular();
            } else if (variation == Variation.BOLD) {
                return fontHolder.getBold();
            } else if (variation == Variation.BOLD_ITALIC) {
                return fontHolder.getBoldItalic();
            } else if (variation == Variation.ITALIC) {
                return fontHolder.getItalic();
            }
        }
        return null;
    }

    @Nullable
    public Typeface getFont(@NonNull String fontName, boolean isBold, boolean isItalic) {
        if (fontMap.containsKey(fontName)) {
            FontHolder fontHolder = fontMap.get(fontName);
            if (fontHolder != null) {
                if (isBold && isItalic && fontHolder.getBoldItalic() != null) {
                    return fontHolder.getBoldItalic();
                } else if (isBold && fontHolder.getBold() != null) {
                    return fontHolder.getBold();
                } else if (isItalic && fontHolder.getItalic() != null) {
                    return fontHolder.getItalic();
                }
                return fontHolder.getRegular();
            }
        }
        logger.log(fontName + "bold: " + isBold + ", italic: " + isItalic);
        return getDefaultFont();
    }
}
