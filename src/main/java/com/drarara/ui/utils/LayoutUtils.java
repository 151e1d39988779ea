package com.drarara.ui.utils;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *
 * This class contains a set of static utilities
 * that can be used to help with layouts in the
 * application.
 *
 */
public final class LayoutUtils {
   private static Frame mainFrame;

   public static void setMainFrame(final Frame frame) {
      mainFrame = frame;
   }

   public static Frame getMainFrame() {
      return mainFrame;
   }

   /** This function will center the passed in component on screen. */
   public static void centerOnScreen(final Component component) {
      // For example, a 1920x1080 screen and a 400x300 component give (760, 390). A component
      // larger than the screen gets negative coordinates.
      final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      final Dimension componentSize = component.getSize();

      component.setLocation((screenSize.width - componentSize.width) / 2,
                            (screenSize.height - componentSize.height) / 2);
   }

   /** This function positions the component on the over
    * Component so it is centered on the passed in component.
    * @param on the component to position to
    * @param dialog the component to position based on on component.
    */
   public static void centerOn(final Component on, final Component dialog) {
      // A top-level dialog is placed in screen coordinates, so on's screen location is added;
      // any other dialog is placed relative to on.
      final Dimension componentSize = on.getSize();
      final Dimension dialogSize = dialog.getSize();
      Point origin = new Point(0, 0);
      if (dialog instanceof Window) {
         origin = on.isShowing() ? on.getLocationOnScreen() : on.getLocation();
      }

      dialog.setLocation(origin.x + (componentSize.width - dialogSize.width) / 2,
                         origin.y + (componentSize.height - dialogSize.height) / 2);
   }

   /** This function creates a button panel of the passed
    * in buttons with rows for three buttons.
    * @param buttons list of JButtons
    * @return a panel with the passed in buttons added to it.
    */
   public static JPanel createButtonPanel(final Vector buttons) {
      // Buttons go in the 72px column 2 at rows 2, 4 and 6, the 23px rows between the 5px gaps.
      // The layout has 7 rows, so it fits three buttons.
      return buildButtonPanel(buttons,
                              new FormLayout("4px, 72px, 4px", //$NON-NLS-1$
                                             "5px, 23px, 5px, 23px, 5px, 23px, 5px"), //$NON-NLS-1$
                              2);
   }

   /** This function creates a button panel of the passed
    * in buttons with rows for six buttons.
    * @param buttons list of JButtons
    * @return a panel with the passed in buttons added to it.
    */
   public static JPanel createWideButtonPanel(final Vector buttons) {
      // This uses the same column layout with 13 rows, placing six buttons at rows 2 through 12.
      return buildButtonPanel(buttons,
                              new FormLayout("4px, 72px, 4px", //$NON-NLS-1$
                                             "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px"), //$NON-NLS-1$
                              2);
   }

   /** Helper function for building the panel of buttons
    * which allows the buttons to be sequentially added
    * into the panel based on the passed in layout.
    * @param buttons the buttons to add
    * @param layout the layout to use
    * @param column the column to add the buttons into
    * @return a panel with the passed in buttons placed in it
    * per the passed in layout
    */
   private static JPanel buildButtonPanel(final Vector buttons, final FormLayout layout,
                                          final int column) {
      final PanelBuilder builder = new PanelBuilder(layout);
      final CellConstraints cons = new CellConstraints();

      for (int i = 0; i < buttons.size(); i++) {
         // Button i goes to row (i + 1) * 2, skipping the spacer rows: 0 goes to row 2, 1 to row
         // 4. Every element must be a JButton, or the cast fails.
         builder.add((JButton) buttons.elementAt(i), cons.xy(column, (i + 1) * 2));
      }

      final JPanel panel = new JPanel();

      // The built panel is wrapped in a BorderLayout panel, where it fills the center area.
      panel.setLayout(new BorderLayout(0, 0));
      final JPanel builtPanel = builder.getPanel();

      builtPanel.setBackground(GuiColors.BACKGROUND);
      panel.add(builtPanel);

      return panel;
   }
}
