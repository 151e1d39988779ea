package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.CardPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * This class corresponds to the table card layout panel for model objects where a table of
 * objects is displayed along with a user interface for adding/editing existing objects
 * that is shown in place of the table
 * 
 */
public abstract class TabbedContainerPanel extends JPanel{
   /**
    * Holds two cards named "table" and "data". The data card is shown in place of the table rather
    * than beside it.
    */
   private CardPanel context;
   private JPanel cards = new JPanel();
   private Record data;

   public abstract TabbedTablePanel createTablePanel();

   private static final int TABLE_VIEW = 0;
   private static final int DATA_VIEW = 1;
   private TabbedTablePanel tablePanel;
   private TabbedEntryPanel dataPanel;
   private CardLayout layout = new CardLayout();
   private int mode = TABLE_VIEW;
   public abstract TabbedEntryPanel createDataPanel();

   /**
    * This method is static and cannot be overridden, so the constructor always builds the data
    * panel.
    */
   public static boolean hasDataPanel(){ return true; }

   public TabbedContainerPanel(CardPanel context) {
      this.context = context;
      cards.setLayout(layout);

      // The data panel is created before the table panel, so createTablePanel can already use it.
      if (hasDataPanel()) dataPanel = createDataPanel();

      tablePanel = createTablePanel();
      cards.add(tablePanel, "table");
      if (hasDataPanel()) cards.add(dataPanel, "data");
      // The table card is shown first, matching the initial TABLE_VIEW mode.
      layout.first(cards);

      setLayout(new BorderLayout(5,5));
      this.add(cards);
   }

   public void refreshTable(){
      tablePanel.refreshTable();
   }

   // The entry panels' names for the steps around their save: afterSave = refreshTable,
   // beforeSave = commitEdits.
   public void afterSave(){
      refreshTable();
   }

   public void beforeSave(){
      commitEdits();
   }

   /**
    * The item is ignored here. Subclasses use it to load the data card.
    */
   public void showData(Object item) {
      layout.show(cards, "data");
      mode = DATA_VIEW;
   }

   public final CardPanel getContext(){
      return context;
   }

   public final void showTable() {
      layout.show(cards, "table");
      mode = TABLE_VIEW;
      tablePanel.refreshView();
   }

   /**
    * showTable comes last, so the view is refreshed after both panels hold the new data.
    */
   public void setData(Record data){
      this.data = data;
      dataPanel.setData(data);
      tablePanel.setData(data);
      showTable();
   }

   public final void commitEdits(){
      // The data card's fields are copied into its record only while that card is visible.
      if (mode == DATA_VIEW) dataPanel.commitFields();
   }

   public final Record getData(){
      return data;
   }
}
