/*
 * Lists accounting entries for one building between two dates, grouped by unit, and is the base of
 * RevenuesByUnitForOneBuildingReport. The widgets, listeners and flow match the category report:
 * query, update the empty state, sort, keep the result, then feed it to a JFreeReport preview.
 * load and createTableModel are final while getReportPath, queryModel and getTitle are not, so a
 * subclass changes only the layout file, the query and the title. The protected getters give a
 * subclass the current building and dates.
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
import com.drarara.sql.reports.tablemodels.SubtotalByKeyModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.TextThenDateAtTwoComparator;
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

public class AccountingEntriesByUnitForOneBuildingReport extends AbstractReport
{
  
  private ObjectTableModel model;
  public static final String DESCRIPTION = "Accounting entries grouped by unit for one building";
  /**
   * Empty SubtotalByKeyModel returned as the summary model, by this report and by its subclass.
   */
  private final SubtotalByKeyModel emptyModel = new SubtotalByKeyModel(new String[0][]);
  /**
   * Sorts each query result inside createTableModel.
   */
  private TextThenDateAtTwoComparator comparator = new TextThenDateAtTwoComparator();
  private JPanel optionsPanel;
  private DateField startDateField;
  private DateField endDateField;
  private BuildingComboBox buildingBox;
  private TotalRowRenderer cellRenderer = new TotalRowRenderer(6, 4, 5, 7);
  
  public AccountingEntriesByUnitForOneBuildingReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(context);
    startDateField = new DateField();
    endDateField = new DateField();
    buildingBox = new BuildingComboBox(1);
    
    //add listeners
    startDateField.getDateDocument().addDocumentListener(documentListener);
    endDateField.getDateDocument().addDocumentListener(documentListener);
    buildingBox.addActionListener(runListener);
    
    FormPanel pane1 = new FormPanel(0);
    pane1.addWideField("Building", buildingBox);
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
  public String getTitle()
  {
    return DESCRIPTION;
  }
  
  protected String getReportPath()
  {
    return "/reports/AccountingEntriesByUnitForOneBuilding.xml";
  }                   
                  
  @Override
  public final void load() throws ChainedException
  {
    // getReportPath can be overridden, so a subclass's override picks the layout even though load
    // itself is final.
    URL resource = this.getClass().getResource(getReportPath());
    JFreeReport report = ReportParser.parseReport(resource);
    // The cast needs the query result, from this class's queryModel or a subclass's, to be a
    // DeletableRowsTableModel.
    report.setData(withoutLastRow((DeletableRowsTableModel) model));
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //set the building header                                          
    Building building = buildingBox.getSelectedBuilding();
    report.setProperty("report.building.name", building.getName());
    report.setProperty("report.building.address", building.getAddress());
    // Joined as city, comma, state, for example "Austin, TX".
    report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
    report.setProperty("report.building.country", building.getCountry());
    report.setProperty("report.building.zip", building.getZip());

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
   * Not final, unlike most overrides here, so a subclass may supply another renderer.
   */
  @Override
  public TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }
  
  
  /**
   * These protected final accessors let a subclass's queryModel read the building and dates
   * without touching the widgets.
   */
  protected final int getBuildingId()
  {
    return buildingBox.getSelectedBuildingId(); 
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
    // Parent query; RevenuesByUnitForOneBuildingReport replaces it with summaryTableByPeriod.
    return  (ObjectTableModel)ReportTableModels.categoryMapByPeriod(buildingBox.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate()) ;
  }
  
  
  @Override
  public final TableModel createTableModel() throws AccessException
  {
    // Whatever queryModel returns, from this class or a subclass, is kept, passed to updateEmpty
    // and sorted with the same comparator.
    model = queryModel();
    updateEmpty(model);
    model.sort(comparator);
    return model;
  }

  
  
  @Override
  public final TableModel getTotalsModel()
  {
    return model;
  }
  
  @Override
  public final void onOpen()
  {
    try
    {
      // A failure to load buildings is reported. The report opens with an empty or stale list.
      buildingBox.loadBuildings();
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
    // Eight widths, for columns 0 to 7: the first is the narrowest at 50 and the fourth the widest
    // at 250.
    setColumnWidth(table, 0, 50);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 75);
    setColumnWidth(table, 3, 250);
    setColumnWidth(table, 4, 100);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
    setColumnWidth(table, 7, 75);
  }
}
