/*
 * Turns a latitude/longitude pair into a readable address with the Google Geocoding web service. A
 * lazily created singleton builds the request URL and reads the whole JSON body over
 * HttpURLConnection. It parses that body into the private result classes and keeps the first
 * result's formatted address. The async entry point runs this blocking call on the AsyncTask
 * thread pool and reports the outcome to the listener on the main thread.
 */
package com.galvedex.teslayun.presenter;

import android.os.AsyncTask;
import android.util.Log;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.util.JsonParseUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class PositionPresenter {

    private static final String TAG = "PositionServer";

    private String[] mapKeys = new String[]{
            "YOUR_MAP_KEY",
    };

    private int lastUseMapKeyIndex = 0;

    private static PositionPresenter positionServer;

    private final static String gooleMapKey = "YOUR_GOOGLE_MAPS_API_KEY";

    private PositionPresenter() {
        lastUseMapKeyIndex = new Random().nextInt(mapKeys.length);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static PositionPresenter getInstance() {
        if (positionServer == null) {
            synchronized (PositionPresenter.class) {
                if (positionServer == null) {
                    positionServer = new PositionPresenter();
                }
            }
        }
        return positionServer;
    }


    //通过谷歌地图接口，根据经纬度异步获取地址
    public void getAddressByGoogleKeyAndLatLng(final RequestListener<String> serverListener, final String lat, final String lng) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Runs on a pool thread so the network read does not block the UI thread.
                return getGoogleAddress(lat, lng);
            }

            @Override
            protected void onPostExecute(String address) {
                super.onPostExecute(address);
                // onPostExecute runs on the main thread, so listener callbacks may update views
                // directly.
                if (StringUtils.isNotBlank(address)) {
                    serverListener.onRequestSuccess(address);
                } else {
                    serverListener.onRequestFailure("未获取到当前地址信息");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public String getGoogleAddress(String lat, String lng) {
        StringBuilder builder = new StringBuilder();
        try {
            // Example: lat 31.2 and lng 121.4 give latlng=31.2,121.4, followed by the user's
            // language setting and the key.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                    lat + "," + lng + "&language=" + LanguageUtil.getUserSetLanguage() + "&key=" + gooleMapKey;
            StringBuilder json = new StringBuilder();
            URL oracle = new URL(url);
            HttpURLConnection yc = (HttpURLConnection) oracle.openConnection();
            yc.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
            String inputLine = "";
            // Lines are joined without separators, which JSON parsing does not need.
            while ((inputLine = in.readLine()) != null) {
                json.append(inputLine);
            }
            in.close();
            Log.i(TAG, "url=" + url + " \njson=" + json.toString());
            AddressResult addressResult = JsonParseUtil.jsonStrToObject(json.toString(), AddressResult.class);
            // Only the first entry of results is used; an empty list makes get(0) throw, which the
            // catch below absorbs, leaving the builder empty.
            if (null != addressResult && null != addressResult.getResults()) {
                builder.append(addressResult.getResults().get(0).getFormatted_address());
            }
        } catch (Exception e1) {
            // Network, parsing and indexing errors all end here with nothing appended.
            e1.printStackTrace();
        }
        // A blank or missing address is replaced by fixed placeholder text, so callers never
        // receive null or an empty string.
        if (StringUtils.isBlank(builder.toString())) {
            return "暂无地址";
        }
        return builder.toString();
    }

    //谷歌地图返回对象
    private class AddressResult {
        /**
         * Named after the results key of the geocoding JSON.
         */
        private List<Address> results;

        public List<Address> getResults() {
            return results;
        }

        public void setResults(List<Address> results) {
            this.results = results;
        }
    }

    private class Address {
        /**
         * Named after the formatted_address key inside each result.
         */
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }

}
