/*
 * Collects a name, a description and a type for a new Category in a dialog placed at a given
 * screen point. createCenterPanel creates the three input components and lays them out.
 * buildCategory reads those same components back into a fresh Category, so it must run after
 * createCenterPanel, where the components are first created.
 */
package com.drarara.ui.accounting.dialogs;

import com.drarara.data.accountdata.Category;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.ResultDialog;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;

import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public final class NewCategoryDialog extends ResultDialog {
   private ContextMenuTextField nameField;
   private ContextMenuTextField descriptionField;
   private JComboBox typeComboBox;

   public NewCategoryDialog(Point p) {
      super(null);
      this.setSize(600, 135);
      this.setLocation(p);
   }

   @Override
   public final String getDialogTitle() {
      return "New Category";
   }

   @Override
   public final JPanel createCenterPanel() {
      this.nameField = new ContextMenuTextField();
      this.descriptionField = new ContextMenuTextField();
      // The type choices come from Category.getTypeNames, and a choice's position in that array is
      // what gets stored.
      this.typeComboBox = new JComboBox(Category.getTypeNames());
      FormPanel form;
      (form = new FormPanel(-1)).addWideField("Name", this.nameField);
      form.newLine();
      form.addFieldAndNewLine("Description", this.descriptionField);
      form.addWideField("Type", this.typeComboBox);
      this.typeComboBox.setEditable(false);
      form.build();
      return form;
   }

   public final Category buildCategory() {
      Category category;
      (category = new Category()).setName(this.nameField.getText());
      category.setDescription(this.descriptionField.getText());
      // The type is saved as the selected index, or -1 when nothing is selected.
      category.setType(this.typeComboBox.getSelectedIndex());
      return category;
   }
}
