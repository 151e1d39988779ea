package com.drarara.sql.data.tenant;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.SqlQueries;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TenantQueries extends SqlQueries {

    /**
     * Retrieves all raw rows of the given database table.
     *
     * @param tableName name of the table to read
     * @return raw data collection
     * @throws AccessException if the query fails
     */
    protected static ResultSet selectActive(String tableName) throws AccessException {
        Connection connection = DatabaseAccess.getConnection();
        try {
            Statement statement = connection.createStatement();
            return statement.executeQuery("SELECT * FROM " + tableName);
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static boolean deleteById(int id, String tableName) throws AccessException {
        throw new BaseRuntimeException("0607031027pm");
    }


}
