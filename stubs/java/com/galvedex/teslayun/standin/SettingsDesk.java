/*
 * Part of the stand-in for the Teslayun cloud backend (see StandInServer): the endpoints of the
 * settings area that need logic the generic seed data, writes and deletes can't express — the
 * version check (the newest published version above the caller's code), marking message notices
 * read, and the help questions of one category or matching a search.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Reads and changes the arrays under data in the StandInServer store: checkVersion picks the
 * highest newer version for the typeId, readNotices sets status "1" in place, and helpList filters
 * the help questions by typeId and title text.
 */
public final class SettingsDesk {

    private SettingsDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("pdaversion/checkVersion", (r, out) -> checkVersion(s, r));
        s.handlers().put("pushType/read", (r, out) -> readNotices(s, r));
        s.handlers().put("help/queryHelpList", (r, out) -> helpList(s, r));
    }

    private static JsonArray array(StandInServer s, String name) {
        JsonElement e = s.store().getAsJsonObject("data").get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * data.appVersions holds the published versions {typeId (0 app, 2 wgt), code, url, forceFlag,
     * vermsg, enVermsg, twVermsg}. Answers the highest one of the asked typeId whose code is above
     * the sent code, else null; a url without a scheme is a path on this server, which serves the
     * version's file there.
     */
    private static JsonObject checkVersion(StandInServer s, StandInServer.Received r) {
        String typeId = r.param("typeId");
        String code = r.param("code");
        JsonObject newest = null;
        for (JsonElement e : array(s, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            String vCode = StandInServer.text(v.get("code"));
            if (String.valueOf(typeId).equals(StandInServer.text(v.get("typeId")))
                    && compare(vCode, code) > 0
                    && (newest == null || compare(vCode, StandInServer.text(newest.get("code"))) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            return StandInServer.ok(JsonNull.INSTANCE);
        }
        JsonObject answer = newest.deepCopy();
        String url = StandInServer.text(answer.get("url"));
        if (url != null && !url.contains("://")) {
            answer.addProperty("url", s.url() + "/" + url.replaceFirst("^/+", ""));
            // The file served for a relative url is only a one-line text, not an installable
            // package, and putIfAbsent keeps any file already registered at that path.
            s.files().putIfAbsent(url.replaceFirst("^/+", ""), ("Teslayun " + StandInServer.text(answer.get("code")) + " (stand-in apk)\n")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return StandInServer.ok(answer);
    }

    /** Dotted version codes compared part by part as numbers; a blank or missing code is lowest. */
    private static int compare(String a, String b) {
        String[] x = a == null || a.trim().isEmpty() ? new String[0] : a.trim().split("\\.");
        String[] y = b == null || b.trim().isEmpty() ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : -1, q = i < y.length ? number(y[i]) : -1;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long number(String part) {
        try {
            return Long.parseLong(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Marks the notice with the given id read (status "1"), or every notice when id is null. */
    private static JsonObject readNotices(StandInServer s, StandInServer.Received r) {
        String id = r.param("id");
        for (JsonElement e : array(s, "notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (id == null || id.isEmpty() || id.equals(StandInServer.text(notice.get("id")))) {
                notice.addProperty("status", "1");
            }
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** The questions of data["help/queryHelpList"] of the given typeId (all when none) whose title holds the search text. */
    private static JsonObject helpList(StandInServer s, StandInServer.Received r) {
        String typeId = r.param("typeId");
        String search = r.param("search");
        JsonArray found = new JsonArray();
        for (JsonElement e : array(s, "help/queryHelpList")) {
            JsonObject item = e.getAsJsonObject();
            String title = String.valueOf(StandInServer.text(item.get("title")));
            if ((typeId == null || typeId.equals(StandInServer.text(item.get("typeId"))))
                    && (search == null || title.toLowerCase().contains(search.toLowerCase()))) {
                found.add(item.deepCopy());
            }
        }
        return StandInServer.ok(found);
    }
}
