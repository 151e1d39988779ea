/*
 * Table model for the current record's entries: a narrow first column shows each entry's action
 * through DeleteIconRenderer, followed by the date text and the comment.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.components.common.comparators.DatedNoteDateComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class CommentTableModel extends TabbedDataComponent {

    private static final int DATE_COLUMN=1;
    private static final int COMMENT_COLUMN=2;
    private DeleteIconRenderer iconRenderer=new DeleteIconRenderer();

    public CommentTableModel(CommentTableTab panel) {
        super(panel);
    }

    /**
     * Sizes the date and comment columns after loading; column 0 is sized separately in onLoaded.
     */
    public void afterLoad() {
        setColumnWidth(DATE_COLUMN, 20);
        setColumnWidth(COMMENT_COLUMN, 400);
    }


    public void onLoaded() {
        TableColumn col = getColumnModel().getColumn(0);
        col.setCellRenderer(iconRenderer);
        col.setMaxWidth(10);
    }
    
    private Vector getEntries() {
        if (getData() == null)
            return null;
        else
            return getData().getEntries();
    }
        
    /**
     * Returns null when no record is set. Otherwise it sorts the record's own entries vector in
     * place, so row i is entries.elementAt(i) afterwards, which CommentTableTab.onDelete depends
     * on.
     */
    public Object[][] loadData() {
        Vector entries = getEntries();
        if (entries == null)
            return null;
        
        sortEntries();
        
        String[][] matrix = new String[entries.size()][];
        for (int i=0; i < entries.size(); i++) {
            DatedRecord entry = (DatedRecord) entries.elementAt(i);
            matrix[i] = new String[] {entry.getAction(), entry.getDateText(), entry.getText()};
        }
        return matrix;
    }
    

    public Object[] getColumnNames() {
        return new String[] {" ", "Date", "Comment"};
    }


    /**
     * Sorts the vector itself, so getEntries must not return null; loadData checks for null before
     * calling this.
     */
    public void sortEntries() {
        Collections.sort(getEntries(), new DatedNoteDateComparator());
    }


}
