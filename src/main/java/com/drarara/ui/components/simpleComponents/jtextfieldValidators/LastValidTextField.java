/*
 * A decimal field that also accepts the texts N, NS and NSF. While it holds N or NS, getText
 * reports the last other text set on it, and losing focus writes that value back into the field.
 */
package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class LastValidTextField extends DecimalField {
	private String lastValid="";
	public LastValidTextField() {
		addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				setText(getText());
			}
		});
		
	}
		public void setText(String text) {
		super.setText(text);
		if(!("N".equals(text)||("NS".equals(text)))){
			lastValid=text;
		}
	}
	public String getText() {
		String s=super.getText();
		if("N".equals(s)||("NS".equals(s))){
			s=lastValid;
		}
		return s;
	}
	public String getRawText() {
		return super.getText();
	}
	/**
	 * These exact strings are checked against the whole text, so typing N, then NS, then NSF
	 * passes key by key.
	 */
	public boolean isValid(String text){
		if("N".equals(text)||("NS".equals(text))||("NSF".equals(text))){
			return true;
		}
		return super.isValid(text);
	}
}
