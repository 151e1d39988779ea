/*
 * Shows a borderless splash window centred on the screen. A logo image, a progress bar and a
 * version image are stacked in one 310px column. The progress bar is static, so every instance and
 * resetProgressBar share it. setProgress drives the bar and closes the window when it reaches 100.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.simpleComponents.ColoredProgressBar;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow{

    /**
     * Shared by all instances. Each constructor sets it to 0 and adds it to that window's layout.
     */
    static ColoredProgressBar progressBar = new ColoredProgressBar();

       public SplashWindow(Frame f) {
            super(f);
            // The three rows are 90, 10 and 30 pixels high and hold, in order, the logo, the
            // progress bar and the version image.
            FormLayout formLayout = new FormLayout(

             "center:310px",

             "bottom:90px, center:10px, top:30px");

            progressBar.setValue(0);


            JLabel logo = new JLabel(ImageLoader.loadIcon("logo.jpg"));
            logo.setBackground(GuiColors.alternateBackground);

            JLabel version = new JLabel(ImageLoader.loadIcon("version.jpg"));
            version.setBackground(GuiColors.alternateBackground);

            PanelBuilder builder = new PanelBuilder(formLayout);
            builder.setDefaultDialogBorder();
            CellConstraints cc = new CellConstraints();
            builder.add(logo, cc.xy(1,1));

            builder.add(progressBar, cc.xy(1,2));

            builder.add(version, cc.xy(1,3));

            JPanel panel = builder.getPanel();
            panel.setBackground(GuiColors.alternateBackground);
            panel.setBorder(BorderFactory.createLineBorder(Color.black,1));
            getContentPane().add(panel);

            // pack runs before the size is read, so the preferred size reflects the laid-out
            // panel. The window is made visible from inside the constructor.
            pack();

            Dimension size = panel.getPreferredSize();

            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres by the panel's preferred size. For example, a 340x140 panel on a 1920x1080
            // screen lands at (790, 470).
            this.setLocation(screen.width/2 - (size.width/2), screen.height/2 - (size.height/2));
            setVisible(true);
        }


        /**
         * Replacing the field does not change a window that is already built; that window keeps
         * the bar it added. Only a window constructed after this call shows the new bar.
         */
        public static void resetProgressBar() {
             progressBar = new ColoredProgressBar();
        }


        /**
         * Only exactly 100 disposes the window. A value of 99 or 101 just sets the bar.
         */
        public void setProgress(int progress) {
            progressBar.setValue(progress);
            if(progress == 100)this.dispose();
        }

}
