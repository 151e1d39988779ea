package com.drarara.ui.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.IconCache;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * One report in a ReportPanel selector. toString returns the report name, which is the combo text
 * and the period card key.
 */
public abstract class ReportDefinition {

    private JPanel optionsPanel = new JPanel();
    private ReportPanel reportPanel;
    private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
    /**
     * ReportPanel.generateReport clears both flags before createTableModel, and a subclass sets
     * them there to signal an empty result or a cancelled run.
     */
    private boolean emptyResult = false;
    private boolean cancelled = false;

    public abstract void print() throws ChainedException;

    // Each report overrides one name of each pair: 002's first, 001's second (001's copy, src/spare).
    public TableModel createTableModel() throws AccessException {
        return loadData();
    }

    public TableModel loadData() throws AccessException {
        return createTableModel();
    }

    public String getReportName() {
        return getName();
    }

    public String getName() {
        return getTitle();
    }

    /** Another name the report subclasses override for getReportName. */
    public String getTitle() {
        return getReportName();
    }

    public TableModel getDataModel() {
        return getTableModel();
    }

    public TableModel getTableModel() {
        return getEmptyModel();
    }

    /** Another name the report subclasses override for getDataModel (the model shown before a run). */
    public TableModel getEmptyModel() {
        return getDataModel();
    }

    /** 001's reports print their own model; the others name it here. */
    public TableModel getPrintModel() {
        return getDataModel();
    }

    public ReportDefinition(ReportPanel reportPanel) {
        this.reportPanel = reportPanel;
    }

    /** 001's reports: their listeners reach the list through the inputs; the title comes from the list. */
    public ReportDefinition(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        this(documentListener.getContext());
    }

    /**
     * Hook run by refreshReport before getDataModel. It does nothing by default.
     */
    public void prepare() {
        onOpen();
    }

    /** 003's name for prepare (its reports override this one). */
    public void onOpen() {
    }

    public final void clearCancelled() {
        this.cancelled = false;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** 003's name for setCancelled. */
    public void setModified(boolean modified) {
        setCancelled(modified);
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final void clearEmptyResult() {
        this.emptyResult = false;
    }

    public final void setEmptyResult(boolean empty) {
        this.emptyResult = empty;
    }

    // Marks the result as empty when the model has no rows
    public final void checkEmptyResult(TableModel model) {
        this.emptyResult = model.getRowCount() <= 0;
    }

    /** The name the report subclasses use for checkEmptyResult. */
    public final void updateEmptyResult(TableModel model) {
        checkEmptyResult(model);
    }

    public final boolean isEmptyResult() {
        return this.emptyResult;
    }

    public boolean isSortable() {
        return false;
    }

    /**
     * A preview error is shown in a dialog, not thrown.
     */
    public static void showPrintPreview(JFreeReport jFreeReport) {
        try {
            PreviewFrame previewFrame;
            (previewFrame = new PreviewFrame(jFreeReport)).setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            previewFrame.pack();
            previewFrame.setVisible(true);
        } catch (ReportProcessingException e) {
            MessageDialogs.showError("Error loading print preview", "Error Printing");
        }
    }

    /** 001's name for showPrintPreview. */
    public static void showPreview(JFreeReport report) {
        showPrintPreview(report);
    }

    public final void applyReportTitle(JFreeReport jFreeReport) {
        jFreeReport.setProperty("reportTitle", reportPanel.getReportTitle());
    }

    public static void setColumnWidth(JTable table, int col, int width) {
        table.getColumnModel().getColumn(col).setPreferredWidth(width);
    }

    /**
     * Called after the table's model is replaced, so column indexes refer to the new model.
     */
    public void configureTable(JTable table) {
        setColumnWidths(table);
    }

    /** Another name the report subclasses override for configureTable. */
    public void setColumnWidths(JTable table) {
    }

    /**
     * The same renderer instance is returned on every call.
     */
    public TableCellRenderer getCellRenderer() {
        return this.cellRenderer;
    }

    @Override
    public String toString() {
        return getReportName();
    }

    public JPanel getOptionsPanel() {
        return getCriteriaPanel();
    }

    /** 003's name for getOptionsPanel. */
    public JPanel getReportPanel() {
        return getOptionsPanel();
    }

    /** Another name for getOptionsPanel (InvoiceReportSet calls it). */
    public JPanel getCriteriaPanel() {
        return getFilterPanel();
    }

    /** 002's name for getOptionsPanel (its reports override this one). */
    public JPanel getFilterPanel() {
        return getInputPanel();
    }

    /** 001's name for getOptionsPanel (its reports override this one). */
    public JPanel getInputPanel() {
        return this.optionsPanel;
    }

    public static TableModel copyModel(TableModel model) {
        return TableUtils.copyAndSortTableModel(model);
    }

    /**
     * Needs at least one row, because an empty model passes -1 to removeRow.
     */
    public static TableModel copyWithoutLastRow(TableModel model) {
        DefaultTableModel defaultTableModel;
        (defaultTableModel = TableUtils.copyAndSortTableModel(model)).removeRow(defaultTableModel.getRowCount() - 1);
        return defaultTableModel;
    }
}
