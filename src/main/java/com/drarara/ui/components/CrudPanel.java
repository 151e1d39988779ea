/*
 * Builds a one-row toolbar: a painted title tab on the left, then new, edit, save, list and print
 * buttons, plus any a subclass adds through setupButtons. A single state field records whether the
 * current record has unsaved edits. enterEditMode sets it, and onSave clears it after saveRecord
 * succeeds. While it is set, the new, list and print handlers offer to save first. Subclasses
 * supply saveRecord and may override canSave, setupButtons and the handlers.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Defines the abstract class for a panel containing the new, edit, save,
 * list and print buttons for simple CRUD operations.
 */
public abstract class CrudPanel extends JPanel {

    /**
     * state holds one of these two values and starts as STATE_VIEWING (-1). isEditing and isDirty
     * both test for STATE_EDITING.
     */
    private static final int STATE_EDITING = 0;
    private static final int STATE_VIEWING = -1;
    private JButton newButton = new JButton("new");
    private JButton editButton = new JButton("edit");
    private JButton saveButton = new JButton("save");
    private JButton listButton = new JButton("list");
    private JButton printButton = new JButton("print");

    private Vector buttons;
    private int state = -1;
    private String title = "";

    public CrudPanel() {

        // Column 1 (199px) holds the title tab. Odd columns 3 to 13 are 65px button slots
        // separated by 6px gaps, and a growing gap comes last. The rows are 2px, 4px, 23px and
        // 4px.
        FormLayout layout = new FormLayout(
                "199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, " +
                "65px, 6px, 65px, 6px:grow",
                "2px, 4px, 23px, 4px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        setLayout(new BorderLayout(0, 0));

        builder.nextLine();
        // createButtons runs inside the constructor, so an overriding setupButtons runs before the
        // subclass's field initializers.
        createButtons();

        for(int j = 0; j < getButtons().size(); j++) {
            JButton button = (JButton)getButtons().elementAt(j);
            ButtonIcons.setupButton(button, button.getText());
            // Button j goes to column 3 + 2j in the 23px row. j = 0..4 gives columns 3, 5, 7, 9
            // and 11, leaving room for one extra button at column 13.
            builder.add(button, cc.xy(3 + 2 * j, 3));
        }

        JPanel panel1 = new JPanel() {
            // Paints a 184x25 bar plus a triangle from x 184 to 199, giving the tab a slanted end
            // that meets the 199px column width. The title is drawn with its baseline at y 17.
            public void paint(Graphics g)  {
                g.setColor(GuiColors.titleBackground);
                g.fillRect(0, 0, 184, 25);
                int xPoints[] = { 184, 199, 184 };
                int yPoints[] = { 0, 0, 25 };
                g.fillPolygon(xPoints, yPoints, xPoints.length);
                g.setFont(new Font("Arial", Font.BOLD, 13));
                g.setColor(GuiColors.titleText);
                g.drawString(title, 0, 17);
            }
        };

        // Spans rows 2 to 4 of column 1, which is 31px high; the paint code fills the top 25px.
        builder.add(panel1, cc.xywh(1, 2, 1, 3));

        JPanel panel2 = new JPanel() {
            // Draws a white line one pixel above the bottom and a title-coloured line on the
            // bottom pixel. In the 2px first row, across all 14 columns, the two lines fill the
            // row's whole height.
            public void paint(Graphics g)  {
                g.setColor(Color.white);
                g.drawLine(0, getHeight()-2, getWidth()-1, getHeight()-2);
                g.setColor(GuiColors.titleBackground);
                g.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1);
            }
        };

        builder.add(panel2, cc.xywh(1, 1, 14, 1));

        JPanel buttonPanel = builder.getPanel();
        buttonPanel.setBackground(GuiColors.panelBackground);
        add(buttonPanel);

        ActionListener actionPerformed = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Object eventObject = event.getSource();

                if (eventObject == newButton) {
                    onNew(event);
                }
                else
                if (eventObject == saveButton) {
                    onSave(event);
                }
                else
                if (eventObject == listButton) {
                    onList();
                }
                else
                if (eventObject == printButton) {
                    onPrint(event);
                }
                else
                if (eventObject == editButton) {
                    // The edit button calls onEdit, which only returns to view mode; nothing in
                    // this listener sets STATE_EDITING.
                    onEdit();
                }

            }
        };

        newButton.addActionListener(actionPerformed);
        saveButton.addActionListener(actionPerformed);
        listButton.addActionListener(actionPerformed);
        printButton.addActionListener(actionPerformed);
        editButton.addActionListener(actionPerformed);

    }

    public abstract boolean saveRecord();

    public String getTitle() {
        return(title);
    }

    public void setTitle(String title) {
        this.title = title;
        // Repaints so the tab redraws with the new text.
        repaint();
    }

    public boolean isEditing() {
        if(state == STATE_EDITING)
         return(true);
        else
         return(false);
    }

    public Vector getButtons() {
        return(buttons);
    }

    /**
     * Called by createButtons during construction. A subclass may change the Vector here, and the
     * constructor and enableButtons then act on whatever it leaves.
     */
    public void setupButtons(Vector buttons) {
     //Implemented by children, if required.
    }

    public void createButtons() {
        buttons = new Vector();
        buttons.add(newButton);
        buttons.add(editButton);
        buttons.add(saveButton);
        buttons.add(listButton);
        buttons.add(printButton);
        setupButtons(buttons);

    }

    /**
     * Unlike onEdit, this forces STATE_VIEWING before enabling the buttons and selecting the edit
     * icon.
     */
    public void reset() {
        state = STATE_VIEWING;
        enterViewMode();
    }

    /**
     * Changes only the state and the save icon. Button enablement and the other icons stay as they
     * are.
     */
    public void leaveEditMode() {
        ButtonIcons.resetIcon(saveButton);
        state = STATE_VIEWING;
    }

    public boolean isDirty() {
        if(state == STATE_EDITING)
         return(true);
        else
         return(false);
    }

    /**
     * Does not change state; reset sets STATE_VIEWING first, but onEdit does not, so onEdit keeps
     * the editing state.
     */
    public void enterViewMode() {

        enableButtons();
        ButtonIcons.selectIcon(editButton);

    }

    /**
     * onSave returns at once unless this has been called since the last successful save, reset or
     * list mode.
     */
    public void enterEditMode() {

        state = STATE_EDITING;
        ButtonIcons.setNeedsSavingIcon(saveButton);

    }

    public void enterListMode() {

        state = STATE_VIEWING;
        enableButtons();
        ButtonIcons.selectIcon(listButton);

    }

    public void onEdit() {
        enterViewMode();
    }

    public void onNew(ActionEvent event) {

        // Choosing "Do Not Save", or a save that fails, keeps STATE_EDITING, so the unsaved state
        // carries over to the new item.
        if(state == STATE_EDITING) {
            String question = "Would you like save before creating new item ? If you do not save this data will be lost";
            String title = "Do you wish to save?";
            int result = MessageDialogs.askOptions(question,title,"Save","Do Not Save");
            if(result == JOptionPane.YES_OPTION)onSave(null);
        }
        enableButtons();
        ButtonIcons.selectIcon(newButton);

    }

    /**
     * Three guards run in order: not editing, canSave false, saveRecord false. Only when all pass
     * does state return to STATE_VIEWING. The event is unused, so the handlers pass null.
     */
    public void onSave(ActionEvent event) {
        if(state != STATE_EDITING)return;

        if(!canSave())return;

        boolean result = saveRecord();
        if(!result)return;
        state =  STATE_VIEWING;
        enterViewMode();

    }

    public boolean canSave(){

        return true;
    }


    /**
     * Unlike onNew, the buttons are re-enabled before the prompt. The state stays STATE_EDITING if
     * the user declines or the save fails.
     */
    public void onList() {
        enableButtons();
        if(state == STATE_EDITING) {
            String question = "Would you like save before going to the list view ? If you do not save this data will be lost";
            String title = "Do you wish to save?";
            int result = MessageDialogs.askOptions(question, title, "Save", "Do Not Save");
            if (result == JOptionPane.YES_OPTION)onSave(null);
        }
        ButtonIcons.selectIcon(listButton);

    }

    public void onPrint(ActionEvent event) {
        // Offers to save only while editing. Declining leaves STATE_EDITING in place.
        if(state == STATE_EDITING) {
            String question = "Would you like save before printing otherwise non-saved changes will not be present in the printout ?";
            String title = "Do you wish to save?";
            int result = MessageDialogs.askOptions(question, title, "Save", "Do Not Save");
            if (result == JOptionPane.YES_OPTION)onSave(null);
        }
    }


    /**
     * Walks every button in the Vector, including any added by setupButtons, and resets its icon
     * and enables it.
     */
    private void enableButtons() {
        for(int j = 0; j < buttons.size(); j++) {
            JButton button = (JButton)buttons.elementAt(j);
            ButtonIcons.resetIcon(button);
            button.setEnabled(true);
        }
    }
}
