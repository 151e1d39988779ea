/*
 * Builds the expense report for one building unit over a date range, with its own input form of
 * building and unit combos plus start and end date pickers. The constructor wires these inputs to
 * the given listeners: a combo selection notifies the action listener and a date edit notifies the
 * document listener. loadData checks that a unit is chosen, queries the ledger summary for that
 * unit and those dates, and sorts the rows. print fills a JFreeReport with the data kept by
 * loadData and with properties taken from the selected building, the unit and the dates, then
 * opens a preview.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.comparators.SecondColumnDateComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ExpensesByBuildingUnitReport extends ReportDefinition{

  /**
   * Set only by loadData and read by print; it stays null until loadData has queried at least
   * once.
   */
  private ObjectTableModel model;
  public static final String TITLE = "Expenses for a building unit";
  /**
   * The empty model is returned by getTableModel and also by loadData when no unit is selected, so
   * the table is cleared without a query.
   */
  private final LedgerTableModel2 emptyTableModel = new LedgerTableModel2(new String[][]{});
  private SecondColumnDateComparator comparator = new SecondColumnDateComparator();

  private JPanel optionsPanel;
  private DatePickerField startDateField;
  private DatePickerField endDateField;
	private BuildingUnitComboPanel buildingUnitSelector;
	private AmountRowRenderer renderer = new AmountRowRenderer(0);

  public ExpensesByBuildingUnitReport(final ReportActionListener l1, final ReportDocumentListener l2){
      super(l1,l2);
	    // The two combos of this selector go into the form below, and print and loadData read the
	    // selected building and unit back from it.
	    buildingUnitSelector = new BuildingUnitComboPanel(1);
      startDateField = new DatePickerField();
      endDateField = new DatePickerField();
      // Both date documents report edits to l2, and both combos below report selections to l1, so
      // the listeners hear of every input change.
      startDateField.getDocument().addDocumentListener(l2);
      endDateField.getDocument().addDocumentListener(l2);
	    buildingUnitSelector.getBuildingCombo().addActionListener(l1);
	    buildingUnitSelector.getUnitCombo().addActionListener(l1);
      final FormPanel panel = new FormPanel(0);
	    panel.addField("Building", buildingUnitSelector.getBuildingCombo());
	    panel.addField("Unit", buildingUnitSelector.getUnitCombo());
      panel.addField("Start date", startDateField);
      panel.addField("End date", endDateField);
      // The form panel is built once, and getInputPanel returns this same panel on every call.
      optionsPanel = panel.getBuilder().getPanel();
  }

  public TableModel getTableModel() {
    return emptyTableModel;
  }

  public String getName() {
    return TITLE;
  }

  public void print() throws ChainedException {
      final JFreeReport report = ReportLoader.loadReport(this.getClass().getResource("/reports/AccountingExpensesForOneBuildingUnit.xml"));
      // This is the model kept by the last loadData, so the printed rows reflect the inputs at
      // that call and not edits made since.
      report.setData(this.model);
      final Building selectedBuilding = buildingUnitSelector.getSelectedBuilding();
      final BuildingUnit selectedUnit = buildingUnitSelector.getSelectedUnit();
      // Each building field becomes a report property that the XML layout reads by its key.
      report.setProperty("report.building.name", selectedBuilding.getName());
      report.setProperty("report.building.address", selectedBuilding.getAddress());
      // City and state are joined with a comma and a space, so city "Dover" and state "DE" give
      // "Dover, DE".
      report.setProperty("report.building.cityAndState", new StringBuffer().append(selectedBuilding.getCity()).append(", ").append(selectedBuilding.getState()).toString());
      report.setProperty("report.building.country", selectedBuilding.getCountry());
      report.setProperty("report.building.zip", selectedBuilding.getZip());
      report.setProperty("report.unit.name", selectedUnit.getName());
      // The unit's type, not a separate description field, fills the description property.
      report.setProperty("report.unit.description", selectedUnit.getType());
      // The dates go into the report as text from formatDate, while loadData passes getDate values
      // to the query.
      report.setProperty("report.startDate", startDateField.formatDate());
      report.setProperty("report.endDate", endDateField.formatDate());
      try {
        final PreviewFrame frame = new PreviewFrame(report);
        frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
        frame.pack();
        frame.setVisible(true);
    } catch (ReportProcessingException e) {
        DebugLog.logException(e);
        MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
    }
  }

  public JPanel getInputPanel() {
    return optionsPanel;
  }

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public TableModel loadData() throws AccessException {
      // A unit row id of -1 counts as no selection. In that case an error dialog is shown and the
      // empty model is returned without touching the database.
      if (this.buildingUnitSelector.getSelectedUnit().getRowId() == -1){
          MessageDialogs.showReportError("A building unit must first be selected");
          return emptyTableModel;
      }
      final ObjectTableModel tableModel = (ObjectTableModel) AccountingReportTables.ledgerSummaryReportAlt(buildingUnitSelector.getSelectedUnit().getRowId(), startDateField.getDate(), endDateField.getDate());
      // The rows are sorted with the comparator before they are returned, so the table starts in
      // that order.
      tableModel.sortRows(this.comparator);
      // A second result is fetched with the same arguments, sorted the same way and kept in model
      // for print. Print therefore works on its own object, not the one handed to the table.
      this.model = (ObjectTableModel) AccountingReportTables.ledgerSummaryReportAlt(buildingUnitSelector.getSelectedUnit().getRowId(), startDateField.getDate(), endDateField.getDate());
      this.model.sortRows(this.comparator);
      return tableModel;
  }

  /**
   * Resets the building combo by selecting -1. An AccessException here is only logged, so
   * preparing the report never throws it.
   */
  public void prepare(){
    try {
	    buildingUnitSelector.selectBuilding(-1);
    } catch (AccessException e) {
      DebugLog.logException(e);
    }
  }

  /**
   * Widths follow the ledger model's column order: column 2 gets 250, column 3 gets 100 and the
   * others get 75.
   */
  public void configureTable(final JTable table) {
      this.setColumnWidth(table, 0, 75);
      this.setColumnWidth(table, 1, 75);
      this.setColumnWidth(table, 2, 250);
      this.setColumnWidth(table, 3, 100);
      this.setColumnWidth(table, 4, 75);
      this.setColumnWidth(table, 5, 75);
      this.setColumnWidth(table, 6, 75);
  }
}
