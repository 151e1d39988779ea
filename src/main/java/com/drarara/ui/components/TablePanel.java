// Missing class written from its callers (TabbedTablePanel, TabbedContainerPanel): a BaseTable with New/View/Delete buttons, laid out as TabbedButtonPanel.
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * The table on the left, the buttons stacked on the right (new, view, delete). The view button
 * and a double-click on a row call onView, the new button onNew, the delete button onDelete.
 * Nothing is laid out until buildPanel() runs.
 */
public abstract class TablePanel extends JPanel {
    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    private String title;

    public TablePanel(String title) {
        super();
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The table shown in the panel; the same instance on every call. */
    public abstract BaseTable getTableComponent();

    /** Views the selected row. */
    public abstract void onView();

    /** Starts a new item. */
    public abstract void onNew();

    public abstract void onDelete();

    public boolean isAddEnabled() {
        return true;
    }

    public boolean isDeleteEnabled() {
        return true;
    }

    /** The new button's key (the accept key for 002's suggested entries). */
    public String getNewButtonKey() {
        return "tabbedPanel/newTabbedButton";
    }

    public FormLayout createLayout() {
        return new FormLayout("615px, 1px, center:72px, 8px", "fill:50px:grow");
    }

    /**
     * Lays out the table and the buttons, then loads the table.
     */
    public void buildPanel() {
        PanelBuilder builder = new PanelBuilder(createLayout());
        CellConstraints cc = new CellConstraints();
        BaseTable table = getTableComponent();
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setVerticalScrollBarPolicy(BaseTable.SCROLL_VERTICAL_POLICY);
        builder.add(table, cc.xy(1, 1));
        Vector buttons = new Vector();
        if (isAddEnabled()) {
            ButtonIcons.setupButton(newButton, getNewButtonKey());
            buttons.add(newButton);
        }
        ButtonIcons.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        buttons.add(viewButton);
        if (isDeleteEnabled()) {
            ButtonIcons.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");
            buttons.add(deleteButton);
        }
        builder.add(LayoutUtils.createWideButtonPanel(buttons), cc.xy(3, 1));
        setLayout(new BorderLayout(0, 0));
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.panelBackgroundColor);
        add(panel);
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == viewButton) {
                    onView();
                } else if (source == newButton) {
                    onNew();
                } else if (source == deleteButton) {
                    onDelete();
                }
            }
        };
        viewButton.addActionListener(listener);
        newButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
        table.refresh();
    }

    /** Reloads the table. */
    public void refreshView() {
        getTableComponent().refresh();
    }
}
