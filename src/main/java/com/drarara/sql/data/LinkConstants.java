/*
 * Holds only a private constant naming the link table.
 */
package com.drarara.sql.data;

public final class LinkConstants {
    private static final String linkTable = "link";
}
