/*
 * Concrete landlord reports built on this class implement only createGroupedModel, and the
 * inherited queryModel now returns its result. Sorting and the summary model keep the inherited
 * behaviour unless toSortableModel or getEmptyModel is overridden. The constructor hands the
 * superclass the document listener's context.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.table.TableModel;

/**
 * The base of 002's landlord reports (landlord, start and end date): AbstractLandlordReport under
 * 002's step names - createGroupedModel (queryModel), toSortableModel (createSortedModel),
 * getSelectedId (getLandlordIndex), getEmptyModel (getSummaryModel).
 */
public abstract class AccountingReportBase extends AbstractLandlordReport {

  public AccountingReportBase(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(actionListener, documentListener, documentListener.getContext());
  }

  /**
   * An AccessException from a subclass's query passes straight out of queryModel, with no handling
   * in between.
   */
  protected abstract ObjectTableModel createGroupedModel() throws AccessException;

  protected ObjectTableModel queryModel() throws AccessException {
    return createGroupedModel();
  }

  protected SortableTableModel createSortedModel(ObjectTableModel reportModel) {
    return toSortableModel(reportModel);
  }

  protected SortableTableModel toSortableModel(ObjectTableModel reportModel) {
    return super.createSortedModel(reportModel);
  }

  /**
   * Being final, this method gives every subclass the value of getLandlordIndex here.
   */
  protected final int getSelectedId() {
    return getLandlordIndex();
  }

  public TableModel getSummaryModel() {
    return getEmptyModel();
  }

  /**
   * An override of getEmptyModel that calls this.getSummaryModel would recurse without end.
   */
  public TableModel getEmptyModel() {
    return super.getSummaryModel();
  }
}
