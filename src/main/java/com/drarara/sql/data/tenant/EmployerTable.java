/*
 * Maps rows of the employer table to TenantProfile objects and back, through static methods only.
 * loadAll and loadByTenant pass a result set to readEmployers, which builds each profile with
 * readRecord, sorts them by TenantProfileNameComparator and closes the set. save sends a profile
 * with a row id above -1 to update and any other to insert; both first check for the deletion
 * status, so a marked profile is deleted or skipped instead. update, insert and readRecord use the
 * same field-to-column pairing, so a saved profile loads back with its values in the same fields.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.tenant.TenantProfileNameComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * All access to the employer table is static. Each row maps onto a TenantProfile: the id column
 * becomes its row id and the tenantID column its record id.
 */
public class EmployerTable extends TenantTableBase {

	/**
	 * Column names used by update's SQL and by readRecord; insert lists no columns and relies on
	 * the table's order, and update names the position column as a quoted identifier instead of
	 * through POSITION_COLUMN.
	 */
	private static final String ID_COLUMN = "id";

	private static final String COMPANY_COLUMN = "company";

	private static final String CONTACT_NAME_COLUMN = "contactName";

	private static final String POSITION_COLUMN = "position";

	private static final String ADDRESS_COLUMN = "address";

	private static final String CITY_COLUMN = "city";

	private static final String STATE_COLUMN = "state";

	private static final String ZIP_COLUMN = "zip";

	private static final String COUNTRY_COLUMN = "country";

	private static final String PHONE_COLUMN = "phone";

	private static final String START_DATE_COLUMN = "startDate";

	private static final String END_DATE_COLUMN = "endDate";

	private static final String COMMENTS_COLUMN = "comments";

	private static final String TENANT_ID_COLUMN = "tenantID";

	/**
	 * Creates an EmployerTable object
	 * 
	 */
	public EmployerTable() {
	}

	/**
	 * 
	 * @return TenantDetails[ ]
	 * @throws AccessException
	 */
	public static TenantProfile[ ] loadAll()
			throws AccessException {
		// readEmployers closes this result set, whether or not reading it fails.
		ResultSet resultSet = queryTable("employer");
		return (readEmployers(resultSet));
	}

	/**
	 * 
	 * @param employer TenantDetails
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(TenantProfile employer)
			throws AccessException {
		// A row id of -1 or less means the profile was never stored. Example: a new profile with
		// row id -1 is inserted; if TableIds gives 40, its row id becomes 40 and the next save
		// updates row 40.
		if (employer.getRowId() > -1) {
			return (update(employer));
		} else {
			return (insert(employer));
		}
	}

	/**
	 * 
	 * @param resultSet ResultSet
	 * @return TenantDetails[ ]
	 * @throws AccessException
	 */
	private static TenantProfile[ ] readEmployers(ResultSet resultSet)
			throws AccessException {
		try {
			// Rows are collected, sorted by TenantProfileNameComparator and then copied into an
			// array sized to the row count, so a query with no rows gives an empty array.
			Vector<TenantProfile> data = new Vector() ;
			while (resultSet.next()) {
				TenantProfile emp = readRecord(resultSet);
				data.add(emp);
			}
			Collections.sort(data,
					new TenantProfileNameComparator());
			TenantProfile[ ] employers = new TenantProfile[data.size()] ;
			data.toArray(employers) ;
			return (employers);
		} catch (SQLException ex) {
			// The SQL error is logged and replaced by a fixed message; the finally block closes
			// the result set on both paths.
			DebugLog.logException(ex);
			throw new AccessException("Error loading employers from the database");
		} finally {
			DataAccessBase.closeResultSet(resultSet);
		}
	}

	/**
	 * 
	 * @param tenantID int
	 * @return TenantDetails[ ]
	 */
	public static TenantProfile[ ] loadByTenant(int tenantID)
			throws AccessException {
		TenantProfile[ ] employers;
		ResultSet resultSet;
		// The inner join returns employer rows only when a tenant row with the same id exists,
		// each paired with that one tenant row; with no such tenant the array is empty even if
		// employer rows name that tenantID.
		Connection connection = AppDatabase.getConnection();
		try {
			Statement statement = connection.createStatement();
			resultSet = statement
					.executeQuery("SELECT * FROM employer, tenant"
							+ " WHERE employer." + TENANT_ID_COLUMN + "="
							+ tenantID + " AND tenant.id" + "=" + tenantID);
			// readEmployers has already closed the result set, so this second close has no effect
			// under JDBC.
			employers = readEmployers(resultSet);
			resultSet.close();
			statement.close();
		} catch (SQLException ex) {
			// The SQL message is kept, but the exception is not logged here.
			throw (new AccessException(ex.getMessage()));
		}
		return (employers);
	}

	/**
	 * 
	 * @param employer TenantDetails
	 * @return boolean
	 */
	private static boolean update(TenantProfile employer)
			throws AccessException {
		// a record marked for deletion is removed instead of updated
		if (employer.getStatus() == "delete") {
			// The delete's result is returned as save's result, and no UPDATE runs.
			return (deleteById(employer.getRowId()));
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		try {
			// The position column is written as the quoted identifier "POSITION"; under standard
			// SQL quoting that name is matched exactly, in upper case, rather than through
			// POSITION_COLUMN.
			PreparedStatement statement = connection
					.prepareStatement("UPDATE employer SET " + COMPANY_COLUMN
							+ "=?, " + CONTACT_NAME_COLUMN + "=?, "
							+ "\"POSITION\"=?, " + ADDRESS_COLUMN
							+ "=?, " + CITY_COLUMN + "=?, " + STATE_COLUMN
							+ "=?, " + ZIP_COLUMN + "=?, " + COUNTRY_COLUMN
							+ "=?, " + PHONE_COLUMN + "=?, " + START_DATE_COLUMN
							+ "=?, " + END_DATE_COLUMN + "=?, " + COMMENTS_COLUMN
							+ "=?, " + TENANT_ID_COLUMN + "=?"
							+ " WHERE " + ID_COLUMN + "= ?");
			// Fields map to columns in a fixed pairing that readRecord mirrors: name to company,
			// reference to contactName, memo to position, owner to address, phone to city, address
			// to state, fax to zip, email to country and note to phone.
			statement.setString(1, employer.getName());
			statement.setString(2, employer.getReference());
			statement.setString(3, employer.getMemo());
			statement.setString(4, employer.getOwner());
			statement.setString(5, employer.getPhone());
			statement.setString(6, employer.getAddress());
			statement.setString(7, employer.getFax());
			statement.setString(8, employer.getEmail());
			statement.setString(9, employer.getNote());
			// The startDate and endDate columns take the values of toSqlStartDate and
			// toSqlEndDate. readRecord reads them back into the start and end dates.
			statement.setDate(10, employer.toSqlStartDate());
			statement.setDate(11, employer.toSqlEndDate());
			// Placeholders 12 and 13 carry remark into comments and the record id into tenantID,
			// so an update can move the row to another tenant; placeholder 14 is the WHERE id.
			statement.setString(12, employer.getRemark());
			statement.setInt(13, employer.getRecordId());
			statement.setInt(14, employer.getRowId());
			// execute reports true only for a result set, so an UPDATE normally gives false here
			// whatever the row count.
			status = statement.execute();
			statement.close();
		} catch (SQLException ex) {
			// Unlike loadById, this failure is not logged before it becomes an AccessException.
			throw new AccessException(ex.getMessage());
		}
		return (status);
	}

	/**
	 * 
	 * @param employerID
	 *                int
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean deleteById(int employerID)
			throws AccessException {
		return DataAccessBase.deleteByIdChecked(employerID,"employer");
	}

	/**
	 * 
	 * @param tenantID
	 *                int
	 * @throws AccessException
	 */
	public static void deleteByTenant(int tenantID)
			throws AccessException {
		// get a list of employers for the tenant, and delete them
		TenantProfile[ ] employers = loadByTenant(tenantID);
		for (int iter = 0; iter < employers.length; iter++) {
			// Rows are deleted one at a time and the results ignored; an exception stops the loop
			// with the remaining rows still stored.
			deleteById(employers[iter].getRowId());
		}
	}

	/**
	 * 
	 * @param employer TenantDetails
	 * @return boolean
	 */
	private static boolean insert(TenantProfile employer)
			throws AccessException {
		// a record marked for deletion is never stored
		if (employer.getStatus() == "delete") {
			// Nothing is written and the row id is left as it was, yet success is reported.
			return (true);
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		try {
			// The id is drawn before the INSERT and given to the profile only after execute
			// returns, so a failed insert leaves the old row id and a later save tries to insert
			// again.
			int id = TableIds.nextEmployerId();
			PreparedStatement statement = connection
					.prepareStatement("INSERT INTO employer "
							+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			statement.setInt(1, id);
			statement.setString(2, employer.getName());
			statement.setString(3, employer.getReference());
			statement.setString(4, employer.getMemo());
			statement.setString(5, employer.getOwner());
			statement.setString(6, employer.getPhone());
			statement.setString(7, employer.getAddress());
			statement.setString(8, employer.getFax());
			statement.setString(9, employer.getEmail());
			statement.setString(10, employer.getNote());
			statement.setDate(11, employer.toSqlStartDate());
			statement.setDate(12, employer.toSqlEndDate());
			statement.setString(13, employer.getRemark());
			statement.setInt(14, employer.getRecordId());
			status = statement.execute();
			statement.close();
			employer.setRowId(id);
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
		return (status);
	}

	/**
	 * 
	 * @param rowId
	 *                int
	 * @return TenantDetails
	 */
	public static TenantProfile loadById(int rowId)
			throws AccessException {
		Connection connection = AppDatabase.getConnection();
		TenantProfile employer;
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			// The closes inside the try serve the normal path; the finally repeats them so they
			// also happen when the query or a read fails, and a second close has no effect under
			// JDBC.
			statement = connection.createStatement();
			resultSet = statement
					.executeQuery("SELECT * FROM employer WHERE " + ID_COLUMN
							+ "=" + rowId);
			// next's result is not checked, so this assumes the id exists and reads only the first
			// matching row.
			resultSet.next();
			employer = readRecord(resultSet);
			resultSet.close();
			statement.close();
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException(ex.getMessage());
		} finally {
			if (resultSet != null) {
				DataAccessBase.closeResultSet(resultSet);
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException ex) {
					DebugLog.logException(ex);
				}
			}
		}
		return (employer);
	}

	/**
	 * 
	 * @param resultSet ResultSet
	 * @return TenantDetails
	 * @throws SQLException
	 */
	private static TenantProfile readRecord(ResultSet resultSet)
			throws java.sql.SQLException {
		TenantProfile employer = new TenantProfile();
		employer.setRowId(resultSet.getInt(ID_COLUMN));
		employer.setName(resultSet.getString(COMPANY_COLUMN));
		employer.setReference(resultSet.getString(CONTACT_NAME_COLUMN));
		employer.setMemo(resultSet.getString(POSITION_COLUMN));
		employer.setOwner(resultSet.getString(ADDRESS_COLUMN));
		employer.setPhone(resultSet.getString(CITY_COLUMN));
		employer.setAddress(resultSet.getString(STATE_COLUMN));
		employer.setFax(resultSet.getString(ZIP_COLUMN));
		employer.setEmail(resultSet.getString(COUNTRY_COLUMN));
		employer.setNote(resultSet.getString(PHONE_COLUMN));
		// getDate yields java.sql.Date values, or null for an SQL NULL, and they are passed to the
		// setters as they are.
		employer.setStartDate(resultSet.getDate(START_DATE_COLUMN));
		employer.setEndDate(resultSet.getDate(END_DATE_COLUMN));
		employer.setRemark(resultSet.getString(COMMENTS_COLUMN));
		// The tenantID column becomes the record id, which update and insert write back to the
		// same column.
		employer.setRecordId(resultSet.getInt(TENANT_ID_COLUMN));
		return (employer);
	}

	// Names used by the 002 DatabaseConverter (its EmployerDao) and 003 TenantSql (its
	// TenantDocumentSql).
	public static TenantProfile[ ] getEmployers() throws AccessException {
		return loadAll();
	}

	/**
	 * Each profile is saved in order and the results ignored; true means only that no exception
	 * was thrown.
	 */
	public static boolean saveAll(TenantProfile[ ] employers) throws AccessException {
		for (int i = 0; i < employers.length; i++)
			save(employers[i]);
		return true;
	}

	public static TenantProfile[ ] load(int tenantID) throws AccessException {
		return loadByTenant(tenantID);
	}

	public static void delete(int tenantID) throws AccessException {
		deleteByTenant(tenantID);
	}
}
