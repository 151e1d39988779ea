package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.ui.accounting.AccountingWorkArea;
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
 * Card holding the scheduled entry form plus a save button, tracking whether the shown entry has
 * unsaved edits.
 */
public class ScheduledEntryDataPanel extends TabbedButtonPanel
{
   private static final int STATE_EDITED = 0;
   private static final int STATE_SAVED  =-1;

   private ScheduledEntryForm form;
   private JButton  saveButton;

   /** List of entries held by this panel. */
   private Vector entries = new Vector();

   /** The edit state, see values in static constants defined above. */
   private int     editState = STATE_SAVED;

   private AccountingWorkArea parentListener;

   public ScheduledEntryDataPanel(ScheduledEntriesTab parent) {
      super(parent);
   }

   public void setParentListener(AccountingWorkArea listener) {
      this.parentListener = listener;
   }

   /**
    * Does nothing. ScheduledEntriesTab casts to Check, so its call reaches populate(Check)
    * instead.
    */
   public void populate(Object obj) {
      // Nothing to do here, entries are shown through populate(Check).
   }//end populate(Object)


   public void refreshIfVisible() {
      if (!isVisible()) {
         return;
      }//end if (!isVisible())

      // Reload the selections of the form
      form.reloadSelections();
   }//end refreshIfVisible()

   public FormLayout createLayout() {
      return new FormLayout(
         "615px:grow, 1px, center:72px, 8px",
         "top:default:grow"
      );
   }

   public void populate(Check entry) {
      form.setEntry(entry);

      // Reset after setEntry, because filling the text fields can fire the document listener,
      // which marks the panel edited.
      editState = STATE_SAVED;
      ButtonIcons.resetIcon(saveButton);
   }//end populate(Check)

   public void refresh() {
      form.getEntry();
   }

   public JButton[] createExtraButtons() {
      JButton[] buttons= new JButton[1];

      saveButton = new JButton();
      saveButton.setActionCommand("tabbedPanel/saveTabbedButton");

      ActionListener saveListener = new ActionListener(){
         public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == saveButton) {
               saveEntry();
            }//end
         }//end actionPerformed(ActionEvent evt)
      };//end ActionListener saveListener

      saveButton.addActionListener(saveListener);
      buttons[0]=saveButton;

      return buttons;
   }//end createExtraButtons()

   public boolean hasExtraButtons() {
      return true;
   }//end hasExtraButtons()

   public JPanel buildContent() {
      // The form only exists once buildContent has run; methods that use form need it first.
      form = new ScheduledEntryForm(this);
      return form;
   }//end buildContent()

   /** Make sure to read from the form the current entry. */
   public void onNew(ActionEvent evt) {
      // If the current entry has been edited, then ask if it
      // should be saved before continuing
      if (editState==STATE_EDITED) {
         if (MessageDialogs.askOptions(
               "Would you like save this entry before creating a new entry ?" +
               " If you do not save this data will be lost",
                    "Do you wish to save?","Save","Do Not Save") == JOptionPane.YES_OPTION)
         {
            saveEntry();
         }
      }//end if editState

      // Reads the form into the previous entry before switching. That Check holds the unsaved
      // edits even when "Do Not Save" was chosen.
      form.getEntry(); // read the form values into the current entry

      Check entry = new Check();
      getEntries().add(entry);
      form.setEntry(entry);
      editState = STATE_SAVED;
      ButtonIcons.resetIcon(saveButton);
   }//end onNew()

   public void onList(ActionEvent evt) {
      // If the current entry has been edited, then ask if it
      // should be saved to the database before continuing
      if (editState==STATE_EDITED) {
         if (MessageDialogs.askOptions(
               "Would you like save this entry before going to the list view ?" +
               " If you do not save this data will be lost",
                    "Do you wish to save?","Save","Do Not Save") == JOptionPane.YES_OPTION)
         {
            saveEntry();
         }
      }//end if editState

      // Make sure this entry is removed from the cache of stored entries
      Check entry = form.readEntryFromForm();
      // The entry is removed from the cache only when isBlank is true.
      if (entry.isBlank()) {
         getEntries().remove(entry);
      }//end if

      editState = STATE_SAVED;
      ButtonIcons.resetIcon(saveButton);

      super.onList(evt);
   }//end onList(ActionEvent)

   /** Force-sets the entries contained in this java class.
    */
   public void setEntries(Vector v) {
      this.entries = v;
   }//end setEntries(Vector)

   /** Retrieve the entries vector. */
   public Vector getEntries() {
      return entries;
   }//end getEntries()

   /** Mark the form as edited */
   public void markEdited() {
      editState=STATE_EDITED;
      ButtonIcons.setNeedsSavingIcon(saveButton);
   }//end markEdited()

   /** Delete the current entry from the form. Note that this entry may
    * or may not be in the database, but in either case the information
    * is deleted from the database (by using the entry id) and the parent
    * listener is notified to reload.
    */
   public void onDelete(ActionEvent evt) {
      // A result of 1 cancels the delete.
      if (WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1) {
         return;
      }

      Check entry = form.readEntryFromForm();

      try {
         // Deletes by row id even for an entry never saved. Both reloads run whether or not the
         // delete succeeded.
         ScheduledAccountEntry.delete(entry.getRowId());
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError("Error deleting entry from the database");
      }//end catch()

      parentListener.reload();
      getCardPanel().reloadTable();
   }//end onDelete(ActionEvent)

   /** Save the current entry to the database. */
   void saveEntry() {
      // Only edited entries are saved. A tenant that does not fit the building and unit returns
      // here without any message.
      if (editState != STATE_EDITED) {
         return;
      }//end if editState

      // Make sure the building unit is valid for this tenant
      if (!form.isTenantBuildingValid()) {
         return;
      }

      // The form is read into the entry before the repeat check, so a refused save still leaves
      // the edits in the entry.
      Check entry = form.getEntry();

      // Make sure "Repeat" and "Starting" are both filled
      if (!form.isRepeatAndStartFilled()) {
         MessageDialogs.showErrorDialog(
            "To save a scheduled accounting entry you must have the \"Repeat\" and \"Starting\" values filled",
            "Error validating scheduled accounting entry");
         return;
      }

      try {
         ScheduledAccountEntry.save(entry);
         // Showing the saved entry again locks the start date and repeat once it has a row id
         // other than -1.
         form.setEntry(entry);

         refreshIfVisible();

         ButtonIcons.resetIcon(saveButton);
         // The state becomes saved only on success; after a database error it stays edited and the
         // needs-saving icon remains.
         editState = STATE_SAVED;
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError("Error saving entry to the database");
      }//end catch
   }//end saveEntry()

}//end ScheduledEntryDataPanel
