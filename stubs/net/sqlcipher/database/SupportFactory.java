/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (the served AAR needs Android-only
 * native code). It hands on to the framework SQLite through androidx.sqlite: the passphrase is
 * taken and not used, so the data is NOT encrypted here.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    /**
     * SQLCipher zeroes the passphrase array after use; here it stays unchanged.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
