/*
 * Adds a percentage, a base amount and a label to a Transaction, and derives a tax amount and a
 * display name from them.
 */
package com.drarara.data.accountdata;

import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

public class Tax extends Transaction {
  private String percent = "";
  private String baseAmount = "";
  private String label = "";

  public Tax() {
    super();
  }

  public String getPercent() {
    return percent;
  }

  public void setPercent(String percent) {
    this.percent = percent;
  }

  /**
   * The paid amount text is parsed and multiplied by percent over 100: paid 200 with percent "7.5"
   * gives 200 * 0.075 = 15 before formatting; an empty percent makes Double.parseDouble throw
   * NumberFormatException.
   */
  public String getTaxAmount() {
    return MoneyUtils.format(MoneyUtils.parse(getPaidAmountText()) * (Double.parseDouble(percent) / 100));
  }

  public String getBaseAmount() {
    return baseAmount;
  }

  /**
   * Uses label, not the inherited buildingName field that toString prints.
   */
  public String getBuildingName() {
    return label;
  }

  public String getDisplayName() {
    if (!StringUtils.isEmpty(label))
      return label;
    return baseAmount;
  }

  public void setBaseAmount(String baseAmount) {
    this.baseAmount = baseAmount;
  }

  public void setBuildingName(String label) {
    this.label = label;
  }

  // Names used by AccountEntryDao.readBuildingEntry: landlordBuilding.percentage and the
  // building address (the display name falls back to it).
  public void setPercentage(String percentage) { setPercent(percentage); }
  public void setAddress(String address) { setBaseAmount(address); }
  public java.util.Date getSortKey() { return getDatePaid(); }
}
