package com.drarara.sql.reports;

import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.sql.reports.tablemodels.TenantListTableModel;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.utils.EntityNameLookup;

import java.util.Arrays;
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

	public static TableModel createSortedTenantTable(int landlordID)
		throws AccessException
	{
		Vector v = TenantDao.findByLandlord(landlordID);
		// Columns are 0 display name, 1 building short name, 2 unit, 3 phone, 4 email.
		Tenant[] tenants = (Tenant[]) v.toArray(new Tenant[v.size()]);
		String[][] rowData = new String[tenants.length][];
		for (int i = 0; i < tenants.length; i++)
		{
			rowData[i] = new String[5];
			rowData[i][0] = TenantNames.getTenantName(tenants[i]);
			rowData[i][2] = unitName(tenants[i]);
			rowData[i][3] = tenants[i].getPhoneNumber();
			rowData[i][4] = tenants[i].getEmail();
			rowData[i][1] = buildingName(tenants[i]);
		}

		// Sort by building, then by unit (numerically where possible)
		Arrays.sort(rowData, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				int c;
				String[] t1, t2;
				t1 = (String[]) o1;
				t2 = (String[]) o2;

				if ( (c = t1[1].compareTo(
					t2[1]))
					!= 0)
					return c;

				// Numeric order puts "2" before "10", where text order would put "10" first. If
				// either name fails to parse, both are compared as text, so "10" sorts before
				// "2A".
				Double d1 = null, d2 = null;
				try
				{
					d1 = new Double(t1[2]);
					d2 = new Double(t2[2]);

					return d1.compareTo(d2);
				}
				catch (NumberFormatException nfe)
				{
					// unit names are not numeric; compare them as text
				}

				return t1[2]
					.compareTo(t2[2]);
			}
		});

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

	public static TableModel createTenantTable(int p_buildingID)
		throws AccessException
	{
		// Rows keep the order findSortedByBuildingId returns, and there is no building column.
		Tenant[] tenants = TenantDao.findSortedByBuildingId(p_buildingID);
		String[][] rowData = new String[tenants.length][];

		for (int i = 0; i < tenants.length; i++)
		{
			rowData[i] = new String[4];
			rowData[i][0] = TenantNames.getTenantName(tenants[i]);
			rowData[i][1] = unitName(tenants[i]);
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

	public static TableModel createAllTenantsTable() throws AccessException
	{
		// Columns are 0 display name, 1 street, 2 city, 3 zip code, 4 phone, 5 email.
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

	/** The tenant's unit and that unit's building, by name (the tenant holds the unit id). */
	private static String unitName(Tenant tenant) throws AccessException
	{
		return EntityNameLookup.unitName(tenant.getUnitId());
	}

	private static String buildingName(Tenant tenant) throws AccessException
	{
		if (tenant.getUnitId() == -1) return "";
		return EntityNameLookup.buildingName(BuildingUnitDao.getUnitById(tenant.getUnitId()).getBuildingId());
	}
}
