package com.obvibex.photoservice.font;

/**
 * Holds string constants for two font family names.
 */
public class Fonts {
    public static final String ROBOTO = "Roboto";

    public static final String TREBUCHET = "Trebuchet MS";
}
