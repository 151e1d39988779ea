/*
 * Reads and writes invoice payment rows in the payment table, turning each row into an InvoiceItem
 * through mapRow and writing it back through a positional insert or a named-column update. save
 * picks the write path: with Record.KEEP_IDS set it inserts under the item's own id; otherwise an
 * id above -1 means an existing row to update, and anything else gets a fresh id from IdGenerator.
 * Items whose status is "delete" are removed on the update path and skipped on the insert path.
 * Lists read through mapAll come back sorted by PaymentComparator.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.InvoiceItem;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.components.common.comparators.invoice.PaymentComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class InvoicePaymentDao extends SqlQueries {
	
	/**
	 * Column names shared by the update SQL, the by-invoice query and mapRow, so a renamed column
	 * is changed here once.
	 */
	private static final String ID = "id";
	private static final String DATE = "date";
	private static final String DESCRIPTION = "description";
	private static final String AMOUNT = "amount";
	private static final String INVOICE_ID = "invoiceID";

	public static InvoiceItem[] getAll() throws AccessException {
		return mapAll(queryAllFrom("payment"));
	}

	/**
	 * Saves each item, inserting new or updating old
	 */
	public static boolean saveAll(Vector payments) throws AccessException {
		// Each element is cast to InvoiceItem, so any other element type throws ClassCastException
		// partway through, after the earlier items have already been written.
		for (int i=0; i<payments.size(); i++) {
			save((InvoiceItem) payments.elementAt(i));
		}
		// Always true; the per-item results of save are dropped, and failures reach the caller
		// only as AccessException.
		return true;
	}

	public static boolean saveArray(InvoiceItem[] payments) throws AccessException {
		for (int i=0; i<payments.length; i++) {
			save(payments[i]);
		}
		return true;
	}

	public static boolean save(InvoiceItem payment) throws AccessException {

		// Example with KEEP_IDS off: id -1 goes to insertNew, while id 0 goes to update because 0
		// > -1.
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

	private static InvoiceItem[] mapAll(ResultSet rSet) throws AccessException {
		InvoiceItem[] allPayments = null;
		Vector vPayments = new Vector();

		try {
			while (rSet.next()) {
				InvoiceItem n = mapRow(rSet);
				vPayments.add (n);
			}
			// Rows are collected first and sorted in memory, so callers never depend on the
			// database's row order.
			Collections.sort(vPayments, new PaymentComparator());
			allPayments = new InvoiceItem[vPayments.size()];
			vPayments.toArray(allPayments);
		} catch (SQLException e) {
			throw new AccessException("Error loading invoice payments from the database");
		} finally {
			closeResultSet(rSet);
		}

		return allPayments;
	}

	public static InvoiceItem[] getByInvoice(int invoiceId) throws AccessException {
		Connection conn = DatabaseManager.getConnection();
		Statement stmt = null;

		try {
			stmt = conn.createStatement();
			// The int id is concatenated into the SQL text; only rows whose invoiceID equals it
			// are returned, and none gives an empty array.
			ResultSet rSet = stmt.executeQuery("SELECT * FROM payment WHERE " + INVOICE_ID + "=" + invoiceId);

			InvoiceItem[] payments = mapAll(rSet);

			rSet.close();
			stmt.close();

			return payments;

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
	}

	private static boolean update(InvoiceItem payment) throws AccessException {

		// A "delete" status turns the update into a row removal, and none of the other fields are
		// written.
		if ("delete".equals(payment.getStatus())) {
			return deleteById(payment.getId());
		} else {
			Connection conn = DatabaseManager.getConnection();

			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement("UPDATE payment SET " + DATE + "=?, " + DESCRIPTION + "=?, " +
								AMOUNT + "=?, " + INVOICE_ID + "=? " +
								"WHERE " + ID + "= ?");
				ps.setDate(1, payment.getDate());
				ps.setString(2, payment.getDescription());
				ps.setString(3,payment.getAmount());
				ps.setInt(4,payment.getInvoiceId());
				ps.setInt(5, payment.getId());
				// JDBC's execute returns true only when the first result is a result set, so a
				// completed UPDATE yields false here.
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

	private static boolean insertNew(InvoiceItem payment) throws AccessException {
		int id = IdGenerator.nextPaymentId();
		return insertWithId(payment, id);
	}

	/**
	 * Values are bound by position and must follow the table's column order: id, date,
	 * description, amount, invoiceID.
	 */
	private static boolean insertWithId(InvoiceItem payment, int id) throws AccessException {
		if ("delete".equals(payment.getStatus())) {
			return true;
		} else {
			Connection conn = DatabaseManager.getConnection();

			try {
				PreparedStatement ps = conn.prepareStatement("INSERT INTO payment VALUES(?,?,?,?,?)");

				ps.setInt(1, id);
				ps.setDate(2, payment.getDate());
				ps.setString(3, payment.getDescription());
				ps.setString(4,payment.getAmount());
				ps.setInt(5,payment.getInvoiceId());
				boolean b = ps.execute();
				ps.close();
				// The id is written back only after execute succeeds, so if the insert throws, a
				// new item keeps its old id.
				payment.setId(id);
				return b;

			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			}

		}
	}

	private static boolean deleteById(int id) throws AccessException {
		return deleteByIdChecked(id, "payment");
	}

	public static void deleteByInvoice(int invoiceId) throws AccessException {
		// Reads the invoice's rows first and then deletes each by id, one statement per payment;
		// an invoice without payments deletes nothing.
		InvoiceItem[] payments = getByInvoice(invoiceId);
		for (int i=0;i<payments.length; i++) {
			deleteById(payments[i].getId());
		}
	}

	private static InvoiceItem findById(int id) throws AccessException {
		Connection conn = DatabaseManager.getConnection();

		try {
			Statement s = conn.createStatement();
			ResultSet rSet = s.executeQuery("SELECT * FROM payment WHERE " + ID + "=" + id);
			rSet.next();
			InvoiceItem payment = mapRow(rSet);

			rSet.close();
			s.close();

			return payment;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Columns are read by name, so their order in SELECT * does not matter here, unlike in the
	 * positional INSERT.
	 */
	private static InvoiceItem mapRow(ResultSet rSet) throws SQLException {
		InvoiceItem i = new InvoiceItem();

		i.setId(rSet.getInt(ID));
		i.setDate(rSet.getDate(DATE));
		i.setDescription(rSet.getString(DESCRIPTION));
		i.setAmount(rSet.getString(AMOUNT));
		i.setInvoiceId(rSet.getInt(INVOICE_ID));

		return i;
	}

}
