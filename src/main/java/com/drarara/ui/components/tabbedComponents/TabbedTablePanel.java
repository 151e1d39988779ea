/*
 * Table side of a tabbed container. The constructor builds the table source with createTable
 * before buildPanel, and every setData or getTableComponent call pushes the current record into
 * that source. refreshTable reloads the source's rows, while view, new and delete do nothing here.
 */
package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.TablePanel;

public abstract class TabbedTablePanel extends TablePanel{
   private Record data;
   private TabbedTableSource table;

   public abstract TabbedTableSource createTable();

   public TabbedTablePanel(String key){
      super(key);
      table = createTable();
      table.setData(data);
      buildPanel();
   }

   @Override
   public final BaseTable getTableComponent(){
      table.setData(data);
      return table;
   }

   @Override
   public void onView(){}
   @Override
   public void onNew(){}
   @Override
   public void onDelete(){}

   public final void setData(Record data){
      this.data = data;
      table.setData(data);
   }
   public void refreshTable(){
      table.reloadData();
   }

   public final Record getData(){
      return data;
   }
}
