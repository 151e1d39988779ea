/*
 * Pairs the building table tab and the building data tab over one list of associations.
 * setBuildings stores the Vector and selected index, hands the same Vector to both tabs, then
 * shows the table unless told not to. showData switches to the data view for one association.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.Record;
import com.drarara.data.associations.Association;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class BuildingTabbedPanel extends CardTabbedPanel {

  private BuildingDataTab dataJPanel;

  private BuildingTablePanel tableJPanel;

  private Vector buildings;

  private int selectedIndex = -1;

  public BuildingTabbedPanel(CardPanel cardPanel) {
    super(cardPanel);
    // Forwards the handler so the data form's change listener reports to this card panel.
    dataJPanel.setHandler(cardPanel);
  }


  /**
   * Record loading is refused; buildings come in through setBuildings or setBuildingsFromArray
   * instead.
   */
  public void setData(Record dataA) {
    throw new AppRuntimeBaseException("2511030517pm");
  }

  public void showData(Object data) {
    super.showData(data);
    dataJPanel.setBuilding((Association)data);
  }

  public void setBuildings(Vector buildingsA, int selectedIndexA) {
    setBuildings(buildingsA,selectedIndexA, true);
  }

  public void setBuildings(Vector buildingsA, int selectedIndexA, boolean showTable) {
    buildings = buildingsA;
    selectedIndex = selectedIndexA;
    tableJPanel.setBuildings(buildingsA, selectedIndexA);
    dataJPanel.setBuildings(buildingsA, selectedIndexA);
    if(showTable)
      showTable();
  }

  /**
   * A null array becomes an empty list; otherwise elements are copied in order into a new Vector,
   * so three associations give a three-element list, and the stored selected index is reused.
   */
  public void setBuildingsFromArray(Association [] buildingsA) {
    if(buildingsA == null) {
      setBuildings(new Vector(), selectedIndex);
      return;
    }
    Vector buildings = new Vector();
    for(int x  = 0; x < buildingsA.length; x++) {
      buildings.add(buildingsA[x]);
    }
    setBuildings(buildings,selectedIndex);
  }


  public TabbedButtonPanel createDataPanel() {
    dataJPanel = new BuildingDataTab(this,getHandler());
    return dataJPanel;
  }

  /**
   * The table keeps whatever data tab is assigned to dataJPanel at this moment.
   */
  public TabbedTableComponent createTablePanel() {
    tableJPanel = new BuildingTablePanel(dataJPanel,this);
    return tableJPanel;
  }

  public void setDataPanel(BuildingDataTab dataJPanelA) {
    dataJPanel = dataJPanelA;
  }

  public void setTablePanel(BuildingTablePanel tableJPanelA) {
    tableJPanel = tableJPanelA;
  }

}
