/*
 * Defines the stored record of one user project: its product, country, project type, shopping-cart
 * quantity, and last ordered and edited dates, kept in meta_project_table and made parcelable
 * through Parcelize. It implements EditorProject, exposing its primary key as projectId and its
 * product id as productId. Equality and hashing cover all seven constructor fields, so two records
 * that differ only in quantity or in a date are unequal.
 */
package com.obvibex.photoservice.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.obvibex.photoservice.db.converter.DateTypeConverter
import com.obvibex.photoservice.db.converter.ProjectTypeConverter
import com.obvibex.photoservice.model.editor.EditorProject

import java.util.Date

import kotlin.jvm.JvmOverloads

import kotlinx.parcelize.Parcelize

@Entity(tableName = "meta_project_table")
@Parcelize
data class MetaProject @JvmOverloads constructor(

    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var countryCode: String,
    override var productId: Long,
    @TypeConverters(ProjectTypeConverter::class)
    var projectType: ProjectType,

    /**
     * Determines if the project is in shopping cart, values > 0 determine that project was added
     * to shopping cart and item order quantity is quantity of this orderable item, value of 0
     * determines that project is not in shopping cart
     */
    @ColumnInfo(name = "shoppingCartItemCount")
    var itemOrderQuantity: Int = 0,
    @TypeConverters(DateTypeConverter::class)
    var lastOrdered: Date? = null,
    @TypeConverters(DateTypeConverter::class)
    var lastEdited: Date? = null
) : EditorProject {

    /**
     * Alias for the primary key: reading or writing projectId reads or writes id itself, with no
     * separate stored value.
     */
    override var projectId: Long
        get() = id
        set(projectId) {
            this.id = projectId
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaProject) return false

        if (id != other.id) return false
        if (countryCode != other.countryCode) return false
        if (productId != other.productId) return false
        if (projectType != other.projectType) return false
        if (itemOrderQuantity != other.itemOrderQuantity) return false
        if (lastOrdered != other.lastOrdered) return false
        if (lastEdited != other.lastEdited) return false

        return true
    }

    /**
     * A quantity of 3 means three copies are in the cart, while 0 means the project is not in it;
     * a negative value also counts as not in the cart.
     */
    fun isInShoppingCart() = itemOrderQuantity > 0

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + projectType.hashCode()
        result = 31 * result + itemOrderQuantity
        result = 31 * result + (lastOrdered?.hashCode() ?: 0)
        result = 31 * result + (lastEdited?.hashCode() ?: 0)
        return result
    }
}
