/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteFullException (disk full). With the
 * framework SQLite underneath (see SupportFactory), a full disk is reported as
 * android.database.sqlite.SQLiteFullException instead.
 */
package net.sqlcipher.database;

public class SQLiteFullException extends RuntimeException {
}
