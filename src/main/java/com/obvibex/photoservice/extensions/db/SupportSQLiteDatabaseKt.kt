/*
 * Batch execution in one transaction, reading a whole table through a per-row mapper, and dropping
 * a table by name.
 */
package com.obvibex.photoservice.extensions.db

import android.database.Cursor
import android.database.SQLException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

fun <Item> SupportSQLiteDatabase.execSQLBatch(
    batchStatement: String,
    items: List<Item>,
    bindStatement: SupportSQLiteStatement.(Item) -> Unit = {}
) {
    beginTransaction()
    try {
    val statement = compileStatement(batchStatement)

    // Bindings are cleared before each item, so an index the binder skips is bound as NULL and
    // does not keep the previous item's value.
    items.forEach { item ->
        statement.clearBindings()
        bindStatement.invoke(statement, item)
        statement.execute()
    }

    // Success is marked only after every item has run, so an exception from the binder or from
    // execute makes endTransaction roll back the whole batch.
    setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun <Item> SupportSQLiteDatabase.selectAll(
    tableName: String,
    onEach: Cursor.(rowIndex: Int) -> Item
): List<Item> {
    val selectQuery = "SELECT * from '$tableName'"
    try {
        var rowIndex = 0
        val cursor = query(selectQuery)
        val queryResults = ArrayList<Item>(cursor.count)
        // rowIndex starts at 0 and goes up after each call, so the mapper sees 0, 1 and 2 for
        // three rows, and onEach closes the cursor afterwards.
        cursor.onEach { queryResults.add(onEach(this, rowIndex++)) }
        return queryResults.toList()
    } catch (exception: SQLException) {
        // The SQLException is rethrown with the query text attached and the original kept as its
        // cause.
        throw SQLException("Can't prepare selectQuery statement ${selectQuery}", exception)
    }
}

fun SupportSQLiteDatabase.dropTableIfExists(tableName: String) = execSQL("DROP TABLE IF EXISTS '$tableName'")
