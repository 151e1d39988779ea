/*
 * Adds a subject and issue and clear dates to a Transaction; the dates start at
 * DateUtils.getMinDate(), the subject starts empty, and both dates can also be read as
 * java.sql.Date through DateUtils.toSqlDate.
 */
package com.drarara.data.accountdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class Check extends Transaction {
  private String subject = "";
  private Date issueDate = DateUtils.getMinDate();
  private Date clearDate = DateUtils.getMinDate();

  public Check() {
    super();
  }

  /**
   * Blank only when the inherited Transaction fields are blank, the issue date is blank and the
   * subject is empty; the clear date plays no part.
   */
  public boolean isBlank() {
    if (!super.isBlank())
      return false;
    if (!DateUtils.isBlank(this.issueDate))
      return false;
    if (!StringUtils.isEmpty(subject))
      return false;

    return true;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public Date getIssueDate() {
    return issueDate;
  }

  public String getIssueDateText() {
    return DateUtils.formatDate(issueDate);
  }

  public java.sql.Date getIssueDateSql() {
    return DateUtils.toSqlDate(issueDate);
  }

  public void setIssueDate(Date issueDate) {
    this.issueDate = issueDate;
  }

  public Date getClearDate() {
    return clearDate;
  }

  public void setClearDate(Date clearDate) {
    this.clearDate = clearDate;
  }

  public java.sql.Date getClearDateSql() {
    return DateUtils.toSqlDate(clearDate);
  }
}
