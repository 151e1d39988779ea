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

  // Column names used by SuggestedAccountEntryDao: workorderID and scheduledAccountEntryID are
  // kept in baseValue and adjustedValue (as its readEntry fills them).
  public int getWorkorderId() { return getBaseValue(); }
  public int getScheduledEntryId() { return getAdjustedValue(); }

  // The values read from the row, kept beside the editable date and amount.
  private java.util.Date originalDate;
  private String originalAmount = "";
  public java.util.Date getOriginalDate() { return originalDate; }
  public void setOriginalDate(java.util.Date date) { this.originalDate = date; }
  public String getOriginalAmount() { return originalAmount; }
  public void setOriginalAmount(String amount) { this.originalAmount = amount; }
}
