/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.obvibex.photoservice.data.entity.local;

public final class ReservedTypeThree {

}
