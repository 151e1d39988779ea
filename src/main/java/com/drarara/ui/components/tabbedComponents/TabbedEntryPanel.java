/*
 * Frames an entry form from createContent next to a column of action buttons, using a two-column
 * FormLayout with the form 615 pixels wide and the buttons centred in 72. Subclasses choose which
 * of the new, list and delete buttons exist and may add extra buttons. The standard buttons share
 * one listener that dispatches to onNew, onList and onDelete for subclasses to override. The
 * parent container is used to switch back to its table, and the record and card-panel context are
 * kept for subclasses.
 */
package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Record;
import com.drarara.ui.CardPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This abstract class will be used to create data entry forms complete with
 * new, list, and delete buttons
 * 
 */
public abstract class TabbedEntryPanel extends JPanel{
   private Record data;

   private JButton listButton = new JButton();
   private JButton newButton = new JButton();
   private JButton deleteButton = new JButton();
   private JPanel content;
   private TabbedContainerPanel parent;
   private CardPanel context;

   public abstract JPanel createContent();

   /**
    * createLayout and createContent run during construction, before a subclass's field
    * initializers and constructor body. With the two-argument constructor they also run before
    * context is assigned, so getContext() returns null inside createContent.
    */
   public TabbedEntryPanel(TabbedContainerPanel parent){
      this.parent = parent;
      FormLayout layout = createLayout();

      PanelBuilder b = new PanelBuilder(layout);
      CellConstraints cc = new CellConstraints();

      content = createContent();
      b.add(content, cc.xy(1,1));

      // Buttons are collected in display order: new, list, delete, then any extras.
      Vector buttons = new Vector();
      if (hasNewButton()) {
         ButtonIcons.setupButton(newButton, getNewButtonKey());
         buttons.add(newButton);
      }
      if (hasListButton()) {
         ButtonIcons.setupButton(listButton, getListButtonKey());
         buttons.add(listButton);
      }
      if (hasDeleteButton()) {
         ButtonIcons.setupButton(deleteButton, getDeleteButtonKey());
         buttons.add(deleteButton);
      }
      // createExtraButtons is called only when hasExtraButtons is true, since its default returns
      // null; each extra button's action command doubles as its icon key.
      if (hasExtraButtons()) {
         JButton[] btns = createExtraButtons();
         for (int i = 0; i < btns.length; i++) {
            ButtonIcons.setupButton(btns[i], btns[i].getActionCommand());
            buttons.add(btns[i]);
         }
      }

      JPanel buttonPanel = LayoutUtils.createWideButtonPanel(buttons);
      b.add(buttonPanel, cc.xy(3,1));

      setLayout(new BorderLayout(0,0));
      JPanel mainPanel = b.getPanel();
      mainPanel.setBackground(GuiColors.PANEL_BACKGROUND);
      add(mainPanel);

      // Extra buttons get this listener too but match none of the branches, so their behaviour
      // must come from listeners their creator attaches.
      addListeners(buttons, new ActionListener(){
         public final void actionPerformed(ActionEvent e){
            Object source;
            if ((source = e.getSource()) == newButton)
               onNew();
            else if (source == listButton)
               onList(e);
            else if (source == deleteButton)
               onDelete(e);
         }
      });
   }

   public String getNewButtonKey(){
      return "tabbedPanel/newTabbedButton";
   }

   /**
    * Static, so a subclass can hide it but not override it; the constructor's call always resolves
    * to this method.
    */
   public static String getListButtonKey(){
		return "tabbedPanel/listTabbedButton";
   }

   public String getDeleteButtonKey(){
      return "tabbedPanel/deleteTabbedButton";
   }

   public TabbedEntryPanel(TabbedContainerPanel parent, CardPanel context){
      this(parent);
      this.context = context;
   }

   public FormLayout createLayout(){
      String cols = "615px, 1px, center:72px, 8px";
      String rows = "top:default:grow";
      return new FormLayout(cols, rows);
   }

   public void setContext(CardPanel context){
      this.context = context;
   }

   public JButton[] createExtraButtons(){return null;}
   public boolean hasExtraButtons(){return false;}
   public boolean hasNewButton(){ return true; }
   public boolean hasListButton(){ return true; }
   public boolean hasDeleteButton(){ return true; }
   public abstract void resetFields();
   public abstract void commitFields();

   public final CardPanel getContext(){ return context; }

   public final void setData(Record data){ this.data = data; }

   public final TabbedContainerPanel getTabbedPanel(){ return parent; }

   private static void addListeners(Vector v, ActionListener l){
      JButton b;
      for (int i = 0; i < v.size(); i++){
         b = (JButton)v.elementAt(i);
         b.addActionListener(l);
      }
   }

   public final Record getData(){
      return data;
   }

   /**
    * Throws by default, so any subclass that keeps the new button has to override this.
    */
   public void onNew(){
      throw new RuntimeException("Please contact support,the new button is not functioning correctly");
   }

   public void onList(ActionEvent e){
      parent.showTable();
   }

   /**
    * The context is refreshed before the table is shown, so getContext() must be non-null here.
    */
   public void onDelete(ActionEvent e){
      getContext().refresh();
      parent.showTable();
   }
}
