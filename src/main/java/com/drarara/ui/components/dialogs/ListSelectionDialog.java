/*
 * Shows a modal list of items for picking one, with Select and Cancel buttons. The caller shows
 * the dialog, which blocks until a button or the close box hides it, then reads getResult and
 * getSelectedValue. Select and Cancel record RESULT_SELECT or RESULT_CANCEL; the close box leaves
 * the result as it was, RESULT_NONE on first use.
 */
package com.drarara.ui.components.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public final class ListSelectionDialog extends BaseDialog {

	public static final int RESULT_NONE = 0;
	public static final int RESULT_SELECT = 1;
	public static final int RESULT_CANCEL = 2;
	JButton selectButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JList list;
	/**
	 * Tracks this class's own inset pass in addNotify, separate from BaseDialog's laidOut.
	 */
	boolean laidOut3 = false;
	private int result = RESULT_NONE;

	public ListSelectionDialog(final Frame owner, String title, Object[] items) {
		this(owner, title, items, null);
	}

	public ListSelectionDialog(final Frame owner, String title,
			Object[] items, ListCellRenderer cellRenderer) {
		super(owner);
		setTitle(title);
		setModal(true);
		getContentPane().setLayout(new BorderLayout());
		setVisible(false);

		selectButton.setText("Select");
		selectButton.setActionCommand("Select");
		selectButton.setOpaque(false);
		// Mnemonics make S and C keyboard shortcuts for the two buttons.
		selectButton.setMnemonic('S');
		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		cancelButton.setOpaque(false);
		cancelButton.setMnemonic('C');
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(selectButton);
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
		getContentPane().add(createListPane(items, cellRenderer),
				java.awt.BorderLayout.CENTER);

		// add window listener for close box pressed
		WindowAdapter wl = new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				Object object = e.getSource();
				if (object == ListSelectionDialog.this)
					closeDialog();
			}
		};
		addWindowListener(wl);

		final ActionListener action = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				Object object = e.getSource();

				if (object == selectButton) {
					select();
				}
				if (object == cancelButton) {
					cancel();
				}
			}
		};

		selectButton.addActionListener(action);
		cancelButton.addActionListener(action);
	}

	private JComponent createListPane(Object[] items, ListCellRenderer renderer) {
		list = new JList(items);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With a null renderer the JList keeps its default, which shows each item's toString.
		if (renderer != null) {
			list.setCellRenderer(renderer);
		}
		JScrollPane listPane = new JScrollPane(list);
		return listPane;
	}

	public Object getSelectedValue() {
		// Null when nothing is selected; the selection does not depend on which button closed the
		// dialog, so check getResult first.
		return list.getSelectedValue();
	}

	/**
	 * Replaces BaseDialog's placement and always centers over the parent, ignoring positionLocked
	 * and the 630-pixel width rule.
	 */
	public final void setVisible(final boolean b) {
		if (b) {
			Rectangle r = getParent().getBounds();
			Dimension dlgSize = getSize();
			setLocation(r.x + (r.width - dlgSize.width) / 2, r.y
					+ (r.height - dlgSize.height) / 2);
		}
		super.setVisible(b);
	}

	public int getResult() {
		return result;
	}

	final void closeDialog() {
		try {
			setVisible(false);
		} catch (Exception e) {
		}
	}

	public final void addNotify() {
		// Record the size of the window prior to calling parents
		// addNotify.
		Dimension d = getSize();
		super.addNotify();
		if (this.laidOut3)
			return;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top
				+ insets.bottom + d.height);

		// Adjust components according to the insets
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		this.laidOut3 = true;
	}

	/**
	 * Each of cancel and select stores the result before hiding, so it is set when the modal show
	 * call returns.
	 */
	final void cancel() {
		try {
			result = RESULT_CANCEL;
			setVisible(false);
		} catch (Exception e) {
		}
	}

	final void select() {
		try {
			result = RESULT_SELECT;
			setVisible(false);
		} catch (Exception e) {
		}
	}

}
