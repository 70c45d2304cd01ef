/*
 * Callback that delivers a loaded list of event details.
 */
package app.view.contract;

import com.jalnedex.augmont.model.events.EventListDetail;

import java.util.List;

public interface EventListListener {
    void onEventsLoaded(List<EventListDetail> eventList);
}
