/*
 * Shows an image table beside a column of add, view and delete buttons, all served by one action
 * listener that dispatches on the event source. The images Vector from setImages is shared with
 * ImageTabView and ImageViewerFrame. Importing appends new Photo objects to that Vector and saves
 * each one through ImageData. Deleting only marks the selected photos with status "delete" and
 * asks the owner to refresh. Importing needs setEntry to have supplied a saved entry, one whose id
 * is not -1.
 */
package com.drarara.ui.components.tabbedComponents.images;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Record;
import com.drarara.data.Photo;
import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.CauseException;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ProgressDialog;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.ui.components.tabbedComponents.images.components.ImageFiles;
import com.drarara.ui.components.tabbedComponents.images.editor.ImageViewerFrame;
import com.drarara.ui.components.tabbedComponents.images.util.ImageUtils;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.FileUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ImagePanel extends JPanel {
	private JButton viewButton = new JButton();

	private JButton addButton = new JButton();

	private JButton deleteButton = new JButton();

	private Vector images;

	private ImageTabView imageTable;

	private Record entry;

	private CardPanel owner;

	private ImageViewPanel container;

	/**
	 * Passed to ImageData.saveImageForType, separately from entry.getId(), which goes into each
	 * new Photo.
	 */
	private int entryId;

	/**
	 * Guards buildUi so it runs once; a second call throws AppRuntimeException.
	 */
	private boolean initialized = false;

	/**
	 * @param parent
	 * @param owner
	 * @param entryId
	 */
	public ImagePanel(final ImageViewPanel parent, final CardPanel owner,
			final int entryId) {
		this.owner = owner;
		this.container = parent;
		this.entryId = entryId;

		imageTable = new ImageTabView(this, owner);

		buildUi();
	}

	/**
	 * For 002's ImageContainerPanel, the twin of ImageViewPanel; the owner is the window to refresh.
	 */
	public ImagePanel(final ImageContainerPanel parent, final CardPanel owner,
			final int entryId) {
		// Delegates with a null ImageViewPanel, so container stays null, and the
		// ImageContainerPanel argument is not stored.
		this((ImageViewPanel) null, owner, entryId);
	}

	public void setOwner(final CardPanel owner) {
		this.owner = owner;
		// The table's context is updated as well, so the owner that the table refreshes stays in
		// step with this panel's owner.
		imageTable.setContext(owner);
	}

	/**
	 * Builds the layout
	 * 
	 * @return
	 */
	private static FormLayout createLayout() {

		// Columns are a 615px table, a 1px gap, a centered 72px button column and an 8px margin;
		// the single row starts at 50px and grows.
		final FormLayout layout = new FormLayout("615px, 1px, center:72px, 8px",
				// rows
				"fill:50px:grow");

		return layout;
	}

	/**
	 * Builds the image table and the add, view and delete buttons
	 */
	private void buildUi() {
		if (initialized)
			throw new AppRuntimeException("1111051100pm");

		initialized = true;

		final FormLayout layout = createLayout();
		final PanelBuilder builder = new PanelBuilder(layout);
		final CellConstraints cc = new CellConstraints();

		// The table goes in cell (1,1) and the button panel in cell (3,1), leaving column 2 as the
		// gap.
		builder.add(imageTable, cc.xy(1, 1));

		final Vector buttons = new Vector();

		ButtonUtils.setupButton(addButton, ("tabbedPanel/addTabbedButton"));
		buttons.add(addButton);

		ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
		buttons.add(viewButton);

		ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");
		buttons.add(deleteButton);

		builder.add(PanelUtils.createWideButtonPanel(buttons), cc.xy(3, 1));

		setLayout(new BorderLayout(0, 0));
		final JPanel imageButtonPanel = builder.getPanel();
		imageButtonPanel.setBackground(GuiColors.PANEL_BACKGROUND);
		add(imageButtonPanel);

		// Buttons are told apart by comparing the event source by identity.
		final ActionListener listener = new ActionListener() {
			public void actionPerformed(final ActionEvent ae) {
				final Object event = ae.getSource();
				if (event == viewButton) {
					viewImage();
				} else if (event == addButton) {
					importImages();
				} else if (event == deleteButton) {
					deleteImages();
				}
			}
		};

		viewButton.addActionListener(listener);
		addButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}

	private ImageTabView recreateTable() {
		imageTable = new ImageTabView(this, owner);
		return imageTable;
	}

	public void setImages(final Vector i) {
		this.images = i;
		imageTable.setImages(images);
	}

	/**
	 * Opens the selected image in the editor
	 */
	public void viewImage() {
		// The table is refreshed before its selection is read.
		imageTable.refresh();

		final int selectedRow = (imageTable).getSelectedIndex();

		// A negative index means no image is selected.
		if (selectedRow < 0) {
			MessageDialogs.showErrorDialog("You must first select which image to view", "No Image Selected");
			return;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The selected index is used directly as an index into images, so the table's order must
		// match the Vector's order; a wait cursor shows while the viewer is built.
		final ImageViewerFrame editor = ImageViewerFrame.show(
				(Photo) images.elementAt(selectedRow), selectedRow, images, owner);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		editor.setVisible(true);

		revalidate();
		updateUI();
	}

	/**
	 * Lets the user choose image files and imports them for the current entry
	 */
	public void importImages() {
		imageTable.refresh();

		// An id of -1 marks an entry that has not been saved, and each new Photo needs the entry's
		// id.
		if (entry == null || entry.getId() == -1) {
			MessageDialogs.showErrorDialog("You must first save your new entry before\n"
					+ "you can add and associate an image to it.\n", "Save Before Adding Image");
			return;
		}

		final File[] files = ImageFiles.chooseFiles(this);

		// A null or empty result means no files were chosen, so nothing happens.
		if (files == null || files.length == 0) {
			return;
		}

		// check all file sizes of all files and if not of a supported image
		// type, abort entire importing process.
		for (int count = 0; count < files.length; count++) {
			// Sizes are in bytes; any single file above 1000000000 bytes stops the whole batch
			// before anything is saved.
			if (files[count].length() > 1000000000) {
				MessageDialogs.showErrorDialog("Image :" + files[count].getName()
						+ "has a filesize greater than 100MB (" + files[count].length() + ")\n"
						+ "No images will be saved.", "Image Filesize Too Large");
				return;
			}
			// A name with no dot at all is rejected.
			final int dot = files[count].getName().indexOf(".");
			if (dot < 0) {
				MessageDialogs.showErrorDialog("At least one image file is invalid.\n"
						+ "No images will be saved", "Invalid Image File");
				return;
			}

			// The extension is the text after the last dot, so for "a.b.png" it is "png";
			// isSupportedFormat decides whether it is accepted.
			final String extension = files[count].getName().substring(
					files[count].getName().lastIndexOf('.') + 1);
			if (!ImageUtils.isSupportedFormat(extension)) {
				MessageDialogs.showErrorDialog("At least one image file is invalid\n"
						+ "No images will be saved", "Invalid Image File");
				return;
			}
		}

		// all files good to go
		final ProgressDialog dialog = new ProgressDialog("Importing Images", "Importing images") {
			@Override
			public boolean runTask(final ProgressListener handle) {
				// count is declared outside the loop so the IOException handler can name the file
				// that failed.
				int count = 0;
				int percent = 0;

				handle.setProgress(0, "Importing files");
				try {
					final Vector temps = new Vector();
					for (count = 0; count < files.length; count++) {
						String fileName = FileUtils.getBaseName(files[count]);
						// Base names are cut to at most 20 characters; a 25-character name keeps
						// its first 20, and shorter names are unchanged.
						fileName = fileName.substring(0, fileName.length() < 20 ? fileName.length()
								: 20);

						// readImageBytes may return null after showing its own error message.
						final Photo image = new Photo(fileName, entry.getId(),
								readImageBytes(files[count]), true);
						image.generateThumbnail();
						temps.add(image);
						// The photo joins the shared images Vector before it is saved under
						// entryId.
						images.add(image);

						ImageData.saveImageForType(image, entryId);

						// For example, with 3 files, after the second file this gives (2 / 3) *
						// 100 = 66.67, which is truncated to 66.
						percent = (int) (((double) (count + 1) / (double) files.length) * 100);
						handle.setProgress(percent, "Imported " + files[count].getName());
					}
					// The table and owner are updated only after the loop ends without an
					// exception.
					imageTable.setImages(images);
					owner.refresh();

				} catch (final IOException ioex) {
					if (files != null)
						MessageDialogs.showErrorDialog("1103060638pm - " + "Error importing image : "
								+ files[count].getName(), "Error Importing Image");
					else
						MessageDialogs.showErrorDialog("1103060639pm - " + "Error importing images",
								"Error Importing Image");
					return false;
				}
				catch (final Exception exception) {
					ErrorReporter.reportException("1103060637pm - "
							+ "error Importing images into the database", exception);
					return false;
				} finally {
					// handle the scenario of an exception happening on the next to last
					// count, and otherwise the user will never see that the process finished.
					if (percent < 100) {
						handle.setProgress(100, "All images imported");
					}
				}
				return true;
			}
		};
		dialog.setVisible(true);
		dialog.dispose();

	}

	/**
	 * Delete one or multiple images
	 */
	public void deleteImages() {
		imageTable.refresh();

		// check which file is selected
		final int[] deleteRows = (imageTable).getSelectedIndices();

		// warn if nothing to delete
		if (deleteRows == null || deleteRows.length <= 0) {
			MessageDialogs.showErrorDialog("You must first select which image to delete", "No Image Selected");
			return;
		}

		String message = null;
		// Picks the singular wording for one row and the plural wording for more.
		if (deleteRows.length < 2) {
			message = "Are you sure you want to delete this entry ?";
		} else {
			message = "Are you sure you want to delete these entries ?";
		}
		final int choice = WarningDialog.confirm(message);

		// A choice of 1 cancels; any other value goes on with the delete.
		if (choice == 1) {
			return;
		}

		// get index of rows to delete for whole images vector
		for (int count = 0; count < deleteRows.length; count++) {
			// Photos are only marked with status "delete"; nothing is removed from the Vector
			// here.
			final Photo deleteRow = (Photo) images.elementAt(deleteRows[count]);
			deleteRow.setStatus("delete");
		}
		for (int count = 0; count < deleteRows.length; count++) {
			// Each marked row is selected again in the table.
			imageTable.selectIndex(deleteRows[count]);
		}

		owner.refresh();

		revalidate();
		updateUI();

		return;
	}

	/**
	 * Reads the contents of an image file
	 * 
	 * @return the file's bytes, or null if it could not be read completely
	 */
	public static byte[] readImageBytes(final File imageFile) throws IOException {
		// A CauseException shows a message and returns null; an IOException goes to the caller.
		try {
			// A CauseException ends here as null after a message, while an IOException is
			// rethrown.
			return FileUtils.readBytes(imageFile);
		} catch (final CauseException fiex) {
			MessageDialogs.showErrorDialog("Error Retrieving Image From File : " + imageFile.getName(),
					"Error Retrieving Image");
			return null;
		} catch (final IOException ioex) {
			throw ioex;
		}
	}

	/**
	 * @param entry The entry to set.
	 */
	public void setEntry(final Record entry) {
		// Must be set before importImages, which reads the entry's id.
		this.entry = entry;
	}
}
