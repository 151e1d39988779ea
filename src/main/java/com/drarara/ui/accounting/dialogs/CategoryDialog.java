/*
 * Dialog with name, description and type inputs that turns what the user entered into an unsaved
 * Category. The fields exist only once createContentPanel has built the form, so createCategory
 * reads them after that; saving the result is left to the caller.
 */
package com.drarara.ui.accounting.dialogs;

import com.drarara.data.accountdata.Category;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.ActionDialog;
import com.drarara.ui.components.simpleComponents.EditTextField;

import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * CategoryDialog - Dialog used to enter a new category
 *
 */
public class CategoryDialog extends ActionDialog {
    private EditTextField nameField;
    private EditTextField descriptionField;
    private JComboBox typeCombo;

    public CategoryDialog(Point point) {
        // No owner window; the fixed 600x135 size and the caller's point place it.
        super(null);
        setSize(600, 135);
        setLocation(point);
    }

    public String getDialogTitle() {
        return "New Category";
    }

    public JPanel createContentPanel() {
        nameField = new EditTextField();
        descriptionField = new EditTextField();
        // Type entries come from Category.getTypes in that order.
        typeCombo = new JComboBox(Category.getTypes());
        FormPanel fp = new FormPanel(-1);
        fp.addField("Name", nameField);
        fp.newLine();
        fp.addFieldNewLine("Description", descriptionField);
        fp.addField("Type", typeCombo);
        typeCombo.setEditable(false);
        fp.attachPanel();
        return fp;
    }

    public Category createCategory() {
        Category newCategory = new Category();
        newCategory.setName(nameField.getText());
        newCategory.setDescription(descriptionField.getText());
        // The stored type is the selected entry's position in Category.getTypes, so that list's
        // order sets the type number; with nothing selected it is -1.
        newCategory.setType(typeCombo.getSelectedIndex());
        return newCategory;
    }
}
