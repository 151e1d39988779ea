/*
 * Colour chooser cut down to its first chooser panel, with a plain fixed-size panel as the
 * preview. The instance listens to its own selection model, so each colour change repaints the
 * preview's background.
 */
package com.drarara.ui.accounting.colorcode.components;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Basic ColorChooserPanel
 */
public final class ColorChooserPanel extends JColorChooser implements ChangeListener
{
	private JPanel				previewPanel;
	
	AbstractColorChooserPanel[]	chooserPanels	= getChooserPanels();
	
	public ColorChooserPanel()
	{
		//remove all but the first chooser
		for (int i = chooserPanels.length - 1; i > 0; i--) {
			removeChooserPanel(chooserPanels[i]);
		}
		
		//create the preview
		previewPanel = new JPanel();
		previewPanel.setSize(249, 53);
		previewPanel.setPreferredSize(new Dimension(249, 53));
		//change listener
		getSelectionModel().addChangeListener(this);
		
		//set object configuration
		setPreviewPanel(previewPanel);
		setBorder(BorderFactory.createTitledBorder("Choose Color"));
		
		this.getPreviewPanel().getParent();
		
		return;
	}
	
	//shows the chosen color in the preview
	public final void stateChanged(ChangeEvent event)
	{
		// Reads the chooser's current colour each time the selection model fires.
		Color color = getColor();
		
		previewPanel.setBackground(color);
	}
}
