package com.drarara.sql;

/**
 * Declares no members of its own; everything comes from DatabaseInitializer (the built setup).
 */
public final class DatabaseAccess extends DatabaseInitializer {

}
