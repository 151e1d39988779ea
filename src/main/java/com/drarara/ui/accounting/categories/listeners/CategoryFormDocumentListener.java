/*
 * Document listener shared by the category form's name and description fields. It turns text
 * insertions and removals into markModified calls on the data panel. While its state is
 * UPDATING_STATE, set by CategoryForm.setCategory around programmatic loads, those events are
 * ignored.
 */
package com.drarara.ui.accounting.categories.listeners;

import com.drarara.ui.accounting.categories.CategoryDataPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CategoryFormDocumentListener implements DocumentListener {
   public static final int IDLE_STATE = 0;
   public static final int UPDATING_STATE = 1;
   /**
    * Package-private and replaceable through setDataPanel.
    */
   CategoryDataPanel dataPanel;

   private int state = IDLE_STATE;

   public CategoryFormDocumentListener(CategoryDataPanel categoryDataPanel) {
      dataPanel = categoryDataPanel;
   }

   public void setState(int state) {
      this.state = state;
   }

   public void changedUpdate(DocumentEvent e) {
      // Any attribute-change notification ends in a RuntimeException instead of marking the panel
      // modified.
      throw new RuntimeException("Error, please call support");
   }

   public void insertUpdate(DocumentEvent e) {
      // Ignoring events here covers setText during a load, which can fire both remove and insert
      // events.
      if (state == UPDATING_STATE) {
         return;
      }
      if (dataPanel != null) {
         dataPanel.markModified();
      }
   }

   public void removeUpdate(DocumentEvent e) {
      if (state == UPDATING_STATE) {
         return;
      }

      dataPanel.markModified();
   }

   public void setDataPanel(CategoryDataPanel categoryDataPanel) {
      dataPanel = categoryDataPanel;
   }
}
