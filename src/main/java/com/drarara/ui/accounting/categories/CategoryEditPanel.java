/*
 * Edits one Category through a name field, a description field and a type combo filled from
 * Category.getTypeNames(). setCategory copies a category into the fields while both listeners are
 * suppressed, so loading it does not count as an edit. collectCategory writes the fields back into
 * that same object. User typing and type changes reach the CategoryTabbedPanel through the shared
 * document listener and the combo listener, which call its markEdited. setCategory must run before
 * collectCategory or initBuilder, because category starts out null.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.categories.listeners.CategoryComboListener;
import com.drarara.ui.accounting.categories.listeners.CategoryDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;

import javax.swing.JComboBox;

public final class CategoryEditPanel extends FormPanel
{
    /**
     * The category currently shown; collectCategory changes this instance in place and returns it,
     * rather than building a new one.
     */
    private Category category;
    
    private ContextMenuTextField nameField = new ContextMenuTextField();
    private ContextMenuTextField descriptionField = new ContextMenuTextField();
    
    @SuppressWarnings("unchecked")
	private JComboBox typeComboBox = new JComboBox(Category.getTypeNames());
    
    private CardPanel owner;
    
    private CategoryDocumentListener documentListener; 
    private CategoryComboListener typeListener;
    
    
    public CategoryEditPanel(CardPanel context, CategoryTabbedPanel tabbedPanel)
    {
    	super(true);
    	
    	nameField.setEditable(true);

    	addWideField("Name", nameField);
    	
    	newLine();
    	
    	addFieldAndNewLine("Description", descriptionField);
    	
    	addWideField("Type", typeComboBox);
    	
    	build();
    	
    	// One listener instance serves both text fields, so typing in either field marks the tab
    	// as edited.
    	documentListener = new CategoryDocumentListener(tabbedPanel);
    	
    	nameField.getDocument().addDocumentListener(documentListener);
    	descriptionField.getDocument().addDocumentListener(documentListener);
    	
    	typeListener = new CategoryComboListener(tabbedPanel);
    	typeComboBox.addActionListener(typeListener);
    	typeComboBox.setEditable(false);
    }

    /**
     * Same result as collectCategory; the tabbed panel calls it on commit, on save and before
     * replacing the entry in onNew.
     */
    public Category initBuilder()
    {
    	return collectCategory();
    }

    public Category collectCategory()
    {
    	category.setName(nameField.getText());
    	category.setDescription(descriptionField.getText());
    	// The type is stored as the combo's selected index, and setCategory selects by getType(),
    	// so type numbers and combo positions must stay in the same order.
    	category.setType(typeComboBox.getSelectedIndex());

    	return category;
    }
    
    public void setCategory(Category category)
    {
    	this.category = category;
    	
    	// Suppression must come before setText and setSelectedIndex: setText removes and inserts
    	// document text and setSelectedIndex fires an action event, and either would otherwise
    	// call markEdited for a load the user never made.
    	documentListener.setState(CategoryDocumentListener.STATE_SUPPRESSED);
    	typeListener.setState(CategoryComboListener.STATE_SUPPRESSED);
    	
    	nameField.setText(category.getName());
    	descriptionField.setText(category.getDescription());
    	
    	typeComboBox.setSelectedIndex(category.getType());
    	
    	// Re-enabled on every load because a previously shown "Late Fee" category leaves the field
    	// locked.
    	nameField.setEditable(true);
    	
    	// A category named exactly "Late Fee" keeps its name read-only;
    	// CategoryTabbedPanel.onDelete refuses the same name.
    	if ("Late Fee".equals(category.getName()))
    	{
    		nameField.setEditable(false);
    	}
    	
    	
    	// Normal state returns only after every field holds the loaded values.
    	documentListener.setState(CategoryDocumentListener.STATE_NORMAL);
    	typeListener.setState(CategoryComboListener.STATE_NORMAL);
 
    }
    
}
