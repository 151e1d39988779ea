/*
 * Provides the shared screen for report lists: a selector of ReportDefinition objects, an editable
 * title stored through ReportDao, a card panel of per-report option panels, and an optional
 * sortable result table. Changing the selection or showing the panel runs refreshReport, which
 * resets the print state, shows the matching option card, loads the stored title and installs the
 * report's initial model. Generate asks the report for its data, forces the model to load fully
 * and marks the state generated. Print is refused until then, and afterwards it saves a changed
 * title and calls the report's print.
 */
package com.drarara.ui.reports;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.ReportDao;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.GuiColors;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * The <code>ReportPanel</code> class is a base class for all report panels.
 */
public abstract class ReportPanel extends JPanel {

    /**
     * printReport only refuses STATE_NOT_GENERATED; generateReport sets STATE_GENERATED after a
     * non-empty, uncancelled run, and refreshReport, resetPrintState and failed runs set it back.
     */
    public static final int STATE_NOT_GENERATED = 0;
    public static final int STATE_GENERATED = 1;
    private int reportState = STATE_NOT_GENERATED;
    private JButton printButton;
    private JButton generateButton = new JButton();
    private JComboBox reportSelector;
    private SortableTable reportTable;
    private JTextField titleField = new JTextField();
    private CardLayout periodPanelCardLayout = new CardLayout();
    private JPanel periodPanel = new JPanel();
    /**
     * Starts as the component name and is overwritten by loadReportTitle on each refresh; it
     * caches the stored title so that saveReportTitle writes only when the field differs.
     */
    private String reportTitle = getName();

    // Each list overrides one name of each step: 002's first, 001's second (001's copy, src/spare).
    public Object[] getReportNames() {
        // Read once by buildSelectorPanel to fill the selector; the default chain ends in an empty
        // array from getComboItems.
        return getComboItems();
    }

    public void initReports() {
        initialize();
    }

    public Object[] getComboItems() {
        return new Object[0];
    }

    public void initialize() {
    }

    /**
     * Keys must equal the toString of the report objects in the selector
     * (ReportDefinition.toString returns getReportName), because the card layout shows a card by
     * that string; each value is added as a card and given the background colour.
     */
    public abstract Hashtable getReportPanels();

    public ReportPanel() {
        this(true);
    }

    /**
     * initReports runs before the header is built so it can prepare whatever getReportNames and
     * getReportPanels return; both are called here, inside the superclass constructor, before any
     * subclass field initializer has run.
     */
    public ReportPanel(boolean showTable) {
        this.reportTable = new SortableTable();
        ReportPanel.configureTable(this.reportTable);
        // A fixed column order keeps view indices stable, so widths set by index through
        // ReportDefinition.setColumnWidth land on the same column on every run.
        this.reportTable.getTableHeader().setReorderingAllowed(false);

        this.setLayout(new BorderLayout(0, 0));

        // Load the reports
        // -----------------------------------------------------------------
        initReports();

        // Add the header and period panels
        // -----------------------------------------------------------------

        if (showTable) {
            // With a table, the header sits north and the scroll pane takes the centre; without
            // one, the header takes the centre and buildHeaderPanel lets its option area grow to
            // fill it.
            add(buildHeaderPanel(showTable), "North");
        } else {
            add(buildHeaderPanel(showTable));
        }

        if (showTable) {
            // Scroll-bar policies 22 and 30 are the ScrollPaneConstants values for an always-shown
            // vertical bar and an as-needed horizontal bar.
            this.add(new JScrollPane(this.reportTable, 22, 30));
            this.reportTable.getParent().setBackground(Color.white);
        }
    }

    private static void configureTable(JTable table) {
        table.setCellSelectionEnabled(false);
        table.setShowGrid(false);
        table.setShowHorizontalLines(true);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
    }

    public final void setReportNames(Object[] names) {
        ComboBoxUtils.setItems(this.reportSelector, names);
    }

    public final void setTableModel(TableModel model) {
        this.reportTable.setModel(model);
    }

    public final TableModel getTableModel() {
        return this.reportTable.getModel();
    }

    public final Object getSelectedReport() {
        return this.reportSelector.getSelectedItem();
    }

    private JPanel buildHeaderPanel(boolean showTable) {
        FormLayout layout;

        if (showTable) {
            layout = new FormLayout(
                    "left:p",
                    "p, 3dlu, p, 3dlu, top:50dlu");
        } else {
            layout = new FormLayout(
                    "left:p",
                    "p, 3dlu, p, 3dlu, top:p:grow");
        }

        PanelBuilder builder = new PanelBuilder(layout);

        builder.setDefaultDialogBorder();

        CellConstraints cc = new CellConstraints();

        builder.add(buildSelectorPanel(), cc.xy(1, 1));
        builder.add(buildTitlePanel(), cc.xy(1, 3));

        // Create the period panel
        // -----------------------------------------------------------------
        Hashtable panels = getReportPanels();

        this.periodPanel.setLayout(this.periodPanelCardLayout);

        for (Enumeration e = panels.keys(); e.hasMoreElements();) {
            String key = e.nextElement().toString();
            JPanel panel = (JPanel) panels.get(key);
            panel.setBackground(GuiColors.BACKGROUND);
            this.periodPanel.add(panel, key);
        }

        // Needs the selector to hold at least one report, since the selected item's string picks
        // the first card shown.
        this.periodPanelCardLayout.show(this.periodPanel, reportSelector.getSelectedItem().toString());

        builder.add(this.periodPanel, cc.xy(1, 5));

        JPanel headerPanel;
        (headerPanel = builder.getPanel()).setBackground(GuiColors.BACKGROUND);

        return headerPanel;
    }

    /** 001's report listener's name for resetPrintState. */
    public final void resetState() {
        resetPrintState();
    }

    public final void resetPrintState() {
        // printButton is only created in buildSelectorPanel, so this guard covers calls made
        // before the header exists, such as from initReports.
        if (this.printButton != null) {
            ButtonUtils.resetIcon(this.printButton);
        }

        this.reportState = STATE_NOT_GENERATED;
    }

    /**
     * Runs on each selection change and each time the panel is shown. The report's prepare hook
     * runs after the title is loaded and before getDataModel supplies the initial model.
     * ReportDefinition's getDataModel, getTableModel and getEmptyModel delegate to one another, so
     * each report must override one of them.
     */
    public final void refreshReport() {
        ReportDefinition report = (ReportDefinition) getSelectedReport();

        // Set the table sortable setting before anything else
        // -----------------------------------------------------------------
        reportTable.setSortable(report.isSortable());

        this.reportState = STATE_NOT_GENERATED;
        this.periodPanelCardLayout.show(this.periodPanel, reportSelector.getSelectedItem().toString());
        // The print icon goes back to its plain state here; generateReport switches it to the
        // printCanDo image once data is ready.
        ButtonUtils.resetIcon(this.printButton);

        loadReportTitle();
        report.prepare();
        reportTable.setModel(report.getDataModel());
        report.configureTable(reportTable);
        // Only columns whose class resolves to Object use the report's renderer; columns reporting
        // a more specific class keep the table's default renderer for that class.
        reportTable.setDefaultRenderer(Object.class, report.getCellRenderer());
    }

    public final String getReportTitle() {
        return this.titleField.getText();
    }

    private void loadReportTitle() {
        try {
            this.reportTitle = ReportDao.getReportTitle(((ReportDefinition) getSelectedReport()).getReportName());
        } catch (AccessException e) {
            ErrorReporter.reportException("2502061201am - Error retrieving report title from the database.\n"
                    + ((ReportDefinition) getSelectedReport()).getReportName(), e);
        }

        titleField.setText(this.reportTitle);
    }

    private JPanel buildTitlePanel() {
        FormLayout layout = new FormLayout(
                "right:59dlu, 4dlu, 412px, 4dlu",
                "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);

        builder.append("Report Title", titleField);

        JPanel panel5;
        (panel5 = builder.getPanel()).setBackground(GuiColors.BACKGROUND);
        return panel5;
    }

    private JPanel buildSelectorPanel() {
        // Create the reports selector combo box
        // -----------------------------------------------------------------
        reportSelector = new JComboBox(getReportNames());

        reportSelector.addActionListener(new ActionListener() {

            // Holds the last item this listener saw. JComboBox fires an action even when the same
            // item is chosen again, and comparing against this field skips the refresh in that
            // case.
            private Object lastSelected;

            public final void actionPerformed(ActionEvent evt) {
                JComboBox box = (JComboBox) evt.getSource();
                Object o = box.getSelectedItem();

                if (o == null) {
                    return;
                }

                boolean changed = (o.equals(this.lastSelected)) ? false : true;
                this.lastSelected = o;

                // Load the new report
                if (changed) {
                    ReportPanel.this.refreshReport();
                }
            }
        });

        reportSelector.setMaximumRowCount(20);

        printButton = new JButton();

        ActionListener al = new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();

                if (source == generateButton) {
                    generateReport();
                } else if (source == printButton) {
                    printReport();
                }
            }
        };

        this.printButton.addActionListener(al);
        this.generateButton.addActionListener(al);

        // Setup the button icons
        // -----------------------------------------------------------------
        ButtonUtils.setupButton(printButton, "print");
        ButtonUtils.setupButton(generateButton, "reportWorkArea/generate");

        FormLayout layout = new FormLayout(
                "right:59dlu, 4dlu, 275dlu, 4dlu, 65px, 4dlu, 65px, 7dlu",
                "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);

        builder.append("Select Report", reportSelector);

        // DefaultFormBuilder.append fills columns left to right, so when the generate button is
        // left out, the print button takes the first 65px slot.
        if (showGenerateButton()) {
            builder.append(this.generateButton);
        }

        builder.append(this.printButton);

        JPanel panel5;
        (panel5 = builder.getPanel()).setBackground(GuiColors.BACKGROUND);
        return panel5;
    }

    public static boolean showGenerateButton() {
        return true;
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);

        // Each time the panel becomes visible while GlobalFlags.enabled is false, the selected
        // report is refreshed. This also discards any generated result, so printing needs another
        // Generate.
        if (!GlobalFlags.enabled && b) {
            refreshReport();
        }
    }

    /**
     * Sets the state of report
     */
    public final void setReportState(int state) {
        this.reportState = state;
    }

    final void generateReport() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ReportDefinition report = (ReportDefinition) getSelectedReport();

        try {
            // Both flags are cleared first; the report sets them itself during createTableModel
            // (for example through updateEmptyResult or setCancelled), and this method only reads
            // them afterwards.
            report.clearEmptyResult();
            report.clearCancelled();

            TableModel dataModel = report.createTableModel();

            if (report.isCancelled()) {
                // A cancelled run leaves the table, print icon and state as they were; the finally
                // block still restores the cursor.
                return;
            }

            // Make sure the data is loaded fully.  The sortable table model wraps the
            // list table model
            // -----------------------------------------------------------------
            if (dataModel instanceof SortableTableModel) {
                SortableTableModel sortableModel;

                // For a sorting wrapper the wrapped model is loaded: EditableTableModel gets
                // loadAll and DeletableRowsTableModel gets load, so every row is loaded before the
                // model is shown.
                if ((sortableModel = (SortableTableModel) dataModel).getActualModel() instanceof EditableTableModel) {
                    ((EditableTableModel) sortableModel.getActualModel()).loadAll();
                } else if (sortableModel.getActualModel() instanceof DeletableRowsTableModel) {
                    ((DeletableRowsTableModel) sortableModel.getActualModel()).load();
                }
            } else if (dataModel instanceof EditableTableModel) {
                ((EditableTableModel) dataModel).loadAll();
            } else if (dataModel instanceof DeletableRowsTableModel) {
                ((DeletableRowsTableModel) dataModel).load();
            }

            this.setTableModel(dataModel);
            report.configureTable(this.reportTable);

            if (report.isEmptyResult()) {
                MessageDialogs.showInfo("There is no data available for this report with these settings.", "Empty Result Set");
                // Returns before the print icon and state change, so an empty run does not by
                // itself enable printing.
                return;
            } else {
                reportTable.setDefaultRenderer(Object.class, report.getCellRenderer());
            }

            this.printButton.setIcon(IconCache.getIcon("buttons/reportWorkArea/printCanDo.jpg"));
            this.reportState = STATE_GENERATED;
        } catch (AccessException de) {
            // Either failure marks the report not generated, which blocks Print until a run
            // succeeds.
            this.reportState = STATE_NOT_GENERATED;
            ErrorReporter.showErrorDialog("0108060737pm - Error generating report (" + report.getReportName() + ")\n", false);
        } catch (Exception e) {
            this.reportState = STATE_NOT_GENERATED;
            ErrorReporter.reportException("1203061024pm - Error generating report", e, false);
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public final void printReport() {
        if (this.reportState == STATE_NOT_GENERATED) {
            MessageDialogs.showError("The report needs to be generated (or re-generated) before it can be printed.", "Error Printing Report");
            return;
        }

        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The title is saved before print() so the stored title matches the field text that
            // ReportDefinition.applyReportTitle puts into the report.
            ReportDefinition currentReport = (ReportDefinition) getSelectedReport();

            // Save the report title if it is changed
            // -----------------------------------------------------------------
            saveReportTitle();

            // Load the report template
            // -----------------------------------------------------------------
            currentReport.print();
        } catch (ChainedException reportException) {
            ErrorReporter.reportException("Error loading report template", reportException, false);
            return;
        } catch (Exception e) {
            ErrorReporter.reportException("Error loading report template", e, false);
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private void saveReportTitle() {
        // Compares against the cached title, not the database, so an unchanged field causes no
        // write.
        if (!this.reportTitle.equals(titleField.getText())) {
            // The cache is updated before the write, so if setReportTitle fails, the same text is
            // not written again on the next print unless it changes.
            this.reportTitle = titleField.getText();

            try {
                ReportDefinition currentReport = (ReportDefinition) getSelectedReport();
                ReportDao.setReportTitle(currentReport.getReportName(), titleField.getText());
            } catch (AccessException df) {
                ErrorReporter.reportException("2502061208am - Error saving report title to the database.", df);
            }
        }
    }
}
