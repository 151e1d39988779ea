/*
 * Pairs the comment table tab with the comment data tab; showData casts the chosen object to
 * DatedRecord and hands it to the data tab's form. dataJPanel must be set by createDataPanel
 * before the constructor calls setHandler on it, and createDataPanel must run before
 * createTablePanel.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

public class CommentTabController extends CardTabbedPanel{

    private CommentDataTab dataJPanel;
    private CommentTableTab tableJPanel;

    public CommentTabController(CardPanel controller) {
        super(controller);
        dataJPanel.setHandler(controller);
    }


    public void showData(Object object) {
        super.showData(object);
        DatedRecord entry = (DatedRecord) object;
        dataJPanel.getDeleteButton(entry);
    }


    public TabbedButtonPanel createDataPanel() {
        dataJPanel = new CommentDataTab(this, getHandler());
        return dataJPanel;
    }


    public TabbedTableComponent createTablePanel() {
        tableJPanel = new CommentTableTab(dataJPanel, this);
        return tableJPanel;
    }

}
