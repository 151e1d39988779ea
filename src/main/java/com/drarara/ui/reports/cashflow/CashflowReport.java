package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.cashflow.CashflowYearModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.cashflow.comparator.CashflowNameMonthComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.Cursor;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Base for the cashflow reports. It builds the date form, runs buildModel and prints through the
 * template named by getTemplatePath. Subclasses change the data, template, comparator and renderer
 * through the protected hooks.
 */
public class CashflowReport extends ReportDefinition {
  public static String reportName = "Cashflow";
  private ObjectTableModel model;
  private final CashflowYearModel emptyModel = new CashflowYearModel(new String[][]{
  });

  private CashflowNameMonthComparator comparator = new CashflowNameMonthComparator();
  private CashflowCellRenderer renderer = new CashflowCellRenderer();
  private JPanel optionsPanel;
  protected DateField startDate;
  protected DateField endDate;
  /** The names 003's cashflow reports read the same date fields by (003's copy of this class, src/spare). */
  protected DateField startDateField;
  protected DateField endDateField;

  public CashflowReport(ReportActionListener actionListener,
                        ReportDocumentListener documentListener,
                        ReportPanel reportPanel) {
    super(reportPanel);
    FormPanel form = new FormPanel(0);
    // Subclasses may contribute up to two extra components ahead of the date fields
    JComponent cmp = getFirstComponent();
    if (cmp != null) {
      form.appendComponent(getFirstLabel(), cmp);
      // The second component is asked for only when a first one exists. With a single extra
      // component the form moves to the next line, so the date fields start on their own row.
      JComponent secondComponent = getSecondComponent();
      if (secondComponent != null) {
        form.appendComponent(getSecondLabel(), secondComponent);
      } else
        form.nextLine();
    }

    startDate = new DateField();
    endDate = new DateField();
    startDateField = startDate;
    endDateField = endDate;
    startDate.getDateDocument().addDocumentListener(documentListener);
    endDate.getDateDocument().addDocumentListener(documentListener);

    form.appendField("Start Date", startDate);
    form.appendField("End Date", endDate);
    optionsPanel = form.getBuilder().getPanel();
  }

  /** 001's cashflow reports are made with their panel's listeners alone; the panel comes from the document listener. */
  public CashflowReport(ReportActionListener actionListener,
                        ReportDocumentListener documentListener) {
    this(actionListener, documentListener, documentListener.getContext());
  }

  public String getFirstLabel() {
    return getPrimarySelectorLabel();
  }

  /** 001's name for getFirstLabel (its reports override this one). */
  public String getPrimarySelectorLabel() {
    return "";
  }

  public String getSecondLabel() {
    return getSecondarySelectorLabel();
  }

  /** 001's name for getSecondLabel (its reports override this one). */
  public String getSecondarySelectorLabel() {
    return "";
  }

  public JComponent getSecondComponent() {
    return createSecondComponent();
  }

  /** 003's name for getSecondComponent (its reports override this one). */
  public JComponent createSecondComponent() {
    return createSecondaryComponent();
  }

  /** 001's name for createSecondComponent (its reports override this one). */
  public JComponent createSecondaryComponent() {
    return null;
  }

  public JComponent getFirstComponent() {
    return createFirstComponent();
  }

  /** 003's name for getFirstComponent (its reports override this one). */
  public JComponent createFirstComponent() {
    return createPrimaryComponent();
  }

  /** 001's name for createFirstComponent (its reports override this one). */
  public JComponent createPrimaryComponent() {
    return null;
  }

  /**
   * Called from createTableModel. The result must also be a ListTableModelBase, because print
   * casts the model to one.
   */
  protected ObjectTableModel buildModel() throws AccessException {
    return createModel();
  }

  /** 003's name for buildModel (its reports override this one). */
  protected ObjectTableModel createModel() throws AccessException {
    return (ObjectTableModel) AccountingReports.buildLedgerModel(startDate.getDate(), endDate.getDate());
  }

  protected String getTemplatePath() {
    return getReportPath();
  }

  /** 003's name for getTemplatePath (its reports override this one). */
  protected String getReportPath() {
    return "/reports/Cashflow.xml";
  }

    @Override
    public String getReportName() {
        return getName();
    }

    /** 001's name for getReportName (its reports override this one). */
    @Override
    public String getName() {
        return getTitle();
    }

    /** 003's name for getReportName (its reports override this one). */
    public String getTitle() {
        return reportName;
    }

  /**
   * Hook for template properties beyond the dates. It runs after the date properties are set, so a
   * subclass may overwrite them.
   */
  protected void addReportProperties(JFreeReport report) {
    populateReport(report);
  }

  /** 003's name for addReportProperties (its reports override this one). */
  protected void populateReport(JFreeReport report) {
    customizeReport(report);
  }

  /** 001's name for populateReport (its reports override this one). */
  protected void customizeReport(JFreeReport report) {

  }

  private static String formatDate(Date date) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm/dd/yyyy");
    return simpleDateFormat.format(date);
  }

  @Override
  public final void print() throws ChainedException {
    // model is assigned only in createTableModel, so printing needs a table built first.
    URL reportURL = getClass().getResource(getTemplatePath());
    JFreeReport report = ReportLoader.loadReport(reportURL);
    report.setData(copyWithoutLastRow((EditableTableModel) model));
    report.setProperty("report.startDate", startDate.getDateText());
    report.setProperty("report.endDate", endDate.getDateText());
    addReportProperties(report);
    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);
    showPrintPreview(report);
  }

  @Override
  public TableCellRenderer getCellRenderer() {
    return renderer;
  }

  /** createTableModel hands on to this (001's reports override it, 003's override createTableModel). */
  @Override
  public TableModel loadData() throws AccessException {
    // The wait cursor on the form panel covers the database query in buildModel.
    optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      model = buildModel();
      updateEmptyResult(model);
      // The comparator comes from getComparator, so subclasses can change the row order without
      // overriding this method.
      model.setComparator(getComparator());
    } finally {
      optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    return model;
  }

  protected Comparator getComparator() {
    return comparator;
  }

  @Override
  public TableModel getDataModel() {
    return getSummaryModel();
  }

  /** 003's name for getDataModel (its reports override this one). */
  public TableModel getSummaryModel() {
    return getTableModel();
  }

  /** 001's name for getDataModel (its reports override this one). */
  @Override
  public TableModel getTableModel() {
    // Empty model the table shows before a run. The one-landlord report also returns it when a run
    // is cancelled.
    return emptyModel;
  }

  @Override
  public final void configureTable(JTable table) {
    // Only the first three columns get a fixed width. The method is final, so subclasses with more
    // columns keep these widths.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 75);
  }

  @Override
  public final JPanel getInputPanel() {
    return optionsPanel;
  }

  @Override
  public final TableModel getPrintModel() {
    return model;
  }
}
