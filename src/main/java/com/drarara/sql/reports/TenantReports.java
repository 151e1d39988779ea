/*
 * Builds Swing TableModels of tenant contact data, each from a Tenant list or array fetched
 * through TenantSql or TenantDao and copied row by row into a String[][]. The sorted table orders
 * tenants in memory with an anonymous Comparator before building its rows, while the other tables
 * keep the order their DAO call returns. Several public methods only forward to a create method
 * under another name.
 */
package com.drarara.sql.reports;

import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.sql.reports.tablemodels.TenantListTableModel;
import com.drarara.utils.EntityNameLookup;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Creates TableModels for tenant lists
 * 
 */
public final class TenantReports
{

	/** 003's name for createSortedTenantTable. */
	public static TableModel sortedTenantTable(int landlordID) throws AccessException
	{
		return createSortedTenantTable(landlordID);
	}

	/**
	 * Rows have five columns: 0 name from TenantNames, 1 middle name, 2 nickname, 3 phone, 4
	 * email; columns 1 and 2 are the sort keys, so equal middle names appear together.
	 */
	public static TableModel createSortedTenantTable(int landlordID)
		throws AccessException
	{
		Vector v = TenantSql.getAssociatedByBuildingId(landlordID);

		// Sort by building, then by unit (numerically where possible)
		Collections.sort(v, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				int c;
				Tenant t1, t2;
				t1 = (Tenant) o1;
				t2 = (Tenant) o2;

				// String.compareTo is case-sensitive, so a middle name starting with "b" sorts
				// after one starting with "Z".
				if ( (c = t1.getMiddleName().compareTo(
					t2.getMiddleName()))
					!= 0)
					return c;

				// Numeric order puts "2" before "10", where text order would put "10" first. Names
				// that parse come before those that do not, which are compared as text, so "10"
				// sorts before "2A".
				Double d1 = null, d2 = null;
				try
				{
					d1 = new Double(t1.getNickname());
				}
				catch (NumberFormatException nfe)
				{
					// unit name is not numeric
				}
				try
				{
					d2 = new Double(t2.getNickname());
				}
				catch (NumberFormatException nfe)
				{
					// unit name is not numeric
				}
				// When both parse, values are compared, so "007" and "7" both give 7.0 and return
				// 0, and Collections.sort, being stable, keeps their earlier order.
				if (d1 != null && d2 != null)
					return d1.compareTo(d2);
				if (d1 != null || d2 != null)
					return d1 != null ? -1 : 1;

				return t1.getNickname()
					.compareTo(t2.getNickname());
			}
		});

		// toArray needs every element to be a Tenant; any other type would throw
		// ArrayStoreException.
		Tenant[] tenants = (Tenant[]) v.toArray(new Tenant[v.size()]);
		String[][] rowData = new String[tenants.length][];
		for (int i = 0; i < tenants.length; i++)
		{
			rowData[i] = new String[5];
			rowData[i][0] = TenantNames.getTenantName(tenants[i]);
			rowData[i][2] = tenants[i].getNickname();
			rowData[i][3] = tenants[i].getPhoneNumber();
			rowData[i][4] = tenants[i].getEmail();
			rowData[i][1] = tenants[i].getMiddleName();
		}
		return new TenantListTableModel(rowData);
	}

	/** 001's and 003's names for createTenantTable. */
	public static TableModel tenantListReport(int buildingID) throws AccessException
	{
		return createTenantTable(buildingID);
	}

	public static TableModel tenantsByBuildingTable(int buildingID) throws AccessException
	{
		return createTenantTable(buildingID);
	}

	/**
	 * Four columns: name, unit name, phone, email. The unit name is looked up once per tenant
	 * through EntityNameLookup.unitName, and rows keep the order findSortedByBuildingId returns.
	 */
	public static TableModel createTenantTable(int p_buildingID)
		throws AccessException
	{
		Tenant[] tenants = TenantDao.findSortedByBuildingId(p_buildingID);
		String[][] rowData = new String[tenants.length][];

		for (int i = 0; i < tenants.length; i++)
		{
			rowData[i] = new String[4];
			rowData[i][0] = TenantNames.getTenantName(tenants[i]);
			rowData[i][1] = EntityNameLookup.unitName(tenants[i].getUnitId());
			rowData[i][2] = tenants[i].getPhoneNumber();
			rowData[i][3] = tenants[i].getEmail();
		}
		return new TenantContactTableModel(rowData);
	}

	/** 003's name for createAllTenantsTable. */
	public static TableModel allTenantsTable() throws AccessException
	{
		return createAllTenantsTable();
	}

	/**
	 * Six columns: name, address, city, zip, phone, email, in findAll's order, using the same
	 * ContactTableModel as tenantDetailReport, whose fourth column holds the state instead of the
	 * zip.
	 */
	public static TableModel createAllTenantsTable() throws AccessException
	{
		Tenant[] tenants = TenantDao.findAll();
		String[][] rowData = new String[tenants.length][];
		for (int i = 0; i < tenants.length; i++)
		{
			rowData[i] = new String[6];
			rowData[i][0] = TenantNames.getTenantName(tenants[i]);
			rowData[i][1] = tenants[i].getAddress();
			rowData[i][2] = tenants[i].getCity();
			rowData[i][3] = tenants[i].getZip();
			rowData[i][4] = tenants[i].getPhoneNumber();
			rowData[i][5] = tenants[i].getEmail();
		}
		return new ContactTableModel(rowData);
	}

	// The first part's list of all tenants (its tenant list prints it): name, address, city,
	// state, home phone, email.
	public static TableModel tenantDetailReport() throws AccessException
	{
		Tenant[] tenants = TenantDao.getAllTenants();
		String[][] info = new String[tenants.length][];
		for (int a = 0; a < tenants.length; a++)
		{
			info[a] = new String[6];
			info[a][0] = TenantNames.getTenantName(tenants[a]);
			info[a][1] = tenants[a].getAddress();
			info[a][2] = tenants[a].getCity();
			info[a][3] = tenants[a].getState();
			info[a][4] = tenants[a].getPhoneNumber();
			info[a][5] = tenants[a].getEmail();
		}
		return new ContactTableModel(info);
	}
}
