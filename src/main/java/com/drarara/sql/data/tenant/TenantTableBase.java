/*
 * Base class for the tenant DAOs in this package, supplying a whole-table query whose result set
 * the subclasses map and close.
 */
package com.drarara.sql.data.tenant;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.DataAccessBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TenantTableBase extends DataAccessBase {

	/**
	 * Returns the open result set of a SELECT * over the named table. The statement is not closed
	 * here, so the caller owns the result set.
	 */
	protected static ResultSet queryTable(String tableName) throws AccessException {
		ResultSet rs = null;
		Statement stmt = null;
		Connection conn = AppDatabase.getConnection();

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM ").append(tableName).toString());
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return rs;
	}

	public static boolean deleteById(int id, String tableName) throws AccessException {
		// Always throws AppRuntimeBaseException; the DAOs here delete through deleteByIdChecked
		// instead.
		throw new AppRuntimeBaseException("0607031027pm");
	}
}
