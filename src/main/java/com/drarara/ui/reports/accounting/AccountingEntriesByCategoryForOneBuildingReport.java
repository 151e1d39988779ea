/*
 * Shows accounting entries for one building between two dates, first as a sorted table on screen
 * and then as a printable preview. The constructor builds the building box and two date fields,
 * hooks them to the caller's listeners and lays them out in the options panel, and onOpen fills
 * the building list. createTableModel queries by the selected building and dates, sorts the result
 * and keeps it in model, which getTotalsModel and load reuse, so both see null until
 * createTableModel has run once. load parses an XML layout from the classpath, gives it the kept
 * rows and header properties, and opens a PreviewFrame.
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
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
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

public class AccountingEntriesByCategoryForOneBuildingReport extends AbstractReport
{
  
  /**
   * Holds the latest query result: createTableModel replaces it, and load and getTotalsModel read
   * it.
   */
  private ObjectTableModel model;
  public static final String DESCRIPTION = "Accounting entries grouped by category for one building";
  /**
   * Zero-row model returned as the summary model; because it is final, every call returns the same
   * empty instance.
   */
  private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
  /**
   * Orders the rows of each new query result before the table shows it.
   */
  private CategoryDateIndexComparator comparator = new CategoryDateIndexComparator();
  private TotalRowRenderer cellRenderer = new TotalRowRenderer();
  private JPanel optionsPanel;
  private DateField startDateField;
  private DateField endDateField;
  private BuildingComboBox buildingBox;
  
  public AccountingEntriesByCategoryForOneBuildingReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(context);
    startDateField = new DateField();
    endDateField = new DateField();
    buildingBox = new BuildingComboBox();
    
    //add listeners
    startDateField.getDateDocument().addDocumentListener(documentListener);
    endDateField.getDateDocument().addDocumentListener(documentListener);
    // Only the building box gets the run listener; edits to either date field go to the document
    // listener instead.
    buildingBox.addActionListener(runListener);
    
    FormPanel pane1 = new FormPanel(0);
    pane1.addWideField("Building", buildingBox);
    // newLine puts the two date fields on a row below the building box.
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
  
  /**
   * Protected so that a subclass can point the same load steps at another XML layout.
   */
  protected String getReportPath()
  {
    return "/reports/AccountingEntriesByCategoryForOneBuilding.xml";
  }                   
                    
  @Override
  public final void load() throws ChainedException
  {
    // The leading slash makes getResource resolve from the classpath root rather than from this
    // class's package, and a missing file gives a null URL.
    URL resource = this.getClass().getResource(getReportPath());
    JFreeReport report = ReportParser.parseReport(resource);
    // The cast needs the query result to be a DeletableRowsTableModel, or a ClassCastException
    // ends load; withoutLastRow then decides which rows the printed report receives.
    report.setData(withoutLastRow((DeletableRowsTableModel) model));
    // Dates reach the layout as the strings formatDate produces, not as Date objects.
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //set the building header                                          
    Building building = buildingBox.getSelectedBuilding();
    report.setProperty("report.building.name", building.getName());
    report.setProperty("report.building.address", building.getAddress());
    // City and state are joined with a comma and a space, so "Austin" and "TX" print as "Austin,
    // TX".
    report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
    report.setProperty("report.building.country", building.getCountry());
    report.setProperty("report.building.zip", building.getZip());
                   
    addLogoHeader(report);
    setReportTitle(report);
    
    // A failure while building the preview is logged and shown to the user rather than thrown. So
    // load only ever throws ChainedException.
    try
    {
      PreviewFrame frame = new PreviewFrame(report);
      frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
      // pack sizes the frame to its contents' preferred sizes before it is made visible.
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
   * These accessors expose the current widget values to subclasses; queryModel here reads the
   * widgets directly instead.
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
  
  
  /**
   * Protected and not final, so a subclass can swap the query and still keep createTableModel's
   * empty check and sort.
   */
  protected ObjectTableModel queryModel() throws AccessException
  {
    return (ObjectTableModel)ReportTableModels.summaryByEntry(buildingBox.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
  }
  
  
  @Override
  public final TableModel createTableModel() throws AccessException
  {
    // model.sort is called on the kept object and its result is not used, so the returned model is
    // the same instance that load and getTotalsModel read.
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
      // A failure to load buildings is reported. The report still opens with whatever the combo
      // box holds.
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
    // Seven widths, for columns 0 to 6: the third column gets 250 and the others 75 or 100, and
    // they must stay in step with the model's column order.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 250);
    setColumnWidth(table, 3, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }
  
  /**
   * Returns the same instance as the last createTableModel result, not the result of a separate
   * totals query.
   */
  @Override
  public final TableModel getTotalsModel()
  {
    return model;
  }
}
