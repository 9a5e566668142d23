/*
 * Stand-in backend desk for face control (part of the cloud backend stand-in, see StandInServer):
 * a user's face photo sent for a unit waits for a manager's review; the manager lists the users who
 * have face data in the enterprise, one user's units with their review state, approves or rejects
 * (with a reason), removes one unit or the user's whole face authority. The records are the
 * store's remoteFaces ({unitId, userAccount, userId, companyId, faceStatus "0" waiting / "1"
 * rejected / "2" approved, faceUrl, remark}), the same ones RealDesk answers monitor/checkMessageFace
 * and monitor/remoteMessageFace from. A record without companyId belongs to its unit's enterprise
 * (the genset's authorityId). An uploaded photo is kept and served at the URL the record gets.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FaceDesk {

    private static final String FACES = "remoteFaces";

    private FaceDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("faceController/getFaceUserList", (r, out) -> users(s, r));
        s.handlers().put("faceController/getUnitList", (r, out) -> units(s, r));
        s.handlers().put("faceController/appTeslayunAuthority", (r, out) -> audit(s, r));
        s.handlers().put("faceController/removeTeslayunAuthority", (r, out) -> remove(s, r));
        s.handlers().put("faceController/addFace", (r, out) -> addFace(s, r));
    }

    /** The users with face records in the enterprise: their latest photo and how many units they asked for. */
    private static JsonObject users(StandInServer s, StandInServer.Received r) {
        Map<String, JsonObject> byAccount = new LinkedHashMap<>();
        for (JsonObject face : faces(s, r.param("companyId"))) {
            JsonObject user = user(s, "userAccount", text(face, "userAccount"));
            if (user == null) continue;
            String account = text(user, "userAccount").toLowerCase();
            JsonObject row = byAccount.get(account);
            if (row == null) {
                row = new JsonObject();
                for (String field : new String[]{"id", "name", "userAccount", "pictureUrl", "deptId", "roleType"}) {
                    if (user.has(field)) row.add(field, user.get(field).deepCopy());
                }
                row.addProperty("faceCount", 0);
                byAccount.put(account, row);
            }
            row.addProperty("faceCount", row.get("faceCount").getAsInt() + 1);
            if (face.has("faceUrl")) row.add("faceUrl", face.get("faceUrl").deepCopy());
        }
        JsonArray list = new JsonArray();
        byAccount.values().forEach(list::add);
        return StandInServer.ok(list);
    }

    /** One user's units in the enterprise, each with the state of its face record. */
    private static JsonObject units(StandInServer s, StandInServer.Received r) {
        JsonObject user = user(s, "id", r.param("userId"));
        JsonArray list = new JsonArray();
        for (JsonObject face : faces(s, r.param("companyId"))) {
            JsonObject genset = find(s, "gensets", "id", text(face, "unitId"));
            if (user == null || genset == null || !sameAccount(face, user)) continue;
            JsonObject row = genset.deepCopy();
            row.add("faceStatus", face.has("faceStatus") ? face.get("faceStatus").deepCopy() : JsonNull.INSTANCE);
            if (face.has("remark")) row.add("remark", face.get("remark").deepCopy());
            list.add(row);
        }
        return StandInServer.ok(list);
    }

    /** A manager's answer to a waiting record: faceStatus "2" approves, "1" rejects with the remark. */
    private static JsonObject audit(StandInServer s, StandInServer.Received r) {
        JsonObject user = user(s, "id", r.param("userId"));
        String status = r.param("faceStatus");
        if (!"1".equals(status) && !"2".equals(status)) return StandInServer.fail(500, "Unknown review result");
        JsonObject face = null;
        for (JsonObject f : faces(s, r.param("companyId"))) {
            if (user != null && same(f, "unitId", r.param("unitId")) && sameAccount(f, user)) face = f;
        }
        if (face == null) return StandInServer.fail(500, "No face application for this genset");
        face.addProperty("faceStatus", status);
        if ("1".equals(status)) {
            face.addProperty("remark", r.param("remark") == null ? "" : r.param("remark"));
        } else {
            face.remove("remark");
        }
        // The app reads this answer's data as FaceVO through a raw result: an object there fails it.
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** Removes the user's record for one unit, or, without unitId, all the user's records in the enterprise. */
    private static JsonObject remove(StandInServer s, StandInServer.Received r) {
        JsonObject user = user(s, "id", r.param("userId"));
        if (user == null) return StandInServer.fail(500, "No such user");
        String unitId = r.param("unitId");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject f : faces(s, r.param("companyId"))) {
            if (sameAccount(f, user) && (unitId == null || same(f, "unitId", unitId))) gone.add(f);
        }
        JsonArray all = s.collection(FACES);
        for (int i = all.size() - 1; i >= 0; i--) {
            for (JsonObject f : gone) {
                if (f == all.get(i)) {
                    all.remove(i);
                    break;
                }
            }
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /**
     * The logged-in user's face photo for a unit (jsonData {"gensetVO": {unitId, companyId}}, part
     * "file"): the record waits for review again; without a file the photo on record stays.
     */
    private static JsonObject addFace(StandInServer s, StandInServer.Received r) {
        String account = s.accountOf(r);
        JsonObject user = user(s, "userAccount", account);
        JsonElement vo = r.params().get("gensetVO");
        if (user == null) return StandInServer.fail(500, "Please log in");
        if (vo == null || !vo.isJsonObject() || text(vo.getAsJsonObject(), "unitId") == null) {
            return StandInServer.fail(500, "No genset given");
        }
        String unitId = text(vo.getAsJsonObject(), "unitId");
        JsonObject face = null;
        for (JsonObject f : items(s)) {
            if (same(f, "unitId", unitId) && sameAccount(f, user)) face = f;
        }
        if (face == null) {
            face = new JsonObject();
            face.addProperty("unitId", Long.parseLong(unitId));
            face.addProperty("userAccount", text(user, "userAccount"));
            s.collection(FACES).add(face);
        }
        face.add("userId", user.get("id").deepCopy());
        String companyId = text(vo.getAsJsonObject(), "companyId");
        if (companyId != null) face.addProperty("companyId", Long.parseLong(companyId));
        face.addProperty("faceStatus", "0");
        face.remove("remark");
        if (r.files.containsKey("file")) {
            String path = "files/face/" + text(user, "id") + "-" + unitId + ".jpg";
            s.files().put(path, r.files.get("file"));
            face.addProperty("faceUrl", s.url() + "/" + path);
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** The records of the enterprise (all of them when no company is given). */
    private static List<JsonObject> faces(StandInServer s, String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : items(s)) {
            String own = text(f, "companyId");
            if (own == null) {
                JsonObject genset = find(s, "gensets", "id", text(f, "unitId"));
                own = genset == null ? null : text(genset, "authorityId");
            }
            if (companyId == null || companyId.isEmpty() || StandInServer.same(companyId, own)) out.add(f);
        }
        return out;
    }

    private static boolean sameAccount(JsonObject face, JsonObject user) {
        String account = text(face, "userAccount");
        return account != null && account.equalsIgnoreCase(text(user, "userAccount"));
    }

    /** A user of the store (top-level users) by a field, or null. */
    private static JsonObject user(StandInServer s, String field, String value) {
        for (JsonElement e : s.store().getAsJsonArray("users")) {
            if (!e.isJsonObject() || value == null) continue;
            String mine = text(e.getAsJsonObject(), field);
            if ("userAccount".equals(field) ? value.equalsIgnoreCase(mine) : StandInServer.same(mine, value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(StandInServer s, String collection, String field, String value) {
        JsonElement items = s.store().getAsJsonObject("data").get(collection);
        if (items == null || !items.isJsonArray()) return null;
        for (JsonElement e : items.getAsJsonArray()) {
            if (e.isJsonObject() && same(e.getAsJsonObject(), field, value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> items(StandInServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.collection(FACES)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static String text(JsonObject o, String field) {
        return StandInServer.text(o.get(field));
    }

    private static boolean same(JsonObject o, String field, String value) {
        return StandInServer.same(text(o, field), value);
    }

}
