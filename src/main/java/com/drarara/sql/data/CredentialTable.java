/*
 * Keeps one username and password pair in the usernamePassword table and checks login input
 * against it. Both getters read the first row through readCredential, while updateCredentials
 * writes the row with id 1. checkCredentials accepts any input while hasCredentials finds both
 * values blank. Otherwise it requires exact, case-sensitive matches of both values.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Objects;

public final class CredentialTable extends SqlQueries {

	public static final String USERNAME_COLUMN = "username";
	public static final String PASSWORD_COLUMN = "password";
	
	public static String getUsername() throws AccessException {
		return readCredential(USERNAME_COLUMN);
	}
	
	public static String getPassword() throws AccessException {
		return readCredential(PASSWORD_COLUMN);
	}
	
	/**
	 * Returns false when no row with id 1 exists, because the update then changes nothing; it
	 * never inserts a row.
	 */
	public static boolean updateCredentials(String username, String password) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		boolean inserted = false;

		try {
			
			StringBuffer updateQuery = new StringBuffer();
			updateQuery
					.append("UPDATE usernamePassword SET " +
							USERNAME_COLUMN + "=?, " +
							PASSWORD_COLUMN + "=? ")
					.append("WHERE id= ?");
			
			statement = con.prepareStatement(updateQuery.toString());
			statement.setString(1, username);
			statement.setString(2, password);
			statement.setInt(3,1);
			inserted = statement.executeUpdate() > 0;
			
			statement.close();
			return inserted;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}
	
	/**
	 * Each getter runs its own query, so a check with stored credentials reads the table four
	 * times. A null stored value matches only a null input.
	 */
	public static boolean checkCredentials(String checkUsername, String checkPassword) throws AccessException {
		if(!hasCredentials()){
			return true;
		}
		
		String username = getUsername();
		String password = getPassword();
		
		if(!Objects.equals(username, checkUsername)){
			return false;
		}
		if(!Objects.equals(password, checkPassword)){
			return false;
		}
		return true;
	}
	
	/**
	 * A single non-blank value is enough, so a username with a blank password still counts as set.
	 */
	public static boolean hasCredentials() throws AccessException {
		String username = getUsername();
		String password = getPassword();
		
		if(!StringUtils.isBlank(username)){
			return true;
		}
		if(!StringUtils.isBlank(password)){
			return true;
		}
		return false;
	}
	
	/**
	 * The column is one of the two constants, and the value comes from whichever row the database
	 * returns first.
	 */
	private static String readCredential(String column) throws AccessException {
		Connection con = DatabaseManager.getConnection();

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT * FROM usernamePassword");

			rs.next();
			
			String credential = rs.getString(column);

			return credential;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally{
			closeResultSet(rs);
		}
	}

}
