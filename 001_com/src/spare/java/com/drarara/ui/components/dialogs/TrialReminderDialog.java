/*
 * Shows a modal, fixed-size reminder with no owner that tells a trial user when the trial ends,
 * and offers a single button that hides it. The constructor stores the expiry text, adds the
 * button panel, then sizes and centers the window. paint then draws each line of text at fixed
 * pixel positions on top of whatever super.paint produced.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This dialog is displayed to trial users.
 */
public class TrialReminderDialog extends BaseDialog {

    private JButton okButton = new JButton("ok");
    private String expiryDate = "";

    public TrialReminderDialog(String date) {
        super(null);
        expiryDate = date;
        
        this.setTitle("30-day Trial Reminder");
        this.setResizable(false);
        getContentPane().setLayout(new BorderLayout(0,0));
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
        
        getContentPane().setBackground(GuiColors.BACKGROUND_COLOR);
        
        // The size is set before centering so the centering uses the final size. The dialog is not
        // resizable because paint places its text at absolute coordinates that would not move with
        // a different size.
        this.setSize(450, 230);
        PanelUtils.centerComponent(this);

        setModal(true);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onClose();
            }
        });
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();
                if (source == okButton) {
                    onOk();
                } 
            }
        };
        okButton.addActionListener(actionListener);
    }

    @Override
	public void paint(Graphics g) {
		// Text is drawn after super.paint so it lands on top of the content pane's background; the
		// fonts are rebuilt on every repaint.
		super.paint(g);
		
		Font boldMedium = new Font("Arial", Font.BOLD, 12); 
		Font plainMedium = new Font("Arial", Font.PLAIN, 12); 
		Color black = Color.black;
		
		g.setColor(Color.black);
		g.setFont(boldMedium);
		g.drawString("Please note:", 50, 75);
		g.setFont(plainMedium);
		g.drawString("Your 30-day free trial version of PropertyPal will", 125, 75);
		
		g.drawString("expire on: ", 50, 90);
		g.setColor(GuiColors.ACCENT_COLOR);
		g.setFont(boldMedium);
		// The expiry text is drawn as given at a fixed x of 110, just after its label; a null date
		// would make drawString throw a NullPointerException on every repaint.
		g.drawString(expiryDate, 110, 90);

		g.setColor(black);
		g.setFont(plainMedium);
		g.drawString("To continue using this software after the expiration date with the", 50,
				120);
		g.drawString("data you have already entered, you must purchase a user license.", 50,
				135);
		
		g.drawString("User licenses may be purchased from PropertyPal Corp.", 50, 165);
		g.drawString("at:", 50, 180);
		g.setFont(boldMedium);
		g.setColor(GuiColors.ACCENT_COLOR);
		g.drawString("http://www.propertypal.example", 70, 180);
	}

    private JPanel createButtonPanel() {
        ButtonIcons.styleButton(okButton, "ok");
        JPanel jp = new JPanel(new FlowLayout(FlowLayout.CENTER));
        jp.add(okButton);
        jp.setBackground(GuiColors.BACKGROUND_COLOR);
        return jp;
    }

    void onOk() {
        setVisible(false);
    }

    /**
     * The frame's close control does the same as the button: both only hide the dialog.
     */
    void onClose() {
        setVisible(false);
    }
}
