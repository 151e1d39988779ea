/*
 * Edit form for one TenantAgreement: showEntry keeps the object and copies its start date,
 * reference and remarks into a date picker, a description field and a scrolled comments area, and
 * readEntry writes the edited values back into that same object. One DocumentChangeListener, built
 * with the host, watches all three documents, and showEntry changes its mode around its own
 * setText calls. showEntry has to run before activate or readEntry, since both write into the
 * stored entry.
 */
package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantAgreement;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextArea;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.ui.tenants.TenantTabBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class TenantEventForm extends TenantTabBase{

/**
 * Set by showEntry and filled in place by readEntry; no copy is made, so the caller's object
 * receives the edits.
 */
private TenantAgreement entry;

private DatePickerField dateField = new DatePickerField();
private EditTextField descriptionField = new EditTextField();
private JScrollPane jScrollPanel1 = new JScrollPane();
private EditTextArea commentsArea = new EditTextArea();

/**
 * Shared by all three field documents; showEntry switches its mode while it loads values.
 */
private DocumentChangeListener listener;
//-----------------------------------------------------------------------------

public TenantEventForm(TenantWorkArea host)
{
  super(host);

  FormPanel formPanel = new FormPanel(true);
  formPanel.addField("Date", dateField);
  formPanel.newLine();
  formPanel.addFieldNewLine("Description", descriptionField);

  // The area is four rows tall, and the horizontal bar is switched off, so the scroll pane offers
  // vertical scrolling only.
  commentsArea.setRows(4);
  jScrollPanel1.setOpaque(true);
  jScrollPanel1.getViewport().add(commentsArea);
  jScrollPanel1.setHorizontalScrollBarPolicy(
         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

  formPanel.addComments(jScrollPanel1);
  formPanel.attachPanel();
  setLayout(new BorderLayout(0,0));
  add( formPanel );

// Now make this form listen to changes in all its children fields
  listener= new DocumentChangeListener( host);
  dateField.getDocument().addDocumentListener(listener);
  descriptionField.getDocument().addDocumentListener(listener);
  commentsArea.getDocument().addDocumentListener(listener);
}

//-----------------------------------------------------------------------------

public void activate()
{
  // The form values are written into the stored entry, and the returned reference is dropped.
  readEntry();
}
//-----------------------------------------------------------------------------

public TenantAgreement readEntry()
{
entry.setStartDate( dateField.getDate() );
entry.setReference( descriptionField.getText());
entry.setRemarks( commentsArea.getText() );
return entry;
}
//-----------------------------------------------------------------------------

public void showEntry(TenantAgreement entry)
{
  this.entry = entry;

 // Ignore listener events
  listener.setMode( 1 );

  dateField.setDate(entry.getStartDate());
  descriptionField.setText(entry.getReference());
  commentsArea.setText(entry.getRemarks());

// accept listener events again
 listener.setMode( 0 );
}
//-----------------------------------------------------------------------------
}//=====.....  End of Class TenantEventForm .....============================
