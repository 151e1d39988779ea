/*
 * Holds a task's progress as an int code from NOT_STARTED (1) to COMPLETED (6) and renders labels
 * by indexing the six-entry LABELS array with that code.
 */
package com.drarara.data.tododata;

// class TaskStatus: defines the status of a task
public final class TaskStatus {
	// status codes
	public static final int NOT_STARTED = 1;
	public static final int STARTED = 2;
	public static final int PARTIALLY_COMPLETED = 3;
	public static final int HALF_COMPLETED = 4;
	public static final int MOSTLY_COMPLETED = 5;
	public static final int COMPLETED = 6;

	// labels
	public static final String NOT_STARTED_LABEL = "Not started";
	public static final String STARTED_LABEL = "Started";
	public static final String PARTIALLY_COMPLETED_LABEL = "Partially completed";
	public static final String HALF_COMPLETED_LABEL = "Half completed";
	public static final String MOSTLY_COMPLETED_LABEL = "Mostly completed";
	public static final String COMPLETED_LABEL = "Completed";

	private static final String[] LABELS = { "Not started", "Started", "Partially completed", "Half completed", "Mostly completed", "Completed" };

	private int status = NOT_STARTED;

	public TaskStatus() {
		setStatus(NOT_STARTED);
	}

	private TaskStatus(int status) {
		setStatus(status);
	}

	/**
	 * No range check; the code is stored as given.
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * Uses the code directly as the LABELS index, so a code outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException; labelFor and toString index the same way.
	 */
	public final String getLabel() {
		return LABELS[getStatus()];
	}

	public static String[] labels() {
		return LABELS;
	}

	public static String labelFor(int status) {
		return LABELS[status];
	}

	/**
	 * False for null or a non-TaskStatus; otherwise equal codes give true.
	 */
	private boolean hasSameStatus(Object object) {
		if (!(object instanceof TaskStatus)) {
			return false;
		}

		if (getStatus() != ((TaskStatus)object).getStatus()) {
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
