package com.drarara.data.accountdata;

import com.drarara.exception.AppRuntimeBaseException;

/**
 * Transaction whose reconciled status can be neither read nor written. copy() reads the field
 * directly, so copying does not throw; it yields a plain Transaction.
 */
public class LockedTransaction extends Transaction {
  private int baseValue = -1;
  private int adjustedValue = -1;

  public LockedTransaction() {
    super();
  }

  /**
   * Every call throws, whatever the stored value.
   */
  public int getReconciledStatus() {
    throw new AppRuntimeBaseException("1607030246pm");
  }

  public void setReconciledStatus(int status) {
    throw new AppRuntimeBaseException("1607030247pm");
  }

  public int getAdjustedValue() {
    return this.adjustedValue;
  }

  public int getBaseValue() {
    return this.baseValue;
  }

  public void setAdjustedValue(int adjustedValue) {
    this.adjustedValue = adjustedValue;
  }

  public void setBaseValue(int baseValue) {
    this.baseValue = baseValue;
  }
}
