/*
 * Holds a story image's path together with its date.
 */
package com.obvibex.photoservice.curatedMoments

import java.util.Date

data class CuratedStory(val imagePath: String, val date: Date)
