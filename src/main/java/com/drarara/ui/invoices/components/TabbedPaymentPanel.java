/*
 * Shows an invoice's payment lines on a tab page, with new, view and remove buttons that edit the
 * lines held by the table model. The boolean passed to the constructor picks both the table
 * variant and the dialog; true selects a dated payment dialog. The table model owns the list of
 * lines: getPayments returns it and addEntry appends to it directly. After each accepted change,
 * refreshParent enables saving, but only when the enclosing tabbed panel is a
 * ScheduledInvoiceDataPanel.
 */
package com.drarara.ui.invoices.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceDataPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class TabbedPaymentPanel extends JPanel {
  private InvoiceTableModel paymentTable;

  private JButton newButton = new JButton();
  private JButton removeButton = new JButton();
  private JButton viewButton = new JButton();

  private InvoicePaymentDialog entryDialog;
  private TabbedButtonPanel tabbedPanel;

  public TabbedPaymentPanel(boolean flag, TabbedButtonPanel tabbedPanel) {
    this.tabbedPanel = tabbedPanel;
    // createTable is public and can be overridden; an override runs here during construction,
    // before any subclass field initialisers have run.
    paymentTable = createTable(flag);
    // Single selection keeps getSelectedInvoice to one line for both view and remove.
    paymentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Same columns as the non-tabbed panel, a 350px table and a 72px centred button column, but
    // with an 87px row.
    FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "top:87px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    builder.add(paymentTable, cc.xy(1, 1));
    builder.add(createButtonPanel(), cc.xy(3, 1));

    setLayout(new BorderLayout(0, 0));
    JPanel panel = builder.getPanel();
    panel.setBackground(GuiColors.TABBED_BACKGROUND);
    add(panel);

    // true selects InvoiceDatedPaymentDialog, matching the table that was built with the same
    // flag.
    if (flag) {
      entryDialog = new InvoiceDatedPaymentDialog();
    } else {
      entryDialog = new InvoicePaymentDialog();
    }
  }

  public InvoiceTableModel createTable(boolean flag) {
    return new InvoiceTableModel(flag);
  }

  public void refresh() {
    paymentTable.refresh();
  }

  public void loadPayments(Invoice invoice) {
    paymentTable.replaceInvoices(invoice.getLines());
    refresh();
  }

  public JPanel createButtonPanel() {
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(removeButton, "tabbedPanel/removeTabbedButton");

    // Three 23px buttons on rows 2, 4 and 6 with 5px gaps, giving 3*23 + 4*5 = 89px of height.
    FormLayout layout = new FormLayout("4px, 65px, 4px", "5px, 23px, 5px, 23px, 5px, 23px, 5px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    builder.add(newButton, cc.xy(2, 2));
    builder.add(viewButton, cc.xy(2, 4));
    builder.add(removeButton, cc.xy(2, 6));

    JPanel panel = builder.getPanel();
    panel.setBackground(GuiColors.TABBED_BACKGROUND);

    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == newButton) {
          addEntry();
        } else if (source == removeButton) {
          removeEntry();
        } else if (source == viewButton) {
          viewEntry();
        }
      }
    };

    newButton.addActionListener(listener);
    removeButton.addActionListener(listener);
    viewButton.addActionListener(listener);

    return panel;
  }

  void addEntry() {
    entryDialog.setInvoice(new InvoiceLine());
    entryDialog.show();

    if (entryDialog.getResult() == 1) {
      InvoiceLine line = entryDialog.readInvoice();

      // A blank line is discarded, with no refresh and no save enabling.
      if (line.isBlank()) {
        return;
      }

      // Appends to the model's own Vector, so the list returned by getPayments grows too.
      paymentTable.getInvoices()
                  .add(line);

      paymentTable.refresh();
      refreshParent();
    }
  }

  private void refreshParent() {
    // For any other parent, including null, nothing happens, because instanceof is false for null.
    if (tabbedPanel instanceof ScheduledInvoiceDataPanel) {
      ((ScheduledInvoiceDataPanel) tabbedPanel).enableSave();
    }
  }

  void removeEntry() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showErrorDialog("You must first select a payment to remove",
          "No Payment Selected");

      return;
    }

    // Flags the line as "delete" instead of removing it, so it stays in the list returned by
    // getPayments.
    paymentTable.getSelectedInvoice()
                .setStatus("delete");

    paymentTable.refresh();
    refreshParent();
  }

  void viewEntry() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showErrorDialog("You must first select a payment",
          "No Payment Selected");

      return;
    }

    entryDialog.setInvoice(paymentTable.getSelectedInvoice());
    entryDialog.show();

    if (entryDialog.getResult() == 1) {
      // The returned line is ignored; the table is only refreshed.
      entryDialog.readInvoice();
      paymentTable.refresh();
      refreshParent();
    }
  }

  public Vector getPayments() {
    return paymentTable.getInvoices();
  }

  public void setPayments(Vector vector) {
    // Swaps in a new list and refreshes, the same steps loadPayments takes with the invoice's
    // lines.
    paymentTable.replaceInvoices(vector);
    refresh();
  }
}
