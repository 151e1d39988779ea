/*
 * Asks for an ownership percentage beside a table panel supplied by the subclass, and refuses to
 * confirm until a percentage is typed. The ActionDialog constructor calls createContentPanel,
 * which builds the subclass's table through createOwnershipPanel and creates the percent field.
 * Each show refreshes the table and clears the field, and after confirmation callers read
 * getPercentage.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentField;
import com.drarara.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public abstract class PercentageOwnedDialog extends ActionDialog {
    private AbstractTablePanel ownershipPanel;
    private PercentField percentField;

    public abstract AbstractTablePanel createOwnershipPanel();

    public PercentageOwnedDialog(Point location) {
        super(null);
        // Overrides ActionDialog's 248x94 size before placing the dialog at the caller's point.
        this.setSize(350, 225);
        setLocation(location);
    }

    public String getButtonKey() {
        return "dialogs/ok";
    }

    public String getPercentage()  {
        return percentField.getText();
    }

    public void onSave(ActionEvent ae) {
        // An empty entry shows an error and returns without calling super, so the dialog stays
        // open and result keeps its previous value.
        if (StringUtils.isEmpty(getPercentage())) {
            MessageDialogs.showErrorDialog("You must enter a percentage owned.", "Missing percentage owned");
            return;
        }
        super.onSave(ae);
    }

    public PercentageOwnedDialog() {
        super(null);
        this.setSize(450, 225);

        Dimension xSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // Centers on the screen: a 1920x1080 screen and a 450x225 dialog give (735, 428), with
	    // integer division dropping the half pixel.
	    this.setLocation(xSize.width / 2 - getWidth() / 2, xSize.height / 2 - getHeight() / 2);
    }

    public JPanel createContentPanel() {
        ownershipPanel = createOwnershipPanel();
        ownershipPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(ownershipPanel);
        FormLayout layout = new FormLayout("right:p, 4px, 65px", "");
    	DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    	percentField = new PercentField();
        builder.append("Percentage Owned (%)", percentField);
        panel.add(builder.getPanel(), BorderLayout.SOUTH);
        return panel;
    }

	@Override
	public void show() {
	    // The wait cursor covers the table refresh, and the field is cleared so a reused dialog
	    // starts empty.
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ownershipPanel.refresh();
		percentField.setText("");
		setCursor(Cursor.getDefaultCursor());
		super.show();
	}
}
