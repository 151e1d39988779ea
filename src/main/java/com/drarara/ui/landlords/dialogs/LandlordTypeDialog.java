/*
 * Asks whether a new landlord is an individual owner or a company, using two exclusive radio
 * buttons with individual preselected. createContentPanel creates the buttons, so
 * isCompanySelected depends on it having run first. Each call to setVisible centres the window on
 * the screen.
 */
package com.drarara.ui.landlords.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.ActionDialog;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LandlordTypeDialog extends ActionDialog {
    private JRadioButton companyButton;
    private JRadioButton individualButton;

    public LandlordTypeDialog() {
        super(null);
        this.setSize(300, 115);
    }

    @Override
    public void setVisible(boolean b) {
        // Centres with integer division, so a 300x115 dialog on a 1920x1080 screen lands at (810,
        // 482).
        Dimension screenDim = Toolkit.getDefaultToolkit()
            .getScreenSize();
        Dimension dim = this.getSize();
        this.setLocation((screenDim.width - dim.width) / 2,
            (screenDim.height - dim.height) / 2);

        super.setVisible(b);
    }

    public String getButtonKey() {
        return "dialogs/ok";
    }

    public String getDialogTitle() {
        return "New Landlord Type Selection";
    }

    public JPanel createContentPanel() {
        // Columns and rows of 4px surround a growing column; rows 2, 4 and 6 hold the title and
        // the two buttons.
        FormLayout layout = new FormLayout("4px, p:grow, 4px",
                "4px, p, 4px, p, 4px, p, 4px");
        CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(layout);

        this.individualButton = new JRadioButton("Individual Owner");
        this.individualButton.setSelected(true);
        this.individualButton.setFocusPainted(false);
        
        this.companyButton = new JRadioButton("Company");
        this.companyButton.setFocusPainted(false);
        
        // The group keeps the choice exclusive, so a false isCompanySelected means individual
        // owner.
        ButtonGroup group = new ButtonGroup();
        group.add(this.individualButton);
        group.add(this.companyButton);

        builder.addTitle("Please select the type for the new landlord", cc.xy(2, 2));
        builder.add(this.individualButton, cc.xy(2, 4));
        builder.add(this.companyButton, cc.xy(2, 6));
        
        return builder.getPanel();
    }
    
    public boolean isCompanySelected() {
        return this.companyButton.isSelected();
    }
}
