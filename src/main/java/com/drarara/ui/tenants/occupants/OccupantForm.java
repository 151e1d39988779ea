/*
 * Shows one occupant of a tenant as an editable form backed by a TenantAddress record. Two
 * document listeners, one built on the work area and one binder, watch the same five text fields.
 * populate fills the fields with both in mode 1, then points the binder at the record and sets
 * both back to mode 0. collectOccupant copies the fields into the stored record, which only
 * populate sets.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

public final class OccupantForm extends TenantPanelBase
{
  private TenantAddress occupant;
  private ContextMenuTextField firstName = new ContextMenuTextField();
  private ContextMenuTextField lastName = new ContextMenuTextField();
  private DoubleTextField age = new DoubleTextField();
  private ContextMenuTextField relation = new ContextMenuTextField();
  private JScrollPane commentsScroll = new JScrollPane();
  private ContextMenuTextArea comments = new ContextMenuTextArea();
  /**
   * The work area is kept here as well because populate reads its toolbar state and may reset its
   * menu.
   */
  private TenantWorkArea tenant;
  private FormFieldListener docListener;
  private DataFieldListener occupantBinder;

  public OccupantForm(TenantWorkArea tenantWorkarea)
  {
    super(tenantWorkarea);
    tenant = tenantWorkarea;
    FormPanel formPanel = new FormPanel(true);
    formPanel.addWideField("First Name", firstName);
    formPanel.addWideField("Last Name", lastName);
    formPanel.addWideField("Age", age);
    formPanel.addWideField("Relation", relation);
    comments.setRows(4);
    commentsScroll.setOpaque(true);
    commentsScroll.getViewport().add(comments);
    commentsScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    formPanel.newLine();
    formPanel.addComments(commentsScroll);
    formPanel.build();
    setLayout(new BorderLayout(0, 0));
    add(formPanel);

    docListener = new FormFieldListener(tenantWorkarea);
    // The binder is built while occupant is still null and gets its record from setModel in
    // populate.
    occupantBinder = new DataFieldListener(occupant);

    addListeners(docListener);
    addListeners(occupantBinder);
  }

  private void addListeners(DocumentListener docListener)
  {
    firstName.getDocument().addDocumentListener(docListener);
    lastName.getDocument().addDocumentListener(docListener);
    age.getDocument().addDocumentListener(docListener);
    relation.getDocument().addDocumentListener(docListener);
    comments.getDocument().addDocumentListener(docListener);
  }

  public final void canSave()
  {
    collectOccupant();
  }

  /**
   * Writes into the record's address-named setters: first name to street, last name to city, age
   * to age, relation to postal code and comments to district, and returns the same object.
   */
  public final TenantAddress collectOccupant()
  {
    occupant.setStreet(firstName.getText());
    occupant.setCity(lastName.getText());
    occupant.setAge(age.getText());
    occupant.setPostalCode(relation.getText());
    occupant.setDistrict(comments.getText());
    return occupant;
  }

  public final void populate(TenantAddress occupant)
  {
    this.occupant = occupant;
    docListener.setMode(1);
    occupantBinder.setMode(1);

    // Read before any field is set, so the check below sees the toolbar as it was before this
    // populate changed any text.
    boolean toolbarDirty = tenant.isToolbarDirty();

    firstName.setText(occupant.getStreet());
    lastName.setText(occupant.getCity());
    age.setText(occupant.getState());
    relation.setText(occupant.getPostalCode());
    comments.setText(occupant.getDistrict());

    // When the toolbar was not in its edit state, its edit state is reset again during every
    // populate, before the binder is switched.
    if (!toolbarDirty)
      tenant.resetMenu();

    occupantBinder.setModel(occupant);
    occupantBinder.setMode(0);
    docListener.setMode(0);
  }
}
