/*
 * Stores the payment lines of scheduled invoices in the scheduledInvoicePayments table, each
 * mapped to a ScheduledInvoicePayment that holds a description, an amount and the owning invoice's
 * id. ScheduledInvoiceDao calls getByInvoice to attach lines to an invoice, saveAll after setting
 * each line's scheduledInvoiceId, and deleteByInvoice before it removes the invoice. The write
 * rules match the invoice payment DAO: KEEP_IDS inserts under the given id, otherwise ids above -1
 * are updated and the rest get a new id from IdGenerator. A "delete" status either removes the row
 * or skips the insert. Unlike that DAO, results keep the query order and are not sorted.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.ScheduledInvoicePayment;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public final class ScheduledInvoicePaymentDao extends SqlQueries {	
	/**
	 * Column names shared by the by-invoice query, the update SQL and mapRow.
	 */
	private static final String ID = "id";
	private static final String DESCRIPTION = "description";
	private static final String AMOUNT = "amount";
	private static final String SCHEDULED_INVOICE_ID = "scheduledInvoiceID";

	public static ScheduledInvoicePayment[] getAll() throws AccessException {
		return mapAll(queryAllFrom("scheduledInvoicePayments"));
	}

	/**
	 * Collects the matching rows into a vector that getByInvoice turns into an array; no matching
	 * rows give an empty vector.
	 */
	private static Vector queryByInvoice(int invoiceId) throws AccessException {
		Connection conn = DatabaseManager.getConnection();
		Statement stmt = null;
		Vector payments = new Vector();

		try {
			stmt = conn.createStatement();

			// The invoice id is concatenated into the SQL and compared with the scheduledInvoiceID
			// column.
			ResultSet rs = stmt.executeQuery("SELECT * FROM scheduledInvoicePayments WHERE " + SCHEDULED_INVOICE_ID + "=" + invoiceId);
			while (rs.next()) {
				payments.add(mapRow(rs));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}

		return payments;
	}

	/**
	 * Example: an invoice with three payment rows gives a three-element array in query order, and
	 * one with none gives length 0.
	 */
	public static ScheduledInvoicePayment[] getByInvoice(int invoiceId) throws AccessException {
		Vector vPayments = queryByInvoice(invoiceId);
		ScheduledInvoicePayment[] payments = new ScheduledInvoicePayment[vPayments.size()];
		vPayments.toArray(payments);

		return payments;
	}

	/**
	 * Used by getAll for the whole table; rows are not sorted here.
	 */
	private static ScheduledInvoicePayment[] mapAll(ResultSet rSet) throws AccessException {
		ScheduledInvoicePayment[] allPayments = null;
		Vector vPayments = new Vector();

		try {
			while (rSet.next()) {
				vPayments.add(mapRow(rSet));
			}
			allPayments = new ScheduledInvoicePayment[vPayments.size()];
			vPayments.toArray(allPayments);
		} catch (SQLException e) {
			throw new AccessException("Error loading payments from the database");
		} finally {
			closeResultSet(rSet);
		}

		return allPayments;
	}

	/**
	 * Saves each item, inserting new or updating old
	 */
	public static boolean saveAll(Vector payments) throws AccessException {
		// Elements are cast to ScheduledInvoicePayment one by one, so a wrong type throws after
		// the earlier items have been written.
		for (int i=0; i<payments.size(); i++) {
			save((ScheduledInvoicePayment) payments.elementAt(i));
		}
		return true;
	}

	public static boolean saveArray(ScheduledInvoicePayment[] payments) throws AccessException {
		for (int i=0; i<payments.length; i++) {
			save(payments[i]);
		}
		return true;
	}

	/**
	 * Private, so outside callers write through saveAll or saveArray; for example, id 5 with
	 * KEEP_IDS off is updated, and id -1 is inserted.
	 */
	private static boolean save(ScheduledInvoicePayment payment) throws AccessException {

		if (Record.KEEP_IDS) {
			return insertWithId(payment, payment.getId());
		} else {
			if (payment.getId() > -1) {
				return update(payment);
			} else {
				return insertNew(payment);
			}
		}
	}

	private static boolean update(ScheduledInvoicePayment payment) throws AccessException {

		// A "delete" status removes the row by id, and the other fields are not written.
		if ("delete".equals(payment.getStatus())) {
			return deleteById(payment.getId());
		} else {
			Connection conn = DatabaseManager.getConnection();

			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement("UPDATE scheduledInvoicePayments SET " + DESCRIPTION + "=?, " +
								AMOUNT + "=?, " + SCHEDULED_INVOICE_ID + "=? " +
								"WHERE " + ID + "= ?");
				ps.setString(1, payment.getDescription());
				ps.setString(2, payment.getAmount());
				ps.setInt(3,payment.getScheduledInvoiceId());
				ps.setInt(4, payment.getId());
				// For an UPDATE, JDBC's execute returns false because no result set is produced,
				// and saveAll ignores the value.
				boolean b = ps.execute();
				ps.close();
				return b;
			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException e) {
					}
				}
			}
		}
	}

	private static boolean insertNew(ScheduledInvoicePayment payment) throws AccessException {
		int id = IdGenerator.nextScheduledInvoicePaymentId();
		return insertWithId(payment, id);
	}

	private static boolean insertWithId(ScheduledInvoicePayment payment, int id) throws AccessException {
		if ("delete".equals(payment.getStatus())) {
			return true;
		} else {
			Connection conn = DatabaseManager.getConnection();

			try {
				// The four positional values must follow the table's column order: id,
				// description, amount, scheduledInvoiceID.
				PreparedStatement ps = conn.prepareStatement("INSERT INTO scheduledInvoicePayments VALUES(?,?,?,?)");
				ps.setInt(1, id);
				ps.setString(2, payment.getDescription());
				ps.setString(3,payment.getAmount());
				ps.setInt(4,payment.getScheduledInvoiceId());
				boolean b = ps.execute();
				ps.close();
				// The id is stored only after a successful insert, so a failed insert leaves the
				// payment's id unchanged.
				payment.setId(id);
				return b;

			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			}

		}
	}

	private static boolean deleteById(int id) throws AccessException {
		return deleteByIdChecked(id, "scheduledInvoicePayments");
	}

	public static void deleteByInvoice(int invoiceId) throws AccessException {
		// Loads the invoice's lines and deletes them one statement at a time; an invoice with no
		// lines deletes nothing.
		ScheduledInvoicePayment[] payments = getByInvoice(invoiceId);
		for (int i=0;i<payments.length; i++) {
			deleteById(payments[i].getId());
		}
	}

	private static ScheduledInvoicePayment findById(int id) throws AccessException {
		Connection conn = DatabaseManager.getConnection();

		try {
			Statement s = conn.createStatement();
			ResultSet rSet = s.executeQuery("SELECT * FROM scheduledInvoicePayments WHERE " + ID + "=" + id);
			rSet.next();
			ScheduledInvoicePayment payment = mapRow(rSet);

			rSet.close();
			s.close();

			return payment;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * This table has no date column, so only four fields are mapped, each read by column name.
	 */
	private static ScheduledInvoicePayment mapRow(ResultSet rSet) throws SQLException {
		ScheduledInvoicePayment payment = new ScheduledInvoicePayment();

		payment.setId(rSet.getInt(ID));
		payment.setDescription(rSet.getString(DESCRIPTION));
		payment.setAmount(rSet.getString(AMOUNT));
		payment.setScheduledInvoiceId(rSet.getInt(SCHEDULED_INVOICE_ID));

		return payment;
	}

}
