/*
 * Edit form for one TenantProfile shown as a vehicle: showVehicle keeps the object and fills six
 * fields from it, and readVehicle writes the field texts back into that same object. Make and
 * model share the first row, year and license the second, and color the third, with a four-row
 * scrolled comments area below. One DocumentChangeListener, created with the host, watches all six
 * documents, and showVehicle changes its mode around its setText calls so that loading a record is
 * kept apart from user edits. activate needs showVehicle to have run first.
 */
package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextArea;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.IntegerRangeField;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.ui.tenants.TenantTabBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class VehicleForm extends TenantTabBase {
/**
 * Set by showVehicle and written in place by readVehicle; no copy is made, so the caller's object
 * receives the edits.
 */
private TenantProfile vehicle;

private EditTextField makeField = new EditTextField();
private EditTextField modelField = new EditTextField();
private IntegerRangeField yearField = new IntegerRangeField();
private EditTextField licenseField = new EditTextField();
private EditTextField colorField = new EditTextField();


private JScrollPane jScrollPanel1 = new JScrollPane();
private EditTextArea commentsArea = new EditTextArea();

private DocumentChangeListener listener;
//-----------------------------------------------------------------------------

public VehicleForm(TenantWorkArea host)
{
  super(host);

  FormPanel formPanel = new FormPanel(true);
  formPanel.addField("Make", makeField);
  formPanel.addField("Model", modelField);
  formPanel.newLine();
  // Year is added with a spacer, and License follows on the same row before the next newLine.
  formPanel.addFieldWithSpacer("Year", yearField);
  formPanel.addField("License", licenseField);
  formPanel.newLine();
  formPanel.addField("Color", colorField);
  formPanel.newLine();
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
  makeField.getDocument().addDocumentListener(listener);
  modelField.getDocument().addDocumentListener(listener);
  yearField.getDocument().addDocumentListener(listener);
  licenseField.getDocument().addDocumentListener(listener);
  colorField.getDocument().addDocumentListener(listener);
  commentsArea.getDocument().addDocumentListener(listener);



}


 public void activate()
 {
   // The fields are read into the stored vehicle, and the returned reference is ignored.
   readVehicle();
 }


/**
 * vehicle is null until showVehicle sets it. Make goes to name, model to email, year to phone,
 * color to address, license to city and comments to country. showVehicle and VehicleTableModel
 * use the same pairing, so change all three together.
 */
public TenantProfile readVehicle()
{
  vehicle.setEmail(modelField.getText());
  vehicle.setName(makeField.getText());
  vehicle.setPhone(yearField.getText());
  vehicle.setAddress(colorField.getText());
  vehicle.setCity(licenseField.getText());
  vehicle.setCountry(commentsArea.getText());
  return vehicle;
}
//-----------------------------------------------------------------------------

public void showVehicle(TenantProfile vehicle)
{
  this.vehicle = vehicle;


 // Ignore listener events
  listener.setMode( 1 );

  makeField.setText(vehicle.getName());
  modelField.setText(vehicle.getEmail());
  yearField.setText(vehicle.getPhone());
  colorField.setText(vehicle.getAddress());
  licenseField.setText(vehicle.getCity());
  commentsArea.setText(vehicle.getCountry());


// accept listener events again
 listener.setMode( 0 );
}

//-----------------------------------------------------------------------------

}//=====.....  End of Class VehicleForm .....============================
