package com.drarara.sql.data.reports;

import com.drarara.data.reportdata.ReportSettings;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.components.common.comparators.ReportRowComparator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Class for querying the database for units without tenants
 */
public final class VacantUnitReports extends SqlQueries {

    /**
     * Vacant units by landlord
     * @param id int the landlord's id
     * @throws AccessException when it fails
     * @return ReportSettings[] array of vacant units by landlord
     */
    public static ReportSettings[] findVacantUnitsByLandlord(int id) throws AccessException {
        // The by-building report sorts with key 1; this report and the all-units report use key 2.
        ReportRowComparator comparator = new ReportRowComparator(2);

        // RIGHT JOIN keeps every unit even with no tenant row, and tenant.unitID IS NULL then
        // keeps only units no tenant references. The landlord filter sits in WHERE, so units whose
        // building has no landlordBuilding link are dropped.
        String query = "SELECT building.*, unit.unitNumber FROM tenant " +
                       "RIGHT JOIN unit ON tenant.unitID=unit.id " +
                       "LEFT JOIN building ON unit.buildingID=building.id " +
                       "LEFT JOIN landlordBuilding ON building.id=landlordBuilding.buildingID " +
                       "WHERE landlordBuilding.landlordID=" + id +
                       " AND tenant.unitID is NULL";

        return queryBuildings(query, comparator);
    }

    /**
     * Vacant units by building
     * @param id int the building's id
     * @throws AccessException when it fails
     * @return ReportSettings[] array of vacant units by building
     */
    public static ReportSettings[] findVacantUnitsByBuilding(int id) throws AccessException {
        ReportRowComparator comparator = new ReportRowComparator(1);

        String query = "SELECT building.*, unit.unitNumber FROM tenant " +
                       "RIGHT JOIN unit ON tenant.unitID=unit.id " +
                       "LEFT JOIN building ON unit.buildingID=building.id " +
                       "WHERE tenant.unitID is NULL AND building.id = " + id;

        return queryBuildings(query, comparator);
    }

    /**
     * All vacant units
     * @throws AccessException when it fails
     * @return ReportSettings[] array of all vacant units
     */
    public static ReportSettings[] findAllVacantUnits() throws AccessException {
        // Units with no matching building are still returned, with the building fields null.
        String query = "SELECT building.*, unit.unitNumber FROM tenant " +
                       "RIGHT JOIN unit ON tenant.unitID=unit.id " +
                       "LEFT JOIN building ON unit.buildingID=building.id " +
                       "WHERE tenant.unitID is NULL";
        ReportRowComparator comparator = new ReportRowComparator(2);

        return queryBuildings(query, comparator);
    }

    /**
     * Runs the query and reads the resulting rows, sorted with the comparator.
     * @param query the query.
     * @param comparator Comparator for sorting the list.
     * @return ReportSettings[] an array of rows.
     * @throws AccessException if failed.
     */
    private static ReportSettings[] queryBuildings(String query, Comparator comparator) throws AccessException {

        Connection connection = DatabaseManager.getConnection();
        // Declared outside the try so the finally block can reach it; it is still null if the
        // query itself throws.
        ResultSet resultSet = null;
        Statement statement = null;

        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(query);

            Vector data = new Vector();
            while (resultSet.next())
                data.add(VacantUnitReports.readBuilding(resultSet));

            // sort report rows
            Collections.sort(data, comparator);

           return (ReportSettings[])data.toArray(
                                                     new ReportSettings [data.size()]);

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        } finally {
            VacantUnitReports.closeResultSet(resultSet);
            VacantUnitReports.closeStatement(statement);
        }
    }


    /**
     * Read the data from the result set.
     * @param resultSet ResultSet.
     * @return ReportSettings.
     * @exception SQLException If there is a SQL error.
     */
    private static ReportSettings readBuilding(ResultSet resultSet) throws SQLException {
		// Reads by column name: name, address, city, state, country and zip come from building.*,
		// unitNumber from unit.
		ReportSettings data = new ReportSettings();
        String s = null;

        // set the building and unit data
        s = resultSet.getString("name");
        data.setTitle(s);
        s = resultSet.getString("address");
        data.setSubtitle(s);
        s = resultSet.getString("unitNumber");
        data.setHeader(s);
        s = resultSet.getString("city");
        data.setFooter(s);
        s = resultSet.getString("state");
        data.setColumnLabel(s);
        s = resultSet.getString("country");
        data.setFilter(s);
        s = resultSet.getString("zip");
        data.setSourceName(s);

		return data;
	}
}
