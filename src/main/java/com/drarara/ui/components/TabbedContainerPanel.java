/*
 * Stacks a header panel above a JTabbedPane in a fixed 700px column, with the tab area at least
 * 100dlu tall and taking the extra height. Subclasses change the header by overriding
 * createHeaderPanel. The tab methods pass straight through to the tabbed pane, which also reports
 * tab changes to a TabHighlightListener.
 */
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

public class TabbedContainerPanel extends JPanel {
    private JPanel headerPanel;
    private JTabbedPane tabbedPane = new JTabbedPane();

    private GridBagConstraints gridConstraints = new GridBagConstraints();

    public TabbedContainerPanel() {
        FormLayout layout =
            new FormLayout(
                "700px ",
                "pref, fill:100dlu:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body and cannot rely on them.
        headerPanel = this.createHeaderPanel();

        builder.add(this.headerPanel, cc.xy(1, 1));
        builder.add(this.tabbedPane, cc.xy(1, 2));

        this.setLayout(new BorderLayout(0, 0));
        JPanel mainPanel = builder.getPanel();
        mainPanel.setBackground(GuiColors.tabContainerBackground);
        this.add(mainPanel);
        this.setBackground(GuiColors.tabContainerBackground);
        tabbedPane.addChangeListener(new TabHighlightListener());
    }

    public JPanel createHeaderPanel() {
        return new JPanel();
    }

    public void addTab(String s, Icon icon, Component component, String s1) {
        tabbedPane.addTab(s, icon, component, s1);
    }

    public void addTab(String s, Icon icon, Component component) {
        tabbedPane.addTab(s, icon, component);
    }

    public void removeTab(Component component) {
        tabbedPane.remove(component);
    }

    /**
     * pos is a tab index; JTabbedPane throws for any index outside 0 to the tab count minus 1.
     */
    public Component getTab(int pos) {
        return tabbedPane.getComponentAt(pos);
    }

    public void insertTab(String s1, Component component, int pos) {
        // Inserts with no icon and an empty tooltip; the new tab takes index pos and later tabs
        // shift right.
        tabbedPane.insertTab(s1, null, component, "", pos);
    }

    public void addTab(String s, Component component) {
        tabbedPane.addTab(s ,component);
    }
}
