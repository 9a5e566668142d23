/*
 * Stands in for the merged-unit and unit-group side of the Teslayun cloud backend (unitGrop/*): the
 * groups an account sees with their status counts, one group's units and shared members, the live
 * values of its units, saving a group (multipart "jsonData" {gensetVO, typeId} with an optional
 * "file" picture), deleting a group or leaving one. Groups are the store's data "unitGroups", live
 * values data "groupLiveData"; units are data "gensets", members data "members", accounts the
 * store's "users", and members added through addUnitAuth (typeId 3 merge, 4 group) data "unitAuths".
 * Registered through seed-merge.json ("desks").
 */
package com.galvedex.teslayun.standin;

import static com.galvedex.teslayun.standin.StandInServer.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MergeDesk {

    private MergeDesk() {
    }

    public static void register(StandInServer s) {
        // The account's groups of one type (typeId), with creator name and unit counts by status, paged.
        s.handlers().put("unitGrop/queryGroup", (r, out) -> {
            String me = userId(s, r);
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.collection("unitGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (given(r.param("typeId")) && !r.param("typeId").equals(text(g.get("type")))) continue;
                if (me == null || !(me.equals(text(g.get("createId"))) || userIds(s, g).contains(me))) continue;
                JsonObject vo = g.deepCopy();
                JsonObject creator = find(s.collection("members"), "id", text(g.get("createId")));
                if (creator != null) vo.add("userName", creator.get("name"));
                int alarm = 0, run = 0, stop = 0, off = 0;
                for (JsonObject unit : units(s, g)) {
                    String status = text(unit.get("unitStatus"));
                    if (number(unit.get("alarmCount")) > 0) alarm++;
                    if ("0".equals(status)) run++;
                    else if ("2".equals(status) || "3".equals(status)) stop++;
                    else off++;
                }
                vo.addProperty("alarmCount", alarm);
                vo.addProperty("runCount", run);
                vo.addProperty("stopCount", stop);
                vo.addProperty("offCount", off);
                groups.add(vo);
            }
            return StandInServer.ok(page(groups, r));
        });
        // One group's units (unitList) and the members it is shared with (userList).
        s.handlers().put("unitGrop/queryGropDetail", (r, out) -> {
            JsonObject g = find(s.collection("unitGroups"), "id", r.param("groupId"));
            if (g == null) return StandInServer.fail(500, "The group does not exist");
            JsonObject vo = new JsonObject();
            JsonArray unitList = new JsonArray();
            units(s, g).forEach(u -> unitList.add(u.deepCopy()));
            JsonArray userList = new JsonArray();
            for (String id : userIds(s, g)) {
                JsonObject member = find(s.collection("members"), "id", id);
                if (member != null) userList.add(member.deepCopy());
            }
            vo.add("unitList", unitList);
            vo.add("userList", userList);
            return StandInServer.ok(vo);
        });
        // Live state of each unit of a group: status, alarms and its live values.
        s.handlers().put("unitGrop/queryUnitStatus", (r, out) -> {
            JsonObject g = find(s.collection("unitGroups"), "id", r.param("groupId"));
            if (g == null) return StandInServer.fail(500, "The group does not exist");
            JsonArray list = new JsonArray();
            for (JsonObject unit : units(s, g)) {
                JsonObject vo = new JsonObject();
                vo.add("unitId", unit.get("id"));
                vo.add("unitName", unit.get("unitName"));
                vo.add("hostStatus", unit.get("unitStatus"));
                vo.addProperty("alarmCount", number(unit.get("alarmCount")));
                JsonArray live = new JsonArray();
                for (JsonElement v : s.collection("groupLiveData")) {
                    if (same(v.getAsJsonObject().get("unitId"), text(unit.get("id")))) {
                        JsonObject value = v.getAsJsonObject().deepCopy();
                        value.remove("unitId");
                        live.add(value);
                    }
                }
                vo.add("liveData", live);
                list.add(vo);
            }
            return StandInServer.ok(list);
        });
        // With userIds, those users leave the group; without, the group is deleted (its creator only).
        s.handlers().put("unitGrop/deleteUnitOrUser", (r, out) -> {
            JsonObject g = find(s.collection("unitGroups"), "id", r.param("id"));
            if (g == null) return StandInServer.fail(500, "The group does not exist");
            String leaving = r.param("userIds");
            if (given(leaving)) {
                List<String> kept = new ArrayList<>(split(text(g.get("userIds"))));
                kept.removeAll(split(leaving));
                g.addProperty("userIds", String.join(",", kept));
                JsonArray auths = s.collection("unitAuths");
                for (int i = auths.size() - 1; i >= 0; i--) {
                    JsonObject a = auths.get(i).getAsJsonObject();
                    if (groupAuth(a, g) && split(leaving).contains(text(a.get("userId")))) auths.remove(i);
                }
                return StandInServer.ok(JsonNull.INSTANCE);
            }
            if (!String.valueOf(userId(s, r)).equals(text(g.get("createId")))) {
                return StandInServer.fail(500, "Only the creator can delete the group");
            }
            s.collection("unitGroups").remove(g);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // Saves a group: with an id its name, units, members (and picture) change; without, a new
        // group of type typeId is created by the account.
        s.handlers().put("unitGrop/add", (r, out) -> {
            if (r.body == null || !r.json.getAsJsonObject().has("gensetVO")) {
                return StandInServer.fail(500, "No group data");
            }
            JsonObject sent = r.json.getAsJsonObject().getAsJsonObject("gensetVO");
            if (!given(text(sent.get("name")))) return StandInServer.fail(500, "Please enter the name");
            JsonObject g = find(s.collection("unitGroups"), "id", text(sent.get("id")));
            if (g == null) {
                String me = userId(s, r);
                if (me == null) return StandInServer.fail(500, "Please log in");
                JsonObject user = find(s.store().getAsJsonArray("users"), "id", me);
                g = new JsonObject();
                int next = 1;
                for (JsonElement e : s.collection("unitGroups")) {
                    next = Math.max(next, (int) number(e.getAsJsonObject().get("id")) + 1);
                }
                g.addProperty("id", String.valueOf(next));
                g.addProperty("imageUrl", "");
                g.addProperty("userIds", "");
                g.addProperty("createId", Long.parseLong(me));
                g.add("createDeptId", user.get("deptId"));
                g.add("companyId", user.get("deptId"));
                g.addProperty("type", (int) number(r.json.getAsJsonObject().get("typeId")));
                s.collection("unitGroups").add(g);
            }
            g.add("name", sent.get("name"));
            for (String f : new String[]{"unitIds", "userIds"}) {
                if (sent.has(f) && !sent.get(f).isJsonNull()) g.add(f, sent.get(f));
            }
            if (r.parts.contains("file")) {
                g.addProperty("imageUrl", "http://www.server.example/files/group-" + text(g.get("id")) + ".png");
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    /** The group's units, in the order of its unitIds. */
    private static List<JsonObject> units(StandInServer s, JsonObject g) {
        List<JsonObject> units = new ArrayList<>();
        for (String id : split(text(g.get("unitIds")))) {
            JsonObject unit = find(s.collection("gensets"), "id", id);
            if (unit != null) units.add(unit);
        }
        return units;
    }

    /** Ids of the users a group is shared with: its userIds, then those given an authority on it. */
    private static Set<String> userIds(StandInServer s, JsonObject g) {
        Set<String> ids = new LinkedHashSet<>(split(text(g.get("userIds"))));
        for (JsonElement e : s.collection("unitAuths")) {
            if (groupAuth(e.getAsJsonObject(), g)) ids.add(text(e.getAsJsonObject().get("userId")));
        }
        return ids;
    }

    /** An addUnitAuth row on this group: typeId 3 for a merge (type 0), 4 for a unit group. */
    private static boolean groupAuth(JsonObject a, JsonObject g) {
        String typeId = "0".equals(text(g.get("type"))) ? "3" : "4";
        return same(a.get("typeId"), typeId) && same(a.get("dataId"), text(g.get("id")));
    }

    private static String userId(StandInServer s, StandInServer.Received r) {
        String account = s.accountOf(r);
        if (account == null) return null;
        for (JsonElement u : s.store().getAsJsonArray("users")) {
            if (account.equalsIgnoreCase(text(u.getAsJsonObject().get("userAccount")))) {
                return text(u.getAsJsonObject().get("id"));
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            if (e.isJsonObject() && same(e.getAsJsonObject().get(field), value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<String> split(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList == null) return out;
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    /** page/rows (1-based) applied to a list. */
    private static JsonArray page(JsonArray items, StandInServer.Received r) {
        int page, rows;
        try {
            page = (int) Double.parseDouble(r.param("page"));
            rows = (int) Double.parseDouble(r.param("rows"));
        } catch (RuntimeException e) {
            return items;
        }
        JsonArray slice = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * rows; i < Math.min(items.size(), Math.max(page, 1) * rows); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty();
    }

    private static String text(JsonElement e) {
        return StandInServer.text(e);
    }

    private static double number(JsonElement e) {
        try {
            return text(e) == null ? 0 : Double.parseDouble(text(e));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

}
