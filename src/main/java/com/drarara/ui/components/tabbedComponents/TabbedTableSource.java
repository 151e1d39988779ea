package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.components.BaseTable;

public abstract class TabbedTableSource extends BaseTable{
   private Record data;
   private TabbedTablePanel owner;

   @Override
   public abstract Object[] getColumnNames();

   // BaseTable loads its rows through loadRows (below).
   public abstract Object[][] getRowData() throws Exception;

   public Object[][] loadRows() throws Exception {
      return getRowData();
   }

   // 003 name of BaseTable.refresh (reloads the rows).
   public final void reloadData() {
      super.refresh();
   }

   public TabbedTableSource(TabbedTablePanel owner, String guid){
      super(guid);
      this.owner = owner;
   }

   public final TabbedTablePanel getOwner(){
      return owner;
   }

   // The double-click handler (this part's name for it was refresh, which BaseTable uses for reloading).
   @Override
   public void onRowDoubleClicked(){
      owner.onView();
   }

   public final void setData(Record data){
      this.data = data;
   }

   public final Record getData(){
      return data;
   }

   /**
    * A row must be selected, because getSelectedRow returns -1 when nothing is.
    */
   public final Object getSelectedValue(int columnIndex){
      return getTable().getModel().getValueAt(getTable().getSelectedRow(), columnIndex);
   }

   /**
    * Both indices are passed straight to the model.
    */
   public final Object getValueAt2(int rowIndex, int columnIndex){
      return getTable().getModel().getValueAt(rowIndex, columnIndex);
   }
}
