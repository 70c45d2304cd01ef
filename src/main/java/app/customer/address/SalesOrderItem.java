package app.customer.address;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One item of a shopping cart ("shoppingCartItemEntity" in a cart info reply): the product, its
 * quantity and weights, and the metal it is made of with the units of metal one piece holds.
 */
public class SalesOrderItem {
   public String productId;
   public String sku;
   public String name;
   public double qty;
   public double weight;
   public double rowWeight;
   public String metalCategory;
   public double metalUnits;

   // Fills the fields from a SOAP response; values may arrive as SoapPrimitive or as already typed objects.
   public SalesOrderItem(SoapObject soapObject) {
      // With no SOAP object, strings stay null and numbers stay 0.
      if (soapObject == null) {
         return;
      }
      productId = readString(soapObject, "product_id");
      sku = readString(soapObject, "sku");
      name = readString(soapObject, "name");
      qty = readDouble(soapObject, "qty");
      weight = readDouble(soapObject, "weight");
      rowWeight = readDouble(soapObject, "row_weight");
      metalCategory = readString(soapObject, "metal_category");
      metalUnits = readDouble(soapObject, "metal_units");
   }

   // A missing or non-text element gives null.
   private static String readString(SoapObject soapObject, String name) {
      if (soapObject.hasProperty(name)) {
         Object value = soapObject.getProperty(name);
         // An exact class match rather than instanceof, so a SoapPrimitive subclass gives null
         // here.
         if (value != null && value.getClass().equals(SoapPrimitive.class)) {
            return ((SoapPrimitive)value).toString();
         } else if (value instanceof String) {
            return (String)value;
         }
      }
      return null;
   }

   // A missing element gives 0; text that is not a number throws NumberFormatException.
   private static double readDouble(SoapObject soapObject, String name) {
      if (soapObject.hasProperty(name)) {
         Object value = soapObject.getProperty(name);
         if (value != null && value.getClass().equals(SoapPrimitive.class)) {
            // Text such as "2.500" gives 2.5. An empty element's text throws
            // NumberFormatException.
            return Double.parseDouble(((SoapPrimitive)value).toString());
         } else if (value instanceof Number) {
            return ((Number)value).doubleValue();
         }
      }
      // This value is also used when the element is present but null or of another type, such as a
      // nested SoapObject.
      return 0;
   }
}
