/*
 * Centers a component on the screen and builds JGoodies FormLayout columns of buttons. Both public
 * factories pass a fixed layout to buildButtonPanel: three or six 23px button rows, separated by
 * 5px gaps, in a 72px column between 4px margins. buildButtonPanel places the buttons and wraps
 * the result in a plain panel.
 */
package com.drarara.ui.utils;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PanelUtils {

    /**
     * Uses the component's current size, so it must be sized (for example packed) first. An
     * 800px-wide frame on a 1920px screen gets x = 560, and one wider than the screen gets a
     * negative x.
     */
    public static void centerComponent(Component component) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension componentSize = component.getSize();
        int x = (screenSize.width - componentSize.width) / 2;
        int y = (screenSize.height  - componentSize.height) / 2;
        component.setLocation(x, y);
    }


    public static JPanel createButtonPanel(Vector buttons) {  // vector of buttons
        return buildButtonPanel(buttons, new FormLayout("4px, 72px, 4px",
                "5px, 23px, 5px, 23px, 5px, 23px, 5px"), 2);
    }

    public static JPanel createWideButtonPanel(Vector buttons) {  // vector of buttons
        return buildButtonPanel(buttons, new FormLayout("4px, 72px, 4px",
                "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px"), 2);
    }

    private static JPanel buildButtonPanel(Vector buttons, FormLayout formLayout, int columnIndex) {  // vector of buttons
        PanelBuilder builder = new PanelBuilder(formLayout);
        CellConstraints cc = new CellConstraints();

        // Button i goes to column 2, row (i + 1) * 2; the even rows are the 23px ones, so indexes
        // 0, 1, 2 land in rows 2, 4, 6. Every element must be a JButton or the cast throws
        // ClassCastException.
        for (int i = 0; i < buttons.size(); i++) {
            builder.add((JButton) buttons.elementAt(i), cc.xy(columnIndex, (i + 1) * 2));
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel buttonPanel = builder.getPanel();
        buttonPanel.setBackground(GuiColors.background);
        panel.add(buttonPanel);
        return panel;
    }

}
