/*
 * Stands in for the genset-detail part of the Teslayun cloud backend: the endpoints behind one
 * genset's home screen and its functions that need more than the stand-in's generic reads and
 * writes: lists bounded by a date range (run time, energy, operation log), the days of a month that
 * have run-time data, saving a genset's name and photo, maintenance items and their records,
 * invitation codes, and the members linked to a genset. Registered through seed-genset.json
 * ("desks"); its data lives in that seed's collections.
 */
package com.galvedex.teslayun.standin;

import static com.galvedex.teslayun.standin.StandInServer.nextId;
import static com.galvedex.teslayun.standin.StandInServer.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Random;

public final class GensetDesk {

    private GensetDesk() {
    }

    public static void register(StandInServer s) {
        // Run time per day of a genset: {allTime, list}, bounded by startDate/endDate (yyyy-MM-dd).
        s.handlers().put("unitRunTime/queryList", (r, out) -> {
            JsonArray rows = inRange(s, "runTimes", r, "startDate", "endDate", "runDate");
            BigDecimal hours = BigDecimal.ZERO;
            for (JsonElement row : rows) hours = hours.add(number(row.getAsJsonObject().get("viewNowTime")));
            JsonObject data = new JsonObject();
            data.addProperty("allTime", r.param("startDate") == null ? null : hours.toPlainString());
            data.add("list", page(rows, r));
            return StandInServer.ok(data);
        });
        // The days (yyyy-MM-dd) of one month (runDate yyyy-MM) on which the genset has run-time data.
        s.handlers().put("unitRunTime/queryDataMonth", (r, out) -> {
            JsonArray days = new JsonArray();
            String month = String.valueOf(r.param("runDate"));
            for (JsonElement row : rows(s, "runTimes", r)) {
                String day = day(row.getAsJsonObject().get("runDate"));
                if (day != null && day.startsWith(month) && !days.contains(new JsonPrimitive(day))) days.add(day);
            }
            return StandInServer.ok(days);
        });
        // Energy per day of one metric (typeId 0..3): {total, list}; total sums the range's day values.
        s.handlers().put("app/unitrunother/queryList", (r, out) -> {
            JsonArray rows = inRange(s, "energies", r, "startDate", "endDate", "runDate");
            JsonObject total = new JsonObject();
            for (String field : new String[]{"rumElec", "runOil", "runEmission"}) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement row : rows) sum = sum.add(number(row.getAsJsonObject().get(field)));
                total.addProperty(field, sum.toPlainString());
            }
            JsonObject data = new JsonObject();
            data.add("total", total);
            data.add("list", page(rows, r));
            return StandInServer.ok(data);
        });
        // Operation log of a genset: {total, rows}, by date range (queryBeginDate/queryEndDate) and keyword.
        s.handlers().put("userlog/queryAppLoginRecord", (r, out) -> {
            JsonArray rows = inRange(s, "operationLogs", r, "queryBeginDate", "queryEndDate", "createDate_str");
            String search = r.param("search");
            if (search != null && !search.isEmpty()) {
                JsonArray found = new JsonArray();
                for (JsonElement row : rows) {
                    for (String f : new String[]{"viewName", "name", "userAccount"}) {
                        String v = StandInServer.text(row.getAsJsonObject().get(f));
                        if (v != null && v.toLowerCase().contains(search.toLowerCase())) {
                            found.add(row);
                            break;
                        }
                    }
                }
                rows = found;
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(rows.size()));
            data.add("rows", page(rows, r));
            return StandInServer.ok(data);
        });
        // Name and photo of a genset (multipart: jsonData {"gensetVO": {...}} and an optional "file").
        s.handlers().put("unit/saveUnitApp", (r, out) -> {
            JsonElement vo = r.json.isJsonObject() ? r.json.getAsJsonObject().get("gensetVO") : null;
            JsonObject genset = vo != null && vo.isJsonObject() ? find(s, "gensets", "id", vo.getAsJsonObject().get("id")) : null;
            if (genset == null) return StandInServer.fail(500, "The genset does not exist");
            JsonElement name = vo.getAsJsonObject().get("unitName");
            if (StandInServer.text(name) == null || StandInServer.text(name).trim().isEmpty()) {
                return StandInServer.fail(500, "Please enter the genset name");
            }
            genset.add("unitName", name);
            if (r.parts.contains("file")) {
                genset.addProperty("unitPicture", "http://www.server.example/files/unit" + StandInServer.text(genset.get("id"))
                        + "-" + System.currentTimeMillis() + ".png");
            }
            return StandInServer.ok(genset.has("unitPicture") ? genset.get("unitPicture") : JsonNull.INSTANCE);
        });
        // A maintenance item added or its settings changed (an id present): the next due date or hours follow.
        s.handlers().put("maintain/addMaintainTypeNew", (r, out) -> {
            JsonObject body = r.params();
            JsonObject item = body.has("id") ? find(s, "maintainTypes", "id", body.get("id")) : null;
            if (body.has("id") && item == null) return StandInServer.fail(500, "The maintenance item does not exist");
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", String.valueOf(nextId(s.collection("maintainTypes"))));
                item.addProperty("maintainCount", "0");
                s.collection("maintainTypes").add(item);
            }
            for (String f : new String[]{"unitId", "name", "mainTypeId", "cycleValue", "reminderDays", "newMaintainDate", "maintainHour"}) {
                if (body.has(f)) item.add(f, body.get(f));
            }
            schedule(item);
            return StandInServer.ok(item.deepCopy());
        });
        // One maintenance done on an item: a record is kept and the item counts it and moves its due date.
        s.handlers().put("maintain/addflow", (r, out) -> {
            JsonObject body = r.params();
            JsonObject item = find(s, "maintainTypes", "id", body.get("typeId"));
            if (item == null) return StandInServer.fail(500, "The maintenance item does not exist");
            JsonObject flow = new JsonObject();
            flow.addProperty("id", String.valueOf(nextId(s.collection("maintainFlows"))));
            flow.add("typeId", item.get("id"));
            for (String f : new String[]{"maintainDate", "maintainHour", "remark"}) {
                if (body.has(f)) flow.add(f, body.get(f));
            }
            JsonObject user = find(s, "users", "userAccount", account(s, r));
            if (user != null) flow.add("userName", user.get("name"));
            s.collection("maintainFlows").add(flow);
            item.addProperty("maintainCount", String.valueOf(number(item.get("maintainCount")).intValue() + 1));
            if (body.has("maintainDate")) item.add("newMaintainDate", body.get("maintainDate"));
            if (body.has("maintainHour")) item.add("maintainHour", body.get("maintainHour"));
            schedule(item);
            return StandInServer.ok(item.deepCopy());
        });
        // A fresh invitation code (nine digits); addInvitation then stores its settings under that id.
        Random random = new Random();
        s.handlers().put("v5/app/invitation/getInvitation", (r, out) -> {
            String code;
            do {
                code = String.valueOf(100000000 + random.nextInt(900000000));
            } while (find(s, "invitations", "id", new JsonPrimitive(code)) != null);
            return StandInServer.ok(new JsonPrimitive(code));
        });
        // The members linked to a genset: those holding a genset authority (typeId 0) on it.
        s.handlers().put("unit/queryUserByUnitId", (r, out) -> {
            JsonArray users = new JsonArray();
            for (JsonElement member : s.collection("members")) {
                if (authority(s, r.params().get("unitId"), member.getAsJsonObject().get("id")) != null) {
                    users.add(member.deepCopy());
                }
            }
            return StandInServer.ok(users);
        });
        // A member unlinked from a genset.
        s.handlers().put("unit/deleteTeslayunAuthority", (r, out) -> {
            JsonObject auth = authority(s, r.params().get("unitId"), r.params().get("userId"));
            if (auth == null) return StandInServer.fail(500, "The member is not linked to this genset");
            s.collection("unitAuths").remove(auth);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static JsonObject find(StandInServer s, String name, String field, JsonElement value) {
        String wanted = StandInServer.text(value);
        if (wanted == null) return null;
        for (JsonElement e : s.collection(name)) {
            if (e.isJsonObject() && same(e.getAsJsonObject().get(field), wanted)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject authority(StandInServer s, JsonElement unitId, JsonElement userId) {
        for (JsonElement e : s.collection("unitAuths")) {
            JsonObject a = e.getAsJsonObject();
            if (same(a.get("typeId"), "0") && same(a.get("dataId"), StandInServer.text(unitId))
                    && same(a.get("userId"), StandInServer.text(userId))) return a;
        }
        return null;
    }

    private static JsonElement account(StandInServer s, StandInServer.Received r) {
        String account = s.accountOf(r);
        return account == null ? null : new JsonPrimitive(account);
    }

    /** The items of a collection that belong to the request's unitId. */
    private static JsonArray rows(StandInServer s, String name, StandInServer.Received r) {
        JsonArray out = new JsonArray();
        String unitId = r.param("unitId");
        String typeId = r.param("typeId");
        for (JsonElement e : s.collection(name)) {
            JsonObject o = e.getAsJsonObject();
            if (unitId != null && !same(o.get("unitId"), unitId)) continue;
            if (typeId != null && o.has("typeId") && !same(o.get("typeId"), typeId)) continue;
            out.add(o.deepCopy());
        }
        return out;
    }

    /** rows() whose day lies within the request's [from, to] days, where given; latest first. */
    private static JsonArray inRange(StandInServer s, String name, StandInServer.Received r, String from, String to, String dateField) {
        String start = r.param(from), end = r.param(to);
        JsonArray out = new JsonArray();
        for (JsonElement e : rows(s, name, r)) {
            String day = day(e.getAsJsonObject().get(dateField));
            if (start != null && !start.isEmpty() && (day == null || day.compareTo(start) < 0)) continue;
            if (end != null && !end.isEmpty() && (day == null || day.compareTo(end) > 0)) continue;
            out.add(e);
        }
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort((a, b) -> String.valueOf(StandInServer.text(b.getAsJsonObject().get(dateField)))
                .compareTo(String.valueOf(StandInServer.text(a.getAsJsonObject().get(dateField)))));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    private static JsonArray page(JsonArray rows, StandInServer.Received r) {
        BigDecimal page = number(r.params().get("page")), size = number(r.params().get("rows"));
        if (size.signum() <= 0) return rows;
        JsonArray slice = new JsonArray();
        int from = (Math.max(page.intValue(), 1) - 1) * size.intValue();
        for (int i = from; i < Math.min(rows.size(), from + size.intValue()); i++) slice.add(rows.get(i));
        return slice;
    }

    /** Next due date (by days) or running hours (by hours) and the reminder point before it. */
    private static void schedule(JsonObject item) {
        int cycle = number(item.get("cycleValue")).intValue();
        int remind = number(item.get("reminderDays")).intValue();
        if (number(item.get("mainTypeId")).intValue() == 1) {
            BigDecimal hour = number(item.get("maintainHour"));
            item.addProperty("nextMaintainHour", hour.add(BigDecimal.valueOf(cycle)).toPlainString());
            item.addProperty("remindHour", hour.add(BigDecimal.valueOf(cycle - remind)).toPlainString());
        } else {
            String day = day(item.get("newMaintainDate"));
            if (day != null) item.addProperty("nextMaintainDate", LocalDate.parse(day).plusDays(cycle).toString());
        }
    }

    private static String day(JsonElement e) {
        String t = StandInServer.text(e);
        return t == null || t.length() < 10 ? null : t.substring(0, 10);
    }

    private static BigDecimal number(JsonElement e) {
        try {
            String t = StandInServer.text(e);
            return t == null || t.isEmpty() ? BigDecimal.ZERO : new BigDecimal(t);
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }
}
