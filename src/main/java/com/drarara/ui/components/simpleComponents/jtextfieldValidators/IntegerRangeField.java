package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

/**
 * Accepts only text that parses as an int within the inclusive range, or the start of one
 * while it is being typed.
 */
public class IntegerRangeField extends ValidatedField{
  private int minValue=Integer.MIN_VALUE;
	private int maxValue=Integer.MAX_VALUE;

  public void setRange(int min,int max){
    minValue=min;
		maxValue=max;
  }
	public boolean isValid(String s){
		int i=-1;
    try{
     // Empty text, a lone "-" and numbers beyond int range fail here and are rejected.
     i=Integer.parseInt(s);
    }catch(Exception e){
			return false;
    }
		if(i>maxValue){
			return false;
		}	
		// A positive number below the minimum is kept while a digit typed after it can still bring
		// it into range, so a value such as 1950 can be typed key by key.
		if(i<minValue && (i<=0 || (long)i*10>maxValue)){
			return false;
		}
		return true;
	}
	
}
