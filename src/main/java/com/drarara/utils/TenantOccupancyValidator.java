package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.dialogs.MessageBox;

/**
 * Static checks run before a tenant/building/unit selection is saved. Each one shows its own
 * dialog and returns false when the user chooses to go back or the data cannot be verified.
 */
public final class TenantOccupancyValidator {

    /**
     * Validates the tenant/building/unit combination.
     *
     * Asks the user for confirmation when a tenant is selected without
     * a building, a building without a tenant, or when the tenant is not
     * currently associated with the selected building/unit.
     *
     * A tenant or building id of -1 means no tenant or building selected.
     *
     * @param tenantId the tenant to check, -1 being a valid value
     * @param building the selected building
     * @param unit the selected building unit
     * @return false if the user opts to correct the data or the database check fails, else true
     */
    // The names 002's callers use for validate.

    public static boolean validateTenantUnit(int tenantId, Building building,
                                             BuildingUnit unit) {
        return validate(tenantId, building, unit);
    }

    public static boolean validateAssociations(int tenantId, Building building,
                                               BuildingUnit unit) {
        return validate(tenantId, building, unit);
    }

    public static boolean validate(int tenantId, Building building,
                                   BuildingUnit unit) {
        
        // Order matters: the two missing-selection prompts run before the database match check.
        // building must never be null, because every check calls getId on it.
        if(! confirmMissingTenant(tenantId, building))
            return false;
        
        if(! confirmMissingBuilding(tenantId, building))
            return false;
        

        // A database failure is logged and shown to the user, and counts as a refusal so nothing
        // is saved unverified.
        try {
            if(! confirmTenantUnitMatch(tenantId, building, unit))
                return false;
        }
        catch(AccessException ex) {
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error validating information with database");
            return false;
        }

        
        
        return true;
    }
   
    

    /**
     * Checks the occupancy of the building without a specific unit.
     *
     * @param tenantToSkip the tenant that may already occupy the property
     *
     * @param building the building the tenant will be occupying
     */
    private static boolean validateWithoutUnit(int tenantToSkip,
                                                  Building building) {
        // With a null unit, a multi-unit building always fails with the "unit must be selected"
        // message. Only single-unit buildings, or calls with no tenant or no building selected,
        // can pass.
        return
            validateOccupancy(tenantToSkip, building, null);
    }


    /**
     * Will do checks to make sure the tenant is allowed to occupy the
     * property regardless if the building has one-unit or multiple
     * units
     */
    private static boolean validateOccupancy(int tenantToSkip,
                                                Building house,
                                                BuildingUnit housingUnit) {

        // There is no tenant selected for the property,
        // so everything is fine
        if(tenantToSkip == -1)
            return true;

        // A building id of -1 means no building is selected, so there is nothing to be occupied.
        if(house.getId() == -1)
            return true;

        try {

            // Single-unit buildings are checked as a whole, while multi-unit ones need the
            // specific unit.
            if(house.isSingleUnit()) {
                return checkBuildingOccupancy(tenantToSkip, house);
            }
            else {
                return checkUnitOccupancy(tenantToSkip, house, housingUnit);
            }
            
        } catch (AccessException ex) {
            // After the message is shown, a database error makes the caller see a failed check.
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error validating information with database");
            return false;
        }
    }

    

    
    
    /**
     * Returns true when the unit is free or already held by tenantToSkip. Otherwise it shows a
     * message naming the current occupant and returns false.
     */
    private static boolean checkUnitOccupancy(int tenantToSkip,
                                              Building host,
                                              BuildingUnit unit)
        throws AccessException {
        
        // Building has units, a unit has not been provided
        // user has to provide unit for multi-unit properties
        if(unit == null || unit.getId() == -1) {
            MessageBox.showTitledMessage
                ("A tenant has been chosen for a multi-unit building and\n" +
                 "no building unit was selected. A building unit must be selected\n" +
                 "to save this information.", "Error Validating Information");
            return false;
        }
        
        // Refresh the building's units before looking up the unit's tenant
        BuildingRepository.refreshUnits(host);
        Tenant t = TenantSql.getByUnitId(unit.getId());
        if(t != null) {
            // A tenant with id -1 is treated as no occupant.
            if(t.getId() == -1)
                return true;
            if(t.getId() == tenantToSkip)
                return true;
            
            String msg =
                "The selected building/unit is already occupied by another tenant.\n" +
                "You must first remove the existing tenant (" + t.getFullName() + ")\n" +
                "from the unit before occupying it by another.";
            
            MessageBox.showTitledMessage(msg, "Error Validating Information");
            return false;
        }

        return true;
    }

    
    
    /**
     * Same rules as checkUnitOccupancy, applied to the whole building.
     */
    private static boolean checkBuildingOccupancy(int tenantToSkip, Building h)
        throws AccessException {
        
        // Refresh the building info before looking up its tenant
        BuildingRepository.refresh(h);
        
        Tenant t = TenantSql.getByBuilding(h);
            
        if(t != null) {
            // The tenant found may be the one being checked
            if(t.getId() == -1)
                return true;
            if(t.getId() == tenantToSkip)
                return true;
            
            String msg =
                "The selected building is already occupied by another tenant.\n" +
                "You must first remove the existing tenant (" + t.getFullName() + ")\n" +
                "from the building before occupying it by another.";
            
            MessageBox.showTitledMessage(msg, "Error Validating Information");
            return false;
        }
            
            
        return true;
    }

    


    
  
    

    /**
       Will ask user for confirmation to continue if there is a
       building but no tenant provided.
       
       Returns true if user wants to continue or if there is all valid
       information.
       
       Returns false if user wants to correct the inconsistent data.
    */
    private static boolean confirmMissingTenant(int tenantId,
                                                Building host) {
        // Only the case of a selected building with no tenant prompts the user. A selected tenant
        // is handled by the other checks.
        if(tenantId != -1)
            return true;
        
        if(host.getId() != -1) {
            int result = MessageBox.askOption
                ("You have selected a building and/or unit without selecting an associated tenant.\n" +
                 "Do you wish to continue or select a tenant ?",
                 "Inconsistent Data Confirmation", "Continue", "Select Tenant");
                    
            // askOption returns 0 for the first button, "Continue".
            if(result == 0) {
                // The user chose to continue
                return true;
            }
            // Else the user has opted to go back to see what's wrong
            return false;
        }
        

        // Neither a tenant nor a building is selected
        return true;
    }


    
    /**
     * Mirror of confirmMissingTenant: it prompts only when a tenant is selected and the building
     * id is -1, and returns false when the user picks "Select Building".
     */
    private static boolean confirmMissingBuilding(int tenantId,
                                                  Building host) {
        
        if(host.getId() != -1)
            return true;
        
        if(tenantId != -1) {
            int result = MessageBox.askOption
                ("You have selected a tenant without selecting an associated building and/or unit.\n" +
                 "Do you wish to continue or select a building and/or unit ?",
                 "Inconsistent Data Confirmation", "Continue", "Select Building");
                    
            if(result == 0) {
                // The user chose to continue
                return true;
            }
            // Else the user has opted to go back to see what's wrong
            return false;
        }
        
        // Neither a tenant nor a building is selected
        return true;
    }


    


    /**
     * Asks for confirmation when the tenant is not recorded in the selected unit, or in the
     * building when no unit is chosen. Once a tenant and a building are set, unit must not be null
     * because its id is read; an id of -1 means no unit.
     */
    private static boolean confirmTenantUnitMatch(int tenantId,
                                                  Building building,
                                                  BuildingUnit unit)
        throws AccessException {
        
        // skip this since nothing is filled out
        if(tenantId == -1)
            return true;

        // No building selected
        if(building.getId() == -1)
            return true;


        if(unit.getId() != -1) {

            Tenant t = TenantSql.getByUnitId(unit.getId());
            // A null result (an empty unit) also counts as a mismatch and leads to the prompt.
            if(t != null && t.getId() == tenantId)
                return true;
            
            // The tenant is not the one in this unit, ask for confirmation
            String msg =
                "The tenant you have selected is not currently associated " +
                "with this building and unit.\n" +
                "Do you wish to continue ?";
                    
            int result = MessageBox.askOption
                (msg, "Inconsistent Data Confirmation", "Yes", "No");

            // 0 is "Yes". Any other answer falls through to return false.
            if(result == 0)
                return true;
           
        }
        else {
            // Else there is no unit selected
            if(TenantSql.isTenantOfBuilding(tenantId, building))
                return true;
            
            String msg =
                "The tenant you have selected is not currently associated " +
                "with this building.\n" +
                "Do you wish to continue ?";
            
            int result = MessageBox.askOption
                (msg, "Inconsistent Data Confirmation", "Yes", "No");

            if(result == 0)
                return true;
        }

        
        // Reached only when the user declined to continue.
        return false;
    }



}
