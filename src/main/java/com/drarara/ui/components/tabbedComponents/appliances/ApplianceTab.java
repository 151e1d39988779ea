package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Account;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * Tab holding the appliance list and the appliance editor.
 */
public final class ApplianceTab extends TabbedContainerPanel {
    private ApplianceEditorPanel editorPanel;
    private ApplianceActions actions;
    private Vector appliances;
    /**
     * @param context
     */
    public ApplianceTab(CardPanel context) {
        // editorPanel is assigned only in createDataPanel. This line therefore expects the
        // superclass constructor to have called it already.
        super(context);
        editorPanel.setContext(context);
    }
    /**
     * Not supported by this tab.
     */
    @Override
    public final void setData(Record data) {
        // Always throws. Data reaches this tab through setAppliances and showData.
        throw new BaseRuntimeException("0206030139am");
    }
    @Override
    public final void showData(Object data) {
        super.showData(data);
        // data must be an Account, or the cast fails.
        editorPanel.setAppliance((Account) data);
    }
    /**
     * <p>
     * The owner window sets the data here so that it can be passed on to the
     * panel tables as appropriate.
     * </p>
     *  
     */
    public final void setAppliances(Vector arg) {
        // The same Vector is handed to the table panel and the editor. Items they add or remove
        // are seen by all three.
        appliances = arg;
        actions.setAppliances(arg);
        editorPanel.setAppliances(arg);
        showTable();
    }
    /**
     * 
     * @return Vector
     */
    public final Vector getAppliances() {
        return appliances;
    }
    /**
     * 
     * @param arg
     *            Account[]
     */
    private void setApplianceArray(Account[] arg) {
        // A null array becomes an empty list, so the table still refreshes.
        if (arg == null) {
            setAppliances(new Vector());
            return;
        }
        Vector bankList = new Vector();
        for (int i = 0; i < arg.length; i++) {
            bankList.add(arg[i]);
        }
        setAppliances(bankList);
    }
    /**
     * <p>
     * Returns the panel used for data edit mode.
     * </p>
     */
    @Override
    public final TabbedEntryPanel createDataPanel() {
        editorPanel = new ApplianceEditorPanel(this, getContext());
        return editorPanel;
    }
    /**
     * <p>
     * Returns the panel used for table display mode.
     * </p>
     */
    @Override
    public final TabbedTablePanel createTablePanel() {
        // The editor panel is passed in here, so createDataPanel has to run before this method.
        actions = new ApplianceActions(editorPanel, this, getContext()
                .getName());
        return actions;
    }
}
