/*
 * A text field whose document drops any insertion that subclasses reject, using isInsertable on
 * the inserted piece and isValid on the full text it would produce. Both accept everything here.
 */
package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import com.drarara.ui.components.simpleComponents.EditTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ValidatedField extends EditTextField {

  private PlainDocument document=new PlainDocument(){
    public void insertString(int offs, String str,
                                AttributeSet a) throws BadLocationException {
      if(!isInsertable(str)){
				return;
			}

      // The check runs on the text as it would be after the insert: typing "4" at the end of
      // "12.3" tests "12.34". setText also arrives here, so rejected text leaves the field empty.
      // Removals are not checked.
      StringBuffer sb=new StringBuffer(getText(0,getLength()));
      sb.insert(offs,str);
      if(!isValid(sb.toString())){
				return;
			}

      super.insertString(offs, str, a);
    }



  };
  public ValidatedField() {
    setDocument(document);
  }

	public ValidatedField(String text) {
    setDocument(document);
		setText(text);
	}
  public ValidatedField(int columns) {
    setDocument(document);
		setColumns(columns);
  }
  public ValidatedField(String text, int columns) {
    setDocument(document);
		setText(text);
		setColumns(columns);
  }
  public boolean isInsertable(String str){
    return true;
  }
  public boolean isValid(String str){
    return true;
  }

}
