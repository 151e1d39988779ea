/*
 * Holds an invoice's issue, due and payment dates, its number, term days and discount, and a
 * vector of InvoiceLine objects. Dates are stored as java.util.Date and passed through DateUtils
 * on each read to become text or java.sql.Date. The total is not stored; getTotalText works it out
 * from the lines each time it is called.
 */
package com.drarara.data;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

/** An invoice object holds many invoice lines and fields relevant to invoicing */
public class Invoice extends Record {

    public static final int STATUS_DRAFT = 0;

    /** returns true if the invoice has no useful fields. */
    public boolean isValid() {
        // An invoice counts as empty only while each date still passes DateUtils.isSameDay,
        // termDays and discountPercent are still -1, and there are no lines.
        if (!DateUtils.isSameDay(dueDate))
            return false;
        if (termDays != -1)
            return false;
        if (discountPercent != -1)
            return false;
        if (!DateUtils.isSameDay(paymentDate))
            return false;
        if (!DateUtils.isSameDay(issueDate))
            return false;
        if (lines.size() > 0)
            return false;

        return true;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getIssueDateText() {
        return DateUtils.formatDate(issueDate);
    }

    public String getDueDateText() {
        return DateUtils.formatDate(dueDate);
    }

    public String getPaymentDateText() {
        return DateUtils.formatDate(paymentDate);
    }

    public Date getDueDate() {
        return dueDate;
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public int getTermDays() {
        return termDays;
    }

    public Vector getLines() {
        return lines;
    }

    public java.sql.Date getSqlIssueDate() {
        return DateUtils.toSqlDate(issueDate);
    }

    public java.sql.Date getSqlDueDate() {
        return DateUtils.toSqlDate(dueDate);
    }

    public java.sql.Date getSqlPaymentDate() {
        return DateUtils.toSqlDate(paymentDate);
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    /**
     * Sums the amount parsed from each line's formatted note, skips lines whose note is empty,
     * then formats the sum. For example, notes that parse to 10.0 and 2.5 plus one empty note give
     * 12.5 before formatting, and no lines give 0.0.
     */
    public String getTotalText() {
        double total = 0.0;
        for (int i = 0; i < lines.size(); i++) {
            InvoiceLine next = (InvoiceLine) lines.elementAt(i);
            if (StringUtils.isNotEmpty(next.getFormattedNote())) {
                total += MoneyUtils.parseAmount(next.getFormattedNote());
            }
        }
        return MoneyUtils.formatAmount(total);
    }

    public void setIssueDate(Date d) {
        issueDate = d;
    }

    /**
     * Builds a new lines vector in array order, as setLinesFromArray does. A null array throws
     * NullPointerException after lines has been reset.
     */
    public void replaceLinesFromArray(InvoiceLine[] theReplacement) {
        lines = new Vector();
        for (int i = 0; i < theReplacement.length; i++)
            lines.add(theReplacement[i]);
    }

    public void setDueDate(Date d) {
        dueDate = d;
    }

    public void setInvoiceNumber(int n) {
        invoiceNumber = n;
    }

    public void setTermDays(int t) {
        termDays = t;
    }

    /**
     * A null array throws NullPointerException after lines has already been replaced by an empty
     * vector.
     */
    public void setLinesFromArray(InvoiceLine[] l) {
        lines = new Vector();

        for (int i = 0; i < l.length; i++) {
            lines.add(l[i]);
        }
    }

    /**
     * Keeps the caller's vector itself, so later changes to it change this invoice's lines and
     * total.
     */
    public void setLines(Vector l) {
        lines = l;
    }

    public void setPaymentDate(Date p) {
        paymentDate = p;
    }

    public void setDiscountPercent(int p) {
        discountPercent = p;
    }

    /**
     * Dates start at DateUtils.getMinDate(), and termDays and discountPercent start at -1, the
     * values isValid accepts as unset. Field initialisers run before any constructor body even
     * though they are declared last.
     */
    private Date issueDate = DateUtils.getMinDate();
    private Date dueDate = DateUtils.getMinDate();
    private int invoiceNumber = 0;
    private int termDays = -1;
    private Vector lines = new Vector();
    private Date paymentDate = DateUtils.getMinDate();
    private int discountPercent = -1;
}
