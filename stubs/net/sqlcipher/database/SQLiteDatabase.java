/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: only getBytes, which turns a
 * passphrase into its UTF-8 bytes. Databases are opened by the framework SQLite (see SupportFactory);
 * nothing is encrypted here.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    public static byte[] getBytes(char[] data) {
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }
}
