package com.obvibex.photoservice.appcenter

/**
 * Marker interface for components which
 * host app center dialogs.
 */
public interface AppCenterDialogHost
