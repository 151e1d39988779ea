/*
 * Draws the analysis area's header strip: a title tab reading Analysis, a two-pixel separator
 * across the top, and a button that asks the owning AnalysisPanel to show the amortization card. A
 * FormLayout grid places the three pieces, and one listener maps clicks on the button to
 * openAmortization.
 */
package com.drarara.ui.analysis;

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

public final class AnalysisHeaderPanel extends JPanel {
  private JButton amortizationButton = new JButton();

  private AnalysisPanel owner;

  public AnalysisHeaderPanel(AnalysisPanel owner) {
    // Columns are a 199px title, a 15px gap, the 130px button and a growing filler; the 23px third
    // row holds the button.
    FormLayout layout = new FormLayout(
      "199px, 15px, 130px, 6px:grow", //col
      "2px, 4px, 23px, 4px"); // row
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    this.owner = owner;
    ButtonIcons.setButtonIcons(amortizationButton, "analysisWorkArea/amortizationTable");

    builder.add(amortizationButton, cc.xy(3,3));
    builder.add(new JPanel() {
      @Override
      public final void paint(Graphics g) {
        g.setColor(GuiColors.headerColor);
        // A 184px rectangle plus a triangle out to x 199 gives the tab a slanted right edge that
        // ends at the 199px column width.
        g.fillRect(0,0, 184, 25);
        int[] x = { 184, 199, 184};
        int[] y = { 0, 0, 25};
        g.fillPolygon(x,y, 3);

        g.setFont(new Font("Arial", Font.BOLD, 13));
        g.setColor(GuiColors.headerTextColor);
        g.drawString("Analysis", 0, 17);
      }
    }, cc.xywh(1,2,1,3));

    builder.add(new JPanel() {
      @Override
      public final void paint(Graphics g) {
        g.setColor(Color.white);
        // In the 2px top row these lines fall on y 0 in white and y 1 in the header colour.
        g.drawLine(0, getHeight() -2, getWidth() -1, getHeight() -2);
        g.setColor(GuiColors.headerColor);
        g.drawLine(0, getHeight() -1, getWidth() -1, getHeight() -1);
      }
    }, cc.xywh(1,1,4,1));


    JPanel buttonPanel = builder.getPanel();
    buttonPanel.setBackground(GuiColors.panelBackground);
    setLayout(new BorderLayout(0,0));
    add(buttonPanel);


    ButtonIcons.setSelectedIcon(amortizationButton);

    ActionListener actions = new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == amortizationButton) {
          openAmortization();
        }
      }
    };

    amortizationButton.addActionListener(actions);
  }

  final void openAmortization() {
    owner.navigateTo(AnalysisPanel.AMORTIZATION_VIEW);
  }

}
