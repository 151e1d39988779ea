/*
 * Reads and writes rows of the invoice table and attaches each invoice's lines through
 * InvoicePaymentDao. Every read goes through readInvoice, which maps the row's columns to Invoice
 * properties. The query methods build their WHERE text from date bounds, a column value or a
 * caller clause, then sort in memory with IntValueComparator. The writes choose insert or update
 * from the row id. An insert takes a new id from TableIds and stores it on the invoice, and the
 * lines are stamped with that id only afterwards. A delete removes the lines before the invoice
 * row.
 */
package com.drarara.sql.data;

import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.invoice.InvoicePaymentDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.IntValueComparator;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class InvoiceDao extends DataAccessBase {
	/**
	 * These names serve both as column names in the SQL text below and as ResultSet labels in
	 * readInvoice, so changing one changes the query and the mapping together.
	 */
	public static final String ID17 = "id";
	public static final String DATE = "date";
	public static final String TYPE = "type";
	public static final String LANDLORD = "landlord";
	public static final String TENANT = "tenant";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	
	
	/**
	 * The array holds every invoice from queryAllInvoices, with lines loaded, in comparator order;
	 * an empty table gives a zero-length array.
	 */
	public static Invoice[] getAllInvoices() throws AccessException {
		Vector accounts = queryAllInvoices();
		Invoice[] account_array  = new Invoice[accounts.size()];
		accounts.toArray(account_array);
		return account_array;	
	}

	
	/**
	 * A date adds a bound only when DateUtils.isSameDay reports false for it, and the caller
	 * clause is joined with AND only when a date bound comes before it.
	 */
	public static Vector queryInvoicesWhere(Date startDate, Date endDate, String clause_string) throws AccessException {
		String sql = "";
		StringBuffer buffer = new StringBuffer();
		// WHERE is written only when at least one part follows; otherwise queryInvoicesWith
		// receives an empty where string.
		if(!DateUtils.isSameDay(startDate) || !DateUtils.isSameDay(endDate) || !StringUtils.isEmpty(clause_string))
			buffer.append("WHERE ");
		if(!DateUtils.isSameDay(startDate)){
			buffer.append(new StringBuffer("date>='").append(DateUtils.toSqlDate(startDate)).append("' ").toString());
		}
		if(!DateUtils.isSameDay(startDate) && !DateUtils.isSameDay(endDate)){
			buffer.append("AND ");
		}
		if(!DateUtils.isSameDay(endDate)){
			buffer.append(new StringBuffer("date<='").append(DateUtils.toSqlDate(endDate)).append("'").toString());
		}
		if(!StringUtils.isEmpty(clause_string)) {
			// Example, with S and E as the toSqlDate text: both bounds and clause "tenant=7" give
			// "WHERE date>='S' AND date<='E' AND tenant=7", while no bounds gives "WHERE
			// tenant=7".
			if(DateUtils.isSameDay(startDate) && DateUtils.isSameDay(endDate))
				sql = clause_string;
			else			
				sql = new StringBuffer(" AND ").append(clause_string).toString();
			
			buffer.append(sql);
		}
		// No order clause is passed; ordering comes only from the in-memory sort in
		// queryInvoicesWith.
		return queryInvoicesWith(buffer.toString(), "");
	}
	

	public static Vector queryInvoicesBetween(Date startDate, Date endDate) throws AccessException {
		return queryInvoicesWhere(startDate, endDate, "");
	}


	/**
	 * performs the query of invoices for tenant.  The clause
	 * has to be in this order.
	 * @param tenantId
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws AccessException
	 */
	public static Vector queryInvoicesForTenant(int tenantId, java.util.Date startDate,
			Date endDate) throws AccessException {
		// For tenant 7 the clause passed on is "tenant=7".
		return queryInvoicesWhere(startDate, endDate, new StringBuffer(TENANT).append("=").append(tenantId).toString());
	}
	
	/**
	 * performs the query of invoices for landlord.  The clause
	 * has to be in this order.
	 * @param landlord_id
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws AccessException
	 */
	public static Vector queryInvoicesForLandlord(int landlord_id, Date startDate, Date endDate)
		throws AccessException {
		return queryInvoicesWhere(startDate, endDate, new StringBuffer(LANDLORD).append("=").append(landlord_id).toString());
	}
	
	
	/**
	 * @param altered_where - where clause of the query
	 * @param altered_order - order clause of the query
	 * @return
	 * @throws AccessException
	 */
	public static Vector queryInvoicesWith(String altered_where, String altered_order)
		throws AccessException {
		// Starts as null so the finally block has a value to pass even when queryWithClauses
		// throws before assigning.
		ResultSet rs = null;
		try{
			rs = queryWithClauses("invoice", altered_where, altered_order);
			Vector accounts = new Vector();
			while(rs.next()){
				accounts.addElement(readInvoice(rs));
			}
			// Unlike queryAllInvoices and queryInvoicesByColumn, this path returns invoices
			// without their lines loaded.
			Collections.sort(accounts, new IntValueComparator());
			return accounts;		
		} catch (SQLException se) {
			DebugLog.logException(se);
			// The SQLException is logged and replaced, so callers see only an AccessException with
			// this fixed message.
			throw new AccessException("Error loading to accounting entries from the database");
		} finally {
			closeResultSet(rs);
		}
	}


	public static Vector getTenantInvoices(int tenantId) throws AccessException {
		return getInvoicesByColumn(tenantId, TENANT);
	}
	
	public static Vector getLandlordInvoices(int landlordId) throws AccessException {
		return getInvoicesByColumn(landlordId, LANDLORD);
	}
	
	/**
	 * finds all items for the specified
	 * column value
	 * @param a_value - the column value to obtain
	 * @param a_column - name of column to filter on
	 * @return
	 * @throws AccessException
	 */
	public static Vector getInvoicesByColumn(final int a_value, final String a_column) throws AccessException {
		return queryInvoicesByColumn(a_value, a_column, "");
	}
	
	/**
	 * finds all items for the specified
	 * column value
	 * @param a_value - the column value to obtain
	 * @param a_column - name of column to filter on
	 * @param excludePaid - additional condition, appended when not empty
	 * @return
	 * @throws AccessException
	 */
	public static Vector queryInvoicesByColumn(final int a_value, 
			final String a_column,
			final String excludePaid) throws AccessException {
		final Vector invoices = new Vector();
		try{
			Statement stmt = AppDatabase.getConnection().createStatement();
			ResultSet rs = null;

			String sql = "";
			// excludePaid goes into the SQL text as is, after " AND ", so it must be a complete
			// condition.
			if(!StringUtils.isEmpty(excludePaid)){
				sql = new StringBuffer(" AND ").append(excludePaid).toString();
			}
			// Example: getTenantInvoices(7) runs "SELECT * FROM invoice WHERE tenant=7 AND
			// isDeleted=false". The boolean is appended as the text "false", and a_column is
			// inserted unquoted.
			rs = stmt.executeQuery(new StringBuffer("SELECT * FROM invoice")
				.append(" WHERE ").append(a_column).append("=").append(a_value)
				.append(" AND ").append("isDeleted").append("=").append(false).append(sql).toString());
			while(rs.next()){
				invoices.add(readInvoice(rs));
			}
			// Closing the statement also closes its result set, which is finished before loadLines
			// runs its own lookups.
			stmt.close();
			Collections.sort(invoices, new IntValueComparator());
			
			// load the lines of each invoice
			for(int i=0;i<invoices.size();i++){
				// Each invoice already has the row id set by readInvoice, and loadLines looks up
				// its lines by that id.
				Invoice invoice = (Invoice)invoices.elementAt(i);
				loadLines(invoice);
			}
				
			return invoices;
		}catch(SQLException se){
			DebugLog.logException(se);
			throw new AccessException("Error loading invoices from the database");
		}
	}
	
	
	public static Vector queryAllInvoices() throws AccessException {
		ResultSet rs = null;
		try{
			// queryTable receives only the table name, so no filter is added here.
			rs = queryTable("invoice");
			Vector entries = new Vector();
			while(rs.next()){
				entries.addElement(readInvoice(rs));
			}
			Collections.sort(entries, new IntValueComparator());
			// load the lines of each invoice
			for(int i=0;i<entries.size();i++){
				Invoice invoice = (Invoice)entries.elementAt(i);
				loadLines(invoice);
			}
			
			return entries;
		} catch (SQLException se) {
			DebugLog.logException(se);
			throw new AccessException("Error loading invoices from the database");
		} finally {
			closeResultSet(rs);
		}
	}
	
	// load invoices by their IDs
	private static Invoice[] loadInvoicesByIds(final Vector ids) throws AccessException {
		final Vector entries = new Vector();
		for(int i=0;i<ids.size();i++){
			int id = ((Integer)ids.elementAt(i)).intValue();
			// An id of -1 is skipped; getInvoiceById would return null for it and put a null into
			// the sorted list.
			if(id!=-1)
				entries.add(getInvoiceById(id));
		}
		Collections.sort(entries, new IntValueComparator());
		Invoice[] entryArray = new Invoice[entries.size()];
		entries.toArray(entryArray);
		return entryArray;
	}

	public static void loadLines(Invoice invoice) throws AccessException {
		// Replaces the invoice's line vector with whatever InvoicePaymentDao finds for its row id.
		invoice.setLines(InvoicePaymentDao.findByInvoiceId(invoice.getRowId()));
	}
	
	/**
	 * Save each invoice of the vector together with its lines.
	 * @param entries
	 * @throws AccessException
	 */
	public static boolean saveInvoices(final Vector entries) throws AccessException {
		// Invoices are saved one after another. An AccessException stops the loop and leaves the
		// earlier invoices saved.
		for(int i=0;i<entries.size();i++){
			Invoice invoice = (Invoice)entries.elementAt(i);
			saveInvoice(invoice);
		}
		return true;
	}
	
	
	/**
	 * Like save, this path stamps each line with the invoice's row id, but it saves all lines
	 * together.
	 */
	public static boolean saveInvoice(Invoice invoice) throws AccessException {
		// A row id above -1 means the row exists. A new invoice keeps its id until
		// insertInvoiceRow assigns one.
		if(invoice.getRowId()>-1){
			updateInvoiceRow(invoice);
		} else {
			insertInvoiceRow(invoice);
		}
		// Lines are saved after the row so that a new invoice already carries its assigned id when
		// saveLines stamps the lines.
		saveLines(invoice);
		return true;
	}

	private static boolean saveLines(final Invoice invoice) throws AccessException {
		final Vector items = invoice.getLines();
		for(int i=0;i<items.size();i++){
			InvoiceLine col = (InvoiceLine)items.elementAt(i);
			// Each line receives the invoice's row id through setSequence before the whole batch
			// goes to saveAll.
			col.setSequence(invoice.getRowId());
		}
		return InvoicePaymentDao.saveAll(items);
	}

	/**
	 * Unlike saveInvoice, this path saves the lines one at a time through InvoicePaymentDao.save.
	 */
	public static boolean save(Invoice invoice) throws AccessException {
		if(invoice.getRowId()>-1)
			return updateInvoice(invoice);
		else
			return insertInvoice(invoice);
	}
	
	private static boolean insertInvoice(Invoice invoice) throws AccessException {
		insertInvoiceRow(invoice);
		ensureLinesSaved(invoice);
		return true;
	}

	private static boolean ensureLinesSaved(Invoice invoice) throws AccessException {
		// hasFailedLines does the saving, but its result is not passed on, so this returns true
		// unless an AccessException escapes.
		hasFailedLines(invoice);
		return true;
	}

	private static boolean hasFailedLines(final Invoice invoice) throws AccessException {
		boolean hasFailed = false;
		Vector items = invoice.getLines();
		for(int i=0;i<items.size();i++){
			InvoiceLine col = (InvoiceLine)items.elementAt(i);
			// The line is stamped with the row id right before its own save, so new invoices must
			// already have been inserted.
			col.setSequence(invoice.getRowId());
			boolean success = InvoicePaymentDao.save(col);
			if(!success)
				hasFailed = true;
		}
		return hasFailed;
	}


	private static boolean updateInvoice(Invoice message) throws AccessException {
		updateInvoiceRow(message);
		ensureLinesSaved(message);
		return true;
	}
	
	
	//*************PRIVATE METHODS TO INSERT/UPDATE/DELETE ROWS******************/
	
	
	private static boolean updateInvoiceRow(Invoice invoice) throws AccessException {
		Connection con = AppDatabase.getConnection();
		try{
			// The order of the SET list fixes the parameter indexes: 1 to 6 are date through
			// endDate, 7 is isDeleted and 8 is the id in WHERE.
			String sql = new StringBuffer("UPDATE invoice").append(" SET ").append(
			    DATE).append("=?, ").append(TYPE).append("=?, ").append(
			    LANDLORD).append("=?, ").append(
			    TENANT).append("=?, ").append(START_DATE).append("=?, ").append(
			    END_DATE).append("=?, ")
			    .append("isDeleted").append("=? WHERE ")
			    .append(ID17).append("= ?").toString();
			final PreparedStatement pstmt = con.prepareStatement(sql);
			// The columns hold these values: date the due date, type the invoice number, landlord
			// the term days, tenant the discount percent, startDate the payment date and endDate
			// the issue date. readInvoice reads them back with the same mapping.
			pstmt.setDate(1, invoice.getSqlDueDate());
			pstmt.setInt(2, invoice.getInvoiceNumber());
			pstmt.setInt(3, invoice.getTermDays());
			pstmt.setInt(4, invoice.getDiscountPercent());
			pstmt.setDate(5, invoice.getSqlPaymentDate());
			pstmt.setDate(6, invoice.getSqlIssueDate());
			// Saving always writes isDeleted as false, so saving a row that is marked deleted
			// clears the mark.
			pstmt.setBoolean(7, false);
			
			pstmt.setInt(8, invoice.getRowId());
			// JDBC execute returns true only when the statement yields a ResultSet, so this UPDATE
			// returns false.
			boolean rtn = pstmt.execute();
			pstmt.close();
			return rtn;
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
	}
	
	
	private static boolean insertInvoiceRow(Invoice invoice) throws AccessException {
		Connection con = AppDatabase.getConnection();
		try{
			// The id is taken before the insert. If the insert throws, the invoice keeps its old
			// row id.
			int id = TableIds.nextInvoiceId();
			int i = 1;
			final PreparedStatement pstmt =
				con.prepareStatement("INSERT INTO invoice VALUES(?,?,?,?,?,?,?,?)");
			pstmt.setInt(i++, id);
			pstmt.setDate(i++, invoice.getSqlDueDate());
			pstmt.setInt(i++, invoice.getInvoiceNumber());
			pstmt.setInt(i++, invoice.getTermDays());
			pstmt.setInt(i++, invoice.getDiscountPercent());
			pstmt.setDate(i++, invoice.getSqlPaymentDate());
			pstmt.setDate(i++, invoice.getSqlIssueDate());
			pstmt.setBoolean(i++, false);
			
			boolean rtn = pstmt.execute();
			pstmt.close();
			// now update the Invoice instance Id from new row
			invoice.setRowId(id);
			return rtn;
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
		
	}
	
	/**
	 * delete the lines of the invoice, then the invoice row.
	 * @param id
	 * @throws AccessException
	 */
	public static boolean deleteInvoice(int id) throws AccessException {
		// The lines are deleted first, looked up by the invoice id, and then the invoice row.
		InvoicePaymentDao.deleteByInvoice(id);
		return deleteById(id, "invoice");
	}
		
    //*************END INSERT/UPDATE/DELETE ROWS******************/	
	
	public static Invoice getInvoiceById(int id) throws AccessException {
		// An id of -1 returns null without querying.
		if(id==-1)
			return null;
		Connection con = AppDatabase.getConnection();
		try {
			Statement stmt = con.createStatement();
				final String SQL_STATEMENT = new StringBuffer("SELECT * FROM invoice")
				    .append(" WHERE ").append(
				    ID17).append("=").append(id).toString();
				ResultSet rs = stmt.executeQuery(SQL_STATEMENT);
			// The result of next() is not checked. When no row matches, reading the columns throws
			// SQLException, which is rethrown as AccessException.
			rs.next();
			Invoice invoice = readInvoice(rs);
			rs.close();
			stmt.close();
			return invoice;
		} catch (SQLException se) {
			DebugLog.logException(se);
			throw new AccessException(se.getMessage());
		}
	}


	private static Invoice readInvoice(ResultSet rs) throws SQLException {
		Invoice invoice = new Invoice();
		// Only the seven named columns are read here. Lines come from loadLines, and isDeleted is
		// not read.
		invoice.setRowId(rs.getInt(ID17));
		invoice.setDueDate(rs.getDate(DATE));
		invoice.setInvoiceNumber(rs.getInt(TYPE));
		invoice.setTermDays(rs.getInt(LANDLORD));
		invoice.setDiscountPercent(rs.getInt(TENANT));
		invoice.setPaymentDate(rs.getDate(START_DATE));
		invoice.setIssueDate(rs.getDate(END_DATE));
		return invoice;
	}
}
