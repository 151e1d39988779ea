/*
 * Shows one photo in the image grid as a thumbnail with its file name below it, and handles
 * selection, opening and renaming. A press selects the cell and tells the grid to deselect the
 * others by index, and a double click opens an ImageViewerFrame on the grid's items. Rename swaps
 * the name panel for a text editor limited to maxNameLength characters. Enter or deselect commits
 * the name into the Photo and refreshes the context, while Escape restores the old name.
 * updateLabel rebuilds the label and loads the thumbnail, and paintComponent colours the cell by
 * the renaming and selected flags.
 */
package com.drarara.ui.components.tabbedComponents.images.core;

import com.drarara.data.Photo;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.simpleComponents.ScaledImagePanel;
import com.drarara.ui.components.tabbedComponents.images.editor.ImageViewerFrame;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class ImageCell extends JPanel {

	/**
	 * Upper bound on the typed name, enforced by the editor's document.
	 */
	public static final int maxNameLength = 20;
	private static final ImageIcon deleteIcon = IconCache.getIcon("icons/deleteItemFromDatabase.gif");

	private JLabel label = new JLabel();
	private JPanel labelPanel = new JPanel();
	private ScaledImagePanel imageLabel = new ScaledImagePanel();

	private JPopupMenu popupMenu;
	/**
	 * Called back to deselect the other cells and to get the item list for the viewer.
	 */
	private ImageGrid grid;

	private JTextArea nameEditor = new JTextArea();

	private Photo item;

	private CardPanel context;
	private boolean selected = false;
	/**
	 * True while the name editor is showing; paintComponent checks it before selected.
	 */
	private boolean renaming = false;
	
	/**
	 * Position of the cell in the grid, used for deselectOthers and as the viewer's start index.
	 */
	private int index;

	public ImageCell(int index, CardPanel context, Photo item, ImageGrid grid) {

		this.index = index;
		this.context = context;
		this.item = item;
		this.grid = grid;
		
		imageLabel.setPreferredSize(new Dimension(128, 128));
		imageLabel.setBorder(BorderFactory.createEtchedBorder());
		imageLabel.setOpaque(false);

		label.setPreferredSize(new Dimension(128, 20));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.TOP);

		label.setLabelFor(imageLabel);

		label.setBackground(new Color(44, 136, 44));
		label.setOpaque(false);

		setLayout(new BorderLayout());
		add(imageLabel);

		labelPanel.setPreferredSize(new Dimension(128, 14));
		labelPanel.setBackground(Color.white);
		labelPanel.setLayout(new BorderLayout(0, 0));
		labelPanel.add(label);
		labelPanel.setOpaque(false);

		add(labelPanel, BorderLayout.SOUTH);

		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				// Selection is set and repainted before the grid clears the other cells, so one
				// cell stays selected.
				selected = true;
				repaint();
				grid.deselectOthers(ImageCell.this.index);

				// The first press of a double click has already run the single-click path, so the
				// cell is selected before the viewer opens.
				if (e.getClickCount() == 2) {
					ImageViewerFrame cv = null;
					// The wait cursor covers only ImageViewerFrame.show; the frame is made visible
					// after the cursor is reset.
					ImageCell.this.setCursor(Cursor
							.getPredefinedCursor(Cursor.WAIT_CURSOR));
					cv = ImageViewerFrame.show(item, ImageCell.this.index,
							grid.getItems(), context);

					ImageCell.this.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					cv.setVisible(true);
				} else {
					// Popup triggers are checked on both press and release because Swing platforms
					// differ in which event carries the trigger.
					handlePopup(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				handlePopup(e);
			}
		});

		// context menu
		popupMenu = new JPopupMenu();
		JMenuItem renameItem = new JMenuItem("rename");
		renameItem.setActionCommand("rename");
		popupMenu.add(renameItem);

		renameItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the rename item is in the menu, so this command check always matches.
				if (e.getActionCommand().equals("rename")) {
					startRename();
				}
			}
		});

		nameEditor.setPreferredSize(new Dimension(128, 14));
		nameEditor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					// Escape leaves the Photo unchanged; Enter saves the text as the new name.
					cancelRename();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					commitRename();
				}
			}
		});

		nameEditor.setDocument(new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {

				StringBuffer sb = new StringBuffer(
						getText(0, getLength()));
				// Builds the text as it would be after the insert. For example, with 18 characters
				// present, typing 3 more gives 21, which is over 20, so the whole insert is
				// dropped and nothing is added.
				sb.insert(offs, str);
				// The test uses the length after this insert, so an insert that would take the
				// name past maxNameLength is refused with a beep.
				if (sb.length() > maxNameLength) {
					Toolkit.getDefaultToolkit().beep();
				} else {
					super.insertString(offs, str, a);
				}

			}
		});

	}

	/**
	 * Shows the current file name fully selected, so typing replaces it, with the caret placed at
	 * its end.
	 */
	private void startRename() {
		renaming = true;

		this.remove(labelPanel);
		this.add(nameEditor, BorderLayout.SOUTH);

		nameEditor.setText(item.getFileName());
		nameEditor.setCaretPosition(item.getFileName().length());
		nameEditor.select(0, item.getFileName().length());
		nameEditor.requestFocusInWindow();
		// revalidate and repaint are needed because the SOUTH component changed.
		this.revalidate();
		this.repaint();
	}

	public void cancelRename() {
		renaming = false;
		if (nameEditor != null) {
			// Resets the label to the stored name, discarding whatever was typed.
			label.setText(item.getFileName());
			this.remove(nameEditor);
		}
		// Safe to call when no rename is active, as cancelRenames does for every cell; the name
		// panel is added back either way.
		this.add(labelPanel, BorderLayout.SOUTH);
		this.revalidate();
		this.repaint();
	}

	public void commitRename() {
		renaming = false;
		if (nameEditor != null) {

			String name = nameEditor.getText();

			// Any text is accepted, including an empty name; the editor only caps the length.
			item.setFileName(name);
			label.setText(name);
			// Flags are set to 1 on the Photo and the context is refreshed after a rename.
			item.setFlags(1);
			context.refresh();

			this.remove(nameEditor);
		}
		this.add(labelPanel, BorderLayout.SOUTH);
		this.revalidate();
		this.repaint();

	}

	public int getIndex() {
		return this.index;
	}
	
	@Override
	public void paintComponent(Graphics g) {

		super.paintComponent(g);

		Insets in = getInsets();
		int x = in.left;
		int y = in.top;
		int w = getWidth() - in.left - in.right;
		int h = getHeight() - in.top - in.bottom;

		// A cell being renamed is filled flat with the highlight colour, whatever its selection
		// state.
		if (renaming) {
			label.setForeground(Color.black);
			labelPanel.setForeground(Color.black);

			g.setColor(GuiColors.HIGHLIGHT);
			g.fillRect(x, y, w, h);
			return;
		}

		if (selected) {

			label.setForeground(Color.white);
			labelPanel.setForeground(Color.white);

			g.setColor(GuiColors.HIGHLIGHT);
			// A selected cell gets a raised 3D highlight and the image panel background is matched
			// to it.
			g.fill3DRect(x, y, w, h, true);

			imageLabel.setBackground(GuiColors.HIGHLIGHT);

		} else {

			label.setForeground(Color.BLACK);
			label.setBackground(Color.WHITE);
			labelPanel.setForeground(Color.BLACK);
			labelPanel.setBackground(Color.WHITE);

			g.setColor(Color.white);
			g.fillRect(x, y, w, h);

			imageLabel.setBackground(Color.WHITE);
		}

	}

	/**
	 * Replaces the label with a new JLabel each call, so fields pointing at the old label see the
	 * new one only after this runs.
	 */
	public void updateLabel() {

		// remove
		labelPanel.remove(label);

		// set new label
		if ("delete".equals(item.getRecordState())) {
			label = new JLabel(item.getFileName(), deleteIcon, SwingConstants.CENTER);
		} else
			label = new JLabel(item.getFileName(), SwingConstants.CENTER);

		label.setVerticalTextPosition(SwingConstants.CENTER);
		label.setHorizontalTextPosition(SwingConstants.RIGHT);

		// add new label
		labelPanel.add(label);

		// If reading the thumbnail throws IOException, setImage is never reached, so the image
		// panel keeps whatever it showed before, and the error is logged and reported.
		try {
			imageLabel.setImage(item.getThumbnailImage());
		} catch (IOException ioe) {
			AppLogger.logException(ioe);
			ErrorReporter.reportError(
					"2303060301pm - error displaying pictures", ioe);
		}

	}

	private void setItem(Photo value) {
		this.item = value;
	}

	private Photo getItem() {
		return item;
	}

	public void deselect() {
		// Old state is captured first because commitRename clears renaming.
		boolean wasSelected = selected;
		boolean wasRenaming = renaming;
		selected = false;
		// Selecting another cell saves an open rename rather than dropping it.
		if (renaming)
			commitRename();
		// Repaints only if the cell was selected or renaming.
		if (wasSelected || wasRenaming)
			repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Shows the rename menu only for the platform's popup trigger.
	 */
	private void handlePopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
