/*
 * Stands in for the members side of the Teslayun cloud backend: saving a member's role and the
 * units a member may see. A member is an item of data "members"; the roles are data "memberRoles"
 * ({id, viewName, roleType}); a member's units are the genset authorities of data "unitAuths"
 * ({typeId 0, dataId = genset id, userId}), the same ones the genset screens list as its members.
 */
package com.galvedex.teslayun.standin;

import static com.galvedex.teslayun.standin.StandInServer.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class MembersDesk {

    private MembersDesk() {
    }

    public static void register(StandInServer s) {
        // The role picked for a member {id, status, roleId, deptId}: its name and type go with it.
        s.handlers().put("user/saveUserDept", (r, out) -> {
            JsonObject member = find(s.collection("members"), "id", r.param("id"));
            JsonObject role = find(s.collection("memberRoles"), "id", r.param("roleId"));
            if (member == null || role == null) return StandInServer.fail(500, "No such member or role");
            member.add("roleId", role.get("id"));
            member.add("viewName", role.get("viewName"));
            member.add("roleType", role.get("roleType"));
            if (r.param("status") != null) member.addProperty("status", r.param("status"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // The gensets a member holds an authority on {companyId, userId}.
        s.handlers().put("unit/queryUserUnitInfo", (r, out) -> {
            JsonArray units = new JsonArray();
            for (JsonElement auth : s.collection("unitAuths")) {
                JsonObject a = auth.getAsJsonObject();
                if (!"0".equals(StandInServer.text(a.get("typeId"))) || !same(a.get("userId"), r.param("userId"))) continue;
                JsonObject genset = find(s.collection("gensets"), "id", StandInServer.text(a.get("dataId")));
                if (genset != null) units.add(genset.deepCopy());
            }
            return StandInServer.ok(units);
        });
        // The member's whole unit list is replaced by unitIds ("101,102,", may be empty).
        s.handlers().put("unit/batchAddTeslayunAuthority", (r, out) -> {
            String userId = r.param("userId");
            if (userId == null || find(s.collection("members"), "id", userId) == null) return StandInServer.fail(500, "No such member");
            JsonArray auths = s.collection("unitAuths");
            for (int i = auths.size() - 1; i >= 0; i--) {
                JsonObject a = auths.get(i).getAsJsonObject();
                if ("0".equals(StandInServer.text(a.get("typeId"))) && same(a.get("userId"), userId)) auths.remove(i);
            }
            long next = 1;
            for (JsonElement a : auths) {
                String id = StandInServer.text(a.getAsJsonObject().get("id"));
                if (id != null && id.matches("\\d+")) next = Math.max(next, Long.parseLong(id) + 1);
            }
            for (String unitId : String.valueOf(r.param("unitIds")).split(",")) {
                if (unitId.trim().isEmpty() || "null".equals(unitId)) continue;
                JsonObject a = new JsonObject();
                a.addProperty("id", next++);
                a.addProperty("typeId", 0);
                a.addProperty("dataId", Long.parseLong(unitId.trim()));
                a.addProperty("userId", Long.parseLong(userId));
                auths.add(a);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && same(e.getAsJsonObject().get(field), value)) return e.getAsJsonObject();
        }
        return null;
    }

}
