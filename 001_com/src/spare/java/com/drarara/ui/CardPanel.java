/*
 * Abstract Swing panel that stacks named child panels in a CardLayout below a header built by the
 * subclass. It also remembers which card was last shown, so callers can fetch that card's panel.
 */
package com.drarara.ui;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

public abstract class CardPanel extends JPanel {
	private JPanel cardHolder = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private Hashtable panelsByName = new Hashtable();
	private String currentCard = null;

	public abstract JPanel createHeader();

	public abstract void refresh();

	public abstract void reload();

	public CardPanel() {
		super();
		setLayout(new BorderLayout(0, 0));
		cardHolder.setLayout(cardLayout);
		this.add(cardHolder);
		// createHeader runs inside this constructor, before the subclass's own field initializers,
		// so an implementation may only use state it creates itself.
		this.add(createHeader(), BorderLayout.NORTH);
		this.setBackground(GuiColors.background);
	}

	public boolean confirmLeave() {
		return true;
	}

	public String toString() {
		return this.getClass().getName();
	}

	public void addCard(JPanel card, String name) {
		panelsByName.put(name, card);
		cardHolder.add(card, name);
	}

	public void navigateTo(String name) {
		showCard(name);
	}

	public void showCard(String name) {
		currentCard = name;
		cardLayout.show(cardHolder, name);
	}

	public JPanel getCurrentPanel() {
		if (currentCard == null) {
			// Thrown until showCard has run at least once.
			throw new AppRuntimeBaseException("2906030932pm");
		}
		// Returns null for a name that was never passed to addCard.
		return (JPanel) panelsByName.get(currentCard);
	}
};
