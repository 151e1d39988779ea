/*
 * Shows a modal, fixed-size dialog announcing a newer version, with two clickable text links and
 * an ok button. The links are only drawn text: paint centres each string, underlines it, and
 * records its bounding box in the four Point fields. The mouse listener tests each click against
 * those boxes and calls openUrl for the matching page, so link clicks rely on paint having run at
 * least once to set the fields. The ok button closes and disposes the dialog, while the window's
 * close box only hides it.
 */
package com.drarara.utils;

import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/*
 * Tells the user that a newer version is available, with links to the
 * download page and the release notes.
 */
final class UpgradeDialog extends BaseDialog {
  
  private JButton okButton = new JButton("ok");
  /**
   * Replaced by the constructor argument before the dialog is ever shown.
   */
  private String version = "2.12b";

  public UpgradeDialog(String version) {
    super(null);
    this.version = version;

    setTitle("LandlordMax Upgrade Available");
    setResizable(false);
    getContentPane().setLayout(new BorderLayout(0, 0));
    getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    getContentPane().setBackground(GuiColors.BACKGROUND);
    // centerX reads this width, so every string is centred within 430 pixels.
    setSize(430, 275);
    // Runs after setSize so the centring uses the final size.
    LayoutUtils.centerOnScreen(this);
    setModal(true);
    addWindowListener(new WindowAdapter() {
      @Override
      public final void windowClosing(WindowEvent e) {
        // Only hides the dialog; unlike close, nothing is disposed.
        hideDialog();
      }
    });

    final ActionListener al = new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        final Object src = e.getSource();

        if (src == okButton) {
          // Hides the dialog and releases its window resources.
          close();
        }
      }
    };
    okButton.addActionListener(al);
    this
        .addMouseListener(

            new MouseAdapter() {
              @Override
              public final void mouseClicked(MouseEvent e) {
                
                Point p = e.getPoint();
                // Strict comparisons, so a click exactly on a box edge opens nothing.
                if (p.getX() > downloadTopLeft.x
                      && p.getX() < downloadBottomRight.x
                      && p.getY() > downloadTopLeft.y
                      && p.getY() < downloadBottomRight.y) {
                  openUrl("http://www.vendor.example/downloads.html");
                }

                if (p.getX() > notesTopLeft.x
                    && p.getX() < notesBottomRight.x
                    && p.getY() > notesTopLeft.y
                    && p.getY() < notesBottomRight.y) {
                  openUrl("http://www.vendor.example/releaseNotes.html");
                }
              }
            });
  }

  /**
   * The browser is started on its own thread (openURLinBrowser) so the dialog's event thread is not blocked.
   * Initialisation failures go to ErrorReporter, and an unsupported system gets a message box.
   */
  private static void openUrl(String uri) {
    // BrowserLauncher is created anew on each click.
    BrowserLauncher bl;
    try {
      bl = new BrowserLauncher(null);
      bl.openURLinBrowser(uri);
    }
    catch (BrowserLaunchingInitializingException ex) {
      AppLogger.logException(ex);
      ErrorReporter.reportError("022320060922pm - Error Launching Browser", ex);
    }
    catch (UnsupportedOperatingSystemException ex) {
      AppLogger.logException(ex);
      // An unsupported operating system is reported to the user in a message box rather than
      // through ErrorReporter.
      MessageBox
          .showTitledMessage(
              "Internet browser could not be launched\n"
                  + "because this operating system is not supported",
              "Error Launching Web Browser");
    }
  }
  
  private Point downloadTopLeft;
  private Point downloadBottomRight;
  private Point notesTopLeft;
  private Point notesBottomRight;

  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    Font titleFont = new Font("Arial", Font.BOLD, 12);
    Font defaultFont = new Font("Arial", Font.PLAIN, 12);
    Color defaultColor = Color.black;
    // draw a sub title
    g.setColor(GuiColors.TITLE_COLOR);
    g.setFont(titleFont);
    // Only this heading shows the version passed to the constructor.
    String subTitle = "LandlordMax v"+version+" is now available!";
    g.drawString(subTitle, centerX(subTitle, g), 75);

    // draw the version currently in use
    g.setColor(Color.black);
    g.setFont(defaultFont);
    // Fixed text; it does not read the version field.
    String thisVersionStr = "You are currently using LandlordMax v2.12b";
    g.drawString(thisVersionStr, centerX(thisVersionStr, g), 100);

    g.setColor(GuiColors.LINK_COLOR);
    g.setFont(titleFont);
    String newVersionDownloadStr = "Open LandlordMax Download Page Now";
    int downloadStringX = centerX(newVersionDownloadStr, g);
    g.drawString(newVersionDownloadStr, downloadStringX, 130);
    // Underlines the link 2 pixels below its baseline, across its measured width.
    g.drawLine(downloadStringX, 132, downloadStringX
        + measureWidth(newVersionDownloadStr, g), 132);
    // The clickable box runs from 15 pixels above the baseline down to the underline. Example: a
    // 200-pixel string in the 430-pixel dialog starts at x = 215 - 100 = 115, giving a box from
    // (115, 115) to (315, 132).
    downloadTopLeft = new Point(downloadStringX, 130-15);
    downloadBottomRight = new Point(downloadStringX + measureWidth(newVersionDownloadStr, g), 132);
    
    g.setColor(defaultColor);
    g.setFont(defaultFont);
    String newVersionCloseStr = "Close LandlordMax before installing this new release.";
    g.drawString(newVersionCloseStr, centerX(newVersionCloseStr, g), 160);
    String databaseString = "Your database and license information will automatically be";
    g.drawString(databaseString, centerX(databaseString, g), 175);
    String databaseString2 = "updated to this new version.";
    g.drawString(databaseString2, centerX(databaseString2, g), 190);
    
    g.setColor(GuiColors.LINK_COLOR);
    g.setFont(defaultFont);
    String releaseNotesStr = "View Release Notes Now";
    int releaseNotesX = centerX(releaseNotesStr, g);
    // centerX is recomputed here but returns the same value as releaseNotesX, so the text,
    // underline and click box line up.
    g.drawString(releaseNotesStr, centerX(releaseNotesStr, g), 220);
    g.drawLine(releaseNotesX, 222, releaseNotesX
        + measureWidth(releaseNotesStr, g), 222);
    // Same 15-pixel rule as the download link, measured in the plain font set just above.
    notesTopLeft = new Point(releaseNotesX, 220-15);
    notesBottomRight = new Point(releaseNotesX + measureWidth(releaseNotesStr, g), 222);
  }

  /**
   * Measures with the font currently set on g, so the caller must set the font before calling.
   */
  private int centerX(String s, Graphics g) {
    FontMetrics fm = g.getFontMetrics(g.getFont());
    int width = fm.stringWidth(s);
    // Integer division. Example: width 430 and a 151-pixel string give 215 - 75 = 140.
    return (this.getSize().width / 2) - (width / 2);
  }
  private static int measureWidth(String s, Graphics g) {
    FontMetrics fm = g.getFontMetrics(g.getFont());
    return fm.stringWidth(s);    
  }


  private JPanel createButtonPanel() {
    // Applies the shared "ok" button setup before the button is placed in the panel.
    ButtonIcons.setupButton(okButton, "ok");
    JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER));
    p.add(okButton);
    p.setBackground(GuiColors.BACKGROUND);
    return p;

  }


  /**
   * Called from the ok button; the window close box uses hideDialog instead.
   */
  final void close() {
    setVisible(false);
    dispose();
  }

  final void hideDialog() {
    setVisible(false);
  }

}
