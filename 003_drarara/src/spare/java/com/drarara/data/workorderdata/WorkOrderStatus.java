/*
 * Represents one work order's progress as an int code from 0 to 6, maps codes to display labels
 * through the LABELS array and maps labels back to codes through idByLabel. Both tables must list
 * the same seven statuses, with each code equal to its label's array index.
 */
package com.drarara.data.workorderdata;

import java.util.HashMap;

// class WorkOrderStatus : defines the status of a work
public final class WorkOrderStatus {
	public static final int ESTIMATED = 0;
	public static final int NOT_STARTED = 1;
	public static final int STARTED = 2;
	public static final int PARTIALLY_COMPLETED = 3;
	public static final int HALF_COMPLETED = 4;
	public static final int MOSTLY_COMPLETED = 5;
	public static final int COMPLETED = 6;

	public static final String ESTIMATED_LABEL = "Estimated";
	public static final String NOT_STARTED_LABEL = "Not started";
	public static final String STARTED_LABEL = "Started";
	public static final String PARTIALLY_COMPLETED_LABEL = "Partially completed";
	public static final String HALF_COMPLETED_LABEL = "Half completed";
	public static final String MOSTLY_COMPLETED_LABEL = "Mostly completed";
	public static final String COMPLETED_LABEL = "Completed";

	// Don't forget to modify the idByLabel map
	private static final String[] LABELS = { "Estimated", "Not started", "Started", "Partially completed", "Half completed", "Mostly completed",
		    "Completed" };

	/**
	 * Reverse of LABELS, filled once when the class loads; idForLabel returns null for any label
	 * not put here, and matching is exact and case-sensitive.
	 */
	private static final HashMap idByLabel = new HashMap();
	static {
		idByLabel.put(ESTIMATED_LABEL, new Integer(ESTIMATED));
		idByLabel.put(NOT_STARTED_LABEL, new Integer(NOT_STARTED));
		idByLabel.put(STARTED_LABEL, new Integer(STARTED));
		idByLabel.put(PARTIALLY_COMPLETED_LABEL, new Integer(PARTIALLY_COMPLETED));
		idByLabel.put(HALF_COMPLETED_LABEL, new Integer(HALF_COMPLETED));
		idByLabel.put(MOSTLY_COMPLETED_LABEL, new Integer(MOSTLY_COMPLETED));
		idByLabel.put(COMPLETED_LABEL, new Integer(COMPLETED));
	}

	private int status = NOT_STARTED;

	public WorkOrderStatus() {
		setStatus(NOT_STARTED);
	}

	private WorkOrderStatus(int status) {
		setStatus(status);
	}

	/**
	 * Accepts any int; a code outside 0 to 6 only shows up later, when getLabel or toString throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * Indexes LABELS by the code, e.g. STARTED (2) gives "Started".
	 */
	public final String getLabel() {
		return LABELS[getStatus()];
	}

	public static String[] labels() {
		return LABELS;
	}

	public static Integer idForLabel(String label) {
		return (Integer)idByLabel.get(label);
	}

	/**
	 * False for null or any other type; otherwise only the codes are compared.
	 */
	private boolean hasSameStatus(Object object) {
		if (!(object instanceof WorkOrderStatus)) {
			return false;
		}

		if (getStatus() != ((WorkOrderStatus)object).getStatus()) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public final String toString() {
		return LABELS[getStatus()];
	}
}
