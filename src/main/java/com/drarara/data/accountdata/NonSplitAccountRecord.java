/*
 * A ledger entry variant that forbids split counts: the inherited split-count accessors throw
 * AppRuntimeException, and the class keeps separate primary and secondary counts instead, both -1
 * until set.
 */
package com.drarara.data.accountdata;

import com.drarara.exception.AppRuntimeException;

public final class NonSplitAccountRecord extends AccountRecord {
	
	private int primaryCount = -1;
	
	private int secondaryCount = -1;

	/** @see com.drarara.data.accountdata.AccountRecord#getSplitCount() */
	@Override
	public final int getSplitCount() {
		// Any code that reads or writes the split count through an AccountRecord reference fails
		// here. copy() still works because it reads the field directly, but it builds a plain
		// AccountRecord, so the primary and secondary counts are dropped.
		throw new AppRuntimeException("1607030246pm");
	}

	/** @see com.drarara.data.accountdata.AccountRecord#setSplitCount(int) */
	@Override
	public final void setSplitCount(int splitCountP) {
		throw new AppRuntimeException("1607030247pm");
	}

	/** @return <code>int</code> */
	public final int getSecondaryCount() {
		return secondaryCount;
	}

	/** @return <code>int</code> */
	public final int getPrimaryCount() {
		return primaryCount;
	}

	/** @param secondaryCountP <code>int</code> */
	public final void setSecondaryCount(int secondaryCountP) {
		this.secondaryCount = secondaryCountP;
	}

	/** @param primaryCountP <code>int</code> */
	public final void setPrimaryCount(int primaryCountP) {
		this.primaryCount = primaryCountP;
	}
	
}
