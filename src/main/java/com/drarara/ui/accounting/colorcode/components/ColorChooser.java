package com.drarara.ui.accounting.colorcode.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooser extends JColorChooser implements ChangeListener {

    private JPanel previewPanel;

    /**
     * Field initializers run after super(), so this holds the default panels before any are
     * removed.
     */
    AbstractColorChooserPanel[] chooserPanels = getChooserPanels();

    public ColorChooser() {
        super();

        // Stopping at index 1 keeps index 0.
        for (int i = chooserPanels.length - 1; i > 0; i--) {
            removeChooserPanel(chooserPanels[i]); // leave first one
        }

        previewPanel = new JPanel();
        // The explicit size is needed because getHeight() is read below, before any layout has
        // run.
        previewPanel.setSize(249, 53);
        previewPanel.setPreferredSize(new Dimension(249, 53));

        getSelectionModel().addChangeListener(this);
        setPreviewPanel(previewPanel);
        setBorder(BorderFactory.createTitledBorder("Choose Color"));

        // Adjust size to have the required height instead of what was default
        // The extra 15 is needed for some reason.
        // Java 17's chooser UI holds the preview panel without a parent panel here; then there is
        // nothing to resize.
        JPanel jp = (JPanel) getPreviewPanel().getParent();
        if (jp != null) {
            Insets i = jp.getInsets();
            // For example, insets of 2 top and 2 bottom give 53 + 2 + 2 + 15 = 72.
            jp.setPreferredSize(new Dimension(0, previewPanel.getHeight() + i.top + i.bottom+15));
        }
    }

    /**
     * Keeps the preview background in step with every selection change.
     */
    public void stateChanged(ChangeEvent changeevent) {
        Color color = getColor();
        previewPanel.setBackground(color);
    }
}
