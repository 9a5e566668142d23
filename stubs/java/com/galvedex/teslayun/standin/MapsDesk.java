/*
 * Stand-in backend desk for the map screens (part of the cloud backend stand-in, see StandInServer):
 * the overview map's unit query, whose status filter is a comma list, and the reverse geocoding the
 * map card asks of the Google geocode web service, which can't be reached here.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MapsDesk {

    private MapsDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("map/appQueryListV5", (r, out) -> mapUnits(s, r));
        s.handlers().put("maps/api/geocode/json", (r, out) -> geocode(r));
    }

    /**
     * Units for the map, of every enterprise the account is a member of (MonitorDesk.scope): those
     * whose status is in unitStatus ("0,3,1"), plus, when alarmCount is sent, those with at least
     * that many alarms. The map's stop tag sends "3"; stopped units are
     * stored as "2" (the list screens' code) or "3", and both count as stopped, as the app's
     * markers and card show them.
     */
    private static JsonObject mapUnits(StandInServer s, StandInServer.Received r) {
        String status = r.param("unitStatus");
        List<String> wanted = Arrays.asList(status == null ? new String[0] : status.split(","));
        String alarm = r.param("alarmCount");
        JsonArray list = new JsonArray();
        for (JsonObject unit : MonitorDesk.scope(s, r)) {
            String own = StandInServer.text(unit.get("unitStatus"));
            boolean byStatus = wanted.contains(own) || ("2".equals(own) && wanted.contains("3"));
            String alarms = StandInServer.text(unit.get("alarmCount"));
            boolean byAlarm = alarm != null && alarms != null && Double.parseDouble(alarms) >= Double.parseDouble(alarm);
            if (byStatus || byAlarm) list.add(unit.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInServer.ok(data);
    }

    /** Google's reverse geocode answer for latlng=lat,lng: one result, the coordinates as its address. */
    private static JsonObject geocode(StandInServer.Received r) {
        String[] latLng = String.valueOf(r.param("latlng")).split(",");
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        if (latLng.length == 2) {
            JsonObject result = new JsonObject();
            // Google's real reverse geocoding returns street addresses, usually several results,
            // each with address_components, geometry and place_id, and refuses requests without an
            // API key. This stub returns one result whose formatted_address is just the
            // coordinates to four decimals, and reads no key.
            result.addProperty("formatted_address", String.format(Locale.US, "%.4f, %.4f",
                    Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim())));
            results.add(result);
        }
        reply.add("results", results);
        reply.addProperty("status", results.size() > 0 ? "OK" : "INVALID_REQUEST");
        return reply;
    }
}
