/*
 * Holds one work order as a Record: a scheduled date, three text fields, several int fields that
 * start at -1, a completion date, a level and a WorkOrderStatus object, plus optional linked
 * Vendor, Tenant, BuildingUnit and Building records. The core getters and setters own the fields.
 * Two later groups of methods only forward to them under other names, so a value written through
 * one name is read back through every name mapped to the same field. Dates come out as Date, as
 * new java.sql.Date objects, or as MM/dd/yyyy text from one shared formatter.
 */
package com.drarara.data;

import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class WorkOrder extends Record
{
   /**
    * Starts at DateUtils.getMinDate() rather than null. getSqlDate still copes with a null set
    * through setDate.
    */
   private Date date = DateUtils.getMinDate();
   private String title = "";
   private String subject = "";
   private String code = "";
   /**
    * -1 is the unset value for this and every int field below except level; isBlank compares
    * against exactly -1, so storing -1 again makes the field count as blank.
    */
   private int priority = -1;
   private Date completionDate = DateUtils.getMinDate();

   /**
    * One status object per work order, created with the record; addWorkOrderData writes it and
    * getWorkOrderDataCount and getWorkOrderDataName read it, and the type-code aliases forward to
    * those.
    */
   private WorkOrderStatus workOrderData = new WorkOrderStatus();
   private int typeId = -1;

   private int sequence = -1;
   private int kind = -1;
   private int stage = -1;
    
   public static final int LEVEL_LOW = 0;
   public static final int LEVEL_NORMAL = 1;
      
   public static final int LEVEL_HIGH = 2;
   /**
    * Defaults to LEVEL_NORMAL (1), not -1; setLevel stores any int, so values outside 0 to 2 are
    * kept as given.
    */
   private int level = LEVEL_NORMAL;
    
   /**
    * Shared by every WorkOrder; formatDate is its only user.
    */
   private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    
   /**
    * Text fields must pass StringUtils.isBlank, completionDate must pass DateUtils.isBlank, and
    * the int fields other than level must be -1. date only matters when null, which reports
    * non-blank; level, the status object and the linked records are not examined.
    */
   @Override
   public final boolean isBlank()
   {
      if ( date == null )
      {
         return false;  
      }
      else if ( ! StringUtils.isBlank( title ) )
      {
         return false;
      }
      else if ( ! StringUtils.isBlank( subject) ) 
      {
         return false;  
      }
      else if ( ! StringUtils.isBlank( code) ) 
      {
         return false;  
      }
      else if ( priority != -1 )
      {
         return false;  
      }
      else if ( ! DateUtils.isBlank( completionDate ) )
      {
         return false;
      }
      else if ( typeId != -1) 
      {
        return false;
      }
      else if ( sequence != -1 )
      {
         return false;  
      }
      else if ( kind != -1 )
      {
         return false;  
      }
      else if ( stage != -1 )
      {
         return false;  
      }

      return true;
   }
   
   public final void setDate( Date s ){
    date  = s ;
   }
   
   public final Date getDate()
   {
      return date;
   }
   
   public final java.sql.Date getSqlDate()
   {
      if ( date == null )
      {
         return null;
      }
      else
      {
         // Builds a new java.sql.Date from the millisecond value, so changes to the returned
         // object do not reach date.
         return new java.sql.Date( date.getTime() );
      }
   }
   
   public final java.sql.Date getSqlCompletionDate()
   {
      // Unlike getSqlDate there is no null check, so completionDate must be non-null; after
      // setCompletionDate(null) this, getSqlCompletedDate and getPaymentDueDate throw
      // NullPointerException.
      return new java.sql.Date( completionDate.getTime() );
   }
   
   public final String getDateText(){
      // Month first, then day and a four-digit year; formatDate decides when the result is empty.
      return formatDate(date);
    }
    
    /**
     * Gives empty text wherever DateUtils.isBlank accepts the value, otherwise the MM/dd/yyyy
     * form.
     */
    private static String formatDate(Date dateval)
    {
        if(DateUtils.isBlank(dateval)){
            return "";
        }
        return DATE_FORMAT.format(dateval);
    }
    
   public final String getCompletionDateText(){
        return formatDate(completionDate);
    }
   
   public final void setTitle(String t){
      title = t ;
   }
   
   public final String getTitle(){
             return title;
   }
    
   public final void setSubject(String t) 
   { 
      subject = t ; 
   }
    
   public final String getSubject()
   {
        return subject;
    }
   
   public final int getPriority(){
       return priority;
   }
   
    public final void setPriority(int v){
       priority = v;
    }
   
   public final int getKind(){
       return kind;
   }
   
    public final void setKind(int v){
       kind = v;
    }
    
   public final void setCode(String t) { code = t ; }
   
   public final String getCode(){  return code; }
   
   public final void setCompletionDate(Date t) { completionDate= t ; }
   
   public final Date getCompletionDateValue(){return completionDate ;}
   
   public final int getTypeId(){
    return typeId;
   }
   
   public final void setTypeId(int t)
   {
      typeId = t;
   }

   public final int getStage(){
    return stage;
   }
   
   public final void setStage(int t)
   {
      stage = t;
   }

   public final void setSequence( int t )
   {
      sequence = t;
   }

   public final int getSequence()
   {
      return sequence;
   }

   public final int getWorkOrderDataCount()
   {
       // Returns the status object's getStatus value; getTypeCode reads it through here.
       return workOrderData.getStatus();
   }

   public final void addWorkOrderData( int value )
   {
      // Hands the value to the status object's setStatus; setTypeCode forwards here.
      workOrderData.setStatus( value );
   }

   public final String getWorkOrderDataName( )
   {
      return workOrderData.getLabel();
   }

   public final int getLevel()
   {
      return level;
   }

   public final void setLevel( int newvalue )
   {
      level = newvalue;
   }
   

   /*
    * The same members under the first part's names.
    */

   public final Date getScheduledDate()
   {
      // Each method down to setCost calls one core accessor and adds nothing: date is the
      // scheduled date, title the customer name, subject the technician, code the location,
      // priority the work status, the status object the type code and name, level the visit count,
      // typeId estimated hours, sequence actual hours, kind mileage and stage cost.
      return getDate();
   }

   public final void setScheduledDate( Date value )
   {
      setDate( value );
   }

   public final java.sql.Date getSqlScheduledDate()
   {
      return getSqlDate();
   }

   public final String getScheduledDateText()
   {
      return getDateText();
   }

   public final String getCompletedDateText()
   {
      return getCompletionDateText();
   }

   public final java.sql.Date getSqlCompletedDate()
   {
      return getSqlCompletionDate();
   }

   public final Date getCompletedDate()
   {
      return getCompletionDateValue();
   }

   public final void setCompletedDate( Date value )
   {
      setCompletionDate( value );
   }

   public final String getCustomerName()
   {
      return getTitle();
   }

   public final void setCustomerName( String value )
   {
      setTitle( value );
   }

   public final String getTechnician()
   {
      return getSubject();
   }

   public final void setTechnician( String value )
   {
      setSubject( value );
   }

   public final String getLocation()
   {
      return getCode();
   }

   public final void setLocation( String value )
   {
      setCode( value );
   }

   public final int getWorkStatus()
   {
      return getPriority();
   }

   public final void setWorkStatus( int value )
   {
      setPriority( value );
   }

   public final int getTypeCode()
   {
      return getWorkOrderDataCount();
   }

   public final void setTypeCode( int value )
   {
      addWorkOrderData( value );
   }

   public final String getTypeName()
   {
      return getWorkOrderDataName();
   }

   public final int getVisitCount()
   {
      return getLevel();
   }

   public final void setVisitCount( int value )
   {
      setLevel( value );
   }

   public final int getEstimatedHours()
   {
      return getTypeId();
   }

   public final void setEstimatedHours( int value )
   {
      setTypeId( value );
   }

   public final int getActualHours()
   {
      return getSequence();
   }

   public final void setActualHours( int value )
   {
      setSequence( value );
   }

   public final int getMileage()
   {
      return getKind();
   }

   public final void setMileage( int value )
   {
      setKind( value );
   }

   public final int getCost()
   {
      return getStage();
   }

   public final void setCost( int value )
   {
      setStage( value );
   }

   /* Names the 002 sql.data WorkOrderData calls, as the workorder columns map them (001 WorkOrderDao):
      description = title, comment = code, categoryID = priority, paymentDueDate = completionDate,
      tenantID = typeId, vendorID = sequence, buildingID = kind, unitID = stage. The 002 status,
      cost text, priority and sql date are read there as getTypeCode, getSubject, getLevel and
      getSqlDate (same names here mean other fields). */

   public final String getDescription()
   {
      // These names and the previous group's reach the same fields, e.g. setDescription,
      // setCustomerName and setTitle all replace title, so whichever was called last wins.
      return getTitle();
   }

   public final void setDescription( String value )
   {
      setTitle( value );
   }

   public final String getComment()
   {
      return getCode();
   }

   public final void setComment( String value )
   {
      setCode( value );
   }

   public final int getCategoryId()
   {
      return getPriority();
   }

   public final void setCategoryId( int value )
   {
      setPriority( value );
   }

   public final java.sql.Date getPaymentDueDate()
   {
      // The getter returns a new java.sql.Date while the setter takes a java.util.Date, and the
      // getter needs completionDate to be non-null.
      return getSqlCompletionDate();
   }

   public final void setPaymentDueDate( Date value )
   {
      setCompletionDate( value );
   }

   public final int getTenantId()
   {
      return getTypeId();
   }

   public final void setTenantId( int value )
   {
      setTypeId( value );
   }

   public final int getVendorId()
   {
      return getSequence();
   }

   public final void setVendorId( int value )
   {
      setSequence( value );
   }

   public final int getBuildingId()
   {
      return getKind();
   }

   public final void setBuildingId( int value )
   {
      setKind( value );
   }

   public final int getUnitId()
   {
      return getStage();
   }

   public final void setUnitId( int value )
   {
      setStage( value );
   }

   /* Records read together with the work order by the joined queries of WorkOrderData (null when
      not joined). */
   private Vendor vendor = null;
   private Tenant tenant = null;
   private BuildingUnit unit = null;
   private Building building = null;

   public final Vendor getVendor()
   {
      return vendor;
   }

   public final void setVendor( Vendor value )
   {
      vendor = value;
   }

   public final Tenant getTenant()
   {
      return tenant;
   }

   public final void setTenant( Tenant value )
   {
      tenant = value;
   }

   public final BuildingUnit getUnit()
   {
      return unit;
   }

   public final void setUnit( BuildingUnit value )
   {
      unit = value;
   }

   public final Building getBuilding()
   {
      return building;
   }

   public final void setBuilding( Building value )
   {
      building = value;
   }
}
