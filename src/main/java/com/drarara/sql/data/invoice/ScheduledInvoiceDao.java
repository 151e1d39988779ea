/*
 * Stores RecurringInvoice headers in the scheduledInvoice table and passes their payment lines to
 * ScheduledInvoicePaymentDao. loadAll maps every row, sorts with IntValueComparator, then runs one
 * line query per header using its row id; findById does the same for a single header. save writes
 * the header first, then stamps the header's row id on each line as its payment ref and saves the
 * lines. Because insert sets the new id before savePayments runs, lines of a new header point at
 * that new id. deleteById removes a header's lines before the header itself.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.invoicedata.InvoiceLinePayment;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.IntValueComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * ScheduledInvoiceDao.
 *
 *
 */
@SuppressWarnings("unchecked")
public class ScheduledInvoiceDao extends DataAccessBase {

	/**
	 * Public column names used by mapRow. insert writes by position in the order id, date,
	 * tenantID, landlordID, frequency, startDate, lastSuggestedDate.
	 */
	public static final String ID12 = "id";

	public static final String DATE = "date";

	public static final String TENANT_ID = "tenantID";

	public static final String LANDLORD_ID = "landlordID";

	public final static String FREQUENCY = "frequency";

	public final static String START_DATE = "startDate";

	public final static String LAST_SUGGESTED_DATE = "lastSuggestedDate";

	/**
	 * getAll.
	 * 
	 * @return RecurringInvoice[]
	 * @throws AccessException
	 */
	public static RecurringInvoice[] getAll() throws AccessException {
		// Lines are already attached by loadAll, so this only turns the Vector into a typed array.
		Vector result = loadAll();
		return (RecurringInvoice[]) result.toArray(new RecurringInvoice[result
				.size()]);
	}

	/**
	 * attachPayments.
	 * 
	 * @param vector
	 * void
	 * @throws AccessException
	 */
	private static void attachPayments(Vector vector) throws AccessException {
		// Each header needs the row id set by mapRow, because lines are found by that id with one
		// query per header.
		RecurringInvoice pvr;
		for (int i = 0; i < vector.size(); i++) {
			pvr = (RecurringInvoice) vector.elementAt(i);
			pvr.setLinesFromArray(ScheduledInvoicePaymentDao
					.findByScheduledInvoice(pvr.getRowId()));
		}
	}

	/**
	 * loadPayments.
	 * 
	 * @param scve
	 * void
	 * @throws AccessException
	 */
	private static void loadPayments(RecurringInvoice scve)
			throws AccessException {
		// Replaces the header's lines with whatever is stored under its row id.
		scve.setLinesFromArray(ScheduledInvoicePaymentDao
				.findByScheduledInvoice(scve.getRowId()));
	}

	/**
	 * loadAll.
	 * 
	 * @return Vector
	 * @throws AccessException
	 */
	public static Vector loadAll() throws AccessException {
		// queryAll is inherited and returns all rows of the table.
		ResultSet rs = queryAll("scheduledInvoice");
		Vector result = new Vector();
		try {
			while (rs.next()) {
				result.add(mapRow(rs));
			}
			// The sort happens before lines are attached. An AccessException from attachPayments
			// is not caught by the SQLException handler and reaches the caller as is, while
			// finally still closes rs.
			Collections.sort(result, new IntValueComparator());
			attachPayments(result);
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to scheduled invoices from the database");
		} finally {
			closeResultSet(rs);
		}
		return result;
	}

	/**
	 * save.
	 * 
	 * @param scve
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(RecurringInvoice scve) throws AccessException {
		// The results of update and insert are ignored, and save returns true once no exception is
		// thrown.
		if (scve.getRowId() > -1) {
			update(scve);
		} else {
			insert(scve);
		}
		// This runs after insert so a new header already has its TableIds id when that id is
		// copied onto the lines.
		savePayments(scve);
		return true;
	}

	/**
	 * savePayments.
	 * 
	 * @param scve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean savePayments(RecurringInvoice scve)
			throws AccessException {
		Vector v = scve.getLines();
		InvoiceLinePayment entry;
		for (int i = 0; i < v.size(); i++) {
			entry = (InvoiceLinePayment) v.elementAt(i);
			// Every line gets the header's current row id as its payment ref, which
			// ScheduledInvoicePaymentDao writes to scheduledInvoiceID.
			entry.setPaymentRef(scve.getRowId());
		}
		return ScheduledInvoicePaymentDao.saveAll(scve.getLines());
	}

	/**
	 * update.
	 * 
	 * @param scve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean update(RecurringInvoice scve) throws AccessException {
		if (scve.getStatus() == "delete") {
			// deleteById removes the header's lines first, then the header row.
			return deleteById(scve.getRowId());
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			PreparedStatement prep = connection
					.prepareStatement("UPDATE scheduledInvoice SET date=?, tenantID=?,"
							+ "landlordID=?,frequency=?,startDate=?,lastSuggestedDate=? WHERE id= ?");
			prep.setDate(1, scve.getDate());
			prep.setInt(2, scve.getTenantId());
			prep.setInt(3, scve.getLandlordId());
			prep.setString(4, scve.getFrequency());
			// The startDate column is filled from getSqlPaymentDate and lastSuggestedDate from
			// getSqlEndDate. mapRow reads them back into setStartDate and setEndDate.
			prep.setDate(5, scve.getSqlPaymentDate());
			prep.setDate(6, scve.getSqlEndDate());
			prep.setInt(7, scve.getRowId());
			result = prep.execute();
			prep.close();
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * insert.
	 * 
	 * @param scve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean insert(RecurringInvoice scve) throws AccessException {
		if (scve.getStatus() == "delete") {
			return true;
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			// The new id comes from TableIds rather than from the database.
			int nextId = TableIds.nextScheduledInvoiceId();
			PreparedStatement prep = connection
					.prepareStatement("INSERT INTO scheduledInvoice VALUES(?,?,?,?,?,?,?)");
			try {
				prep.setInt(1, nextId);
				prep.setDate(2, scve.getDate());
				prep.setInt(3, scve.getTenantId());
				prep.setInt(4, scve.getLandlordId());
				prep.setString(5, scve.getFrequency());
				prep.setDate(6, scve.getSqlPaymentDate());
				prep.setDate(7, scve.getSqlEndDate());
				result = prep.execute();
			} finally {
				prep.close();
			}
			// The id is set only after the INSERT has run and the statement is closed.
			scve.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * deleteById.
	 * 
	 * @param id
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean deleteById(int id) throws AccessException {
		// Lines go before the header. The result of deleteByIdChecked is not used, and true is
		// returned once no exception is thrown.
		ScheduledInvoicePaymentDao.deleteByScheduledInvoice(id);
		deleteByIdChecked(id, "scheduledInvoice");
		return true;
	}

	/**
	 * findById.
	 * 
	 * @param id
	 * @return RecurringInvoice
	 * @throws AccessException
	 */
	public static RecurringInvoice findById(int id) throws AccessException {
		Connection connection = AppDatabase.getConnection();
		RecurringInvoice entry = null;
		try {
			Statement statement = connection.createStatement();
			try {
				String query = "SELECT * FROM scheduledInvoice WHERE id=" + id;
				ResultSet rs = statement.executeQuery(query);
				// The result of next() is not checked, so the id is expected to exist.
				rs.next();
				entry = mapRow(rs);
				// Lines are loaded through ScheduledInvoicePaymentDao's own statement while rs is
				// still open.
				loadPayments(entry);
				rs.close();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return entry;
	}

	/**
	 * mapRow.
	 * 
	 * @param rs
	 * @return RecurringInvoice
	 * @throws SQLException
	 */
	private static RecurringInvoice mapRow(java.sql.ResultSet rs)
			throws SQLException {
		// Maps the current row by column name. The caller must already have positioned rs.
		RecurringInvoice entry = new RecurringInvoice();
		entry.setRowId(rs.getInt(ID12));
		entry.setDate(rs.getDate(DATE));
		entry.setTenantId(rs.getInt(TENANT_ID));
		entry.setLandlordId(rs.getInt(LANDLORD_ID));
		entry.setFrequency(rs.getString(FREQUENCY));
		entry.setStartDate(rs.getDate(START_DATE));
		entry.setEndDate(rs.getDate(LAST_SUGGESTED_DATE));
		return entry;
	}

}
