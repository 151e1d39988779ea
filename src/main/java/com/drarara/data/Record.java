package com.drarara.data;

import com.drarara.data.datadata.DatedRecord;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base for all stored records: id, delete/normal state, flags and a list of dated sub-records.
 */
public abstract class Record implements Serializable {
	/**
	 * Same value as the default id, so a new record has NO_ID until setId is called.
	 */
	public final static int NO_ID = -1;

	public final static String DELETE_STATE = "delete";
	public final static String NORMAL_STATE = "normal";

	/** Same values as DELETE_STATE and NORMAL_STATE, under the first part's names. */
	public final static String DELETE_STATUS = DELETE_STATE;
	public final static String NORMAL_STATUS = NORMAL_STATE;

	/**
	 * Static and mutable, so it is shared by every record.
	 */
	public static boolean strictMode = false;

	public final static int KIND_PRIMARY = 0;
	public final static int KIND_SECONDARY = 1;

	private int id = -1;
	/**
	 * State: valid values are delete and normal
	 */
	private String state = NORMAL_STATE;

	private int flags = 0;

	private Vector subRecords = new Vector();

	/**
	 * Equality is by id alone, so two records that both still have id -1 compare equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof Record)) {
			return false;
		}
		if (getId() != ((Record) object).getId()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return getId();
	}

	/**
	 * If at least one field in the record is filled with data then return false
	 */
	public boolean isEmpty() { return isBlank(); }

	/** Same as isEmpty (true while no field is filled); each subclass overrides one of the two. */
	public boolean isBlank() { return isEmpty(); }

	public final int getId() {
		return id;
	}

	public final int getFlags() {
		return flags;
	}

	public final String getRecordState() {
		return state;
	}

	public final boolean isDeleted() {
		if (DELETE_STATE.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes one of the two state constants.
	 */
	public final void setDeleted(boolean flag) {
		state = flag ? DELETE_STATE : NORMAL_STATE;
	}

	/**
	 * Accepts any string. The field comment names delete and normal as the valid values.
	 * Records with an address override this for the address state; setStatus, setAction and
	 * setDeleted always write the delete/normal state.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final Vector getSubRecords() {
		return subRecords;
	}

	/**
	 * Vector.firstElement throws NoSuchElementException when there are no sub-records.
	 */
	public final String getFirstSubRecordName() {
		return ((DatedRecord) subRecords.firstElement()).getDescription();
	}

	/**
	 * Vector.remove uses the elements' equals and removes only the first match.
	 */
	public final void removeSubRecord(DatedRecord record) {
		subRecords.remove(record);
	}

	public final void addSubRecord(DatedRecord record) {
		subRecords.add(record);
	}

	public final DatedRecord getSubRecord(int location) {
		return (DatedRecord) subRecords.elementAt(location);
	}

	public final void setSubRecords(Vector subRecords) {
		this.subRecords = subRecords;
	}

	/**
	 * A null array throws NullPointerException. The elements are copied into a fresh Vector.
	 */
	public final void setSubRecords(DatedRecord[] subRecords) {
		this.subRecords = new Vector();
		for (int i = 0; i < subRecords.length; i++) {
			this.subRecords.add(subRecords[i]);
		}
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	/*
	 * The same members under the names the other parts call them by.
	 */

	/** Same as isEmpty: a new record with no field filled. */
	public final boolean isNew() {
		return isEmpty();
	}

	public final int getRowId() {
		return getId();
	}

	public final void setRowId(int id) {
		setId(id);
	}

	/** The delete/normal state; a subclass with a status field of its own overrides this. */
	public String getStatus() {
		return getRecordState();
	}

	public void setStatus(String status) {
		this.state = status;
	}

	public final String getAction() {
		return getRecordState();
	}

	public final void setAction(String action) {
		this.state = action;
	}

	public final String getChangeType() {
		return getRecordState();
	}

	public final int getStatusCode() {
		return getFlags();
	}

	public final int getChangeCount() {
		return getFlags();
	}

	public final int getModified() {
		return getFlags();
	}

	public final int getModificationState() {
		return getFlags();
	}

	public final int getPendingChanges() {
		return getFlags();
	}

	public final Vector getEntries() {
		return getSubRecords();
	}

	public final Vector getRecords() {
		return getSubRecords();
	}

	public final void setEntries(Vector entries) {
		setSubRecords(entries);
	}

	public final void setEntriesFromArray(DatedRecord[] entries) {
		setSubRecords(entries);
	}

	public final String getPrimaryValue() {
		return getFirstSubRecordName();
	}

	public final void addEntry(DatedRecord entry) {
		addSubRecord(entry);
	}

	public final void removeEntry(DatedRecord entry) {
		removeSubRecord(entry);
	}

	public final DatedRecord getEntry(int location) {
		return getSubRecord(location);
	}

	/* Names the sql.data DAOs of the second part call (DAO helper). */

	public final String getChangeAction() {
		return getRecordState();
	}

	public final int getChangeState() {
		return getFlags();
	}

	public final int getStateFlag() {
		return getFlags();
	}

	public final void setComments(DatedRecord[] comments) {
		setSubRecords(comments);
	}

	/* The change information (flags and delete/normal state) that 002 BuildingAssociation hands
	   from an association to the building or landlord it builds, so that their save sees it. */

	public final Record getRecordInfo() {
		return this;
	}

	public final void setRecordInfo(Record info) {
		this.flags = info.flags;
		this.state = info.state;
	}
}
