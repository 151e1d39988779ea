/*
 * Describes one account colour style as a Record: a name, a label that also serves as its code, a
 * java.awt.Color and a visibility flag. The colour-code screens reach the same fields through
 * alias methods. The colour can be stored and restored as a packed RGB int.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.utils.StringUtils;

import java.awt.Color;

public final class AccountStyle extends Record {
    private String name = "";
    private String label = "";
    private Color color = Color.black;
    private boolean visible = true;
    
    public static final String NSF_MARK       = "NSF";
    public static final String MIN_VALUE_TEXT = Integer.toString(Integer.MIN_VALUE);
    public static final String MAX_VALUE_TEXT = Integer.toString(Integer.MAX_VALUE);
    public static final String ZERO_VALUE_TEXT = "0";
  
   public AccountStyle()
   {
   }

   public AccountStyle( String cn, String cd, Color color, boolean   isVisible )
   {
      name = cn;
      label = cd;
      this.color = color;
      visible = isVisible;
   }
    
   @Override
   public final String toString(){
      // String conversion yields the label, not the name.
      return label;
   }
   
   @Override
   public final boolean isBlank()
   {
      // Colour and visibility are not checked, so a style that differs only in those still counts
      // as blank.
      if ( ! StringUtils.isBlank( name ) )
      {
         return false;
      }
      else if ( ! StringUtils.isBlank( label) )
      {
        return false;
      }


      return true;
   }

    public final Color getColor( )
   {
      return color;
   }

   public final int getColorRgb( )
   {
      final Color c = getColor();
      // getRGB packs alpha into the top byte, e.g. Color.red gives 0xFFFF0000. color must be
      // non-null here, though setColor and the constructor accept null.
      return c.getRGB();
   }


   public final void setColorRgb( int rgb )
   {
      // new Color(int) ignores the alpha byte and builds an opaque colour, so a translucent colour
      // loses its alpha on the round trip.
      color = new Color( rgb );
   }
   
   public final  String getName()
   {
      return name;
   }
   // The colour-code screens' names: description = name, days = label, user defined = visible.
   public final String getDescription() { return getName(); }

   public final String getLabel()
   {
      return label;
   }
   public final String getDays() { return getLabel(); }

   public final void setColor( Color newvalue )
   {
      color  = newvalue;
   }

   public final void setName( String x )
   {
      name = x;
   }
   public final void setDescription( String x ) { setName(x); }

   public final void setLabel( String x )
   {
      label = x;
   }
   public final void setDays( String x ) { setLabel(x); }

   public final boolean isVisible()
   {
      return visible;
   }
   public final boolean isUserDefined() { return isVisible(); }
   public final boolean isPredefined() { return isVisible(); }

    public final void setVisible( boolean flag ) {
      visible = flag;
   }
    
 
   /** The style's code ("NSF", "0" or a bound), held in label (AccountColors' name for it). */
   public final String getCode()
   {
      return getLabel();
   }
}
