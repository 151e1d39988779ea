/*
 * Wires the occupant tab. The inherited constructor calls createDataPanel and then
 * createTablePanel, so the data panel already exists when the table controller is built with it.
 * refreshTable reloads only the table.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedContainer;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

/**
 * Organizes UI for OCCUPANTS tab.
 */
public class OccupantTabbedPanel extends TabbedContainer {

    private OccupantDataPanel dataJPanel;
    private OccupantTableController tableJPanel;

    public OccupantTabbedPanel(TenantWorkArea parent){
        super(parent);
    }

    public TabbedDataPanel createDataPanel(){
        dataJPanel=new OccupantDataPanel(this,getHost());
        return dataJPanel;
    }

    public TabbedController createTablePanel(){
        tableJPanel = new OccupantTableController(dataJPanel,this);
        return tableJPanel;
    }

    /**
     * tableJPanel is assigned during the inherited constructor, so this works as soon as
     * construction ends.
     */
    public void refreshTable(){
        tableJPanel.refreshTable();
    }
}
