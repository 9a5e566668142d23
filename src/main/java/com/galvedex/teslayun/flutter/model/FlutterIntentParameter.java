/*
 * A Serializable pair of a Flutter route name and a JSON data string, so it can be stored in a
 * Bundle or Intent extra. The constructor sets both fields, and the setters can change them.
 */
package com.galvedex.teslayun.flutter.model;

import java.io.Serializable;

public class FlutterIntentParameter implements Serializable {

    private String routeName;
    private String jsonData;

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public FlutterIntentParameter(String routeName, String jsonData) {
        this.routeName = routeName;
        this.jsonData = jsonData;
    }
}
