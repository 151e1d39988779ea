package com.drarara.ui;

import com.drarara.data.Photo;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base workarea: a header from createHeader sits at NORTH, and named cards sit in a CardLayout
 * below it.
 */
public abstract class CardPanel extends JPanel {
	public CardPanel(String name) {
		this.name=name;
		cardContainer=new JPanel();
		cardLayout=new CardLayout();
		panelsByName=new Hashtable();
		currentCard=null;
		setLayout(new BorderLayout(0,0));
		cardContainer.setLayout(cardLayout);
		add(cardContainer);
		// createHeader runs inside this constructor, before the subclass's field initializers. A
		// field it assigns must have no initializer, or that initializer would overwrite it.
		add(createHeader(),BorderLayout.NORTH);
		setBackground(GuiColors.BACKGROUND);
	}
	@Override
	public String getName() {
		return name;
	}
	public static void setAllEditable(Vector photos, boolean Editable) {
		for(Photo photo:(Vector<Photo>)photos) {
			photo.setEnabled(Editable);
		}
	}
	public abstract JPanel createHeader();
	public abstract void refresh();
	// onActivate and reload are the same step under the names of the parts (003 workareas override
	// onActivate, 001/002 ones reload); each subclass overrides one of them.
	public void onActivate() { reload(); }
	public void reload() { onActivate(); }
	public boolean canLeave() {
		return true;
	}
	// 001/002 name of canLeave (MainPanel asks it before switching cards).
	public boolean confirmLeave() {
		return canLeave();
	}
	// The 001/002 workareas have no name of their own.
	public CardPanel() {
		this(null);
	}
	@Override
	public String toString() {
		return getClass().getName();
	}
	/**
	 * The same name keys both the map and the CardLayout, so names must be unique per panel.
	 */
	public final void addCard(JPanel panel, String name) {
		panelsByName.put(name,panel);
		cardContainer.add(panel,name);
	}
	public void navigateTo(String name) {
		showCard(name);
	}
	public final void showCard(String name) {
		currentCard=name;
		cardLayout.show(cardContainer,name);
	}
	/**
	 * This throws until showCard has been called at least once.
	 */
	public final JPanel getCurrentCard() {
		if(currentCard==null)
			throw new BaseRuntimeException("2906030932pm");   //$NON-NLS-1$
		return (JPanel)panelsByName.get(currentCard);
	}
	// 001/002 names of getCurrentCard.
	public final JPanel getCurrentPanel() {
		return getCurrentCard();
	}
	public final JPanel getCurrentView() {
		return getCurrentCard();
	}
	private JPanel cardContainer;
	private CardLayout cardLayout;
	private Hashtable panelsByName;
	private String currentCard;
	private String name;
}
