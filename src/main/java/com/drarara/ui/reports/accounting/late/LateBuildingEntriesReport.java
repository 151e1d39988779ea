/*
 * Runs the late-entries report for one building picked in a combo box. The constructor places the
 * combo box in a selection panel, and getOptionsPanel and onOpen reload the building list.
 * createTableModel fetches that building's rows into this class's own sortedModel, and load prints
 * those rows with the building's name and address as report properties. Both createTableModel and
 * load refuse to work while the combo reports id -1, meaning no building is selected. Unlike the
 * base class, this class wraps rows in DateSortTableModel directly and opens the preview frame
 * itself.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.TenantDueTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.sortableTableModels.DateSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.DateOnlyComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateBuildingEntriesReport extends LateEntriesReport
{
   public static final String buildingTitle = "Late accounting entries for a building";
   private BuildingComboBox buildingComboBox;
   private JPanel selectionPanel;
   /**
    * Separate from the private field of the same name in LateEntriesReport; this class's
    * createTableModel and load read and write only this one.
    */
   private SortableTableModel sortedModel;
   private DateOnlyComparator buildingComparator = new DateOnlyComparator();
   private TotalRowRenderer cellRenderer = new TotalRowRenderer(-1, -1, 5, -1, 1);
   /**
    * Zero-row model, since new String[0][] has no rows; it is returned as the summary model and
    * whenever no building is chosen.
    */
   private final TenantDueTableModel emptyTableModel = new TenantDueTableModel(new String[0][]);

   public LateBuildingEntriesReport(ReportRunActionListener reportRunActionListener, ReportDocumentListener reportDocumentListener, ReportContext reportContext)
   {
      super( reportRunActionListener, reportDocumentListener, reportContext );
      buildingComboBox = new BuildingComboBox();
      // Each change of building is passed to the run listener given to the constructor.
      buildingComboBox.addActionListener(reportRunActionListener);
      FormPanel formPanel = new FormPanel(0);
      formPanel.addWideField("Select Building", buildingComboBox);
      // The panel is kept so that getOptionsPanel can hand it out and createTableModel can switch
      // its cursor.
      selectionPanel = formPanel.getBuilder().getPanel();
   }

   @Override
   public final TableCellRenderer getCellRenderer()
   {
      return cellRenderer;
   }

   @Override
   protected final Comparator getComparator()
   {
      return buildingComparator;
   }

   @Override
   public final TableModel getSummaryModel()
   {
      return emptyTableModel;
   }

   private void refreshBuildingList()
   {
      try
      {
         // Database errors are logged and shown to the user rather than thrown, so callers such as
         // onOpen carry on and restore the selection.
         buildingComboBox.loadBuildings();
      }
      catch (AccessException ex)
      {
         AppLogger.logException(ex);
         MessageBox.showDatabaseError("Error connecting to the database to get the building selection list");
      }
   }

   @Override
   public final void load() throws ChainedException
   {
      // Id -1 means nothing is selected, so the message replaces the print and no report is built.
      if (buildingComboBox.getSelectedBuildingId() == -1)
      {
         MessageBox.showTitledMessage("A building must first be selected", "Error Printing Report");
         return;
      }

      URL base = getClass().getResource(getReportPath());
      JFreeReport _report = ReportParser.parseReport(base);
      // Prints from the model built by the last createTableModel call, so the rows follow the
      // building chosen when the table was last built.
      TableModel model = withoutLastRow(sortedModel);
      _report.setData(model);

      final Building building = buildingComboBox.getSelectedBuilding();
      _report.setProperty("report.building.name", building.getName());
      _report.setProperty("report.building.address", building.getAddress());
      // Joins city and state with a comma, so "Austin" and "TX" give "Austin, TX"; a null part
      // appears as the text "null".
      _report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
      _report.setProperty("report.building.country", building.getCountry());
      _report.setProperty("report.building.zip", building.getZip());
      addLogoHeader(_report);
      setReportTitle(_report);

      try
      {
         // The preview is built here rather than through the base showPreview, so a
         // ReportProcessingException is logged and shown instead of propagated.
         final PreviewFrame frame = new PreviewFrame(_report);
         frame.setIconImage(IconCache.loadImage("icons/landlordMax16x16icon.jpg"));
         frame.pack();
         frame.setVisible(true);
      }
      catch (ReportProcessingException ex)
      {
         AppLogger.logException(ex);
         MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
      }
   }

   @Override
   protected final String getReportPath()
   {
      return "/reports/LateAccountingEntriesForOneBuilding.xml";
   }

   @Override
   public final void onOpen()
   {
      // The selection is saved before the reload and put back afterwards, so refreshing the list
      // does not lose the user's choice.
      Object selected = buildingComboBox.getSelectedItem();
      refreshBuildingList();
      buildingComboBox.setSelectedItem(selected);
   }

   @Override
   protected final ObjectTableModel fetchEntries() throws AccessException
   {
      // The building id chosen in the combo box is what the tenant summary query receives.
      return (ObjectTableModel) AccountReportBuilder.tenantSummaryTableModel(buildingComboBox.getSelectedBuildingId());
   }

   @Override
   public final TableModel createTableModel() throws AccessException
   {
      if (buildingComboBox.getSelectedBuildingId() == -1)
      {
         MessageBox.showTitledMessage("A building must first be selected", "Error Printing Report");
         // After refusing, the method marks the report modified and returns the empty model, so
         // the table shows no rows.
         setModified(true);
         return getSummaryModel();
      }
      selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try
      {
         ObjectTableModel model = fetchEntries();
         updateEmpty(model);
         model.setComparator(getComparator());
         // The wrapper is built directly instead of through createSortableModel, so overriding
         // that hook has no effect on this report.
         sortedModel = new DateSortTableModel(model);
      }
      finally
      {
         // The default cursor comes back even if fetchEntries throws, in which case sortedModel
         // keeps its previous value.
         selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      return sortedModel;
   }

   @Override
   public final JPanel getOptionsPanel()
   {
      // The building list is reloaded each time the options panel is requested.
      refreshBuildingList();
      return selectionPanel;
   }

   @Override
   public final String getTitle()
   {
      return buildingTitle;
   }

   @Override
   public final void configureTable(final JTable table)
   {
      setColumnWidth(table, 0, 75);
      setColumnWidth(table, 2, 200);
      setColumnWidth(table, 3, 150);
      setColumnWidth(table, 4, 150);
      setColumnWidth(table, 1, 50);
      setColumnWidth(table, 5, 75);
   }
}
