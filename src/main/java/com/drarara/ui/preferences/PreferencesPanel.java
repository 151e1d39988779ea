/*
 * Builds the header strip of the preferences page: a painted title tab, a thin two-tone separator
 * above it and one Logo button. The tab paints whatever headerText holds at paint time, so
 * changing the field and then repainting updates the title. A click resets the button's icon,
 * switches the owning page to its report card through openReport (which marks the button selected
 * again) and then repaints.
 */
package com.drarara.ui.preferences;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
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

public final class PreferencesPanel extends JPanel
{
    private static final String title = "Preferences";
    private JButton logoButton = new JButton("Logo");
    private PreferencesPage page;
    private String headerText = "";

    public PreferencesPanel(PreferencesPage page)
    {
        super();

        this.page = page;

        // Four columns: the 199px tab, a 15px gap, the 130px button and a growing 6px filler. Four
        // rows: a 2px separator, 4px of padding, the 23px button row and 4px of padding.
        FormLayout layout = new FormLayout("199px, 15px, 130px, 6px:grow",
                                           "2px, 4px, 23px, 4px");

        // create a panel builder
        PanelBuilder builder = new PanelBuilder(layout);

        // create a new cell constraint helper
        CellConstraints cc = new CellConstraints();

        ButtonIcons.setButtonIcons(logoButton, "preferenceWorkArea/logo");

        builder.add(logoButton, cc.xy(3, 3));

        // add the work area label panel
        builder.add(new JPanel()
                    {
                        public final void paint(Graphics graphics)
                        {
                            // draw the selected label
                            graphics.setColor(GuiColors.ACCENT);
                            // The tab body is 184px wide and 25px tall. The triangle after it runs
                            // from x=184 to x=199 along the top and back to x=184 at the bottom,
                            // which slants the right edge and makes the whole shape fill the 199px
                            // column.
                            graphics.fillRect(0, 0, 200 - 16, 25);
                            graphics.fillPolygon(new int[]{200 - 16,
                                                           200 -
                                                           1,
                                                           200 -
                                                           16},
                                                 new int[]{0,
                                                           0,
                                                           25},
                                                 3);
                            graphics.setFont(new Font("Arial", Font.BOLD,
                                    13));
                            graphics.setColor(GuiColors.TEXT);
                            // A baseline of 17 keeps the 13pt bold text inside the 25px-tall band.
                            graphics.drawString(headerText, 0, 17);
                        }
                    },
                    cc.xywh(1, 2, 1, 3));

        // create a separator in the second row
        builder.add(new JPanel()
                    {
                        public final void paint(Graphics graphics)
                        {
                            graphics.setColor(Color.white);
                            // In the 2px first row, the white line falls on y=0 and the accent
                            // line on y=1.
                            graphics.drawLine(0, getHeight() - 2,
                                              getWidth() - 1,
                                              getHeight() - 2);
                            graphics.setColor(GuiColors.ACCENT);
                            graphics.drawLine(0, getHeight() - 1,
                                              getWidth() - 1,
                                              getHeight() - 1);
                        }
                    },
                    cc.xywh(1, 1, 4, 1));

        // get the panel
        JPanel panel = builder.getPanel();

        // set the background color
        panel.setBackground(GuiColors.BACKGROUND);

        // set the layout manager
        setLayout(new BorderLayout(0, 0));

        // add the label panel to the page
        add(panel);

        ButtonIcons.setSelectedIcon(logoButton);

        // This is set after the panels are built, because the tab panel reads the field only when
        // it paints.
        headerText = title;

        // add action listeners
        ActionListener listener = new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                // The icon is reset before the click is handled, so openReport can mark the button
                // selected again afterwards.
                ButtonIcons.resetIcon(logoButton);
                Object source = event.getSource();

                // handle each action accordingly
                if (source == logoButton)
                {
                    // open the report logo section
                    openReport();
                }
                repaint();
            }
        };

        logoButton.addActionListener(listener);
    }

    /**
     * open the report logo section
     */
    final void openReport()
    {
        // change the current card
        page.navigateTo(PreferencesPage.reportKey);

        // navigateTo only calls showCard on the page, so reaching the card this way does not run
        // the logo refresh in onActivate.
        headerText = title;

        // reset the icons
        ButtonIcons.setSelectedIcon(logoButton);
    }
}
