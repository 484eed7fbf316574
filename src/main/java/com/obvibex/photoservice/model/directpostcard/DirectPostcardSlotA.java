/*
 * Declares an empty final class that carries no fields or behaviour.
 */
package com.obvibex.photoservice.model.directpostcard;

public final class DirectPostcardSlotA {}
