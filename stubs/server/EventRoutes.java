package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server paths of the user's events (reminders): adding one at a date and time not yet
 * past, and listing them.
 */
final class EventRoutes {

    private EventRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("getevents", req -> {
            State.User user = state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            synchronized (user) {
                answer.add("events_details", new Gson().toJsonTree(new ArrayList<>(user.events)));
            }
            return answer;
        });

        server.on("createuserevent", req -> {
            State.User user = state.session(req);
            String title = req.param("Events[bi_user_events_title]").trim();
            SimpleDateFormat sent = new SimpleDateFormat("yyyy-M-d H:m:s");
            sent.setLenient(false);
            Date date;
            try {
                date = sent.parse(req.param("Events[bi_user_events_date]"));
            } catch (Exception e) {
                return AccountRoutes.failed("Please choose the event's date and time");
            }
            if (title.isEmpty()) {
                return AccountRoutes.failed("Please enter the event's title");
            }
            if (date.getTime() < System.currentTimeMillis() / 60000 * 60000) {
                return AccountRoutes.failed("The event's time has passed");
            }
            Map<String, String> event = new LinkedHashMap<>();
            event.put("bi_user_events_id", state.nextTransactionId(""));
            event.put("bi_user_events_title", title);
            event.put("bi_user_events_desc", req.param("Events[bi_user_events_desc]"));
            event.put("bi_user_events_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
            event.put("bi_user_events_created_by", user.userId);
            synchronized (user) {
                user.events.add(event);
            }
            return AccountRoutes.ok("Event added");
        });
    }
}
