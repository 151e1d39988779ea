/*
 * Shows one tenant lease as an editable form and copies values between the form and a
 * TenantSchedule record. The constructor lays out the fields and attaches two listener pairs to
 * the same fields, one pair built on the work area and one pair meant to bind to the lease.
 * populate stores the record and fills every field with all four listeners in mode 1, then points
 * both binders at the record and sets mode 0. collectLease writes the fields back into that stored
 * record, which only populate sets, so populate must run before collectLease or canSave.
 */
package com.drarara.ui.tenants.leases;

import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.StaticListComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.utils.AppLogger;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

public final class LeaseForm extends TenantPanelBase
{
  private TenantSchedule lease;
  private DateField moveInDate = new DateField();
  private DateField moveOutDate = new DateField();
  private DateField leaseBeginDate = new DateField();
  private DateField leaseEndDate = new DateField();
  private DoubleTextField securityDeposit = new DoubleTextField();
  private DoubleTextField rentAmount = new DoubleTextField();
  private DoubleTextField depositInterest = new DoubleTextField();
  private DoubleTextField lateFee = new DoubleTextField();
  private StaticListComboBox frequency = new StaticListComboBox();
  private BuildingUnitSelector buildingUnit = new BuildingUnitSelector();
  private JScrollPane commentsScroll = new JScrollPane();
  private ContextMenuTextArea comments = new ContextMenuTextArea();
  private FormFieldListener docListener;
  private ComboSelectionListener actionListener;
  private DataFieldListener leaseBinder;
  private DataComboListener leaseBinderAction;

  public LeaseForm(TenantWorkArea tenantWorkarea)
  {
    super(tenantWorkarea);

    FormPanel formPanel = new FormPanel(true);
    formPanel.addLabeled("Move in date", moveInDate);
    formPanel.addLabeled("Move out date", moveOutDate);
    formPanel.newLine();
    formPanel.addLabeled("Lease begin date", leaseBeginDate);
    formPanel.addLabeled("Lease end date", leaseEndDate);
    formPanel.newLine();
    formPanel.addWideField("Building", buildingUnit.getBuildingBox());
    formPanel.addField("Unit", buildingUnit.getUnitBox());
    formPanel.newLine();
    formPanel.addField("Security deposit", securityDeposit);
    formPanel.addField("Deposit interest (%)", depositInterest);
    formPanel.addField("Late Fee", lateFee);
    formPanel.newLine();
    formPanel.addField("Rent amount", rentAmount);
    formPanel.addField("Frequency", frequency);
    formPanel.newLine();
    configureComments();
    formPanel.addComments(commentsScroll);
    formPanel.build();
    setLayout(new BorderLayout(0, 0));
    add(formPanel);

    // The first pair is built on the work area; the binder pair is built on the lease field, still
    // null at this point, and gets its record only when populate calls setModel.
    docListener = new FormFieldListener(tenantWorkarea);
    actionListener = new ComboSelectionListener(tenantWorkarea);
    leaseBinder = new DataFieldListener(lease);
    leaseBinderAction = new DataComboListener(lease);

    addListeners(docListener, actionListener);
    addListeners(leaseBinder, leaseBinderAction);
  }

  /**
   * Covers twelve fields: four dates, four amounts and the comments through their documents, plus
   * the frequency, building and unit boxes through actions.
   */
  private void addListeners(DocumentListener docListener, ActionListener actionListener)
  {
    moveInDate.getDateDocument().addDocumentListener(docListener);
    moveOutDate.getDateDocument().addDocumentListener(docListener);
    leaseBeginDate.getDateDocument().addDocumentListener(docListener);
    leaseEndDate.getDateDocument().addDocumentListener(docListener);
    securityDeposit.getDocument().addDocumentListener(docListener);
    rentAmount.getDocument().addDocumentListener(docListener);
    depositInterest.getDocument().addDocumentListener(docListener);
    lateFee.getDocument().addDocumentListener(docListener);
    comments.getDocument().addDocumentListener(docListener);
    frequency.addActionListener(actionListener);
    buildingUnit.getBuildingBox().addActionListener(actionListener);
    buildingUnit.getUnitBox().addActionListener(actionListener);
  }

  private void configureComments()
  {
    comments.setRows(4);
    commentsScroll.setOpaque(true);
    commentsScroll.getViewport().add(comments);
    commentsScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  }

  /**
   * Saving only copies the form into the current record; nothing is checked or refused here.
   */
  public final void canSave()
  {
    collectLease();
  }

  /**
   * Returns the same record object populate stored, so the editor tab changes the tenant's lease
   * in place. Fields go to the record's generic setters: move in to created date, move out to
   * updated date, deposit to code, interest to type, late fee to summary, comments to display
   * name, rent to note, frequency to remark, building to priority and unit id to rank.
   */
  public final TenantSchedule collectLease()
  {
    lease.setCreatedDate(moveInDate.getDate());
    lease.setUpdatedDate(moveOutDate.getDate());
    lease.setStartDate(leaseBeginDate.getDate());
    lease.setEndDate(leaseEndDate.getDate());
    lease.setCode(securityDeposit.getText());
    lease.setType(depositInterest.getText());
    lease.setSummary(lateFee.getText());
    lease.setDisplayName(comments.getText());
    lease.setNote(rentAmount.getText());
    // toString is called on the frequency selection, and the unit line reads the id of the
    // selected unit, so both need a current selection here.
    lease.setRemark(frequency.getSelectedItem().toString());
    lease.setPriority(buildingUnit.getSelectedBuildingNumber());
    lease.setRank(buildingUnit.getSelectedUnit().getId());
    return lease;
  }

  public final void populate(TenantSchedule lease)
  {
    this.lease = lease;
    // Every field below is set while all four listeners are in mode 1, and mode 0 comes back only
    // after both binders hold the new record.
    docListener.setMode(1);
    actionListener.setMode(1);
    leaseBinder.setMode(1);
    leaseBinderAction.setMode(1);

    moveInDate.setDate(lease.getCreatedDate());
    moveOutDate.setDate(lease.getUpdatedDate());
    leaseBeginDate.setDate(lease.getStartDate());
    leaseEndDate.setDate(lease.getEndDate());
    securityDeposit.setText(lease.getCode());
    depositInterest.setText(lease.getType());
    lateFee.setText(lease.getSummary());
    comments.setText(lease.getDisplayName());
    rentAmount.setText(lease.getNote());
    frequency.setSelectedItem(lease.getRemark());
    try
    {
      // A failed building or unit lookup is logged and reported, and populate still goes on, so
      // the binders get the record and the modes are reset either way.
      buildingUnit.selectBuildingAndUnit(lease.getPriority(), lease.getRank());
    }
    catch (AccessException e)
    {
      AppLogger.logException(e);
      MessageBox.showDatabaseLoadError();
    }

    // Binders are given the record only after the fields are filled; modes return to 0 with the
    // binders first and the work area listeners last.
    leaseBinder.setModel(lease);
    leaseBinderAction.setModel(lease);
    leaseBinder.setMode(0);
    leaseBinderAction.setMode(0);
    docListener.setMode(0);
    actionListener.setMode(0);
  }
}
