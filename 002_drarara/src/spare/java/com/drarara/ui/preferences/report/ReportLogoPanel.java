/*
 * Shows the logo used on printed reports and lets the user pick a new image file or remove the
 * current one. The constructor lays out a separator, an ImagePanel and two buttons with a JGoodies
 * FormLayout, and one shared listener sends each button click to chooseLogo or removeLogo.
 * chooseLogo checks the file extension before saveLogo reads the bytes and stores them through
 * PreferencesDao. Both saving and removing end with refreshLogo, which reads the "reportLogo"
 * preference as a document id, loads that document and scales its image to fit the panel.
 * refreshLogo does nothing while the panel is hidden, so a caller must invoke it again once the
 * panel is shown.
 */
package com.drarara.ui.preferences.report;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Document;
import com.drarara.exception.AccessException;
import com.drarara.exception.ImageReadException;
import com.drarara.sql.data.DocumentDao;
import com.drarara.sql.data.PreferencesDao;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ImagePanel;
import com.drarara.ui.components.tabbedComponents.images.util.ImageUtils;
import com.drarara.ui.preferences.PreferencesController;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.FileUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ReportLogoPanel extends FormPanel {

    private static final String LOGO_DIR = "images/logo/";
    PreferencesController controller;
    private JButton getButton = new JButton("Get"), removeButton = new JButton("Remove");
    private ImagePanel logoImage = new ImagePanel();
    /**
     * Nine columns and eight rows. Row 5 and column 8 are the only growing tracks, so extra space
     * goes to the image cell. Row 7 holds the two 65px button cells in columns 4 and 6.
     */
    private FormLayout layout = new FormLayout(
            "right:max(15px;p), 10px, 4px, 65px, 4px, 65px, 25px, fill:50px:grow, 10px",
            "2px, 15px, 15px, 5px, fill:300px:grow, 15px, 23px, 5px");

    public ReportLogoPanel(PreferencesController prefsController) {
        ButtonUtils.setupButton(getButton, "get");
        ButtonUtils.setupButton(removeButton, "remove");
        logoImage.setBackground(Color.white);
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.setDefaultDialogBorder();
        // The separator spans columns 1 through 8 of row 2.
        JComponent component = builder.addSeparator("Logo", cc.xywh(1, 2, 8, 1));
        component.setBackground(GuiColors.BACKGROUND);

        builder.addLabel("Logo Image", cc.xy(1, 5));
        // The image spans columns 4 to 8, from under the Get button across the growing column, so
        // it widens with the panel.
        builder.add(logoImage, cc.xywh(4, 5, 5, 1));
        builder.addLabel("Logo File", cc.xy(1, 7));
        builder.add(this.getButton, cc.xy(4, 7));
        builder.add(this.removeButton, cc.xy(6, 7));

        JPanel panel5;
        // The built form becomes the single child of a BorderLayout, which places it in the center
        // so it fills this panel.
        this.setLayout(new BorderLayout(0, 0));

        (panel5 = builder.getPanel()).setBackground(GuiColors.BACKGROUND);
        this.add(panel5);

        // Add action listeners
        // -----------------------------------------------------------------

        ActionListener al = new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();

                if (source == ReportLogoPanel.this.getButton) {
                    chooseLogo();
                } else if (source == ReportLogoPanel.this.removeButton) {
                    removeLogo();
                }
            }
        };

        this.getButton.addActionListener(al);
        this.removeButton.addActionListener(al);
    }

    final void removeLogo() {
        // A result of 1 ends the method before anything is removed.
        if (MessageDialogs.showConfirm(
                "Are you sure you want to remove the Logo Image?",
                "Removing Logo Image",
                "Remove",
                "Cancel") == 1) {
            return;
        }

        try {
            // The stored logo is removed first, and refreshLogo then re-reads the preference, so
            // the display follows what is actually stored rather than just being cleared.
            PreferencesDao.removeReportLogo();
            logoImage.removeAll();
            refreshLogo();
            validate();
        } catch (AccessException e) {
            // On failure the image is not refreshed, so the panel keeps showing whatever it showed
            // before.
            ErrorReporter.reportException("0803061004pm - Error removing the logo image from the database", e);
        }
    }

    final void chooseLogo() {
        File imageFile;
        // A null result from the chooser means no file was picked, and nothing changes.
        if ((imageFile = ImageFileChooser.chooseFile(null, this)) == null) {
            return;
        }

        // Names without any dot are rejected before the extension is taken.
        if (imageFile.getName().indexOf(".") < 0) {
            MessageDialogs.showError("Invalid image file", "Invalid Image File");
            return;
        }

        // The extension is the text after the last dot. For example, "logo.final.png" gives "png".
        String ext = imageFile.getName().substring(imageFile.getName().lastIndexOf('.') + 1);

        if (!ImageUtils.isSupportedExtension(ext)) {
            MessageDialogs.showError("Invalid image file", "Invalid Image File");
            return;
        }

        // Save the logo to the database
        // -----------------------------------------------------------------
        saveLogo(imageFile);
    }

    /**
     * The whole file is read into memory and stored as a new Document named after the file.
     * refreshLogo runs only if the save succeeds.
     */
    private void saveLogo(File selectedFile) {
        try {
            PreferencesDao.saveReportLogo(new Document(
                    selectedFile.getName(),
                    -1,
                    FileUtils.readFile(selectedFile),
                    false));

            refreshLogo();
            validate();
        } catch (AccessException e) {
            // For each of the three failures refreshLogo is skipped, so the previous logo stays on
            // screen.
            ErrorReporter.reportException("Error saving logo information to preferences", e);
        } catch (ImageReadException readException) {
            MessageDialogs.showError("Error Reading Image From File", "Error Reading Image");
        } catch (IOException e) {
            MessageDialogs.showError("Error Retrieving Image From File", "Error Retrieving Image");
        }
    }

    public final void refreshLogo() {
        // Hidden panels skip the database read entirely.
        if (!this.isVisible()) {
            return;
        }

        try {
            // The preference must hold a decimal integer document id. The value -1 is the case
            // checked below.
            int id = Integer.parseInt(PreferencesDao.getPreference("reportLogo"));

            logoImage.removeAll();

            // Release the image
            // -----------------------------------------------------------------
            logoImage.setImage(null);

            // With id -1 there is no document to load. The panel is repainted empty and the method
            // returns.
            if (id == Integer.parseInt("-1")) {
                this.repaint();
                this.revalidate();
                return;
            }

            Document document = DocumentDao.getDocument(id);
            // The scale is set before the image, using the panel's current on-screen size.
            ReportLogoPanel.fitLogoImage(logoImage, document.getImage());
            logoImage.setImage(document.getImage());

            this.repaint();
            this.revalidate();
        } catch (AccessException df1) {
            ErrorReporter.reportException("0803061018pm - Error refreshing logo image", df1);
        } catch (IOException e1) {
            ErrorReporter.reportException("0803061020pm - Error refreshing logo image", e1);
        }
    }

    /**
     * Computes one scale factor from the image size and the panel size minus 5 pixels on each
     * axis, and passes it as both arguments of setScale. For example, a 305 by 205 panel gives a
     * 300 by 200 target for ImageUtils.getScaleFactor.
     */
    private static void fitLogoImage(ImagePanel panel, BufferedImage sourceImage) {
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        Dimension desiredSize = new Dimension(panel.getWidth(), panel.getHeight());

        // Adjust the desired size for possible borders
        // -----------------------------------------------------------------
        desiredSize = new Dimension((int) desiredSize.getWidth() - 5, (int) desiredSize.getHeight() - 5);

        double scale = ImageUtils.getScaleFactor(new Dimension(width, height), desiredSize);

        panel.setScale(scale, scale);
    }
}
