/*
 * Shows revenue entries for one landlord between two dates, grouped by category, as a sorted table
 * and then as a print preview. The constructor wires a landlord RecordComboBox and two date fields
 * to the caller's listeners, and onOpen loads the landlord records. createTableModel runs a query
 * only once a landlord is chosen, using that landlord's record id and the dates, then sorts the
 * result and keeps it in model. load reuses that kept model, fills the landlord header from the
 * selected Owner and leaves the preview window to the inherited showPreview.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.drarara.data.Owner;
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
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

public class RevenuesByCategoryForOneLandlordReport extends AbstractReport
{
  
  /**
   * Result of the last accepted query: null until then, and unchanged when no landlord is chosen.
   */
  private ObjectTableModel model;
  public static final String DESCRIPTION = "Revenues grouped by category for one landlord";
  private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
  private CategoryDateIndexComparator comparator = new CategoryDateIndexComparator();
  private TotalRowRenderer cellRenderer = new TotalRowRenderer();
  private JPanel optionsPanel;
  private DateField startDateField;
  private DateField endDateField;
  /**
   * Its selected record id identifies the landlord, and createTableModel treats -1 as none chosen.
   */
  private RecordComboBox landlordBox;
  
  public RevenuesByCategoryForOneLandlordReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(context);
    startDateField = new DateField();
    endDateField = new DateField();
    landlordBox = new RecordComboBox();
    
    //add listeners
    startDateField.getDateDocument().addDocumentListener(documentListener);
    endDateField.getDateDocument().addDocumentListener(documentListener);
    landlordBox.addActionListener(runListener);
    
    FormPanel pane1 = new FormPanel(0);
    pane1.addWideField("Landlord", landlordBox);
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
  public final TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }
  
  @Override
  public final String getTitle()
  {
    return DESCRIPTION;
  }
  
  /**
   * Private and static, so, unlike the building reports, no subclass can swap the layout.
   */
  private static String getReportPath()
  {
    return "/reports/AccountingRevenuesByCategoryForOneLandlord.xml";
  }                   
                    
  @Override
  public final void load() throws ChainedException
  {
    URL resource = this.getClass().getResource(getReportPath());
    JFreeReport report = ReportParser.parseReport(resource);
    // The cast requires the kept model to be a DeletableRowsTableModel, and if no query has been
    // accepted yet, model is still null here.
    report.setData(withoutLastRow((DeletableRowsTableModel) model));
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //set the landlord header                                          
    Owner landlord = landlordBox.getSelectedRecord();
    report.setProperty("report.landlord.name", landlord.getDisplayName());
    report.setProperty("report.landlord.address", landlord.getEmail());
    // Street and city are joined with a comma and a space, for example "12 Main St, Austin".
    report.setProperty("report.landlord.cityAndState", landlord.getStreet()+", "+landlord.getCity());
    report.setProperty("report.landlord.country", landlord.getState());
    report.setProperty("report.landlord.zip", landlord.getCountry());
                   
    addLogoHeader(report);
    setReportTitle(report);
    // Building the preview and any handling of its errors are left to the inherited showPreview,
    // whereas the building reports build a PreviewFrame themselves.
    showPreview(report);
  }
  
  @Override
  public final JPanel getInputPanel()
  {
    return optionsPanel;
  }
  
  private int getLandlordId()
  {
    return landlordBox.getSelectedRecordId(); 
  }
  
  private Date getStartDate()
  {
    return startDateField.getDate();
  }

  private Date getEndDate()
  {
    return endDateField.getDate();
  }
  
  
  private ObjectTableModel queryModel() throws AccessException
  {
    // Called only from createTableModel after its check, so the landlord id is not -1 when this
    // runs.
    return (ObjectTableModel)ReportTableModels.accountDetailByEntry(landlordBox.getSelectedRecordId(), startDateField.getDate(), endDateField.getDate());
  }
  
  
  /**
   * With no landlord chosen (id -1), the user sees an error, setModified(true) is called and the
   * empty summary model is returned without a query, leaving model as it was.
   */
  @Override
  public final TableModel createTableModel() throws AccessException
  {
    //verify the landlord is selected
    if(landlordBox.getSelectedRecordId() == -1)
    {
      MessageBox.showError("A landlord must first be selected before generating this report");
      setModified(true);
      return getSummaryModel();
    }
    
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
      // A failure to load records is reported. The report still opens, but no landlord can be
      // chosen until the list loads.
      landlordBox.loadRecords();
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
    // Seven widths, for columns 0 to 6, the same as in the one-building category report.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 250);
    setColumnWidth(table, 3, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }
}
