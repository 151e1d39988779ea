/*
 * Edits one Category through a name field, a description field and a type combo box. showCategory
 * stores the category and fills the fields, and readCategory writes the field values back into
 * that same object and returns it, so showCategory must run first. Each text insert or removal and
 * each combo action goes through modified, which tells the detail panel about the change only
 * while the updating flag is off.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The category form of CategoryDetailPanel (002's twin of CategoryForm): name, description and
 * type; a user's edit marks the panel modified.
 */
public class CategoryEditor extends FormPanel {
   private Category category;

   private EditTextField nameField = new EditTextField();
   private EditTextField descriptionField = new EditTextField();
   private JComboBox typeComboBox = new JComboBox(Category.getTypes());

   private CategoryDetailPanel panel;
   // true while showCategory fills the fields
   private boolean updating;

   public CategoryEditor(CardPanel cardPanel, CategoryDetailPanel categoryDetailPanel) {
      super(true);
      panel = categoryDetailPanel;

      addField("Name", nameField);
      newLine();
      addFieldNewLine("Description", descriptionField);
      addField("Type", typeComboBox);

      attachPanel();

      DocumentListener documentListener = new DocumentListener() {
         public void insertUpdate(DocumentEvent e) {
            modified();
         }

         public void removeUpdate(DocumentEvent e) {
            modified();
         }

         // Attribute changes do not alter the text, so they are not treated as edits.
         public void changedUpdate(DocumentEvent e) {
         }
      };
      nameField.getDocument().addDocumentListener(documentListener);
      descriptionField.getDocument().addDocumentListener(documentListener);
      typeComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            modified();
         }
      });
      typeComboBox.setEditable(false);
   }

   private void modified() {
      if (!updating) {
         panel.markModified();
      }
   }

   public Category getCurrentCategory() {
      return category;
   }

   /**
    * Copies the field values into the current category and returns it.
    */
   public Category readCategory() {
      category.setName(nameField.getText());
      category.setDescription(descriptionField.getText());
      // The type is stored as the combo's selected index, the same number showCategory selects
      // with getType; for example, type 2 selects the third entry of Category.getTypes.
      category.setType(typeComboBox.getSelectedIndex());
      return category;
   }

   public void showCategory(Category category) {
      this.category = category;
      // The flag is raised first because setText fires document events and setSelectedIndex fires
      // an action event, which would otherwise mark the panel modified just for showing a
      // category.
      updating = true;
      nameField.setText(category.getName());
      descriptionField.setText(category.getDescription());
      typeComboBox.setSelectedIndex(category.getType());
      // the pre-defined "Late Fee" category keeps its name
      nameField.setEditable(!"Late Fee".equals(category.getName()));
      updating = false;
   }
}
