/*
 * Card panel holding the landlord editor card and the landlord list-view card, plus the header
 * panel that createHeader builds and keeps in listPanel. Header actions call back into this class,
 * which switches cards, sets the header's mode and title, and forwards save, print and reload to
 * whichever card is current. confirmLeave ties the header's editing flag to a save prompt before
 * the user leaves.
 */
package com.drarara.ui.landlords;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.landlords.landlords.LandlordEditorPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;

public class LandlordWorkArea extends CardPanel {

 /**
  * Header panel, assigned only by createHeader and used by most methods here.
  */
 private LandlordListPanel listPanel;

 private LandlordEditorPanel entryPanel =  new LandlordEditorPanel(this);
 /**
  * List-view card, a different class from the header even though both share the simple name
  * LandlordListPanel.
  */
 private com.drarara.ui.landlords.landlordList.LandlordListPanel landlordListView = new com.drarara.ui.landlords.landlordList.LandlordListPanel(this);

 public static final String ENTRY_KEY = "LandlordEntry";
 public static final String LIST_KEY = "LandlordList";

 public LandlordWorkArea() {

   addCard(entryPanel, ENTRY_KEY);
   addCard(landlordListView, LIST_KEY);

   showCard(LIST_KEY);
   listPanel.enterListMode();
 }

 /**
  * Returns the editor card for any key; the argument is not read.
  */
 public LandlordEditorPanel getEntryPanel(String key) {

   return entryPanel;
 }

 public JPanel createHeader() {
   listPanel = new LandlordListPanel(this);
   return listPanel;
 }

 public LandlordListPanel getListPanel() {
   return listPanel;
 }

 /**
  * Resets the editor with the company flag chosen in the type dialog and retitles the header as an
  * entry.
  */
 public void newLandlord(boolean isCompany) {
   entryPanel.reset(isCompany);
   listPanel.setTitle(LandlordListPanel.ENTRY_LABEL);
 }

 /**
  * Refused while the editor is showing. From any other card it succeeds only when
  * landlordListView.viewSelected() returns true.
  */
 public boolean viewSelectedLandlord() {
   if(getCurrentPanel() instanceof LandlordEditorPanel) {
     return false;
   }
   else {
     listPanel.setTitle(LandlordListPanel.ENTRY_LABEL);
     return landlordListView.viewSelected();
   }
 }

 public void refresh() {
   listPanel.enterEditMode();
 }

 /**
  * Returns false only when the chosen save fails, so leaving is then blocked. Answer 0 (Save) saves first, and any other
  * answer drops the edits.
  */
 public boolean confirmLeave() {
   if(listPanel.isEditing()){
     int response = MessageDialogs.askOptions("Would you like save before leaving this workarea ? If you do not save this data will be lost",
                                           "Do you wish to save?",
                                           "Save",
                                           "Do Not Save");
     switch(response) {
       case 0:
         if(!save()) {
           return false;
         }
         break;

       default:

     }

   }

   return true;
 }

 /**
  * The editor decides the result; an AccessException is logged, reported in a database error
  * dialog and turned into false, so confirmLeave then blocks leaving.
  */
 public boolean save() {
   try{
     return entryPanel.save();
   }
   catch(AccessException ex) {
      DebugLog.logException(ex);
      MessageDialogs.showDatabaseError("Error saving Landlord information to the database");
      return false;
    }
 }

 public void showEntry() {
   listPanel.enterViewMode();
   listPanel.setTitle(listPanel.ENTRY_LABEL);
 }

 public void resetList() {
   listPanel.leaveEditMode();
 }

 /**
  * Only the current card reloads; when any other card is showing this does nothing.
  */
 public void reload() {
   JPanel activePanel = this.getCurrentPanel();
   if(activePanel instanceof LandlordEditorPanel) {
     entryPanel.refresh();
   }
   else if (activePanel instanceof com.drarara.ui.landlords.landlordList.LandlordListPanel) {
     landlordListView.refresh();
   }
 }

 public void navigateTo(String whereTo) {
   showCard(whereTo);
 }

 /**
  * Prints from the current card; a card of neither known type raises AppRuntimeBaseException.
  */
 public void printReport() {
   JPanel activePanel = this.getCurrentPanel();
   if(activePanel instanceof LandlordEditorPanel) {
     entryPanel.printReport();
   }
   else if (activePanel instanceof com.drarara.ui.landlords.landlordList.LandlordListPanel) {
     landlordListView.printReport();
   }
   else {
     throw new AppRuntimeBaseException("1811030248pm");
   }
 }
}
