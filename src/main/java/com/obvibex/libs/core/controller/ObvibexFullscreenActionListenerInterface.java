package com.obvibex.libs.core.controller;

/**
 *
 * This interface needs to be implemented by Activities and Fragments that are using Controllers for interactions
 * which are able to display fullscreen views
 */
public interface ObvibexFullscreenActionListenerInterface extends ObvibexActionListenerInterface {

    /**
     * @return boolean true if currently displaying a fullscreen layout
     */
    boolean getIsFullscreen();
}
