/*
 * Holds a named, described record with a display colour and an enabled flag; the colour can be set
 * as a Color or as a packed int.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.utils.StringUtils;

import java.awt.Color;

public class Tag extends Record {
  /**
   * Decimal text of Integer.MIN_VALUE, Integer.MAX_VALUE and zero, built once, for example
   * "-2147483648" for the first.
   */
  public static final String MIN_VALUE_TEXT = new StringBuffer().append(Integer.MIN_VALUE).toString();
  public static final String MAX_VALUE_TEXT = new StringBuffer().append(Integer.MAX_VALUE).toString();
  public static final String ZERO_TEXT = new StringBuffer().append(0).toString();
  public static final String NSF_LABEL = "NSF";
  private String name = "";
  private String description = "";
  private Color color = Color.black;
  private boolean enabled = true;

  public Tag() {
    super();
  }

  public Tag(String name, String description, Color color, boolean enabled) {
    super();
    this.name = name;
    this.description = description;
    this.color = color;
    this.enabled = enabled;
  }

  /**
   * Only name and description decide blankness; colour and enabled are ignored.
   */
  public boolean isBlank() {
    if (!StringUtils.isEmpty(name))
      return false;
    if (!StringUtils.isEmpty(description))
      return false;
    return true;
  }

  public Color getColor() {
    return color;
  }

  /**
   * Color.getRGB includes alpha, so the default black gives 0xFF000000 (-16777216); setColorRgb's
   * new Color(rgb) drops those bits, so the colour it sets is always opaque.
   */
  public int getColorRgb() {
    return color.getRGB();
  }

  public void setColorRgb(int rgb) {
    this.color = new Color(rgb);
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
