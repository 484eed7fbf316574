/*
 * Has no fields, so its type alone signals that a project preview changed.
 */
package com.obvibex.libs.core.model.themeeditor.events;

public class ProjectPreviewChangedEvent {
}
