package com.drarara.data.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.utils.StringUtils;

// Methods used to find an item's name by its id
public final class NameUtils {
	public static String getNameById(int id) throws AccessException {
		return BuildingRepository.getById(id).getName();
	}

	public static String firstNonBlank(String name1, String name2) {
		if (!StringUtils.isBlank(name1)) {
			return name1;
		}
		else {
			return name2;
		}
	}

	/** The first part's name for firstNonBlank. */
	public static String firstNonEmpty(String name, String address) {
		return firstNonBlank(name, address);
	}
}
