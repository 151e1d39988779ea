/*
 * Holds one to-do status as an int code that getStatusLabel and toString use directly as an index
 * into a shared label array. matches compares only that code.
 */
package com.drarara.data.tododata;

public class TodoStatus {
	
	public static final int NOT_STARTED_CODE = 1;
	public static final int STARTED_CODE = 2;
	public static final int PARTIALLY_COMPLETED_CODE = 3;
	public static final int HALF_COMPLETED_CODE = 4;
	public static final int MOSTLY_COMPLETED_CODE = 5;	
	public static final int COMPLETED_CODE = 6;	
	
	public static final String NOT_STARTED_LABEL = "Not started";
	public static final String STARTED_LABEL = "Started";
	public static final String PARTIALLY_COMPLETED_LABEL = "Partially completed";
	public static final String HALF_COMPLETED_LABEL = "Half completed";
	public static final String MOSTLY_COMPLETED_LABEL = "Mostly completed";
	public static final String COMPLETED_LABEL = "Completed";
	
	
	private static final String[] STATUS_NAMES = new String[] {
		NOT_STARTED_LABEL, STARTED_LABEL,
		PARTIALLY_COMPLETED_LABEL, HALF_COMPLETED_LABEL, MOSTLY_COMPLETED_LABEL,
		COMPLETED_LABEL
	};
	
	private int statusIndex;
	
	/**
	 * Starts at NOT_STARTED_CODE.
	 */
	public TodoStatus() {
		statusIndex = NOT_STARTED_CODE;
	}
	
	/**
	 * The code is stored as given, with no range check, and the label methods throw
	 * ArrayIndexOutOfBoundsException for a value outside the array's indices 0 to 5.
	 */
	public TodoStatus(int statusCode) {
		statusIndex = statusCode;
	}

	/**
	 * Returns the shared array, not a copy, so a caller's edits affect every instance.
	 */
	public static String[] getStatusNames() {
		return STATUS_NAMES;
	}

	public void setStatusIndex(int statusIndex) {
		this.statusIndex = statusIndex;
	}

    public int getStatusIndex() {
        return this.statusIndex;
     }
	
	public String getStatusLabel() {
		return STATUS_NAMES[this.statusIndex];
	}
	
	public String toString() {
		return STATUS_NAMES[this.statusIndex];
	}
	
	/**
	 * The instanceof test also makes null return false. Only the code is compared.
	 */
	public boolean matches(Object o) {
		if (!(o instanceof TodoStatus)) return false;
		if (this.statusIndex != ((TodoStatus) o).getStatusIndex()) return false;
		return true;
	}
}
