/*
 * Shows a passbook of mixed entries in one RecyclerView, choosing each row's content by the
 * runtime class of the item: ledger lines, withdrawals, buys, sells and delivery orders. Every row
 * uses passbook_list_row through LedgerHolder, filled with a title, a status or amount, an icon, a
 * relative age from formatTimeAgo and a month-day label. Withdrawals and orders open their own
 * detail screens on click. Buys and sells are packed into a BuySellEntity, which is passed with a
 * sell flag and a bar title to PassbookEntityDetailActivity. setItems replaces the list and sorts
 * it when it holds delivery orders.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.PassbookEntityDetailActivity;
import com.jalnedex.augmont.activity.RequestDeliveryEntityDetail;
import com.jalnedex.augmont.activity.WithDrawalEntityDetailActivity;
import com.jalnedex.augmont.model.BuyList;
import com.jalnedex.augmont.model.BuySellEntity;
import com.jalnedex.augmont.model.LedgerList;
import com.jalnedex.augmont.model.SellList;
import com.jalnedex.augmont.model.WithdrawList;
import com.jalnedex.augmont.model.passbook.delivery.OrderDataItem;
import com.jalnedex.augmont.model.passbook.delivery.OrderitemsItem;
import com.jalnedex.augmont.utils.AppUtils;

import app.network.RateConstants;
import app.ui.holder.LedgerHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PassbookAdapter extends RecyclerView.Adapter<LedgerHolder> {

    public static final String TAG = "q";
    /**
     * A raw List, because one list holds several unrelated entry types. It may be null, and a null
     * list counts as no rows.
     */
    private List items;
    private Context context;
    /**
     * Set while binding a buy or sell row and read at the end of that same bind; it matters only
     * when that bind built a BuySellEntity.
     */
    private boolean isSell;
    private String appBarTitle;
    /**
     * Shared by every binding: parseFormat reads server timestamps, and displayFormat turns them
     * into an abbreviated month followed by a two-digit day.
     */
    private static final SimpleDateFormat parseFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat transferFormat =
            new SimpleDateFormat("dd-MM-yyyy");
    private static final SimpleDateFormat displayFormat =
            new SimpleDateFormat("MMM dd");

    public PassbookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LedgerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every entry type shares one layout, so viewType plays no part here.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.passbook_list_row, parent, false);

        return new LedgerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LedgerHolder holder, int position) {

        BuySellEntity buySellEntity = null;
        Object obj = items.get(position);
        // Reset first because holders are recycled: only ledger rows hide the status and show the
        // amount, so every other row needs the status visible and the amount hidden.
        holder.statusText.setVisibility(View.VISIBLE);
        holder.amountText.setVisibility(View.GONE);

        if (obj instanceof LedgerList) {
            LedgerList mLedgerList = (LedgerList) obj;
            holder.statusText.setVisibility(View.GONE);
            holder.amountText.setVisibility(View.VISIBLE);
            // Clears any listener that a withdrawal, order, buy or sell row left on this recycled
            // holder, since ledger rows are not clickable.
            holder.container.setOnClickListener(null);
            holder.titleText.setText(mLedgerList.getBiLedgerDesc());
            // The amount arrives as text and is parsed to a float before AppUtils.formatCurrency
            // formats it.
            holder.amountText.setText(AppUtils.formatCurrency(Float.valueOf(mLedgerList.getBiLedgerAmount()), false));
            // Ledger type "0" is drawn in red and every other value in green; the type must not be
            // null.
            if (mLedgerList.getBiLedgerType().equals("0")) {
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.amountText.setTextColor(context.getResources().getColor(R.color.green));
            }

            String date = mLedgerList.getBiLedgerDate();
            // If parsing fails, the error is logged and the month label is not set in this bind.
            try {
                Date passDate = parseFormat.parse(date);
                String output = displayFormat.format(passDate);
                holder.monthText.setText(output);
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder: ", e);
            }
        } else if (obj instanceof WithdrawList) {
            final WithdrawList withdraw = (WithdrawList) obj;
            // Withdrawal rows show the server's status text as it is, with the formatted amount in
            // the title.
            holder.statusText.setText(withdraw.getBiWithdrawStatus());
            holder.titleText.setText(AppUtils.formatCurrency(Float.valueOf(withdraw.getBiWithdrawAmount()), false) + " " + "requested to be transferred.");
            holder.timeText.setText(formatTimeAgo(withdraw.getBiWithdrawDate(), "yyyy-MM-dd HH:mm:ss", false));
            holder.icon.setImageResource(R.drawable.withdrawsq);
            String date = withdraw.getBiWithdrawDate();
            // The raw date goes in first, so the label still holds the original text if the parse
            // below fails; on success it is replaced by the month-day form.
            holder.monthText.setText(withdraw.getBiWithdrawDate());

            try {
                Date userDate = parseFormat.parse(date);
                String output = displayFormat.format(userDate);
                holder.monthText.setText(output);
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder: ", e);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (withdraw != null) {
                        Intent i = new Intent(context, WithDrawalEntityDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the withdrawal as a Parcelable under "key",
                        // inside a nested Bundle stored as the "bundle" extra; the buy/sell
                        // listener below uses the same layout.
                        bundle.putParcelable("key", withdraw);
                        i.putExtra("bundle", bundle);
                        context.startActivity(i);
                    }
                }
            });

        } else if (obj instanceof BuyList) {
            BuyList mLedgerList = (BuyList) obj;
            // Each amount defaults to 0.0 and is parsed only when its text is non-null and
            // non-empty, so a missing field becomes zero instead of failing the parse.
            Double biBuyAmountExclVat = 0.0, biBuyTotalVal = 0.0, biBuyAmountInclVat = 0.0, biBuyDisc = 0.0, couponDiscount = 0.0;

            if (mLedgerList.getBiBuyAmountExclVat() != null && !"".equals(mLedgerList.getBiBuyAmountExclVat())) {
                biBuyAmountExclVat = Double.parseDouble(mLedgerList.getBiBuyAmountExclVat());
            }
            if (mLedgerList.getBiBuyTotalVal() != null && !"".equals(mLedgerList.getBiBuyTotalVal())) {
                biBuyTotalVal = Double.parseDouble(mLedgerList.getBiBuyTotalVal());
            }

            if (mLedgerList.getBiBuyAmountInclVat() != null && !"".equals(mLedgerList.getBiBuyAmountInclVat())) {
                biBuyAmountInclVat = Double.parseDouble(mLedgerList.getBiBuyAmountInclVat());
            }
            // The discount also falls back to 0.0 on any parse exception, whereas the amounts
            // above are parsed without a catch.
            if (!TextUtils.isEmpty(mLedgerList.getBiBuyDiscountAmount())) {
                try {
                    biBuyDisc = Double.parseDouble(mLedgerList.getBiBuyDiscountAmount());
                } catch (Exception e) {
                    biBuyDisc = 0.0;
                }
            }

            // Passes type, lots, rate, the three parsed amounts, id and time, then 0, an empty
            // string and the transfer flag; in those same three slots the sell branch passes 1,
            // the withdraw id and its transfer flag.
            buySellEntity = new BuySellEntity(mLedgerList.getBiType(),
                    mLedgerList.getBiBuyNoOfLots(),
                    mLedgerList.getBiBuyRate(),
                    biBuyAmountExclVat,
                    biBuyTotalVal,
                    biBuyAmountInclVat,
                    mLedgerList.getBiBuyId(),
                    mLedgerList.getBiBuyDatetime(),
                    0, "", mLedgerList.getBi_transfer_flag());
            if (!TextUtils.isEmpty(mLedgerList.getBiBuyCouponCode())) {
                buySellEntity.setCouponCode(mLedgerList.getBiBuyCouponCode());
                // With a coupon, the entity's total is recomputed as lots times rate; for example,
                // lots "2" at rate "50" give 100.0.
                Double totalAmount = Double.parseDouble(mLedgerList.getBiBuyNoOfLots()) * Double.parseDouble(mLedgerList.getBiBuyRate());
                buySellEntity.setTotalAmount(totalAmount);
            } else {
                buySellEntity.setCouponCode("");
            }
            buySellEntity.setDiscountAmount(biBuyDisc);

            isSell = false;
            // Buy rows use the buy id as their status text.
            holder.statusText.setText(mLedgerList.getBiBuyId());
            holder.icon.setImageResource(R.drawable.ic_shop_blue);
            holder.timeText.setText(formatTimeAgo(mLedgerList.getBiBuyDatetime(), "yyyy-MM-dd HH:mm:ss", false));
            // The entity is also stored as the container's tag, alongside the click listener
            // attached at the end of the bind.
            holder.container.setTag(buySellEntity);
            Double gr = 0.0;
            // Grams in the title are lots times RateConstants.goldRate when the type is "Gold",
            // and lots times silverRate for any other type, shown with four decimals.
            if (buySellEntity.getType().equals("Gold")) {
                gr = Double.parseDouble(mLedgerList.getBiBuyNoOfLots()) * RateConstants.goldRate;
            } else {
                gr = Double.parseDouble(mLedgerList.getBiBuyNoOfLots()) * RateConstants.silverRate;
            }
            String title;
            // Transfer flag "1" marks a received gift, which changes both the row title and the
            // title handed to the detail screen; the flag must not be null.
            if (mLedgerList.getBi_transfer_flag().equals("1")) {
                title = mLedgerList.getBiType() + " Gift " + "received" + " " + AppUtils.formatDecimal(gr.floatValue(), 4) + " grams" + " - " + AppUtils.formatCurrency(biBuyAmountInclVat.floatValue(), false);
                // appBarTitle is one shared field, so it is copied into a final local before the
                // click listener captures it.
                appBarTitle = mLedgerList.getBiType() + " Gift";
            } else {
                title = mLedgerList.getBiType() + " Bought " + AppUtils.formatDecimal(gr.floatValue(), 4) + " gms" + " - " + AppUtils.formatCurrency(biBuyAmountInclVat.floatValue(), false);
                appBarTitle = mLedgerList.getBiType() + " Bought ";
            }

            // A non-blank buy-from value only adds two spaces to the end of the title.
            if (mLedgerList.getBiBuyFrom() != null && !"".equals(mLedgerList.getBiBuyFrom().trim())) {
                title = title + "  ";
            }

            holder.titleText.setText(title);

            String date = mLedgerList.getBiBuyDatetime();
            try {
                Date passDate = parseFormat.parse(date);
                String output = displayFormat.format(passDate);
                holder.monthText.setText(output);
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder: ", e);
            }
            // This is set after the entity is tagged, but it is the same object the listener below
            // captures, so the detail screen still gets the value.
            buySellEntity.setAdditionalDiscount(mLedgerList.getAdditionalDiscount());
        } else if (obj instanceof SellList) {

            SellList mLedgerList = (SellList) obj;
            // A sell's total is lots times rate; for example, lots "1.5" at rate "100" give 150.0.
            // The same product fills the slots where the buy branch passes its excl-VAT and
            // incl-VAT amounts, with 0.0 in the total-value slot.
            double totalVal = Double.parseDouble(mLedgerList.getBiSellNoOfLots()) * Double.parseDouble(mLedgerList.getBiSellRate());

            buySellEntity = new BuySellEntity(
                    mLedgerList.getBiSellType(),
                    mLedgerList.getBiSellNoOfLots(),
                    mLedgerList.getBiSellRate(),
                    totalVal,
                    0.0,
                    Double.parseDouble(mLedgerList.getBiSellNoOfLots()) * Double.parseDouble(mLedgerList.getBiSellRate()),
                    mLedgerList.getBiSellId(),
                    mLedgerList.getBiSellDatetime(),
                    1,
                    mLedgerList.getBi_sell_withdraw_id(), mLedgerList.getBi_transfer_flag());
            isSell = true;
            holder.statusText.setText(mLedgerList.getBiSellId());
            Double gr = 0.0;
            if (buySellEntity.getType().equals("Gold")) {
                gr = Double.parseDouble(mLedgerList.getBiSellNoOfLots()) * RateConstants.goldRate;
            } else {
                gr = Double.parseDouble(mLedgerList.getBiSellNoOfLots()) * RateConstants.silverRate;
            }

            String title;
            if (mLedgerList.getBi_transfer_flag().equals("1")) {
                // The rupee figure in the title is recomputed in float from the same two strings
                // rather than taken from totalVal.
                title = mLedgerList.getBiSellType() + " Gift" + " " + "sent" + " " + AppUtils.formatDecimal(gr.floatValue(), 4) + " gms" + " - " + AppUtils.formatCurrency(Float.valueOf(mLedgerList.getBiSellRate()) * Float.parseFloat(mLedgerList.getBiSellNoOfLots()), false);
                appBarTitle = mLedgerList.getBiSellType() + " Gift";
            } else {
                // A sell that is not a gift also names the withdraw id after "transfer to".
                title = mLedgerList.getBiSellType() + " Sold " + AppUtils.formatDecimal(gr.floatValue(), 4) + " gms" + " - " + AppUtils.formatCurrency(Float.valueOf(mLedgerList.getBiSellRate()) * Float.parseFloat(mLedgerList.getBiSellNoOfLots()), false) + " " + "transfer to" + " " + mLedgerList.getBi_sell_withdraw_id();
                appBarTitle = mLedgerList.getBiSellType() + " Sold";
            }
            holder.titleText.setText(title);

            holder.container.setTag(buySellEntity);
            holder.icon.setImageResource(R.drawable.ic_sell_blue_square);
            holder.timeText.setText(formatTimeAgo(mLedgerList.getBiSellDatetime(), "yyyy-MM-dd HH:mm:ss", false));
            String date = mLedgerList.getBiSellDatetime();
            try {
                Date passDate = parseFormat.parse(date);
                String output = displayFormat.format(passDate);
                holder.monthText.setText(output);
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder: ", e);
            }
        } else if (obj instanceof OrderDataItem) {
            final OrderDataItem orderDetail = (OrderDataItem) obj;

            holder.statusText.setText(orderDetail.getOrderStatus());
            holder.icon.setImageResource(R.drawable.reqdelicon);
            holder.timeText.setText(formatTimeAgo(orderDetail.getOrderDate(), "yyyy-MM-dd HH:mm:ss", true));
            // The order's title comes from describeOrder, built from the shipping charge and the
            // order id.
            String title = describeOrder(orderDetail);

            holder.titleText.setText(title);

            String date = orderDetail.getOrderDate();
            try {
                Date passDate = parseFormat.parse(date);
                String output = displayFormat.format(passDate);
                holder.monthText.setText(output);
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder: ", e);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other detail screens, the order is put straight into the intent
                    // extras under "SER_KEY" instead of inside a nested "bundle" extra.
                    Intent i = new Intent(context, RequestDeliveryEntityDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SER_KEY", orderDetail);
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
            });
        }

        // Final copies let the anonymous listener capture this bind's entity and sell flag.
        final BuySellEntity finalBuySellEntity = buySellEntity;

        final boolean sell = isSell;
        final String barTitle = appBarTitle;
        // Only buy and sell rows build an entity, so withdrawal and order rows keep the listeners
        // set above and ledger rows stay without one.
        if (buySellEntity != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, PassbookEntityDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key", finalBuySellEntity);
                    bundle.putBoolean("isSell", sell);
                    bundle.putString("appBarTitle",barTitle);
                    i.putExtra("bundle", bundle);
                    context.startActivity(i);
                }
            });
        }
    }


    /**
     * Starts the title from the shipping charge and order id, then sums item quantities into gold
     * and silver. Names containing Gold, gold or GOLD count as gold and every other name as
     * silver; for example, 2 of "Gold Coin" and 1 of "Silver Bar" give 2.0 gold and 1.0 silver.
     * The returned text is the shipping line plus one trailing space.
     */
    private String describeOrder(OrderDataItem orderDetail) {
        String title = "";
        Double goldProductCount = 0.0, silverProductCount = 0.0, goldQty = 0.0, silverQty = 0.0;
        // Shipping charges arrive as text and are parsed to a float; the order id is appended
        // right after "against order id".
        title = "Shipping Charges " + AppUtils.formatCurrency(Float.parseFloat(orderDetail.getShippingCharges()), false) + " against order id" + orderDetail.getOrderId();
        List<OrderitemsItem> orderItemsList = orderDetail.getOrderitems();
        for (OrderitemsItem bo : orderItemsList) {
            if (bo.getProductname().contains("Gold") || bo.getProductname().contains("gold") || bo.getProductname().contains("GOLD")) {
                goldProductCount += bo.getQty();
                goldQty += bo.getQty();
            } else {
                silverProductCount += bo.getQty();
                silverQty += bo.getQty();
            }
        }
        // the coin summary is built but not added to the returned text
        String coins;
        if (goldProductCount.intValue() > 0 && silverProductCount > 0) {
            coins = AppUtils.formatDecimal(goldQty.floatValue(), 1) + " coins of Gold " + "&" + " " + AppUtils.formatDecimal(silverQty.floatValue(), 1) + " coins of Silver";
        } else if (goldProductCount.intValue() > 0) {
            if (goldProductCount.intValue() == 1) {
                coins = AppUtils.formatDecimal(goldQty.floatValue(), 1) + " coin of Gold ";
            } else {
                coins = AppUtils.formatDecimal(goldQty.floatValue(), 1) + " coins of Gold ";
            }
        } else {
            if (silverProductCount.intValue() == 1) {
                coins = AppUtils.formatDecimal(silverQty.floatValue(), 1) + " coin of " + " Silver";
            } else {
                coins = AppUtils.formatDecimal(silverQty.floatValue(), 1) + " coins of Silver";
            }

        }
        title = title + " ";
        return title;
    }

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Keeps the caller's list itself, so any sort happens in that list. Sorting runs only when the
     * first element is an OrderDataItem and relies on the elements being Comparable; every other
     * entry kind keeps the caller's order. All rows are redrawn afterwards.
     */
    public void setItems(List items) {
        this.items = items;
        if (this.items != null) {
            if (this.items.size() > 0) {
                Object obj = this.items.get(0);
                if (obj != null) {
                    if (obj instanceof OrderDataItem) {
                        Collections.sort(this.items);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Turns a timestamp in formatStr into a rough age, taking whole units of the gap to now. Gaps
     * under 60 seconds, 60 minutes or 24 hours use those units. Up to 7 days uses days, up to 30
     * days uses weeks (days/7), up to 365 days uses 30-day months, and anything longer uses
     * 12-month years. For example, 10 days gives "1 weeks ago", 45 days "1 months ago" and 400
     * days (13 months) "1 years ago". If parsing fails, the exception is logged and null is
     * returned.
     */
    public String formatTimeAgo(String datestr, String formatStr, boolean isDelivery) {

        String timeAgo = null;
        try {
            // A new formatter is built on each call because the caller chooses the pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
            Date date = simpleDateFormat.parse(datestr);
            Date now = new Date();

            long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - date.getTime());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
            long weeks = days / 7;
            // Months are 30-day blocks and years are 12 of them, so a 365-day gap still reads "12
            // months ago".
            long months = days / 30;
            long years = months / 12;

            if (seconds < 60) {
                timeAgo = seconds + " seconds ago";
            } else if (minutes < 60) {
                timeAgo = minutes + " minutes ago";
            } else if (hours < 24) {
                timeAgo = hours + " hours ago";
            }

            // up to 7 days old, show the age in days
            else if (days <= 7) {
                timeAgo = days + " days ago";
            } else if (days > 7 && days <= 30) {
                timeAgo = weeks + " weeks ago";
            } else if (days > 30 && days <= 365) {
                timeAgo = months + " months ago";
            } else if (months >= 12) {
                timeAgo = years + " years ago";
            } else {
                timeAgo = datestr;
            }
        } catch (Exception e) {
            Log.e(TAG, "getDateCurrentTimeZone: ", e);
        }

        return timeAgo;
    }
}
