/*
 * Draws the header bar of the extras area: a title tab on the left, three page buttons, and a
 * two-pixel border line along the top. One shared listener clears all button icons, then calls the
 * show method for the clicked button. That method switches the controller's card, marks the button
 * selected and sets currentTitle, and a repaint makes the title tab draw the new title. The
 * constructor starts in the database state to match the card ExtrasManager shows first.
 */
package com.drarara.ui.extras;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.CardPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Header panel of the extras area with buttons for switching between the
 * database, version and password pages.
 */
public class ExtrasPanel extends JPanel {
    private static final String DATABASE_TITLE = "Database Management";
    private static final String VERSION_TITLE = "Version & License";
    private static final String PASSWORD_TITLE = "Password Protection";

    private JButton databaseButton = new JButton("Database");
    private JButton versionButton = new JButton("Version and License");
    private JButton passwordButton = new JButton("Password");

    private CardPanel controller;

    private static final int DATABASE_TAB = 0;
    private static final int VERSION_TAB = 1;
    private int currentTab = VERSION_TAB;
    private String currentTitle = "";

    public ExtrasPanel(CardPanel controller) {
        this.controller = controller;

        // Column 1 is 199px, the width of the drawn title tab; columns 3, 5 and 7 hold the 130px
        // buttons and column 8 takes spare width. Rows are 2px for the border line, then 4, 23 and
        // 4px, so each button sits in the 23px row and the tab spanning rows 2 to 4 is 31px high.
        FormLayout layout = new FormLayout(
            "199px, 15px, 130px, 6px, 130px, 6px, 130px, 6px:grow",
            "2px, 4px, 23px, 4px");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints constraints = new CellConstraints();

        ButtonIcons.setupButton(databaseButton, "extraWorkArea/databaseManagement");
        ButtonIcons.setupButton(versionButton, "extraWorkArea/versionAndLicense");
        ButtonIcons.setupButton(passwordButton, "extraWorkArea/passwordProtection");

        builder.add(databaseButton, constraints.xy(3, 3));
        builder.add(versionButton, constraints.xy(5, 3));
        builder.add(passwordButton, constraints.xy(7, 3));

        builder.add(
            new JPanel() {
                public void paint(Graphics graphics) {
                    // Draw the title tab with a pointed right edge.
                    graphics.setColor(GuiColors.shadowColor);

                    // A 184 by 25 rectangle plus a triangle with corners (184,0), (199,0) and
                    // (184,25) gives a tab whose right edge slopes from x 199 at the top back to
                    // 184 at the bottom.
                    graphics.fillRect(0, 0, 184, 25);
                    int[] xPoints = new int[] {184, 199, 184};
                    int[] yPoints = new int[] {0, 0, 25};

                    graphics.fillPolygon(xPoints, yPoints, xPoints.length);
                    graphics.setFont(new Font("Arial", Font.BOLD, 13));
                    graphics.setColor(GuiColors.textColor);
                    // The title is read at each paint, so a new currentTitle shows only after a
                    // repaint.
                    graphics.drawString(ExtrasPanel.getCurrentTitle(ExtrasPanel.this), 0, 17);
                }
            },
            constraints.xywh(1, 2, 1, 3));

        builder.add(
            new JPanel() {
                public void paint(Graphics graphics) {
                    graphics.setColor(Color.white);
                    // This panel fills the 2px row 1, so the white line lands at y 0 and the
                    // shadow line at y 1, across all eight columns.
                    graphics.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
                    graphics.setColor(GuiColors.shadowColor);
                    graphics.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
                }
            },
            constraints.xywh(1, 1, 8, 1));

        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.backgroundColor);

        this.setLayout(new BorderLayout(0, 0));
        this.add(panel);

        // Database is the first card ExtrasManager shows, so its button and title are set to match
        // before any click.
        ButtonIcons.selectIcon(databaseButton);
        currentTitle = DATABASE_TITLE;

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // All three icons are reset first so that after the show method selects one,
                // exactly one button looks selected.
                ButtonIcons.resetIcon(ExtrasPanel.getDatabaseButton(ExtrasPanel.this));
                ButtonIcons.resetIcon(ExtrasPanel.getVersionButton(ExtrasPanel.this));
                ButtonIcons.resetIcon(ExtrasPanel.getPasswordButton(ExtrasPanel.this));

                Object source = event.getSource();

                if (source == ExtrasPanel.getPasswordButton(ExtrasPanel.this)) {
                    showPasswordChange();
                } else if (source == ExtrasPanel.getDatabaseButton(ExtrasPanel.this)) {
                    showDatabase();
                } else if (source == ExtrasPanel.getVersionButton(ExtrasPanel.this)) {
                    showVersionInfo();
                }

                ExtrasPanel.this.repaint();
            }
        };

        databaseButton.addActionListener(listener);
        versionButton.addActionListener(listener);
        passwordButton.addActionListener(listener);
    }

    void showVersionInfo() {
        this.controller.navigateTo(ExtrasManager.VERSION_ACTION);
        ButtonIcons.selectIcon(versionButton);
        currentTitle = VERSION_TITLE;
        // With ExtrasManager as controller, reload refreshes only the visible card, so it must
        // come after navigateTo for the version page to be refreshed.
        controller.reload();
    }

    void showPasswordChange() {
        controller.navigateTo(ExtrasManager.PASSWORD_ACTION);
        ButtonIcons.selectIcon(passwordButton);
        controller.reload();
        currentTitle = PASSWORD_TITLE;
        currentTab = DATABASE_TAB;
    }

    void showDatabase() {
        controller.navigateTo(ExtrasManager.DB_ACTION);
        currentTitle = DATABASE_TITLE;
        ButtonIcons.selectIcon(databaseButton);
    }

    static String getCurrentTitle(ExtrasPanel instance) {
        return instance.currentTitle;
    }

    static JButton getDatabaseButton(ExtrasPanel instance) {
        return instance.databaseButton;
    }

    static JButton getVersionButton(ExtrasPanel instance) {
        return instance.versionButton;
    }

    static JButton getPasswordButton(ExtrasPanel instance) {
        return instance.passwordButton;
    }
}
