/*
 * Stands in for the cat (cloud controller) side of the Teslayun cloud backend: the cat list of a
 * company with its online/offline/other counts, the check a cat passes before it is registered
 * (it must exist, and belong to no other cloud), registering the unit behind a cat, unbinding a cat
 * from its unit, enabling/disabling a cat, and joining a unit by invitation code. Cats are data
 * "cats", units data "gensets", invitations data "invitations", access rights data "unitAuths",
 * join requests data "reviews". Registered through seed-cats.json ("desks").
 */
package com.galvedex.teslayun.standin;

import static com.galvedex.teslayun.standin.StandInServer.nextId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class CatsDesk {

    private CatsDesk() {
    }

    public static void register(StandInServer s) {
        // The company's cats, filtered by status tab: "0" online (0, 3), "1" offline, "-1" the rest.
        s.handlers().put("host/pageHost", (r, out) -> {
            int online = 0, offline = 0, other = 0;
            JsonArray list = new JsonArray();
            String search = r.param("search");
            for (JsonElement e : s.collection("cats")) {
                JsonObject cat = e.getAsJsonObject();
                if (r.param("deptId") != null && !r.param("deptId").equals(text(cat, "deptId"))) continue;
                String tab = tab(text(cat, "hostStatus"));
                if ("0".equals(tab)) online++;
                else if ("1".equals(tab)) offline++;
                else other++;
                if (r.param("unitStatus") != null && !r.param("unitStatus").equals(tab)) continue;
                if (search != null && !search.isEmpty() && !contains(cat, search)) continue;
                list.add(cat.deepCopy());
            }
            int rows = r.param("rows") == null ? list.size() : Integer.parseInt(r.param("rows"));
            int from = r.param("page") == null ? 0 : (Integer.parseInt(r.param("page")) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + rows); i++) page.add(list.get(i));
            JsonObject vo = new JsonObject();
            vo.addProperty("onLineCount", online);
            vo.addProperty("offLineCount", offline);
            vo.addProperty("notActiveCount", other);
            vo.add("list", page);
            return StandInServer.ok(vo);
        });
        // Before a cat is registered, rebound or its card data saved: it must exist; one of another
        // cloud is answered with that cloud (the app offers to switch); otherwise the card data are kept.
        s.handlers().put("unit/checkTeslaYunHost", (r, out) -> {
            JsonObject cat = find(s, "cats", "hostId", r.param("hostId"));
            if (cat == null) return StandInServer.fail(500, "No cat has this ID");
            String deptId = r.param("deptId");
            if (text(cat, "deptId") != null && deptId != null && !deptId.equals(text(cat, "deptId"))) {
                JsonObject cloud = company(s, text(cat, "deptId"));
                JsonObject vo = new JsonObject();
                vo.add("cloudName", cloud == null ? JsonNull.INSTANCE : cloud.get("cloudName"));
                vo.add("deptId", cat.get("deptId"));
                return StandInServer.ok(vo);
            }
            String unitId = r.param("unitId");
            if (unitId != null) {
                if (text(cat, "unitId") != null && !unitId.equals(text(cat, "unitId"))) {
                    return StandInServer.fail(500, "This cat is bound to another genset");
                }
                JsonObject genset = find(s, "gensets", "id", unitId);
                if (genset == null) return StandInServer.fail(500, "No such genset");
                genset.addProperty("hostId", text(cat, "hostId"));
                cat.add("unitId", genset.get("id"));
                cat.add("unitName", genset.get("unitName"));
            }
            for (String field : new String[]{"flowCard", "imei", "netWorkType", "cardDate", "deptId"}) {
                if (r.param(field) != null) cat.add(field, r.params().get(field));
            }
            if (text(cat, "authorityId") == null && deptId != null) cat.add("authorityId", r.params().get("deptId"));
            if (r.param("gensetId") != null) cat.add("copyOf", r.params().get("gensetId"));
            return StandInServer.ok(new JsonObject());
        });
        // The unit behind a checked cat: its own unit gets the sent settings, or a new unit is made
        // (from the copied genset's data when the check named one). hostExceed is the cat's prepaid
        // service state (data "payUnits" of seed-pay.json), null when it has none.
        s.handlers().put("unit/registerUnitPDA", (r, out) -> {
            JsonObject cat = find(s, "cats", "hostId", r.param("hostId"));
            if (cat == null) return StandInServer.fail(500, "No cat has this ID");
            if (text(cat, "deptId") == null) return StandInServer.fail(500, "Check the cat first");
            JsonObject genset = find(s, "gensets", "id", text(cat, "unitId"));
            if (genset == null) {
                JsonObject from = find(s, "gensets", "id", text(cat, "copyOf"));
                genset = from == null ? new JsonObject() : from.deepCopy();
                genset.addProperty("id", nextId(s.collection("gensets")));
                genset.add("unitName", cat.get("hostId"));
                genset.add("unitAlias", cat.get("hostId"));
                genset.addProperty("unitStatus", "1");
                genset.addProperty("alarmCount", 0);
                genset.addProperty("followStatus", "0");
                genset.addProperty("isDefault", false);
                genset.add("deptId", cat.get("deptId"));
                genset.add("authorityId", cat.get("authorityId"));
                JsonObject cloud = company(s, text(cat, "deptId"));
                if (cloud != null) genset.add("authorityName", cloud.get("companyName"));
                s.collection("gensets").add(genset);
                cat.add("unitId", genset.get("id"));
                cat.add("unitName", genset.get("unitName"));
                cat.remove("copyOf");
            }
            for (Map.Entry<String, JsonElement> f : r.params().entrySet()) {
                if (!f.getKey().equals("id") && !f.getKey().equals("add") && f.getValue().isJsonPrimitive()) {
                    genset.add(f.getKey(), f.getValue().deepCopy());
                }
            }
            genset.add("hostId", cat.get("hostId"));
            for (String field : new String[]{"controlBrand", "controlModel"}) {
                if (genset.has(field)) cat.add(field, genset.get(field));
            }
            JsonObject status = new JsonObject();
            JsonObject exceed = find(s, "payUnits", "hostId", text(cat, "hostId"));
            status.add("hostExceed", exceed == null ? JsonNull.INSTANCE : exceed.deepCopy());
            return StandInServer.ok(status);
        });
        // Unbinding keeps the unit and its data; the unit then has no cat and the cat no unit.
        s.handlers().put("unit/unbind", (r, out) -> {
            JsonObject genset = find(s, "gensets", "id", r.param("unitId"));
            if (genset == null) return StandInServer.fail(500, "No such genset");
            JsonObject cat = find(s, "cats", "unitId", r.param("unitId"));
            if (cat != null) {
                cat.remove("unitId");
                cat.remove("unitName");
            }
            genset.remove("hostId");
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // Enable ("0") or disable ("2") a cat.
        s.handlers().put("host/controlHost", (r, out) -> {
            JsonObject cat = find(s, "cats", "hostId", r.param("hostId"));
            if (cat == null) return StandInServer.fail(500, "No cat has this ID");
            cat.addProperty("hostStatus", r.param("unitStatus"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // Joining by invitation code: without review (appFlag N) the account gets the right at once and
        // the unit is answered; with review (appFlag Y) a pending request of type 1 goes to the manager.
        s.handlers().put("v5/app/invitation/joinInvitation", (r, out) -> {
            JsonObject invitation = find(s, "invitations", "id", r.param("id"));
            if (invitation == null) return StandInServer.fail(500, "The invitation code is invalid");
            JsonObject user = find(s, "users", "userAccount", s.accountOf(r));
            if (user == null) return StandInServer.fail(20001, "Please log in");
            JsonObject genset = find(s, "gensets", "id", text(invitation, "dataId"));
            JsonObject vo = new JsonObject();
            vo.add("unitId", invitation.get("dataId"));
            vo.add("unitName", invitation.get("dataName"));
            vo.add("hostId", genset == null ? JsonNull.INSTANCE : genset.get("hostId"));
            vo.add("appFlag", invitation.get("appFlag"));
            if ("Y".equals(text(invitation, "appFlag"))) {
                JsonObject review = new JsonObject();
                review.addProperty("id", nextId(s.collection("reviews")));
                review.add("companyId", invitation.get("companyId"));
                review.addProperty("typeId", 1);
                review.addProperty("status", "0");
                review.add("dataId", invitation.get("dataId"));
                review.add("dataName", invitation.get("dataName"));
                review.add("loginUserName", user.get("userAccount"));
                review.add("userName", user.get("name"));
                review.addProperty("headUrl", "");
                review.addProperty("createDate_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.collection("reviews").add(review);
            } else {
                JsonObject auth = null;
                for (JsonElement e : s.collection("unitAuths")) {
                    JsonObject a = e.getAsJsonObject();
                    if (same(a, "typeId", text(invitation, "typeId")) && same(a, "dataId", text(invitation, "dataId"))
                            && same(a, "userId", text(user, "id"))) auth = a;
                }
                if (auth == null) {
                    auth = new JsonObject();
                    auth.addProperty("id", nextId(s.collection("unitAuths")));
                    auth.add("typeId", invitation.get("typeId"));
                    auth.add("dataId", invitation.get("dataId"));
                    auth.add("userId", user.get("id"));
                    s.collection("unitAuths").add(auth);
                }
            }
            if ("1".equals(text(invitation, "maxUseCount"))) s.collection("invitations").remove(invitation);
            return StandInServer.ok(vo);
        });
    }

    private static String tab(String hostStatus) {
        if ("0".equals(hostStatus) || "3".equals(hostStatus)) return "0";
        if ("1".equals(hostStatus)) return "1";
        return "-1";
    }

    private static boolean contains(JsonObject item, String needle) {
        for (Map.Entry<String, JsonElement> f : item.entrySet()) {
            if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().toLowerCase().contains(needle.toLowerCase())) return true;
        }
        return false;
    }

    private static JsonObject find(StandInServer s, String name, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : s.collection(name)) {
            if (e.isJsonObject() && same(e.getAsJsonObject(), field, value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An enterprise (cloud) by id: the store's companies, then data "clouds". */
    private static JsonObject company(StandInServer s, String id) {
        for (JsonElement e : s.store().getAsJsonArray("companies")) {
            if (same(e.getAsJsonObject(), "id", id)) return e.getAsJsonObject();
        }
        return find(s, "clouds", "id", id);
    }

    private static boolean same(JsonObject item, String field, String value) {
        String v = text(item, field);
        if (v == null || value == null) return false;
        try {
            return new java.math.BigDecimal(v).compareTo(new java.math.BigDecimal(value)) == 0;
        } catch (NumberFormatException e) {
            return v.equalsIgnoreCase(value);
        }
    }

    private static String text(JsonObject item, String field) {
        return StandInServer.text(item.get(field));
    }
}
