/*
 * Reads and writes scheduled accounting entries in the scheduledAccountEntry table, carrying each
 * one in an IssuedAccountRecord whose fields are reused for the schedule columns. loadAllEntries
 * joins each row to its category and sorts the list by account code. save chooses among three
 * paths from Record.strictMode and the record's id: insert under the kept id, update, or insert
 * under a fresh id. A record whose action is "delete" goes to deleteById on the update path and is
 * not written on the insert path. Each write uses the connection from DatabaseManager and closes
 * its statement, and SQL errors surface as AccessException.
 */
package com.drarara.sql.data.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.IssuedAccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class ScheduledAccountEntryDao extends SqlQueries
{
	/**
	 * Column labels that readRow looks up by name, so each string must match the table's column
	 * name exactly.
	 */
	public final static String ID = "id";
	public final static String DATE = "date";
	public final static String DESCRIPTION = "description";
	public final static String CATEGORY_ID = "categoryID";
	public final static String AMOUNT = "amount";
	public final static String COMMENT = "comment";
	public final static String TENANT_ID = "tenantID";
	public final static String BUILDING_ID = "buildingID";
	public final static String UNIT_ID = "unitID";
	public final static String VENDOR_ID = "vendorID";
	public final static String FREQUENCY = "frequency";
	public final static String START_DATE = "startDate";
	public final static String LAST_SUGGESTED_DATE = "lastSuggestedDate";

	/**
	 * Array form of loadAllEntries, in the same sorted order.
	 */
	public static IssuedAccountRecord[] getAllEntries() throws AccessException
	{
		Vector<IssuedAccountRecord> all = loadAllEntries();
		return all.toArray(new IssuedAccountRecord[all.size()]);
	}

	public static Vector<IssuedAccountRecord> loadAllEntries() throws AccessException
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT scheduledAccountEntry.*, ");
		builder.append(CategoryData.getSelectColumns());
		// The LEFT JOIN keeps entries whose categoryID matches no category row; their category
		// columns come back null for readRow.
		builder.append(" FROM scheduledAccountEntry LEFT JOIN category ON ");
		builder.append("scheduledAccountEntry.categoryID=category.id");
		ResultSet rs = runQuery(builder.toString());
		Vector<IssuedAccountRecord> records = new Vector<IssuedAccountRecord>();
		try
		{
			while(rs.next())
			{
				records.add(ScheduledAccountEntryDao.readRow(rs));
			}
			// Sorting runs after every row is read, so the returned order comes from
			// AccountCodeComparator, not from the query.
			Collections.sort(records, new AccountCodeComparator());
		} catch(SQLException e)
		{
			throw new AccessException("Error loading to scheduled accounting entries from the database");
		} finally
		{
			// Runs on success and on error, so the result set from runQuery is closed before any
			// AccessException leaves.
			closeResultSet(rs);
		}
		return records;
	}

	/**
	 * In strict mode the record is inserted under its own id, whatever that id is. Otherwise an id
	 * above -1 means a stored row to update, and any other id means a new row. For example, id 12
	 * goes to update, while id -1 gets IdGenerator.nextId() and that id is then written back to
	 * the record.
	 */
	public static boolean save(IssuedAccountRecord record) throws AccessException
	{
		if(Record.strictMode)
		{
			return insertWithId(record, record.getId());
		} else
		{
			if(record.getId() > -1)
			{
				return update(record);
			} else
			{
				return insert(record);
			}
		}
	}

	private static boolean update(IssuedAccountRecord record) throws AccessException
	{
		// A delete request skips the UPDATE, passes the id to deleteById and returns that call's
		// result.
		if("delete".equals(record.getAction()))
		{
			return deleteById(record.getId());
		}
		Connection connection = DatabaseManager.getConnection();
		try
		{
			// The schedule columns are filled from reused record fields: reference holds comment,
			// payer name holds frequency, issue date holds startDate and received date holds
			// lastSuggestedDate, matching readRow.
			PreparedStatement pstmt = connection.prepareStatement(
					"UPDATE scheduledAccountEntry SET date=?, description=?, " + "categoryID=?,amount=?,tenantID=?,buildingID=?,unitID=?,vendorID=?,comment=?," + "frequency=?,startDate=?,lastSuggestedDate=? WHERE id= ?");
			try
			{
			pstmt.setDate(1, DateUtils.toSqlDate(record.getDatePaid()));
			pstmt.setString(2, record.getDescription());
			pstmt.setInt(3, record.getCategoryId());
			pstmt.setString(4, record.getFormattedAmount());
			pstmt.setInt(5, record.getTenantId());
			pstmt.setInt(6, record.getBuildingId());
			pstmt.setInt(7, record.getUnitId());
			pstmt.setInt(8, record.getVendorId());
			pstmt.setString(9, record.getReference());
			pstmt.setString(10, record.getPayerName());
			pstmt.setDate(11, record.getIssueDateSql());
			pstmt.setDate(12, record.getReceivedDateSql());
			pstmt.setInt(13, record.getId());
			// Under JDBC, execute returns true only when the first result is a result set, so an
			// UPDATE yields false here.
			return pstmt.execute();
			} finally
			{
				pstmt.close();
			}
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Saves in list order. The first AccessException stops the loop and leaves earlier records
	 * saved. Returns true whenever no exception is thrown.
	 */
	public static boolean saveAll(Vector records) throws AccessException
	{
		int i = 0;
		while(i < records.size())
		{
			save((IssuedAccountRecord) records.elementAt(i));
			i++;
		}
		return true;
	}

	private static boolean insert(IssuedAccountRecord record) throws AccessException
	{
		return insertWithId(record, IdGenerator.nextId());
	}

	private static boolean insertWithId(IssuedAccountRecord record, int id) throws AccessException
	{
		// On the insert path, a record marked for deletion is not written at all, and the call
		// reports true.
		if("delete".equals(record.getAction()))
		{
			return true;
		}
		Connection connection = DatabaseManager.getConnection();
		try
		{
			// Positional VALUES with no column list: the thirteen parameters must follow the
			// table's column order, id first and lastSuggestedDate last.
			PreparedStatement pstmt = connection.prepareStatement("INSERT INTO scheduledAccountEntry " + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			try
			{
			pstmt.setInt(1, id);
			pstmt.setDate(2, DateUtils.toSqlDate(record.getDatePaid()));
			pstmt.setString(3, record.getDescription());
			pstmt.setInt(4, record.getCategoryId());
			pstmt.setString(5, record.getFormattedAmount());
			pstmt.setInt(6, record.getTenantId());
			pstmt.setInt(7, record.getBuildingId());
			pstmt.setInt(8, record.getUnitId());
			pstmt.setInt(9, record.getVendorId());
			pstmt.setString(10, record.getReference());
			pstmt.setString(11, record.getPayerName());
			pstmt.setDate(12, record.getIssueDateSql());
			pstmt.setDate(13, record.getReceivedDateSql());
			boolean result = pstmt.execute();
			// The id is assigned only after execute returns, so a failed insert leaves the
			// record's id unchanged.
			record.setId(id);
			return result;
			} finally
			{
				pstmt.close();
			}
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	public static boolean deleteById(int id) throws AccessException
	{
		return deleteByIdChecked(id, "scheduledAccountEntry");
	}

	private static IssuedAccountRecord loadById(int id) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		try
		{
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM " + "scheduledAccountEntry WHERE id=" + id);
			rs.next();
			IssuedAccountRecord record = ScheduledAccountEntryDao.readRow(rs);
			rs.close();
			stmt.close();
			return record;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	private static IssuedAccountRecord readRow(ResultSet rs) throws SQLException
	{
		IssuedAccountRecord record = new IssuedAccountRecord();
		// Maps the columns back onto the same reused fields that update and insertWithId write
		// from.
		record.setId(rs.getInt(ID));
		record.setDatePaid(rs.getDate(DATE));
		record.setDescription(rs.getString(DESCRIPTION));
		record.setCategoryId(rs.getInt(CATEGORY_ID));
		record.setAmount(rs.getString(AMOUNT));
		record.setTenantId(rs.getInt(TENANT_ID));
		record.setBuildingId(rs.getInt(BUILDING_ID));
		record.setUnitId(rs.getInt(UNIT_ID));
		record.setVendorId(rs.getInt(VENDOR_ID));
		record.setReference(rs.getString(COMMENT));
		record.setPayerName(rs.getString(FREQUENCY));
		record.setIssueDate(rs.getDate(START_DATE));
		record.setReceivedDate(rs.getDate(LAST_SUGGESTED_DATE));
		// The category is read from the CategoryData columns that the join in loadAllEntries adds.
		record.setCategory(CategoryData.readPrefixedRecord(rs));
		return record;
	}
}
