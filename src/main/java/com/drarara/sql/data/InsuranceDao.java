/*
 * Stores insurance records in the insurance table while carrying them in the general Assignment
 * type, so each Assignment property is mapped onto an insurance column in both directions. Lookups
 * by building or id map rows through mapRow, and lists are sorted by assignee. Saving picks insert
 * or update from the row id. An Assignment whose status is the text delete is removed instead of
 * written. Deleting by building loads that building's records and deletes them one at a time.
 */
package com.drarara.sql.data;

import com.drarara.data.Assignment;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class InsuranceDao extends DataAccessBase{

	/**
	 * Column names of the insurance table, shared by the queries and by mapRow.
	 */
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
	 * Returns the rows whose buildingID column equals the argument; no -1 check is made, and an
	 * unmatched id yields an empty array. Closing the statement in finally also closes the result
	 * set.
	 */
	public static Assignment[]  getByBuilding ( int buildingId ) throws AccessException{

		Connection connection = DatabaseManager.getConnection();

		try{
			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT * FROM insurance WHERE "+BUILDING_ID+"="+buildingId);
			return readAll(result);
			} finally {
				statement.close();
			}
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Reads the result set to its end. The assignee sort orders by the name column, since mapRow
	 * fills assignee from it.
	 */
	private static Assignment[] readAll ( ResultSet result ) throws AccessException{
		com.drarara.data.Assignment insurance;
		Vector items = new Vector();

		try{

			while (result.next()) {
				insurance = mapRow(result);
				items.add(insurance);
			}

			Collections.sort(items, new com.drarara.ui.components.common.comparators.AssignmentAssigneeComparator());

		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading insurances from the database");
		}

		return (Assignment[])items.toArray( new Assignment[items.size()]);
	}

	public static boolean deleteById ( int id ) throws AccessException{
		return deleteByIdChecked(id,"insurance");
	}

	/**
	 * Deletes each record by row id; the per-row results are not collected.
	 */
	public static void deleteByBuilding ( int buildingID ) throws AccessException{
		Assignment[] insurances = getByBuilding(buildingID);
		for(int x=0; x<insurances.length;x++){
			deleteById(insurances[x].getRowId());
		}
	}

	public static boolean save (Assignment assignment) throws AccessException{
		if(assignment.getRowId() > -1){
			return update(assignment);
		} else {
			return insert(assignment);
		}
	}

	/**
	 * A status of delete routes to deleteById even on this update path. Otherwise all twelve data
	 * columns are rewritten. The bind order must match mapRow; for example priorityLevel goes to
	 * buildingID and summary goes to cost. That is why getByBuilding finds a record by its
	 * priorityLevel value.
	 */
	private static boolean update (Assignment assignment) throws AccessException{
		if("delete".equals(assignment.getStatus())){
			return deleteById(assignment.getRowId());
		} else {
			Connection connection = DatabaseManager.getConnection();
			try{

				String query = "UPDATE insurance SET "+NAME+"=?, "+POLICY_NUMBER+"=?, "+COMPANY+
				"=?, "+CONTACT+"=?, "+PHONE+"=?, "+COVERAGE+"=?, "+START_DATE+
				"=?, "+END_DATE+"=?, "+COST+"=?, "+FREQUENCY+"=?, "+BUILDING_ID+"=?, "+COMMENT+"=?"+
				" WHERE "+ID+"= ?";

				PreparedStatement s = connection.prepareStatement(query);
				try{

				s.setString(1, assignment.getAssignee());
				s.setString(2, assignment.getProjectCode());
				s.setString(3, assignment.getClientName());
				s.setString(4, assignment.getDepartment());
				s.setString(5, assignment.getReference());
				s.setString(6,assignment.getStage());
				s.setDate(7,assignment.getSqlStartDate());
				s.setDate(8, assignment.getSqlEndDate());
				s.setString(9, assignment.getSummary());
				s.setString(10, assignment.getOwner());
				s.setInt(11, assignment.getPriorityLevel());
				s.setString(12,assignment.getTag());
				s.setInt(13, assignment.getRowId());
				boolean returnValue = s.executeUpdate() > 0;
				return(returnValue);
				} finally {
					s.close();
				}
			} catch (SQLException e){
				throw new AccessException(e.getMessage());
			}
		}
	}

	/**
	 * The new id comes from IdGenerator. VALUES is positional, so the table's thirteen columns
	 * must run id, name, policyNumber, company, contact, phone, coverage, startDate, endDate,
	 * cost, frequency, buildingID, comment. The id is set on the assignment only after
	 * executeUpdate returns.
	 */
	private static boolean insert (Assignment assignment) throws AccessException{

		if("delete".equals(assignment.getStatus())){
			// not stored yet, so there is nothing to delete
			return true;
		} else {
			Connection connection = DatabaseManager.getConnection();
			try{
				int rowId = IdGenerator.nextInsuranceId();
				String query = "INSERT INTO insurance VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";         
				PreparedStatement s = 	connection.prepareStatement(query);
				try{

				s.setInt(1, rowId);
				s.setString(2, assignment.getAssignee());
				s.setString(3, assignment.getProjectCode());
				s.setString(4, assignment.getClientName());
				s.setString(5, assignment.getDepartment());
				s.setString(6, assignment.getReference());
				s.setString(7,assignment.getStage());
				s.setDate(8, assignment.getSqlStartDate());
				s.setDate(9, assignment.getSqlEndDate());
				s.setString(10, assignment.getSummary());
				s.setString(11, assignment.getOwner());
				s.setInt(12,assignment.getPriorityLevel());
				s.setString(13,assignment.getTag());
				boolean returnValue = s.executeUpdate() > 0;
				assignment.setRowId(rowId);
				return (returnValue);
				} finally {
					s.close();
				}
			} catch (SQLException e){
				throw new AccessException(e.getMessage());
			}
		}
	}

	/**
	 * The id is concatenated into the query and the first row is mapped; closing the statement in
	 * finally also closes its result set.
	 */
	public static Assignment getById(int assignmentId) throws AccessException{
		Connection connection = DatabaseManager.getConnection();
		try{
			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT * FROM insurance WHERE "+ID+"="+assignmentId);
			result.next();
			return mapRow(result);
			} finally {
				statement.close();
			}
		} catch (SQLException e){
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Reverses the bind order in update and insert, so a change on either side must be mirrored
	 * here.
	 */
	private static Assignment mapRow(ResultSet result) throws SQLException{
		Assignment assignment = new Assignment();
		assignment.setRowId(result.getInt(ID));
		assignment.setAssignee(result.getString(NAME));
		assignment.setProjectCode(result.getString(POLICY_NUMBER));
		assignment.setClientName(result.getString(COMPANY)); 
		assignment.setDepartment(result.getString(CONTACT));
		assignment.setReference(result.getString(PHONE));
		assignment.setStage(result.getString(COVERAGE));
		assignment.setStartDate(result.getDate(START_DATE));
		assignment.setEndDate(result.getDate(END_DATE));
		assignment.setSummary(result.getString(COST));
		assignment.setOwner(result.getString(FREQUENCY));
		assignment.setPriorityLevel(result.getInt(BUILDING_ID));
		assignment.setTag(result.getString(COMMENT));
		return assignment;
	}
}
