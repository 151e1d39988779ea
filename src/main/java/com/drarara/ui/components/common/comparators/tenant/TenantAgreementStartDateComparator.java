/*
 * Orders TenantAgreement objects by their start dates with the dates' own compareTo, so every
 * agreement needs a non-null start date.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantAgreement;

import java.util.Comparator;

/**
 * Compares TenantAgreements according to their start dates.
 */
public class TenantAgreementStartDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TenantAgreement t1 = (TenantAgreement)o1;
        TenantAgreement t2 = (TenantAgreement)o2;

        return t1.getStartDate().compareTo(t2.getStartDate());
    }

}
