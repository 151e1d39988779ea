// The name 002's workareas and their forms use for the workarea base, CardPanel.
package com.drarara.ui;

public abstract class ParentWindow extends CardPanel {

	public ParentWindow(String name) {
		super(name);
	}
}
