/*
 * Lists transactions in pages fetched through TradingApiClient, loads more as the list scrolls,
 * reloads from page one on swipe refresh, and lets the user email a transaction report for a
 * chosen date range. onCreateView builds the list and loads the first page. The scroll listener's
 * loadMore advances currentPage and calls loadNextPage. Both loaders append items to
 * TransactionAdapter and update totalPages and isLastPage, which the scroll listener reads back. A
 * blank row added after each non-final page is removed when the next page's reply arrives. The
 * download button opens a report dialog whose date fields open pickers, and sendReport posts the
 * range once validateReportForm passes.
 */
package com.jalnedex.augmont.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.HeaderActivity;
import com.jalnedex.augmont.activity.OfflineRedemptionJeweller;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransStoreList;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransactionItem;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.AppPreferences;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.TransactionAdapter;
import app.ui.adapter.EndlessScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh, click and date-set listener. onClick tells sources apart by
 * view id, and onDateSet does so by the picker's tag.
 */
public class TransactionReportFragment extends BaseCallbackFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DatePickerDialog.OnDateSetListener
{
    public static final String TAG = TransactionReportFragment.class.getSimpleName();
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TransactionAdapter adapter;
    /**
     * Kept so onDestroy can dismiss it. Each failure builds a new dialog and overwrites this
     * reference.
     */
    private AlertDialog retryDialog;

    /*Pagination*/
    private boolean isLoading = false;
    /**
     * Set once a loaded page shows the server has no more pages; the scroll listener reads it to
     * stop calling loadMore. Swipe refresh resets it with currentPage.
     */
    private boolean isLastPage = false;
    /**
     * Page count from the most recent page that had items; it is 0 until then. The scroll listener
     * receives this page count as its total count.
     */
    private int totalPages = 0;
    /**
     * 1-based number of the last page requested. loadMore advances it before loading, and a failed
     * next-page request steps it back.
     */
    private int currentPage = 1;

    View rootView;
    Button downloadButton;
    EditText fromDateField,toDateField,emailField;
    AlertDialog reportDialog;
    ImageView closeButton;
    Button sendReportButton;

    /**
     * Sent with every transaction fetch. Nothing in this class assigns it again.
     */
    String searchQuery ="";

    /**
     * Builds a new report dialog on every tap of the download button and rebinds the date, email
     * and button fields to that dialog's views. validateReportForm and sendReport then read
     * whichever dialog is current.
     */
    private void showReportDialog() {
        View mView=getLayoutInflater().inflate(R.layout.transaction_report,null);
        closeButton=mView.findViewById(R.id.bt_close);
        sendReportButton=mView.findViewById(R.id.bt_send_report);
        fromDateField=mView.findViewById(R.id.et_from_date);
        toDateField=mView.findViewById(R.id.et_to_date);
        emailField=mView.findViewById(R.id.et_email);

        // Prefills the stored email and puts the cursor after it, so the user can edit from the
        // end.
        emailField.setText(new AppPreferences(getActivity()).getEmail());
        emailField.setSelection(new AppPreferences(getActivity()).getEmail().length());

        fromDateField.setOnClickListener(this);
        toDateField.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sendReportButton.setOnClickListener(this);

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setView(mView);
        // The dialog is not cancelable, so only the close button or the confirm dialog after a
        // successful send dismisses it.
        builder.setCancelable(false);
        reportDialog=builder.create();
        reportDialog.show();
    }


    /**
     * Must run after setupRecyclerView, which finds swipeRefreshLayout and downloadButton.
     */
    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        downloadButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        swipeRefreshLayout=rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView=rootView.findViewById(R.id.recyclerView);
        downloadButton=rootView.findViewById(R.id.bt_download_report);
        // The adapter also gets this fragment, so it can call back into it.
        adapter = new TransactionAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public int getTotalCount() {
                // Returns the number of pages, not the number of items.
                return totalPages; }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMore() {
                // Set before the request and cleared in loadNextPage's onResult or onMessage, so
                // a failed request can be retried by scrolling again.
                isLoading = true;
                currentPage = currentPage+1;

                loadNextPage();
            }
        });
    }


    /**
     * Requests page currentPage, so onRefresh resets that field to 1 before calling this. It does
     * nothing without a network. The host must be a HeaderActivity, because the logged-in object
     * is read through that cast.
     */
    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));

            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.fetchTransactions(((HeaderActivity) getActivity()).getLoggedInObject(),searchQuery, 8,currentPage);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    hideProgress();

                    if(getActivity().isFinishing())
                        return;

                    try {
                        Log.d(TAG, "TransactionList onSuccess: " + response.getText().toString());

                        TransStoreList transStoreList = new Gson().fromJson(response.getText().toString(), TransStoreList.class);

                        // A reply with no data or an empty item list adds nothing and leaves
                        // isLastPage as it was.
                        if (transStoreList.getData() != null && !transStoreList.getData().getItems().isEmpty()) {
                            List<TransactionItem> transactionItems = transStoreList.getData().getItems();

                            adapter.addItems( transactionItems);
                            adapter.notifyDataSetChanged();
                            totalPages = transStoreList.getData().getPagination().getTotal_pages();
                            // With totalPages 3: page 1 gives 1 < 3, so a blank row is added and
                            // scrolling can load more. When page 3 loads, isLastPage is set and no
                            // blank row is added.
                            if (currentPage < totalPages) {
                                adapter.addBlankItem();
                            } else {
                                isLastPage = true;
                            }
                        }
                        // Passes the reply's check value to the host. This needs the host to also
                        // be an OfflineRedemptionJeweller, and a failing cast ends in the catch
                        // below.
                        if (transStoreList.getData() != null) {
                            String is_store_offline = transStoreList.getData().getCheck();
                            ((OfflineRedemptionJeweller) getActivity()).updateFragment(is_store_offline);
                        }
                    } catch (Exception e) {
                        // Parse failures and cast failures both reach here and show the retry
                        // dialog. Any items already added stay in the list.
                        showRetryDialog();
                        Log.e(TAG, "TransactionList Exception: ", e);
                    }

                }

                @Override
                public void onMessage(String message) {

                    if(getActivity().isFinishing())
                        return;

                    hideProgress();
                    showRetryDialog();
                    Log.e("TransactionList", message);
                }
            });
        }
    }



    /**
     * Loads the page that loadMore just moved currentPage to. Unlike loadFirstPage, it shows no
     * loading message.
     */
    private void loadNextPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(getActivity())) {
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.fetchTransactions(((HeaderActivity) getActivity()).getLoggedInObject(),searchQuery, 8,currentPage);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    // Drops the blank row left by the previous page before new items are appended.
                    // isLoading is cleared so the scroll listener may ask again.
                    adapter.removeLast();
                    isLoading=false;
                    try {
                        Log.d(TAG, "TransactionList onSuccess: " + response.getText().toString());

                        TransStoreList transStoreList = new Gson().fromJson(response.getText().toString(), TransStoreList.class);

                        if (transStoreList.getData() != null && !transStoreList.getData().getItems().isEmpty()) {
                            List<TransactionItem> transactionItems = transStoreList.getData().getItems();
                            adapter.addItems(transactionItems);
                            adapter.notifyDataSetChanged();
                            totalPages = transStoreList.getData().getPagination().getTotal_pages();

                            // With totalPages 3: loading page 2 gives 2 != 3, so a blank row is
                            // added. Page 3 equals the total and sets isLastPage.
                            if (currentPage != totalPages) {
                                adapter.addBlankItem();
                            } else {
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        showRetryDialog();
                        Log.e(TAG, "TransactionList Exception: ", e);
                    }

                }

                @Override
                public void onMessage(String message) {

                    if(getActivity().isFinishing())
                        return;

                    hideProgress();
                    showRetryDialog();
                    Log.e("TransactionList", message);
                    adapter.removeLast();
                    isLoading = false;
                    // Undoes loadMore's increment. If loadMore moved the page from 2 to 3 and the
                    // request fails, currentPage returns to 2, and the next scroll asks for page 3
                    // again.
                    currentPage = currentPage - 1;
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure. Missing dates raise a toast, and email
     * problems are shown as an error on the email field.
     */
    private boolean validateReportForm()
    {
        if (fromDateField.getText().toString().trim().isEmpty()) {
            showToast(getActivity(), "Select from date");
            return false;
        }
        if (toDateField.getText().toString().trim().isEmpty()) {
            showToast(getActivity(), "Select to date");
            return false;
        }
        if (emailField.getText().toString().trim().isEmpty()) {
            emailField.setError("Enter Email Id");
            return false;
        }
        // Emptiness is checked on the trimmed text, while validity is checked on the text as
        // typed.
        if (!AppUtils.isValidEmail(emailField.getText().toString())) {
            emailField.setError("Enter Correct Email Id");
            return false;
        }
        return true;
    }

    /**
     * Closes the progress, retry and report dialogs if they are open, so none of them stays up
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        hideProgress();
        if(retryDialog!=null && retryDialog.isShowing())
            retryDialog.dismiss();

        if(reportDialog!=null && reportDialog.isShowing())
            reportDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.et_from_date:

                Calendar currentCal = Calendar.getInstance();

                DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                        TransactionReportFragment.this,
                        currentCal.get(Calendar.YEAR),
                        currentCal.get(Calendar.MONTH),
                        currentCal.get(Calendar.DAY_OF_MONTH));

                // The tag records which field the picker fills, and onDateSet reads it back.
                dialog.getDatePicker().setTag(R.id.et_from_date);
                // The from-date cannot be later than today.
                dialog.getDatePicker().setMaxDate(currentCal.getTimeInMillis());
                dialog.show();
                break;

            case R.id.et_to_date:
                if (!fromDateField.getText().toString().trim().isEmpty()) {

                    Calendar fromDateCal = Calendar.getInstance();
                    // Reads the text that onDateSet wrote. The unpadded day and month still parse
                    // with this pattern, because each number is followed by a separator.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    try {
                        fromDateCal.setTime(sdf.parse(fromDateField.getText().toString()));
                        Calendar toCal = Calendar.getInstance();

                        DatePickerDialog toDateDialog = new DatePickerDialog(getActivity(),
                                TransactionReportFragment.this,
                                toCal.get(Calendar.YEAR),
                                toCal.get(Calendar.MONTH),
                                toCal.get(Calendar.DAY_OF_MONTH));

                        toDateDialog.getDatePicker().setTag(R.id.et_to_date);
                        // The to-date is limited to the range from the chosen from-date through
                        // today.
                        toDateDialog.getDatePicker().setMinDate(fromDateCal.getTimeInMillis());
                        toDateDialog.getDatePicker().setMaxDate(toCal.getTimeInMillis());
                        toDateDialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    showToast(getActivity(), "Please select 'From Date' first");
                }
                break;

            case R.id.bt_download_report:
             showReportDialog();
             break;

            case R.id.bt_close:
                if (reportDialog!=null && reportDialog.isShowing()){
                    reportDialog.dismiss();
                }
            break;

            case R.id.bt_send_report:

               if(validateReportForm())
                {
                    sendReport();
                }
            break;

            default:
        }
    }

    @Override
    public void onDateSet ( DatePicker datePicker, int year, int month, int dayOfMonth) {

        // Unboxes the Integer view id set as the tag in onClick. Both pickers are tagged there.
        int id = (int) datePicker.getTag();

        switch (id) {
            case R.id.et_from_date:

                // DatePicker months start at 0, so 1 is added. A picker month of 0 is written as
                // 1.
                fromDateField.setText(String.format("%d/%d/%d", dayOfMonth, month+1, year));
                break;

            case R.id.et_to_date:
                toDateField.setText(String.format("%d/%d/%d", dayOfMonth, month+1, year));
                break;
        }

    }

    /**
     * Converts both dates from dd/MM/yyyy to yyyy-MM-dd before posting. If either conversion
     * returns null, it returns without sending or telling the user.
     */
    public void sendReport()
    {
        String formatFromDate = AppUtils.convertDateFormat(fromDateField.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
        String formatToDate = AppUtils.convertDateFormat(toDateField.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");

        if (formatFromDate == null || formatToDate == null)
            return;

        if (AppUtils.requireNetwork(getActivity()))
        {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.sendTransactionReport(((HeaderActivity) getActivity()).getLoggedInObject(),
                    formatFromDate, formatToDate,emailField.getText().toString());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    hideProgress();
                    Log.d(TAG, response.getText().toString());
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response.getText().toString());

                        // Success needs both status equal to "success", ignoring case, and
                        // status_code 200. Anything else gets the generic error toast.
                        if (jsonObject.optString("status").equalsIgnoreCase("success") && jsonObject.optInt("status_code") == 200) {
                            // Shows the server's message. Both OK and Cancel just close the report
                            // dialog.
                            showConfirmDialog(jsonObject.optString("message"),
                                    getString(R.string.ok),
                                    getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (reportDialog != null && reportDialog.isShowing()) {
                                                reportDialog.dismiss();
                                            }
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (reportDialog != null && reportDialog.isShowing()) {
                                                reportDialog.dismiss();
                                            }
                                        }
                                    }, false);

                        } else {
                            showToast(getActivity(), getString(R.string.something_went_wrong_text));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(getActivity(), getString(R.string.something_went_wrong_text));
                    }

                }

                @Override
                public void onMessage(String message) {

                    Log.e(TAG, message);
                    hideProgress();
                    showToast(getActivity(), getString(R.string.something_went_wrong_text));

                }
            });
        } else {
            showToast(getActivity(), getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Opened after a failed or unreadable page load. Pressing Yes does not reload the list; the
     * user has to swipe or scroll again.
     */
    public void showRetryDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.retry_api_title));
        builder.setMessage(getResources().getString(R.string.retry_getting_transactions_list));
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closes the dialog
                    }
                } );
        // The dialog is cancelable, and cancelling it closes the whole host activity.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        retryDialog = builder.create();
        retryDialog.show();
    }

    /**
     * Starts over from page 1 with an empty list and lets the end-of-list check run again, then
     * reloads.
     */
    @Override
    public void onRefresh() {
        adapter.clear();
        currentPage=1;
        isLastPage = false;
        loadFirstPage();

        // The swipe spinner stops at once. Loading progress comes from the message shown in
        // loadFirstPage, since the reply arrives later.
        swipeRefreshLayout.setRefreshing(false);
    }

    public TransactionReportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView=inflater.inflate(R.layout.fragment_transaction, container, false);

        // setupRecyclerView must come first, because the listeners and loadFirstPage use the views
        // and adapter it creates.
        setupRecyclerView();
        setListeners();
        loadFirstPage();

        return rootView;
    }

    /**
     * Posts the date range and, on success, reloads the list through onRefresh. It returns true in
     * every case; the result arrives later through the listener.
     */
    public boolean submitAndRefresh(String fromDate,String toDate) {

        if (AppUtils.requireNetwork(getActivity()))
        {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.submitTransaction(((HeaderActivity) getActivity()).getLoggedInObject(),
                    fromDate, toDate);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    hideProgress();
                    Log.d(TAG, response.getText().toString());
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response.getText().toString());

                        // This reply is judged by response_code alone, unlike sendReport, which
                        // checks status and status_code.
                        if (jsonObject.optInt("response_code") == 200) {

                            onRefresh();

                        } else {
                            showToast(getActivity(), getString(R.string.something_went_wrong_text));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(getActivity(), getString(R.string.something_went_wrong_text));
                    }

                }

                @Override
                public void onMessage(String message) {

                    Log.e(TAG, message);
                    hideProgress();
                    showToast(getActivity(), getString(R.string.something_went_wrong_text));

                }
            });
        } else {
            showToast(getActivity(), getString(R.string.error_no_internet_msg));
        }

        return true;
    }

}
