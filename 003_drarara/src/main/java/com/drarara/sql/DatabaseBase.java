// DatabaseBase: the name 003's DatabaseSchema uses for DatabaseManager (the shared database connection).
package com.drarara.sql;

/**
 * Declares no members of its own; everything comes from DatabaseManager.
 */
public class DatabaseBase extends DatabaseManager {

}
