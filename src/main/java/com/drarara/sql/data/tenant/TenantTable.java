package com.drarara.sql.data.tenant;

import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.data.SqlQueries;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Class for methods common to tenant table optionals
 */
public class TenantTable extends SqlQueries {

    /**
     * Static method for querying tables in the tenant family
     * @param table String name of table to query.
     * @return ResultSet with all rows of the table
     * @throws AccessException If there is an exception thrown
     */
    protected static ResultSet queryTable(String table) throws AccessException {
        // Returns an open result set that the caller must close; readVehicles and readEvents do
        // so. The table name is concatenated into the SQL text.
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery("SELECT * FROM " + table);

            return resultSet;

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Deleting by ID and table name is not supported here; always throws.
     * @param id The ID of the record.
     * @param tableName The name of the table.
     * @return never returns normally.
     * @throws AccessException declared for callers.
     */
    public static boolean deleteById(int id, String tableName) throws AccessException {
        // Always throws the unchecked AppRuntimeException, not the declared AccessException;
        // Vehicles and TenantEvents delete through deleteByIdChecked instead.
        throw new AppRuntimeException("0607031027pm");
    }
}
