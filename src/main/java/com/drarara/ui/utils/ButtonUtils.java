/*
 * Sets up icon-only Swing buttons whose images come from IconCache, using paths built from one
 * base name. For example, the name save gives buttons/save.jpg, buttons/saveMouseOver.jpg and
 * buttons/saveSelectedSelection.jpg. setupButton stores the base name as the action command.
 * resetIcon, setSelectedIcon and setNeedsSavingIcon read it back to rebuild the path, so they
 * expect a button set up that way first.
 */
package com.drarara.ui.utils;

import com.drarara.utils.IconCache;

import javax.swing.JButton;

public final class ButtonUtils {
	public static void setupSelectableButton(final JButton button,
			final String iconName) {
		// Runs the plain setup first, then overrides its selected and pressed icons with the
		// SelectedSelection image.
		setupButton(button, iconName);
		button.setSelectedIcon(IconCache.getIcon("buttons/" + iconName
				+ "SelectedSelection.jpg"));
		button.setPressedIcon(IconCache.getIcon("buttons/" + iconName
				+ "SelectedSelection.jpg"));
		button.setActionCommand(iconName);
	}

	public static void setupButton(final JButton button,
			final String iconName) {
		button.setText("");
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setIcon(IconCache.getIcon("buttons/" + iconName + ".jpg"));
		button.setRolloverEnabled(true);
		button.setRolloverIcon(IconCache.getIcon("buttons/" + iconName
				+ "MouseOver.jpg"));
		// Selected and pressed icons are the normal image here, so a plain button looks unchanged
		// when pressed.
		button.setSelectedIcon(IconCache.getIcon("buttons/" + iconName
				+ ".jpg"));
		button.setPressedIcon(IconCache.getIcon("buttons/" + iconName
				+ ".jpg"));
		button.setActionCommand(iconName);
	}

	private static void applyIcon(final JButton button, final String name) {
		button.setIcon(IconCache.getIcon("buttons/" + name + ".jpg"));
	}

	public static void resetIcon(final JButton button) {
		applyIcon(button, button.getActionCommand());
	}

	public static void setIcon(final JButton button, final String iconName) {
		applyIcon(button, iconName);
	}

	public static void setSelectedIcon(final JButton button) {
		applySelectedIcon(button, button.getActionCommand());
	}

	private static void applySelectedIcon(final JButton button,
			final String buttonName) {
		button.setIcon(IconCache.getIcon("buttons/" + buttonName
				+ "SelectedSelection.jpg"));
	}

	public static void setNeedsSavingIcon(final JButton button) {
		// Appends to the stored base name, so a button set up as save shows
		// buttons/saveNeedsSaving.jpg. The action command stays unchanged, so resetIcon can
		// restore the normal image.
		ButtonUtils.setIcon(button, button.getActionCommand()
				+ "NeedsSaving");
	}
}
