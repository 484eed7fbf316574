/*
 * Common type for project entities that must also be Parcelable.
 */
package com.obvibex.photoservice.db.dao

import android.os.Parcelable

interface ProjectEntity : Parcelable
