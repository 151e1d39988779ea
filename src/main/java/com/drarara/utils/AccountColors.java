/*
 * Looks up display colours from arrays of account styles or colour tags by comparing each entry's
 * code or description. The exact lookups scan for a fixed key, "NSF" or "0", and throw a runtime
 * exception carrying a code string when no entry has it, while findColor falls back to white
 * instead. The bound lookups read the codes as integers in array order and return the colour of
 * the entry just before the first code that crosses the bound, so their result depends on how the
 * array is ordered. The Tag methods repeat the AccountStyle logic, reading getDescription and
 * throwing AppRuntimeBaseException.
 */
package com.drarara.utils;

import com.drarara.data.accountdata.AccountStyle;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.exception.BaseRuntimeException;

import java.awt.Color;

public final class AccountColors {
	
  /**
   * Returns the colour of the first style, in array order, whose code equals code; a null code
   * throws NullPointerException unless the array is empty.
   */
  private static Color findColor(String code, AccountStyle[] accountstyles) 
  throws BaseRuntimeException {
    
    for (int i=0; i < accountstyles.length; i++) {
      if (code.equals(accountstyles[i].getCode())) {
        return accountstyles[i].getColor();
      }
    }
    // No match, including an empty array, gives white rather than an exception.
    return Color.white;
  }

  public static Color getNsfColor(AccountStyle[] accountstyles) 
  throws BaseRuntimeException {
    
    for (int i=0; i < accountstyles.length; i++) {
      if ("NSF".equals(accountstyles[i].getCode())) {
        return accountstyles[i].getColor();
      }
    }
    throw new BaseRuntimeException("2405040603pm");
  }
  
  public static Color getZeroColor(AccountStyle[] accountstyles) 
  throws BaseRuntimeException {
    
    for (int i=0; i < accountstyles.length; i++) {
      if ("0".equals(accountstyles[i].getCode())) {
        return accountstyles[i].getColor();
      }
    }
    throw new BaseRuntimeException("2405040603pm");
  }

  public static Color getColorAtLeast(AccountStyle[] accountstyles, int i) 
  throws BaseRuntimeException {
    // If the first code is already below i, the first entry's own colour is returned. Example:
    // codes 500, 100, 0 with i = 50 pass 500 and 100, then return the colour of 100 when 0 < 50.
    Color c = accountstyles[0].getColor();
    
    
    for (int j=0; j < accountstyles.length && !"0".equals(accountstyles[j]); j++) {
      // Each code reached must parse as an int, or Integer.parseInt throws NumberFormatException.
      if (Integer.parseInt(accountstyles[j].getCode()) < i) {
        return c;
      } 
      c = accountstyles[j].getColor();
    }

    // Reached when no code is below i.
    throw new BaseRuntimeException("2405040845pm");    
  }

  public static Color getColorAtMost(AccountStyle[] accountstyles, int i) 
  throws BaseRuntimeException {
   
    Color c = accountstyles[0].getColor();

    // Walks from the second-to-last entry down to index 1, so the last entry and index 0 are never
    // compared. Example: codes 500, 100, 0, -100, X with i = -50 pass -100, then return its colour
    // when 0 > -50.
    for (int j=accountstyles.length - 2; j > 0 && !"0".equals(accountstyles[j]) ; j--) {
      if (Integer.parseInt(accountstyles[j].getCode()) > i) {
        return c;
      } 
      c = accountstyles[j].getColor();
    }
    throw new BaseRuntimeException("2405040848pm");    
  }
  

  // The names 003's renderer uses for the two bound lookups above.

  public static Color getPositiveColor(AccountStyle[] accountstyles, int i)
  throws BaseRuntimeException {
    return getColorAtLeast(accountstyles, i);
  }

  public static Color getNegativeColor(AccountStyle[] accountstyles, int i)
  throws BaseRuntimeException {
    return getColorAtMost(accountstyles, i);
  }

  // The same lookups over 001's colour tags, moved from 001's copy (src/spare).

  public static Color findNsfColor(Tag[] colors) {
    for (int i=0; i<colors.length; i++) {
      if ("NSF".equals(colors[i].getDescription())) {
        return colors[i].getColor();
      }
    }
    throw new AppRuntimeBaseException("2405040603pm");
  }

  public static Color findZeroColor(Tag[] colors) {
    for (int i=0; i<colors.length; i++) {
      if ("0".equals(colors[i].getDescription())) {
        return colors[i].getColor();
      }
    }
    throw new AppRuntimeBaseException("2405040603pm");
  }

  public static Color lowerBoundColor(Tag[] colors, int lower) {
    Color color = colors[0].getColor();
    // Same walk and result as getColorAtLeast, over tag descriptions.
    for (int i= 0; i<colors.length && !"0".equals(colors[i]); i++) {
      if (Integer.parseInt(colors[i].getDescription()) < lower) {
        return color;
      }
      else {
        color = colors[i].getColor();
      }
    }
    throw new AppRuntimeBaseException("2405040845pm");
  }

  public static Color upperBoundColor(Tag[] colors, int upper) {
    Color color = colors[0].getColor();
    for (int i= colors.length-2; i>0 && !"0".equals(colors[i]); i--) {
      if (Integer.parseInt(colors[i].getDescription()) > upper) {
        return color;
      }
      else {
        color = colors[i].getColor();
      }
    }
    throw new AppRuntimeBaseException("2405040848pm");
  }

  /**
   * Returns the index of the first style coded "0", or throws when there is none.
   */
  private static int findZeroIndex(AccountStyle[] accountstyles) {
    for (int i=0; i < accountstyles.length; i++) {
      if ("0".equals(accountstyles[i].getCode())) {
        return i;
      }
    }
    throw new BaseRuntimeException("2405040850pm");   
  }





  

}
