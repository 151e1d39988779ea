/*
 * A validated text field for non-negative amounts with at most two decimal places, kept within a
 * settable range that defaults to 0 through Double.MAX_VALUE. Text set on it goes through
 * MoneyUtils.formatAmount, and a lone "." stands for 0.00 both when set and when read.
 */
package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import com.drarara.utils.MoneyUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalField extends ValidatedField {
  private double minValue=0.00d;
  private double maxValue=Double.MAX_VALUE;
  public void setRange(double min, double max) {
    minValue = min;
    maxValue = max;
  }
  public void setText(String text) {
	  if (text.equals(".")) {
		super.setText("0.00");
	  }else{
        super.setText(MoneyUtils.formatAmount(text));
	  }
  }
  public String getText() {
	  String s=super.getText();
	  if (s.equals(".")) {
		return "0.00";
	  }
	  return s;
  }
  protected double getMinimum() {
    return minValue;
  }
  protected double getMaximum() {
    return maxValue;
  }
  public boolean isValid(String s) {
	// The pattern allows digits, one optional dot and up to two digits after it, so "12.3" passes
	// but "12.345" and "-1" fail. It also matches "" and ".", which parseDouble rejects: "." is
	// then let through as 0, while "" returns false.
	Pattern decimalPattern=Pattern.compile("\\d*\\.{0,1}\\d{0,2}");
	Matcher decimalPatternMatcher=decimalPattern.matcher(s); 
	if(!decimalPatternMatcher.matches()){
		return false;
	}
    double d=0.00d;
    try {
      d=Double.parseDouble(s);
    }catch(Exception e){
      if(!s.equals(".")){
		  return false;
	  }
    }
    if (d>getMaximum()) {
      return false;
    }
    if (d<getMinimum()) {
      return false;
    }
    if(s.endsWith("d")||s.endsWith("f")){
      return false;
    }
    return true;
  }
}
