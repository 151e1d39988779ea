package com.drarara.ui.utils;

import com.drarara.utils.IconCache;

import javax.swing.JButton;

/** This utility handles setting the icons for the buttons
 * in the interface.
 * 
 */
public final class ButtonIcons {
   public static void setButtonIcons(final JButton button, final String iconName) {
      final String encodedCommand = iconName;

      // setupButton gives the selected and pressed states the plain icon. The two lines below must
      // follow it so they replace those with the SelectedSelection variant.
      setupButton(button, encodedCommand);

      button.setSelectedIcon(IconCache.getIcon("buttons/" + encodedCommand + "SelectedSelection.jpg")); //$NON-NLS-1$ //$NON-NLS-2$
      button.setPressedIcon(IconCache.getIcon("buttons/" + encodedCommand + "SelectedSelection.jpg")); //$NON-NLS-1$ //$NON-NLS-2$

      button.setActionCommand(encodedCommand);
   }

   /** Helper function that handles basic setup stuff
    * that is common for all the buttons in the toolbar.
    * @param button the button to setup
    * @param encodedCommand the command name for this button
    */
   public static void setupButton(final JButton button, final String encodedCommand) {
      // The text is cleared so the button shows only its icon. For example, "save" uses
      // buttons/save.jpg, with buttons/saveMouseOver.jpg on rollover.
      button.setText(""); //$NON-NLS-1$
      button.setBorderPainted(false);
      button.setContentAreaFilled(false);
      button.setFocusPainted(false);
      button.setIcon(IconCache.getIcon("buttons/" + encodedCommand + ".jpg")); //$NON-NLS-1$ //$NON-NLS-2$
      button.setRolloverEnabled(true);
      button.setRolloverIcon(IconCache.getIcon("buttons/" + encodedCommand + "MouseOver.jpg")); //$NON-NLS-1$ //$NON-NLS-2$
      button.setSelectedIcon(IconCache.getIcon("buttons/" + encodedCommand + ".jpg")); //$NON-NLS-1$ //$NON-NLS-2$
      button.setPressedIcon(IconCache.getIcon("buttons/" + encodedCommand + ".jpg")); //$NON-NLS-1$ //$NON-NLS-2$
      // The command doubles as the icon base name, since resetIcon, setSelectedIcon and
      // setNeedsSavingIcon rebuild file names from it.
      button.setActionCommand(encodedCommand);
   }

   private static void setPlainIcon(final JButton button, final String iconName) {
      button.setIcon(IconCache.getIcon("buttons/" + iconName + ".jpg")); //$NON-NLS-1$ //$NON-NLS-2$
   }

   public static void resetIcon(final JButton button) {
      button.setIcon(IconCache.getIcon("buttons/" //$NON-NLS-1$
                                           + button.getActionCommand() + ".jpg")); //$NON-NLS-1$
   }

   public static void setNormalIcon(final JButton button, final String baseName) {
      button.setIcon(IconCache.getIcon("buttons/" + baseName + ".jpg")); //$NON-NLS-1$ //$NON-NLS-2$
   }

   public static void setSelectedIcon(final JButton button) {
      button.setIcon(IconCache.getIcon("buttons/" //$NON-NLS-1$
                                           + button.getActionCommand()
                                           + "SelectedSelection.jpg")); //$NON-NLS-1$
   }

   private static void setSelectedIconFor(final JButton button, final String iconName) {
      button.setIcon(IconCache.getIcon("buttons/" //$NON-NLS-1$
                                           + iconName + "SelectedSelection.jpg")); //$NON-NLS-1$
   }

   public static void setNeedsSavingIcon(final JButton button) {
      button.setIcon(IconCache.getIcon("buttons/" //$NON-NLS-1$
                                           + button.getActionCommand()
                                           + "NeedsSaving.jpg")); //$NON-NLS-1$
   }
   // 001 names: styleButton = setupButton, setDefaultIcon = setNormalIcon, selectIcon = setSelectedIcon.
   // (001's own setupButton is setButtonIcons here; its callers get setupButton, whose pressed and
   // selected icons are the plain one instead of the SelectedSelection one.)
   public static void styleButton(final JButton button, final String name) {
      setupButton(button, name);
   }

   public static void setDefaultIcon(final JButton button, final String buttonName) {
      setNormalIcon(button, buttonName);
   }

   public static void selectIcon(final JButton button) {
      setSelectedIcon(button);
   }
}
