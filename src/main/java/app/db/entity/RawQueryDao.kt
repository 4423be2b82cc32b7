/*
 * Runs a query the caller builds through Room and returns its integer result.
 */
package app.db.entity

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface RawQueryDao {
    @RawQuery
    suspend fun executeRawQuery(query: SupportSQLiteQuery): Int
}
