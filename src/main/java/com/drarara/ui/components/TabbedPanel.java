package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A header panel above a tab pane, laid out in one fixed 700px column.
 */
public class TabbedPanel extends JPanel {

    /**
     * The panel header for the tabbed panel box.
     */
    private JPanel headerPanel;

    /**
     * The container tabbed panel box.
     */
    private JTabbedPane tabbedPane;

    /**
     * The layout constraints.
     */
    private GridBagConstraints gridConstraints;

    /**
     * Constructor.
     */
    public TabbedPanel() {
        super();
        tabbedPane = new JTabbedPane();
        gridConstraints = new GridBagConstraints();

        // create the main layout
        FormLayout layout = new FormLayout(
                "700px ",
                "pref, fill:100dlu:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        // ROW: 1 COL: 1
        headerPanel = createHeaderPanel();
        builder.add(headerPanel, cc.xy(1, 1));

        // ROW: 2 COL: 1
        builder.add(tabbedPane, cc.xy(1, 2));

        this.setLayout(new BorderLayout(0, 0));
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.backgroundColor);
        this.add(panel);
        this.setBackground(GuiColors.backgroundColor);
        tabbedPane.addChangeListener(new TabHighlightListener());
    }

    public JPanel createHeaderPanel() {
        return new JPanel();
    }

    /**
     * Add a tab.
     * @param title
     * @param icon
     * @param component
     * @param tip
     */
    public final void addTab(String title, Icon icon, Component component, String tip) {
        tabbedPane.addTab(title, icon, component, tip);
    }

    /**
     * Add a tab.
     * @param title
     * @param icon
     * @param component
     */
    public final void addTab(String title, Icon icon, Component component) {
        tabbedPane.addTab(title, icon, component);
    }

    /**
     * Remove a tab.
     * @param component
     */
    public final void removeTab(Component component) {
        tabbedPane.remove(component);
    }

    /**
     * Get the component at the specified location.
     * @param componentIndex
     * @return the component at the specified location.
     */
    public final Component getTabAt(int componentIndex) {
        // Index runs from 0 to tab count minus 1; JTabbedPane throws for anything outside that
        // range.
        return tabbedPane.getComponentAt(componentIndex);
    }

    /**
     * Insert a tab.
     * @param title the title for the tab.
     * @param component the component which will be inserted
     * @param order the order in which the tab appears.
     */
    public final void insertTab(String title, Component component, int order) {
        // Inserted with no icon and an empty tooltip; order may range from 0 to the current tab
        // count.
        tabbedPane.insertTab(title, null, component, "", order);
    }

    /**
     * Add a tab.
     * @param title the tab title.
     * @param component the component which forms the contents.
     */
    public final void addTab(String title, Component component) {
        tabbedPane.addTab(title, component);
    }
}
