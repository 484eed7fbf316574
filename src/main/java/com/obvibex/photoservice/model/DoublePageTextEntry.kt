/*
 * Links one text configuration to a page of a project as a Room row in double_page_text_table,
 * with TextConfig's fields embedded as columns. It also serialises the entry to a Parcel.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An entry for a text in table "double_page_text_table".
 * Links a text to a certain page.
 */
@Entity(tableName = "double_page_text_table")
data class DoublePageTextEntry(
  @PrimaryKey(autoGenerate = true)
  var id: Long,
  @Embedded
  var textConfig: TextConfig?,
  var metaProjectId: Long,
  var projectId: Long,
  var pageId: Int,
  var positionIndex: Int,
  var isOnLeftPage: Boolean
): Parcelable {

  /**
   * Reads in the same order that writeToParcel writes. TextConfig's class loader lets the nested
   * Parcelable be recreated, and it may come back null.
   */
  constructor(parcel: Parcel) : this(
    id = parcel.readLong(),
    textConfig = parcel.readParcelable(TextConfig::class.java.classLoader),
    metaProjectId = parcel.readLong(),
    projectId = parcel.readLong(),
    pageId = parcel.readInt(),
    positionIndex = parcel.readInt(),
    isOnLeftPage = parcel.readByte() != 0.toByte()
  )

  /**
   * run makes parcel the receiver of these writes, and the trailing Unit gives the expression body
   * the Unit return type that the override needs.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
    writeLong(id)
    writeParcelable(textConfig, flags)
    writeLong(metaProjectId)
    writeLong(projectId)
    writeInt(pageId)
    writeInt(positionIndex)
    writeByte(if (isOnLeftPage) 1 else 0)
    Unit
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DoublePageTextEntry> {
    override fun createFromParcel(parcel: Parcel) = DoublePageTextEntry(parcel)

    override fun newArray(size: Int): Array<DoublePageTextEntry?>  = arrayOfNulls(size)
  }
}
