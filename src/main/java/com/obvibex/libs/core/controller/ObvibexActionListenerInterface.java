package com.obvibex.libs.core.controller;

import com.obvibex.libs.core.datamodel.DaoSession;

/**
 * This interface needs to be implemented by Activities and Fragments that are using Controllers for interactions
 */
public interface ObvibexActionListenerInterface {

    /**
     * @return The DaoSession used for database interaction
     */
    DaoSession getDaoSession();

    /**
     * @return the implemented ObvibexApplication
     */
    ObvibexApplication getObvibexApplication();
}
