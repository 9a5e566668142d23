/*
 * Stands in for the account side of the Teslayun cloud backend beyond the login, code, register and
 * password handlers StandInServer has itself: a changed account keeps its enterprises (data
 * "memberships" are kept by account name, so they move to the new name).
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AccountDesk {

    private AccountDesk() {
    }

    public static void register(StandInServer s) {
        StandInServer.Handler change = s.handlers().get("user/changeAccount");
        s.handlers().put("user/changeAccount", (r, out) -> {
            String old = null;
            for (JsonElement u : s.store().getAsJsonArray("users")) {
                if (String.valueOf(r.param("id")).equals(StandInServer.text(u.getAsJsonObject().get("id")))) {
                    old = StandInServer.text(u.getAsJsonObject().get("userAccount"));
                }
            }
            JsonObject reply = change.handle(r, out);
            JsonElement memberships = s.store().getAsJsonObject("data").get("memberships");
            if (old != null && reply.get("success").getAsBoolean() && memberships != null && memberships.isJsonArray()) {
                for (JsonElement m : memberships.getAsJsonArray()) {
                    if (old.equalsIgnoreCase(StandInServer.text(m.getAsJsonObject().get("userAccount")))) {
                        m.getAsJsonObject().addProperty("userAccount", r.param("userAccount"));
                    }
                }
            }
            return reply;
        });
    }
}
