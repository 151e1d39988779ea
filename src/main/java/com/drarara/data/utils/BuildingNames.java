/*
 * Chooses the text shown for a Building: its name, or its address when StringUtils.isBlank reports
 * the name as blank.
 */
package com.drarara.data.utils;

import com.drarara.data.Building;
import com.drarara.utils.StringUtils;

public final class BuildingNames {
    public static String displayName(final Building building) {
        return firstNonBlank(building.getName(), building.getAddress());
    }

    public static String firstNonBlank(final String preferred, final String fallback) {
        if (!StringUtils.isBlank(preferred)) {
            return preferred;
        }
        // The fallback is returned unchecked, so it may itself be blank or null.
        return fallback;
    }
}
