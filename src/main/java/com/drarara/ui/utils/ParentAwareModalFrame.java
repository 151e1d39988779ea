/*
 * A modal frame whose owner is one static parent frame shared by all instances; call
 * setParentFrame before constructing one.
 */
package com.drarara.ui.utils;

import javax.swing.JFrame;

import nl.jj.swingx.gui.modal.JModalFrame;

public class ParentAwareModalFrame extends JModalFrame {
   private static JFrame parentFrame;

   //uses the parent frame set beforehand through setParentFrame
   public ParentAwareModalFrame() {
      super(parentFrame, true);
   }

   public static void setParentFrame(final JFrame parentFrame) {
      ParentAwareModalFrame.parentFrame = parentFrame;
   }
}
