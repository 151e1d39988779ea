package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Assignment;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.AssignmentAssigneeComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Reads and writes Insurance rows in the insurance table; each row belongs to a building through
 * buildingID.
 */
public final class Insurances extends SqlQueries {
	
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String POLICY_NUMBER = "policyNumber";
	private static final String COMPANY = "company";
	private static final String CONTACT = "contact";
	private static final String PHONE = "phone";
	private static final String COVERAGE = "coverage";
	private static final String START_DATE = "startDate";
	private static final String END_DATE = "endDate";
	private static final String COST = "cost";
	private static final String FREQUENCY = "frequency";
	private static final String BUILDING_ID = "buildingID";
	private static final String COMMENT = "comment";
	
	/**
	 * Load the insurance entries from the database.
	 * 
	 * @return The insurance entries from the database.
	 * @throws AccessException
	 */
	public static Vector loadInsurances()
			throws AccessException {
		// Rows come back in query order, unsorted, unlike getInsurancesForBuilding.
		ResultSet result = queryAllFrom("insurance");
		try {
			Vector insurances = new Vector();
			while (result.next()) {
				Assignment insurance = readInsurance(result);
				insurances.add(insurance);
			}
			return insurances;
		} catch (SQLException e) {
			throw new AccessException("Error loading insurance entries "
					+ "from the database");
		} finally {
			closeResultSet(result);
		}
	}
	
	/**
	 * Load all of the insurance entires attached to the 
	 * building and sort them.
	 * 
	 * @param buildingId
	 * @return All of the insurance entries in the building, sorted.
	 * @throws AccessException
	 */
	public static Assignment[] getInsurancesForBuilding(int buildingId)
			throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		Statement statement = null;
		try {
			statement = connection.createStatement();
			ResultSet result = statement.executeQuery("SELECT * FROM " +
					"insurance" +
					" WHERE " + Insurances.BUILDING_ID +
					"=" + buildingId);
			Assignment[] insurances = readInsurances(result);
			// Closing the statement also closes its current result set under JDBC, so the result
			// is not closed separately.
			statement.close();
			return insurances;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Save all of the insurance records.
	 * 
	 * @param insurances
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	public static boolean saveInsurances(Vector insurances)
			throws AccessException {
		for (int i = 0; i < insurances.size(); i++) {
			Assignment insurance = (Assignment) insurances.elementAt(i);
			saveInsurance(insurance);
		}
		return true;
	}
	
	/**
	 * Turn a result set into Insurance objects and
	 * sort them.
	 * 
	 * @param result
	 * @return An array of sorted insurance objects.
	 * @throws AccessException
	 */
	private static Assignment[] readInsurances(ResultSet result) 
		throws AccessException {
		// An empty result yields a zero-length array, never null.
		Vector insurances = new Vector();
		try {
			while (result.next()) {
				insurances.add(readInsurance(result));
			}
			Collections.sort(insurances, new AssignmentAssigneeComparator());
			return (Assignment[])insurances.toArray(new Assignment[insurances.size()]);
		} catch (SQLException e) {
			throw new AccessException("Error loading insurances from "
					+ "the database");
		}
	}
	
	/**
	 * Delete an insurance entry.
	 * 
	 * @param id
	 * @return Whether or not the delete was successful.
	 * @throws AccessException
	 */
	private static boolean deleteInsurance(int id)
		throws AccessException {
		return deleteByIdChecked(id, "insurance");
	}
	
	/**
	 * Delete all of the insurance records in the building
	 * with <code>buildingId</code>.
	 * 
	 * @param buildingId
	 * @throws AccessException
	 */
	public static void deleteInsurancesForBuilding(int buildingId)
			throws AccessException {
		// Rows are deleted one at a time. If one delete throws, those already deleted stay
		// deleted.
		Assignment[] insurances = getInsurancesForBuilding(buildingId);
		for (int i = 0; i < insurances.length; i++) {
			deleteInsurance(insurances[i].getId());
		}
	}
	
	/**
	 * Save a single insurance entry.
	 * 
	 * @param insurance
	 * @return Whether or not the entry was saved.
	 * @throws AccessException
	 */
	public static boolean saveInsurance(Assignment insurance) 
		throws AccessException {
		// forceInsert writes under the record's current id, but insertInsurance still skips
		// records flagged for deletion.
		if (Record.strictMode)
			return insertInsurance(insurance, insurance.getId());
		
		// State flag 0 with no delete action means nothing changed, so no statement runs.
		if (insurance.getStateFlag() == 0
				&& insurance.getAction() != "delete")
			return true;
		// A delete-flagged record that has an id reaches updateInsurance, which removes the row
		// instead of updating it.
		if (insurance.getId() > -1)
			return updateInsurance(insurance);
		return insertNewInsurance(insurance);
	}
	
	/**
	 * Update the insurance object's record.
	 * 
	 * @param insurance
	 * @return Whether or not the update was successful.
	 * @throws AccessException
	 */
	private static boolean updateInsurance(Assignment insurance) 
		throws AccessException {
		// The delete check must come before the UPDATE, or a deleted record would be rewritten.
		if (insurance.getAction() == "delete")
			return deleteInsurance(insurance.getId());
		Connection connection = DatabaseManager.getConnection();

		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement
				("UPDATE insurance SET " +
						"name=?, policyNumber=?, company=?, contact=?, phone=?, " +
						"coverage=?, startDate=?, endDate=?, cost=?, frequency=?, " +
						"buildingID=?, comment=?" +
						" WHERE id= ?");
			statement.setString(1, insurance.getName());
			statement.setString(2, insurance.getPolicyNumber());
			statement.setString(3, insurance.getCompany());
			statement.setString(4, insurance.getContact());
			statement.setString(5, insurance.getPhone());
			statement.setString(6, insurance.getCoverage());
			statement.setDate(7, insurance.getSqlStartDate());
			statement.setDate(8, insurance.getSqlEndDate());
			statement.setString(9, insurance.getCost());
			statement.setString(10, insurance.getFrequency());
			statement.setInt(11, insurance.getBuildingId());
			statement.setString(12, insurance.getComment());
			statement.setInt(13, insurance.getId());
			boolean result = statement.executeUpdate() > 0;
			statement.close();
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Insert the new insurance object into the database.
	 * 
	 * @param insurance
	 * @return Whether or not the insert was successful.
	 * @throws AccessException
	 */
	private static boolean insertNewInsurance(Assignment insurance)
			throws AccessException {
		// A delete-flagged new record still draws an id here, because the argument is evaluated
		// before insertInsurance skips it.
		return insertInsurance(insurance, IdGenerator.nextInsuranceId());
	}
	
	/**
	 * Insert an insurance object into the database.
	 * 
	 * @param insurance
	 * @param id
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean insertInsurance(Assignment insurance, int id) 
		throws AccessException {
		// A record flagged for deletion that has no row yet is never written and reports success.
		if (insurance.getAction() == "delete")
			return true;
		Connection connection = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		try {
			// VALUES is positional: id first, then the twelve fields in table column order, with
			// buildingID twelfth.
			statement = connection.prepareStatement
				("INSERT INTO insurance VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			statement.setInt(1, id);
			statement.setString(2, insurance.getName());
			statement.setString(3, insurance.getPolicyNumber());
			statement.setString(4, insurance.getCompany());
			statement.setString(5, insurance.getContact());
			statement.setString(6, insurance.getPhone());
			statement.setString(7, insurance.getCoverage());
			statement.setDate(8, insurance.getSqlStartDate());
			statement.setDate(9, insurance.getSqlEndDate());
			statement.setString(10, insurance.getCost());
			statement.setString(11, insurance.getFrequency());
			statement.setInt(12, insurance.getBuildingId());
			statement.setString(13, insurance.getComment());
			boolean result = statement.executeUpdate() > 0;
			statement.close();
			// The id is assigned only after the insert succeeds, so on failure the record keeps
			// its previous id.
			insurance.setId(id);
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Load a single insurance object from the database.
	 * 
	 * @param id
	 * @return An insurance object built from <code>id</code>.
	 * @throws AccessException
	 */
	private static Assignment loadInsurance(int id)
			throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		try {
			Statement statement = connection.createStatement();
			ResultSet result = statement
					.executeQuery("SELECT * FROM insurance WHERE id=" 
							+ id);
			result.next();
			Assignment insurance = readInsurance(result);
			statement.close();
			return insurance;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Turn a ResultSet into an insurance object.
	 * 
	 * @param result
	 * @return An insurance object based on result.
	 * @throws SQLException
	 */
	private static Assignment readInsurance(ResultSet result) 
		throws SQLException {
		Assignment insurance = new Assignment();
		// Every column is read by name from the current row, so the caller must have advanced the
		// result set onto a row first.
		insurance.setId(result.getInt(Insurances.ID));
		insurance.setName(result.getString(Insurances.NAME));
		insurance.setPolicyNumber(result.getString(Insurances.POLICY_NUMBER));
		insurance.setCompany(result.getString(Insurances.COMPANY));
		insurance.setContact(result.getString(Insurances.CONTACT));
		insurance.setPhone(result.getString(Insurances.PHONE));
		insurance.setCoverage(result.getString(Insurances.COVERAGE));
		insurance.setStartDate(result.getDate(Insurances.START_DATE));
		insurance.setEndDate(result.getDate(Insurances.END_DATE));
		insurance.setCost(result.getString(Insurances.COST));
		insurance.setFrequency(result.getString(Insurances.FREQUENCY));
		insurance.setBuildingId(result.getInt(Insurances.BUILDING_ID));
		insurance.setComment(result.getString(Insurances.COMMENT));
		return insurance;
	}
}
