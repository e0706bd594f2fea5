// Stand-in backend, live updates (manager/SocketManager polls them): a queue of
// events per user, numbered by one rising sequence.
//
// GET /wow/socket_events.php ?user_id&after[&driver_id] (Bearer of that user) answers
// {"events":[{"seq","type":"order"|"driver"|"message","data"}]}: the events after `after`, oldest
// first, that are the user's own, plus the positions of the driver whose room the poll names.
//
// Other areas push with the statics, stored in store().list("events"):
//   EventsApi.push(store, userId, "order", orderJson)      -> Consts.UPDATED_ORDER
//   EventsApi.push(store, userId, "message", messageJson)  -> Consts.UPDATE_MESSAGE
//   EventsApi.pushDriver(store, driverId, {driver_id, location{lat,lng}}) -> Consts.UPDATED_DRIVER,
//     for every user polling that driver's room.
package standin.backend;

import standin.backend.Backend.Resp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.text;

public class EventsApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        b.route("GET", "/wow/socket_events.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            long after = r.lng("after", 0);
            String driver = r.has("driver_id") ? r.str("driver_id") : null;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : st.list("events")) {
                if (((Number) e.get("seq")).longValue() <= after) continue;
                boolean mine = e.get("user_id") != null && ((Number) e.get("user_id")).longValue() == Store.id(u);
                boolean room = e.get("driver_id") != null && text(e.get("driver_id")).equals(driver);
                if (mine || room) out.add(map("seq", e.get("seq"), "type", e.get("type"), "data", Json.copy(e.get("data"))));
            }
            return Resp.json(map("events", out));
        });
    }

    /** Queues an event ("order", "message" or "driver") for one user. */
    public static void push(Store st, long userId, String type, Map<String, Object> data) {
        synchronized (st) {
            st.list("events").add(map("seq", st.nextId("event"), "user_id", userId, "driver_id", null,
                    "type", type, "data", Json.copy(data)));
        }
    }

    /** Queues a driver position for everyone polling this driver's room. */
    public static void pushDriver(Store st, long driverId, Map<String, Object> data) {
        synchronized (st) {
            st.list("events").add(map("seq", st.nextId("event"), "user_id", null, "driver_id", driverId,
                    "type", "driver", "data", Json.copy(data)));
        }
    }
}
