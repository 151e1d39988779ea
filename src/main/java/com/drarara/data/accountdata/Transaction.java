/*
 * Models one income or expense entry: dates, amounts kept as text, ids and free-text fields, with
 * the balance, day counts, overdue state and formatted amount text derived from them on each call.
 * Unset values use -1 for ids, empty strings for text and DateUtils.getMinDate() for dates, and
 * isBlank, daysBetween and hasBalance treat these as absent. A second set of accessors at the end
 * exposes the same fields under database column names, so a value written through either name is
 * read back through both.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class Transaction extends Record {
  /**
   * Values of transactionType; toString labels 0 as Expense, 1 as Income and any other value as
   * All.
   */
  public static final int TYPE_EXPENSE = 0;
  public static final int TYPE_INCOME = 1;
  /**
   * Paid amount value that computeBalance and getPaidAmountText return as is, instead of parsing
   * or formatting it.
   */
  public static final String NSF_MARK = "NSF";
  private Date datePaid = DateUtils.getMinDate();
  private String description = "";
  private int checkNumber = -1;
  private String paidAmount = "";
  private String category = "";
  private int categoryId = -1;
  private int buildingId = -1;
  private int associationId = -1;
  private int ownerId = -1;
  /**
   * Also serves as the suggested entry id through getSuggestedEntryId and setSuggestedEntryId.
   */
  private int reconciledStatus = -1;
  private String memo = "";
  private int transactionType = TYPE_EXPENSE;
  private String billedAmount = "";
  private Date dueDate = DateUtils.getMinDate();
  private String notes = "";
  private String buildingName = "";
  private String payee = "";
  private String comment = "";
  private String tag = "";
  private String extraInfo = "";

  public Transaction() {
    super();
  }

  /**
   * Copies each field through its setter into a new plain Transaction. As a result, a null name,
   * comment, tag, payee or extra text becomes empty, and Date objects are shared rather than
   * duplicated. The row id is not copied here, and fields declared by subclasses such as Check are
   * not carried over.
   */
  public Transaction copy() {
    Transaction copy = new Transaction();
    copy.setDatePaid(this.datePaid);
    copy.setDescription(this.description);
    copy.setCheckNumber(this.checkNumber);
    copy.setPaidAmount(this.paidAmount);
    copy.setCategory(this.category);
    copy.setCategoryId(this.categoryId);
    copy.setBuildingId(this.buildingId);
    copy.setAssociationId(this.associationId);
    copy.setOwnerId(this.ownerId);
    copy.setReconciledStatus(this.reconciledStatus);
    copy.setMemo(this.memo);
    copy.setTransactionType(this.transactionType);
    copy.setBilledAmount(this.billedAmount);
    copy.setDueDate(this.dueDate);
    copy.setNotes(this.notes);
    copy.setBuildingName(this.buildingName);
    copy.setPayee(this.payee);
    copy.setComment(this.comment);
    copy.setTag(this.tag);
    copy.setExtraInfo(this.extraInfo);
    return copy;
  }

  /**
   * Equality rests on row id alone: any two Transaction objects, subclasses included, with the
   * same getRowId() are equal whatever their amounts or dates.
   */
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof Transaction))
      return false;
    else {
      if (((Transaction)obj).getRowId() == this.getRowId())
        return true;
      return false;
    }
  }

  /**
   * The three branches differ only in the type label; amounts are printed as stored and datePaid
   * through Date.toString, and each line ends with a newline.
   */
  public String toString() {
    if (transactionType == TYPE_EXPENSE) {
        return getRowId() + ": Building : " + buildingName + " : "+ "Expense" + " : " + paidAmount + " : DatePaid : " + datePaid + " : Description : " + description + "\n";
    } else if (transactionType == TYPE_INCOME) {
      return getRowId() + ": Building : " + buildingName + " : "+ "Income" + " : " + paidAmount + " : DatePaid : " + datePaid + " : Description : " + description + "\n";
    } else {
      return getRowId() + ": Building : " + buildingName + " : "+ "All" + " : " + paidAmount + " : DatePaid : " + datePaid + " : Description : " + description + "\n";
    }
  }

  /**
   * Checks dates, amounts, description, category and the four ids against their unset defaults;
   * check number, memo, type, reconciled status and the name, payee, comment, tag and extra texts
   * do not affect the result.
   */
  public boolean isBlank() {
    if (!DateUtils.isBlank(datePaid))
      return false;
    if (!StringUtils.isEmpty(paidAmount))
      return false;
    if (!StringUtils.isEmpty(description))
      return false;
    if (!StringUtils.isEmpty(category))
      return false;
    if (categoryId != -1)
      return false;
    if (buildingId != -1)
      return false;
    if (associationId != -1)
      return false;
    if (ownerId != -1)
      return false;
    if (!StringUtils.isEmpty(billedAmount))
      return false;
    if (!DateUtils.isBlank(dueDate))
      return false;
    if (!StringUtils.isEmpty(notes))
      return false;
    return true;
  }

  /**
   * Only the paid text is checked for the NSF mark; otherwise billed minus paid is formatted, so
   * billed "100" and paid "40" give MoneyUtils.format(60.0).
   */
  public String computeBalance(String paidText, String billedText) {
    if (NSF_MARK.equals(paidText))
      return NSF_MARK;
    return MoneyUtils.format(MoneyUtils.parse(billedText) - MoneyUtils.parse(paidText));
  }

  public String getBalance() {
    return computeBalance(paidAmount, billedAmount);
  }
  /**
   * Returns the computed balance rather than paidAmount; getAmount returns the raw paid text.
   */
  public String getAmountText() { return getBalance(); }

  public int getCheckNumberValue() {
    return getCheckNumber();
  }

  /**
   * Boxed form of getDays, so it never counts to the current time.
   */
  public Integer getDaysObject() {
    return new Integer(getDays());
  }

  /**
   * With sensitive set and DateUtils.isBlank(datePaid) true, the count runs to the current time,
   * so the result changes from day to day.
   */
  public String formatDays(boolean sensitive) {
    // Without sensitivity the count runs from dueDate to datePaid, so a blank paid date yields
    // "0".
    if (!sensitive) {
      return Integer.toString(getDays());
    }
    if (DateUtils.isBlank(datePaid)) {
      return Integer.toString(daysBetween(dueDate, Calendar.getInstance().getTime()));
    } else {
      return Integer.toString(getDays());
    }
  }

  public String getDaysText() {
    return formatDays(false);
  }
  public String getDaysTextDefault() { return getDaysText(); }

  /**
   * Either date passing DateUtils.isBlank gives 0 before any Calendar is built.
   * DateUtil.daysBetween takes Calendars, so both dates are wrapped first.
   */
  public int daysBetween(Date startDate, Date endDate) {
    if (DateUtils.isBlank(startDate))
      return 0;
    if (DateUtils.isBlank(endDate))
      return 0;
    Calendar ins = Calendar.getInstance();
    Calendar outs = Calendar.getInstance();
    ins.setTime(startDate);
    outs.setTime(endDate);
    return DateUtil.daysBetween(ins, outs);
  }

  public int getDays() {
    return computeDays(false);
  }

  /**
   * Example with dueDate set and datePaid blank: computeDays(false) returns 0 because daysBetween
   * sees a blank end date, while computeDays(true) counts from dueDate to now; once datePaid is
   * set, both give the same value.
   */
  public int computeDays(boolean sensitive) {
    if (!sensitive) {
      return daysBetween(dueDate, datePaid);
    }
    if (DateUtils.isBlank(datePaid)) {
      return daysBetween(dueDate, Calendar.getInstance().getTime());
    } else {
      return daysBetween(dueDate, datePaid);
    }
  }

  public int getCheckNumber() {
    return checkNumber;
  }
  /** The category id (categoryID column), as the third part reads it. */
  public int getDaysValue() { return getCheckNumber(); }

  public void setCheckNumber(int checkNumber) {
    this.checkNumber = checkNumber;
  }

  // The argument is ignored; the current check number is set again.
  public void applyCheckNumber(int value) {
    setCheckNumber(this.checkNumber);
  }

  public int getBuildingId() {
    return buildingId;
  }

  public String getCategory() {
    return category;
  }

  public Date getDatePaid() {
    return datePaid;
  }
  public Date getPaidDate() { return getDatePaid(); }

  public String getDatePaidText() {
    return DateUtils.formatDate(datePaid);
  }

  public String getDescription() {
    return description;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public int getAssociationId() {
    return associationId;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public void setBuildingId(int buildingId) {
    this.buildingId = buildingId;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setDatePaid(Date datePaid) {
    this.datePaid = datePaid;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public void setAssociationId(int associationId) {
    this.associationId = associationId;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  /**
   * NSF is returned unformatted and empty text stays empty before MoneyUtils.formatAmount is
   * tried, so formatAmount never sees either value.
   */
  public String getPaidAmountText() {
    if (NSF_MARK.equals(paidAmount)) {
      return NSF_MARK;
    } else {
      if (StringUtils.isEmpty(paidAmount)) {
        return "";
      } else {
        return MoneyUtils.formatAmount(paidAmount);
      }
    }
  }
  // The third part's names for an entry (its AccountEntry), as its forms and lists call them.
  public String getAmountCurrencyText() { return getPaidAmountText(); }

  public void setPaidAmount(String paidAmount) {
    this.paidAmount = paidAmount;
  }
  public void setAmountPaid(String amount) { setPaidAmount(amount); }

  public int getReconciledStatus() {
    return reconciledStatus;
  }

  public void setReconciledStatus(int reconciledStatus) {
    this.reconciledStatus = reconciledStatus;
  }

  public String getMemo() {
    return memo;
  }

  public int getTransactionType() {
    return this.transactionType;
  }
  public int getType() { return getTransactionType(); }
  public int getEntryType() { return getTransactionType(); }

  public boolean isDatePaid() {
    return DateUtils.isBlank(datePaid);
  }

  /**
   * False for a blank paid date, an NSF balance, or a balance whose text is exactly "0.00". The
   * zero test compares text, so it depends on MoneyUtils.format producing that exact string, and
   * getBalance is computed afresh for each test.
   */
  public boolean hasBalance() {
    if (DateUtils.isBlank(datePaid))
      return false;
    if (NSF_MARK.equals(getBalance()))
      return false;
    if ("0.00".equals(getBalance())) {
      return false;
    }
    return true;
  }

  /**
   * True only when DateUtils.isBlank(datePaid) holds and dueDate is strictly before the current
   * time.
   */
  public boolean isOverdue() {
    if (!DateUtils.isBlank(datePaid))
      return false;
    // The current time is read on each call, so the result can change between calls on the same
    // object.
    if (dueDate.before(java.util.Calendar.getInstance().getTime()))
      return true;
    return false;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setTransactionType(int transactionType) {
    this.transactionType = transactionType;
  }
  public void setEntryType(int type) { setTransactionType(type); }

  /**
   * Unlike the paid text, no NSF check is made here; empty billed text stays empty and anything
   * else goes through MoneyUtils.formatAmount.
   */
  public String getBilledAmountText() {
    if (StringUtils.isEmpty(billedAmount)) {
      return "";
    } else {
      return MoneyUtils.formatAmount(billedAmount);
    }
  }
  public String getDueAmountText() { return getBilledAmountText(); }
  /**
   * Returns the raw billed text, unformatted, as getPaymentDue does.
   */
  public String getAmountDue() { return billedAmount; }

  public String getDueDateText() {
    return DateUtils.formatDate(dueDate);
  }

  public Date getDueDate() {
    return dueDate;
  }
  public Date getDateDue() { return getDueDate(); }

  public void setBilledAmount(String billedAmount) {
    this.billedAmount = billedAmount;
  }
  public void setAmountDue(String amount) { setBilledAmount(amount); }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }
  public void setDateDue(Date date) { setDueDate(date); }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getBuildingName() {
    return buildingName;
  }

  /**
   * Null becomes an empty string here and in setComment, setTag, setPayee and setExtraInfo, so
   * their getters never return null; the other text setters store null as given.
   */
  public void setBuildingName(String name) {
    if (name == null) {
      buildingName = "";
    } else {
      buildingName = name;
    }
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String text) {
    if (text == null) {
      comment = "";
    } else {
      comment = text;
    }
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String text) {
    if (text == null) {
      tag = "";
    } else {
      tag = text;
    }
  }

  public String getPayee() {
    return payee;
  }

  public void setPayee(String text) {
    if (text == null) {
      payee = "";
    } else {
      payee = text;
    }
  }

  public String getExtraInfo() {
    return extraInfo;
  }

  public void setExtraInfo(String text) {
    if (text == null) {
      extraInfo = "";
    } else {
      extraInfo = text;
    }
  }

  // Column names used by AccountEntryDao and SuggestedAccountEntryDao, on the fields the
  // accounting forms use for them (see AccountingEntryForm.collectEntry).
  public Date getDate() { return getDatePaid(); }
  public void setDate(Date date) { setDatePaid(date); }
  /**
   * Returns the stored paid text without the NSF and formatting handling of getPaidAmountText.
   */
  public String getAmount() { return paidAmount; }
  public void setAmount(String amount) { setPaidAmount(amount); }
  /**
   * The id aliases write the same fields that isBlank checks, so setTenantId(5) makes
   * getCategoryId() return 5 and isBlank() return false.
   */
  public int getTenantId() { return getCategoryId(); }
  public void setTenantId(int id) { setCategoryId(id); }
  public int getUnitId() { return getAssociationId(); }
  public void setUnitId(int id) { setAssociationId(id); }
  public int getVendorId() { return getOwnerId(); }
  public void setVendorId(int id) { setOwnerId(id); }
  /**
   * Suggested entry ids share the reconciledStatus field, so setting one replaces the other.
   */
  public int getSuggestedEntryId() { return getReconciledStatus(); }
  public void setSuggestedEntryId(int id) { setReconciledStatus(id); }
  /**
   * The payment due aliases use billedAmount and dueDate, so they feed getBalance, computeDays and
   * isOverdue.
   */
  public String getPaymentDue() { return billedAmount; }
  public void setPaymentDue(String amount) { setBilledAmount(amount); }
  public Date getPaymentDueDate() { return getDueDate(); }
  public void setPaymentDueDate(Date date) { setDueDate(date); }
  /**
   * Payment type, category name and category type are stored in notes, memo and transactionType;
   * setting a category type therefore changes the label toString prints.
   */
  public String getPaymentType() { return getNotes(); }
  public void setPaymentType(String type) { setNotes(type); }
  public String getCategoryName() { return getMemo(); }
  public void setCategoryName(String name) { setMemo(name); }
  public int getCategoryType() { return getTransactionType(); }
  public void setCategoryType(int type) { setTransactionType(type); }
  /**
   * Unit number, tenant name and tenant details land in payee, comment and tag, whose setters turn
   * null into an empty string; tenant details are read back as the last name.
   */
  public void setUnitNumber(String number) { setPayee(number); }
  public String getUnitNumber() { return getPayee(); }
  public void setTenantName(String name) { setComment(name); }
  public String getTenantFirstName() { return getComment(); }
  public String getFirstName() { return getTenantFirstName(); }
  public void setTenantDetails(String details) { setTag(details); }
  public String getTenantLastName() { return getTag(); }
  public String getLastName() { return getTenantLastName(); }
  public void setBuildingAddress(String address) { setExtraInfo(address); }
  public String getBuildingAddress() { return getExtraInfo(); }
}
