/*
 * Stand-in backend desk for service payments (part of the cloud backend stand-in, see
 * StandInServer): making a recharge order from the chosen units and term, and the pay parameters
 * the Alipay and WeChat Pay SDKs are handed for it. The stand-in has no merchant keys, no payment
 * gateway and no account balance: the pay parameters carry no valid signature, nothing ever marks
 * an order paid (orders made here stay in data "openOrders" with status "0"), and paying for a
 * service from the account balance is refused. The services a unit has opened are the serverTypes of
 * its rows in data "unitServices" ({unitId, serverType}: "0" standard, "6" lock).
 */
package com.galvedex.teslayun.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Every handler works on the shared store of the StandInServer passed to register: createOrder
 * appends to data openOrders, and the Alipay and WeChat endpoints find an order there only while
 * its status is "0". Nothing here changes that status, so the same order can be asked for pay
 * parameters any number of times. Each answer carries fixed ids and the text UNSIGNED where a
 * payment provider's signature would be.
 */
public final class PayDesk {

    private PayDesk() {
    }

    public static void register(StandInServer s) {
        s.handlers().put("app/order/createOrder", (r, out) -> createOrder(s, r));
        s.handlers().put("app/order/getZfb", (r, out) -> {
            JsonObject order = openOrder(s, r.param("id"));
            if (order == null) return StandInServer.fail(500, "No unpaid order " + r.param("id"));
            return StandInServer.ok(new com.google.gson.JsonPrimitive(alipayOrder(order, r.param("title"))));
        });
        s.handlers().put("app/order/getWx", (r, out) -> {
            JsonObject order = openOrder(s, r.param("id"));
            if (order == null) return StandInServer.fail(500, "No unpaid order " + r.param("id"));
            JsonObject params = new JsonObject();
            params.addProperty("appId", "wx0000000000000000");
            params.addProperty("mchId", "0000000000");
            params.addProperty("prepayId", "standin" + StandInServer.text(order.get("id")));
            params.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            params.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "UNSIGNED");
            return StandInServer.ok(params);
        });
        s.handlers().put("chargeServerCheck/getUnitServerType", (r, out) -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : s.collection("unitServices")) {
                if (StandInServer.same(e.getAsJsonObject().get("unitId"), r.param("id"))) types.add(e.getAsJsonObject().get("serverType"));
            }
            return StandInServer.ok(types);
        });
        StandInServer.Handler noBalance = (r, out) -> StandInServer.fail(500, "Insufficient account balance: the service was not opened");
        s.handlers().put("app/trade/unitConsumeAccountBalance", noBalance);
        s.handlers().put("app/trade/videoConsumeAccountBalance", noBalance);
    }

    /** An order of the chosen units for payYear years at the yearly unit price; unpaid. */
    private static JsonObject createOrder(StandInServer s, StandInServer.Received r) {
        JsonObject body = r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonArray details = body.has("details") && body.get("details").isJsonArray() ? body.getAsJsonArray("details") : new JsonArray();
        String years = r.param("payYear");
        if (details.size() == 0) return StandInServer.fail(500, "Please choose the units to recharge");
        if (years == null || !years.matches("[1-9]\\d*")) return StandInServer.fail(500, "Please choose the recharge term");
        JsonObject data = s.store().getAsJsonObject("data");
        BigDecimal price = data.getAsJsonObject("app/order/getPrice").get("viewPrice").getAsBigDecimal();
        BigDecimal money = price.multiply(BigDecimal.valueOf(details.size())).multiply(new BigDecimal(years));
        JsonArray open = data.has("openOrders") ? data.getAsJsonArray("openOrders") : new JsonArray();
        data.add("openOrders", open);
        JsonObject order = new JsonObject();
        order.addProperty("id", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", open.size() + 1));
        order.add("companyId", body.get("companyId"));
        order.add("payUserId", body.get("payUserId"));
        order.add("payUserName", body.get("payUserName"));
        order.addProperty("viewPrice", price);
        order.addProperty("payYear", Integer.parseInt(years));
        order.addProperty("hostCount", details.size());
        order.addProperty("viewMoney", String.valueOf(money.floatValue()));
        order.addProperty("payType", "");
        order.addProperty("status", "0");
        order.add("details", details.deepCopy());
        open.add(order);
        return StandInServer.ok(order.deepCopy());
    }

    private static JsonObject openOrder(StandInServer s, String id) {
        JsonObject data = s.store().getAsJsonObject("data");
        if (id == null || !data.has("openOrders")) return null;
        for (JsonElement e : data.getAsJsonArray("openOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(StandInServer.text(o.get("id"))) && "0".equals(StandInServer.text(o.get("status")))) return o;
        }
        return null;
    }

    /** The order string of an app payment, as a merchant server hands it to the Alipay SDK, but unsigned. */
    private static String alipayOrder(JsonObject order, String title) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", StandInServer.text(order.get("id")));
        biz.addProperty("total_amount", StandInServer.text(order.get("viewMoney")));
        biz.addProperty("subject", title == null || title.isEmpty() ? "Teslayun" : title);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String[][] fields = {
                {"app_id", "2000000000000000"}, {"biz_content", biz.toString()}, {"charset", "utf-8"},
                {"method", "alipay.trade.app.pay"}, {"sign_type", "RSA2"},
                {"timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())}, {"version", "1.0"},
                {"sign", "UNSIGNED"}};
        StringBuilder text = new StringBuilder();
        for (String[] f : fields) {
            if (text.length() > 0) text.append('&');
            text.append(f[0]).append('=').append(URLEncoder.encode(f[1], StandardCharsets.UTF_8));
        }
        return text.toString();
    }
}
