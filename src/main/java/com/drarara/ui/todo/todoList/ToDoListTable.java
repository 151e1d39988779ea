package com.drarara.ui.todo.todoList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Task;
import com.drarara.data.tododata.TaskStatus;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ToDoListTable extends BaseTable {
    
    /**
     * These are indices into columnNames. DATA_COLUMN (5) holds the LookupRecord itself and is
     * hidden.
     */
    private final static int DATE_COLUMN = 0;
    private final static int DESCRIPTION_COLUMN = 1;
    private final static int STATUS_COLUMN = 2;
    private final static int PRIORITY_COLUMN = 3;
    private final static int COMMENT_COLUMN = 4;
    
    protected final static int DATA_COLUMN = 5;
    
    
    private ToDoListPanel listPanel;
    
    /**
     * Order must match the index constants above and the row arrays in getTableData.
     */
    public final static String[] columnNames = {"Date", "Description", "Status", "Priority", "Comment", "data"  };
    
    public ToDoListTable(){
        super("2612051236am");
    }
    

    /**
     * now set the width of the columns
     */
    @Override
    public final void setColumnWidths() {
        setColumnWidth(DATE_COLUMN, 10);
        setColumnWidth(DESCRIPTION_COLUMN, 100);
        setColumnWidth(STATUS_COLUMN, 25);
        setColumnWidth(PRIORITY_COLUMN, 25);
        setColumnWidth(COMMENT_COLUMN, 100);
        hideColumn(DATA_COLUMN); // this is the data column can't see it
    }
    
    protected final void setListPanel(ToDoListPanel panel){
        listPanel = panel;
    }

    /**
     * returns the column names to use in the jtable
     */
    @Override
    public final Object[] getColumnNames() {
        return columnNames;
    }
    
    @Override
    public final void onRowDoubleClicked(){
        listPanel.viewSelected();
    }
        
    
    /**
     * provides a 2d object array representing the table data according to the
     * column names.
     *
     * @return object[][] the data for use in the ToDoListTable
     */
    @Override
    public final Object[][] loadRows() {
        
        Task[] todos;
        try {
            todos = ToDos.getToDos();
        } catch (AccessException ex) {
            MessageDialogs.showError("Error loading ToDo list from the database");
            // On a load failure the user is told, and null is returned instead of an array.
            return null;
        }

        Object[][] data = new Object[todos.length][];
        
        for(int i = 0; i < todos.length; i++){
            // Status and priority are stored as Integer codes. The number comparator sorts by
            // code, and the String renderer displays their descriptions.
            data[i] =  new Object[]{
                        todos[i].getDate(),
                        todos[i].getDescription(),
                        new Integer(todos[i].getPercentComplete()),
                        new Integer(todos[i].getPriority()),
                        todos[i].getComment(),
                        todos[i]
                    };
        }
        return data;
    }
    
    /**
     * setup the table model
     * @param data Object[][] the data
     * @param columnNames Object array of column names
     * @return SortableTableModel
     */
    @Override
    public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
        SortableTableModel model = new SortableTableModel(new ObjectTableModel(data, columnNames)) {
            // Status and priority report String even though they hold Integer codes, so the
            // String-class renderer set in setupRenderers draws them.
            public final Class getColumnClass(int col) {
                if(col == DATE_COLUMN)
                    return java.util.Date.class;
                else 
                    return String.class;
            }
             protected final ComparatorContext getColumnComparatorContext(int column) {
                if(column == DATE_COLUMN){
                    return BaseTable.DATE_COMPARATOR_CONTEXT;
                }else if(column == STATUS_COLUMN || column == PRIORITY_COLUMN){
                    return BaseTable.NUMBER_COMPARATOR_CONTEXT;
                }else {
                    return BaseTable.STRING_COMPARATOR_CONTEXT;
                }
            }


        };
        return model;
    }
    

    @Override
    public final void configureTable() {
        getTable().setDefaultRenderer(java.util.Date.class, 
                               new com.drarara.ui.components.common.renderers.DateHighlightRenderer());
        
        //this is for displaying the description of the status/ priority code
        getTable().setDefaultRenderer(String.class, 
                               new javax.swing.table.DefaultTableCellRenderer(){
            @Override
            public final Component getTableCellRendererComponent(JTable table, 
                                                          Object value, 
                                                          boolean isSelected, 
                                                          boolean hasFocus, 
                                                          int row, 
                                                          int column) {
                // Starts from the default rendering (colors, selection, focus) and then replaces
                // only the text.
                DefaultTableCellRenderer originalRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The column passed by JTable is a view index; it is turned into the model index,
                // so status and priority are found after the user drags the columns.
                column = table.convertColumnIndexToModel(column);
                if(column == STATUS_COLUMN || column == PRIORITY_COLUMN){
                                        
                    //replace the code with its description
                    if(column == STATUS_COLUMN){
                        // The cast assumes the cell holds an Integer. A null or any other type
                        // throws here.
                        originalRenderer.setText(TaskStatus.labelFor(((Integer) value).intValue()));
                    }else if(column == PRIORITY_COLUMN){
                        originalRenderer.setText(Task.getPriorityLabel(((Integer) value).intValue()));
                    }
                }
                    
                return originalRenderer;
            }
        });
                       
        
    }


    /**
     * gets the currently selected item in the list table
     * @return LookupRecord the selected entry
     */
    public final Task getSelectedItem() throws AccessException{
        // A selection of -1 reaches getValueAt unchecked. viewSelected checks for a selected row
        // before calling this.
        return (Task) getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);
    }


    /**
     * get the item in the grid in reference to the specified row
     * @param row int
     * @return LookupRecord
     */
    public final Task getItemAt(int row) throws AccessException{
        return (Task) getTable().getModel().getValueAt(row, DATA_COLUMN);
    }
    
    
}
