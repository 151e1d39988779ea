/*
 * Holds a vendor's contact fields plus lists of linked buildings, tenants, contracts, work orders
 * and documents, with Record as its base. Strings start empty and each list starts as an empty
 * Vector, so getters return non-null values until a caller stores null through a setter. Setters
 * that take a Vector keep the caller's Vector itself, while setters that take an array copy the
 * elements into a fresh Vector.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

import java.util.Vector;

public class Vendor     
    extends Record
{	

	private String name="";
    private String contactName="";
    private String address="";
    private String city="";
    private String state="";
    private String country="";
    private String zip="";
    private String phone="";
    /**
     * getBuilding casts elements back to Building, so only Building objects belong here.
     */
    private Vector  buildings= new Vector();           // -- building objects
    /**
     * getTenantId casts each element to Tenant, so only Tenant objects belong here.
     */
    private Vector  tenants= new Vector();             // -- tenant objects
    /**
     * Holds Job objects: getContractId casts each element to Job and reads its row id.
     */
    private Vector  contracts= new Vector();
    private Vector services=new Vector();              // -- WorkOrder objects
    private Vector documents=new Vector();
    
    public Vendor(){
    }
    
    public boolean isValid(){
    	
    	if(!StringUtils.isEmpty(name)) return false;
		if(!StringUtils.isEmpty(contactName)) return false;
		if(!StringUtils.isEmpty(address)) return false;
		if(!StringUtils.isEmpty(city)) return false;
		if(!StringUtils.isEmpty(state)) return false;
		if(!StringUtils.isEmpty(country)) return false;
		if(!StringUtils.isEmpty(zip)) return false;
		if(!StringUtils.isEmpty(phone)) return false;
		
		if(this.buildings.size()>0) return false;
		if(this.tenants.size()>0) return false;
		if(this.contracts.size()>0) return false;
		if(this.services.size()>0) return false;
		
		if(this.getEntries().size()>0) return false;
		
		return true;
    }
    public Vector getBuildings(){
    	
    	return buildings;
    }
    /**
     * The index must be in 0..size-1, since Vector.elementAt throws ArrayIndexOutOfBoundsException
     * otherwise; an element that is not a Building fails the cast.
     */
    public Building getBuilding(int i){
    	return (Building) buildings.elementAt(i);
    }	
    /**
     * Stores the given Vector itself, so later changes made by the caller show through
     * getBuildings.
     */
    public void setBuildings(Vector buildings){
    	this.buildings= buildings;
    }	
    public void setServices(Vector services){
    	this.services= services;
    }
    public Vector getServices(){
    	return services;
    }
    /**
     * Replaces the list with a new Vector holding the array's elements in order; a null array
     * leaves an empty list rather than null.
     */
    public void setServices(WorkOrder[] services_array){
    	this.services= new Vector();
    	if(services_array==null) return;
    	for(int i=0; i<services_array.length;i++){
    	  services.add(services_array[i]);
    	}
    }
    /**
     * Returns the name unchanged, which is the empty string for a new Vendor.
     */
    public String toString(){
    	
    	return name;
    }
    public void setBuildings(Building[] buildings_array){
    	
    	// The new Vector is made before the null check, so the old list is dropped even when the
    	// array is null.
    	buildings = new Vector();  
    	if(buildings_array==null) return; 
    	for(int i=0; i<buildings_array.length; i++){
       		buildings.add(buildings_array[i]);
    	}
    }
    public Vector getTenants(){
    	
    	return tenants;
    }
    /**
     * Returns the row id of the tenant at index i; for example, getTenantId(0) gives the first
     * tenant's getRowId().
     */
    public int getTenantId(int i){
    
    	return ((Tenant)tenants.elementAt(i)).getRowId();
    }
    
    public void setTenants(Vector tenants){
    	
    	this.tenants=tenants;
    }
    
    /**
     * A null array makes the list a new empty Vector. Otherwise the elements are copied in order
     * into a new Vector and stored through setTenants(Vector).
     */
    public void setTenants(Tenant[] tenants){
    	
    	if(tenants==null) this.tenants= new Vector();
    	else
    	{
    	  Vector tenant_vector = new Vector();
    	  for(int i=0; i<tenants.length;i++ ){
    	  	tenant_vector.add(tenants[i]);
    	  }	
    	  setTenants(tenant_vector);
    	}
    }
    public Vector getContracts(){
    	
    	return contracts;
    }
    public int getContractId(int i){
    	return ((Job)contracts.elementAt(i)).getRowId();
    }
    public void setContracts(Vector contracts){
    	
    	this.contracts= contracts;
    }
    public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public Vector getDocuments() {
		return documents;
	}

	/**
	 * Keeps the given Vector reference rather than a copy.
	 */
	public void setDocuments(Vector attach_docs) {
		this.documents = attach_docs;
	}
}
