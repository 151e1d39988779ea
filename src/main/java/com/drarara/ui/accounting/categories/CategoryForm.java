/*
 * Swing form that shows one Category as name and description fields plus a type combo box.
 * setCategory loads an object with both change listeners held in their updating state, so
 * programmatic changes do not mark the data panel modified. updateCategory, and its alias
 * getCategory, write the field values back into that same object rather than a copy. The type is
 * stored as the combo's selected index.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.categories.listeners.CategoryFormDocumentListener;
import com.drarara.ui.accounting.categories.listeners.CategoryTypeListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;

import javax.swing.JComboBox;

public class CategoryForm extends FormPanel {
   private Category category;

   private EditTextField nameField = new EditTextField();
   private EditTextField descriptionField = new EditTextField();
   /**
    * The selected index is stored directly as the category type, so positions in
    * Category.getTypes() line up with type values.
    */
   private JComboBox typeComboBox = new JComboBox(Category.getTypes());

   private CardPanel parent;
   private CategoryTypeListener typeListener;
   private CategoryFormDocumentListener documentListener;

   public CategoryForm(CardPanel cardPanel, CategoryDataPanel categoryDataPanel) {
      super(true);
      parent = cardPanel;

      nameField.setEditable(true);

      addField("Name", nameField);
      newLine();
      addFieldNewLine("Description", descriptionField);
      addField("Type", typeComboBox);

      // Called after all fields are added.
      attachPanel();

      // Listeners
      documentListener = new CategoryFormDocumentListener(categoryDataPanel);
      nameField.getDocument().addDocumentListener(documentListener);
      descriptionField.getDocument().addDocumentListener(documentListener);

      typeListener = new CategoryTypeListener(categoryDataPanel);
      typeComboBox.addActionListener(typeListener);
      typeComboBox.setEditable(false);
   }

   public Category getCategory() {
      return updateCategory();
   }

   /**
    * Needs a prior setCategory call; with no category set, the first setter throws a
    * NullPointerException.
    */
   public Category updateCategory() {
      category.setName(nameField.getText());
      category.setDescription(descriptionField.getText());
      category.setType(typeComboBox.getSelectedIndex());

      return category;
   }

   public void setCategory(Category category) {
      this.category = category;

      // Both listeners ignore events until the IDLE calls below, so setText and setSelectedIndex
      // here never call markModified.
      documentListener.setState(CategoryFormDocumentListener.UPDATING_STATE);
      typeListener.setState(CategoryTypeListener.UPDATING_STATE);

      nameField.setText(category.getName());
      descriptionField.setText(category.getDescription());
      typeComboBox.setSelectedIndex(category.getType());

      // Editability is reset on every load, so the lock applied for "Late Fee" does not carry over
      // to the next category shown.
      nameField.setEditable(true);
      if ("Late Fee".equals(category.getName())) {
         nameField.setEditable(false);
      }

      documentListener.setState(CategoryFormDocumentListener.IDLE_STATE);
      typeListener.setState(CategoryTypeListener.IDLE_STATE);
   }
}
