/*
 * Carries a quote address between the app and a SOAP service through ksoap2. For outgoing data,
 * getPropertyCount, getPropertyInfo and getProperty expose thirty-one fields by index 0 to 30,
 * each index yielding one wire name, one type and one value, so the three must change together.
 * For incoming data, the SoapObject constructor looks up each wire name and converts either
 * SoapPrimitive text or an already typed value into the matching field. Fields whose element is
 * absent keep their Java defaults: null, 0, false or 0.0.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

// SOAP model of a quote address; the property index selects the same field in every accessor.
public class QuoteAddress implements KvmSerializable {
   public String addressId;
   public String createdAt;
   public String updatedAt;
   public String customerId;
   /**
    * Sent as an int under save_in_address_book at index 4; the boolean on the next line is not
    * derived from it but travels as its own element at index 5.
    */
   public int saveInAddressBook;
   public boolean saveInAddressBookSpecified;
   public String customerAddressId;
   public String addressType;
   public String email;
   public String prefix;
   public String firstname;
   public String middlename;
   public String lastname;
   public String suffix;
   public String company;
   public String street;
   public String city;
   public String region;
   public String regionId;
   public String postcode;
   public String countryId;
   public String telephone;
   public String fax;
   /**
    * sameAsBilling and freeShipping follow the same int-plus-flag pairing, at indices 23 and 24
    * and at 25 and 26.
    */
   public int sameAsBilling;
   public boolean sameAsBillingSpecified;
   public int freeShipping;
   public boolean freeShippingSpecified;
   public String shippingMethod;
   public String shippingDescription;
   /**
    * The only floating-point field: it is declared as Double.class at index 29 and boxed to Double
    * by getProperty, and weightSpecified travels beside it at index 30.
    */
   public double weight;
   public boolean weightSpecified;

   /**
    * Leaves every field at its Java default; callers set the public fields directly before the
    * object is serialized.
    */
   public QuoteAddress() {
   }

   @Override
   public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
      // An index outside 0 to 30 matches no case and leaves info as the caller passed it.
      switch(index) {
      case 0:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "address_id";
         break;
      case 1:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "created_at";
         break;
      case 2:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "updated_at";
         break;
      case 3:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "customer_id";
         break;
      case 4:
         // Integer-typed, so getProperty returns the autoboxed int for index 4; a value of 1 is
         // sent as Integer 1.
         info.type = PropertyInfo.INTEGER_CLASS;
         info.name = "save_in_address_book";
         break;
      case 5:
         // The Specified names are the int's wire name with Specified appended; the constructor
         // reads them back under exactly these names.
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "save_in_address_bookSpecified";
         break;
      case 6:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "customer_address_id";
         break;
      case 7:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "address_type";
         break;
      case 8:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "email";
         break;
      case 9:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "prefix";
         break;
      case 10:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "firstname";
         break;
      case 11:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "middlename";
         break;
      case 12:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "lastname";
         break;
      case 13:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "suffix";
         break;
      case 14:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "company";
         break;
      case 15:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "street";
         break;
      case 16:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "city";
         break;
      case 17:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "region";
         break;
      case 18:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "region_id";
         break;
      case 19:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "postcode";
         break;
      case 20:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "country_id";
         break;
      case 21:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "telephone";
         break;
      case 22:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "fax";
         break;
      case 23:
         info.type = PropertyInfo.INTEGER_CLASS;
         info.name = "same_as_billing";
         break;
      case 24:
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "same_as_billingSpecified";
         break;
      case 25:
         info.type = PropertyInfo.INTEGER_CLASS;
         info.name = "free_shipping";
         break;
      case 26:
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "free_shippingSpecified";
         break;
      case 27:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "shipping_method";
         break;
      case 28:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "shipping_description";
         break;
      case 29:
         // No PropertyInfo constant is used for the double, so the type is given as Double.class.
         // The return leaves the method just as a break would, since nothing follows the switch.
         info.type = Double.class;
         info.name = "weight";
         return;
      case 30:
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "weightSpecified";
      }

   }

   @Override
   public void setProperty(int index, Object value) {
   }

   @Override
   public int getPropertyCount() {
      // Must equal the highest case index plus one (30 + 1 = 31). A new field needs a case in both
      // switches, a higher count and, to be read back, a block in the SoapObject constructor.
      return 31;
   }

   @Override
   public Object getProperty(int index) {
      // Starts as null so an index with no case returns null.
      Object value = null;

      switch(index) {
      case 0:
         value = this.addressId;
         break;
      case 1:
         value = this.createdAt;
         break;
      case 2:
         value = this.updatedAt;
         break;
      case 3:
         value = this.customerId;
         break;
      case 4:
         // The int field autoboxes to Integer and the boolean at index 5 to Boolean, matching the
         // types declared for those indices.
         value = this.saveInAddressBook;
         break;
      case 5:
         value = this.saveInAddressBookSpecified;
         break;
      case 6:
         value = this.customerAddressId;
         break;
      case 7:
         value = this.addressType;
         break;
      case 8:
         value = this.email;
         break;
      case 9:
         value = this.prefix;
         break;
      case 10:
         value = this.firstname;
         break;
      case 11:
         value = this.middlename;
         break;
      case 12:
         value = this.lastname;
         break;
      case 13:
         value = this.suffix;
         break;
      case 14:
         value = this.company;
         break;
      case 15:
         value = this.street;
         break;
      case 16:
         value = this.city;
         break;
      case 17:
         value = this.region;
         break;
      case 18:
         value = this.regionId;
         break;
      case 19:
         value = this.postcode;
         break;
      case 20:
         value = this.countryId;
         break;
      case 21:
         value = this.telephone;
         break;
      case 22:
         value = this.fax;
         break;
      case 23:
         value = this.sameAsBilling;
         break;
      case 24:
         value = this.sameAsBillingSpecified;
         break;
      case 25:
         value = this.freeShipping;
         break;
      case 26:
         value = this.freeShippingSpecified;
         break;
      case 27:
         value = this.shippingMethod;
         break;
      case 28:
         value = this.shippingDescription;
         break;
      case 29:
         // Autoboxes to Double, matching the Double.class type declared for index 29.
         value = this.weight;
         break;
      case 30:
         value = this.weightSpecified;
      }

      return value;
   }

   // Fills the fields from a SOAP response; values may arrive as SoapPrimitive or as already typed objects.
   public QuoteAddress(SoapObject soapObject) {
      // A null soapObject skips every block, leaving the same all-default object the no-arg
      // constructor gives.
      if (soapObject != null) {
         // hasProperty guards the lookup, so an element missing from the response leaves the field
         // at its default (null here). Each later block repeats this guard for its own name.
         if (soapObject.hasProperty("address_id")) {
            Object value = soapObject.getProperty("address_id");
            // The class test is exact. A subclass of SoapPrimitive or a nested SoapObject fails it
            // and, not being a String either, is ignored. For a SoapPrimitive, toString gives its
            // text content.
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.addressId = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.addressId = (String)value;
            }
         }

         // The blocks are independent: each reads only its own element, so their order does not
         // matter and one absent element never affects another field.
         if (soapObject.hasProperty("created_at")) {
            Object value = soapObject.getProperty("created_at");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.createdAt = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.createdAt = (String)value;
            }
         }

         if (soapObject.hasProperty("updated_at")) {
            Object value = soapObject.getProperty("updated_at");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.updatedAt = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.updatedAt = (String)value;
            }
         }

         if (soapObject.hasProperty("customer_id")) {
            Object value = soapObject.getProperty("customer_id");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.customerId = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.customerId = (String)value;
            }
         }

         // Integer-typed element: the text and typed branches below both end in an int.
         if (soapObject.hasProperty("save_in_address_book")) {
            Object value = soapObject.getProperty("save_in_address_book");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               // Text is parsed as a decimal int, so "1" gives 1. Text that is not an int, such as
               // "abc" or "1.0", makes Integer.parseInt throw NumberFormatException, and the
               // constructor fails.
               this.saveInAddressBook = Integer.parseInt(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Number) {
               // A value already typed as a number is read through an Integer cast.
               this.saveInAddressBook = ((Integer)value).intValue();
            }
         }

         if (soapObject.hasProperty("save_in_address_bookSpecified")) {
            Object value = soapObject.getProperty("save_in_address_bookSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               // Boolean.parseBoolean yields true only for "true" in any letter case. "1" or "yes"
               // give false, and no exception is thrown.
               this.saveInAddressBookSpecified = Boolean.parseBoolean(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Boolean) {
               // An already typed Boolean is unboxed directly.
               this.saveInAddressBookSpecified = ((Boolean)value).booleanValue();
            }
         }

         if (soapObject.hasProperty("customer_address_id")) {
            Object value = soapObject.getProperty("customer_address_id");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.customerAddressId = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.customerAddressId = (String)value;
            }
         }

         // Text fields from here to fax use the same two-branch read as address_id; only the
         // element name and target field change.
         if (soapObject.hasProperty("address_type")) {
            Object value = soapObject.getProperty("address_type");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.addressType = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.addressType = (String)value;
            }
         }

         if (soapObject.hasProperty("email")) {
            Object value = soapObject.getProperty("email");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.email = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.email = (String)value;
            }
         }

         if (soapObject.hasProperty("prefix")) {
            Object value = soapObject.getProperty("prefix");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.prefix = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.prefix = (String)value;
            }
         }

         // The name elements are read separately, so a response carrying only some of them fills
         // only those fields.
         if (soapObject.hasProperty("firstname")) {
            Object value = soapObject.getProperty("firstname");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.firstname = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.firstname = (String)value;
            }
         }

         if (soapObject.hasProperty("middlename")) {
            Object value = soapObject.getProperty("middlename");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.middlename = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.middlename = (String)value;
            }
         }

         if (soapObject.hasProperty("lastname")) {
            Object value = soapObject.getProperty("lastname");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.lastname = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.lastname = (String)value;
            }
         }

         if (soapObject.hasProperty("suffix")) {
            Object value = soapObject.getProperty("suffix");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.suffix = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.suffix = (String)value;
            }
         }

         if (soapObject.hasProperty("company")) {
            Object value = soapObject.getProperty("company");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.company = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.company = (String)value;
            }
         }

         if (soapObject.hasProperty("street")) {
            Object value = soapObject.getProperty("street");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.street = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.street = (String)value;
            }
         }

         if (soapObject.hasProperty("city")) {
            Object value = soapObject.getProperty("city");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.city = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.city = (String)value;
            }
         }

         // region and region_id are separate elements and fields, so setting one never fills the
         // other.
         if (soapObject.hasProperty("region")) {
            Object value = soapObject.getProperty("region");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.region = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.region = (String)value;
            }
         }

         if (soapObject.hasProperty("region_id")) {
            Object value = soapObject.getProperty("region_id");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.regionId = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.regionId = (String)value;
            }
         }

         if (soapObject.hasProperty("postcode")) {
            Object value = soapObject.getProperty("postcode");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.postcode = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.postcode = (String)value;
            }
         }

         if (soapObject.hasProperty("country_id")) {
            Object value = soapObject.getProperty("country_id");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.countryId = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.countryId = (String)value;
            }
         }

         if (soapObject.hasProperty("telephone")) {
            Object value = soapObject.getProperty("telephone");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.telephone = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.telephone = (String)value;
            }
         }

         if (soapObject.hasProperty("fax")) {
            Object value = soapObject.getProperty("fax");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.fax = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.fax = (String)value;
            }
         }

         // Parsed like save_in_address_book: "0" gives 0, and non-integer text throws
         // NumberFormatException.
         if (soapObject.hasProperty("same_as_billing")) {
            Object value = soapObject.getProperty("same_as_billing");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.sameAsBilling = Integer.parseInt(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Number) {
               this.sameAsBilling = ((Integer)value).intValue();
            }
         }

         // The flag is read independently of same_as_billing above, so a response may set one
         // without the other.
         if (soapObject.hasProperty("same_as_billingSpecified")) {
            Object value = soapObject.getProperty("same_as_billingSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.sameAsBillingSpecified = Boolean.parseBoolean(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Boolean) {
               this.sameAsBillingSpecified = ((Boolean)value).booleanValue();
            }
         }

         if (soapObject.hasProperty("free_shipping")) {
            Object value = soapObject.getProperty("free_shipping");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               // Same integer parse as the other int fields; "1" gives 1.
               this.freeShipping = Integer.parseInt(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Number) {
               this.freeShipping = ((Integer)value).intValue();
            }
         }

         if (soapObject.hasProperty("free_shippingSpecified")) {
            Object value = soapObject.getProperty("free_shippingSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               // As with the other flags, any text other than "true" in some letter case gives
               // false.
               this.freeShippingSpecified = Boolean.parseBoolean(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Boolean) {
               this.freeShippingSpecified = ((Boolean)value).booleanValue();
            }
         }

         // Shipping text fields use the same SoapPrimitive-or-String read as the address fields.
         if (soapObject.hasProperty("shipping_method")) {
            Object value = soapObject.getProperty("shipping_method");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.shippingMethod = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.shippingMethod = (String)value;
            }
         }

         if (soapObject.hasProperty("shipping_description")) {
            Object value = soapObject.getProperty("shipping_description");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.shippingDescription = ((SoapPrimitive)value).toString();
            } else if (value != null && value instanceof String) {
               this.shippingDescription = (String)value;
            }
         }

         // weight is the one element parsed as a double, matching the Double.class type used when
         // sending.
         if (soapObject.hasProperty("weight")) {
            Object value = soapObject.getProperty("weight");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               // Double.parseDouble accepts forms such as "2.5" or "1e3" (1000.0); non-numeric
               // text throws NumberFormatException out of the constructor.
               this.weight = Double.parseDouble(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Number) {
               // A value already typed as a number is read through a Double cast.
               this.weight = ((Double)value).doubleValue();
            }
         }

         // The last block: with weightSpecified read, every one of the thirty-one wire names
         // listed in getPropertyInfo has had a chance to fill its field.
         if (soapObject.hasProperty("weightSpecified")) {
            Object value = soapObject.getProperty("weightSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
               this.weightSpecified = Boolean.parseBoolean(((SoapPrimitive)value).toString());
            } else if (value != null && value instanceof Boolean) {
               this.weightSpecified = ((Boolean)value).booleanValue();
            }
         }

      }
   }
}
