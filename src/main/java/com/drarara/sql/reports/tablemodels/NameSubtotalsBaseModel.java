package com.drarara.sql.reports.tablemodels;

/**
 * Base of NameSubtotalsModel: the same columns as NameGroupedBaseModel.
 */
public abstract class NameSubtotalsBaseModel extends NameGroupedBaseModel
{
  public NameSubtotalsBaseModel(Object[][] data)
  {
    super(data);
  }
}
