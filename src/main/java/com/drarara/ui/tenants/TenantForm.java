package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.LookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.ReferenceComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class represents a form for entering tenants
 *
 */
public final class TenantForm extends FormPanel
{
    private ContextMenuTextField firstNameField = new ContextMenuTextField();
    private ContextMenuTextField lastNameField = new ContextMenuTextField();
    private ContextMenuTextField middleNameField = new ContextMenuTextField();


    // tenants address
    private ContextMenuTextField addressField = new ContextMenuTextField();

    private ReferenceComboBox cityField = new ReferenceComboBox();
    private LookupComboBox stateField = new LookupComboBox();
    private ContextMenuTextField zipField = new ContextMenuTextField();
    private CodeComboBox countryField = new CodeComboBox();

    // phones
    private ContextMenuTextField homePhoneField = new ContextMenuTextField();
    private ContextMenuTextField cellPhoneField = new ContextMenuTextField();
    private ContextMenuTextField workPhoneField = new ContextMenuTextField();

    // email address
    private ContextMenuTextField emailField = new ContextMenuTextField();

    // selects a building and an associated unit
    private BuildingSelector buildingSelection = new BuildingSelector();

    // shows if the tenant is current or
    // was a tenant prior
    private JComboBox statusBox = new JComboBox(Tenant.getIdentityTypes());

    // parent container
    private TenantWorkArea tabbedFrame;

    private Tenant tenant;

    private ComboSelectionListener formListener;

    /**
     * Build a new form and associate it to the given tenant
     *
     */
    public TenantForm(Tenant tenant)
    {
        // The form edits this Tenant in place. saveFormToTenant writes into it and loadTenant
        // replaces it.
        this.tenant = tenant;

        // add tenant status
        this.statusBox.setEditable(false);

        // add fields
        addField("First name",
            firstNameField);

        addField("Last name",
                lastNameField);

        addField("Building",
                buildingSelection.getBuildingBox());

        addField("Unit",
                buildingSelection.getUnitBox());

        addWideField("Address",
                addressField);

        addField("City",
                cityField);

        addField("Province/State",
                stateField);

        addField("Postal Code/Zip",
                zipField);

        addField("Country",
            countryField);

        addField("Home Phone",
            homePhoneField);

        addField("Cell Phone",
            cellPhoneField);

        addField("Work Phone",
            workPhoneField);

        addField("E-mail",
            emailField);

        addField("Status",
                statusBox);

        // end form
        build();

        // add listeners
        registerListeners();
    }

    /**
     * This method validates the information entered in the form
     *
     */
    public final boolean validateForm()
    {
        // fill the tenant data
        saveFormToTenant();

        // validate unit selection
        if (!checkUnitSelected())
        {
            // exit
            return false;
        }

        // validate address match
        if (!checkAddressMatch())
        {
            // exit
            return false;
        }

        // check status
        if (!checkStatus())
        {
            // exit
            return false;
        }

        // ok
        return true;
    }

    /**
     * This method checks if the status is correct for
     * the currently selected building and unit
     *
     */
    private boolean checkStatus()
    {
        // get current building
        Building aBuilding = buildingSelection.getSelectedBuilding();

        // No building, or the building with id -1, means no assigned address, so the status is not
        // checked.
        if (aBuilding == null)
        {
            // exit
            return true;
        }

        int bId = aBuilding.getId();

        if (bId == -1)
        {
            // no tenant with assigned address
            return true;
        }

        // is the tenant's status set to current (index 0) ?
        int status = statusBox.getSelectedIndex();

        // Status is the index into Tenant.getIdentityTypes(), and saveFormToTenant stores it
        // unchanged. Index 0 is current.
        if (status != 0)
        {
            // ask for alternate information
            int choice;
            // This check never blocks saving, because both choices return true. Choice 0 is "Set
            // Status to Current".
            choice = MessageDialogs.askChoice(
                "The status for this tenant is not set to current although\n" +
                "a building and/or unit is selected. Do you wish to change the status to current ?",
                "Error validating tenant",
                "Set Status to Current",
                "Continue");

            // change value for next time ?
            if (choice == 0)
            {
                // validateForm copied the form into the tenant before this check. The tenant keeps
                // the old status until saveFormToTenant runs again.
                statusBox.setSelectedIndex(0);
            }
        }

        // ok
        return true;
    }

    /**
     * This method fills in city, state, etc ...
     *
     */
    public final void populateLocation()
        throws AccessException
    {
            // city
        cityField.reloadItems();

        // Only city, country and state are refreshed from the tenant, and every other field keeps
        // what is on screen. Each box is reloaded before its value is set.
        cityField.setValue(tenant.getCity());

            // country
        countryField.reloadItems();

        countryField.setValue(tenant.getCountry());

            // state
        stateField.reloadItems();
        stateField.setValue(tenant.getState());
    }

    /**
     * This method checks to see if a correct unit was selected
     *
     * @return 'true' if selected so
     */
    private boolean checkUnitSelected()
    {
        // get building and unit
        Building sBuilding = buildingSelection.getSelectedBuilding();
        // A single-unit building passes without any unit being selected.
        BuildingUnit sUnit;

        // if one unit then it's cool
        if (sBuilding.isSingleUnit())
        {
            // ok
            return true;
        }

        // multi-unit
        sUnit = buildingSelection.getSelectedUnit();

        // A missing unit and a unit with id -1 both count as no unit and get the same warning.
        if (sUnit == null)
        {
            // error
            MessageDialogs.showWarning(
                "A multi-unit building was selected " +
                "without a specified unit.\n" +
                "Please select or create a unit in order to " +
                "save the tenant",
                "Error Validating Information");

            // error
            return false;
        }

        if (sUnit.getId() == -1)
        {
            // error
            MessageDialogs.showWarning(
                "A multi-unit building was selected " +
                "without a specified unit.\n" +
                "Please select or create a unit in order to " +
                "save the tenant", "Error Validating Information");

            // error
            return false;
        }

        // ok
        return true;
    }

    /**
     * This method checks to see if the information
     * entered matches the building's address
     *
     */
    private boolean checkAddressMatch()
    {
        // get building
        Building aBuilding;
        BuildingUnit uBuilding;

        aBuilding = buildingSelection.getSelectedBuilding();
        uBuilding = buildingSelection.getSelectedUnit();

        // The building with id -1 means no assigned address, so nothing is compared.
        if (aBuilding.getId() == -1)
        {
            // no tenant with assigned address
            return true;
        }

        // check tenant information
        boolean b;
        // b turns true on any mismatch. All five comparisons are exact, so case and spacing count:
        // "12 king st" does not match "12 King St".
        b = false;

        // address
        if (!addressField.getText().equals(buildAddress(aBuilding, uBuilding)))
        {
            b = true;
        }

        // city
        if (!cityField.getValue().equals(
                aBuilding.getCity()))
        {
            b = true;
        }

        // state
        if (!stateField.getValue().equals(
                aBuilding.getState()))
        {
            b = true;
        }

        // country
        if (!countryField.getValue().equals(
                aBuilding.getCountry()))
        {
            b = true;
        }

        // zip
        if (!zipField.getText().equals(
                aBuilding.getZip()))
        {
            b = true;
        }

        // any problems ?
        if (b)
        {
            // ask to continue
            int choice;
            // Choice 0 ("Continue") accepts the mismatch. Any other answer stops validation.
            choice = MessageDialogs.askContinue(
                "The address information entered " +
                "does not match the buildings information. Do you want to " +
                "proceed anyways ?",
                "Error validating tenant",
                "Continue");

            // return based on choice
            if (choice == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        // ok
        return true;
    }

    /**
     * This method sets the parent frame
     * for this form
     *
     * @param aFrame - parent frame
     */
    public final void setParentFrame(TenantWorkArea aFrame)
    {
        // save frame
        this.tabbedFrame = aFrame;

        // registerListeners built formListener in the constructor while tabbedFrame was still
        // null, so the frame is handed to it here.
        formListener.setTarget(aFrame);
    }

    /**
     * This method adds change listeners to components
     *
     */
    private void registerListeners()
    {
        // text field listener
        DocumentListener l;
        // insertUpdate and removeUpdate call tabbedFrame, which stays null until setParentFrame
        // runs. Text in these fields must not change before then.
        l = new DocumentListener()
        {
            // Swing sends changedUpdate only for attribute changes. Any such event from these
            // fields throws.
            public final void changedUpdate( DocumentEvent e )
            {
                throw new RuntimeException("Error, please call support");
            }

            public final void insertUpdate( DocumentEvent e )
            {
                tabbedFrame.refresh();
            }

            public final void removeUpdate( DocumentEvent e )
            {
                tabbedFrame.refresh();
            }
        };

        // document listeners
        firstNameField.getDocument().addDocumentListener(l);
        lastNameField.getDocument().addDocumentListener(l);
        middleNameField.getDocument().addDocumentListener(l);

        addressField.getDocument().addDocumentListener(l);
        // The combo boxes expose their text documents, so typed text counts as a change as well as
        // picking an item.
        cityField.getTextDocument().addDocumentListener(l);
        stateField.getTextDocument().addDocumentListener(l);
        zipField.getDocument().addDocumentListener(l);

        homePhoneField.getDocument().addDocumentListener(l);
        cellPhoneField.getDocument().addDocumentListener(l);
        workPhoneField.getDocument().addDocumentListener(l);

        emailField.getDocument().addDocumentListener(l);
        countryField.getTextDocument().addDocumentListener(l);

        // flag listener
        formListener = new ComboSelectionListener(tabbedFrame);

        // add to lists
        statusBox.addActionListener(formListener);
        buildingSelection.getBuildingBox().addActionListener(formListener);
        buildingSelection.getUnitBox().addActionListener(formListener);
        countryField.addActionListener(formListener);
        stateField.addActionListener(formListener);
        cityField.addActionListener(formListener);

        ActionListener l1;

        // This listener is shared by the building and unit boxes. The address is refilled only
        // when the selected item differs from the last one seen.
        l1 = new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {
                JComboBox combo;
                Object newBuilding;
                combo = (JComboBox)e.getSource();

                // get selected building
                newBuilding = combo.getSelectedItem();

                // A null selection is ignored, and lastBuildingSelection stays as it was.
                if (newBuilding == null)
                {
                    return;
                }

                // if not equal
                boolean equal;
                // Both boxes write the same lastBuildingSelection, so an event is compared with
                // the last item from either box.
                equal = newBuilding.equals(lastBuildingSelection);

                // set building
                lastBuildingSelection = newBuilding;

                // Refilling overwrites address, city, state, zip and country, including anything
                // the user typed.
                if (!equal)
                {
                    // populate address information
                    fillAddressFromBuilding();
                }
            }
        };


        buildingSelection.getBuildingBox().addActionListener(l1);
        buildingSelection.getUnitBox().addActionListener(l1);
    }

    /**
     * Object that represents the last selected building
     */
    private Object lastBuildingSelection;

    /**
     * This method fills the form with default values
     * from the currently selected building
     *
     */
    void fillAddressFromBuilding()
    {
        // obtain values
        Building building;
        BuildingUnit unit;

        // get current selections
        building = (Building) buildingSelection.getBuildingBox().getSelectedItem();

        // The unit may be null, in which case buildAddress returns the building address alone.
        unit = (BuildingUnit)buildingSelection.getUnitBox().getSelectedItem();

        // address
        addressField.setText( buildAddress(building, unit) );

        // city
        cityField.setValue( building.getCity() );

        // state
        stateField.setValue( building.getState() );

        // zip
        zipField.setText( building.getZip() );

        // country
        countryField.setValue( building.getCountry() );
    }

    /**
     * This method builds an address field using
     * the given building and unit information
     *
     * @param aBuilding
     * @param aUnit
     * @return the address parsed
     */
    private static String buildAddress( Building aBuilding, BuildingUnit aUnit )
    {
        String adr;
        adr = aBuilding.getAddress();

        // Example: address "12 King St" with unit "4B" gives "12 King St #4B". A null unit or a
        // blank unit name gives "12 King St".
        if (aUnit != null)
        {
            if(!StringUtils.isBlank(aUnit.getName()))
            {
                adr += " #" + aUnit.getName();
            }
        }
        return adr;
    }

    /**
     * This method loads the building data needed
     * for the unit options
     *
     */
    private void loadUnitOptions()
        throws AccessException
    {
        // get building id
        int bId = tenant.getBuildingId();

        // load units
        BuildingRepository.loadById(bId);
    }

    /**
     * This method loads the building data needed
     * for the building options
     *
     */
    private void loadBuildingOptions()
        throws AccessException
    {
        // load buildings
        int bId = tenant.getBuildingId();

        // load buildings
        BuildingRepository.loadById(bId);
    }

    /**
     * This method sets a new tenant for the form
     *
     * @param tenant
     */
    private void setTenant(Tenant tenant)
    {
        loadTenant(tenant);
    }

    /**
     * This method applies the building information
     * to the tenant without loading the address information
     * from the building
     *
     * @param building
     */
    private void applyBuilding(Building building)
    {
        // set building id
        tenant.setBuildingId(building.getId());
    }

    /**
     * This method applies a building id
     * to the tenant's building id
     *
     * @param buildingId
     */
    public final void applyBuildingId(int buildingId)
    {
        // set building id
        tenant.setBuildingId(buildingId);
    }

    /**
     * This method saves the information in the form
     * into the current tenant. Note : This does not
     * save to the database
     *
     */
    public final void saveFormToTenant()
    {
        // get building id
        Building selections;

        int buildingId;

        // selected building
        selections = (Building) buildingSelection.getBuildingBox().getSelectedItem();

        // The building with id -1 is the no-building choice, and its tenant gets unit -1.
        buildingId = selections.getId();

        // set building id
        tenant.setBuildingId(buildingId);

        // set unit id
        if (buildingId != -1)
        {

            // For any other building with no unit selected, the unit id is set to -1.
            BuildingUnit selectedUnit = buildingSelection.getSelectedUnit();
            tenant.setUnitId(
                selectedUnit != null ? selectedUnit.getId() : -1);
        }
        else
        {
            tenant.setUnitId(-1);
        }

        // set status
        tenant.setIdentityType( statusBox.getSelectedIndex() );

        // names
        tenant.setFirstName( firstNameField.getText() );
        tenant.setLastName( lastNameField.getText() );
        tenant.setMiddleName( middleNameField.getText() );

        // address
        tenant.setAddress( addressField.getText() );
        tenant.setCity( cityField.getValue() );
        tenant.setState( stateField.getValue() );
        tenant.setZip( zipField.getText() );
        tenant.setCountry( countryField.getValue() );

        // phones
        tenant.setPhoneNumber( homePhoneField.getText() );
        tenant.setCellPhoneNumber( cellPhoneField.getText() );
        tenant.setWorkPhoneNumber( workPhoneField.getText() );

        tenant.setEmail( emailField.getText() );
    }

    /**
     * This method loads the given tenants information
     * in the form
     *
     * @param tenant
     */
    public final void loadTenant(Tenant tenant)
    {
        // This is cleared so that the first building or unit event after loading counts as a
        // change.
        lastBuildingSelection = null;

        // store reference
        this.tenant = tenant;

        // Selecting the building can refill the address fields through the building listener. The
        // tenant's own address, city, state, zip and country are set after that, so they are what
        // stays shown.
        try
        {

            // load building selections
            loadBuildingOptions();

            // load all units
            loadUnitOptions();

            // select the correct building and unit
            buildingSelection.selectBuildingAndUnit(
                tenant.getBuildingId(),

                tenant.getUnitId());

            // set status
            statusBox.setSelectedIndex(
                tenant.getIdentityType());

            // names
            firstNameField.setText(tenant.getFirstName());
            lastNameField.setText(tenant.getLastName());
            middleNameField.setText(tenant.getMiddleName());

            // address
            addressField.setText(tenant.getAddress());

            // city
            cityField.reloadItems();
            cityField.setValue(tenant.getCity());

            // state
            stateField.reloadItems();
            stateField.setValue(tenant.getState());

            // zip
            zipField.setText(tenant.getZip());

            //country
            countryField.reloadItems();
            countryField.setValue(tenant.getCountry());

            // phone
            homePhoneField.setText( tenant.getPhoneNumber() );
            cellPhoneField.setText( tenant.getCellPhoneNumber() );
            workPhoneField.setText( tenant.getWorkPhoneNumber() );

            // set email
            emailField.setText(tenant.getEmail());
        }
        catch (AccessException e)
        {
            // On a AccessException, the fields after the failing step still hold the previous
            // tenant's values.
            MessageDialogs.showErrorMessage(
                "Error retrieving information from the database.");
        }
    }
}
