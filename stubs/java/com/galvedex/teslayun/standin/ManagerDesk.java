/*
 * Stands in for the enterprise side of the Teslayun cloud backend (the manager tab's area): which
 * enterprises an account belongs to and with what role, switching the current one, leaving one,
 * looking one up by invite code, asking to join one, answering an invitation to one, and a
 * manager's answer to a join request.
 * Enterprises are the store's "companies" plus data "clouds"; an account's memberships are data
 * "memberships" ({userAccount, companyId, roleType}); join requests are data "reviews"; invitations
 * to an account are data "userInvitations". An account's current enterprise is its user's deptId,
 * which switching sets. Its rights there are the menus of data "companyMenus" whose "roles" hold its
 * roleType.
 */
package com.galvedex.teslayun.standin;

import static com.galvedex.teslayun.standin.StandInServer.nextId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ManagerDesk {

    private ManagerDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("company/queryUserCompany", (r, out) -> {
            JsonArray mine = new JsonArray();
            String account = s.accountOf(r);
            for (JsonElement m : s.collection("memberships")) {
                if (account == null || !account.equalsIgnoreCase(StandInServer.text(m.getAsJsonObject().get("userAccount")))) continue;
                JsonObject company = member(s, account, StandInServer.text(m.getAsJsonObject().get("companyId")));
                if (company != null) mine.add(company);
            }
            return StandInServer.ok(mine);
        });
        // Switching (or the automatic join of the first enterprise): only to one the account belongs to.
        s.handlers().put("company/joinCompany", (r, out) -> {
            JsonObject company = find(s, r.param("id"), r.param("inviteCode"));
            JsonObject mine = company == null ? null : member(s, s.accountOf(r), StandInServer.text(company.get("id")));
            if (mine == null) return StandInServer.fail(500, "You are not a member of this enterprise");
            user(s, s.accountOf(r)).add("deptId", mine.get("id"));
            return StandInServer.ok(mine);
        });
        // The menus the account's role in the enterprise (companyId, else its current one) holds, in
        // their order, without their roles. loadAllMenu "Y" (asked for a default unit, which every
        // account is shown and whose owner's actions the app hides itself) gives every menu.
        s.handlers().put("v5/app/user/queryMenuByCompany", (r, out) -> {
            String account = s.accountOf(r);
            JsonArray menus = new JsonArray();
            if (account == null) return StandInServer.ok(menus);
            String companyId = r.param("companyId") != null ? r.param("companyId") : StandInServer.text(user(s, account).get("deptId"));
            JsonObject mine = member(s, account, companyId);
            for (JsonElement e : s.collection("companyMenus")) {
                JsonObject menu = e.getAsJsonObject().deepCopy();
                JsonElement roles = menu.remove("roles");
                if ("Y".equals(r.param("loadAllMenu"))
                        || mine != null && roles != null && roles.getAsJsonArray().contains(mine.get("roleType"))) {
                    menus.add(menu);
                }
            }
            return StandInServer.ok(menus);
        });
        s.handlers().put("company/getCompanyByIdOrCode", (r, out) -> {
            JsonObject company = find(s, r.param("id"), r.param("inviteCode"));
            if (company == null) return StandInServer.fail(500, "No enterprise has this invite code");
            JsonObject mine = member(s, s.accountOf(r), StandInServer.text(company.get("id")));
            company = company.deepCopy();
            if ("Y".equals(r.param("checkFlag"))) company.addProperty("isExitCompany", mine != null);
            JsonObject vo = new JsonObject();
            vo.add("id", company.get("id"));
            vo.add("company", company);
            vo.add("userCompany", mine);
            return StandInServer.ok(vo);
        });
        // Invitations to an enterprise (data "userInvitations": {userAccount, companyId, invitationAccount}):
        // the caller's own, each as the enterprise with who invited.
        s.handlers().put("app/user/invitation/query", (r, out) -> {
            JsonArray mine = new JsonArray();
            for (JsonObject invitation : invitations(s, s.accountOf(r))) {
                JsonObject company = find(s, StandInServer.text(invitation.get("companyId")), null);
                if (company == null) continue;
                company = company.deepCopy();
                company.add("invitationAccount", invitation.get("invitationAccount"));
                mine.add(company);
            }
            return StandInServer.ok(mine);
        });
        // The answers {invitationList: [{id: the enterprise, status: 0 agree, 1 refuse}]}: an answered
        // invitation is gone; an agreed one makes the caller a member.
        s.handlers().put("app/user/invitation/join", (r, out) -> {
            String account = s.accountOf(r);
            JsonElement answers = r.params().get("invitationList");
            if (answers == null || !answers.isJsonArray()) return StandInServer.fail(500, "No invitation answered");
            for (JsonElement e : answers.getAsJsonArray()) {
                JsonObject answer = e.getAsJsonObject(), invitation = null;
                for (JsonObject i : invitations(s, account)) {
                    if (StandInServer.same(i.get("companyId"), StandInServer.text(answer.get("id")))) invitation = i;
                }
                if (invitation == null) return StandInServer.fail(500, "No such invitation");
                s.collection("userInvitations").remove(invitation);
                if ("0".equals(StandInServer.text(answer.get("status")))
                        && member(s, account, StandInServer.text(invitation.get("companyId"))) == null) {
                    JsonObject membership = new JsonObject();
                    membership.addProperty("userAccount", account);
                    membership.add("companyId", invitation.get("companyId"));
                    membership.addProperty("roleType", "ORDINARY_MANAGER");
                    s.collection("memberships").add(membership);
                }
            }
            return StandInServer.ok(null);
        });
        // Asking to join: the enterprise's manager reviews the request (a pending review of type 5).
        s.handlers().put("v5/app/invitation/joinCompany", (r, out) -> {
            String account = s.accountOf(r);
            JsonObject company = find(s, r.param("id"), null);
            if (company == null || !String.valueOf(StandInServer.text(company.get("inviteCode"))).equalsIgnoreCase(String.valueOf(r.param("inviteCode")))) {
                return StandInServer.fail(500, "No enterprise has this invite code");
            }
            String companyId = StandInServer.text(company.get("id"));
            if (member(s, account, companyId) != null) return StandInServer.fail(500, "You are already a member of this enterprise");
            for (JsonElement e : s.collection("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if ("0".equals(StandInServer.text(review.get("status"))) && companyId.equals(StandInServer.text(review.get("companyId")))
                        && String.valueOf(account).equalsIgnoreCase(StandInServer.text(review.get("loginUserName")))) {
                    return StandInServer.fail(500, "Your request to join is waiting for review");
                }
            }
            JsonObject user = user(s, account);
            JsonObject review = new JsonObject();
            review.addProperty("id", nextId(s.collection("reviews")));
            review.add("companyId", company.get("id"));
            review.addProperty("typeId", 5);
            review.addProperty("status", "0");
            review.addProperty("loginUserName", account);
            review.add("userName", user == null ? null : user.get("name"));
            review.addProperty("headUrl", "");
            review.add("dataName", company.get("cloudName"));
            review.addProperty("createDate_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.collection("reviews").add(review);
            return StandInServer.ok(company);
        });
        // A manager's answer: "2" passes, "1" rejects; a passed join request makes the applicant a member.
        s.handlers().put("v5/app/user/appUserReview", (r, out) -> {
            String status = r.param("status");
            if (!"1".equals(status) && !"2".equals(status)) return StandInServer.fail(500, "Choose pass or not pass");
            for (JsonElement e : s.collection("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if (!String.valueOf(r.param("id")).equals(StandInServer.text(review.get("id")))) continue;
                if (!"0".equals(StandInServer.text(review.get("status")))) return StandInServer.fail(500, "This request has already been handled");
                review.addProperty("status", status);
                if ("2".equals(status) && "5".equals(StandInServer.text(review.get("typeId")))) {
                    JsonObject membership = new JsonObject();
                    membership.add("userAccount", review.get("loginUserName"));
                    membership.add("companyId", review.get("companyId"));
                    membership.addProperty("roleType", "ORDINARY_MANAGER");
                    s.collection("memberships").add(membership);
                }
                return StandInServer.ok(null);
            }
            return StandInServer.fail(500, "No such request");
        });
        // Leaving an enterprise ("unbind"): the app sends the user as id and the enterprise as deptId.
        s.handlers().put("user/deleteUserCompanyManager", (r, out) -> {
            JsonArray memberships = s.collection("memberships");
            for (int i = memberships.size() - 1; i >= 0; i--) {
                JsonObject m = memberships.get(i).getAsJsonObject();
                if (String.valueOf(s.accountOf(r)).equalsIgnoreCase(StandInServer.text(m.get("userAccount")))
                        && String.valueOf(r.param("deptId")).equals(StandInServer.text(m.get("companyId")))) {
                    memberships.remove(i);
                    return StandInServer.ok(null);
                }
            }
            return StandInServer.fail(500, "You are not a member of this enterprise");
        });
        // Editing an enterprise's info (name, logo): merged into the enterprise.
        s.handlers().put("company/addcompany", (r, out) -> {
            JsonObject company = find(s, r.param("id"), null);
            if (company == null) return StandInServer.fail(500, "No such enterprise");
            for (String key : r.params().keySet()) {
                if (!key.equals("id")) company.add(key, r.params().get(key));
            }
            return StandInServer.ok(null);
        });
    }

    /** The enterprise with this id, else with this invite code (any case), or null. */
    private static JsonObject find(StandInServer s, String id, String inviteCode) {
        JsonArray all = new JsonArray();
        all.addAll(s.store().getAsJsonArray("companies"));
        all.addAll(s.collection("clouds"));
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && !id.isEmpty() ? id.equals(StandInServer.text(c.get("id")))
                    : inviteCode != null && inviteCode.equalsIgnoreCase(StandInServer.text(c.get("inviteCode")))) {
                return c;
            }
        }
        return null;
    }

    /** A copy of the enterprise with the account's role in it, or null if the account is not a member. */
    static JsonObject member(StandInServer s, String account, String companyId) {
        for (JsonElement e : s.collection("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (account != null && account.equalsIgnoreCase(StandInServer.text(m.get("userAccount")))
                    && companyId != null && companyId.equals(StandInServer.text(m.get("companyId")))) {
                JsonObject company = find(s, companyId, null);
                if (company == null) return null;
                company = company.deepCopy();
                company.add("roleType", m.get("roleType"));
                return company;
            }
        }
        return null;
    }

    /** The account's invitations, still unanswered. */
    private static java.util.List<JsonObject> invitations(StandInServer s, String account) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : s.collection("userInvitations")) {
            if (account != null && account.equalsIgnoreCase(StandInServer.text(e.getAsJsonObject().get("userAccount")))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    static JsonObject user(StandInServer s, String account) {
        for (JsonElement u : s.store().getAsJsonArray("users")) {
            if (account != null && account.equalsIgnoreCase(StandInServer.text(u.getAsJsonObject().get("userAccount")))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }
}
