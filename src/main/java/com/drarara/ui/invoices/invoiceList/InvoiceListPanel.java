/*
 * Stacks the invoice table above a tab pane holding the suggested and scheduled invoice views, all
 * built around one InvoiceWorkArea. Switching to the suggested tab reloads its table, and
 * visibility changes are passed on to the invoice table panel. refreshAll reloads all three views.
 * printReport previews the invoice list report filled with current invoice data and shows a dialog
 * on database errors.
 */
package com.drarara.ui.invoices.invoiceList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoicesTabbedPanel;
import com.drarara.ui.invoices.suggestedInvoices.SuggestedInvoicesPanel;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class InvoiceListPanel extends JPanel {
  private InvoiceTablePanel invoiceTablePanel;
  private JTabbedPane tabbedPane;
  ScheduledInvoicesTabbedPanel scheduledPanel;
  SuggestedInvoicesPanel suggestedPanel;

  public InvoiceListPanel(InvoiceWorkArea workArea) {
    tabbedPane = new JTabbedPane();

    invoiceTablePanel = new InvoiceTablePanel(workArea);
    suggestedPanel = new SuggestedInvoicesPanel(workArea);
    scheduledPanel = new ScheduledInvoicesTabbedPanel(workArea);

    // This listener is added before any tab exists, so it also sees the selection change that
    // Swing fires when the first tab is added.
    tabbedPane.addChangeListener(new TabHighlightListener());
    tabbedPane.addTab("Suggested Invoices", suggestedPanel);
    tabbedPane.addTab("Scheduled Invoices", scheduledPanel);

    // One column of at least 700px that grows; the rows are the growing table (at least 125dlu,
    // top-aligned), a 10dlu gap and a fixed 160dlu tab pane.
    FormLayout layout = new FormLayout("700px:grow", "top:125dlu:grow, 10dlu, 160dlu");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    builder.add(invoiceTablePanel, cc.xy(1, 1));
    builder.add(tabbedPane, cc.xy(1, 3));

    setLayout(new BorderLayout(0, 0));
    builder.getPanel()
           .setBackground(GuiColors.PANEL_BACKGROUND);

    add(builder.getPanel());

    //this exists so that the suggested invoice table is properly refreshed
    //if it switched to.
    tabbedPane.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent event) {
          Component comp = tabbedPane.getSelectedComponent();

          if (comp instanceof SuggestedInvoicesPanel) {
            suggestedPanel.reloadTable();
          }
        }
      });
  }

  public InvoiceTablePanel getInvoiceTablePanel() {
    return invoiceTablePanel;
  }

  /**
   * Passing the flag on makes InvoiceTablePanel reload its table, because its setVisible refreshes
   * on every call, hiding included.
   */
  public void setVisible(boolean flag) {
    super.setVisible(flag);
    invoiceTablePanel.setVisible(flag);
  }

  /**
   * The invoice table reloads only while it is visible; both tab tables reload every time.
   */
  public void refreshAll() {
    invoiceTablePanel.refreshIfVisible();
    scheduledPanel.reloadTable();
    suggestedPanel.reloadTable();
  }

  /**
   * Fills the report with currentInvoiceTable data, whereas InvoiceTablePanel.printReport fills
   * the same template with unpaid invoices.
   */
  public void printReport() {
    try {
      ReportPreviewer.showPrintPreview(this,
          getClass().getResource("/reports/InvoiceList.xml"),
          InvoiceReports.currentInvoiceTable());
    } catch (AccessException e) {
      DebugLog.logException(e);
      MessageDialogs.showDatabaseError("Error loading information from the database");
    }
  }
}
