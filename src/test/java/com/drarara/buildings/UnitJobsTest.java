package com.drarara.buildings;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.units.units.UnitPanel;

/** Units of a multi-unit building: add, edit, delete. */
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

        UnitWorkArea area = new UnitWorkArea(null);
        area.showBuildingUnits(b);
        area.setEntryBuilding(b);
        area.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
        UnitPanel entry = area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
        Screens.type(entry, "Unit Number", "101");
        Screens.type(entry, "Unit Description", "Two bedrooms");
        area.saveEntry();

        BuildingUnit[] units = BuildingUnitDao.getUnitsByBuilding(b.getId());
        assertEquals(1, units.length);
        assertEquals("101", units[0].getName());
        assertEquals("Two bedrooms", units[0].getType());

        entry.setUnit(BuildingUnitDao.getUnitById(units[0].getRowId()));
        Screens.type(entry, "Unit Number", "102");
        area.saveEntry();
        assertEquals("102", BuildingUnitDao.getUnitById(units[0].getRowId()).getName());
        assertEquals(b.getId(), BuildingUnitDao.getUnitById(units[0].getRowId()).getFloor());

        BuildingUnitDao.removeUnit(units[0].getRowId());
        assertEquals(0, BuildingUnitDao.getUnitsByBuilding(b.getId()).length);
    }
}
