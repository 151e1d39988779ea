/*
 * Edit panel for a single Category, with a save button added beside the tabbed buttons. The form's
 * document and type listeners call markModified on user edits. That sets editState and the save
 * icon, which save, onNew and onList then check. save writes through CategoryDao only from the
 * modified state and then resets the panel to clean. onNew, onList and onDelete each first copy
 * the form's field values into the shown Category before acting on it.
 */
package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Data panel for category.
 */
public class CategoryDataPanel extends TabbedButtonPanel {
   private CategoryForm form;
   private JButton saveButton;
   /**
    * The two edit states are only ever compared for equality; their values carry no other meaning.
    */
   private static final int MODIFIED_STATE = 0;
   private static final int CLEAN_STATE = -1;
   /**
    * In-memory list of categories: onNew appends each new Category to it, onList drops it again if
    * still blank, and setCategories can replace it with a caller's Vector.
    */
   private Vector categories = new Vector();
   private int editState = CLEAN_STATE;

   public CategoryDataPanel(CategoryCardTabbedPanel categoryTabbedPanel, CardPanel cardPanel) {
      super(categoryTabbedPanel, cardPanel);
   }

   @Override
   public void populate(Object object) {
   }

   @Override
   public FormLayout createLayout() {
      // Columns: a 615px growing content area, a 1px gap, a centred 72px button column and an 8px
      // margin; the single row grows from the top.
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

   /**
    * The form suspends its listeners while loading, so loading does not mark the panel modified;
    * the panel is then set clean explicitly.
    */
   public void showCategory(Category category) {
      form.setCategory(category);
      editState = CLEAN_STATE;
      ButtonIcons.resetIcon(saveButton);
   }

   /**
    * Copies the field values into the current Category object; the returned reference is not used.
    */
   public void refresh() {
      form.getCategory();
   }

   @Override
   public JButton[] createExtraButtons() {
      JButton[] buttons = new JButton[1];

      saveButton = new JButton();
      saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
      ActionListener listener = new ActionListener() {
         public void actionPerformed(ActionEvent actionEvent) {
            // Reacts only to events from the save button itself, even though the listener is a
            // plain ActionListener.
            if (actionEvent.getSource() == saveButton) {
               save();
            }
         }
      };
      saveButton.addActionListener(listener);
      buttons[0] = saveButton;
      return buttons;
   }

   @Override
   public boolean hasExtraButtons() {
      return true;
   }

   @Override
   public JPanel buildContent() {
      form = new CategoryForm(getHandler(), this);
      return form;
   }

   @Override
   public void onNew(ActionEvent actionEvent) {
      // The prompt appears only with unsaved edits; choosing "Do Not Save" skips persistence, but
      // the next step still copies the fields into the old Category in memory.
      if (editState == MODIFIED_STATE) {
         int result = MessageDialogs.askOptions("Would you like save this category before creating a new category ? If you do not save this data will be lost",
               "Do you wish to save?", "Save", "Do Not Save");
         if (result == JOptionPane.YES_OPTION) {
            save();
         }
      }

      // Get current data on form
      form.getCategory();

      // The new Category joins the categories Vector before it is shown, so it stays listed even
      // if never saved.
      Category category = new Category();
      getCategories().add(category);
      form.setCategory(category);

      editState = CLEAN_STATE;
      ButtonIcons.resetIcon(saveButton);
   }

   public void onList(ActionEvent actionEvent) {
      if (editState == MODIFIED_STATE) {
         int result = MessageDialogs.askOptions("Would you like save this category before going to the list view ? If you do not save this data will be lost",
               "Do you wish to save?", "Save", "Do Not Save");
         if (result == JOptionPane.YES_OPTION) {
            save();
         }
      }
      // Only a still-blank category is removed from the in-memory list when leaving for
      // the list view.
      Category category = form.updateCategory();
      if (category.isBlank()) {
         getCategories().remove(category);
      }
      editState = CLEAN_STATE;
      ButtonIcons.resetIcon(saveButton);
      // State is reset before the base class switches views, so returning to this panel starts
      // clean.
      super.onList(actionEvent);
   }

   public void setCategories(Vector categories) {
      this.categories = categories;
   }

   public Vector getCategories() {
      return categories;
   }

   /**
    * Entry point for both form listeners; it only flags the state, and nothing is written until
    * save runs.
    */
   public void markModified() {
      editState = MODIFIED_STATE;
      ButtonIcons.setNeedsSavingIcon(saveButton);
   }

   @Override
   public void onDelete(ActionEvent actionEvent) {
      // Any answer other than NO_OPTION continues with the delete.
      int result = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
      if (result == JOptionPane.NO_OPTION) {
         return;
      }
      Category category = form.updateCategory();
      // The name is read from the form, whose name field is made read-only for this predefined
      // category.
      if ("Late Fee".equals(category.getName())) {
         MessageDialogs.showErrorDialog("Cannot delete this category because it is a pre-defined category.\n",
               "Error Deleting Category");
         return;
      }
      try {
         // Check if delete completed successfully
         if (!CategoryDao.deleteIfUnused(category.getRowId())) {
            MessageDialogs.showErrorDialog("Cannot delete this category because it is still referenced\n" + "by another section of the application.",
                  "Error Deleting Category");
            return;
         }
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError("Error deleting category from the database");
      }
      getCardPanel().reload();
   }

   /**
    * No-op unless edits are pending. If CategoryDao.save throws, the state stays modified and the
    * icon is kept, so a later save retries.
    */
   void save() {
      if (editState != MODIFIED_STATE) {
         return;
      }
      Category category = form.getCategory();
      try {
         CategoryDao.save(category);
         ButtonIcons.resetIcon(saveButton);
         editState = CLEAN_STATE;
         getHandler().reload();
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError("Error saving category to the database");
      }
   }
}
