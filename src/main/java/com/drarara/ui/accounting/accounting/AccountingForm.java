/*
 * Edits one accounting transaction as a Swing form. displayAccountData fills the fields from a
 * Transaction, and initBuilder copies them back into that same object. Each edit reaches two kinds
 * of listener: document and combo listeners that report to the AccountingWorkArea, and
 * DataFieldListener and DataComboListener, which are bound to the current Transaction. The
 * read-only date and amount fields are recomputed by listeners on their inputs, and choosing a
 * building or a tenant can autofill the other from the database. Construction attaches every
 * listener, but setPanelListener must follow it so the work-area listeners get their target.
 */
package com.drarara.ui.accounting.accounting;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.accounting.listeners.AutoFillListener;
import com.drarara.ui.accounting.listeners.DateDifferenceListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.SentinelTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;
import com.drarara.utils.TenantOccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * builds the accounting sub panel in the accounting form.
 * 
 */
public final class AccountingForm extends FormPanel {
  /**
   * Paid date; together with dateDueField it feeds dueDocumentListener, which writes the
   * difference into dateDiscrepancyField.
   */
  private DateField datePaidField;

  /**
   * Paid amount; together with amountDueField it drives amountDocumentListener, which fills
   * amountRemainingField.
   */
  private SentinelTextField amountPaidField;

  private ContextMenuTextField descriptionField;

  /**
   * Its selected id is stored as the transaction's check number and is restored through
   * selectById.
   */
  private CategoryPicker paymentMethodSelector;

  // tenant, vendor and building/unit selection
  private TenantNameComboBox tenantCombo;

  /**
   * Its selected vendor id is copied into the transaction; displayAccountData reloads the vendor
   * list before selecting from it.
   */
  private VendorComboBox vendorCombo;

  /**
   * Paired building and unit boxes; both share buildingActionListener, so a change in either can
   * autofill the tenant.
   */
  private BuildingUnitSelector buildingUnitSelector;

  // comments about the payment
  private TextAreaPanel commentsField;

  // due values, compared against the paid values
  private DoubleTextField amountDueField;

  private DateField dateDueField;

  /**
   * Editable type-of-payment box; its editor document is watched like a text field, and its items
   * come from loadCategories.
   */
  private CategoryComboBox paymentTypeCombo;

  // calculated, read-only fields
  private JTextField dateDiscrepancyField;

  private JTextField amountRemainingField;

  /**
   * Entry being edited; initBuilder writes into it, and displayAccountData replaces it and rebinds
   * accountListener and dateListener to the new object.
   */
  private Transaction accountData;

  /**
   * Work area that is told about edits; it is set only through setPanelListener, after the
   * listeners that report to it have been built.
   */
  private AccountingWorkArea panelListener;

  /**
   * Forwards combo selections to the work area; displayAccountData raises its mode while it fills
   * the form, so programmatic selections are not reported.
   */
  private ComboSelectionListener actionListener;

  /**
   * Forwards text edits to the work area, and is muted in the same way as actionListener while an
   * entry is displayed.
   */
  private FormFieldListener documentListener;

  private DateDifferenceListener dueDocumentListener;

  private AutoFillListener amountDocumentListener;

  /**
   * Both autofill listeners are detached at the start of displayAccountData and reattached in its
   * finally block, so loading an entry never starts a database autofill.
   */
  private ActionListener buildingActionListener;

  private ActionListener tenantActionListener;

  /**
   * Last non-null item seen by the tenant autofill listener; an action event that repeats the same
   * item is ignored.
   */
  private Object lastTenant;

  /**
   * Last non-null item seen by buildingActionListener, shared by the building and unit boxes;
   * displayAccountData clears it along with lastTenant.
   */
  private Object lastBuilding;

  // listeners bound to the current account entry
  private DataFieldListener accountListener;

  private DataComboListener dateListener;

  /**
   * Creates every component and the two derived-field listeners, then initLayout lays the
   * components out and attaches listeners; the DataFieldListener and DataComboListener built here
   * are replaced inside initListeners.
   */
  public AccountingForm() {
    super();
    datePaidField = new DateField();
    amountPaidField = new SentinelTextField();
    descriptionField = new ContextMenuTextField();
    paymentMethodSelector = new CategoryPicker(this);

    tenantCombo = new TenantNameComboBox();
    vendorCombo = new VendorComboBox();
    buildingUnitSelector = new BuildingUnitSelector();
    commentsField = new TextAreaPanel();
    amountDueField = new DoubleTextField();
    dateDueField = new DateField();
    paymentTypeCombo = new CategoryComboBox();
    dateDiscrepancyField = new JTextField();
    amountRemainingField = new JTextField();
    accountData = new Transaction();
    dueDocumentListener = new DateDifferenceListener(datePaidField, dateDueField, dateDiscrepancyField);
    amountDocumentListener = new AutoFillListener(amountPaidField, amountDueField, amountRemainingField);
    accountListener = new DataFieldListener(accountData);
    dateListener = new DataComboListener(accountData);

    initLayout();
  }

  /**
   * Components are added in the order they appear in the form; build() runs after all add calls,
   * and listeners are attached only after that.
   */
  private void initLayout() {

    // Discrepancy and remaining are computed values, so the user cannot type into them.
    dateDiscrepancyField.setEditable(false);
    amountRemainingField.setEditable(false);
    amountRemainingField.setHorizontalAlignment(JTextField.RIGHT);
    amountDueField.setHorizontalAlignment(JTextField.RIGHT);
    amountPaidField.setHorizontalAlignment(JTextField.RIGHT);
    addLabeled("Date Due/Owed", dateDueField);
    newLine();
    addLabeled("Date Paid", datePaidField);
    newLine();

    addLabeled("Date Discrepency", dateDiscrepancyField);
    newLine();

    addFieldAndNewLine("Description", descriptionField);

    addLabeled("Amount Due/Owed", amountDueField);
    newLine();
    addLabeled("Amount Paid", amountPaidField);
    newLine();
    addLabeled("Amount Remaining", amountRemainingField);
    newLine();
    addWideField("Type of Payment", paymentTypeCombo);
    newLine();
    addCategory(paymentMethodSelector);
    newLine();
    addWideField("Vendor", vendorCombo);
    newLine();
    addFieldAndNewLine("Tenant", tenantCombo);

    addWideField("Building", buildingUnitSelector.getBuildingBox());
    addWideField("Unit", buildingUnitSelector.getUnitBox());

    addLargeSection("Comments", commentsField);

    build();

    initListeners();

    // On focus, an empty paid amount is prefilled from the due amount and fully selected, so
    // typing replaces it and leaving the field keeps it. Example: due 850.00 and paid blank; paid
    // becomes 850.00 with all six characters selected.
    amountPaidField.addFocusListener(new FocusListener() {
      public void focusGained(final FocusEvent e) {
        if (StringUtils.isBlank(amountPaidField.getText()) && !StringUtils.isBlank(amountDueField.getText())) {
          amountPaidField.setText(amountDueField.getText());
          amountPaidField.setSelectionStart(0);
          amountPaidField.setSelectionEnd(amountPaidField.getText().length());
        }
      }

      public void focusLost(final FocusEvent e) {}
    });

    // Same prefill for the paid date; the selection end uses the due text length, which equals the
    // length of the copied text.
    datePaidField.getDateField().addFocusListener(new FocusListener() {
      public void focusGained(final FocusEvent e) {
        if (StringUtils.isBlank(datePaidField.getDateField().getText()) && !StringUtils.isBlank(dateDueField.getDateField().getText())) {
          datePaidField.getDateField().setText(dateDueField.getDateField().getText());
          datePaidField.getDateField().setSelectionStart(0);
          datePaidField.getDateField().setSelectionEnd(dateDueField.getDateField().getText().length());
        }
      }

      public void focusLost(final FocusEvent e) {}
    });

    // Each derived-field listener watches both of its inputs, so editing either the paid or the
    // due value recomputes the result.
    amountPaidField.getDocument().addDocumentListener(amountDocumentListener);
    amountDueField.getDocument().addDocumentListener(amountDocumentListener);

    datePaidField.getDateDocument().addDocumentListener(dueDocumentListener);
    dateDueField.getDateDocument().addDocumentListener(dueDocumentListener);
  }

  /**
   * Attaches three groups of listeners to the same fields. It runs during construction, while
   * panelListener is still unset, so the work-area listeners receive their target later through
   * setTarget.
   */
  private void initListeners() {
    documentListener = new FormFieldListener(panelListener);

    datePaidField.getDateDocument().addDocumentListener(documentListener);
    dateDueField.getDateDocument().addDocumentListener(documentListener);
    amountPaidField.getDocument().addDocumentListener(documentListener);
    amountDueField.getDocument().addDocumentListener(documentListener);
    descriptionField.getDocument().addDocumentListener(documentListener);
    commentsField.getDocument().addDocumentListener(documentListener);
    paymentTypeCombo.getEditorDocument().addDocumentListener(documentListener);

    actionListener = new ComboSelectionListener(panelListener);
    tenantCombo.addActionListener(actionListener);
    vendorCombo.addActionListener(actionListener);
    paymentTypeCombo.addActionListener(actionListener);
    buildingUnitSelector.getBuildingBox().addActionListener(actionListener);
    buildingUnitSelector.getUnitBox().addActionListener(actionListener);
    paymentMethodSelector.getComboBox().addActionListener(actionListener);

    // Keeps the Transaction in step with each text edit, alongside the work-area notice above.
    accountListener = new DataFieldListener(accountData);
    datePaidField.getDateDocument().addDocumentListener(accountListener);
    dateDueField.getDateDocument().addDocumentListener(accountListener);
    amountPaidField.getDocument().addDocumentListener(accountListener);
    amountDueField.getDocument().addDocumentListener(accountListener);
    descriptionField.getDocument().addDocumentListener(accountListener);
    commentsField.getDocument().addDocumentListener(accountListener);
    paymentTypeCombo.getEditorDocument().addDocumentListener(accountListener);

    dateListener = new DataComboListener(accountData);
    tenantCombo.addActionListener(dateListener);
    vendorCombo.addActionListener(dateListener);
    paymentTypeCombo.addActionListener(dateListener);
    buildingUnitSelector.getBuildingBox().addActionListener(dateListener);
    buildingUnitSelector.getUnitBox().addActionListener(dateListener);
    paymentMethodSelector.getComboBox().addActionListener(dateListener);

    // Runs autofillTenant only when the selected item differs from lastBuilding and no tenant is
    // chosen (id -1). Example: picking building A with no tenant looks up A's tenant, and firing
    // again with A does nothing. Because the unit box shares this listener, a unit item is
    // compared against whatever item either box last held.
    buildingActionListener = new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final JComboBox source = (JComboBox)e.getSource();
        final Object selected = source.getSelectedItem();
        // Null selections return here and leave lastBuilding unchanged.
        if (selected == null) { return; }
        final boolean last_identical = selected.equals(lastBuilding);
        lastBuilding = selected;
        if (!last_identical && tenantCombo != null) {
          if (tenantCombo.getSelectedTenantId() == -1) {
            try {
              autofillTenant();
            } catch (final AccessException ex) {
              AppLogger.logException(ex);
              MessageBox.showDatabaseError("Error connecting to the database to autofill the tenant information");
            }
          }
        }
      }
    };

    buildingUnitSelector.getBuildingBox().addActionListener(buildingActionListener);
    buildingUnitSelector.getUnitBox().addActionListener(buildingActionListener);

    // Mirror of the building listener: a changed tenant item triggers autofillUnit while no
    // building is selected (number -1).
    tenantActionListener = new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final JComboBox source = (JComboBox)e.getSource();
        final Object selected = source.getSelectedItem();
        if (selected == null) { return; }
        final boolean last_identical = selected.equals(lastTenant);
        lastTenant = selected;
        if (!last_identical && buildingUnitSelector != null) {
          if (buildingUnitSelector.getSelectedBuildingNumber() == -1) {
            try {
              autofillUnit();

            } catch (final AccessException ex) {
              AppLogger.logException(ex);
              MessageBox.showDatabaseError("Error connecting to the database to autofill the building and/or unit information");
            }
          }
        }
      }
    };
    tenantCombo.addActionListener(tenantActionListener);

  }

  /**
   * Must follow construction, because documentListener and actionListener are created in
   * initListeners; here they are pointed at the work area.
   */
  public void setPanelListener(final AccountingWorkArea panelListener) {
    this.panelListener = panelListener;

    documentListener.setTarget(panelListener);
    actionListener.setTarget(panelListener);
  }

  /**
   * Copies every form field into accountData. The payment method's id goes into the check number
   * and the comments text into the category. The selected building and unit are both dereferenced,
   * so one of each must be selected.
   */
  public void initBuilder() {
    accountData.setDatePaid(datePaidField.getDate());
    accountData.setPaidAmount(amountPaidField.getText());
    accountData.setDescription(descriptionField.getText());
    accountData.setCategory(commentsField.getText());
    accountData.setTenantId(tenantCombo.getSelectedTenantId());
    accountData.setVendorId(vendorCombo.getSelectedVendorId());

    final Building b = (Building)buildingUnitSelector.getBuildingBox().getSelectedItem();
    accountData.setBuildingId(b.getId());
    final BuildingUnit unit = buildingUnitSelector.getSelectedUnit();
    accountData.setUnitId(unit.getId());
    accountData.setCheckNumber(paymentMethodSelector.getSelectedId());

    accountData.setPaymentDue(amountDueField.getText());
    accountData.setDueDate(dateDueField.getDate());
    accountData.setPaymentType(paymentTypeCombo.getSelectedText());
  }

  /**
   * Has the side effect of writing the form into accountData. The result depends only on whether
   * TenantOccupancyValidator accepts the combination of tenant, building and unit.
   */
  public boolean isInputValid() {
    // copy the form values into the entry before validating
    initBuilder();

    return TenantOccupancyValidator.validate(tenantCombo.getSelectedTenantId(), buildingUnitSelector.getSelectedBuilding(), buildingUnitSelector
        .getSelectedUnit());
  }

  private void resetForm() {
    accountData = new Transaction();
    displayAccountData(accountData);
  }

  private Transaction getAccountData() {
    return accountData;
  }

  /**
   * Fills the form from a Transaction and makes it the live entry. Listeners are muted and the
   * autofill listeners detached first, so the loads and selections below are neither reported as
   * edits nor answered with an autofill.
   */
  public void displayAccountData(final Transaction accountData) {
    // mode 1 suspends the listeners while the fields are filled, mode 0 resumes them
    documentListener.setMode(1);
    actionListener.setMode(1);

    accountListener.setMode(1);
    dateListener.setMode(1);
    tenantCombo.removeActionListener(tenantActionListener);
    buildingUnitSelector.getBuildingBox().removeActionListener(buildingActionListener);
    buildingUnitSelector.getUnitBox().removeActionListener(buildingActionListener);

    this.accountData = accountData;
    // Forgets earlier selections so that the user's next choice counts as a change.
    lastBuilding = null;
    lastTenant = null;

    datePaidField.setDate(accountData.getDatePaid());
    dateDueField.setDate(accountData.getDueDate());

    amountDueField.setText(accountData.getPaymentDue());
    amountPaidField.setText(accountData.getPaidAmountText());
    descriptionField.setText(accountData.getDescription());
    commentsField.setText(accountData.getCategory());
    // Set after the date and amount texts, so the entry's stored discrepancy and balance are what
    // remain shown, even if the derived-field listeners fired on the texts above.
    dateDiscrepancyField.setText(accountData.getDaysText());
    amountRemainingField.setText(accountData.getBalance());

    try {
      // Each list is reloaded before its selection so the entry's ids are matched against current
      // rows; an AccessException skips every selection after it.
      tenantCombo.loadTenants();
      vendorCombo.loadVendors();

      tenantCombo.selectTenantById(accountData.getTenantId());
      vendorCombo.selectVendorById(accountData.getVendorId());

      paymentTypeCombo.loadCategories();
      paymentTypeCombo.selectText(accountData.getPaymentType());

      paymentMethodSelector.loadCategories();
      paymentMethodSelector.selectById(accountData.getCheckNumber());

      buildingUnitSelector.selectBuildingAndUnit(accountData.getBuildingId(), accountData.getUnitId());

    } catch (final AccessException ex) {
      AppLogger.logException(ex);
      MessageBox.showDatabaseError("Error loading information from the database");

    } finally {
      // Runs even after a database error. The data listeners are rebound to the new entry before
      // they are unmuted, so later edits write into it.
      accountListener.setModel(accountData);
      dateListener.setModel(accountData);

      accountListener.setMode(0);
      dateListener.setMode(0);

      documentListener.setMode(0);
      actionListener.setMode(0);

      tenantCombo.addActionListener(tenantActionListener);
      buildingUnitSelector.getBuildingBox().addActionListener(buildingActionListener);
      buildingUnitSelector.getUnitBox().addActionListener(buildingActionListener);
    }
  }

  private void refreshFromForm() {
    initBuilder();
  }

  private void clearForm() {
    displayAccountData(new Transaction());
  }

  /**
   * Selects building and unit from the selected tenant's record and returns early when that tenant
   * has id -1. Any exception from the lookup or the selection is discarded, which leaves the
   * current building and unit in place.
   */
  void autofillUnit() throws AccessException {
    final Tenant tenant = tenantCombo.getSelectedTenant();
    if (tenant.getId() == -1) { return; }
    try {
      final BuildingUnit unit = BuildingUnitDao.getById(tenant.getPriority());
      buildingUnitSelector.selectBuildingAndUnit(unit.getFloorArea(), unit.getId());
    } catch (final Exception e) {}
  }

  /**
   * Finds the tenant of the current selection. A single-unit building is looked up by building;
   * otherwise the selected unit is used, and an unselected unit (id -1) stops the lookup. When
   * there is no match the tenant combo is left unchanged.
   */
  void autofillTenant() throws AccessException {
    if (buildingUnitSelector.getSelectedBuilding().isSingleUnit()) {
      final Tenant tenant = TenantSql.getByBuilding(buildingUnitSelector.getSelectedBuilding());
      if (tenant == null) { return; }
      tenantCombo.selectTenantById(tenant.getId());
    } else {
      if (buildingUnitSelector.getSelectedUnit().getId() == -1) { return; }
      final Tenant tenant = TenantSql.getByUnitId(buildingUnitSelector.getSelectedUnit().getId());
      if (tenant == null) { return; }
      tenantCombo.selectTenantById(tenant.getId());
    }
  }

}
