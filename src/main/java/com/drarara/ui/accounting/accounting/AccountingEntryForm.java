/*
 * Form for one accounting transaction that copies a Transaction into its widgets in showEntry and
 * back out in collectEntry, using matching getter and setter pairs. Change listeners are bound to
 * the work area given to setWorkArea. Two more listeners tie the date fields to the discrepancy
 * field and the amount fields to the remaining field. Choosing a building or unit can autofill the
 * tenant, and choosing a tenant can autofill the building and unit, each only while the other side
 * is empty. While showEntry loads values, it detaches the autofill listeners and switches the
 * change listeners to mode 1.
 */
package com.drarara.ui.accounting.accounting;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.accounting.listeners.AccountDataTextListener;
import com.drarara.ui.accounting.listeners.DateDifferenceListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.LastValidTextField;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.OccupancyValidator;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AccountingEntryForm extends FormPanel {
	private DatePickerField paidDateField = new DatePickerField();
	private LastValidTextField amountPaidField = new LastValidTextField();
	private EditTextField descriptionField = new EditTextField();
	private CategoryPanel categoryField = new CategoryPanel(this);
	private TenantAddressComboBox tenantComboBox = new TenantAddressComboBox();
	private VendorComboBox vendorComboBox = new VendorComboBox();
	private BuildingUnitComboPanel buildingUnitSelector = new BuildingUnitComboPanel();
	private ScrollableTextPanel commentsField = new ScrollableTextPanel();
	private DecimalField amountDueField = new DecimalField();
	private DatePickerField dueDateField = new DatePickerField();
	private PaymentTypeComboBox paymentTypeComboBox = new PaymentTypeComboBox();
	private JTextField discrepancyField = new JTextField();
	private JTextField amountRemainingField = new JTextField();
	private Transaction entry = new Transaction();
	/**
	 * Null until setWorkArea is called; the listeners built in the constructor start with this
	 * null value.
	 */
	private AccountingWorkArea workArea;
	private DocumentChangeListener documentListener;
	private ComboBoxActionListener comboListener;
	private ActionListener tenantSelectListener;
	private ActionListener buildingSelectListener;
	/**
	 * Built from fields declared above. Java runs field initializers in declaration order, so
	 * moving this above them would pass nulls.
	 */
	private DateDifferenceListener dateListener = new DateDifferenceListener(paidDateField,
			dueDateField, discrepancyField);
	private AccountDataTextListener amountFieldListener = new AccountDataTextListener(amountPaidField,
			amountDueField, amountRemainingField);
	/**
	 * Last non-null tenant combo selection seen by buildingSelectListener; reset to null by
	 * showEntry.
	 */
	private Object previousTenant;
	/**
	 * Last non-null building or unit combo selection seen by tenantSelectListener, shared by both
	 * combos; reset to null by showEntry.
	 */
	private Object previousBuilding;

	public AccountingEntryForm() {
		super();
		buildUi();
	}

	private void buildUi() {
		discrepancyField.setEditable(false);
		amountRemainingField.setEditable(false);
		amountRemainingField.setHorizontalAlignment(SwingConstants.RIGHT);
		amountDueField.setHorizontalAlignment(SwingConstants.RIGHT);
		amountPaidField.setHorizontalAlignment(SwingConstants.RIGHT);

		addField("Date Due/Owed", dueDateField);
		newLine();
		addField("Date Paid", paidDateField);
		newLine();

		addField("Date Discrepency", discrepancyField);
		newLine();
		addFieldNewLine("Description", descriptionField);

		addField("Amount Due/Owed", amountDueField);
		newLine();
		addField("Amount Paid", amountPaidField);
		newLine();
		addField("Amount Remaining", amountRemainingField);
		newLine();

		addField("Type of Payment", paymentTypeComboBox);
		newLine();
		addComponent(categoryField);
		newLine();
		addField("Vendor", vendorComboBox);
		newLine();
		addFieldNewLine("Tenant", tenantComboBox);
		addField("Building", buildingUnitSelector.getBuildingCombo());
		addField("Unit", buildingUnitSelector.getUnitCombo());
		addSection("Comments", commentsField);
		// Fields appear in the order they were added above. attachListeners follows, so it runs
		// during construction while workArea is still null.
		attachPanel();

		//--------------------- action listeners are here ------------------------------
		attachListeners();
		// Prefill the paid amount with the amount due when it is still empty
		amountPaidField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (StringUtils.isEmpty(amountPaidField.getText())
						&& !StringUtils.isEmpty(amountDueField.getText())) {
					// Example: with Amount Due at 125.00 and Amount Paid empty, focusing Amount
					// Paid fills in 125.00 and selects all of it, so typing replaces it.
					amountPaidField.setText(amountDueField.getText());
					amountPaidField.setSelectionStart(0);
					amountPaidField.setSelectionEnd(amountPaidField.getText().length());
				}
			}

			public void focusLost(FocusEvent e) {
			}
		});

		// Prefill the paid date with the due date when it is still empty
		paidDateField.getTextField().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (StringUtils.isEmpty(paidDateField.getTextField().getText())
						&& !StringUtils.isEmpty(dueDateField.getTextField().getText())) {
					paidDateField.getTextField().setText(dueDateField.getTextField().getText());
					paidDateField.getTextField().setSelectionStart(0);
					// The end index comes from the due date text, which has the same length as the
					// text just copied.
					paidDateField.getTextField().setSelectionEnd(
							dueDateField.getTextField().getText().length());
				}
			}

			public void focusLost(FocusEvent e) {
			}
		});

		// These are registered after attachListeners, so each of these fields carries both the
		// change listener and its amount or date listener.
		amountPaidField.getDocument().addDocumentListener(amountFieldListener);
		amountDueField.getDocument().addDocumentListener(amountFieldListener);
		paidDateField.getDocument().addDocumentListener(dateListener);
		dueDateField.getDocument().addDocumentListener(dateListener);
	}

	private void attachListeners() {
		// this.workArea is still null here when called from the constructor; setWorkArea later
		// points both listeners at the real work area.
		documentListener = new DocumentChangeListener(this.workArea);
		paidDateField.getDocument().addDocumentListener(documentListener);
		dueDateField.getDocument().addDocumentListener(documentListener);
		amountPaidField.getDocument().addDocumentListener(documentListener);
		amountDueField.getDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		commentsField.getDocument().addDocumentListener(documentListener);
		paymentTypeComboBox.getEditorDocument().addDocumentListener(documentListener);
		comboListener = new ComboBoxActionListener(this.workArea);
		tenantComboBox.addActionListener(comboListener);
		vendorComboBox.addActionListener(comboListener);
		paymentTypeComboBox.addActionListener(comboListener);
		buildingUnitSelector.getBuildingCombo().addActionListener(comboListener);
		buildingUnitSelector.getUnitCombo().addActionListener(comboListener);
		categoryField.getCategoryCombo().addActionListener(comboListener);

		// Building or unit changed: autofill the tenant when none is selected
		tenantSelectListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Fires for both the building combo and the unit combo, so the event source
				// decides which selection is read.
				Object newTenant = ((JComboBox) e.getSource()).getSelectedItem();
				if (newTenant == null) {
					return;
				}
				// Matching the last building or unit selection means nothing changed. For example,
				// choosing building B twice skips autofill, but choosing a unit after B counts as
				// a change, because both combos share previousBuilding.
				boolean tenantChanged = newTenant.equals(previousBuilding);

				previousBuilding = newTenant;

				// A tenant id of -1 means no tenant is chosen. Only then is the tenant looked up,
				// so a chosen tenant is not overwritten here.
				if (!tenantChanged && tenantComboBox != null && tenantComboBox.getSelectedTenantId() == -1) {
					try {
						autofillTenant();
					} catch (AccessException e1) {
						DebugLog.logException(e1);
						// Database errors are shown to the user and not rethrown, so the combo
						// change itself still stands.
						MessageDialogs.showDatabaseError("Error connecting to the database to autofill the tenant information");

					}
				}
			}
		};
		buildingUnitSelector.getBuildingCombo().addActionListener(tenantSelectListener);
		buildingUnitSelector.getUnitCombo().addActionListener(tenantSelectListener);

		// Tenant changed: autofill the building and unit when no building is selected
		buildingSelectListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object newBuilding = ((JComboBox) e.getSource()).getSelectedItem();
				if (newBuilding == null) {
					return;
				}
				// Same change test as above, tracked in previousTenant for the tenant combo.
				boolean buildingChanged = newBuilding.equals(previousTenant);

				previousTenant = newBuilding;
				if (!buildingChanged && buildingUnitSelector != null
						&& buildingUnitSelector.getSelectedBuildingId() == -1) {
					try {
						autofillBuildingUnit();
					} catch (AccessException e1) {
						DebugLog.logException(e1);
						MessageDialogs.showDatabaseError("Error connecting to the database to autofill the building and/or unit information");

					}
				}
			}
		};
		tenantComboBox.addActionListener(buildingSelectListener);
	}

	public void setWorkArea(AccountingWorkArea workArea) {
		this.workArea = workArea;
		// Repoints the listeners built in attachListeners, which were created while workArea was
		// null. AccountingEntryPanel calls this right after building the form.
		this.documentListener.setTarget(this.workArea);
		this.comboListener.setTarget(this.workArea);
	}
	
	public void syncFields() {
		this.collectEntry();
	}

	/**
	 * Writes every widget back into the held entry. Each setter here matches the getter that
	 * showEntry reads; for example, the tenant id goes to setCategoryId and the payment type to
	 * setNotes, so both methods must change together.
	 */
	public void collectEntry() {
		entry.setDatePaid(paidDateField.getDate());
		entry.setPaidAmount(amountPaidField.getText());
		entry.setDescription(descriptionField.getText());
		entry.setCategory(commentsField.getText());
		entry.setCategoryId(tenantComboBox.getSelectedTenantId());
		entry.setOwnerId(vendorComboBox.getSelectedVendorId());

		// Save building id and association id
		Building building = (Building) buildingUnitSelector.getBuildingCombo().getSelectedItem();
		entry.setBuildingId(building.getRowId());

		BuildingUnit unit = buildingUnitSelector.getSelectedUnit();
		// The selected unit's row id is stored as the association id, which showEntry passes back
		// to selectBuildingAndUnit.
		entry.setAssociationId(unit.getRowId());
		entry.setCheckNumber(categoryField.getSelectedCategoryId());
		entry.setBilledAmount(amountDueField.getText());
		entry.setDueDate(dueDateField.getDate());
		entry.setNotes(paymentTypeComboBox.getSelectedText());

	}

	public boolean validateEntry() {
		// Collecting first means the entry matches the form even when validation fails.
		collectEntry();
		// Validity rests only on the tenant, building and unit combination.
		return OccupancyValidator.validateOccupancy(tenantComboBox.getSelectedTenantId(),
				buildingUnitSelector.getSelectedBuilding(), buildingUnitSelector.getSelectedUnit());
	}

	public void clearEntry() {
		entry = new Transaction();
		showEntry(entry);
	}

	public void newEntry() {
		// Behaves like clearEntry, since showEntry stores its argument as the held entry.
		showEntry(new Transaction());
	}

	public Transaction getEntry() {
		return entry;
	}

	public void showEntry(Transaction entry) {
		// ------------ We block changes to the controls that should not be user driven ---------
		documentListener.setMode(1);
		comboListener.setMode(1);
		// Removing the autofill listeners keeps the programmatic selections below from triggering
		// lookups. Each call removes one registration and later re-adds it, so each combo keeps a
		// single copy.
		this.tenantComboBox.removeActionListener(this.buildingSelectListener);
		this.buildingUnitSelector.getBuildingCombo().removeActionListener(this.tenantSelectListener);
		this.buildingUnitSelector.getUnitCombo().removeActionListener(this.tenantSelectListener);
		this.entry = entry;
		// Clearing both trackers makes the first user selection after a load count as a change.
		this.previousBuilding = null;
		this.previousTenant = null;
		// The helper listeners are pointed at the new entry before any field text is replaced
		// below.
		amountFieldListener.setAccountData(entry);
		dateListener.setAccountData(entry);
		paidDateField.setDate(entry.getDatePaid());
		dueDateField.setDate(entry.getDueDate());
		amountDueField.setText(entry.getBilledAmountText());
		amountPaidField.setText(entry.getPaidAmountText());
		descriptionField.setText(entry.getDescription());
		commentsField.setText(entry.getCategory());
		discrepancyField.setText(entry.getDaysText());
		amountRemainingField.setText(entry.getBalance());

		try {
			// Each list is cleared or loaded before its value is selected: tenants and vendors are
			// cleared, while payment types and categories are loaded.
			tenantComboBox.clear();
			vendorComboBox.clear();
			tenantComboBox.selectTenantById(entry.getCategoryId());
			vendorComboBox.selectVendorById(entry.getOwnerId());
			paymentTypeComboBox.populate();
			paymentTypeComboBox.selectText(entry.getNotes());
			categoryField.loadCategories();
			categoryField.selectCategoryById(entry.getCheckNumber());
			buildingUnitSelector.selectBuildingAndUnit(entry.getBuildingId(), entry.getAssociationId());
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading information from the database");
		} finally {
			// Runs even when a database call fails, so the form is never left with its listeners
			// muted or detached.
			documentListener.setMode(0);
			comboListener.setMode(0);
			this.tenantComboBox.addActionListener(buildingSelectListener);
			this.buildingUnitSelector.getBuildingCombo().addActionListener(tenantSelectListener);
			this.buildingUnitSelector.getUnitCombo().addActionListener(tenantSelectListener);
		}
	}

	void autofillBuildingUnit() throws AccessException {
		Tenant tenant = tenantComboBox.getSelectedTenant();
		// A row id of -1 means no tenant is selected, so nothing is filled in.
		if (tenant.getRowId() == -1) {
			return;
		}
		// Any exception from the lookup or the selection is caught here, with nothing logged or
		// shown.
		try {
			// The unit is looked up by tenant.getCreditScore(), and the unit's getFloor() value is
			// passed as the building id.
			BuildingUnit unit = BuildingUnitDao.getUnitById(tenant.getCreditScore());
			buildingUnitSelector.selectBuildingAndUnit(unit.getFloor(), unit.getRowId());
		} catch (Exception ex) {
		}
	}

	void autofillTenant() throws AccessException {
		//---------------- check the combo box selection ------------
		Building building = (Building) buildingUnitSelector.getBuildingCombo().getSelectedItem();
		BuildingUnit unit = (BuildingUnit) buildingUnitSelector.getUnitCombo().getSelectedItem();
		// A single-unit building is matched to its tenant by building. Otherwise a unit must be
		// chosen (id not -1), and the tenant is found by unit id.
		if (buildingUnitSelector.getSelectedBuilding().isSingleUnit()) {
			Tenant tenant = TenantDao.getTenantByBuilding(buildingUnitSelector.getSelectedBuilding());
			// If no tenant is found, the tenant combo is left as it is.
			if (tenant == null) {
				return;
			}
			tenantComboBox.selectTenantById(tenant.getRowId());
		} else {
			if (buildingUnitSelector.getSelectedUnit().getRowId() == -1) {
				return;
			}
			Tenant tenant = TenantDao.getTenantByUnit(buildingUnitSelector.getSelectedUnit().getRowId());
			if (tenant == null) {
				return;
			}
			tenantComboBox.selectTenantById(tenant.getRowId());
		}
	}

}
