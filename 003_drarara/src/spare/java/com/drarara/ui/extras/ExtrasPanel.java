/*
 * Builds the header strip for the extras section: three buttons that switch the section's visible
 * page, a heading box on the left naming the current page, and a thin rule along the top. One
 * shared listener clears all three button icons, then calls the show method for the clicked
 * button. That method navigates the section, marks the button selected and sets the heading, and
 * the listener then repaints. The heading string is only read when the heading box paints, so each
 * change to it needs a later repaint to become visible.
 */
package com.drarara.ui.extras;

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

public final class ExtrasPanel extends JPanel {

	/**
	 * Owning section; the show methods call its navigateTo and onActivate, so it must be set
	 * before any button is clicked.
	 */
	private ExtrasSection section;
	private JButton databaseButton;
	private JButton versionButton; 
	private JButton passwordButton;
	
	/**
	 * Text drawn in the heading box; it starts empty and the constructor sets it to the database
	 * heading.
	 */
	private String heading = "";

	private final static String DATABASE_HEADING = "Database Management";
	private final static String VERSION_HEADING = "Version & License";
	private final static String PASSWORD_HEADING = "Password Protection";
	
	private final static int DATABASE_INDEX = 0;
	private final static int VERSION_INDEX = 1;
	private int selectedIndex = DATABASE_INDEX;
	
	public ExtrasPanel(ExtrasSection section) {
		
		this.databaseButton = new JButton("Database");
		this.versionButton = new JButton("Version and License");
		this.passwordButton = new JButton("Password");
		this.section = section;
		
		// Column 1 (199px) holds the heading box, columns 3, 5 and 7 the buttons, and the last
		// column takes any spare width; row 1 (2px) holds the top rule and row 3 (23px) the
		// buttons.
		final FormLayout layout = new FormLayout(
				"199px, 15px, 130px, 6px, 130px, 6px, 130px, 6px:grow",
				"2px, 4px, 23px, 4px");
		final PanelBuilder builder = new PanelBuilder(layout);

		final CellConstraints constraints = new CellConstraints();

		ButtonIcons.setButtonIcons(databaseButton, "extraWorkArea/databaseManagement");
		ButtonIcons.setButtonIcons(versionButton, "extraWorkArea/versionAndLicense");
		ButtonIcons.setButtonIcons(passwordButton, "extraWorkArea/passwordProtection");

		builder.add(databaseButton, constraints.xy(3, 3));
		builder.add(versionButton, constraints.xy(5, 3));
		builder.add(passwordButton, constraints.xy(7, 3));

		// Spans rows 2 to 4 of column 1, which is 4 + 23 + 4 = 31px tall, so the 25px box drawn
		// below covers its upper part.
		builder.add(new JPanel() {
		    
			@Override
			public final void paint(Graphics graphics) {
				
			    graphics.setColor(GuiColors.ACCENT);
			    // The box is 184px wide and the triangle below carries it to 199px, the exact
			    // width of column 1, so the tip meets the column edge.
			    graphics.fillRect(0, 0, 184, 25);

			    // arrow tip on the right side of the heading box
			    final int[] xpoints = { 184, 199, 184 };
			    final int[] ypoints = { 0, 0, 25 };

			    graphics.fillPolygon(xpoints, ypoints, 3);
			    graphics.setFont(new Font("Arial", Font.BOLD, 13));
			    graphics.setColor(GuiColors.HEADING_TEXT);
			    graphics.drawString(heading, 0, 17);
			}
			
		}, constraints.xywh(1, 2, 1, 3));

		// Spans all eight columns of the 2px first row; the white line lands on its top pixel and
		// the accent line on its bottom pixel.
		builder.add(new JPanel() {
			
			@Override
			public final void paint(Graphics graphics) {
			    
			    graphics.setColor(Color.white);
			    graphics.drawLine(0, getHeight() - 2, getWidth() - 1,
				    getHeight() - 2);
			    graphics.setColor(GuiColors.ACCENT);
			    graphics.drawLine(0, getHeight() - 1, getWidth() - 1,
				    getHeight() - 1);
			}
			
		}, constraints.xywh(1, 1, 8, 1));

		final JPanel panel = builder.getPanel();

		panel.setBackground(GuiColors.BACKGROUND);
		setLayout(new BorderLayout(0, 0));
		add(panel);
		
		// Matches the section's constructor, which shows the database card first.
		ButtonIcons.setSelectedIcon(databaseButton);
		heading = DATABASE_HEADING;
		
		ActionListener actionListener = new ActionListener() {
		    
			public final void actionPerformed(ActionEvent event) {

			    // All icons are cleared first so that only the button the show method selects
			    // afterwards stays highlighted.
			    ButtonIcons.resetIcon(databaseButton);
				ButtonIcons.resetIcon(versionButton);
				ButtonIcons.resetIcon(passwordButton);

				Object source = event.getSource();
				if (source == passwordButton)
					showPassword();
				else if (source == databaseButton)
					showDatabase();
				else if (source == versionButton)
					showVersion();
				// Needed so the heading box paints the heading string just set by the show method.
				repaint();
			}
		};

		databaseButton.addActionListener(actionListener);
		versionButton.addActionListener(actionListener);
		passwordButton.addActionListener(actionListener);
	}

	final void showVersion() {
	    
		section.navigateTo(ExtrasSection.VERSION_PAGE);
		ButtonIcons.setSelectedIcon(versionButton);
		heading = VERSION_HEADING;
		section.onActivate();
	}

	final void showPassword() {

	    section.navigateTo(ExtrasSection.PASSWORD_PAGE);
		ButtonIcons.setSelectedIcon(passwordButton);
		section.onActivate();
		heading = PASSWORD_HEADING;
	}

	/**
	 * Unlike the other two show methods, this one does not call the section's onActivate.
	 */
	final void showDatabase() {
	    
		section.navigateTo(ExtrasSection.DB_PAGE);
		heading = DATABASE_HEADING;
		ButtonIcons.setSelectedIcon(databaseButton);
	}
}
