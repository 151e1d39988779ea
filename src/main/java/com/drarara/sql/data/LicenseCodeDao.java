/*
 * Keeps a single license name and code in the licenseCode table, always in the row whose id is 1.
 * insertLicense creates that row, the two update methods overwrite it, and getLicenseField reads
 * one column of it, so the readers expect insertLicense to have run first.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class LicenseCodeDao {

    private static final String idColumn = "id";
    private static final String nameColumn = "name";
    private static final String codeColumn = "code";

    public static int licenseId;

    public static boolean insertLicense(String name, String code)
            throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        try {
            PreparedStatement st = c.prepareStatement(
                    "INSERT INTO licenseCode VALUES(?,?,?)");
            // The id is fixed at 1 to match the WHERE clauses of the update and read methods.
            st.setInt(1, 1);
            st.setString(2, name);
            st.setString(3, code);

            // execute returns false for an INSERT, since it produces no ResultSet, so the value
            // returned does not signal success.
            result = st.execute();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        }

        return result;
    }


    /**
     * Updates row 1 in place. If that row does not exist, the UPDATE matches nothing and no error
     * is raised.
     */
    public static void updateLicense(String name, String code) throws AccessException {
        Connection c = DatabaseAccess.getConnection();
        try {
            PreparedStatement st = c.prepareStatement(
                    "UPDATE licenseCode SET " +
                            nameColumn + "=?, " +
                            codeColumn + "=?  WHERE " +
                            idColumn + "= ?");
            st.setString(1, name);
            st.setString(2, code);
            st.setInt(3, 1);
            st.execute();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Runs the same UPDATE as updateLicense but returns execute's value, which is false for an
     * UPDATE. It also wraps the exception without logging it.
     */
    public static boolean updateLicenseResult(String name, String code) throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        try {
            PreparedStatement st = c.prepareStatement(
                    "UPDATE licenseCode SET " +
                            nameColumn + "=?, " +
                            codeColumn + "=? WHERE " +
                            idColumn + "= ?");
            st.setString(1, name);
            st.setString(2, code);
            st.setInt(3, 1);
            result = st.execute();
            st.close();
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }

        return result;
    }


    public static String getLicenseCode() throws AccessException {
        return getLicenseField(codeColumn);
    }

    public static String getLicenseName() throws AccessException {
        return getLicenseField(nameColumn);
    }

    /**
     * Reads the column named by the argument from row 1. A missing row means a read with no
     * current row, which throws AccessException.
     */
    private static String getLicenseField(String nameColumn1) throws AccessException {
        Connection c = DatabaseAccess.getConnection();
        try {
            Statement st = c.createStatement();
            ResultSet rs = st.executeQuery("SELECT * FROM licenseCode WHERE id=1");
            rs.next();
            String value = rs.getString(nameColumn1);
            rs.close();
            st.close();
            return value;
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        }
    }
}
