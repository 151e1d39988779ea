/*
 * Follows the same flow as the building report, narrowed to one unit of one building. A
 * BuildingUnitSelector supplies a building box and a unit box, both wired to the run listener and
 * laid out on the first row. createTableModel refuses to query until both a building and a unit
 * are chosen; it then queries by unit id and dates, sorts, and keeps the result for load and
 * getTotalsModel. load prints the building's address block plus the name of the selected unit.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AccountingEntriesByCategoryForOneBuildingUnitReport extends AbstractReport
{
  /**
   * Latest accepted query result; it is left as it was when createTableModel rejects the
   * selection.
   */
  private ObjectTableModel model;
  public static final String DESCRIPTION = "Accounting entries grouped by category for one building unit";
  private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
  private CategoryDateIndexComparator comparator = new CategoryDateIndexComparator();
  private TotalRowRenderer cellRenderer = new TotalRowRenderer();
  private JPanel optionsPanel;
  
  private DateField startDateField;
  private DateField endDateField;
  private BuildingUnitSelector buildingUnitBox;
  
  public AccountingEntriesByCategoryForOneBuildingUnitReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(context);
    startDateField = new DateField();
    endDateField = new DateField();
    buildingUnitBox = new BuildingUnitSelector(1);
    
    //add listeners
    startDateField.getDateDocument().addDocumentListener(documentListener);
    endDateField.getDateDocument().addDocumentListener(documentListener);
    // Both boxes get the run listener, so changing either the building or the unit reaches it.
    buildingUnitBox.getBuildingBox().addActionListener(runListener);
    buildingUnitBox.getUnitBox().addActionListener(runListener);
    
    FormPanel pane1 = new FormPanel(0);
    // Both boxes are wide fields on the first row, and newLine moves the dates below them.
    pane1.addWideField("Building", buildingUnitBox.getBuildingBox());
    pane1.addWideField("Unit", buildingUnitBox.getUnitBox());
    pane1.newLine();
    pane1.addLabeled("Start date", startDateField);
    pane1.addLabeled("End date", endDateField);
    optionsPanel = pane1.getBuilder().getPanel();
  }

  
  @Override
  public final TableModel getSummaryModel()
  {
    return emptyModel;
  }
  
  @Override
  public TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }
  
  @Override
  public String getTitle()
  {
    return DESCRIPTION;
  }
  
  protected String getReportPath()
  {
    return "/reports/AccountingEntriesByCategoryForOneBuildingUnit.xml";
  }                   
                   
  @Override
  public final void load() throws ChainedException
  {
    URL resource = this.getClass().getResource(getReportPath());
    JFreeReport report = ReportParser.parseReport(resource);
    // Uses the kept model, so after a rejected selection this is still the earlier result, or null
    // if no query has been accepted.
    report.setData(withoutLastRow((DeletableRowsTableModel) model));
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //set the building header                                          
    Building building = buildingUnitBox.getSelectedBuilding();
    report.setProperty("report.building.name", building.getName());
    report.setProperty("report.building.address", building.getAddress());
    report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
    report.setProperty("report.building.country", building.getCountry());
    report.setProperty("report.building.zip", building.getZip());
    
    //set the unit info
    report.setProperty("report.unit.number", buildingUnitBox.getSelectedUnit().getName());
    
    addLogoHeader(report);
    setReportTitle(report);
    
    try
    {
      PreviewFrame frame = new PreviewFrame(report);
      frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
      frame.pack();
      frame.setVisible(true);
    }
    catch (ReportProcessingException error)
    {
      AppLogger.logException(error);
      MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
    }
  }

  
  @Override
  public final JPanel getInputPanel()
  {
    return optionsPanel;
  }
  
  
  
  /**
   * Reads the id from the selected unit object; createTableModel treats an id of -1 as no unit
   * chosen.
   */
  protected final int getUnitId()
  {
    return buildingUnitBox.getSelectedUnit().getId();
  }
  
  protected final Date getStartDate()
  {
    return startDateField.getDate();
  }

  protected final Date getEndDate()
  {
    return endDateField.getDate();
  }
  
  protected ObjectTableModel queryModel() throws AccessException
  {
    // Only the unit id and dates are passed; the building enters only through which unit is
    // selected.
    return (ObjectTableModel)ReportTableModels.summaryByAccount(getUnitId(), startDateField.getDate(), endDateField.getDate());
  }
  
  
  
  @Override
  public final TableModel createTableModel() throws AccessException
  {
    // A building number of -1 or a unit id of -1 stops the run. For example, with building 3
    // chosen but the unit still at -1, the user sees the error and the empty model is returned
    // without a query.
    if (buildingUnitBox.getSelectedBuildingNumber() == -1 || buildingUnitBox.getSelectedUnit().getId() == -1)
    {
      MessageBox.showError("A building and a unit must be selected before this report can be generated");
      // setModified(true) is called before returning, while model keeps its old value.
      setModified(true);
      return emptyModel;
    }
    
    model = queryModel();
    updateEmpty(model);
    model.sort(comparator);
    return model;
  }
  
  
  @Override
  public final void onOpen()
  {
    try
    {
      // Passes -1 for both, the values createTableModel rejects, so a run succeeds only after the
      // user picks a building and a unit.
      buildingUnitBox.selectBuildingAndUnit(-1, -1);
    }
    catch(AccessException ex)
    {
      AppLogger.logException(ex);
      MessageBox.showDatabaseLoadError();
    }
  }

  
  @Override
  public final void configureTable(JTable table)
  {
    // The same seven widths as the one-building category report, for columns 0 to 6.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 250);
    setColumnWidth(table, 3, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }
  
  /**
   * Null until a query has been accepted.
   */
  @Override
  public final TableModel getTotalsModel()
  {
    return model;
  }
}
