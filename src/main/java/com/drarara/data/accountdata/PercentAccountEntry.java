/*
 * Extends the ledger entry with percent text for working out a tax amount, and with its own note
 * fields that take over the building-name accessors.
 */
package com.drarara.data.accountdata;

import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

public final class PercentAccountEntry extends AccountEntry{
    private String percent = "";
    /**
     * Separate from the base class's private taxNote: getTaxNote and setTaxNote still use the base
     * field, while setTaxNoteText and getDisplayNote use this one.
     */
    private String taxNote = "";
    private String noteText = "";

    public final String getPercent(){
        return percent;
    }
    
    public final void setPercent(String value){
        percent = value;
    }
    
    public final String getTaxAmountText(){
        String result = "";
        String amountText = getAmountCurrencyText();
        final double amount = MoneyUtils.parseAmount(amountText);
        // percent must hold numeric text, since the default "" makes parseDouble throw; e.g. an
        // amount read back as 200 with percent "5" gives 10.
        final double tax = (amount * (Double.parseDouble( percent) / 100.0 ) );
        result = MoneyUtils.formatAmount( tax );
       
       return result;
    }
    
    private String getTaxNoteText(){return taxNote;}
    
    
    @Override
    public final String getBuildingName(){
    	 return noteText;
    }
    
    @Override
    public final void setBuildingName( String value){
    	noteText = value;
    }

    public final String getDisplayNote(){
          String result;
          if( ! StringUtils.isBlank( noteText) ){
              result = noteText;
          }else{
              result = taxNote;
          }
          
          return result;
       }
    
    
    public final void setTaxNoteText(String value){
        taxNote = value;
    }
    
 }
