/*
 * Image record holding a file name, an int format slot, an enabled flag, the full image bytes and
 * a small JPEG thumbnail. The full bytes come from the field when it is set and otherwise from
 * ImageData by record id. generateThumbnail builds the thumbnail from the field only and never
 * loads from ImageData. The alias methods at the end store into the same fields under other names.
 */
package com.drarara.data;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.components.tabbedComponents.images.util.ImageUtils;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.StringUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;

public final class Photo extends Record {
	public final static int MAX_LENGTH = 20;
	
	public final static int TYPE_JPEG = 0;
	public final static int TYPE_PNG = 1;
	public final static int TYPE_GIF = 2;
	
	public final static int THUMBNAIL_WIDTH = 128;
	public final static int THUMBNAIL_HEIGHT = 128;

	private String fileName = "";
	/**
	 * -1 until set. The aliases also use this slot as the owner id.
	 */
	private int format = -1;
	private byte[] imageBytes = null;
	private byte[] thumbnail = null;

	/**
	 * Defaults to true. isDirty, setDirty and setSelected all read or write this same flag.
	 */
	private boolean enabled = true;

	public Photo() {
	}

	private Photo(String fileName, int format) {
		this(fileName, format, true);
	}

	private Photo(String fileName, int format, byte[] imageBytes) {
		this(fileName, format, true);
	}

	private Photo(String fileName, int format, boolean enabled) {
		this(fileName, format, null, enabled);
	}

	public Photo(String fileName, int format, byte[] imageBytes, boolean enabled) {
		this.enabled = enabled;
		this.fileName = fileName;
		this.format = format;
		this.imageBytes = imageBytes;
	}

	public final byte[] getThumbnail() {
		return thumbnail;
	}

	public final void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setSelected(boolean selected) {
		setEnabled(selected);
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final int getFormat() {
		return format;
	}

	public final void setFormat(int format) {
		this.format = format;
	}

	/**
	 * Returns the held bytes when present. Otherwise each call loads them again by getId(),
	 * because the loaded array is not kept. A failed load is logged and rethrown as
	 * BaseRuntimeException.
	 */
	public final byte[] getImageBytes() {
		if (imageBytes != null) {
			return imageBytes;
		}

		try {
			return ImageData.loadImageBytes(getId());
		} catch (AccessException ex) {
			AppLogger.logException(ex);
			throw new BaseRuntimeException(
					"1103060550pm - Error retrieving image from the database");
		}
	}

	public final void setImageBytes(byte[] imageBytes) {
		this.imageBytes = imageBytes;
	}

	/**
	 * Only the file name decides, so a photo with bytes but a blank name counts as empty.
	 */
	@Override
	public final boolean isEmpty() {
		if (!StringUtils.isBlank(fileName)) {
			return false;
		}
		return true;
	}

	public final BufferedImage getImage() throws IOException {
		return ImageUtils.fromBytes(getImageBytes());
	}

	public final BufferedImage getThumbnailImage() throws IOException {
		return ImageUtils.fromBytes(thumbnail);
	}

	/**
	 * Decodes the imageBytes field, scales it to fit a 123 by 123 box (the thumbnail size less 5
	 * on each axis) and stores the result as JPEG bytes. An IOException is logged and reported,
	 * and the previous thumbnail stays in place.
	 */
	public final void generateThumbnail() {
		try {
			BufferedImage image = ImageUtils.fromBytes(imageBytes);

			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			Dimension imageSize = new Dimension(imageWidth, imageHeight);

			Dimension desiredSize = new Dimension(THUMBNAIL_WIDTH - 5,
					THUMBNAIL_HEIGHT - 5);

			float scale = (float) ImageUtils.computeFitScale(imageSize, desiredSize);
			image = ImageUtils.scale(image, scale);

			thumbnail = ImageUtils.toJpegBytes(image);
		} catch (IOException ex) {
			AppLogger.logException(ex);
			ErrorReporter
					.reportError(
							"1103060157pm - Error generating thumbnail image", ex);
		}
	}

	/* Names the 002 sql.data ImageData calls, as the 002 ImagePanel builds a Photo(fileName,
	   ownerId, bytes, dirty): description = fileName, ownerId = format, dirty (to be removed) =
	   enabled, image bytes = imageBytes (getImage here is the decoded image, so ImageData reads
	   getImageBytes). */

	public final String getDescription() {
		return getFileName();
	}

	public final void setDescription(String description) {
		setFileName(description);
	}

	public final int getOwnerId() {
		return getFormat();
	}

	public final void setOwnerId(int ownerId) {
		setFormat(ownerId);
	}

	public final boolean isDirty() {
		return isEnabled();
	}

	public final void setDirty(boolean dirty) {
		setEnabled(dirty);
	}

	public final void setImage(byte[] imageBytes) {
		setImageBytes(imageBytes);
	}
}
