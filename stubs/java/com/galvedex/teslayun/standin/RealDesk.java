/*
 * Stands in for the real-time part of the Teslayun cloud backend: a controller model's parameter
 * types with the names, units and visibility a unit's users gave them, history samples and the
 * curves around an alarm, and remote control: whether a control (or lock) code is asked for, the
 * check of the code the app sent against the cloud cat's, the face approval of the account, and
 * what a command does to the unit (its status and live values, which the app's 5 s refresh then
 * shows). Registered through seed-real.json ("desks"); its data lives in that seed's collections
 * (realTimeTypes, remoteCommands, remoteEffects, historyValues, remoteFaces, unitParamNames,
 * unitParamHidden) and in the store's realTime values, gensets and cats.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Commands go straight to the store. remoteMessage or remoteMessageFace checks the code or the
 * face approval, and then command() rewrites the genset's unitStatus and the cat's realTime rows
 * from the seed's remoteEffects and remoteCommands. The change is therefore visible on the next
 * poll with no device in between. The renaming and hiding endpoints likewise replace rows of
 * unitParamNames and unitParamHidden, which loadType folds into each parameter type the next time
 * it is read.
 */
public final class RealDesk {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RealDesk() {
    }

    public static void register(StandInServer s) {
        // The parameter types of a controller (seriesName, modelName), as the unit (unitId) shows them.
        s.handlers().put("monitor/loadType", (r, out) -> {
            JsonArray contros = new JsonArray();
            for (JsonObject type : items(s, "realTimeTypes")) {
                if (!same(type, "seriesName", r.param("seriesName")) || !same(type, "modelName", r.param("modelName"))) continue;
                JsonObject row = type.deepCopy();
                for (JsonObject name : items(s, "unitParamNames")) {
                    if (same(name, "unitId", r.param("unitId")) && same(name, "codeId", text(type, "id"))) {
                        row.add("viewName", name.get("name"));
                        row.add("unitValue", name.get("dwName"));
                    }
                }
                row.addProperty("isHidden", "N");
                for (JsonObject hidden : items(s, "unitParamHidden")) {
                    if (same(hidden, "unitId", r.param("unitId")) && same(hidden, "viewType", text(type, "viewType"))
                            && Arrays.asList(String.valueOf(text(hidden, "ids")).split(",")).contains(text(type, "id"))) {
                        row.addProperty("isHidden", "Y");
                    }
                }
                contros.add(row);
            }
            JsonObject vo = new JsonObject();
            vo.add("contros", contros);
            return StandInServer.ok(vo);
        });
        // Renamed parameters: {list: [{unitId, viewType, codeId, name, dwName}]}, one entry per unit and code.
        s.handlers().put("unit/addUnitRunDataParams", (r, out) -> {
            JsonArray names = s.collection("unitParamNames");
            for (JsonElement e : r.params().getAsJsonArray("list")) {
                JsonObject edit = e.getAsJsonObject();
                remove(names, o -> same(o, "unitId", text(edit, "unitId")) && same(o, "codeId", text(edit, "codeId")));
                names.add(edit.deepCopy());
            }
            return StandInServer.ok(null);
        });
        // Back to the default names and units of one tab (unitId, viewType).
        s.handlers().put("unit/deleteUnitRunDataParam", (r, out) -> {
            remove(s.collection("unitParamNames"), o -> same(o, "unitId", r.param("unitId")) && same(o, "viewType", r.param("viewType")));
            return StandInServer.ok(null);
        });
        // The hidden parameters of one tab: ids "3,7" replace the earlier ones.
        s.handlers().put("unit/addUnitParamHidden", (r, out) -> {
            JsonArray hidden = s.collection("unitParamHidden");
            remove(hidden, o -> same(o, "unitId", r.param("unitId")) && same(o, "viewType", r.param("viewType")));
            JsonObject row = new JsonObject();
            row.addProperty("unitId", r.param("unitId"));
            row.addProperty("viewType", r.param("viewType"));
            row.addProperty("ids", r.param("ids"));
            hidden.add(row);
            return StandInServer.ok(null);
        });
        // History samples {controCodeId: [samples]} of the asked codes ("3,7"), between startDate and
        // endDate, or within an hour of queryTime.
        s.handlers().put("monitor/loadHistoryData", (r, out) -> {
            JsonObject map = new JsonObject();
            for (String code : codes(r)) {
                JsonArray samples = new JsonArray();
                for (JsonObject sample : items(s, "historyValues")) {
                    if (!same(sample, "unitId", r.param("unitId")) || !same(sample, "controCodeId", code)) continue;
                    String time = text(sample, "liveTime");
                    boolean in = r.param("queryTime") != null ? near(time, r.param("queryTime"), 1)
                            : time.compareTo(String.valueOf(r.param("startDate"))) >= 0 && time.compareTo(String.valueOf(r.param("endDate"))) <= 0;
                    if (in) {
                        JsonObject vo = sample.deepCopy();
                        JsonObject type = find(s, "realTimeTypes", "id", code);
                        vo.add("name", type == null ? null : type.get("viewName"));
                        vo.addProperty("seriesName", r.param("seriesName"));
                        samples.add(vo);
                    }
                }
                if (samples.size() > 0) map.add(code, samples);
            }
            return StandInServer.ok(map);
        });
        // The curves of the asked codes within two hours of an alarm (queryDate): [{name, unitValue, list: [{time, value}]}].
        s.handlers().put("monitor/alarmAnaly", (r, out) -> {
            JsonArray stats = new JsonArray();
            for (String code : codes(r)) {
                JsonArray list = new JsonArray();
                for (JsonObject sample : items(s, "historyValues")) {
                    if (same(sample, "unitId", r.param("unitId")) && same(sample, "controCodeId", code)
                            && near(text(sample, "liveTime"), r.param("queryDate"), 2)) {
                        JsonObject point = new JsonObject();
                        point.add("time", sample.get("liveTime"));
                        point.add("value", sample.get("liveValue"));
                        list.add(point);
                    }
                }
                JsonObject type = find(s, "realTimeTypes", "id", code);
                JsonObject stat = new JsonObject();
                stat.add("name", type == null ? null : type.get("viewName"));
                stat.add("unitValue", type == null ? null : type.get("unitValue"));
                stat.add("list", list);
                stats.add(stat);
            }
            return StandInServer.ok(stats);
        });
        // Whether a code must be entered: the cat's control code (commandType 0) or lock code (1) is set.
        s.handlers().put("monitor/checkMessage", (r, out) -> {
            JsonObject cat = find(s, "cats", "hostId", r.param("hostId"));
            String code = cat == null ? null : text(cat, "1".equals(r.param("commandType")) ? "lockCode" : "startCode");
            return StandInServer.ok(new JsonPrimitive(code != null && !code.isEmpty()));
        });
        // The account's face approval for the unit (faceStatus "2" approved), or null when it has none.
        s.handlers().put("monitor/checkMessageFace", (r, out) -> {
            JsonObject face = face(s, r);
            return StandInServer.ok(face == null ? JsonNull.INSTANCE : face.deepCopy());
        });
        // A command checked against the cat's control code (startCode) or, for lock/unlock, its lock code.
        s.handlers().put("monitor/remoteMessage", (r, out) -> {
            JsonObject genset = find(s, "gensets", "id", r.param("unitId"));
            if (genset == null) return StandInServer.fail(500, "No such genset");
            boolean lock = "1".equals(r.param("commandType"));
            JsonObject cat = find(s, "cats", "hostId", r.param("hostId"));
            String expected = cat == null ? null : text(cat, lock ? "lockCode" : "startCode");
            if (expected != null && !expected.isEmpty() && !expected.equals(r.param(lock ? "lockCode" : "startCode"))) {
                return StandInServer.fail(500, lock ? "Wrong lock code" : "Wrong control code");
            }
            return StandInServer.ok(command(s, genset, r.param("hostId"), r.param("typeId")));
        });
        // A command after face recognition: only for an account whose face is approved for the unit.
        s.handlers().put("monitor/remoteMessageFace", (r, out) -> {
            JsonObject genset = find(s, "gensets", "id", r.param("unitId"));
            JsonObject face = face(s, r);
            if (genset == null || face == null || !"2".equals(text(face, "faceStatus"))) {
                return StandInServer.fail(500, "Face control is not approved for this genset");
            }
            return StandInServer.ok(command(s, genset, r.param("hostId"), r.param("typeId")));
        });
    }

    /**
     * What the cat does with a command: remoteEffects[typeId] sets the unit's status and live values;
     * a numeric typeId is a sub-command (a child of remoteCommands) that makes its code value the
     * active one of its group. Answers the genset.
     */
    private static JsonObject command(StandInServer s, JsonObject genset, String hostId, String typeId) {
        JsonObject effects = s.store().getAsJsonObject("data").getAsJsonObject("remoteEffects");
        JsonObject effect = effects == null || typeId == null ? null : effects.getAsJsonObject(typeId);
        if (effect != null) {
            if (effect.has("unitStatus")) genset.add("unitStatus", effect.get("unitStatus"));
            if (effect.has("values")) {
                for (String id : effect.getAsJsonObject("values").keySet()) {
                    value(s, hostId, id, text(effect.getAsJsonObject("values"), id), null);
                }
            }
        }
        for (JsonObject parent : items(s, "remoteCommands")) {
            if (!parent.has("child")) continue;
            JsonObject chosen = null;
            for (JsonElement c : parent.getAsJsonArray("child")) {
                if (same(c.getAsJsonObject(), "id", typeId)) chosen = c.getAsJsonObject();
            }
            if (chosen == null) continue;
            for (JsonElement c : parent.getAsJsonArray("child")) {
                String code = text(c.getAsJsonObject(), "controCodeId");
                if (code != null && !code.equals(text(chosen, "controCodeId"))) value(s, hostId, code, "0", c.getAsJsonObject());
            }
            value(s, hostId, text(chosen, "controCodeId"), text(chosen, "controCodeVal"), chosen);
        }
        return genset.deepCopy();
    }

    /** Sets the live value of one code of the cat (hostId), adding the value row if it has none (named as the sub-command, if one). */
    private static void value(StandInServer s, String hostId, String id, String value, JsonObject child) {
        for (JsonObject row : items(s, "realTime")) {
            if (same(row, "hostId", hostId) && same(row, "id", id)) {
                row.addProperty("dataValue", value);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Long.parseLong(id));
        row.addProperty("hostId", hostId);
        row.addProperty("dataValue", value);
        row.addProperty("dataType", "0");
        if (child != null) {
            row.add("name", child.get("viewName"));
            row.add("viewName", child.get("viewName"));
        }
        s.collection("realTime").add(row);
    }

    private static JsonObject face(StandInServer s, StandInServer.Received r) {
        String account = s.accountOf(r);
        for (JsonObject face : items(s, "remoteFaces")) {
            if (same(face, "unitId", r.param("unitId")) && account != null && account.equalsIgnoreCase(text(face, "userAccount"))) {
                return face;
            }
        }
        return null;
    }

    private static List<String> codes(StandInServer.Received r) {
        String ids = r.param("controCodeId");
        return ids == null || ids.isEmpty() ? List.of() : Arrays.asList(ids.split(","));
    }

    /** Whether time is at most the given hours away from around (both yyyy-MM-dd HH:mm:ss). */
    private static boolean near(String time, String around, int hours) {
        try {
            LocalDateTime at = LocalDateTime.parse(around, TIME);
            LocalDateTime t = LocalDateTime.parse(time, TIME);
            return !t.isBefore(at.minusHours(hours)) && !t.isAfter(at.plusHours(hours));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static JsonObject find(StandInServer s, String collection, String field, String value) {
        for (JsonObject o : items(s, collection)) {
            if (same(o, field, value)) return o;
        }
        return null;
    }

    private static List<JsonObject> items(StandInServer s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.collection(name)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static void remove(JsonArray array, Predicate<JsonObject> which) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).isJsonObject() && which.test(array.get(i).getAsJsonObject())) array.remove(i);
        }
    }

    private static String text(JsonObject o, String field) {
        return StandInServer.text(o.get(field));
    }

    /** The field equals the value as text or as a number ("5" = 5 = 5.0); a null value never matches. */
    private static boolean same(JsonObject o, String field, String value) {
        return StandInServer.same(text(o, field), value);
    }
}
