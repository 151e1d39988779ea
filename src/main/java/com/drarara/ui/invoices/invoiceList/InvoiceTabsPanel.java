/*
 * Stacks the invoice list above a tabbed pane of suggested and scheduled invoices, using a form
 * layout with a growing 125dlu list row, a fixed 10dlu gap and a 160dlu tab row. Visibility is
 * passed down to the list panel so it can reload on show. refresh reloads all three parts, and
 * selecting the suggested tab reloads its table. printReport previews a summary report built from
 * the Invoice objects held in the list table's hidden data column.
 */
package com.drarara.ui.invoices.invoiceList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoicesPanel;
import com.drarara.ui.invoices.suggestedInvoices.SuggestedInvoicesPanel;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.ReportPreviewHelper;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class InvoiceTabsPanel extends JPanel
{
    private InvoiceListTablePanel listPanel;
    private JTabbedPane tabbedPane = new JTabbedPane();

    ScheduledInvoicesPanel scheduledPanel;
    SuggestedInvoicesPanel suggestedPanel;

    public InvoiceTabsPanel(InvoiceWorkArea context)
    {
        super();

        // All three child panels are built on the same work area context.
        listPanel = new InvoiceListTablePanel(context);
        suggestedPanel = new SuggestedInvoicesPanel(context);
        scheduledPanel = new ScheduledInvoicesPanel(context);

        // Two change listeners end up on the pane, this one and the reload listener added at the
        // end of the constructor, and both run on each tab switch.
        tabbedPane.addChangeListener(new TabHighlightListener());

        tabbedPane.addTab("Suggested Invoices", suggestedPanel);
        tabbedPane.addTab("Scheduled Invoices", scheduledPanel);

        FormLayout formLayout = new FormLayout(
                "700px:grow",
                "fill:125dlu:grow, 10dlu, 160dlu");
        PanelBuilder builder = new PanelBuilder(formLayout);
        CellConstraints cc = new CellConstraints();

        // The list goes in row 1 and the tabs in row 3; row 2 is the fixed gap between them.
        builder.add(listPanel, cc.xy(1, 1));
        builder.add(tabbedPane, cc.xy(1, 3));

        this.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = builder.getPanel();
        topPanel.setBackground(GuiColors.PANEL_BACKGROUND);
        this.add(builder.getPanel());

        tabbedPane.addChangeListener(new ChangeListener()
        {
            public final void stateChanged(ChangeEvent arg0)
            {
                // Only the suggested tab reloads when it is selected; the scheduled tab is
                // refreshed only through refresh.
                if (tabbedPane.getSelectedComponent() instanceof SuggestedInvoicesPanel)
                {
                    suggestedPanel.reloadTable();
                }
            }
        });
    }

    public final InvoiceListTablePanel getListPanel()
    {
        return listPanel;
    }

    public final void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);

        // Passing visibility down lets InvoiceListTablePanel.setVisible decide whether to reload
        // the list.
        listPanel.setVisible(isVisible);
    }

    public final void refresh()
    {
        // The list reloads here only while its panel is visible; the other two tables reload every
        // time.
        listPanel.refresh();
        scheduledPanel.refreshTable();
        suggestedPanel.reloadTable();
    }

    public final void printReport()
    {
        try
        {
            Vector vec;
            // Report rows are the Invoice objects in the list table model's hidden data column; an
            // AccessException while building the summary shows a single error dialog and no
            // preview.
            ReportPreviewHelper.showPrintPreview(
                    this,
                    this.getClass().getResource("/reports/InvoiceListPrint.xml"),
                    InvoiceReports.createInvoiceSummaryTable(
                            vec = TableUtils.getColumnValues(listPanel.getTable().getTableModel(), InvoiceListTable.DATA_COLUMN)));
        }
        catch (AccessException e)
        {
            MessageDialogs.showError("Error loading information from the database");
        }
    }
}
