/*
 * Splits each overridable step of LateEntriesReport into two names: the inherited method forwards
 * to a new method, and the new method calls the LateEntriesReport version. The table, print and
 * panel flows keep calling the inherited names, so a subclass can override either name to replace
 * a step. An override must call the super form of its own name, not its partner, or the pair calls
 * itself without end. The protected helpers are final or static renamings of inherited helpers, so
 * subclasses cannot replace them.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The base of 002's late-entry reports: LateEntriesReport under 002's step names, each handing on
 * to the other - loadTableModel (createTableModel), printReport (load), getSelectionPanel
 * (getInputPanel), getEmptyModel (getSummaryModel), getCurrentModel (getTotalsModel), setColumnWidths
 * (configureTable), reloadKeepingSelection (onOpen); setTableModel (updateEmpty),
 * setSelectionPending (setModified), toReportData (withoutLastRow), prepareReport
 * (setReportTitle), showReport (showPreview). The query is LateEntriesReport's fetchEntries.
 */
public abstract class LateAccountingReport extends LateEntriesReport
{
    public LateAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel)
    {
        // The context handed to LateEntriesReport is documentListener.getContext(), so
        // documentListener must not be null.
        super(actionListener, documentListener, documentListener.getContext());
    }

    public abstract boolean needsSelection();

    public TableModel createTableModel() throws AccessException
    {
        return loadTableModel();
    }

    /**
     * For example, an override of loadTableModel that calls createTableModel loops:
     * createTableModel dispatches back to the override. Call super.loadTableModel instead.
     */
    public TableModel loadTableModel() throws AccessException
    {
        return super.createTableModel();
    }

    public void load() throws ChainedException
    {
        printReport();
    }

    /**
     * Reaches LateEntriesReport.load, which prints from the model saved by the last
     * createTableModel, so the table must be loaded before printing.
     */
    public void printReport() throws ChainedException
    {
        super.load();
    }

    public JPanel getInputPanel()
    {
        return getSelectionPanel();
    }

    public JPanel getSelectionPanel()
    {
        return super.getInputPanel();
    }

    public TableModel getSummaryModel()
    {
        return getEmptyModel();
    }

    /**
     * Unless a subclass overrides it, this yields LateEntriesReport's zero-row
     * AmountDueTotalModel.
     */
    public TableModel getEmptyModel()
    {
        return super.getSummaryModel();
    }

    public TableModel getTotalsModel()
    {
        return getCurrentModel();
    }

    /**
     * Null until createTableModel has run; afterwards it is the same sortable model the table
     * shows.
     */
    public TableModel getCurrentModel()
    {
        return super.getTotalsModel();
    }

    public void configureTable(JTable table)
    {
        setColumnWidths(table);
    }

    /**
     * The inherited widths cover columns 0 to 5 only.
     */
    public void setColumnWidths(JTable table)
    {
        super.configureTable(table);
    }

    public void onOpen()
    {
        reloadKeepingSelection();
    }

    public void reloadKeepingSelection()
    {
        super.onOpen();
    }

    protected final void setTableModel(TableModel model)
    {
        updateEmpty(model);
    }

    protected final void setSelectionPending(boolean pending)
    {
        setModified(pending);
    }

    protected static TableModel toReportData(TableModel model)
    {
        return withoutLastRow(model);
    }

    protected final void prepareReport(JFreeReport report)
    {
        setReportTitle(report);
    }

    protected static void showReport(JFreeReport report)
    {
        showPreview(report);
    }
}
