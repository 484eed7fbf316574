package com.obvibex.photoservice.db.dao

import androidx.room.Embedded
import androidx.room.Entity

import com.obvibex.photoservice.model.Image

/** Room-only class for loading in combination with [Image]. */
@Entity
data class ImageAndMetaProjectJoinDao(
    @Embedded
    val image: Image,
    val importedToProjectTimestamp: Long,
    val isMarkedForDeletion: Boolean
)
