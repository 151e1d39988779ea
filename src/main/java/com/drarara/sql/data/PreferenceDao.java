/*
 * Stores named string preferences in the preference table, one row per name, and keeps the report
 * logo as the id of an image record under the name reportLogo. Every method is static and
 * synchronized, so they run one at a time on the class lock. setPreference only updates existing
 * rows, so each name must already be present in the table.
 */
package com.drarara.sql.data;

import com.drarara.data.Photo;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PreferenceDao extends SqlQueries {

    public static final String idColumn = "id";
    public static final String nameColumn = "name";
    public static final String valueColumn = "value";


    /**
     * Writes each entry through setPreference using the toString of its key and value. A name with
     * no row is skipped without error.
     */
    private synchronized static void saveAll(Hashtable items)
            throws AccessException {
        Enumeration e = items.keys();
        while (e.hasMoreElements()) {
            String name = e.nextElement().toString();
            setPreference(name, items.get(name).toString());
        }
    }


    /**
     * Expects a row for name. The result of rs.next() is ignored, so an unknown name reads with no
     * current row and throws AccessException.
     */
    public synchronized static String getPreference(String name)
            throws AccessException {
        String value = "";
        Connection c = DatabaseAccess.getConnection();
        try (PreparedStatement st = c.prepareStatement(
                    "SELECT " + valueColumn + " FROM " + "preference WHERE " +
                            nameColumn + "=?")) {
            st.setString(1, name);
            ResultSet rs = st.executeQuery();
            rs.next();
            value = rs.getString(valueColumn);
            rs.close();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        }
        return value;
    }

    /**
     * Builds a name-to-value map in which a later row with the same name replaces an earlier one.
     * A null name or value makes Hashtable.put throw NullPointerException, which is not caught
     * here.
     */
    private synchronized static Hashtable loadAll() throws AccessException {
        Connection c = DatabaseAccess.getConnection();
        try {
            Statement st = c.createStatement();
            ResultSet rs = st.executeQuery("SELECT * FROM preference");

            Hashtable hashtable = new Hashtable();
            while (rs.next()) {
                String value = rs.getString(valueColumn);
                hashtable.put(rs.getString(nameColumn), value);
            }

            rs.close();
            st.close();

            return hashtable;
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        }
    }


    /**
     * The stored value must parse as an int, or parseInt throws NumberFormatException. -1 means no
     * logo, so a stored "12" deletes image record 12 and then stores -1.
     */
    public synchronized static boolean clearReportLogo()
            throws AccessException {
        String logoId = getPreference("reportLogo");

        if (Integer.parseInt(logoId) > -1)
            ImageData.deleteImageRecord(Integer.parseInt(logoId));

        setPreference("reportLogo", "-1");
        return true;
    }

    /**
     * Deletes the current logo image before saving the new one, then stores the id the Photo has
     * after ImageData.saveImage. If saveImage throws, the old image is already gone while the
     * preference still names it.
     */
    public synchronized static boolean setReportLogo(Photo logo)
            throws AccessException {
        String logoId = getPreference("reportLogo");
        if (Integer.parseInt(logoId) > -1)
            ImageData.deleteImageRecord(Integer.parseInt(logoId));

        ImageData.saveImage(logo);
        setPreference("reportLogo", Integer.toString(logo.getId()));
        return true;
    }


    public synchronized static boolean setPreference(String name, String value)
            throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        try {
            PreparedStatement st = c.prepareStatement(
                    "UPDATE preference SET " +
                            valueColumn + "=?  WHERE " +
                            nameColumn + "=?");
            st.setString(1, value);
            st.setString(2, name);
            // execute returns false for an UPDATE, and an unknown name matches no row without
            // error, so the result does not show whether anything changed.
            result = st.execute();
            st.close();
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }

        return result;
    }
}
