/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.drarara.ui.reports.accounting.comparators;

public final class ComparatorUtils
{
}
