/*
 * Sets Swing button icons from images named "buttons/" + a base name + a suffix, loaded through
 * ImageLoader.loadIcon: ".jpg" for the normal state, "MouseOver.jpg" for rollover,
 * "SelectedSelection.jpg" for selected and "NeedsSaving.jpg". styleButton stores the base name as
 * the action command. resetIcon, selectIcon and setNeedsSavingIcon read that name back, so they
 * expect a button already set up by styleButton or setupButton.
 */
package com.drarara.ui.utils;

import com.drarara.utils.ImageLoader;

import javax.swing.JButton;

public class ButtonIcons {

    /**
     * Calls styleButton first because styleButton sets the selected and pressed icons to the plain
     * image; the two lines after it then replace both, so for name "Save" they become
     * "buttons/SaveSelectedSelection.jpg".
     */
    public static void setupButton(JButton button, String name) {
        styleButton(button, name);
        button.setSelectedIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf("SelectedSelection.jpg"))));
        button.setPressedIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf("SelectedSelection.jpg"))));
        button.setActionCommand(name);
    }

    public static void styleButton(JButton button, String name) {
        // Text, border, fill and focus ring are all turned off so that only the image is drawn.
        button.setText("");
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf(".jpg"))));
        button.setRolloverEnabled(true);
        button.setRolloverIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf("MouseOver.jpg"))));
        // Selected and pressed reuse the normal image, so a button set up only by styleButton
        // shows no change when clicked.
        button.setSelectedIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf(".jpg"))));
        button.setPressedIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(name)).concat(String.valueOf(".jpg"))));
        button.setActionCommand(name);
    }

    public static void setButtonIcon(JButton button, String string) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(string)).concat(String.valueOf(".jpg"))));
    }

    public static void resetIcon(JButton button) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(button.getActionCommand())).concat(String.valueOf(".jpg"))));
    }

    public static void setDefaultIcon(JButton button, String buttonName) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(buttonName)).concat(String.valueOf(".jpg"))));
    }

    /**
     * Swaps the normal icon rather than the selected icon, so the button looks selected whatever
     * its model state; resetIcon puts the plain image back.
     */
    public static void selectIcon(JButton button) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(button.getActionCommand())).concat(String.valueOf("SelectedSelection.jpg"))));
    }

    public static void setSelectedIcon(JButton button, String buttonName) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(buttonName)).concat(String.valueOf("SelectedSelection.jpg"))));
    }

    public static void setNeedsSavingIcon(JButton button) {
        button.setIcon(ImageLoader.loadIcon(String.valueOf("buttons/").concat(String.valueOf(button.getActionCommand())).concat(String.valueOf("NeedsSaving.jpg"))));
    }
}
