/*
 * Provides a modal dialog skeleton: a subclass supplies a title, a content panel and a
 * confirm-button style key, and this class places the content above a centered confirm and cancel
 * pair and records how the dialog was dismissed. The constructor calls getDialogTitle,
 * getButtonKey and createContentPanel before the subclass's constructor body and field
 * initializers run. Their implementations must therefore not rely on subclass fields being set,
 * and any field they assign must have no initializer of its own, or that initializer will
 * overwrite it. Callers show the dialog, which blocks until it is hidden, then read getResult.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * An abstract dialog class for a dialog that contains save and
 * cancel buttons.
 */
public abstract class ActionDialog extends BaseDialog {
    /**
     * Value of getResult when the window is closed by its frame control instead of a button, also
     * when the dialog is reused.
     */
    public static final int RESULT_CLOSED = 0;
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 2;
    
    /** Key used to style the confirm button. **/
    public String getButtonKey() {
        return "dialogs/save";
    }
    
    public abstract String getDialogTitle();
    
    public abstract JPanel createContentPanel();

    JButton saveButton = new JButton();
    JButton cancelButton = new JButton();
    
    private int result = RESULT_CLOSED;
    
    public ActionDialog(Frame parent) {
        super(parent);

        this.setTitle(getDialogTitle());
        this.setModal(true);
        getContentPane().setLayout(new BorderLayout());
        // This is the default size; subclasses set their own after super returns.
        this.setSize(248, 94);
        this.setVisible(false);
        
        ButtonIcons.styleButton(saveButton, getButtonKey());
        ButtonIcons.styleButton(cancelButton, "dialogs/cancel");
        
        // Two 65px button columns between growing gaps keep the pair centered at any width, and
        // the 23px row holds the buttons.
        FormLayout layout = new FormLayout(
		        "4dlu:grow, right:65px, 4dlu, left:65px, 4dlu:grow","4dlu, 23px, 4dlu");
	    PanelBuilder builder = new PanelBuilder(layout);
	    CellConstraints cc = new CellConstraints();
	    
	    builder.add(saveButton, cc.xy(2, 2));
	    builder.add(cancelButton, cc.xy(4, 2));
	    
	    JPanel panel = builder.getPanel();
        getContentPane().add(panel, BorderLayout.SOUTH);
        getContentPane().add(createContentPanel(), BorderLayout.CENTER);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                if (evt.getSource() == ActionDialog.this) {
                    onClose(evt);
                }
            }
        });

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();

                if (source == saveButton) {
                    onSave(ae);
                }

                if (source == cancelButton) {
                    onCancel(ae);
                }
            }
        };
        saveButton.addActionListener(actionListener);
        cancelButton.addActionListener(actionListener);
    }

    public int getResult() {
        return this.result;
    }

    /**
     * Close, cancel and save each set result before hiding, so getResult reflects the latest way
     * the dialog was left. onSave and onCancel are public so that a subclass can check its input
     * first and return without hiding.
     */
    void onClose(WindowEvent evt) {
        try {
            result = RESULT_CLOSED;
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }

    public void onCancel(ActionEvent ae) {
        try {
            result = RESULT_CANCEL;
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }

    public void onSave(ActionEvent ae) {
        try {
            result = RESULT_OK;
            this.setVisible(false);
        } catch (Exception ignore) {
        }
    }
}
