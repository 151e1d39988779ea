/*
 * Holds one ImagePanel filling a BorderLayout and forwards the owner window, entry and image list
 * to it. setData shares the same Vector with the ImagePanel, so images imported there also appear
 * here. deselectAll clears the selection flag of each Photo in that list.
 */
package com.drarara.ui.components.tabbedComponents.images;

import com.drarara.data.Record;
import com.drarara.data.Photo;
import com.drarara.exception.AppRuntimeException;
import com.drarara.ui.ParentWindow;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Imports, views/edits, and deletes Document2(s) to and from the database
 */
public final class ImageContainerPanel extends JPanel {
	private ImagePanel imagePanel;

	private Vector images;

	private ParentWindow owner;

	/**
	 * Keeps the inner ImagePanel's owner in step with this panel's owner.
	 */
	private void setOwner(final ParentWindow owner) {
		this.owner = owner;
		imagePanel.setOwner(owner);
	}

	public ParentWindow getOwner() {
		return this.owner;
	}

	public ImageContainerPanel(final ParentWindow owner, final int entryId) {
		this.owner = owner;

		// Passing this picks ImagePanel's ImageContainerPanel constructor.
		imagePanel = new ImagePanel(this, owner, entryId);

		// 5-pixel horizontal and vertical gaps.
		setLayout(new BorderLayout(5, 5));
		add(imagePanel);
	}

	private static void throwNotSupported() {
		throw new AppRuntimeException("1111050343pm");
	}

	/**
	 * Clears the selection flag of every image
	 */
	public void deselectAll() {
		// setData must have been called first; a null list, or an element that is not a Photo,
		// makes this loop throw.
		for (final Photo image : (Vector<Photo>) (images)) {
			image.setSelected(false);
		}
	}

	/**
	 * @return The images value
	 */
	private Vector getImages() {
		return images;
	}

	public void setData(final Vector i, final Record entry) {
		// The same Vector reference goes to ImagePanel and its table, not a copy.
		this.images = i;
		imagePanel.setEntry(entry);
		imagePanel.setImages(images);
	}

	public static void reset() {
	}

}
