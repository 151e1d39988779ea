/*
 * Stores InvoiceLinePayment lines in the scheduledInvoicePayments table, each tied to a scheduled
 * invoice through the scheduledInvoiceID column, which is held on the object as its payment ref.
 * listByScheduledInvoice collects one invoice's lines into a Vector, findByScheduledInvoice turns
 * that into an array, and loadAll reads every row through mapRows without sorting. save chooses
 * update or insert from the row id. insert assigns an id from TableIds and writes it back so later
 * saves update. Status checks call equals on the "delete" literal, and both writes report success
 * as at least one affected row.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.invoicedata.InvoiceLinePayment;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * ScheduledInvoicePaymentDao.
 *
 *
 */
@SuppressWarnings("unchecked")
public class ScheduledInvoicePaymentDao extends DataAccessBase {

	/**
	 * Column names read by mapRow. insert writes by position in the order id, description, amount,
	 * scheduledInvoiceID.
	 */
	private static final String ID13 = "id";

	private static final String DESCRIPTION = "description";

	private static final String AMOUNT = "amount";

	private static final String SCHEDULED_INVOICE_ID = "scheduledInvoiceID";

	/**
	 * loadAll.
	 * 
	 * @return InvoiceLinePayment[]
	 * @throws AccessException
	 */
	public static InvoiceLinePayment[] loadAll() throws AccessException {
		// Rows come back in database order, because mapRows does not sort.
		return mapRows(queryTable("scheduledInvoicePayments"));
	}

	/**
	 * listByScheduledInvoice.
	 * 
	 * @param scheduleInvoiceId
	 * @return Vector
	 * @throws AccessException
	 */
	public static Vector listByScheduledInvoice(int scheduleInvoiceId)
			throws AccessException {
		Connection connection = AppDatabase.getConnection();
		Vector result = new Vector();
		try {
			Statement statement = connection.createStatement();
			try {
			// Only lines whose scheduledInvoiceID equals the given id are selected, in database
			// order.
			String query = "SELECT * FROM scheduledInvoicePayments WHERE scheduledInvoiceID="
					+ scheduleInvoiceId;
			ResultSet rs = statement.executeQuery(query);
			while (rs.next()) {
				result.add(mapRow(rs));
			}
			rs.close();
			} finally {
				// The statement is closed in finally, whether the loop succeeds or throws.
				statement.close();
			}
		} catch (SQLException e) {
			// The driver message is rethrown without logging.
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * findByScheduledInvoice.
	 * 
	 * @param scheduleInvoiceId
	 * @return InvoiceLinePayment[]
	 * @throws AccessException
	 */
	public static InvoiceLinePayment[] findByScheduledInvoice(
			int scheduleInvoiceId) throws AccessException {
		// The Vector is converted to a typed array of the same length. If no lines match, the
		// array is empty.
		Vector v = listByScheduledInvoice(scheduleInvoiceId);
		return (InvoiceLinePayment[]) v.toArray(new InvoiceLinePayment[v.size()]);
	}

	/**
	 * mapRows.
	 * 
	 * @param rs
	 * @return InvoiceLinePayment[]
	 * @throws AccessException
	 */
	private static InvoiceLinePayment[] mapRows(ResultSet rs)
			throws AccessException {
		Vector result = new Vector();
		try {
			while (rs.next()) {
				result.add(mapRow(rs));
			}
		} catch (SQLException e) {
			DebugLog.logException(e);
			// The details are logged, and callers get only this fixed message.
			throw new AccessException("Error loading payments from the database");
		} finally {
			closeResultSet(rs);
		}
		return (InvoiceLinePayment[]) result.toArray(new InvoiceLinePayment[result
				.size()]);
	}

	/**
	 * saveAll.
	 * 
	 * @param entries
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean saveAll(Vector entries) throws AccessException {
		for (int i = 0; i < entries.size(); i++) {
			// Each element must be an InvoiceLinePayment. The first exception stops the loop and
			// leaves earlier lines saved.
			save((InvoiceLinePayment) entries.elementAt(i));
		}
		return true;
	}

	/**
	 * save.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(InvoiceLinePayment ilp) throws AccessException {
		boolean result = true;
		// Any id of -1 or below means "not stored yet", so the line is inserted.
		if (ilp.getRowId() > -1) {
			result = update(ilp);
		} else {
			result = insert(ilp);
		}
		return result;
	}

	/**
	 * update.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean update(InvoiceLinePayment ilp) throws AccessException {
		// Putting the literal first makes a null status fall through to a normal update instead of
		// throwing.
		if ("delete".equals(ilp.getStatus())) {
			return delete(ilp.getRowId());
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			PreparedStatement prep = connection
					.prepareStatement("UPDATE scheduledInvoicePayments SET description=?, amount=?,"
							+ " scheduledInvoiceID=? WHERE id= ?");
			try {
			prep.setString(1, ilp.getDescription());
			// The amount column takes getDetails as text, and mapRow reads it back with
			// setDetails.
			prep.setString(2, ilp.getDetails());
			// The payment ref is the owning scheduled invoice's id, stamped by
			// ScheduledInvoiceDao.savePayments.
			prep.setInt(3, ilp.getPaymentRef());
			prep.setInt(4, ilp.getRowId());
			// The result is true only if a row with this id changed. An id missing from the table
			// gives 0 rows and returns false.
			result = prep.executeUpdate() > 0;
			} finally {
				prep.close();
			}
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * insert.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean insert(InvoiceLinePayment ilp) throws AccessException {
		// A null status is not equal to "delete", so such a line is inserted. A stored-nothing
		// deletion returns true.
		if ("delete".equals(ilp.getStatus())) {
			return true;
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			// The id comes from TableIds before the INSERT, not from the database.
			int nextId = TableIds.nextScheduledInvoicePaymentsId();
			PreparedStatement prep = connection
					.prepareStatement("INSERT INTO scheduledInvoicePayments VALUES(?,?,?,?)");
			try {
			prep.setInt(1, nextId);
			prep.setString(2, ilp.getDescription());
			prep.setString(3, ilp.getDetails());
			prep.setInt(4, ilp.getPaymentRef());
			result = prep.executeUpdate() > 0;
			} finally {
				prep.close();
			}
			// The id is set only after executeUpdate returns, so a failed insert leaves the row id
			// unchanged.
			ilp.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * delete.
	 * 
	 * @param rowId
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean delete(int rowId) throws AccessException {
		// The row is removed through the inherited deleteByIdChecked for this table.
		return deleteByIdChecked(rowId, "scheduledInvoicePayments");
	}

	/**
	 * deleteByScheduledInvoice.
	 * 
	 * @param scheduledInvoiceId void
	 * @throws AccessException
	 */
	public static void deleteByScheduledInvoice(int scheduledInvoiceId)
			throws AccessException {
		// Lines are looked up first and then deleted one row at a time. A failure partway through
		// leaves the rest in place.
		InvoiceLinePayment[] v = findByScheduledInvoice(scheduledInvoiceId);
		for (int i = 0; i < v.length; i++) {
			delete(v[i].getRowId());
		}
	}

	/**
	 * findById.
	 * 
	 * @param rowId
	 * @return InvoiceLinePayment
	 * @throws AccessException
	 */
	public static InvoiceLinePayment findById(int rowId) throws AccessException {
		Connection connection = AppDatabase.getConnection();
		InvoiceLinePayment entry = null;
		try {
			Statement statement = connection.createStatement();
			try {
			String query = "SELECT * FROM scheduledInvoicePayments WHERE id="
					+ rowId;
			ResultSet rs = statement.executeQuery(query);
			// The result of next() is not checked, so the id is expected to exist.
			rs.next();
			entry = mapRow(rs);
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
	 * @return InvoiceLinePayment
	 * @throws SQLException
	 */
	private static InvoiceLinePayment mapRow(java.sql.ResultSet rs)
			throws SQLException {
		// Maps the current row by column name. The caller must already have advanced rs.
		InvoiceLinePayment entry = new InvoiceLinePayment();
		entry.setRowId(rs.getInt(ID13));
		entry.setDescription(rs.getString(DESCRIPTION));
		entry.setDetails(rs.getString(AMOUNT));
		entry.setPaymentRef(rs.getInt(SCHEDULED_INVOICE_ID));
		return entry;
	}
}
