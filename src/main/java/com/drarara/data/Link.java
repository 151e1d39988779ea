/*
 * Label and URL pair that counts as empty only while both strings are blank.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

public final class Link extends Record {
	private String label = "";
	private String url = "";

	@Override
	public final boolean isEmpty() {
		if (!StringUtils.isBlank(label)) {
			return false;
		}
		if (!StringUtils.isBlank(url)) {
			return false;
		}
		return true;
	}

	public final String getLabel() {
		return label;
	}

	public final String getUrl() {
		return url;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
