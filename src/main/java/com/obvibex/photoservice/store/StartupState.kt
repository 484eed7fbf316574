/*
 * Empty state for the startup container, which carries no data.
 */
package com.obvibex.photoservice.store

class StartupState
