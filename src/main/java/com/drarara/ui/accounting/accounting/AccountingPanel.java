/*
 * Hosts one AccountingForm and manages the Transaction it shows: loading, resetting, reloading
 * from the database, saving and printing. loadAccountData is the common path; it hands the entry
 * to the form and updates the work area's late-fee control. After each load the panel's
 * accountData and the form's entry are the same object, so save can collect the form with
 * initBuilder and pass that object to AccountEntryDao.
 */
package com.drarara.ui.accounting.accounting;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReferenceNames;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Displays the detailed data of one accounting entry.
 */
public final class AccountingPanel extends TabbedPanel {
  private Transaction accountData;

  private AccountingForm form;

  private AccountingWorkArea listener;

  /**
   * form is assigned inside createHeaderPanel, so it can be used only after that call. listener is
   * stored before loadAccountData so that updateLateFee can reach the work area.
   */
  public AccountingPanel(final AccountingWorkArea listener) {
    super();
    accountData = new Transaction();

    final FormLayout layout = new FormLayout("454dlu", "pref");
    final PanelBuilder builder = new PanelBuilder(layout);
    final CellConstraints cc = new CellConstraints();

    final JPanel panel = createHeaderPanel();
    builder.add(panel, cc.xy(1, 1));
    setLayout(new BorderLayout(0, 0));

    final JPanel builder_panel = builder.getPanel();
    builder_panel.setBackground(GuiColors.BACKGROUND);
    add(builder_panel);
    setBackground(GuiColors.BACKGROUND);
    form.setPanelListener(listener);
    this.listener = listener;
    loadAccountData(accountData);
  }

  @Override
  public JPanel createHeaderPanel() {
    // Displays a blank entry right away, so the form's data listeners are bound to a Transaction
    // from the start.
    accountData = new Transaction();
    form = new AccountingForm();
    form.displayAccountData(accountData);
    return form;
  }

  public boolean isInputValid() {
    if (!form.isInputValid()) { return false; }
    return true;
  }

  public void save() throws AccessException {
    // Writes the form into the shared entry; that entry is then saved and shown again.
    form.initBuilder();

    AccountEntryDao.saveEntry(accountData);

    if (DateUtils.isBlank(accountData.getDatePaid()) && DatabaseAccess.isHsqldb()) {
      DatabaseAccess.shutdownDefaultDatabase();
    }
    form.displayAccountData(accountData);
  }

  public void reset() {
    accountData = new Transaction();
    loadAccountData(accountData);
  }

  public void setAccountData(final Transaction accountData) {
    this.accountData = accountData;
    loadAccountData(accountData);
    updateLateFee(accountData);
  }

  /**
   * Looks up the category by the entry's check number, where the form stores the payment method's
   * id. The late-fee control is shown unless that category is named Late Fee, and a database error
   * hides it.
   */
  private void updateLateFee(final Transaction entry) {
    if (listener != null) {
      try {
        listener.setLateFeeVisible(!"Late Fee".equals(CategoryDao.getById(entry.getCheckNumber()).getName()));
      } catch (final AccessException ex) {
        AppLogger.logException(ex);
        listener.setLateFeeVisible(false);
      }
    }
  }

  public Transaction getAccountData() {
    return accountData;
  }

  // refresh this panel from the database, uses the
  // current entry id to load from the database
  public void refresh() {
    if (!isVisible()) { return; }
    // An id of -1 marks an entry that was never saved and has nothing to reload, so the form is
    // cleared instead; hidden panels skip the refresh.
    if (getAccountData().getId() == -1) {
      reset();
    } else {
      try {
        final Transaction reloaded = AccountEntryDao.getEntry(getAccountData().getId());
        loadAccountData(reloaded);
      } catch (final AccessException ex) {
        AppLogger.logException(ex);
        MessageBox.showDatabaseError("Error connecting to database to update the accounting information");
      }
    }
  }

  public void loadAccountData(final Transaction account) {
    accountData = account;
    form.displayAccountData(accountData);
    updateLateFee(account);
  }

  public void printReport() {
    // The table model gets no rows; the entry's values go to the report as parameters from
    // buildReportParams.
    final LedgerTableModel2 report_model = new LedgerTableModel2(new String[][] {});
    final URL report = getClass().getResource("/reports/AccountingEntry.xml");
    try {
      ReportPreviewer.showPrintPreview(this, report, report_model, buildReportParams());

    } catch (final AccessException ex) {
      AppLogger.logException(ex);
      MessageBox.showPreviewError("Error retrieving the data from the database");
    }
  }

  /**
   * Category, vendor, tenant, building and unit are stored as ids and turned into names here; a
   * failed category lookup throws AccessException, which printReport handles.
   */
  private Hashtable buildReportParams() throws AccessException {
    final Hashtable map = new Hashtable();
    map.put("report.entry.dateDue", accountData.getDueDateText());
    map.put("report.entry.date", accountData.getDate());
    map.put("report.entry.dateDiscrepency", Integer.toString(accountData.getDays()));
    map.put("report.entry.description", accountData.getDescription());
    map.put("report.entry.amountDue", accountData.getPaymentDue());
    map.put("report.entry.amount", accountData.getPaidAmountText());
    map.put("report.entry.amountRemaining", accountData.getBalance());
    map.put("report.entry.typeOfPayment", accountData.getPaymentType());
    map.put("report.entry.category", CategoryDao.getById(accountData.getCheckNumber()).getName());
    map.put("report.entry.vendor", ReferenceNames.getVendorName(accountData.getVendorId()));
    map.put("report.entry.tenant", ReferenceNames.getTenantName(accountData.getTenantId()));
    map.put("report.entry.building", ReferenceNames.getBuildingName(accountData.getBuildingId()));
    map.put("report.entry.unit", ReferenceNames.getUnitName(accountData.getUnitId()));
    return map;
  }
}
