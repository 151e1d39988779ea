// ConnectionManager: the name some 001 data classes use for DatabaseManager (the shared database connection).
package com.drarara.sql;

/**
 * Declares no members of its own; getConnection and the rest come from DatabaseManager.
 */
public class ConnectionManager extends DatabaseManager {

}
