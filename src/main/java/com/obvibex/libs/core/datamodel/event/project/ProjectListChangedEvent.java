/*
 * Carries no data; its arrival alone signals that the project list changed.
 */
package com.obvibex.libs.core.datamodel.event.project;

public class ProjectListChangedEvent {
    public ProjectListChangedEvent() {
    }
}
