/*
 * Shows, for one building unit chosen in a building-and-unit selector, the rows that
 * ReportTableModels.buildPeriodRevenueModel builds for that unit between a start date and an end
 * date, and can print them through a JFreeReport preview. The constructor connects the selector's
 * two combos to the shared action listener and both date fields to the shared document listener,
 * then lays all four out in the filter panel. createTableModel checks that a unit is chosen,
 * builds and sorts the rows, and stores the wrapped model in sortableModel. print and
 * getPrintModel read that stored model, so they rely on createTableModel having run first.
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
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.ClampingRangedSortableTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.ParsedSecondColumnComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsAmountRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Summarizes expenses for one unit within a selected building.
 */
public final class BuildingUnitExpensesReport extends ReportDefinition {
  /**
   * The catalog keys this report's filter panel by this constant, and getTitle returns it.
   */
  public static final String REPORT_NAME = "Expenses for a building unit";

  private SortableTableModel sortableModel;
  private final EntryTableModel emptyTableModel = new EntryTableModel(new String[][] {});

  private ParsedSecondColumnComparator rowComparator = new ParsedSecondColumnComparator();

  private JPanel optionsPanel;
  private DateField startDateField;
  private DateField endDateField;
  private BuildingSelector buildingUnitSelector;
  private TotalsAmountRenderer cellRenderer = new TotalsAmountRenderer(0);

  public BuildingUnitExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(container);
    // The selector's combos are the only place this report reads the building and the unit from,
    // through getSelectedBuilding and getSelectedUnit.
    buildingUnitSelector = new BuildingSelector(1);
    startDateField = new DateField();
    endDateField = new DateField();
    // Listening on the documents means that every single edit to either date field notifies the
    // shared document listener.
    startDateField.getDocument().addDocumentListener(documentListener);
    endDateField.getDocument().addDocumentListener(documentListener);
    buildingUnitSelector.getBuildingCombo().addActionListener(actionListener);
    buildingUnitSelector.getUnitCombo().addActionListener(actionListener);

    FormPanel panelBuilder = new FormPanel(0);
    panelBuilder.addField("Building", buildingUnitSelector.getBuildingCombo());
    panelBuilder.addField("Unit", buildingUnitSelector.getUnitCombo());
    panelBuilder.addField("Start date", startDateField);
    panelBuilder.addField("End date", endDateField);
    // The panel is built once in the constructor, and every getFilterPanel call returns this same
    // panel.
    optionsPanel = panelBuilder.getBuilder().getPanel();
  }

  @Override
  public final TableModel getEmptyModel() {
    return emptyTableModel;
  }

  @Override
  public final String getTitle() {
    return REPORT_NAME;
  }

  @Override
  public final void print() throws ChainedException {
    URL reportDefUrl = BuildingUnitExpensesReport.class.getResource("/reports/AccountingExpensesForOneBuildingUnit.xml");
    JFreeReport report = com.drarara.sql.reports.ReportLoader.loadReport(reportDefUrl);
    // Uses the model stored by the last createTableModel call that got past the unit check. When a
    // later call returns early because no unit is chosen, sortableModel still holds the earlier
    // model, or null if no model has been built yet.
    report.setData(copyWithoutLastRow(sortableModel));

    Building selectedBuilding = buildingUnitSelector.getSelectedBuilding();
    BuildingUnit selectedUnit = buildingUnitSelector.getSelectedUnit();
    // The building and unit details are passed as report properties for the XML layout. City and
    // state are joined with a comma, so the city "Springfield" and the state "IL" give
    // "Springfield, IL".
    report.setProperty("report.building.name", selectedBuilding.getName());
    report.setProperty("report.building.address", selectedBuilding.getAddress());
    report.setProperty("report.building.cityAndState", selectedBuilding.getCity() + ", " + selectedBuilding.getState());
    report.setProperty("report.building.country", selectedBuilding.getCountry());
    report.setProperty("report.building.zip", selectedBuilding.getZip());
    report.setProperty("report.unit.name", selectedUnit.getName());
    report.setProperty("report.unit.description", selectedUnit.getDescription());
    // The dates are passed as the raw text of the fields, not as the parsed dates that
    // createTableModel used to build the rows.
    report.setProperty("report.startDate", startDateField.getText());
    report.setProperty("report.endDate", endDateField.getText());

    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);

    // Only a ReportProcessingException raised while building or showing the preview is caught
    // here; it becomes an error dialog and is not rethrown.
    try {
      PreviewFrame printPreview = new PreviewFrame(report);
      printPreview.setIconImage(IconCache.load("icons/landlordMax16x16icon.jpg"));
      printPreview.pack();
      printPreview.setVisible(true);
    } catch (ReportProcessingException exception) {
      MessageDialogs.showError("Error loading print preview", "Error Printing");
    }
  }

  @Override
  public final JPanel getFilterPanel() {
    return optionsPanel;
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }

  @Override
  public final boolean isSortable() {
    return true;
  }

  @Override
  public final TableModel createTableModel() throws AccessException {
    // A unit id of -1 means that no unit is selected. In that case the method warns the user, sets
    // the cancelled flag and returns the empty model, leaving sortableModel unchanged.
    if (buildingUnitSelector.getSelectedUnit().getId() == -1) {
      MessageDialogs.showWarning("A building unit must first be selected");
      setCancelled(true);
      return emptyTableModel;
    }

    // The cast throws ClassCastException if the builder returns any model that is not an
    // ObjectTableModel.
    ObjectTableModel model = (ObjectTableModel) ReportTableModels.buildPeriodRevenueModel(buildingUnitSelector.getSelectedUnit().getId(), startDateField.getDate(), endDateField.getDate());
    updateEmptyResult(model);
    // The rows are sorted on the ObjectTableModel itself with rowComparator before it is wrapped,
    // so the sortable wrapper starts in that order.
    model.sort(rowComparator);
    sortableModel = new ClampingRangedSortableTableModel(model);
    return sortableModel;
  }

  @Override
  public final TableModel getPrintModel() {
    return sortableModel;
  }

  @Override
  public final void prepare() {
    try {
      // Resets the selector with building id -1, the same value that createTableModel checks on
      // the unit id.
      buildingUnitSelector.selectBuilding(-1);
    } catch (AccessException exception) {
      // A failed reset keeps the current selection.
    }
  }

  @Override
  public final void setColumnWidths(JTable table) {
    // All seven columns, 0 to 6, get a width here, with the widest column at index 2.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 250);
    setColumnWidth(table, 3, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }
}
