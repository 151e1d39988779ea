/*
 * Builds a tenant's display name by joining first and last name through IdListResolver.
 */
package com.drarara.data.utils;

import com.drarara.data.Tenant;
import com.drarara.utils.IdListResolver;

public final class TenantUtils {
	public static String formatTenantName(Tenant tenant) {
		return IdListResolver.joinParts(tenant.getFirstName(), tenant.getLastName());
	}
}
