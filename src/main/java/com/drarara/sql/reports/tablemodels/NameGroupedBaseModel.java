package com.drarara.sql.reports.tablemodels;

/**
 * Base of the name-grouped subtotal models: the name in column 0 and the amounts in columns 5 to
 * 7, the columns of SubtotalByNameModel.
 */
public abstract class NameGroupedBaseModel extends EntryTableModel
{
  public NameGroupedBaseModel(Object[][] data)
  {
    super(data);
  }

  public String[] getColumnNames()
  {
    return new String[] { "Building", "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
  }
}
