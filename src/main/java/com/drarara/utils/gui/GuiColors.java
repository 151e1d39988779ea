// Missing class, written from its callers: the colours shared by the program's panels and tables.
package com.drarara.utils.gui;

import java.awt.Color;

/**
 * One palette; the three parts of the code name its colours differently, so each colour has
 * several names. Groups: panel backgrounds, header and title bars with their text, selection,
 * accounting row states, text and links.
 */
public final class GuiColors {

    private GuiColors() {
    }

    // ---------------------------------------------------------------- palette

    /** Main panel background, a light warm grey. */
    private static final Color PANEL = new Color(236, 233, 216);
    /** Tab and button strip background, a little darker than the panels. */
    private static final Color TAB_PANEL = new Color(222, 218, 200);
    /** Side and navigation background, the masthead blue lightened. */
    private static final Color NAVIGATION = new Color(214, 228, 242);
    /** Header and title bars, the masthead blue. */
    private static final Color HEADER_BLUE = new Color(102, 153, 204);
    /** Dividers and shadows, as the frame's divider lines. */
    private static final Color LINE = new Color(131, 127, 118);
    /** Selected rows and cells. */
    private static final Color SELECTION = new Color(184, 207, 229);
    /** Dark text on light backgrounds. */
    private static final Color DARK_TEXT = new Color(0, 0, 0);
    /** Title and label text, a dark blue. */
    private static final Color TITLE_BLUE = new Color(0, 51, 102);
    /** Links. */
    private static final Color LINK_BLUE = new Color(0, 0, 204);

    // ---------------------------------------------------------------- backgrounds

    public static final Color BACKGROUND = PANEL;
    public static final Color BACKGROUND_COLOR = PANEL;
    public static final Color backgroundColor = PANEL;
    public static final Color background = PANEL;
    public static final Color PANEL_BACKGROUND = PANEL;
    public static final Color panelBackground = TAB_PANEL;
    public static final Color panelBackgroundColor = TAB_PANEL;
    public static final Color PANEL_BACKGROUND_ALT = TAB_PANEL;
    public static final Color TABBED_BACKGROUND = TAB_PANEL;
    public static final Color tabbedPanelBackground = PANEL;
    public static final Color tabContainerBackground = PANEL;
    public static final Color GRAY_SEVEN = TAB_PANEL;
    public static final Color THEME_COLOR = PANEL;
    public static final Color LIST_BACKGROUND = PANEL;
    public static final Color LIGHT_BACKGROUND = Color.white;
    public static final Color DEFAULT_BACKGROUND = Color.white;
    public static final Color NAVIGATION_BACKGROUND = NAVIGATION;
    public static final Color SEPARATOR_BACKGROUND = PANEL;

    // ---------------------------------------------------------------- header and title bars

    public static final Color HEADER = HEADER_BLUE;
    public static final Color HEADER_BACKGROUND = HEADER_BLUE;
    public static final Color headerColor = HEADER_BLUE;
    public static final Color titleBackground = HEADER_BLUE;
    public static final Color ACCENT = HEADER_BLUE;
    public static final Color shadowColor = LINE;

    public static final Color HEADER_TEXT = Color.white;
    public static final Color headerTextColor = Color.white;
    public static final Color titleText = Color.white;
    public static final Color TEXT = Color.white;
    public static final Color textColor = Color.white;

    // ---------------------------------------------------------------- selection

    public static final Color SELECTION_BACKGROUND = SELECTION;
    public static final Color SELECTED_BACKGROUND = SELECTION;
    public static final Color selectionBackground = SELECTION;
    public static final Color selectedBackground = SELECTION;
    public static final Color HIGHLIGHT = SELECTION;
    public static final Color TAB_HIGHLIGHT = SELECTION;

    // ---------------------------------------------------------------- accounting rows

    /** Entries not yet due (001 names the same state "date paid unset"). */
    public static final Color PAID_BACKGROUND = new Color(235, 235, 235);
    public static final Color FUTURE_ROW_BACKGROUND = PAID_BACKGROUND;
    public static final Color OVERDUE_BACKGROUND = new Color(255, 204, 204);
    public static final Color OVERDUE_ROW_BACKGROUND = OVERDUE_BACKGROUND;
    public static final Color BALANCE_BACKGROUND = new Color(255, 255, 204);
    public static final Color DUPLICATE_ROW_BACKGROUND = BALANCE_BACKGROUND;

    /** Predefined categories are listed in black, the user's own in blue. */
    public static final Color predefinedColor = DARK_TEXT;
    public static final Color customColor = LINK_BLUE;

    // ---------------------------------------------------------------- text and links

    public static final Color FOREGROUND = DARK_TEXT;
    public static final Color FOREGROUND_COLOR = DARK_TEXT;
    public static final Color TEXT_COLOR = DARK_TEXT;
    public static final Color LABEL_FOREGROUND = TITLE_BLUE;
    public static final Color TITLE_COLOR = TITLE_BLUE;
    public static final Color LINK = LINK_BLUE;
    public static final Color LINK_COLOR = LINK_BLUE;
}
