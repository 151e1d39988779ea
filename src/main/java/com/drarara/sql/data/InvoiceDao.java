/*
 * Loads and saves invoice rows together with the invoice lines tied to them. Joined reads over
 * invoice, payment and tenant or landlord go through queryWithFlags, which folds the several
 * per-payment rows of one invoice into a single Invoice and sums its payments. Plain reads select
 * invoice rows, sort them with SequenceComparator and fill their lines through loadDetails. Writes
 * choose between update and insert by the sign of the id, then stamp each line with the invoice id
 * and hand the lines to InvoicePaymentDao. The public methods at the end are alternate names that
 * delegate to these.
 */
package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.invoice.InvoicePaymentDao;
import com.drarara.ui.components.common.comparators.SequenceComparator;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public final class InvoiceDao extends SqlQueries
{
	/**
	 * Column labels used both in built SQL and in readRow.
	 */
	public final static String ID = "id";
	public final static String DATE = "date";
	public final static String TYPE = "type";
	public final static String LANDLORD = "landlord";
	public final static String TENANT = "tenant";
	public final static String START_DATE = "startDate";
	public final static String END_DATE = "endDate";
	/**
	 * Flag values passed to queryWithFlags to choose which joined party is read into each invoice.
	 */
	private static final int LANDLORD_INDEX = 0;
	private static final int TENANT_INDEX = 1;

	/**
	 * Copies loadAll's sorted, detail-filled invoices into a typed array.
	 */
	private static Invoice[] listAllArray() throws AccessException
	{
		final Vector invoices = loadAll();
		final Invoice[] invoicesArray = new Invoice[invoices.size()];
		invoices.toArray( invoicesArray );
		return invoicesArray;
	}

	/**
	 * Retrieve invoice records within a date range, together with their tenants
	 * and payment totals.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static Vector findByDateRange( Date startDate, Date endDate ) throws AccessException
	{
		// The clause from buildDateWhereClause is placed directly after the joins and before the
		// ORDER BY.
		final String dateCondition = buildDateWhereClause( startDate, endDate, "invoice.date" );

		final String sql = "SELECT invoice.*,"
			+ " payment.amount AS paymentsTotal, "
			+ TenantDao.selectColumns()
			+ " FROM invoice"
			+ " LEFT JOIN payment ON invoice.ID=payment.invoiceID"
			+ " LEFT JOIN tenant ON invoice.tenant=tenant.ID"
			+ " "
			+ dateCondition
			+ " ORDER BY invoice." + ID + " ASC"
			;

		// The TENANT_INDEX flag makes each invoice carry a tenant read from the columns that
		// TenantDao.selectColumns adds.
		final Vector dbInvoices = queryWithFlags( sql, new int[] { TENANT_INDEX });

		return dbInvoices;
	}

	/**
	 * Retrieve invoice records matching a date range and tenant, together with
	 * their landlords and payment totals.
	 * 
	 * @param tenantId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static Vector findByTenantAndDateRange( int tenantId, Date startDate, Date endDate ) throws AccessException
	{
		// The date condition is joined to the tenant filter with AND only when it is not blank; a
		// blank one becomes a single space, so the query ends at the tenant match.
		String dateClause = buildDateClause( startDate, endDate, "invoice.date", false );
		dateClause = StringUtils.isBlank( dateClause) ? " " : " AND " + dateClause;

		final String sql =
			"SELECT invoice.*,"
			+ " payment.amount AS paymentsTotal, "
				+ Landlords.getLandlordSelectColumns()
				+ " FROM invoice"
				+ " LEFT JOIN payment ON invoice.ID=payment.invoiceID"
				+ " LEFT JOIN landlord ON invoice.landlord=landlord.ID"
				+ " WHERE "
					+ "invoice." + TENANT + "="+ tenantId
					+ dateClause
					+ " ORDER BY invoice." + ID + " ASC"
					;

		final Vector dbInvoices = queryWithFlags( sql, new int[] { LANDLORD_INDEX });

		return dbInvoices;
	}

	/**
	 * Runs an invoice query joined with payments. The flags select which joined
	 * record (landlord or tenant) is read into each invoice.
	 */
	private static Vector queryWithFlags( String sql, int[] foreignKeyFlags ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		final Vector invoices = new Vector();

		try
		{
			final Statement state = conn.createStatement();
			final ResultSet result = state.executeQuery( sql );

			// The fold depends on rows for the same invoice arriving next to each other, which
			// each caller's ORDER BY invoice.id provides.
			Invoice invoice = new Invoice();
			Invoice prevInvoice = new Invoice();
			while ( result.next() )
			{
				invoice = readRow( result );

				// an invoice spans one row per payment; only its first row is added
				if ( invoice.getId() != prevInvoice.getId() )
				{
					// containsValue is inherited from SqlQueries; both flags could be passed at
					// once, though each caller passes exactly one.
					if ( containsValue(foreignKeyFlags, LANDLORD_INDEX ) )
						invoice.setLandlord( Landlords.readPrefixedLandlord( result ));

					if ( containsValue( foreignKeyFlags, TENANT_INDEX ) )
						invoice.setTenant( TenantDao.readTenantAliased( result ));

					invoices.add( invoice );
					prevInvoice = invoice;
				}
				// This runs for every row, including the first row of an invoice. For example,
				// invoice 5 with payments of 10 and 15 arrives as two rows, and the two rows add
				// 10 and then 15 to its total.
				prevInvoice.setPaymentsTotal( prevInvoice.getPaymentsTotal()
					+ MoneyUtils.parseAmount( result.getString( "paymentsTotal")) );
			}

			result.close();
			state.close();
		}
		catch ( final SQLException exception )
		{
			// Only the SQL message is carried into the AccessException.
			throw new AccessException( exception.getMessage() );
		}
		return invoices;
	}

	/**
	 * Mirrors findByTenantAndDateRange with the roles swapped: it filters on landlord and joins
	 * each invoice's tenant.
	 */
	public static Vector findByLandlordAndDateRange( int landlordId, Date startDate, Date endDate ) throws AccessException
	{
		String dateClause = buildDateClause( startDate, endDate, "invoice.date", false );
		dateClause = StringUtils.isBlank(dateClause) ? " " : " AND " + dateClause;

		final String sql = "SELECT invoice.*,"
			+ " payment.amount AS paymentsTotal, "
			+ TenantDao.selectColumns()
			+ " FROM invoice"
				+ " LEFT JOIN payment ON invoice.ID=payment.invoiceID"
				+ " LEFT JOIN tenant ON invoice.tenant=tenant.ID"
				+ " WHERE "
					+ "invoice." + LANDLORD + "=" + landlordId
					+ dateClause
					+ " ORDER BY "
					+ "invoice." + ID + " ASC"
					;

		// The vector holds invoices, each carrying its tenant, despite the variable name.
		final Vector tenants = queryWithFlags( sql, new int[] { TENANT_INDEX });

		return tenants;
	}

	public static Vector findByTenant( int tenantId ) throws AccessException
	{
		return findByColumn( tenantId, TENANT );
	}

	public static Vector findByLandlord( int landlordId ) throws AccessException
	{
		return findByColumn( landlordId, LANDLORD );
	}

	/**
	 * Passes an empty filter, so only the column match and the not-deleted test apply.
	 */
	private static Vector findByColumn( int id, String columnName ) throws AccessException
	{
		return queryByColumnAndFilter( id, columnName, "" );
	}

	/**
	 * Selects non-deleted invoices where the given column equals id, optionally narrowed by an
	 * extra SQL condition, then sorts them and loads their lines.
	 */
	private static Vector queryByColumnAndFilter( int id, String columnName, String condition ) throws AccessException
	{
		final Vector invoices = new Vector();
		try
		{
			final Connection conn = DatabaseManager.getConnection();
			final Statement state = conn.createStatement();
			Invoice invoice;

			// A non-blank condition is prefixed with AND so it can follow the isDeleted test.
			if ( !StringUtils.isBlank( condition ) )
				condition = " AND " + condition;

			// the database type decides how the boolean literal is written
			final String sqlString;
			// String concatenation renders the boolean as the text false for HSQLDB, while other
			// databases compare against 0.
			if ( DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE )
				sqlString = "SELECT * FROM invoice WHERE " + columnName + "=" + id
					+ " AND isDeleted=" + false + condition;
			else
				sqlString = "SELECT * FROM invoice WHERE " + columnName + "=" + id
					+ " AND isDeleted=0 " + condition;

			final ResultSet result = state.executeQuery( sqlString );

			while ( result.next() )
			{
				invoice = readRow( result );
				invoices.add( invoice );
			}
			state.close();
			// Sorting uses SequenceComparator; loadDetails then issues one extra query per invoice
			// to fetch its lines.
			Collections.sort( invoices, new SequenceComparator() );

			for ( int i = 0; i < invoices.size(); i++ )
			{
				loadDetails( ( Invoice )invoices.elementAt( i ) );
			}

		}
		catch ( final SQLException exception )
		{
			// The SQL message is replaced by a fixed text here.
			throw new AccessException( "Error loading invoices from the database" );
		}
		return invoices;
	}

	public static Vector loadAll() throws AccessException
	{
		final ResultSet result = queryTable( "invoice" );
		final Vector invoices = new Vector();

		try
		{
			while ( result.next() )
				invoices.add( readRow( result ));

			// Rows are sorted before their lines are loaded; a failure while loading lines
			// propagates as AccessException after the finally block closes the result set.
			Collections.sort( invoices, new SequenceComparator() );
			for ( int i = 0; i < invoices.size(); i++ )
				loadDetails( ( Invoice )invoices.elementAt( i ));
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( "Error loading invoices from the database" );
		}
		finally
		{
			closeResultSet( result );
		}

		return invoices;
	}

	/**
	 * Each element of ids must be an Integer. Entries equal to -1 are skipped, and the found
	 * invoices are sorted by SequenceComparator before being returned as an array.
	 */
	private static Invoice[] loadByIds( Vector ids ) throws AccessException
	{
		final Vector invoices = new Vector();

		int id;
		for ( int i = 0; i < ids.size(); i++ )
		{
			id = ( (Integer) ids.elementAt(i)).intValue();
			if ( id != -1 )
				invoices.add( findById( id ));
		}

		Collections.sort( invoices, new SequenceComparator() );

		final Invoice[] invoicesArray = new Invoice[invoices.size()];
		invoices.toArray( invoicesArray );

		return invoicesArray;
	}

	/**
	 * Replaces the invoice's lines with those InvoicePaymentDao finds for the invoice's id.
	 */
	public static void loadDetails( Invoice invoice ) throws AccessException
	{
		invoice.setLinesFromArray(InvoicePaymentDao.findByInvoiceId(invoice.getId()));
	}

	public static boolean saveAll( Vector invoices ) throws AccessException
	{
		for ( int i = 0; i < invoices.size(); i++ )
			save( ( Invoice )invoices.elementAt( i ) );
		return true;
	}

	/**
	 * In strict mode the invoice is inserted under a fresh id and its lines are not saved.
	 * Otherwise an id above -1 is updated and any other id is inserted, and the lines are saved
	 * afterwards. The results of the row writes are not checked, so this returns true unless an
	 * exception propagates.
	 */
	public static boolean save( Invoice invoice ) throws AccessException
	{
		if ( Record.strictMode )
		{
			insertWithNewId(invoice);
			return true;
		}

		if ( invoice.getId() > -1 )
			updateRow( invoice );
		else
			insertWithNewId( invoice );

		// Runs after the insert so that a newly inserted invoice already has the id assigned by
		// insertRow when its lines are stamped.
		saveInvoiceItems(invoice);
		return true;
	}

	/**
	 * Stamps every line with this invoice's id before the batch save; for example, an invoice
	 * given id 12 sets invoiceId 12 on each line.
	 */
	private static boolean saveInvoiceItems(Invoice invoice) throws AccessException
	{
		Vector items = invoice.getItems();
		for (int i=0; i<items.size(); i++)
			((InvoiceLine)items.elementAt(i)).setInvoiceId( invoice.getId() );
		
		return InvoicePaymentDao.saveAll(items);
	}

	/**
	 * Takes the same update-or-insert branch as save, but reports line success through saveItems.
	 */
	private static boolean store( Invoice invoice ) throws AccessException
	{
		if ( invoice.getId() > -1 )
		{
			return updateExisting( invoice );
		}
		else
		{
			return insertNew( invoice );
		}
	}

	/**
	 * Inserts the row under a fresh id, then saves each line individually and returns false if any
	 * line failed.
	 */
	private static boolean insertNew( Invoice invoice ) throws AccessException
	{
		insertWithNewId( invoice );
		final boolean saved = saveItems( invoice );

		return saved;
	}

	private static boolean saveItems( Invoice invoice ) throws AccessException
	{
		// Returns false if any item failed to save.
		return !hasUnsavedItems( invoice );
	}

	private static boolean updateExisting( Invoice invoice ) throws AccessException
	{
		updateRow( invoice );
		final boolean saved = saveItems( invoice );

		return saved;
	}

	/**
	 * Saves each item of the invoice; returns true if any item failed to save.
	 */
	private static boolean hasUnsavedItems( Invoice invoice ) throws AccessException
	{
		// The flag stays true once any save returns false, and the loop still tries every
		// remaining item.
		boolean flag = false;
		final Vector items = invoice.getItems();

		for ( int i = 0; i < items.size(); i++ )
			if ( !InvoicePaymentDao.save(
				( InvoiceLine )items.elementAt( i ) ) )
				flag = true;

		return flag;
	}

	/**
	 * Overwrites every stored column of an existing invoice and always resets isDeleted to false.
	 */
	private static boolean updateRow( Invoice invoice ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			PreparedStatement preparedState;
			preparedState = conn.prepareStatement( "UPDATE invoice"
				+ " SET " + DATE + "=?, " + TYPE + "=?, " + LANDLORD + "=?, "
				+ TENANT + "=?, " + START_DATE + "=?, "
				+ END_DATE + "=?, isDeleted=? WHERE " + ID + "= ?" );

			preparedState.setDate( 1, invoice.getDate() );
			preparedState.setInt( 2, invoice.getType() );
			preparedState.setInt( 3, invoice.getLandlordId() );
			preparedState.setInt( 4, invoice.getTenantId() );
			// The paid date goes into the startDate column and the issue date into endDate,
			// matching how readRow reads them back.
			preparedState.setDate( 5, invoice.getPaidSqlDate() );
			preparedState.setDate( 6, invoice.getIssueSqlDate() );
			preparedState.setBoolean( 7, false );
			preparedState.setInt(8, invoice.getId());

			boolean flag = preparedState.execute();
			preparedState.close();
			return flag;
		}
		catch ( SQLException exception )
		{
			throw new AccessException( exception.getMessage());
		}
		
	}

	/**
	 * Draws a new id from IdGenerator and inserts the row under it; insertRow then sets that id on
	 * the invoice.
	 */
	private static boolean insertWithNewId( Invoice invoice )
		throws AccessException
	{
		int id = IdGenerator.nextInvoiceId();
		return insertRow( invoice, id);
	}

	private static boolean insertRow( Invoice invoice, int id )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		PreparedStatement prepState = null;
		try
		{
			// The eight positional values depend on the table's column order: id, date, type,
			// landlord, tenant, startDate, endDate, isDeleted.
			prepState = conn.prepareStatement( "INSERT INTO invoice VALUES(?,?,?,?,?,?,?,?)" );

			prepState.setInt( 1, id );
			prepState.setDate( 2, invoice.getDate() );
			prepState.setInt( 3, invoice.getType() );
			prepState.setInt( 4, invoice.getLandlordId() );
			prepState.setInt( 5, invoice.getTenantId() );
			prepState.setDate( 6, invoice.getPaidSqlDate() );
			prepState.setDate( 7, invoice.getIssueSqlDate() );
			prepState.setBoolean( 8, false );

			boolean flag = prepState.execute();
			prepState.close();
			
			// The id is assigned only after the insert succeeds.
			invoice.setId( id );

			return flag;
		}
		catch ( SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
		finally
		{
			// In JDBC, closing an already closed statement has no effect, so this close matters
			// only when execute or a setter threw.
			if ( prepState != null )
			{
				try
				{
					prepState.close();
				}
				catch ( SQLException ignored )
				{
				}
			}
		}
	}

	/**
	 * The invoice's lines are deleted first, then deleteById removes the invoice row itself.
	 */
	public static boolean deleteInvoice( int id ) throws AccessException
	{
		InvoicePaymentDao.deleteByInvoice( id );
		return deleteById( id, "invoice" );
	}

	private static Invoice findById( int id ) throws AccessException
	{			
		// An id of -1 returns null before any connection is opened.
		if ( id == -1 )
				return null;
			
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final Statement state = conn.createStatement();

			final String sql = "SELECT * FROM invoice WHERE "
				+ ID + "=" + id;
			
			final ResultSet result = state.executeQuery( sql );
			result.next();
			final Invoice invoice = readRow( result );
			result.close();
			state.close();
			return invoice;
		}
		catch ( SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	/**
	 * Maps the current row by column label; payments, landlord and tenant are not read here.
	 */
	private static Invoice readRow( ResultSet result )
		throws SQLException
	{
		final Invoice invoice = new Invoice();
		invoice.setId( result.getInt( ID ) );
		invoice.setDate( result.getDate( DATE ) );
		invoice.setType( result.getInt( TYPE ) );
		invoice.setLandlordId( result.getInt( LANDLORD ) );
		invoice.setTenantId( result.getInt( TENANT ) );
		invoice.setPaidDate( result.getDate( START_DATE ) );
		invoice.setIssueDate( result.getDate( END_DATE ) );

		return invoice;
	}

	/** A WHERE clause on the given date column (SqlQueries.buildDateClause). */
	public static String buildDateWhereClause(Date startDate, Date endDate, String dateColumn)
	{
		return buildDateClause(startDate, endDate, dateColumn);
	}

	/* The names 003 CustomerData (tags = a landlord's invoices) and 001 LandlordDao call. */
	public static boolean saveTags( Vector invoices ) throws AccessException
	{
		return saveAll( invoices );
	}

	public static Vector loadTags( int landlordId ) throws AccessException
	{
		return findByLandlord( landlordId );
	}

	public static boolean saveInvoices( Vector invoices ) throws AccessException
	{
		return saveAll( invoices );
	}

	public static Vector getLandlordInvoices( int landlordId ) throws AccessException
	{
		return findByLandlord( landlordId );
	}

	/* The names the 001 invoice screens and InvoiceService call. */
	public static Invoice[] getAllInvoices() throws AccessException
	{
		return listAllArray();
	}

	public static void loadInvoiceDetails( Invoice invoice ) throws AccessException
	{
		loadDetails( invoice );
	}

	public static boolean saveInvoice( Invoice invoice ) throws AccessException
	{
		return save( invoice );
	}

	/**
	 * This goes through updateExisting rather than save, so it saves the lines without stamping
	 * their invoice id and returns false if any line fails.
	 */
	public static boolean updateInvoice( Invoice invoice ) throws AccessException
	{
		return updateExisting( invoice );
	}

	public static boolean insertInvoice( Invoice invoice ) throws AccessException
	{
		return insertNew( invoice );
	}

	/* The names 003 InvoiceReports calls (customer = landlord). */
	public static Vector getAll() throws AccessException
	{
		return loadAll();
	}

	public static Vector getByDateRange( Date startDate, Date endDate ) throws AccessException
	{
		return findByDateRange( startDate, endDate );
	}

	public static Vector getByTenantAndDateRange( int tenantId, Date startDate, Date endDate ) throws AccessException
	{
		return findByTenantAndDateRange( tenantId, startDate, endDate );
	}

	public static Vector getByCustomerAndDateRange( int landlordId, Date startDate, Date endDate ) throws AccessException
	{
		return findByLandlordAndDateRange( landlordId, startDate, endDate );
	}
}
