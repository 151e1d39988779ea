/*
 * Lays out one ImageCell per Photo in a left-flowing, vertically scrolling panel. setItems stores
 * the list and queues loadCells, which rebuilds every cell on the event thread while reporting
 * progress to the ImagesTabPanel. A static loading flag stops a second load from being queued
 * while one is pending. Cells identify themselves by index, and the selection queries and
 * deselectOthers walk the cells in that same order.
 */
package com.drarara.ui.components.tabbedComponents.images.core;

import com.drarara.data.Photo;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.images.ui.ImagesTabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public final class ImageGrid extends JPanel {

	private CardPanel context;

	private ImagesTabPanel progressPanel;

	private Vector items = new Vector();
	/**
	 * Rebuilt on each load; a cell's position here equals the index it was given.
	 */
	private Vector cells = new Vector();

	private JPanel cellContainer = new JPanel(new BorderLayout(0, 0));
	private JScrollPane scrollPane;

	/**
	 * Static, so one pending load in any grid blocks loads in all grids until its run finishes.
	 */
	private static boolean loading = false;
	private static Object loadLock = new Object();

	public ImageGrid(CardPanel context, ImagesTabPanel progressPanel) {
		this.context = context;
		this.progressPanel = progressPanel;

		cellContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
		setLayout(new BorderLayout(0, 0));
		this.scrollPane = new JScrollPane(cellContainer,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollPane.getViewport().setOpaque(true);
		scrollPane.getViewport().setBackground(Color.WHITE);

		this.setBackground(Color.white);
		cellContainer.setBackground(Color.white);

		add(scrollPane);

	}

	public void cancelRenames() {

		for (int i = 0; i < cells.size(); i++) {
			ImageCell cell = (ImageCell) cells.get(i);
			cell.cancelRename();
		}
	}

	public synchronized void loadCells() {

		// Checked before and inside the lock so a second caller that passes the first check still
		// returns once the flag is set.
		if (loading)
			return;
		synchronized (loadLock) {
			if (loading)
				return;
			loading = true;
		}

		// Cells are built on the event thread, after the current event; the images show once every
		// cell is added.
		Thread t = new Thread() {
			// Kept so each new cell can call back to this grid.
			private ImageGrid grid = ImageGrid.this;

			@Override
			public void run() {
				this.setPriority(Thread.MIN_PRIORITY);

				progressPanel.showProgress();
				cellContainer.removeAll();

				cells = null;

				cells = new Vector(items.size());
				int i = 0;
				for (Iterator it = items.iterator(); it.hasNext(); i++) {

					Photo item = (Photo) it.next();

					ImageCell cell = new ImageCell(i, context, item, grid);
					cells.add(cell);

					cell.updateLabel();
					cellContainer.add(cell);

					// Percent is taken before the cell counts as done: with 4 items the updates
					// are 0, 25, 50 and 75, and showImages follows.
					progressPanel.updateProgress(
							(int) ((i * 1.0 / items.size()) * 100), item
									.getFileName());

				}

				progressPanel.showImages();

				validate();
				repaint();
				// Cleared only at the end of run, so setItems calls made before then are ignored
				// and their items are not loaded.
				loading = false;

			}
		};
		// The Thread object is only a Runnable here; it is never started, so run and its priority
		// call execute on the event thread.
		SwingUtilities.invokeLater(t);

	}

	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		// Sizes the cell panel to the viewport width and the computed height so the vertical
		// scrollbar covers every row.
		Dimension d = scrollPane.getViewport().getViewSize();
		cellContainer.setPreferredSize(new Dimension((int) d.getWidth(),
				computeHeight()));

	}

	private int computeHeight() {
		int size = items.size();
		if (size == 0)
			return (10);

		Dimension dim = scrollPane.getViewport().getViewSize();
		// Cells per row from the viewport width at 128 pixels each. For example, width 600 gives 4
		// per row; 10 items need 3 rows, so the height is 3 × 148 + 10 = 454. An empty list gives
		// 10, and a width under 128 still counts as 1 per row.
		int num = (int) (dim.getWidth() / (128.0));
		if (num < 1)
			num = 1;
		int add = 0;
		if (size % num != 0)
			add = 1;

		int h = (size / num + add) * (128 + 10 + 10) + 10;
		return h;
	}

	public void refreshCell(int index) {
		// Index must be a valid position in cells, as given by a cell's getIndex.
		ImageCell cell = (ImageCell) cells.get(index);
		cell.updateLabel();
		cell.repaint();
	}

	/**
	 * Queues the load on the event thread and returns before the new cells exist.
	 */
	public void setItems(Vector items) {
		this.items = items;
		loadCells();
	}

	public Vector getItems() {
		return items;
	}

	public void setContext(CardPanel context) {
		this.context = context;
	}

	/**
	 * Returns at most one index, because only one cell is selected at a time, or null when none
	 * is.
	 */
	public int[] getSelectedIndices() {
		// get list of selected items from cells
		if (getSelectedIndex() > -1)
			return new int[] { getSelectedIndex() };
		else
			return null;
	}

	public int getSelectedIndex() {
		for (Iterator it = cells.iterator(); it.hasNext();) {
			ImageCell cell = (ImageCell) it.next();
			// Returns the first selected cell's index, or -1 when no cell is selected.
			if (cell.isSelected())
				return cell.getIndex();
		}
		return -1;
	}

	public void deselectOthers(int index) {

		int i = 0;
		for (Iterator it = cells.iterator(); it.hasNext(); i++) {
			ImageCell cell = (ImageCell) it.next();
			// The loop counter matches the index each cell was built with, so the caller's own
			// cell is skipped.
			if (i != index) {
				cell.deselect();
			}
		}
	}

}
