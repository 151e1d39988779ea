package com.drarara.ui;

import com.drarara.data.Building;

/**
 * The frame that shows the work areas: MainPanel, or 003's WorkareaPanel. The side panel and the
 * unit menu talk to it through these calls.
 */
public interface CardHost
{
	boolean showCard(String cardName);

	void showBuilding(Building building);
}
