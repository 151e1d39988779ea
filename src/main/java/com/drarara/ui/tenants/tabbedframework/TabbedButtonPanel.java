/*
 * Builds a two-column form with a subclass-made content panel on the left and a strip of new, list
 * and delete buttons on the right, on a gray background. One shared listener sends each click to
 * onNew, onList or onDelete, which subclasses override. The list and delete defaults return the
 * owning TabbedCardPanel to its table card. The card panel pushes data in through bindData and
 * setTenant, and its refreshData reaches the content panel's canSave, so the content has to be a
 * TenantPanelBase.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Tenant;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel holding a content panel with a column of new, list and delete
 * buttons on its right.
 */
public abstract class TabbedButtonPanel extends JPanel {

    public abstract JPanel createTablePanel();

    private TabbedCardPanel cardPanel;
    private JPanel tablePanel; // content panel
    private JButton listButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    private TenantWorkArea controller;
    private Tenant tenant;

    public TabbedButtonPanel(final TabbedCardPanel cardPanel, final TenantWorkArea controller) {
        this.controller = controller;
        this.cardPanel = cardPanel;

        // Create the default form layout.
        final FormLayout mainLayout = new FormLayout("615px, 1px, center:72px, 8px", "top:default:grow");
        // Column 1 is the 615px content cell, column 2 a 1px gap, column 3 the 72px button strip
        // with its contents centered, and column 4 an 8px right margin; the single row aligns both
        // parts to the top and takes any extra height.
        final PanelBuilder topBuilder = new PanelBuilder(mainLayout);
        final CellConstraints c = new CellConstraints();

        // Populate panel
        tablePanel = createTablePanel();
        // createTablePanel runs inside this constructor, before the subclass's own field
        // initializers; a subclass that keeps the panel in a field must leave that field without
        // an initializer, or the field is reset after this call.
        topBuilder.add(tablePanel, c.xy(1, 1));

        // Add list of buttons
        Vector buttons = new Vector();
        buttons.add(newButton);
        buttons.add(listButton);
        buttons.add(deleteButton);

        ButtonIcons.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.setupButton(listButton, "tabbedPanel/listTabbedButton");
        ButtonIcons.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        final JPanel buttonPanel = LayoutUtils.createWideButtonPanel(buttons);
        topBuilder.add(buttonPanel, c.xy(3, 1));

        // Add the sub-panels to the window
        setLayout(new BorderLayout(0, 0)); // fill with no padding
        final JPanel builtPanel = topBuilder.getPanel();
        builtPanel.setBackground(GuiColors.GRAY_SEVEN);
        add(builtPanel);

        // Add action listeners
        addListeners(buttons, new ActionListener() {
            // Dispatches by the identity of the event source, so one listener serves all three
            // buttons; any other source is ignored.
            public final void actionPerformed(final ActionEvent e) {
                Object source = e.getSource();
                if (source == newButton) {
                    TabbedButtonPanel.this.onNew();
                } else if (source == listButton) {
                    TabbedButtonPanel.this.onList(e);
                } else if (source == deleteButton) {
                    TabbedButtonPanel.this.onDelete(e);
                }
            }
        });

    }

    public abstract void bindData(Object data);

    public final TenantWorkArea getController() {
        return controller;
    }

    public final void refreshData() {
        // The cast throws ClassCastException unless the content panel is a TenantPanelBase; for
        // TenantEditPanel, canSave copies the form back into the bound contact.
        TenantPanelBase editPanel = (TenantPanelBase) tablePanel;
        editPanel.canSave();
    }

    public final void setTenant(Tenant t) {
        tenant = t;
    }

    public final TabbedCardPanel getCardPanel() {
        return cardPanel;
    }

    /**
     * Add the listeners to the corresponding buttons
     */
    private static void addListeners(final Vector buttons, final ActionListener listener) {
        for (int x = 0; x < buttons.size(); x++) {
            final JButton b = (JButton) buttons.elementAt(x);
            b.addActionListener(listener);
        }
    }

    // -- Accessors

    public final Tenant getTenant() {
        return tenant;
    }

    // -- Callbacks With Default Implementation
    // -------------------------------------------------------------------------

    public void onNew() {
        // Default used when a subclass does not override it: clicking new throws, so the new
        // button only works in subclasses with their own onNew.
        throw new RuntimeException("Please contact support,the new button is not functioning correctly");
    }

    public void onList(ActionEvent e) {
        getCardPanel().showTable();

    }

    public void onDelete(ActionEvent e) {
        // The work area is refreshed first, then showTable switches cards and refreshes the table
        // controller.
        getController().refresh();
        getCardPanel().showTable();

    }
}
