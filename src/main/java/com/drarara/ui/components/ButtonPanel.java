/*
 * Abstract panel that shows a name label on the left, the table from createContent in the centre,
 * and New, View and Delete buttons on the right. A shared listener sends each button's click to
 * onNew, onView or onDelete. The constructor only sets icons and texts. A subclass has to call
 * buildLayout to assemble the panel and wire the listener. setPosition must be called before
 * buildLayout to have any effect.
 */
package com.drarara.ui.components;

import com.drarara.ui.components.simpleComponents.ComponentListPanel;
import com.drarara.utils.ImageLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ButtonPanel extends JPanel {

    /**
     * Only the view button gets icons. The new and delete buttons show the text from getNewText
     * and getDeleteText.
     */
    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();
    public static final String SOUTH_POSITION = "South";
    public static final String NORTH_POSITION = "North";

    GridBagConstraints constraints = new GridBagConstraints();
    private String position = SOUTH_POSITION;


    /**
     * This constructor calls getNewText and getDeleteText, so an override runs before the
     * subclass's field initializers and must not depend on them.
     */
    public ButtonPanel(){
        initViewIcons();
        this.newButton.setText(getNewText());
        this.deleteButton.setText(getDeleteText());
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void initViewIcons() {

         this.viewButton.setIcon(ImageLoader.loadIcon("buttons/view.jpg"));
         this.viewButton.setRolloverEnabled(true);
         this.viewButton.setRolloverIcon(ImageLoader.loadIcon("buttons/viewMouseOver.jpg"));
         this.viewButton.setSelectedIcon(ImageLoader.loadIcon("buttons/viewSelected.jpg"));
     }


     public String getNewText() {
         return "New";
     }

     public String getDeleteText() {
            return "Delete";
     }

     /**
      * Each call adds the components and another listener again. Calling it twice would run each
      * handler twice per click.
      */
     public void buildLayout(){

        this.setLayout(new BorderLayout());
        JLabel label = new JLabel(this.getName());

        JPanel labelPanel = new JPanel();
        labelPanel.add(label);
        this.add(labelPanel,BorderLayout.WEST);
        this.add(this.createContent(),BorderLayout.CENTER);


        // The order in this Vector is the order passed to ComponentListPanel: new, view, delete.
        Vector buttons = new Vector();
        buttons.add(this.newButton);
        buttons.add(this.viewButton);
        buttons.add(this.deleteButton);


        // position is read only here, so a later setPosition call does not move the buttons.
        ComponentListPanel componentPanel = new ComponentListPanel(buttons,position);

        this.add(componentPanel,BorderLayout.EAST);


        ActionListener buttonListener = new ActionListener() {

          public void actionPerformed(ActionEvent e){
              Object source = e.getSource();

              // Dispatches on the identity of the event source, since all three buttons share this
              // one listener.
              if(source == viewButton) onView(e);
              else if(source == newButton) onNew(e);
              else if(source == deleteButton) onDelete(e);



          }
        };

        this.viewButton.addActionListener(buttonListener);
        this.newButton.addActionListener(buttonListener);
        this.deleteButton.addActionListener(buttonListener);

    }

    public abstract void onView(ActionEvent ae);
    public abstract void onNew(ActionEvent ae);
    public abstract void onDelete(ActionEvent ae);
    /**
     * Redeclares Component.getName as abstract. buildLayout uses the result as the label text.
     */
    public abstract String getName();
    public abstract AbstractTablePanel createContent();

}
