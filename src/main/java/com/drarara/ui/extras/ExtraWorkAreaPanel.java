/*
 * Builds a header strip holding a painted title tab and three selectable buttons, and uses the
 * buttons to switch cards in the given ExtrasManager. All three buttons share one ActionListener.
 * It clears every button icon, calls the show method for the pressed button, then repaints. The
 * show methods set the selected icon and currentTitle, and the title panel's paint reads
 * currentTitle, so a change only appears after a repaint.
 */
package com.drarara.ui.extras;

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

final public class ExtraWorkAreaPanel extends JPanel {
    private static final String databaseTitle =  "Database Management";
    private static final String versionTitle = "Version & License";
    private static final String passwordTitle =  "Password Protection";
    private JButton databaseButton = new JButton("Database");
    private JButton versionButton = new JButton("Version and License");
    private JButton passwordButton = new JButton("Password");
    private ExtrasManager
            listener;

    private static final int databaseIndex = 0, versionIndex = 1;
    private int selectedIndex;
    private String currentTitle = "";

    public ExtraWorkAreaPanel(ExtrasManager listener) {

        super();
        this.listener = listener;
        // Column 1 (199px) holds the title tab, and columns 3, 5 and 7 (130px each) hold the
        // buttons, separated by 6px gaps, with the last column taking extra width; row 1 is the
        // 2px shadow line and rows 2 to 4 give 4+23+4 = 31px of height.
        FormLayout layout = new FormLayout(
                "199px, 15px, 130px, 6px, 130px, 6px, 130px, 6px:grow",
                "2px, 4px, 23px, 4px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        ButtonUtils.setupSelectableButton(databaseButton,
                                          "extraWorkArea/databaseManagement");
        ButtonUtils.setupSelectableButton(versionButton,
                                          "extraWorkArea/versionAndLicense");
        ButtonUtils.setupSelectableButton(passwordButton,
                                          "extraWorkArea/passwordProtection");
        builder.add(databaseButton, cc.xy(3, 3));
        builder.add(versionButton, cc.xy(5, 3));
        builder.add(passwordButton, cc.xy(7, 3));
        JPanel titlePanel = new JPanel() {
            @Override
			public final void paint(Graphics g) {
                g.setColor(GuiColors.HEADER_BACKGROUND);
                // The 184px rectangle plus the triangle whose corners are (184,0), (199,0) and
                // (184,25) fill exactly the 199px column, giving the tab a slanted right edge.
                g.fillRect(0, 0, 184, 25);
                g.fillPolygon(new int[] {184, 199, 184}, new int[] {0, 0, 25},
                              3);
                g.setFont(new Font("Arial", Font.BOLD, 13));
                g.setColor(GuiColors.HEADER_TEXT);
                // Baseline 17 places the 13pt bold text inside the 25px-high band.
                g.drawString(currentTitle, 0, 17);
            }
        };
        builder.add(titlePanel, cc.xywh(1, 2, 1, 3));

        JPanel shadowPanel = new JPanel() {
            @Override
			public final void paint(Graphics g) {
                g.setColor(Color.white);
                // The two lines fill the bottom two pixel rows of the 2px-high strip, which spans
                // all eight columns: white above, header colour below.
                g.drawLine(0, getHeight() - 2, getWidth() - 1,
                           getHeight() - 2);
                g.setColor(GuiColors.HEADER_BACKGROUND);
                g.drawLine(0, getHeight() - 1, getWidth() - 1,
                           getHeight() - 1);
            }
        };
        builder.add(shadowPanel, cc.xywh(1, 1, 8, 1));

        JPanel p = builder.getPanel();
        p.setBackground(GuiColors.PANEL_BACKGROUND);
        this.setLayout(new BorderLayout(0, 0));
        this.add(p);
        // This sets the same starting state as showDatabase but without calling listener.showCard,
        // so the manager's initial card is left as it is.
        ButtonUtils.setSelectedIcon(databaseButton);
        currentTitle = databaseTitle;
        ActionListener buttonListener = new ActionListener() {
                @Override
				public final void actionPerformed(ActionEvent e) {
                    // All three icons are cleared first so that only the button chosen next shows
                    // the selected icon.
                    ButtonUtils.resetIcon(databaseButton);
                    ButtonUtils.resetIcon(versionButton);
                    ButtonUtils.resetIcon(passwordButton);
                    Object source = e.getSource();
                    if (source == passwordButton) {
                        showPasswordChange();
                    } else if (source == databaseButton) {
                        showDatabase();
                    } else if (source == versionButton) {
                        showVersionLicense();
                    }
                    repaint();
                }
            };
        databaseButton.addActionListener(buttonListener);
        versionButton.addActionListener(buttonListener);
        passwordButton.addActionListener(buttonListener);
    }

    /**
     * The show methods neither clear the other icons nor repaint, so a direct caller must do both,
     * as the shared listener does; this method and showPasswordChange also call listener.refresh,
     * while showDatabase does not.
     */
    final void showVersionLicense() {
        listener.showCard("versionInfo");
        ButtonUtils.setSelectedIcon(versionButton);
        currentTitle = versionTitle;
        listener.refresh();
    }

    final void showPasswordChange() {
        listener.showCard("changePassword");
        ButtonUtils.setSelectedIcon(passwordButton);
        listener.refresh();
        currentTitle = passwordTitle;
    }

    final void showDatabase() {

        listener.showCard("db");
        currentTitle = databaseTitle;
        ButtonUtils.setSelectedIcon(databaseButton);
    }
}
