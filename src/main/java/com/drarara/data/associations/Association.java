/*
 * Carries fields that can be filled from a Building or a Job and turned back into either one; the
 * Job round trip routes each Job value through a field of another name. The Building constructor
 * and toBuilding map rowId, name, address, city, state, country, zip, owner name, comments and
 * type both ways, and the Job constructor and toProperty are likewise inverse. Amount and note are
 * set only through their own setters.
 */
package com.drarara.data.associations;

import com.drarara.data.Building;
import com.drarara.data.Record;
import com.drarara.data.Job;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

public class Association extends Record {
  /**
   * statementId and buildingId hold the row ids of the Job or Building this was built from, -1
   * when unset; together with amount they alone decide isBlank.
   */
  private int statementId = -1;
  private int buildingId = -1;
  private String amount = "";
  private String name = "";
  private String address = "";
  private String city = "";
  private String county = "";
  private String owner = "";
  private String contact = "";

  private String primaryLabel = "";
  private String secondaryLabel = "";
  private String label = "";
  private String extra = "";
  private String note = "";
  private String email = "";
  /**
   * Job display mode, passed back to the Job constructor by toProperty; defaults to 1.
   */
  private int kind = 1;
  private String state = "";
  private String country = "";
  private String zip = "";

  private String fax = "";
  private String website = "";
  private String notes = "";

  public Association() {
    super();
  }

  /**
   * The building type is kept in county and the comments in contact; toBuilding passes county back
   * to the Building constructor.
   */
  public Association(Building building) {
    super();
    this.buildingId = building.getRowId();
    this.address = building.getAddress();
    this.city = building.getCity();
    this.county = building.getType();
    this.name = building.getName();

    this.state = building.getState();
    this.country = building.getCountry();
    this.zip = building.getZip();
    this.owner = building.getOwnerName();
    this.contact = building.getComments();
  }

  /**
   * The Job values land in fields of other names, for example the phone in city, the email in
   * state and the zip code in email; toProperty reads them back from the same fields, so each
   * mapped value survives the round trip.
   */
  public Association(Job job) {
    super();
    this.statementId = job.getRowId();
    this.address = job.getTitle();

    this.primaryLabel = job.getFirstName();
    this.secondaryLabel = job.getLastName();
    this.label = job.getDisplayName();
    this.extra = job.getMiddleName();
    this.city = job.getPhone();
    this.state = job.getEmail();
    this.country = job.getFax();
    this.zip = job.getAddress();
    this.kind = job.getDisplayMode();
    this.fax = job.getCompany();

    this.email = job.getZipCode();
    this.website = job.getCity();
    this.notes = job.getState();
  }

  public Building toBuilding() {
    Building building = new Building(this.county);
    building.setRowId(this.buildingId);
    building.setName(this.name);
    building.setAddress(this.address);
    building.setCity(this.city);
    building.setOwnerName(this.owner);
    building.setComments(this.contact);

    building.setState(this.state);
    building.setCountry(this.country);
    building.setZip(this.zip);
    return building;
  }

  /**
   * Each assignment reverses one in the Job constructor: title from address, phone from city, fax
   * from country, company from fax, city from website and state from notes.
   */
  public Job toProperty() {
    Job job = new Job(this.kind);
    job.setRowId(this.statementId);
    job.setFirstName(this.primaryLabel);
    job.setLastName(this.secondaryLabel);
    job.setDisplayName(this.label);
    job.setMiddleName(this.extra);
    job.setTitle(this.address);
    job.setPhone(this.city);
    job.setFax(this.country);
    job.setEmail(this.state);
    job.setAddress(this.zip);
    job.setCompany(this.fax);
    job.setCity(this.website);
    job.setState(this.notes);
    job.setZipCode(this.email);
    return job;
  }

  /**
   * Name, address and the other text fields do not count; an Association filled from a Building is
   * non-blank once that building has a row id other than -1.
   */
  public boolean isBlank() {
    if (statementId != -1)
      return false;
    if (buildingId != -1)
      return false;
    if (!StringUtils.isEmpty(amount))
      return false;
    return true;
  }

  public String getDisplayName() {
    // kind 1 shows the single label, any other kind joins the two labels
    if (kind == 1) {
      return label;
    }
    return ObjectListLoader.joinWithComma(primaryLabel, secondaryLabel);
  }

  public int getBuildingId() {
    return buildingId;
  }

  public int getStatementId() {
    return statementId;
  }

  /**
   * Returns the amount text as stored, without parsing.
   */
  public String getAmountText() {
    return amount;
  }

  /**
   * Parses the stored text on each call; the default empty amount makes Double.parseDouble throw
   * NumberFormatException.
   */
  public double getAmount() {
    return Double.parseDouble(amount);
  }

  public void setBuildingId(int buildingId) {
    this.buildingId = buildingId;
  }

  public void setStatementId(int statementId) {
    this.statementId = statementId;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAddress() {
    return address;
  }

  public String getCounty() {
    return county;
  }

  public String getCity() {
    return city;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCounty(String county) {
    this.county = county;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getLabel() {
    return label;
  }

  public String getExtra() {
    return extra;
  }

  public String getEmail() {
    return email;
  }

  public String getPrimaryLabel() {
    return primaryLabel;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  public String getNote() {
    return note;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPrimaryLabel(String primaryLabel) {
    this.primaryLabel = primaryLabel;
  }

  public void setSecondaryLabel(String secondaryLabel) {
    this.secondaryLabel = secondaryLabel;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public int getKind() {
    return kind;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public String getCountry() {
    return country;
  }

  public String getState() {
    return state;
  }

  public String getZip() {
    return zip;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getFax() {
    return fax;
  }

  public String getWebsite() {
    return website;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  public String getContact() {
    return contact;
  }

  public String getOwner() {
    return owner;
  }

  public void setContact(String contact) {
    this.contact = contact;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }
}
