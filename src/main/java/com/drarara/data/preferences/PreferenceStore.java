package com.drarara.data.preferences;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.preferences.GenericPreferenceStore;

import java.util.HashMap;

/*#####################################################################
		PROJECT:		PreferenceStore.java
		PACKAGE:		com.drarara.data.preferences.PreferenceStore
#######################################################################*/
public final class PreferenceStore
{

	
	/**
	 * Maps each key to its Preference. load replaces the whole map, so entries put before a load
	 * are dropped.
	 */
	private static HashMap preferences = new HashMap();

	
	public synchronized static void load() throws AccessException
	{
		preferences = GenericPreferenceStore.loadAll();
	}
	
	
	public synchronized static void put(String key, String value) throws AccessException
	{
		store(new Preference(key,value));
	}

	
	/**
	 * A new key is saved. A key whose value matches toString() of the stored entry returns without
	 * saving. A changed value is saved and then replaces the entry.
	 */
	private synchronized static void store(Preference preference) throws AccessException
	{
		if(!preferences.containsKey(preference.getKey()))
		{
			GenericPreferenceStore.save(preference);
			preferences.put(preference.getKey(),preference);
		}
		else
		{
			if(preference.getValue().equals(preferences.get(preference.getKey()).toString()))
			{
				return;	// Don't Resave Preferences that Exist and have not Changed
			}
			else
			{
				GenericPreferenceStore.save(preference);
				preferences.remove(preference.getKey());
				preferences.put(preference.getKey(),preference);
			}
		}
	}

	
	/**
	 * Returns null for a key that was never loaded or put.
	 */
	public synchronized static Preference get(String key)
	{
		return((Preference)preferences.get(key));
	}
	
	

}
