/*
 * Hosts one ImagePanel, built with this panel, the context and the caller's flags. setImages gives
 * the panel its record and image list, and clearSelection disables every Photo in that list.
 */
package com.drarara.ui.components.tabbedComponents.images;

import com.drarara.data.Photo;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

public final class ImageViewPanel extends JPanel {

	private CardPanel context;
	private Vector images;
	private ImagePanel tab;

	private static void throwUnsupported() {
		// Throws BaseRuntimeException with a fixed code string.
		throw new BaseRuntimeException("1111050343pm");
	}

	/**
	 * flags go to the ImagePanel unchanged.
	 */
	public ImageViewPanel(CardPanel context, int flags) {
		this.context = context;
		tab =
			new ImagePanel(this, context, flags);

		setLayout(new BorderLayout(5, 5));
		add(tab);
	}
	
	public CardPanel getContext() { return context; }

	private Vector getImages() {
		return images;
	}

	public void setImages(Vector images, Record component) {
		this.images = images;
		// The record is set on the panel before the images.
		tab.setEntry(component);
		tab.setImages(images);
	}

	private void setContext(CardPanel context) {
		this.context = context;

		tab.setOwner(context);

	}

	public void clearSelection() {
		// Needs setImages to have run first, because images is null until then.
		for (int i = 0; i < images.size(); i++) {
			Photo item = (Photo) images.get(i);
			item.setEnabled(false);
		}
	}

	public static void initialize() {
	}

}
