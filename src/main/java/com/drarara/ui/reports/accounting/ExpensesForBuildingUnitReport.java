/*
 * Builds the expenses report for one building unit within a date range and opens its print
 * preview. The constructor wires the building and unit combo boxes to the run listener and the two
 * date fields to the document listener, then lays them out once in a form panel. buildModel
 * queries ReportTableModels.categoryDetailByCode for the selected unit and dates, sorts the rows
 * and wraps them in an AmountSortTableModel. It keeps that wrapper in sortableModel, which
 * getResultModel and printPreview then read. printPreview therefore needs a successful buildModel
 * call first, plus a selected building and unit, to supply its data and header properties.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.AmountSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.SecondDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class ExpensesForBuildingUnitReport extends AbstractReport {

  public static final String TITLE = "Expenses for a building unit";

  /**
   * Returned by getEmptyModel and also by buildModel when no unit is chosen.
   */
  private final EntryTableModel emptyModel = new EntryTableModel(
    new String[0][]);

  /**
   * Null until buildModel succeeds. Each later successful run replaces it.
   */
  private SortableTableModel sortableModel;

  private SecondDateComparator comparator = new SecondDateComparator();

  private javax.swing.JPanel optionsPanel;

  private DateField startDateField;

  private DateField endDateField;

  private BuildingUnitSelector buildingUnitSelector;

  private TotalRowRenderer totalRowRenderer = new TotalRowRenderer(0);

  public ExpensesForBuildingUnitReport(ReportRunActionListener runListener,
      ReportDocumentListener documentListener, 
      ReportContext reportContext) {
    super(reportContext);
    buildingUnitSelector = new BuildingUnitSelector(1);
    startDateField = new DateField(); 
    endDateField = new DateField();
    // Edits in either date field notify the document listener.
    startDateField.getDateDocument().addDocumentListener(documentListener);
    endDateField.getDateDocument().addDocumentListener(documentListener);
    // Choosing a building or a unit fires the run listener.
    buildingUnitSelector.getBuildingBox().addActionListener(runListener);
    buildingUnitSelector.getUnitBox().addActionListener(runListener);
    FormPanel panel = new FormPanel(0);
    panel.addWideField("Building", buildingUnitSelector.getBuildingBox());
    panel.addWideField("Unit", buildingUnitSelector.getUnitBox());
    panel.addLabeled("Start date", startDateField);
    panel.addLabeled("End date", endDateField);
    // Built once in the constructor. getInputPanel returns this same panel every time.
    optionsPanel = panel.getBuilder().getPanel();
  }

  @Override
  public final TableModel getEmptyModel() {
    return emptyModel;
  }

  @Override
  public final String getTitle() {
    return TITLE;
  }

  @Override
  public final void printPreview() throws ChainedException {
    java.net.URL inputURL = getClass().getResource("/reports/AccountingExpensesForOneBuildingUnit.xml");
    JFreeReport report = ReportParser.parseReport(inputURL);
    // The data is sortableModel passed through withoutLastRow. It is read as it stands, so it
    // reflects the last successful buildModel call.
    report.setData(withoutLastRow(sortableModel));
    // Both selections are dereferenced without a null check, so a missing building or unit throws
    // NullPointerException here.
    Building building = buildingUnitSelector.getSelectedBuilding();
    BuildingUnit unit = buildingUnitSelector.getSelectedUnit();
    report.setProperty("report.building.name",
      building.getName());
    report.setProperty("report.building.address",
        building.getAddress());
    // String.valueOf makes a null city print as "null". A city "Springfield" and state "OR"
    // produce "Springfield, OR".
    report.setProperty("report.building.cityAndState", new StringBuilder(
      String.valueOf(building.getCity())).append(", ")
        .append(building.getState()).toString());
    report.setProperty("report.building.country",
        building.getCountry());
    report.setProperty("report.building.zip",
        building.getZip());
    report.setProperty("report.unit.name", unit.getName());
    report.setProperty("report.unit.description",
      unit.getCode());
    report.setProperty("report.startDate",
        startDateField.formatDate());
    report.setProperty("report.endDate", endDateField
          .formatDate());
    addLogoHeader(report);
    setReportTitle(report);
    // Only ReportProcessingException from building the frame is caught; it is logged and shown in
    // a titled error box instead of propagating.
    try {
      PreviewFrame frame = new PreviewFrame(report);
      frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
      frame.pack();
      frame.setVisible(true);
    } catch (ReportProcessingException ex) {
      AppLogger.logException(ex);
      MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
    }
  }

  @Override
  public final JPanel getInputPanel() {
    return optionsPanel;
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return totalRowRenderer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isPrintable() {
    return true;
  }

  @Override
  public final TableModel buildModel() throws AccessException {
    // Id -1 marks no unit selected. The report is flagged modified and the empty model is returned
    // without querying, and sortableModel keeps its previous value.
    if (buildingUnitSelector.getSelectedUnit().getId() == -1) {
      MessageBox.showError("A building unit must first be selected");
      setModified(true);
      return emptyModel;
    }
    ObjectTableModel reportModel = (ObjectTableModel) ReportTableModels
        .categoryDetailByCode(buildingUnitSelector.getSelectedUnit()
            .getId(), startDateField.getDate(), endDateField
            .getDate());
    // updateEmpty runs on the unsorted model before the rows are sorted and wrapped.
    updateEmpty(reportModel);
    // Sorting happens on the underlying model before wrapping, so the wrapper starts from rows
    // already in comparator order.
    reportModel.sort(comparator);
    sortableModel = new AmountSortTableModel(reportModel);
    return sortableModel;
  }

  @Override
  public final TableModel getResultModel() {
    return sortableModel;
  }

  @Override
  public final void resetSelection() {
    try {
      // Passing -1 selects no building. An AccessException is logged and swallowed, so
      // resetSelection never throws it.
      buildingUnitSelector.selectBuilding(-1);
    } catch (AccessException ex) {
      AppLogger.logException(ex);
    }
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    setColumnWidth(reportTable, 0, 75);
    setColumnWidth(reportTable, 1, 75);
    setColumnWidth(reportTable, 2, 250);
    setColumnWidth(reportTable, 3, 100);
    setColumnWidth(reportTable, 4, 75);
    setColumnWidth(reportTable, 5, 75);
    setColumnWidth(reportTable, 6, 75);
  }
}
