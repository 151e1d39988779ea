/*
 * Orders Account objects by routing number using case-sensitive String.compareTo, which works
 * character by character, so "123" sorts before "45".
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Account;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    
    public final int compare(Object obj1, Object obj2) {
        Account a1 = (Account) obj1;
        Account a2 = (Account) obj2;
        
        return a1.getRoutingNumber().compareTo(a2.getRoutingNumber());
    }
    
}
