/*
 * Stands in for the monitor side of the Teslayun cloud backend (the monitor tab's area): the unit
 * statistics of the home card, the genset list with its status tabs (counts, status and alarm
 * filters, enterprise filter, followed gensets, search, sort, pages), the alarm history by day, and
 * which enterprises let the account add a unit. Gensets are the store's data "gensets"; alarm days
 * are data "alarmDays" ({id of the genset, unitName, alarmDate yyyy-MM-dd, alarmCount}); an account's roles are
 * data "memberships" ({userAccount, companyId, roleType}), its enterprises the store's "companies"
 * plus data "clouds". Registered through seed-monitor.json ("desks"). The statistics and the list cover
 * the gensets (by their deptId) of the enterprise the request names (deptId), none of an enterprise
 * the account is no member of; a request that names none ("All gensets", the monitor tab's card)
 * covers every enterprise the account is a member of.
 *
 * Status codes: unitStatus "0" runs, "1" is offline, "2" and "3" are stopped; the list's stop filter
 * is "3" and takes both. In the list's answer unitCount is the number of gensets in alarm and
 * alarmCount their alarms (the alarm tab and the current-alarm header show them so); in the home
 * statistics unitCount is all gensets and alarmCount the gensets in alarm.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MonitorDesk {

    private MonitorDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("v5/app/userindex/statistics", (r, out) -> {
            JsonArray all = new JsonArray();
            scope(s, r).forEach(all::add);
            JsonObject vo = counts(all);
            vo.addProperty("unitCount", all.size());
            vo.addProperty("alarmCount", alarmed(all).size());
            return StandInServer.ok(vo);
        });
        // One status tab's page: the counts cover the enterprise (deptId), followStatus and search;
        // the list also unitStatus and alarmCount (at least), sorted by sort ("id", "unit_name") and order.
        s.handlers().put("v5/app/userindex/unitList", (r, out) -> {
            List<JsonObject> scope = new ArrayList<>();
            String search = lower(r.param("search"));
            for (JsonObject g : scope(s, r)) {
                if (given(r.param("followStatus")) && !r.param("followStatus").equals(StandInServer.text(g.get("followStatus")))) continue;
                if (given(search) && !lower(StandInServer.text(g.get("unitName"))).contains(search)
                        && !lower(StandInServer.text(g.get("hostId"))).contains(search)) continue;
                scope.add(g);
            }
            JsonArray inScope = new JsonArray();
            scope.forEach(inScope::add);
            JsonObject vo = counts(inScope);
            List<JsonObject> inAlarm = alarmed(inScope);
            vo.addProperty("unitCount", inAlarm.size());
            int alarms = 0;
            for (JsonObject g : inAlarm) alarms += number(g.get("alarmCount")).intValue();
            vo.addProperty("alarmCount", alarms);
            List<JsonObject> list = new ArrayList<>();
            String status = r.param("unitStatus");
            for (JsonObject g : scope) {
                if (given(status) && !status(status, StandInServer.text(g.get("unitStatus")))) continue;
                if (given(r.param("alarmCount"))
                        && number(g.get("alarmCount")).compareTo(new BigDecimal(r.param("alarmCount"))) < 0) continue;
                list.add(g);
            }
            Comparator<JsonObject> order = "unit_name".equals(r.param("sort"))
                    ? Comparator.comparing(g -> lower(StandInServer.text(g.get("unitName"))))
                    : Comparator.comparing(g -> number(g.get("id")));
            list.sort("desc".equals(r.param("order")) ? order.reversed() : order);
            vo.add("list", page(list, r));
            return StandInServer.ok(vo);
        });
        // The account's enterprises, each with its role there and the number of its gensets.
        s.handlers().put("v5/app/userindex/statisticsCompanyUnitCount", (r, out) -> {
            JsonArray companies = new JsonArray();
            String account = s.accountOf(r);
            for (JsonElement e : s.collection("memberships")) {
                if (account == null || !account.equalsIgnoreCase(StandInServer.text(e.getAsJsonObject().get("userAccount")))) continue;
                JsonObject company = ManagerDesk.member(s, account, StandInServer.text(e.getAsJsonObject().get("companyId")));
                if (company == null) continue;
                int count = 0;
                for (JsonElement g : s.collection("gensets")) {
                    if (StandInServer.same(g.getAsJsonObject().get("deptId"), StandInServer.text(company.get("id")))) count++;
                }
                company.addProperty("unitCount", String.valueOf(count));
                companies.add(company);
            }
            return StandInServer.ok(companies);
        });
        // Alarm days between startDate and endDate (yyyy-MM-dd), newest first, paged; with appStatis
        // "Y" also the alarm count per genset (statisList).
        s.handlers().put("unit/statalarmstat", (r, out) -> {
            List<JsonObject> days = new ArrayList<>();
            for (JsonElement e : s.collection("alarmDays")) {
                String day = StandInServer.text(e.getAsJsonObject().get("alarmDate"));
                if (day == null) continue;
                if (given(r.param("startDate")) && day.compareTo(r.param("startDate")) < 0) continue;
                if (given(r.param("endDate")) && day.compareTo(r.param("endDate")) > 0) continue;
                days.add(e.getAsJsonObject());
            }
            days.sort(Comparator.comparing((JsonObject d) -> StandInServer.text(d.get("alarmDate"))).reversed());
            Map<String, JsonObject> perUnit = new LinkedHashMap<>();
            for (JsonObject d : days) {
                JsonObject sum = perUnit.computeIfAbsent(StandInServer.text(d.get("id")), k -> {
                    JsonObject u = new JsonObject();
                    u.add("id", d.get("id"));
                    u.add("unitName", d.get("unitName"));
                    u.addProperty("alarmCount", 0);
                    return u;
                });
                sum.addProperty("alarmCount", number(sum.get("alarmCount")).add(number(d.get("alarmCount"))));
            }
            JsonObject vo = new JsonObject();
            vo.add("list", page(days, r));
            JsonArray statis = new JsonArray();
            perUnit.values().forEach(statis::add);
            if ("Y".equals(r.param("appStatis"))) vo.add("statisList", statis);
            return StandInServer.ok(vo);
        });
        // The enterprises in which the account may add a unit: all of its memberships but visitor ones,
        // each with the account's roleType there.
        s.handlers().put("v5/app/user/queryAddAuthority", (r, out) -> {
            String account = s.accountOf(r);
            JsonArray companies = new JsonArray();
            for (JsonElement e : s.collection("memberships")) {
                JsonObject m = e.getAsJsonObject();
                if (account == null || !account.equalsIgnoreCase(StandInServer.text(m.get("userAccount")))) continue;
                if ("TOURIST_MANAGER".equals(StandInServer.text(m.get("roleType")))) continue;
                JsonObject company = company(s, StandInServer.text(m.get("companyId")));
                if (company != null) {
                    company = company.deepCopy();
                    company.add("roleType", m.get("roleType"));
                    companies.add(company);
                }
            }
            return StandInServer.ok(companies);
        });
    }

    /**
     * The gensets of the enterprise the request names (deptId), if the account is its member; a request
     * that names none covers every enterprise the account is a member of. The map's query uses it too.
     */
    static List<JsonObject> scope(StandInServer s, StandInServer.Received r) {
        String account = s.accountOf(r);
        String asked = r.param("deptId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.collection("gensets")) {
            String company = StandInServer.text(e.getAsJsonObject().get("deptId"));
            if ((!given(asked) || asked.equals(company)) && ManagerDesk.member(s, account, company) != null) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject counts(JsonArray gensets) {
        int run = 0;
        int stop = 0;
        int offline = 0;
        for (JsonElement e : gensets) {
            String status = StandInServer.text(e.getAsJsonObject().get("unitStatus"));
            if (status("0", status)) run++;
            else if (status("3", status)) stop++;
            else if (status("1", status)) offline++;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("runCount", run);
        vo.addProperty("stopCount", stop);
        vo.addProperty("offlineCount", offline);
        vo.addProperty("runPercent", String.valueOf(gensets.size() == 0 ? 0 : run * 100 / gensets.size()));
        return vo;
    }

    private static List<JsonObject> alarmed(JsonArray gensets) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : gensets) {
            if (number(e.getAsJsonObject().get("alarmCount")).signum() > 0) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The stop filter "3" takes "2" and "3"; other filters match exactly. */
    private static boolean status(String filter, String unitStatus) {
        return "3".equals(filter) ? "2".equals(unitStatus) || "3".equals(unitStatus) : filter.equals(unitStatus);
    }

    /** One page (page 1-based, rows; all rows when not given). */
    private static JsonArray page(List<JsonObject> rows, StandInServer.Received r) {
        JsonArray out = new JsonArray();
        int page = given(r.param("page")) ? Math.max(1, number(r.params().get("page")).intValue()) : 1;
        int size = given(r.param("rows")) ? number(r.params().get("rows")).intValue() : rows.size();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject company(StandInServer s, String id) {
        JsonArray all = new JsonArray();
        all.addAll(s.store().getAsJsonArray("companies"));
        all.addAll(s.collection("clouds"));
        for (JsonElement e : all) {
            if (id != null && id.equals(StandInServer.text(e.getAsJsonObject().get("id")))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty();
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase();
    }

    private static BigDecimal number(JsonElement e) {
        try {
            return new BigDecimal(StandInServer.text(e));
        } catch (RuntimeException ex) {
            return BigDecimal.ZERO;
        }
    }
}
