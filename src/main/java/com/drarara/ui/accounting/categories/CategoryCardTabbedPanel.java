/*
 * Tabbed card for accounting categories that pairs a CategoryDataPanel with a CategoryTablePanel.
 * A category is shown through showData, which fills the data panel before handing the object to
 * the base class; setData always throws.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.data.Record;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

public class CategoryCardTabbedPanel extends CardTabbedPanel {
   private CategoryDataPanel dataJPanel;
   private CategoryTablePanel tableJPanel;

   public CategoryCardTabbedPanel(CardPanel cardPanel) {
      super(cardPanel);
      // dataJPanel is assigned only in createDataPanel, so this line needs that method to have run
      // during super(cardPanel).
      dataJPanel.setHandler(cardPanel);
   }

   @Override
   public void setData(Record baseRecord) {
      // Categories are shown through showData; any call here throws.
      throw new AppRuntimeBaseException("0206030139am");
   }

   @Override
   public void showData(Object object) {
      dataJPanel.showCategory((Category) object);
      super.showData(object);
   }

   @Override
   public TabbedButtonPanel createDataPanel() {
      dataJPanel = new CategoryDataPanel(this, getHandler());
      return dataJPanel;
   }

   @Override
   public TabbedTableComponent createTablePanel() {
      // The table panel is given dataJPanel, so createDataPanel must run before this method.
      tableJPanel = new CategoryTablePanel(dataJPanel, this);
      return tableJPanel;
   }
}
