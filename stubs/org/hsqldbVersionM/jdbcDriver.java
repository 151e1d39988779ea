// Stand-in for the older HSQLDB driver that the program loads to open old database files (not served by any registry): it hands on to org.hsqldb.jdbcDriver.
package org.hsqldbVersionM;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Loading this class loads and registers org.hsqldb.jdbcDriver (its superclass), which then
 * opens "jdbc:hsqldb:" URLs; this class registers itself as well, doing the same work.
 */
public class jdbcDriver extends org.hsqldb.jdbcDriver {

    static {
        try {
            DriverManager.registerDriver(new jdbcDriver());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
