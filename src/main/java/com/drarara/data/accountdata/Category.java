/*
 * Defines an income or expense category as a Record with a name, a description and an int type. It
 * also holds a fixed table of default categories and the type names, indexed by the TYPE_
 * constants. getTypeName and getTypeString agree for the two defined types.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.utils.StringUtils;

public class Category extends Record
{
   public static final int TYPE_EXPENSE = 0;
   public static final int TYPE_INCOME = 1;

   private String name = "";
   private String description = "";
   private int type = TYPE_EXPENSE;
   
      /**
       * Index 0 and 1 match TYPE_EXPENSE and TYPE_INCOME. getTypeNames and getTypes hand out this
       * same array, so a write to it changes the names everywhere.
       */
      public static final String[] TYPE_NAMES ={"Expense","Income"};
      public static final String LATE_FEE_NAME = "Late Fee";
    
   /**
    * Seventeen shared instances, fourteen expense and three income, each with a description equal
    * to its name. They stay mutable through the setters, so changing one changes the default for
    * every user.
    */
   public static final Category[] DEFAULT_CATEGORIES =
   {
      new Category( "Travel", "Travel" , TYPE_EXPENSE ),
      new Category( "Maintenance", "Maintenance" , TYPE_EXPENSE ),
      new Category( "Commissions", "Commissions" , TYPE_EXPENSE ),
      new Category( "Professional fees", "Professional fees" , TYPE_EXPENSE ),
      new Category( "Appliances", "Appliances" , TYPE_EXPENSE ),
      new Category( "Repairs", "Repairs" , TYPE_EXPENSE ),
      new Category( "Taxes", "Taxes" , TYPE_EXPENSE ),
      new Category( "Cleaning", "Cleaning" , TYPE_EXPENSE ),
      new Category( "Utilities", "Utilities" , TYPE_EXPENSE ),
      new Category( "Condo fees", "Condo fees" , TYPE_EXPENSE ),
      new Category( "Construction", "Construction" , TYPE_EXPENSE ),
      new Category( "Mowing", "Mowing" , TYPE_EXPENSE ),
      new Category( "Snow removal", "Snow removal" , TYPE_EXPENSE ),
      new Category( "Supplies", "Supplies" , TYPE_EXPENSE ),
      new Category( "Laundry", "Laundry" , TYPE_INCOME ),
      new Category( "NSF fee", "NSF fee" , TYPE_INCOME ),
      new Category( "Vending", "Vending" , TYPE_INCOME )
   };


   public Category()
   {
   }

   public Category( String s )
   {
      name = s;
   }

   public Category( String s, String n, int typeid  )
   {
      name = s;
      description = n;
      type = typeid;
   }
   
   @Override
   public String toString(){
      return  name;
   }
   

   @Override
   public final boolean isBlank()
   {
      // Type is not checked, so a category with only a type set counts as blank.
      if ( ! StringUtils.isBlank( name) )
      {
         return false;
      }
      else if ( ! StringUtils.isBlank( description ) )
      {
         return false;
      }
      return true;
   }

   
   public static String[] getTypeNames(   )
   {
	   return TYPE_NAMES;
   }
   
   public final boolean isExpense()
   {
      if ( type == TYPE_EXPENSE )
      {
         return true;
      }
      return false;
   }

   
   public final boolean isIncome()
   {
      if ( type == TYPE_INCOME )
      {
         return true;
      }

      return false;
   }

   
   public String getDescription()
   {
      return description;
   }

   public static String getTypeName( int t )
   {
      // Throws ArrayIndexOutOfBoundsException for t outside 0 to 1.
      return TYPE_NAMES[t];
   }
   
   public String getTypeString()
   {
      // Any type other than TYPE_INCOME reads as Expense here, e.g. type 5 gives "Expense" while
      // isExpense returns false.
      if ( isIncome() )
      {
         return "Income";
      }
      else
      {
         return "Expense";
      }
   }

   public String getName()
   {
      return name;
   }

   public final int getType()
   {
      return type;
   }

   public final void setDescription( String newvalue )
   {
      description = newvalue;
   }

   public final void setName( String newvalue )
   {
      name = newvalue;
   }

   public final void setType( int newvalue )
   {
      type = newvalue;
   }

 

   /** The first part's name for getTypeNames. */
   public static String[] getTypes()
   {
	   return getTypeNames();
   }
}
