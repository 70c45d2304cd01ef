/*
 * Describes a customer address to a ksoap2 serializer by mapping the fixed indices 0 to 16 onto
 * public fields. getPropertyCount says how many indices exist, getPropertyInfo gives each index
 * its wire name and type, and getProperty returns the field for that index. The three must stay
 * aligned index by index. Callers fill the public fields directly before the object is serialized.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

// SOAP model of a customer address; the property index selects the same field in every accessor.
public class CustomerAddressInfo implements KvmSerializable {
   public String mode;
   public String addressId;
   public String firstname;
   public String lastname;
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
    * Sent as an integer under is_default_billing, while its partner flag on the next line travels
    * as a separate boolean element at index 14; isDefaultShipping pairs with its flag the same way
    * at indices 15 and 16.
    */
   public int isDefaultBilling;
   public boolean isDefaultBillingSpecified;
   public int isDefaultShipping;
   public boolean isDefaultShippingSpecified;

   @Override
   public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
      // An index outside 0 to 16 matches no case and returns with info left as the caller passed
      // it.
      switch(index) {
      case 0:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "mode";
         break;
      case 1:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "address_id";
         break;
      case 2:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "firstname";
         break;
      case 3:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "lastname";
         break;
      case 4:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "company";
         break;
      case 5:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "street";
         break;
      case 6:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "city";
         break;
      case 7:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "region";
         break;
      case 8:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "region_id";
         break;
      case 9:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "postcode";
         break;
      case 10:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "country_id";
         break;
      case 11:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "telephone";
         break;
      case 12:
         info.type = PropertyInfo.STRING_CLASS;
         info.name = "fax";
         break;
      case 13:
         // Declared as an integer here, so getProperty must return the boxed int for index 13; for
         // example, a field value of 1 comes back as Integer 1.
         info.type = PropertyInfo.INTEGER_CLASS;
         info.name = "is_default_billing";
         break;
      case 14:
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "is_default_billingSpecified";
         break;
      case 15:
         info.type = PropertyInfo.INTEGER_CLASS;
         info.name = "is_default_shipping";
         break;
      case 16:
         info.type = PropertyInfo.BOOLEAN_CLASS;
         info.name = "is_default_shippingSpecified";
      }

   }

   @Override
   public void setProperty(int index, Object value) {
   }

   @Override
   public int getPropertyCount() {
      // Must equal the highest case index plus one (16 + 1 = 17). Adding a field means adding a
      // case to both switches and raising this count.
      return 17;
   }

   @Override
   public Object getProperty(int index) {
      // Starts as null so an index with no case returns null.
      Object value = null;

      switch(index) {
      case 0:
         value = this.mode;
         break;
      case 1:
         value = this.addressId;
         break;
      case 2:
         value = this.firstname;
         break;
      case 3:
         value = this.lastname;
         break;
      case 4:
         value = this.company;
         break;
      case 5:
         value = this.street;
         break;
      case 6:
         value = this.city;
         break;
      case 7:
         value = this.region;
         break;
      case 8:
         value = this.regionId;
         break;
      case 9:
         value = this.postcode;
         break;
      case 10:
         value = this.countryId;
         break;
      case 11:
         value = this.telephone;
         break;
      case 12:
         value = this.fax;
         break;
      case 13:
         // The int field is autoboxed to Integer, and the boolean at index 14 to Boolean, matching
         // the types declared in getPropertyInfo.
         value = this.isDefaultBilling;
         break;
      case 14:
         value = this.isDefaultBillingSpecified;
         break;
      case 15:
         value = this.isDefaultShipping;
         break;
      case 16:
         value = this.isDefaultShippingSpecified;
      }

      return value;
   }
}
