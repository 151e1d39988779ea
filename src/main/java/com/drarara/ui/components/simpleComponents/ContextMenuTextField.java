/*
 * Text field with a right-click popup offering cut, copy, paste and select-all. The constructor
 * flags decide which menu items are built. Each item reports to this object as its ActionListener,
 * and actionPerformed maps the item's label to the matching JTextComponent editing call. Text read
 * back through getText is trimmed.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * 
 * Text field with pop up menu that is accessible by right clicking
 */
public class ContextMenuTextField extends JTextField implements ActionListener
{
	private javax.swing.JPopupMenu popupMenu = new JPopupMenu();

	public ContextMenuTextField()
	{
		// The no-argument form builds all four menu items.
		this(true, true, true, true);
	}

	public ContextMenuTextField(boolean cut, boolean copy, boolean paste,
			boolean selectAll)
	{
		JMenuItem item;

		if (cut)
		{
			item = new JMenuItem("Cut");

			popupMenu.add(item);

			item.addActionListener(this);
		}

		if (copy)
		{
			item = new JMenuItem("Copy");

			popupMenu.add(item);

			item.addActionListener(this);
		}

		if (paste)
		{
			item = new JMenuItem("Paste");

			popupMenu.add(item);

			item.addActionListener(this);
		}

		if (selectAll)
		{
			// A separator sets Select All apart from the editing items, and is added only when
			// that item is present.
			popupMenu.addSeparator();

			item = new JMenuItem("Select All");

			popupMenu.add(item);

			item.addActionListener(this);

		}

		// With every flag false the menu stays empty and no mouse listener is attached, so
		// right-clicking does nothing.
		if ((!cut) && (!paste) && (!copy) && (!selectAll))
			return;

		popupMenu.setInvoker(this);

		addMouseListener(new MouseAdapter()
		{
			public final void mousePressed(MouseEvent e)
			{
				// Press and release are both checked because platforms differ in which of the two
				// is the popup trigger.
				if (e.isPopupTrigger())
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}

			public final void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger())
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		});

	}

	public String getText()
	{
		// Strips leading and trailing whitespace, so "  abc " reads back as "abc". setText is not
		// overridden, so the stored text keeps its spaces.
		return super.getText().trim();
	}

	public void actionPerformed(ActionEvent evt)
	{
		// A menu item's action command defaults to its label, so these strings must match the
		// labels given above exactly.
		if ("Copy".equals(evt.getActionCommand()))
			copy();
		else if ("Cut".equals(evt.getActionCommand()))
			cut();
		else if ("Paste".equals(evt.getActionCommand()))
			paste();
		else if ("Select All".equals(evt.getActionCommand()))
			selectAll();
	}
}
