/*
 * Places a main component in the centre and a single column of equally sized components, such as
 * buttons, along its right edge, pinned to the top or bottom by the position argument. Without an
 * inside component, an empty panel fills the centre.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentListPanel extends JPanel {

    /**
     * These are the same strings as the BorderLayout constants, so they pass straight on as the
     * position.
     */
    public final static String NORTH = "North";
    public final static String SOUTH = "South";

    public ComponentListPanel(JComponent[] components, String position) {
        super();
        layoutComponents(components, new JPanel(), position);
    }

    public ComponentListPanel(Vector componentVector, String position) {
        super();
        layoutComponents(toComponentArray(componentVector), new JPanel(), position);
    }

    public ComponentListPanel(Vector componentVector, JComponent insideComponent,
           String position) {
        super();
        layoutComponents(toComponentArray(componentVector), insideComponent, position);
    }

    public void layoutComponents(JComponent[] components,
                                 JComponent insideComponent,
                                 String position) {
        this.setLayout(new BorderLayout(0, 0));

        // add the insideComponent
        this.add(insideComponent, BorderLayout.CENTER);

        // Add the vertical list of buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout(5, 5));

        JPanel verticalList = new JPanel();
        // One row per component gives each cell the same height; three buttons make a 3 by 1 grid.
        verticalList.setLayout(new GridLayout(components.length, 1));

        for(int i = 0; i < components.length; i++) {
            verticalList.add(components[i]);
        }
        buttonPanel.add(verticalList, position);
        this.add(buttonPanel, BorderLayout.EAST);
    }

    private static JComponent[] toComponentArray(Vector vector) {
        JComponent[] array = new JComponent[vector.size()];
        for(int i = 0; i < vector.size(); i++) {
            // Each element must be a JComponent, or this cast throws ClassCastException.
            array[i] = (JComponent)vector.elementAt(i);
        }
        return array;
    }
}
