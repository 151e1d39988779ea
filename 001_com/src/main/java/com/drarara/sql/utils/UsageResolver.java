// UsageResolver: the name 001's LandlordDao uses for WorkorderUsage (checks whether a row is still referenced).
package com.drarara.sql.utils;

/**
 * Declares no members of its own; isLandlordInUse and the other checks come from WorkorderUsage.
 */
public class UsageResolver extends WorkorderUsage {

}
