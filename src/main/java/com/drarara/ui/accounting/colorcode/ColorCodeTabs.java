/*
 * Pairs the color code table and the Tag editor as the two views of one tabbed panel, and loads a
 * chosen Tag into the editor before showing it.
 */
package com.drarara.ui.accounting.colorcode;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

public class ColorCodeTabs extends CardTabbedPanel {

    private ColorCodeEditorPanel dataJPanel;
    private ColorCodeListPanel tableJPanel;

    public ColorCodeTabs(CardPanel frame) {
        super(frame);
        // The constructor assigns neither panel field itself. createDataPanel and createTablePanel
        // must already have run inside super(frame), with createDataPanel first because the list
        // panel receives dataJPanel.
        dataJPanel.setHandler(frame);
        tableJPanel.setFrame(frame);
    }

    public void setData(Record data) {
        // Records are rejected here; Tags arrive through showData instead.
        throw new AppRuntimeBaseException("1303040700pm");
    }

    public void showData(Object data) {
        // The Tag is loaded into the editor before the superclass switches the view.
        dataJPanel.showCode((Tag) data);
        super.showData(data);
    }

    public TabbedButtonPanel createDataPanel() {
        dataJPanel = new ColorCodeEditorPanel(this, getHandler());
        return dataJPanel;
    }

    public TabbedTableComponent createTablePanel() {
        tableJPanel = new ColorCodeListPanel(dataJPanel, this);
        return tableJPanel;
    }

}
