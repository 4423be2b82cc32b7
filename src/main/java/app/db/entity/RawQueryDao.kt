package app.db.entity

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Escape hatch for statements the typed DAOs cannot express; returns an Int count.
 */
interface RawQueryDao {
    suspend fun executeRawQuery(query: SupportSQLiteQuery): Int
}
