/*
 * Shows a fixed-size modal notice with the trial expiry date and opens a browser when a clicked
 * point falls on part of that text. The constructor lays out only the OK button panel; paint draws
 * all the message text, including the expiry string passed in, straight onto the window. Clicking
 * OK or closing the window only hides the dialog, which ends the blocking modal show. The mouse
 * hit box in the constructor and the link drawn in paint share coordinates, so moving one needs
 * the other moved too.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.gui.GuiColors;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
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

/**
 * Reminder dialog alerting to trial expiration
 */
public final class TrialReminderDialog extends BaseDialog {

	// *************************************************************************
	// Class Variables
	// *************************************************************************
	private JButton okButton = new JButton("ok");
	private String expiryDate = "";

	// *************************************************************************
	// CTOR
	// *************************************************************************
	public TrialReminderDialog(String expiryDate){
		super(null);		
		
		// The string is drawn as given, highlighted, after the "expire on:" label; it is not
		// parsed.
		this.expiryDate = expiryDate;
		this.setTitle("30-day Trial Reminder");
		this.setResizable(false);		
		this.getContentPane().setLayout(new BorderLayout(0,0));
		this.getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		this.getContentPane().setBackground(GuiColors.BACKGROUND);
		this.setSize(450, 230);
		LayoutUtils.centerOnScreen(this);
		// Because the dialog is modal, a caller's setVisible(true) blocks until dismiss or
		// onWindowClosing hides it.
		this.setModal(true);	
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onWindowClosing();
			}
		} );	
		
		ActionListener actionListener = new ActionListener(){
			public void actionPerformed(ActionEvent e){

				Object source = e.getSource();
				// Only the OK button is wired to this listener, and the source check keeps any
				// other source from dismissing the dialog.
				if (source == okButton){
					dismiss();
				}
			}
		};
		
		// Add the actionListener
		okButton.addActionListener(actionListener);
		
		// Add a mouse listener
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point p = e.getPoint();
				
				// The box spans x 65 to 240 and y 167 to 182. It encloses the bold link drawn at x
				// 70 on baseline 180 and its underline from 70 to 232 at y 182; clicks outside it
				// do nothing. These are window coordinates, the same space paint draws in.
				if (p.getX() < 65 || p.getX() > 240 || p.getY() < 167 || p.getY() > 182){
					return;
				}
				
				// Launch browser to the purchase page
				try {
					BrowserLauncher launcher = new BrowserLauncher(null);
					launcher.openURLinBrowser("https://www.rentledger.example/shoppingCart.html");
				}
				catch(BrowserLaunchingInitializingException ble) {
					AppLogger.logException(ble);
					ErrorReporter.reportError("022320060440pm - Error Launching Browser",ble);
				}
				catch (UnsupportedOperatingSystemException ues) {
					AppLogger.logException(ues);
					MessageBox.showTitledMessage("Internet browser could not be launched\nbecause this operating system is not supported","Error Launching Web Browser");	
				}	
			}
		});	
	}
	
	// *************************************************************************
	// Public Methods
	// *************************************************************************
	@Override
	public final void paint(Graphics graphics){
		// Text is drawn after super.paint so it sits on top of the painted components; the
		// positions are measured from the window's top-left corner.
		super.paint(graphics);
		Font boldFont = new Font("Arial",Font.BOLD,12);
		Font plainFont = new Font("Arial",Font.PLAIN,12);
		Color foreGroundColor = Color.black;
		
		graphics.setColor(foreGroundColor);
		graphics.setFont(boldFont);	
		
		graphics.drawString("Please note:",50,75);
		graphics.setFont(plainFont);
		graphics.drawString("Your 30-day free trial version of RentLedger will",125,75);
		graphics.drawString("expire on: ",50,90);
		graphics.setColor(GuiColors.HIGHLIGHT);
		graphics.setFont(boldFont);
		// The expiry string at x 110 follows the "expire on: " label drawn at x 50.
		graphics.drawString(this.expiryDate,110,90);
		graphics.setColor(foreGroundColor);
		graphics.setFont(plainFont);
		graphics.drawString("To continue using this software after the expiration date with the", 50,120);
		graphics.drawString("data you have already entered, you must purchase a user license.",50,135);
		
		graphics.drawString("User licenses may be purchased from RentLedger Software Inc.",50,165);
		graphics.drawString("at:",50,180);
		graphics.setFont(boldFont);
		graphics.setColor(GuiColors.LINK);
		graphics.drawString("http://www.rentledger.example",70,180);
		// The hand-drawn underline marks the clickable link, and its span matches the hit box set
		// in the constructor.
		graphics.drawLine(70, 182, 232, 182);
	
	}

	// *************************************************************************
	// Private Methods
	// *************************************************************************
	private JPanel createButtonPanel() {
		ButtonIcons.setupButton(okButton,"ok");
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(okButton);
		buttonPanel.setBackground(GuiColors.BACKGROUND);
		return buttonPanel;
	}

	final void dismiss() {
		this.setVisible(false);
	}

	final void onWindowClosing() {
		this.setVisible(false);	
	}

}
