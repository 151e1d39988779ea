package com.drarara.buildings;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.units.units.UnitPanel;

/** Units of a multi-unit building: add (with its tenant), edit, delete. */
public class UnitJobsTest {

    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    @Test
    public void aUnitIsAddedEditedAndDeleted() throws Exception {
        Building b = new Building(true);
        b.setName("Maple Court");
        BuildingDataAccess.upsertBuilding(b);

        Tenant ann = new Tenant();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        TenantDao.save(ann);

        UnitWorkArea area = new UnitWorkArea(null);
        area.showBuildingUnits(b);
        area.setEntryBuilding(b);
        area.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
        UnitPanel entry = area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
        Screens.type(entry, "Unit Number", "101");
        Screens.type(entry, "Unit Description", "Two bedrooms");
        TenantComboBox tenants = (TenantComboBox) Screens.field(entry, "Tenant");
        tenants.selectById(ann.getRowId());
        area.saveEntry();

        BuildingUnit[] units = BuildingUnitDao.getUnitsByBuilding(b.getId());
        assertEquals(1, units.length);
        assertEquals("101", units[0].getName());
        assertEquals("Two bedrooms", units[0].getType());
        // the tenant chosen is linked to the unit and its building
        Tenant linked = TenantDao.getTenantByUnit(units[0].getRowId());
        assertEquals(ann.getRowId(), linked.getRowId());
        assertEquals(b.getId(), linked.getBuildingId());

        entry.setUnit(BuildingUnitDao.getUnitById(units[0].getRowId()));
        Screens.type(entry, "Unit Number", "102");
        area.saveEntry();
        assertEquals("102", BuildingUnitDao.getUnitById(units[0].getRowId()).getName());
        assertEquals(b.getId(), BuildingUnitDao.getUnitById(units[0].getRowId()).getFloor());

        BuildingUnitDao.removeUnit(units[0].getRowId());
        assertEquals(0, BuildingUnitDao.getUnitsByBuilding(b.getId()).length);
    }
}
