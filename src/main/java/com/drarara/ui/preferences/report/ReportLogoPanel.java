package com.drarara.ui.preferences.report;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Photo;
import com.drarara.exception.CauseException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ImageData;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ScaledImagePanel;
import com.drarara.ui.components.tabbedComponents.images.util.ImageUtils;
import com.drarara.ui.preferences.PreferencesPage;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.AppLogger;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Preferences card showing the stored report logo, with buttons to pick a new one or remove it.
 * The "reportLogo" preference holds the logo's photo id, and -1 means no logo.
 */
public final class ReportLogoPanel extends FormPanel
{
    private final static String logoImageDir = "images/logo/";
    PreferencesPage preferencesPage;
    // components
    private JButton getButton = new JButton("Get"), removeButton = new JButton("Remove");
    private ScaledImagePanel logoPreview = new ScaledImagePanel();
    /**
     * The preview spans columns 4 to 8 (65 + 4 + 65 + 25px plus the growing column) and row 5,
     * which starts at 300px and grows. Get and Remove sit under it in the two 65px columns.
     */
    private FormLayout layout = new FormLayout("right:max(15px;p), 10px, 4px, 65px, 4px, 65px, 25px, fill:50px:grow, 10px", "2px, 15px, 15px, 5px, fill:300px:grow, 15px, 23px, 5px");

    public ReportLogoPanel(PreferencesPage preferencesPage)
    {
        ButtonIcons.setupButton(getButton, "get");
        ButtonIcons.setupButton(removeButton, "remove");
        logoPreview.setBackground(Color.white);

        // create a panel builder
        PanelBuilder builder = new PanelBuilder(layout);

        // create a new cell constraint helper
        CellConstraints cc = new CellConstraints();
// set the default panel border
        builder.setDefaultDialogBorder();
// add a separator
        JComponent c = builder.addSeparator("Logo", cc.xywh(1, 2, 8, 1));
        c.setBackground(GuiColors.BACKGROUND);
// add labels

        builder.addLabel("Logo Image", cc.xy(1, 5));
// add the logo preview
        builder.add(logoPreview, cc.xywh(4, 5, 5, 1));

        builder.addLabel("Logo File", cc.xy(1, 7));
        builder.add(getButton, cc.xy(4, 7));
        builder.add(removeButton, cc.xy(6, 7));

        // set the layout manager
        setLayout(new BorderLayout(0, 0));

        // get the panel
        JPanel panel = builder.getPanel();

        // set the background color
        panel.setBackground(GuiColors.BACKGROUND);

        // add the panel to the page
        add(panel);
// add action listeners
        ActionListener listener = new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                // Get opens a file chooser and saves the chosen file. Remove goes through
                // initBuilder, which asks for confirmation before clearing the logo.
                Object source = event.getSource();

                // handle each action accordingly
                if (source == getButton)
                {
                    // choose a logo file
                    chooseLogo();
                }
                else if (source == removeButton)
                {
                    // select to remove the logo
                    initBuilder();
                }
            }
        };

        getButton.addActionListener(listener);
        removeButton.addActionListener(listener);
    }

    /**
     * remove the logo image
     */
    final void initBuilder()
    {
        // ask the user if they are sure about removing the logo
        int answer = MessageBox.askOption("Are you sure you want to remove the Logo Image?", "Removing Logo Image", "Remove", "Cancel");

        // Only a NO_OPTION answer cancels; any other value returned by the dialog goes on to
        // remove the logo.
        if (answer == JOptionPane.NO_OPTION)
            return;

        try
        {
            // remove the logo from the database
            PreferenceDao.clearReportLogo();
            // The preview is cleared here as well, because refreshLogo returns without touching it
            // while this panel is hidden.
            logoPreview.removeAll();
            refreshLogo();
            validate();
        }
        catch (AccessException e)
        {
            AppLogger.logException(e);
            ErrorReporter.reportError("0803061004pm - Error removing the logo image from the database", e);
        }
    }

    /**
     * choose a logo file and save it
     */
    final void chooseLogo()
    {
        // pick a logo file
        File file = LogoFileChooser.chooseFile(null, this);

        // Null means the chooser was cancelled or closed.
        if (file == null)
            return;

        // test to see if the image file name is valid
        if (file.getName().indexOf(".") < 0)
        {
            MessageBox.showTitledMessage("Invalid image file", "Invalid Image File");
            return;
        }

        // test to see if the file type is image
        String fileExtension = file.getName().substring(file.getName().lastIndexOf('.') + 1);

        // The extension is the text after the last dot, e.g. "logo.old.png" gives "png". A name
        // with no dot was rejected above, and a name ending in a dot gives an empty extension.
        if (!ImageUtils.isSupportedFormat(fileExtension))
        {
            MessageBox.showTitledMessage("Invalid image file", "Invalid Image File");
            return;
        }

        // try to save the photo info to the database with -1 info
        saveLogo(file);
    }

    /**
     * saves the file as a logo in the database
     *
     * @param file the photos file
     */
    private void saveLogo(File file)
    {
        // The whole file is read before anything is stored, so if reading fails this call does not
        // change the stored logo.
        try
        {
            // The photo is built with id -1.
            Photo photo = new Photo(file.getName(), -1, FileUtils.readBytes(file), false);

            // save the photo data to the preferences
            PreferenceDao.setReportLogo(photo);

            refreshLogo();
            validate();
        }
        catch (AccessException e)
        {
            AppLogger.logException(e);
            ErrorReporter.reportError("Error saving logo information to preferences", e);
            return;
        }
        catch (CauseException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error Reading Image From File", "Error Reading Image");
        }
        catch (IOException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error Retrieving Image From File", "Error Retrieving Image");
        }
    }

    /**
     * refresh the logo
     */
    public final void refreshLogo()
    {
        // check to see that the panel is visible
        if (!isVisible())
            return;

        // A hidden panel is skipped entirely; PreferencesPage.onActivate calls this again when the
        // page is activated. A non-numeric "reportLogo" preference throws NumberFormatException,
        // which is not caught here.
        try
        {
            // set the photo id
            int photoId = Integer.parseInt(PreferenceDao.getPreference("reportLogo"));

            // clear the photos
            logoPreview.removeAll();

            // clear the previous image
            logoPreview.setImage(null);

            // -1 means no logo is set, so the preview is left empty.
            if (Integer.parseInt("-1") == photoId)
            {
                repaint();
                revalidate();
                return;
            }

            Photo photo = ImageData.getImage(photoId);

            // Scaling uses the preview's current size, so it has to be laid out first. With a zero
            // size the target area below becomes negative.
            fitImage(logoPreview, photo.getImage());

            // set the image
            logoPreview.setImage(photo.getImage());

            repaint();
            revalidate();
        }
        catch (AccessException e)
        {
            AppLogger.logException(e);
            ErrorReporter.reportError("0803061018pm - Error refreshing logo image", e);
        }
        catch (IOException e)
        {
            AppLogger.logException(e);
            ErrorReporter.reportError("0803061020pm - Error refreshing logo image", e);
        }
    }

    /**
     * make the image fit the panel size
     */
    private static void fitImage(ScaledImagePanel panel, BufferedImage image)
    {
        // The target area is 5px smaller than the panel in each direction, e.g. a 300x200 panel
        // gives 295x195. The same factor is used on both axes, so the image keeps its aspect
        // ratio.
        int imageWidth = image.getWidth(), imageHeight = image.getHeight();
        double panelWidth;
        double panelHeight;

        Dimension panelSize;
        Dimension imageSize;

        panelWidth = panel.getWidth();
        panelHeight = panel.getHeight();

        panelSize = new Dimension((int)panelWidth, (int)panelHeight);
        panelSize = new Dimension((int)panelSize.getWidth() - 5, (int)panelSize.getHeight() - 5);
        imageSize = new Dimension(imageWidth, imageHeight);

        double scale = ImageUtils.computeFitScale(imageSize, panelSize);

        // fit the image to the panel
        panel.setScale(scale, scale);
    }
}
