/*
 * Opens Room databases through SQLCipher, using a passphrase from the DatabaseKeyHandler for
 * keyName.
 */
package com.netflix.nfgsdk.internal.storage.encryption

import android.content.Context
import androidx.room.RoomDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class EncryptedDatabaseFactory(context: Context, keyName: String) {

    private val keyHandler = DatabaseKeyHandler(context, keyName)

    fun hasKey() = keyHandler.hasStoredKey()

    fun <T : RoomDatabase> applyEncryption(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        // This may generate and store a new key when none exists, so calling hasKey afterwards
        // returns true.
        val cs = keyHandler.getKeyChars()
        return roomBuilder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(cs)))
    }
}
