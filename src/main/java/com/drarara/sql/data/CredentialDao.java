/*
 * Reads and writes one stored username and password in the usernamePassword table. getUsername and
 * getPassword both go through getCredentialField, which runs a SELECT and reads the named column
 * from the first row returned. isSetupRequired and checkCredentials are built on those two reads,
 * and updateCredentials writes both columns of the row whose id is 1. Any SQLException is rethrown
 * as AccessException.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The <code>CredentialDao</code> class provides static methods for accessing the User Name and
 * Password fields via the SQL database. The password is stored in clear text form, so should
 * not be thought of as providing any real security.
 */
public class CredentialDao extends DataAccessBase {

    /**
     * Column labels in usernamePassword, passed to getCredentialField to pick which column
     * rs.getString reads.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";

    public static String getUsername() throws AccessException {
        return getCredentialField(USERNAME);
    }

    public static String getPassword() throws AccessException {
        return getCredentialField(PASSWORD);
    }

    public static boolean updateCredentials(String username, String password) throws AccessException {
        String sql = "UPDATE usernamePassword SET username=?, password=? WHERE id= ?";
        Connection SQLconn = AppDatabase.getConnection();
        try {
            PreparedStatement prepSQLstatement = SQLconn.prepareStatement(sql);
            prepSQLstatement.setString(1,username);
            prepSQLstatement.setString(2, password);
            // Only the row with id 1 is changed, and success means at least one row was updated,
            // so the result is false if no such row exists.
            prepSQLstatement.setInt(3, 1);
            boolean success = prepSQLstatement.executeUpdate() > 0;
            prepSQLstatement.close();
            return success;
        }
        catch(SQLException sqle){
            throw new AccessException (sqle.getMessage());
        }
    }

    public static boolean checkCredentials(String username, String password) throws AccessException {
        // isSetupRequired is false only when both stored fields are empty, and then any pair is
        // accepted without comparison.
        if (!isSetupRequired())
            return true;
        
        String checkUsername = getUsername();
        String checkPassword = getPassword();
        
        // The stored value is the receiver of equals, so a null argument is treated as a mismatch.
        if (!checkUsername.equals(username))
            return false;
        
        if (!checkPassword.equals(password))
            return false;

        return true;
    }

    public static boolean isSetupRequired() throws AccessException {
        String checkUsername = getUsername();
        String checkPassword = getPassword();
        
        // Returns true as soon as either stored field is non-empty, and false only when both are
        // empty.
        if (!StringUtils.isEmpty(checkUsername))
            return true;
        
        if (!StringUtils.isEmpty(checkPassword))
            return true;

        return false;
    }

    private static String getCredentialField(String fieldName) throws AccessException {
        Statement SQLstatement;
        ResultSet rs = null;
        String str;

        String sql = "SELECT * FROM usernamePassword";

        Connection SQLconn = AppDatabase.getConnection();
        try {
            SQLstatement = SQLconn.createStatement();
            rs = SQLstatement.executeQuery(sql);
            // The query has no WHERE or ORDER BY, so the value comes from whichever row the
            // database returns first, and the boolean from next is not checked.
            rs.next();
            str = rs.getString(fieldName);
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        } finally {
            closeResultSet(rs);
        }

        return str;
    }

}
