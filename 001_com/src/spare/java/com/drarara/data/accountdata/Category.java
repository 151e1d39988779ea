/*
 * Names an account category, such as the predefined LATE_FEE name, and marks it as expense or
 * income through an int type that defaults to TYPE_EXPENSE.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.utils.StringUtils;

public class Category extends Record {
  public static final int TYPE_EXPENSE = 0;
  public static final int TYPE_INCOME = 1;
  /**
   * Indexed by the TYPE_ constants: TYPES[TYPE_EXPENSE] is "Expense" and TYPES[TYPE_INCOME] is
   * "Income".
   */
  public static final String[] TYPES = { "Expense", "Income" };
  public static final String LATE_FEE = "Late Fee";
  private String name = "";
  private String description = "";
  private int type = TYPE_EXPENSE;

  public Category() {
    super();
  }

  public Category(String name) {
    super();
    this.name = name;
  }

  public String toString() {
    return name;
  }

  public boolean isValid() {
    if (!StringUtils.isEmpty(name))
      return false;
    if (!StringUtils.isEmpty(description))
      return false;
    return true;
  }

  /**
   * Returns the shared TYPES array itself, so a caller that writes into it changes it for every
   * user.
   */
  public static String[] getTypes() {
    return TYPES;
  }

  public boolean isExpense() {
    if (type == TYPE_EXPENSE)
      return true;
    return false;
  }

  public boolean isIncome() {
    if (type == TYPE_INCOME)
      return true;
    return false;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Any type other than TYPE_INCOME yields "Expense". For example, type 5 is neither isExpense nor
   * isIncome, yet it reads as "Expense".
   */
  public String getTypeString() {
    if (isIncome())
      return "Income";
    return "Expense";
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(int type) {
    this.type = type;
  }
}
