/*
 * Adds no members of its own; TableIds reaches the inherited static connection and query methods
 * through this class name.
 */
package com.drarara.sql;

public class AppDatabase extends DatabaseInitializer {

}
