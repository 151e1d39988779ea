/*
 * Shows a modal dialog that lets the user pick one item from an array in a scrolling list, with
 * Select and Cancel buttons underneath. The constructor builds the list through createListPane,
 * which also stores it in the list field that getSelectedItem reads. A caller shows the dialog
 * with setVisible(true), which centers it over its parent and, because the dialog is modal, blocks
 * until a button or the close control hides it; then getResult tells which button was used and
 * getSelectedItem gives the chosen item.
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class ListSelectionDialog
    extends BaseDialog {
    /**
     * The result stays NONE until a button is pressed, then becomes RESULT_SELECT or
     * RESULT_CANCEL. Closing the window leaves it unchanged and nothing resets it, so a reused
     * dialog reports the last button pressed.
     */
    public static final int NONE = 0;
    public static final int RESULT_SELECT = 1;
    public static final int RESULT_CANCEL = 2;

    JButton selectButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel buttonPanel = new JPanel();
    JList list;

    /**
     * Set once addNotify has grown the dialog by its insets, so a later addNotify on the same
     * dialog does not grow it again.
     */
    boolean sized = false;
    private int result = NONE;

    public ListSelectionDialog(Frame parent, String title, Object[] items) {
        this(parent, title, items, null);
    }

    /**
     * A null renderer keeps the list's default cell rendering.
     */
    public ListSelectionDialog(Frame parent, String title, Object[] items, ListCellRenderer renderer) {
        super(parent);

        this.setTitle(title);
        this.setModal(true);
        getContentPane().setLayout(new BorderLayout());
        this.setVisible(false);

        selectButton.setText("Select");
        selectButton.setActionCommand("Select");
        selectButton.setOpaque(false);
        selectButton.setMnemonic(KeyEvent.VK_S);

        cancelButton.setText("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.setOpaque(false);
        cancelButton.setMnemonic(KeyEvent.VK_C);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(selectButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(createListPane(items, renderer), BorderLayout.CENTER);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                if (evt.getSource() == ListSelectionDialog.this) {
                    onClose(evt);
                }
            }
        });

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();

                if (source == selectButton) {
                    onSelect(ae);
                }

                if (source == cancelButton) {
                    onCancel(ae);
                }
            }
        };
        selectButton.addActionListener(actionListener);
        cancelButton.addActionListener(actionListener);

    }

    /**
     * Called from the constructor, so it must set list before returning because getSelectedItem
     * reads it; single selection means at most one item comes back.
     */
    public JComponent createListPane(Object[] items, ListCellRenderer renderer) {
        list = new JList(items);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (renderer != null) {
            list.setCellRenderer(renderer);
        }
        return new JScrollPane(list);
    }

    /**
     * Returns null when nothing is selected, including a Select press with no item chosen, so
     * callers should check this value as well as getResult.
     */
    public Object getSelectedItem() {
        return list.getSelectedValue();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // Centers on the parent's bounds: a 400x300 parent at (100, 50) and a 200x100 dialog
            // give (200, 150). Hiding skips this step.
            Rectangle bounds = getParent().getBounds();
            Dimension size = getSize();

            setLocation(bounds.x + (bounds.width - size.width) / 2,
                        bounds.y + (bounds.height - size.height) / 2);
        }
        super.setVisible(visible);
    }


    public int getResult() {
        return this.result;
    }

    public void addNotify() {
        // The size is read before the native peer exists, when it holds only the content size,
        // because insets are known only after super.addNotify. With a 300x200 size and insets of
        // 30 at the top and 4 on the other sides, the dialog becomes 308x234 and each content
        // component moves 4 right and 30 down.
        Dimension size = getSize();
        super.addNotify();
        if (sized) {
            return;
        }
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);

        Component[] components = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            Point location = components[i].getLocation();
            location.translate(insets.left, insets.top);
            components[i].setLocation(location);
        }
        sized = true;
    }

    /**
     * Hides the dialog without touching result, unlike the two button handlers.
     */
    void onClose(WindowEvent evt) {
        try {
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }

    void onCancel(ActionEvent ae) {
        try {
            result = RESULT_CANCEL;
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }

    void onSelect(ActionEvent ae) {
        try {
            result = RESULT_SELECT;
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }

}
