/*
 * Builds a tenant's display name by passing the first and last name to
 * ObjectListLoader.joinWithComma.
 */
package com.drarara.data.utils;

import com.drarara.data.Tenant;
import com.drarara.utils.ObjectListLoader;

public class TenantNames {
    public static String getTenantName(Tenant tenant) {
        return ObjectListLoader.joinWithComma(tenant.getFirstName(), tenant.getLastName());
    }
}
