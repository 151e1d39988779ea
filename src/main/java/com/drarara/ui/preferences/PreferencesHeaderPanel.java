/*
 * Draws a preferences header strip with a painted title tab and a single selectable Logo
 * navigation button, and routes that button's clicks to PreferencesPage.navigateTo("report"). The
 * painted tab reads the heading field at paint time, so the constructor only has to set heading
 * after building the layout. Every click resets the button icon, selects it again through
 * navigateToReport and repaints.
 */
package com.drarara.ui.preferences;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class PreferencesHeaderPanel extends JPanel {

    private static final String TITLE = "Preferences";
    private JButton logoButton = new JButton("Logo");
    private PreferencesPage controller;
    /**
     * Starts empty and is assigned TITLE at the end of the constructor; the title panel draws
     * whatever value it holds when painted.
     */
    private String heading = "";

    public PreferencesHeaderPanel(PreferencesPage prefsController) {
        this.controller = prefsController;
        // Uses the same 199px title column and 2px/4px/23px/4px rows as the reports section
        // header, with one 130px column for the Logo button.
        FormLayout layout = new FormLayout(
                "199px, 15px, 130px, 6px:grow",
                "2px, 4px, 23px, 4px");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        ButtonUtils.setupSelectableButton(logoButton, "preferenceWorkArea/logo");

        builder.add(logoButton, cc.xy(3, 3));

        builder.add(new JPanel() {

            @Override
            public final void paint(Graphics g) {
                g.setColor(GuiColors.HEADER);
                g.fillRect(0, 0, 184, 25);
                // The 15px triangle extends the 184px bar to the edge of the 199px column.
                g.fillPolygon(
                        new int[]{184, 184 + 15, 184},
                        new int[]{0, 0, 25},
                        3);
                g.setFont(new Font("Arial", Font.BOLD, 13));
                g.setColor(GuiColors.HEADER_TEXT);
                g.drawString(heading, 0, 17);
            }
        }, cc.xywh(1, 2, 1, 3));


        builder.add(new JPanel() {

            @Override
            public final void paint(Graphics g) {
                // With the 2px top row, these are two 1px lines at y 0 and y 1 across all four
                // columns.
                g.setColor(Color.white);
                g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
                g.setColor(GuiColors.HEADER);
                g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            }
        }, cc.xywh(1, 1, 4, 1));


        JPanel builderPanel;
        (builderPanel = builder.getPanel()).setBackground(GuiColors.BACKGROUND);
        this.setLayout(new BorderLayout(0, 0));
        this.add(builderPanel);


        // -----------------------------------------------------------------
        // Set the logo button as the initially selected button
        // -----------------------------------------------------------------

        ButtonUtils.setSelectedIcon(logoButton);
        this.heading = PreferencesHeaderPanel.TITLE;

        // -----------------------------------------------------------------
        // Add a listener to the navigation buttons
        // -----------------------------------------------------------------

        ActionListener al = new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                // The icon is reset before the source is checked; for the Logo button
                // navigateToReport sets it selected again, and repaint redraws the heading.
                ButtonUtils.resetIcon(logoButton);
                Object source = evt.getSource();

                if (source == logoButton) {
                    navigateToReport();
                }

                repaint();
            }
        };

        logoButton.addActionListener(al);
    }

    final void navigateToReport() {
        // Navigates first, then restores the heading and the selected icon so the header reflects
        // the report page.
        controller.navigateTo("report");
        heading = PreferencesHeaderPanel.TITLE;
        ButtonUtils.setSelectedIcon(logoButton);
    }
}
