/*
 * Edits one occupant record held as a TenantContact: setOccupant fills the fields from the record,
 * and readOccupant copies the field text back into that same object. activate also runs
 * readOccupant. Every field's document reports edits to one DocumentChangeListener built on the
 * parent work area. That listener is switched to mode 1 while setOccupant fills the fields and
 * back to mode 0 afterwards. setOccupant must run before activate or readOccupant, because the
 * occupant field starts null.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextArea;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.ui.tenants.TenantTabBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Form to enter data of Occupants.
 */
public class OccupantForm extends TenantTabBase {

    /**
     * readOccupant writes into this object and returns it, rather than building a copy.
     */
    private TenantContact occupant;

    private EditTextField firstNameField = new EditTextField();
    private EditTextField lastNameField = new EditTextField();
    private DecimalField ageField = new DecimalField();
    private EditTextField relationField = new EditTextField();
    private JScrollPane commentsScroll = new JScrollPane();
    private EditTextArea commentsArea = new EditTextArea();

    private TenantWorkArea parent;
    private DocumentChangeListener changeListener;

    public OccupantForm(TenantWorkArea parent){
        super(parent);
        this.parent=parent;
        FormPanel panel=new FormPanel(true);

        panel.addField("First Name",firstNameField);
        panel.addField("Last Name",lastNameField);
        panel.addField("Age",ageField);
        panel.addField("Relation",relationField);

        commentsArea.setRows(4);
        commentsScroll.setOpaque(true);
        commentsScroll.getViewport().add(commentsArea);
        commentsScroll.setHorizontalScrollBarPolicy(31);
        
        panel.newLine();

        panel.addComments(commentsScroll);

        panel.attachPanel();

        setLayout(new BorderLayout(0,0));

        add(panel);

        // The listener is attached only after all fields are built and laid out, and all five
        // documents share this one instance.
        changeListener=new DocumentChangeListener(parent);

        firstNameField.getDocument().addDocumentListener(changeListener);
        lastNameField.getDocument().addDocumentListener(changeListener);
        ageField.getDocument().addDocumentListener(changeListener);
        relationField.getDocument().addDocumentListener(changeListener);
        commentsArea.getDocument().addDocumentListener(changeListener);
    }

    public void activate(){
        readOccupant();//store the changes made to the occupant
    }

    /**
     * Age is stored in the street property, relation in city and comments in zip code; setOccupant
     * reads them back from the same properties.
     */
    public TenantContact readOccupant(){
        occupant.setFirstName(firstNameField.getText());
        occupant.setLastName(lastNameField.getText());
        occupant.setStreet(ageField.getText());
        occupant.setCity(relationField.getText());
        occupant.setZipCode(commentsArea.getText());
        return occupant;
    }

    public void setOccupant(TenantContact occupant){
        this.occupant=occupant;

        changeListener.setMode(1);

        // The dirty flag is read before the fields are filled, so updateToolbar runs only when the
        // toolbar was clean before this record was loaded.
        boolean toolbarDirty= parent.isToolbarDirty();

        firstNameField.setText(occupant.getFirstName());
        lastNameField.setText(occupant.getLastName());
        ageField.setText(occupant.getStreet());
        relationField.setText(occupant.getCity());
        commentsArea.setText(occupant.getZipCode());

        if(!toolbarDirty) parent.updateToolbar();

        changeListener.setMode(0);
    }
}
