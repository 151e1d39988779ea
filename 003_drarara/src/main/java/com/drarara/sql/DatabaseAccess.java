package com.drarara.sql;

/**
 * Declares no members of its own; everything comes from DatabaseSetup.
 */
public final class DatabaseAccess extends DatabaseSetup {

}
