/*
 * Collects a username and password in a modal dialog with no owner, laid out as a two-row form
 * with cancel and login buttons beneath the fields. The caller shows it, which blocks until either
 * button or the close control hides it, then reads the two getters. There is no result flag.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

public class LoginDialog extends BaseDialog {

    private JButton loginButton = new JButton("Login");
    private JButton cancelButton = new JButton("Cancel");
    private ContextMenuTextField usernameField = new ContextMenuTextField();
    private JPasswordField passwordField = new JPasswordField();

    /**
     * The parent argument is not used: the dialog is created with no owner and centered on the
     * screen instead.
     */
    public LoginDialog(Frame parent) {
        super(null);
        setTitle("Login");
        
        // The columns are a right-aligned label column at least 50dlu wide, then two 65px columns
        // with 4px gaps. Each field spans three columns (65px, gap, 65px), and the empty label
        // takes the label column so the buttons fall under the fields.
        FormLayout layout = new FormLayout("right:max(50dlu;p), 4px, 65px, 4px, 65px, 4px", "");
	    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
	    builder.setDefaultDialogBorder();
	    
	    ButtonIcons.styleButton(cancelButton, "dialogs/cancel");
	    ButtonIcons.styleButton(loginButton, "dialogs/login");
	    
	    builder.append("Username", usernameField, 3);
        builder.nextLine();
	    builder.append("Password", passwordField, 3);
        builder.append(new JLabel(), cancelButton, loginButton);
        
        getContentPane().setLayout(new BorderLayout(0,0));
        getContentPane().add(builder.getPanel());
        
        this.setSize(275, 100);
        PanelUtils.centerOnScreen(this);

        setModal(true);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // Closing the window goes through onCancel, so it also clears both fields.
                if (evt.getSource() == LoginDialog.this) {
                    onCancel();
                }
            }
        });
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();
                if (source == loginButton) {
                    onLogin();
                } else if (source == cancelButton) {
                    onCancel();
                }
            }
        };
        loginButton.addActionListener(actionListener);
        cancelButton.addActionListener(actionListener);
    }

    public String getUsername() {
        return usernameField.getText();
    }

    /**
     * Builds a String from the password field's char array.
     */
    public String getPassword() {
        return String.valueOf(passwordField.getPassword());
    }

    /**
     * Login and cancel both hide the dialog; the modal setVisible(true) returns and the
     * caller reads getUsername and getPassword. Cancel first clears both fields.
     */
    void onLogin() {
        setVisible(false);
    }

    void onCancel() {
        usernameField.setText("");
        passwordField.setText("");
        setVisible(false);
    }
}
