// Stand-in (no registry serves nl.jj.swingx): a JFrame that can be modal to an owner frame, blocking the owner's input while it is shown.
package nl.jj.swingx.gui.modal;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * While a modal JModalFrame is shown its owner takes no mouse or key input, and activating the
 * owner brings this frame to the front. Hiding or disposing of the frame gives the owner its
 * input back. With no owner, or not modal, it is a plain JFrame. Showing does not wait for the
 * frame to close.
 */
public class JModalFrame extends JFrame {

    private final Frame owner;

    private final boolean modal;

    /** Whether this frame turned the owner's input off, so it must turn it on again. */
    private boolean ownerBlocked;

    private final WindowAdapter ownerListener = new WindowAdapter() {
        public void windowActivated(WindowEvent e) {
            if (ownerBlocked && isShowing()) {
                toFront();
            }
        }
    };

    public JModalFrame(Frame owner, boolean modal) {
        super();
        this.owner = owner;
        this.modal = modal;
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        // the window manager may hide the frame without a call to setVisible
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                releaseOwner();
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent e) {
                releaseOwner();
            }
        });
    }

    public void setVisible(boolean visible) {
        if (visible) {
            if (modal && owner != null && !ownerBlocked && owner.isEnabled()) {
                if (!isShowing()) {
                    setLocationRelativeTo(owner);
                }
                owner.setEnabled(false);
                owner.addWindowListener(ownerListener);
                ownerBlocked = true;
            }
            super.setVisible(true);
            toFront();
        } else {
            releaseOwner();
            super.setVisible(false);
        }
    }

    public void dispose() {
        releaseOwner();
        super.dispose();
    }

    private void releaseOwner() {
        if (!ownerBlocked) {
            return;
        }
        ownerBlocked = false;
        owner.removeWindowListener(ownerListener);
        owner.setEnabled(true);
        owner.toFront();
    }
}
