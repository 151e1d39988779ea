/*
 * Holds one association row that can be filled from a Building or from an Owner and turned back
 * into either. Each constructor copies the source's getters into this record's setters, and
 * toBuilding or toRecord copies them back out. The Owner mapping is shifted: an owner's email
 * lands in address, phone in companyName, street in city, city in the state field, state in
 * country and country in zip. The reverse methods undo the same shifts, so a field read through a
 * getter here may hold a different value than its name suggests.
 */
package com.drarara.data.associations;

import com.drarara.data.Building;
import com.drarara.data.Owner;
import com.drarara.data.Record;
import com.drarara.utils.IdListResolver;
import com.drarara.utils.StringUtils;

/*#####################################################################
		PROJECT:		AssociationRecord.java
		PACKAGE:		com.drarara.data.associations.AssociationRecord
#######################################################################*/
public final class AssociationRecord extends Record
{
/*#####################################################################
										DECLARATIONS
#######################################################################*/

	private int recordId = -1;
	/**
	 * -1 marks an unset id; isBlank treats any other value as content.
	 */
	private int buildingId = -1;
	/**
	 * Kept as raw text; getAmount parses it on each call and getAmountText returns it unchanged.
	 */
	private String amount = "";
	private String buildingName = "";
	private String address = "";
	private String city = "";
	private String buildingKey = "";
	private String contact = "";
	private String region = "";
	private String contactFirst = "";
	private String contactLast = "";
	private String companyName = "";
	private String alternateName = "";
	private String tag = "";
	private String sourceKey = "";
	/**
	 * Starts at 1, so getDisplayName uses companyName until setType or the Owner constructor
	 * changes it.
	 */
	private int type = 1;
	/**
	 * Written only by setAddressState and read by getState; both constructors and both converters
	 * go through that pair.
	 */
	private String state5 = "";
	private String country = "";
	private String zip = "";
	private String notes = "";
	private String legalEntity = "";
	private String description = "";

/*#####################################################################
										FUNCTIONS
#######################################################################*/

	public AssociationRecord()	// Do Nothing
	{
	}
	
	
	/**
	 * Copies ten Building fields. The building's type goes to buildingKey, its description to
	 * contact and its legal id to region; toBuilding reads them back from those same fields.
	 */
	public AssociationRecord(Building building)
	{
		this.setBuildingId(building.getId());
		this.setAddress(building.getAddress());
		this.setCity(building.getCity());
		this.setBuildingKey(building.getType());
		this.setBuildingName(building.getName());
		this.setAddressState(building.getState());
		this.setCountry(building.getCountry());
		this.setZip(building.getZip());
		this.setContact(building.getDescription());
		this.setRegion(building.getLegalId());
	}

	
	/**
	 * Copies fifteen Owner fields into slots named for other data. For example, an owner with
	 * phone and fax fills companyName and alternateName. toRecord reverses this mapping, so round
	 * trips through this record must keep both methods in step.
	 */
	public AssociationRecord(Owner info)
	{
		this.setRecordId(info.getId());
		this.setAddress(info.getEmail());
		this.setContactFirst(info.getFirstName());
		this.setContactLast(info.getLastName());
		this.setCompanyName(info.getPhone());
		this.setAlternateName(info.getFax());
		this.setCity(info.getStreet());
		this.setAddressState(info.getCity());
		this.setCountry(info.getState());
		this.setZip(info.getCountry());
		this.setType(info.getKind());
		this.setNotes(info.getTitle());
		this.setSourceKey(info.getSuffix());
		this.setLegalEntity(info.getNickname());
		this.setDescription(info.getMiddleName());
	}


	/**
	 * buildingKey is passed to the Building constructor, and that is where the building's type
	 * came from. contact and region go back to description and legal id.
	 */
	public final Building toBuilding()
	{
		Building building = new Building(this.getBuildingKey());
		building.setId(this.getBuildingId());
		building.setName(this.getBuildingName());
		building.setAddress(this.getAddress());
		building.setCity(this.getCity());
		building.setDescription(this.getContact());
		building.setLegalId(this.getRegion());
		building.setAddressState(this.getState());
		building.setCountry(this.getCountry());
		building.setZip(this.getZip());
		return(building);
	}

	
	/**
	 * Builds the Owner from type, which the Owner constructor filled from getKind. Each shifted
	 * field is moved back: city becomes street, state becomes city, country goes to setState6, and
	 * zip becomes country.
	 */
	public final Owner toRecord()
	{
		Owner info = new Owner(this.getType());
		info.setId(this.getRecordId());
		info.setFirstName(this.getContactFirst());
		info.setLastName(this.getContactLast());
		info.setPhone(this.getCompanyName());
		info.setFax(this.getAlternateName());
		info.setEmail(this.getAddress());
		info.setStreet(this.getCity());
		info.setState6(this.getCountry());
		info.setCity(this.getState());
		info.setCountry(this.getZip());
		info.setTitle(this.getNotes());
		info.setNickname(this.getLegalEntity());
		info.setMiddleName(this.getDescription());
		info.setSuffix(this.getSourceKey());
		return(info);
	}

	
	/**
	 * Only the two ids and the amount text count. A record with names or an address but both ids
	 * at -1 and blank amount text is still blank.
	 */
	@Override
	public final boolean isBlank()
	{
		boolean isBlank = true;
		
		/*#####################################################################
												Validate Record Id
		#######################################################################*/
		if(this.getRecordId() != -1)
		{
			isBlank = false;
		}
	
		/*#####################################################################
												Validate Building Id
		#######################################################################*/
		if(this.getBuildingId() != -1)
		{
			isBlank = false;
		}
	
		/*#####################################################################
												Validate Amount
		#######################################################################*/
		if(!StringUtils.isBlank(this.getAmountText()))
		{
			isBlank = false;
		}
	
		return(isBlank);
	}	


	/**
	 * With type 1, returns companyName, which the Owner constructor fills from the owner's phone.
	 * Any other type joins first and last contact names through IdListResolver.joinParts.
	 */
	public final String getDisplayName()
	{
		String name;
		if(this.getType() == 1)
		{
			name = this.getCompanyName();
		}
		else
		{
			name = IdListResolver.joinParts(this.getContactFirst(),this.getContactLast());
		}
		
		return(name);
	}
	
	
	public final int getBuildingId()
	{
		return(buildingId);
	}


	public final int getRecordId()
	{
		return(recordId);
	}

	
	public final String getAmountText()
	{
		return(amount);
	}

	
	/**
	 * Parses the amount text each time. Text that is not a number makes Double.parseDouble throw
	 * NumberFormatException, so check getAmountText first.
	 */
	public final double getAmount()
	{
		return(Double.parseDouble(amount));
	}


	public final void setBuildingId(int buildingID)
	{
		this.buildingId = buildingID;
	}


	public final void setRecordId(int recordID)
	{
		this.recordId = recordID;
	}

	
	public final void setAmountText(String amount)
	{
		this.amount = amount;
	}


	public final String getBuildingName()
	{
		return(buildingName);
	}


	public final void setBuildingName(String buildingName)
	{
		this.buildingName = buildingName;
	}


	public final String getAddress()
	{
		return(address);
	}


	public final String getBuildingKey()
	{
		return(buildingKey);
	}


	public final String getCity()
	{
		return(city);
	}


	/**
	 * Private; toBuilding reads it to restore the building's description.
	 */
	private String getContact()
	{
		return(contact);
	}


	public final void setAddress(String address)
	{
		this.address = address;
	}


	public final void setBuildingKey(String buildingKey)
	{
		this.buildingKey = buildingKey;
	}


	public final void setCity(String city)
	{
		this.city = city;
	}


	private String getRegion()
	{
		return(region);
	}


	public final String getCompanyName()
	{
		return(companyName);
	}


	public final String getAlternateName()
	{
		return(alternateName);
	}


	public final String getSourceKey()
	{
		return(sourceKey);
	}


	public final String getContactFirst()
	{
		return(contactFirst);
	}


	public final String getContactLast()
	{
		return(contactLast);
	}


	private String getTag()
	{
		return(tag);
	}


	public final void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}


	public final void setAlternateName(String alternateName)
	{
		this.alternateName = alternateName;
	}


	public final void setSourceKey(String sourceKey)
	{
		this.sourceKey = sourceKey;
	}


	public final void setContactFirst(String contactFirst)
	{
		this.contactFirst = contactFirst;
	}


	public final void setContactLast(String contactLast)
	{
		this.contactLast = contactLast;
	}


	private void setTag(String tag)
	{
		this.tag = tag;
	}


	public final int getType()
	{
		return(type);
	}


	public final void setType(int type)
	{
		this.type = type;
	}


	public final String getCountry()
	{
		return(country);
	}


	/**
	 * Returns the field that setAddressState writes.
	 */
	public final String getState()
	{
		return(state5);
	}


	public final String getZip()
	{
		return(zip);
	}


	public final void setCountry(String country)
	{
		this.country = country;
	}


	/**
	 * Sets the same field that getState returns.
	 */
	public final void setAddressState(String state)
	{
		this.state5 = state;
	}


	public final void setZip(String zip)
	{
		this.zip = zip;
	}


	public final String getNotes()
	{
		return(notes);
	}


	private String getDescription()
	{
		return(description);
	}


	private String getLegalEntity()
	{
		return(legalEntity);
	}


	public final void setDescription(String description)
	{
		this.description = description;
	}


	public final void setNotes(String notes)
	{
		this.notes = notes;
	}


	public final void setLegalEntity(String legalJoint)
	{
		this.legalEntity = legalJoint;
	}


	public final void setRegion(String region)
	{
		this.region = region;
	}


	public final void setContact(String contact)
	{
		this.contact = contact;
	}


}
