/*
 * Loads the user's events once per fragment instance and shows them newest first in a list. The
 * adapter reports the date label shown in the header. onCreate binds the parent fragment as the
 * listener, and onCreateView inflates the view and starts the request only the first time. A reply
 * then flows through handleResponse into the shared events list, then setupAdapter, then the
 * listener. A progress dialog covers the request and is closed on each reply path.
 */
package com.jalnedex.augmont.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.BaseActivity;
import com.jalnedex.augmont.model.events.EventDetails;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.EventListAdapter;
import app.view.contract.EventListListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingEventsFragment extends Fragment implements EventListListener,EventListAdapter.DateLabelListener {
    public static final String TAG = UpcomingEventsFragment.class.getSimpleName();

    /**
     * The same list object goes to the adapter and the listener. Each successful reply appends to
     * it, and nothing here clears it.
     */
    List<EventListDetail> events;
    private RecyclerView recyclerView;
    private EventListAdapter adapter;
    private View rootView;
    private TextView headerText;
    private Gson gson;
    private ProgressDialog progressDialog;
    /**
     * Set in onCreate from the parent fragment. It is null when there is no parent fragment,
     * because casting null succeeds.
     */
    OnEventListLoaded listener;

    public interface OnEventListLoaded {
        void onEventsLoaded(List<EventListDetail> events);
    }

    /**
     * Needs the progressDialog created in onCreateView. Replies arrive through the listener below,
     * and successful text goes to handleResponse.
     */
    private void fetchEvents() {

        progressDialog.setMessage("Loading Events , please wait.");
        progressDialog.show();
        TradingApiClient apiClient = new TradingApiClient( getActivity() );
        apiClient.getEvents( ( (BaseActivity) getActivity() ).getLoggedInObject() );
        apiClient.setListener( new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder response) {
                Log.d( TAG, response.getText().toString() );

                handleResponse( response.getText().toString() );
            }

            @Override
            public void onMessage(String message) {
                Log.e( TAG, message );

                if ( progressDialog.isShowing() )
                    progressDialog.dismiss();

                Toast.makeText( getActivity(), getString( R.string.unable_to_load_event ), Toast.LENGTH_LONG ).show();
            }
        } );

    }

    private void initViews() {
        recyclerView = rootView.findViewById( R.id.rv_upcoming_events );

        headerText = rootView.findViewById( R.id.tv_event_header );
        events = new ArrayList<>();
        gson = new Gson();

    }

    /**
     * Sorting happens only when the adapter is first built. Later calls pass the list to the
     * adapter as it stands, without sorting.
     */
    private void setupAdapter() {
        if ( adapter == null ) {
            sortEvents( this.events );
            adapter = new EventListAdapter( getActivity(), this.events, recyclerView,this );
            recyclerView.setAdapter( adapter );
        } else {
            adapter.setEvents( events );
        }

    }

    private void setupLayoutManager() {
        recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );
    }

    /**
     * A null target passes the cast and leaves listener null. A non-null target that does not
     * implement OnEventListLoaded fails with a ClassCastException naming it.
     */
    public void attachListener(Fragment target) {
        try {
            listener = (OnEventListLoaded) target;
        } catch ( ClassCastException e ) {
            Log.e( TAG, "onAttachToParentFragment: ", e );
            throw new ClassCastException( target.toString() + " must implement OnEventListLoaded" );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        attachListener( getParentFragment() );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, progress dialog and request are created only on the first call. Later calls
        // reuse the kept view, so recreating the view does not fetch again.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.fragment_upcoming_events, container, false );
            progressDialog = new ProgressDialog( getActivity() );
            initViews();
            setupLayoutManager();
            fetchEvents();
        }
        // The kept view may still sit in the old pager when the events screen comes back.
        if ( rootView.getParent() != null ) {
            ( (ViewGroup) rootView.getParent() ).removeView( rootView );
        }
        return rootView;
    }

    /**
     * Sorts the list in place by biUserEventsDate, oldest first, then reverses it so later dates
     * come first. Events on the same date also swap their relative order. A date that does not
     * parse aborts the sort with IllegalArgumentException.
     */
    public void sortEvents(List<EventListDetail> list) {
        Collections.sort( list, new Comparator<EventListDetail>() {
            DateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

            @Override
            public int compare(EventListDetail o1, EventListDetail o2) {
                try {
                    return dateFormat.parse( o1.biUserEventsDate ).compareTo( dateFormat.parse( o2.biUserEventsDate ) );
                } catch ( ParseException e ) {
                    throw new IllegalArgumentException( e );
                }
            }
        } );
        Collections.reverse( list );
    }

    @Override
    public void onDateLabelChanged(String eventDate) {
        // Called back by the adapter through DateLabelListener to update the header.
        headerText.setText( eventDate );
    }

    @Override
    public void onEventsLoaded(List<EventListDetail> events) {
        Log.d( TAG, "onSendEventData: upcoming test" );

    }

    public void handleResponse(String response) {
        if ( response == null || response.isEmpty() ) {
            if ( progressDialog.isShowing() )
                progressDialog.dismiss();

            Toast.makeText( getActivity(), "Unable to load events", Toast.LENGTH_LONG ).show();
        } else {
            try {
                if ( progressDialog.isShowing() )
                    progressDialog.dismiss();

                JSONObject jsonObject = new JSONObject(response);
                // Continues only if success equals the string "true". Any other reply stops here,
                // with the dialog already closed and no message to the user.
                if (jsonObject.has("success") && jsonObject.get("success").equals("true")) {
                    EventDetails eventDetails = gson.fromJson( response, EventDetails.class );
                    // Appends to the existing list, so any later successful reply would add to the
                    // events already shown.
                    events.addAll( eventDetails.eventsListDetails );
                    setupAdapter();
                    adapter.notifyDataSetChanged();

                    if ( listener != null ) // communicate responses to the parent fragment
                        listener.onEventsLoaded( events );
                }
            } catch ( JSONException e ) {
                // A malformed body is only logged, and the user sees no message.
                Log.e( TAG, "setResponse: ", e );
            }
        }
    }
}
