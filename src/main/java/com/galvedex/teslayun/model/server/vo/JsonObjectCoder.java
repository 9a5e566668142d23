/*
 * Wraps one shared Gson instance and exposes it as a single static decode call.
 */
package com.galvedex.teslayun.model.server.vo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Decodes a JSON text: into the given type, or, when the type is null, into plain maps, lists,
 * strings, doubles and booleans (a JSON object becomes a Map).
 */
public class JsonObjectCoder {

    /**
     * Gson instances are thread-safe, so this one static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returns null for null or empty input, and malformed JSON throws JsonSyntaxException; for
     * example, {"a":1} decodes to a map whose a is 1.0.
     */
    public static Object decode(String json, Type type) {
        return GSON.fromJson(json, type == null ? Object.class : type);
    }
}
