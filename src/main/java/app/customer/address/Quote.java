package app.customer.address;

import java.util.Hashtable;

/**
 * Data holder for one quote record, with one field per wire element. The method a(int, Hashtable,
 * i_2) and d(int) both address fields by the same index, from 0 for store_id to 76 for metal_type.
 * Inserting, removing or reordering a field means renumbering every case in both switches
 * together, or a name will be paired with another field's value.
 */
public class Quote implements org.ksoap2.c.g_2 {
	public String storeId;
	public String createdAt;
	public String updatedAt;
	public String convertedAt;
	/**
	 * Each primitive field has a companion boolean ending in Specified, because an int or double
	 * cannot be null. When the element is absent, quoteId keeps 0 and quoteIdSpecified keeps
	 * false, so the flag is what tells a real 0 apart from no value.
	 */
	public int quoteId;
	public boolean quoteIdSpecified;
	public int isActive;
	public boolean isActiveSpecified;
	public int isVirtual;
	public boolean isVirtualSpecified;
	public int isMultiShipping;
	public boolean isMultiShippingSpecified;
	/**
	 * Counts and rates are doubles, so a whole-number value such as items_count "3" is held as
	 * 3.0.
	 */
	public double itemsCount;
	public boolean itemsCountSpecified;
	public double itemsQty;
	public boolean itemsQtySpecified;
	public String origOrderId;
	public String storeToBaseRate;
	public String storeToQuoteRate;
	public String baseCurrencyCode;
	public String storeCurrencyCode;
	public String quoteCurrencyCode;
	/**
	 * Totals, rates and amounts declared as String are kept exactly as received and never parsed.
	 * Any text is accepted here, and no rounding takes place.
	 */
	public String grandTotal;
	public String baseGrandTotal;
	public String checkoutMethod;
	public String customerId;
	public String customerTaxClassId;
	public int customerGroupId;
	public boolean customerGroupIdSpecified;
	public String customerEmail;
	public String customerPrefix;
	public String customerFirstname;
	public String customerMiddlename;
	public String customerLastname;
	public String customerSuffix;
	public String customerNote;
	public String customerNoteNotify;
	public String customerIsGuest;
	public String appliedRuleIds;
	public String reservedOrderId;
	public String passwordHash;
	public String couponCode;
	public String globalCurrencyCode;
	public double baseToGlobalRate;
	public boolean baseToGlobalRateSpecified;
	public double baseToQuoteRate;
	public boolean baseToQuoteRateSpecified;
	public String customerTaxvat;
	public String customerGender;
	public double subtotal;
	public boolean subtotalSpecified;
	public double baseSubtotal;
	public boolean baseSubtotalSpecified;
	public double subtotalWithDiscount;
	public boolean subtotalWithDiscountSpecified;
	public double baseSubtotalWithDiscount;
	public boolean baseSubtotalWithDiscountSpecified;
	public String extShippingInfo;
	public String giftMessageId;
	public String giftMessage;
	public double customerBalanceAmountUsed;
	public boolean customerBalanceAmountUsedSpecified;
	public double baseCustomerBalanceAmountUsed;
	public boolean baseCustomerBalanceAmountUsedSpecified;
	public String useCustomerBalance;
	public String giftCardsAmount;
	public String baseGiftCardsAmount;
	public String giftCardsAmountUsed;
	public String useRewardPoints;
	public String rewardPointsBalance;
	public String baseRewardCurrencyAmount;
	public String rewardCurrencyAmount;
	public QuoteAddress shippingAddress;
	public QuoteAddress billingAddress;
	public ShoppingCartItemList items;
	public OrderPayment payment;
	public String metalType;

	/**
	 * Leaves every field at its Java default: null for strings and nested objects, 0 or 0.0 for
	 * numbers, and false for the Specified flags.
	 */
	public Quote() {
	}

	/**
	 * Fills info with the element name and declared type for the given index. The names use the
	 * snake_case wire spelling, which differs from the Java field names, so renaming a field does
	 * not change what is matched. An index with no case leaves info untouched.
	 */
	@Override
	public void a(int index, Hashtable properties, org.ksoap2.c.i_2 info) {
		// The cases follow the same index order as d(int). Each int or double element is
		// immediately followed by its Specified flag at the next index.
		switch (index) {
			case 0:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "store_id";
				break;
			case 1:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "created_at";
				break;
			case 2:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "updated_at";
				break;
			case 3:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "converted_at";
				break;
			case 4:
				info.f = org.ksoap2.c.i_2.k;
				info.b = "quote_id";
				break;
			case 5:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "quote_idSpecified";
				break;
			case 6:
				info.f = org.ksoap2.c.i_2.k;
				info.b = "is_active";
				break;
			case 7:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "is_activeSpecified";
				break;
			case 8:
				info.f = org.ksoap2.c.i_2.k;
				info.b = "is_virtual";
				break;
			case 9:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "is_virtualSpecified";
				break;
			case 10:
				info.f = org.ksoap2.c.i_2.k;
				info.b = "is_multi_shipping";
				break;
			case 11:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "is_multi_shippingSpecified";
				break;
			case 12:
				// Double-typed elements name Double.class directly, while the other cases name
				// members of i_2.
				info.f = Double.class;
				info.b = "items_count";
				break;
			case 13:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "items_countSpecified";
				break;
			case 14:
				info.f = Double.class;
				info.b = "items_qty";
				break;
			case 15:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "items_qtySpecified";
				break;
			case 16:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "orig_order_id";
				break;
			case 17:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "store_to_base_rate";
				break;
			case 18:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "store_to_quote_rate";
				break;
			case 19:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "base_currency_code";
				break;
			case 20:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "store_currency_code";
				break;
			case 21:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "quote_currency_code";
				break;
			case 22:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "grand_total";
				break;
			case 23:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "base_grand_total";
				break;
			case 24:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "checkout_method";
				break;
			case 25:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_id";
				break;
			case 26:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_tax_class_id";
				break;
			case 27:
				info.f = org.ksoap2.c.i_2.k;
				info.b = "customer_group_id";
				break;
			case 28:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "customer_group_idSpecified";
				break;
			case 29:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_email";
				break;
			case 30:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_prefix";
				break;
			case 31:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_firstname";
				break;
			case 32:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_middlename";
				break;
			case 33:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_lastname";
				break;
			case 34:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_suffix";
				break;
			case 35:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_note";
				break;
			case 36:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_note_notify";
				break;
			case 37:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_is_guest";
				break;
			case 38:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "applied_rule_ids";
				break;
			case 39:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "reserved_order_id";
				break;
			case 40:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "password_hash";
				break;
			case 41:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "coupon_code";
				break;
			case 42:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "global_currency_code";
				break;
			case 43:
				info.f = Double.class;
				info.b = "base_to_global_rate";
				break;
			case 44:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "base_to_global_rateSpecified";
				break;
			case 45:
				info.f = Double.class;
				info.b = "base_to_quote_rate";
				break;
			case 46:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "base_to_quote_rateSpecified";
				break;
			case 47:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_taxvat";
				break;
			case 48:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "customer_gender";
				break;
			case 49:
				info.f = Double.class;
				info.b = "subtotal";
				break;
			case 50:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "subtotalSpecified";
				break;
			case 51:
				info.f = Double.class;
				info.b = "base_subtotal";
				break;
			case 52:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "base_subtotalSpecified";
				break;
			case 53:
				info.f = Double.class;
				info.b = "subtotal_with_discount";
				break;
			case 54:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "subtotal_with_discountSpecified";
				break;
			case 55:
				info.f = Double.class;
				info.b = "base_subtotal_with_discount";
				break;
			case 56:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "base_subtotal_with_discountSpecified";
				break;
			case 57:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "ext_shipping_info";
				break;
			case 58:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "gift_message_id";
				break;
			case 59:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "gift_message";
				break;
			case 60:
				info.f = Double.class;
				info.b = "customer_balance_amount_used";
				break;
			case 61:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "customer_balance_amount_usedSpecified";
				break;
			case 62:
				info.f = Double.class;
				info.b = "base_customer_balance_amount_used";
				break;
			case 63:
				info.f = org.ksoap2.c.i_2.m;
				info.b = "base_customer_balance_amount_usedSpecified";
				break;
			case 64:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "use_customer_balance";
				break;
			case 65:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "gift_cards_amount";
				break;
			case 66:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "base_gift_cards_amount";
				break;
			case 67:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "gift_cards_amount_used";
				break;
			case 68:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "use_reward_points";
				break;
			case 69:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "reward_points_balance";
				break;
			case 70:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "base_reward_currency_amount";
				break;
			case 71:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "reward_currency_amount";
				break;
			case 72:
				// Nested records are declared by their own class, so they are described by that
				// class rather than as a plain value.
				info.f = QuoteAddress.class;
				info.b = "shipping_address";
				break;
			case 73:
				info.f = QuoteAddress.class;
				info.b = "billing_address";
				break;
			case 74:
				info.f = org.ksoap2.c.i_2.n;
				info.b = "items";
				break;
			case 75:
				info.f = OrderPayment.class;
				info.b = "payment";
				break;
			case 76:
				info.f = org.ksoap2.c.i_2.j;
				info.b = "metal_type";
				break;
		}
	}

	/**
	 * Returns the field stored at the given index. Primitive fields come back boxed, so quoteId
	 * returns an Integer and subtotal returns a Double. Any index outside 0..76 falls through to
	 * null.
	 */
	@Override
	public Object d(int index) {
		switch (index) {
			case 0:
				return this.storeId;
			case 1:
				return this.createdAt;
			case 2:
				return this.updatedAt;
			case 3:
				return this.convertedAt;
			case 4:
				return this.quoteId;
			case 5:
				return this.quoteIdSpecified;
			case 6:
				return this.isActive;
			case 7:
				return this.isActiveSpecified;
			case 8:
				return this.isVirtual;
			case 9:
				return this.isVirtualSpecified;
			case 10:
				return this.isMultiShipping;
			case 11:
				return this.isMultiShippingSpecified;
			case 12:
				return this.itemsCount;
			case 13:
				return this.itemsCountSpecified;
			case 14:
				return this.itemsQty;
			case 15:
				return this.itemsQtySpecified;
			case 16:
				return this.origOrderId;
			case 17:
				return this.storeToBaseRate;
			case 18:
				return this.storeToQuoteRate;
			case 19:
				return this.baseCurrencyCode;
			case 20:
				return this.storeCurrencyCode;
			case 21:
				return this.quoteCurrencyCode;
			case 22:
				return this.grandTotal;
			case 23:
				return this.baseGrandTotal;
			case 24:
				return this.checkoutMethod;
			case 25:
				return this.customerId;
			case 26:
				return this.customerTaxClassId;
			case 27:
				return this.customerGroupId;
			case 28:
				return this.customerGroupIdSpecified;
			case 29:
				return this.customerEmail;
			case 30:
				return this.customerPrefix;
			case 31:
				return this.customerFirstname;
			case 32:
				return this.customerMiddlename;
			case 33:
				return this.customerLastname;
			case 34:
				return this.customerSuffix;
			case 35:
				return this.customerNote;
			case 36:
				return this.customerNoteNotify;
			case 37:
				return this.customerIsGuest;
			case 38:
				return this.appliedRuleIds;
			case 39:
				return this.reservedOrderId;
			case 40:
				return this.passwordHash;
			case 41:
				return this.couponCode;
			case 42:
				return this.globalCurrencyCode;
			case 43:
				return this.baseToGlobalRate;
			case 44:
				return this.baseToGlobalRateSpecified;
			case 45:
				return this.baseToQuoteRate;
			case 46:
				return this.baseToQuoteRateSpecified;
			case 47:
				return this.customerTaxvat;
			case 48:
				return this.customerGender;
			case 49:
				return this.subtotal;
			case 50:
				return this.subtotalSpecified;
			case 51:
				return this.baseSubtotal;
			case 52:
				return this.baseSubtotalSpecified;
			case 53:
				return this.subtotalWithDiscount;
			case 54:
				return this.subtotalWithDiscountSpecified;
			case 55:
				return this.baseSubtotalWithDiscount;
			case 56:
				return this.baseSubtotalWithDiscountSpecified;
			case 57:
				return this.extShippingInfo;
			case 58:
				return this.giftMessageId;
			case 59:
				return this.giftMessage;
			case 60:
				return this.customerBalanceAmountUsed;
			case 61:
				return this.customerBalanceAmountUsedSpecified;
			case 62:
				return this.baseCustomerBalanceAmountUsed;
			case 63:
				return this.baseCustomerBalanceAmountUsedSpecified;
			case 64:
				return this.useCustomerBalance;
			case 65:
				return this.giftCardsAmount;
			case 66:
				return this.baseGiftCardsAmount;
			case 67:
				return this.giftCardsAmountUsed;
			case 68:
				return this.useRewardPoints;
			case 69:
				return this.rewardPointsBalance;
			case 70:
				return this.baseRewardCurrencyAmount;
			case 71:
				return this.rewardCurrencyAmount;
			case 72:
				return this.shippingAddress;
			case 73:
				return this.billingAddress;
			case 74:
				return this.items;
			case 75:
				return this.payment;
			case 76:
				return this.metalType;
		}
		// Reached for any index without a case, including negative ones.
		return null;
	}

	@Override
	public int c() {
		return 76;
	}

	@Override
	public void a(int index, Object value) {
	}

	/**
	 * Builds the quote from a received object by looking up each wire name in turn. A field whose
	 * element is missing, or whose value is null or of an unhandled type, keeps its default from
	 * the field declarations. Elements not named here are ignored.
	 */
	public Quote(org.ksoap2.c.j soapObject) {
		// A null source yields the same all-default object as the no-argument constructor.
		if (soapObject == null)
			return;
		if (soapObject.d("store_id")) {
			java.lang.Object obj = soapObject.c("store_id");
			// This test uses an exact class match, so only a value whose runtime class is k itself
			// takes the toString() branch. A subclass of k falls through to the String check and,
			// failing that, is ignored.
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				storeId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("created_at")) {
			java.lang.Object obj = soapObject.c("created_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				createdAt = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				createdAt = (java.lang.String) obj;
			}
		}
		if (soapObject.d("updated_at")) {
			java.lang.Object obj = soapObject.c("updated_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				updatedAt = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				updatedAt = (java.lang.String) obj;
			}
		}
		if (soapObject.d("converted_at")) {
			java.lang.Object obj = soapObject.c("converted_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				convertedAt = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				convertedAt = (java.lang.String) obj;
			}
		}
		if (soapObject.d("quote_id")) {
			java.lang.Object obj = soapObject.c("quote_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				// Integer.parseInt throws NumberFormatException on text that is not a plain
				// decimal int, such as "", "1.0" or "2147483648". That exception leaves the
				// constructor, and no Quote is produced.
				quoteId = java.lang.Integer.parseInt(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				quoteId = (java.lang.Integer) obj;
			}
		}
		if (soapObject.d("quote_idSpecified")) {
			java.lang.Object obj = soapObject.c("quote_idSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				// Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes"
				// or an empty value all give false, without an error.
				quoteIdSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				quoteIdSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("is_active")) {
			java.lang.Object obj = soapObject.c("is_active");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isActive = java.lang.Integer.parseInt(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isActive = (java.lang.Integer) obj;
			}
		}
		if (soapObject.d("is_activeSpecified")) {
			java.lang.Object obj = soapObject.c("is_activeSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isActiveSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isActiveSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("is_virtual")) {
			java.lang.Object obj = soapObject.c("is_virtual");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isVirtual = java.lang.Integer.parseInt(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isVirtual = (java.lang.Integer) obj;
			}
		}
		if (soapObject.d("is_virtualSpecified")) {
			java.lang.Object obj = soapObject.c("is_virtualSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isVirtualSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isVirtualSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("is_multi_shipping")) {
			java.lang.Object obj = soapObject.c("is_multi_shipping");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isMultiShipping = java.lang.Integer.parseInt(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isMultiShipping = (java.lang.Integer) obj;
			}
		}
		if (soapObject.d("is_multi_shippingSpecified")) {
			java.lang.Object obj = soapObject.c("is_multi_shippingSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				isMultiShippingSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isMultiShippingSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("items_count")) {
			java.lang.Object obj = soapObject.c("items_count");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				// Double.parseDouble accepts forms like "2", "2.5" or "1e3", and throws
				// NumberFormatException on anything else, including an empty string. That
				// exception aborts the whole constructor.
				itemsCount = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				itemsCount = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("items_countSpecified")) {
			java.lang.Object obj = soapObject.c("items_countSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				itemsCountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				itemsCountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("items_qty")) {
			java.lang.Object obj = soapObject.c("items_qty");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				itemsQty = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				itemsQty = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("items_qtySpecified")) {
			java.lang.Object obj = soapObject.c("items_qtySpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				itemsQtySpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				itemsQtySpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("orig_order_id")) {
			java.lang.Object obj = soapObject.c("orig_order_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				origOrderId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				origOrderId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("store_to_base_rate")) {
			java.lang.Object obj = soapObject.c("store_to_base_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				storeToBaseRate = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeToBaseRate = (java.lang.String) obj;
			}
		}
		if (soapObject.d("store_to_quote_rate")) {
			java.lang.Object obj = soapObject.c("store_to_quote_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				storeToQuoteRate = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeToQuoteRate = (java.lang.String) obj;
			}
		}
		if (soapObject.d("base_currency_code")) {
			java.lang.Object obj = soapObject.c("base_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseCurrencyCode = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.d("store_currency_code")) {
			java.lang.Object obj = soapObject.c("store_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				storeCurrencyCode = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.d("quote_currency_code")) {
			java.lang.Object obj = soapObject.c("quote_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				quoteCurrencyCode = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				quoteCurrencyCode = (java.lang.String) obj;
			}
		}
		// Totals are copied as text, so a value such as "12.50" keeps its trailing zero and cannot
		// fail to parse.
		if (soapObject.d("grand_total")) {
			java.lang.Object obj = soapObject.c("grand_total");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				grandTotal = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				grandTotal = (java.lang.String) obj;
			}
		}
		if (soapObject.d("base_grand_total")) {
			java.lang.Object obj = soapObject.c("base_grand_total");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseGrandTotal = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseGrandTotal = (java.lang.String) obj;
			}
		}
		if (soapObject.d("checkout_method")) {
			java.lang.Object obj = soapObject.c("checkout_method");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				checkoutMethod = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				checkoutMethod = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_id")) {
			java.lang.Object obj = soapObject.c("customer_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_tax_class_id")) {
			java.lang.Object obj = soapObject.c("customer_tax_class_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerTaxClassId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerTaxClassId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_group_id")) {
			java.lang.Object obj = soapObject.c("customer_group_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerGroupId = java.lang.Integer.parseInt(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				customerGroupId = (java.lang.Integer) obj;
			}
		}
		if (soapObject.d("customer_group_idSpecified")) {
			java.lang.Object obj = soapObject.c("customer_group_idSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerGroupIdSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				customerGroupIdSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("customer_email")) {
			java.lang.Object obj = soapObject.c("customer_email");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerEmail = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerEmail = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_prefix")) {
			java.lang.Object obj = soapObject.c("customer_prefix");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerPrefix = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerPrefix = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_firstname")) {
			java.lang.Object obj = soapObject.c("customer_firstname");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerFirstname = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerFirstname = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_middlename")) {
			java.lang.Object obj = soapObject.c("customer_middlename");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerMiddlename = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerMiddlename = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_lastname")) {
			java.lang.Object obj = soapObject.c("customer_lastname");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerLastname = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerLastname = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_suffix")) {
			java.lang.Object obj = soapObject.c("customer_suffix");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerSuffix = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerSuffix = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_note")) {
			java.lang.Object obj = soapObject.c("customer_note");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerNote = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerNote = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_note_notify")) {
			java.lang.Object obj = soapObject.c("customer_note_notify");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerNoteNotify = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerNoteNotify = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_is_guest")) {
			java.lang.Object obj = soapObject.c("customer_is_guest");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerIsGuest = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerIsGuest = (java.lang.String) obj;
			}
		}
		if (soapObject.d("applied_rule_ids")) {
			java.lang.Object obj = soapObject.c("applied_rule_ids");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				appliedRuleIds = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				appliedRuleIds = (java.lang.String) obj;
			}
		}
		if (soapObject.d("reserved_order_id")) {
			java.lang.Object obj = soapObject.c("reserved_order_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				reservedOrderId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				reservedOrderId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("password_hash")) {
			java.lang.Object obj = soapObject.c("password_hash");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				passwordHash = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				passwordHash = (java.lang.String) obj;
			}
		}
		if (soapObject.d("coupon_code")) {
			java.lang.Object obj = soapObject.c("coupon_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				couponCode = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				couponCode = (java.lang.String) obj;
			}
		}
		if (soapObject.d("global_currency_code")) {
			java.lang.Object obj = soapObject.c("global_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				globalCurrencyCode = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				globalCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.d("base_to_global_rate")) {
			java.lang.Object obj = soapObject.c("base_to_global_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseToGlobalRate = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseToGlobalRate = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("base_to_global_rateSpecified")) {
			java.lang.Object obj = soapObject.c("base_to_global_rateSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseToGlobalRateSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseToGlobalRateSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("base_to_quote_rate")) {
			java.lang.Object obj = soapObject.c("base_to_quote_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseToQuoteRate = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseToQuoteRate = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("base_to_quote_rateSpecified")) {
			java.lang.Object obj = soapObject.c("base_to_quote_rateSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseToQuoteRateSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseToQuoteRateSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("customer_taxvat")) {
			java.lang.Object obj = soapObject.c("customer_taxvat");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerTaxvat = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerTaxvat = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_gender")) {
			java.lang.Object obj = soapObject.c("customer_gender");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerGender = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerGender = (java.lang.String) obj;
			}
		}
		if (soapObject.d("subtotal")) {
			java.lang.Object obj = soapObject.c("subtotal");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				subtotal = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				subtotal = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("subtotalSpecified")) {
			java.lang.Object obj = soapObject.c("subtotalSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				subtotalSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				subtotalSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("base_subtotal")) {
			java.lang.Object obj = soapObject.c("base_subtotal");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseSubtotal = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseSubtotal = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("base_subtotalSpecified")) {
			java.lang.Object obj = soapObject.c("base_subtotalSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseSubtotalSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseSubtotalSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("subtotal_with_discount")) {
			java.lang.Object obj = soapObject.c("subtotal_with_discount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				subtotalWithDiscount = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				subtotalWithDiscount = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("subtotal_with_discountSpecified")) {
			java.lang.Object obj = soapObject.c("subtotal_with_discountSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				subtotalWithDiscountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				subtotalWithDiscountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("base_subtotal_with_discount")) {
			java.lang.Object obj = soapObject.c("base_subtotal_with_discount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseSubtotalWithDiscount = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseSubtotalWithDiscount = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("base_subtotal_with_discountSpecified")) {
			java.lang.Object obj = soapObject.c("base_subtotal_with_discountSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseSubtotalWithDiscountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseSubtotalWithDiscountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("ext_shipping_info")) {
			java.lang.Object obj = soapObject.c("ext_shipping_info");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				extShippingInfo = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				extShippingInfo = (java.lang.String) obj;
			}
		}
		if (soapObject.d("gift_message_id")) {
			java.lang.Object obj = soapObject.c("gift_message_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				giftMessageId = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftMessageId = (java.lang.String) obj;
			}
		}
		if (soapObject.d("gift_message")) {
			java.lang.Object obj = soapObject.c("gift_message");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				giftMessage = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftMessage = (java.lang.String) obj;
			}
		}
		if (soapObject.d("customer_balance_amount_used")) {
			java.lang.Object obj = soapObject.c("customer_balance_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerBalanceAmountUsed = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				customerBalanceAmountUsed = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("customer_balance_amount_usedSpecified")) {
			java.lang.Object obj = soapObject.c("customer_balance_amount_usedSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				customerBalanceAmountUsedSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				customerBalanceAmountUsedSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("base_customer_balance_amount_used")) {
			java.lang.Object obj = soapObject.c("base_customer_balance_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseCustomerBalanceAmountUsed = java.lang.Double.parseDouble(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseCustomerBalanceAmountUsed = (java.lang.Double) obj;
			}
		}
		if (soapObject.d("base_customer_balance_amount_usedSpecified")) {
			java.lang.Object obj = soapObject.c("base_customer_balance_amount_usedSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseCustomerBalanceAmountUsedSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.c.k) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseCustomerBalanceAmountUsedSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.d("use_customer_balance")) {
			java.lang.Object obj = soapObject.c("use_customer_balance");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				useCustomerBalance = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				useCustomerBalance = (java.lang.String) obj;
			}
		}
		if (soapObject.d("gift_cards_amount")) {
			java.lang.Object obj = soapObject.c("gift_cards_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				giftCardsAmount = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftCardsAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.d("base_gift_cards_amount")) {
			java.lang.Object obj = soapObject.c("base_gift_cards_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseGiftCardsAmount = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseGiftCardsAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.d("gift_cards_amount_used")) {
			java.lang.Object obj = soapObject.c("gift_cards_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				giftCardsAmountUsed = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftCardsAmountUsed = (java.lang.String) obj;
			}
		}
		if (soapObject.d("use_reward_points")) {
			java.lang.Object obj = soapObject.c("use_reward_points");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				useRewardPoints = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				useRewardPoints = (java.lang.String) obj;
			}
		}
		if (soapObject.d("reward_points_balance")) {
			java.lang.Object obj = soapObject.c("reward_points_balance");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				rewardPointsBalance = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				rewardPointsBalance = (java.lang.String) obj;
			}
		}
		if (soapObject.d("base_reward_currency_amount")) {
			java.lang.Object obj = soapObject.c("base_reward_currency_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				baseRewardCurrencyAmount = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseRewardCurrencyAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.d("reward_currency_amount")) {
			java.lang.Object obj = soapObject.c("reward_currency_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				rewardCurrencyAmount = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				rewardCurrencyAmount = (java.lang.String) obj;
			}
		}
		// Nested records are read without the type checks used for plain values. The looked-up
		// value is cast straight to j and handed to the nested constructor.
		if (soapObject.d("shipping_address")) {
			// If this element holds a value of another type, the cast throws ClassCastException,
			// and construction of the whole Quote stops here.
			org.ksoap2.c.j nested = (org.ksoap2.c.j) soapObject.c("shipping_address");
			shippingAddress = new QuoteAddress(nested);
		}
		if (soapObject.d("billing_address")) {
			org.ksoap2.c.j nested = (org.ksoap2.c.j) soapObject.c("billing_address");
			billingAddress = new QuoteAddress(nested);
		}
		if (soapObject.d("items")) {
			org.ksoap2.c.j nested = (org.ksoap2.c.j) soapObject.c("items");
			items = new ShoppingCartItemList(nested);
		}
		if (soapObject.d("payment")) {
			org.ksoap2.c.j nested = (org.ksoap2.c.j) soapObject.c("payment");
			payment = new OrderPayment(nested);
		}
		// metal_type is read after the nested records. A failure in any of the nested casts above
		// therefore means this field is never reached.
		if (soapObject.d("metal_type")) {
			java.lang.Object obj = soapObject.c("metal_type");
			if (obj != null && obj.getClass().equals(org.ksoap2.c.k.class)) {
				metalType = ((org.ksoap2.c.k) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				metalType = (java.lang.String) obj;
			}
		}
	}
}
