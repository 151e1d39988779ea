/*
 * Shows an invoice's lines in a table beside a column of add, new, edit and remove buttons, and
 * edits those lines through two dialogs. loadPayments or setPayments must supply the Vector of
 * lines, and setChangeListener must supply the CardPanel, before any button is used. createPayment
 * adds to that Vector, and every handler that accepts a change ends in notifyChange, which calls
 * the listener's refresh. One ActionListener routes each button to its handler, and each handler
 * opens a dialog or marks a line, then refreshes the table.
 */
package com.drarara.ui.invoices.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PaymentPanel extends JPanel {
  private ImportedInvoiceTable paymentTable;
  /**
   * The same Vector that loadPayments hands to the table; it stays null until loadPayments or
   * setPayments runs, and createPayment appends to it directly.
   */
  private Vector payments;

  private JButton addButton;
  private JButton removeButton;
  private JButton editButton;
  private JButton newButton;

  private InvoicePaymentSelectionDialog paymentDialog;
  private InvoicePaymentDialog newPaymentDialog;

  /**
   * Used only as the filter for the selection dialog in addPayment; it stays -1 until
   * setSelectedRow is called.
   */
  private int selectedRow = -1;

  private CardPanel changeListener;

  /** Creates a new instance of PaymentPanel */
  public PaymentPanel() {
    paymentTable = new ImportedInvoiceTable();
    addButton = new JButton();
    removeButton = new JButton();
    newButton = new JButton();
    editButton = new JButton();

    // Column 1 (350px) holds the table and column 3 (72px, centred) holds the buttons, each
    // followed by an 8px gap; the single row is 125px high and top-aligned.
    FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "top:125px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    builder.add(paymentTable, cc.xy(1, 1));
    builder.add(createButtonPanel(), cc.xy(3, 1));

    setLayout(new BorderLayout(0, 0));
    JPanel panel = builder.getPanel();
    panel.setBackground(GuiColors.PANEL_BACKGROUND);
    add(panel);

    paymentDialog = new InvoicePaymentSelectionDialog();
    // createPayment and editPayment share this dialog; the subclass makes isDateVisible return
    // true so the date field is shown.
    newPaymentDialog = new InvoicePaymentDialog() {
      public boolean isDateVisible() {
        return true;
      }
    };
  }

  public void setChangeListener(CardPanel listener) {
    changeListener = listener;
  }

  public void refresh() {
    paymentTable.refresh();
  }

  public void loadPayments(Invoice invoice) {
    payments = invoice.getLines();
    paymentTable.setInvoices(payments);
    paymentTable.refresh();
  }

  public void setSelectedRow(int row) {
    selectedRow = row;
  }

  public JPanel createButtonPanel() {
    ButtonIcons.styleButton(addButton, "add");
    ButtonIcons.styleButton(newButton, "new");
    ButtonIcons.styleButton(editButton, "edit");
    ButtonIcons.styleButton(removeButton, "remove");

    // The buttons sit in the 65px middle column on rows 2, 4, 6 and 8, each 23px high with 5px
    // gaps, giving 4*23 + 5*5 = 117px of height.
    FormLayout layout = new FormLayout("4px, 65px, 4px",
        "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    builder.add(addButton, cc.xy(2, 2));
    builder.add(newButton, cc.xy(2, 4));
    builder.add(editButton, cc.xy(2, 6));
    builder.add(removeButton, cc.xy(2, 8));

    JPanel panel = builder.getPanel();
    panel.setBackground(GuiColors.PANEL_BACKGROUND);

    // One listener serves all four buttons and picks the handler by comparing the event source
    // with each button field.
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == addButton) {
          addPayment();
        } else if (source == removeButton) {
          removePayment();
        } else if (source == editButton) {
          editPayment();
        } else if (source == newButton) {
          createPayment();
        }
      }
    };

    addButton.addActionListener(listener);
    removeButton.addActionListener(listener);
    newButton.addActionListener(listener);
    editButton.addActionListener(listener);

    return panel;
  }

  void addPayment() {
    // The filter is whatever setSelectedRow last stored, or -1 if it was never called.
    paymentDialog.setFilter(selectedRow);
    paymentDialog.show();

    // Only a result of 1 imports the chosen items; any other result leaves the table as it was and
    // sends no change notice.
    if (paymentDialog.getResult() == 1) {
      paymentTable.importAccounts(paymentDialog.getSelectedItems());
      paymentTable.refresh();
      notifyChange();
    }
  }

  void createPayment() {
    // A fresh empty line is loaded so the dialog opens blank.
    newPaymentDialog.setInvoice(new InvoiceLine());
    newPaymentDialog.show();

    if (newPaymentDialog.getResult() == 1) {
      InvoiceLine line = newPaymentDialog.readInvoice();

      // A blank line is dropped: it is not added and the listener is not notified.
      if (line.isBlank()) {
        return;
      }

      payments.add(line);
      // The Vector is handed to the table again after the append so the refresh picks up the new
      // line.
      paymentTable.setInvoices(payments);
      paymentTable.refresh();
      notifyChange();
    }
  }

  private void notifyChange() {
    // Throws NullPointerException if setChangeListener was never called.
    changeListener.refresh();
  }

  void editPayment() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showErrorDialog("You must first select a payment",
          "No Payment Selected");

      return;
    }

    newPaymentDialog.setInvoice(paymentTable.getSelectedInvoice());
    newPaymentDialog.show();

    if (newPaymentDialog.getResult() == 1) {
      // The returned line is not used here; the table is fed payments again and refreshed.
      newPaymentDialog.readInvoice();
      paymentTable.setInvoices(payments);
      paymentTable.refresh();
      notifyChange();
    }
  }

  void removePayment() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showErrorDialog("You must first select a payment to remove",
          "No Payment Selected");

      return;
    }

    // The line is flagged with status "delete" rather than taken out of payments, so getPayments
    // still returns it.
    paymentTable.getSelectedInvoice()
                .setStatus("delete");

    paymentTable.refresh();
    notifyChange();
  }

  public Vector getPayments() {
    return payments;
  }

  /**
   * Replaces the Vector that createPayment and editPayment use, but does not pass it to the table;
   * loadPayments does both.
   */
  public void setPayments(Vector vector) {
    payments = vector;
  }
}
