/*
 * Gives the image viewer a centered row of Previous and Next buttons whose clicks call the
 * viewer's showPrevious and showNext, so bounds checks and image loading stay in the viewer. Its
 * paint method draws a grey line along the bottom edge.
 */
package com.drarara.ui.components.tabbedComponents.images.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

public final class NavigationPanel extends JPanel {
	private JButton previousButton = new JButton("Previous");
	private JButton nextButton = new JButton("Next");
	
	/**
	 * The Navigation panel expects at instantiation the viewer
	 * whose images its buttons navigate.
	 */
	public NavigationPanel(final ImageViewerFrame viewer){
		super();
		setBackground(GuiColors.PANEL_BACKGROUND);
		// Buttons are centered with 5-pixel horizontal and 10-pixel vertical gaps.
		setLayout(new FlowLayout(FlowLayout.CENTER, 5,10));
		ButtonIcons.setupButton(previousButton, "previous");
		ButtonIcons.setupButton(nextButton, "next");
		
		nextButton.setActionCommand("nextImage");
		nextButton.addActionListener(new ActionListener(){
			public final void actionPerformed(ActionEvent e){
				viewer.showNext();	
			}
		});
		
		previousButton.setActionCommand("previousImage");
		previousButton.addActionListener(new ActionListener(){
			public final void actionPerformed(ActionEvent e){
				viewer.showPrevious();	
			}
		});
		
		add(previousButton);
		add(nextButton);
	}

	public final void paint(Graphics g){
		// Children paint first, so the line drawn afterwards is drawn on top of them.
		super.paint(g);
		g.setColor(new Color(131,127,118));
		g.drawLine(1,this.getHeight()-1, this.getWidth()-1, this.getHeight()-1);
	}

}
