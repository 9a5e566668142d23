/*
 * Turns a latitude and longitude given as strings into a readable address and reports it through
 * IGetAddressByLatLng. getAddressFromBaidu hands the lookup to the Baidu GeoCoder made in the
 * constructor, and the answer arrives in the listener registered there. getAddressFromGoogle reads
 * Google's geocoding JSON on an AsyncTask thread and answers in onPostExecute. Both routes report
 * success only for a non-blank address and otherwise send the network-error string.
 */
package com.galvedex.teslayun.presenter.app;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.model.server.vo.JsonObjectCoder;
import com.galvedex.teslayun.util.JsonParseUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * 通过获取经纬度获取地址
 */
public class AddressPresenter {

    private final static String TAG = "AddressPresenter";
    private Context context;
    private IGetAddressByLatLng iGetAddressByLatLng;
    private GeoCoder mCoder;//地址搜索模块，也可去掉地图模块独立使用

    private String mapKeys; //百度地图的key
    /**
     * Sent as the key parameter on every Google geocoding request.
     */
    private final static String googleMapKey = "YOUR_GOOGLE_MAPS_API_KEY"; //google地图的key

    public AddressPresenter(Context context, IGetAddressByLatLng iGetAddressByLatLng) {
        mapKeys = context.getString(R.string.map_baidu_server_key);
        this.context = context;
        this.iGetAddressByLatLng = iGetAddressByLatLng;
        //初始化搜索模块，注册事件监听
        mCoder = GeoCoder.newInstance();
        // Registered once here, so every reverse lookup made by this instance answers through this
        // one listener.
        mCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * 通过经纬度信息获取地址
     *
     * @param latitude
     * @param longtude
     */
    public void getAddressFromBaidu(final String latitude, final String longtude) {
        // 反Geo搜索
        mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longtude))).newVersion(1).radius(500));
    }

    /**
     * 百度地图搜索的监听
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        // A null result and any SDK error code are both reported as a network failure.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详情见error
                iGetAddressByLatLng.getAddressFailed(context.getString(R.string.exception_network));
            } else {
                // The street address and the semantic description are joined with no separator
                // between them.
                String address = result.getAddress() + result.getSematicDescription();
                if (StringUtils.isNotBlank(address)) {
                    iGetAddressByLatLng.getAddressSuccess(address);
                } else
                    iGetAddressByLatLng.getAddressFailed(context.getString(R.string.exception_network));
            }
        }
    };

    /**
     * Builds a Baidu reverse-geocoding URL with WGS84 coordinates, the user's language and the
     * server key, then reads the whole body as UTF-8. It joins result.formatted_address with
     * result.sematic_description. Any exception, including a missing field, is caught and leaves
     * the returned string empty.
     */
    private String getBaiduAddress(String latitude, String longtude) {
        StringBuilder resultAddress = new StringBuilder();
        try {
            String url = "http://api.map.baidu.com/reverse_geocoding/v3/?location=" + latitude + "," + longtude + "&coordtype=wgs84ll&" +
                    "language=" + LanguageUtil.getUserSetLanguage()
                    + "&output=json&pois=0&" + "ak=" + mapKeys;
            StringBuilder json = new StringBuilder();
            URL oracle = new URL(url);
            URLConnection yc = oracle.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream(), "utf-8"));
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                json.append(inputLine);
            in.close();

            Log.i(TAG, " location=" + latitude + "," + longtude + " \njson=" + json.toString());
            Map maps = (Map) JsonObjectCoder.decode(json.toString(), null);
            Map addressInfo = (Map) maps.get("result");
            resultAddress.append(addressInfo.get("formatted_address").toString());
            resultAddress.append(addressInfo.get("sematic_description").toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultAddress.toString();
    }

    public void getAddressFromGoogle(final String latitude, final String longtude) {
        // doInBackground does the network read, and onPostExecute runs on the main thread, so the
        // callback can touch the UI. THREAD_POOL_EXECUTOR lets several lookups run at once instead
        // of queueing on the serial executor.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                return getGoogleAddress(params[0], params[1]);
            }

            @Override
            protected void onPostExecute(String address) {
                super.onPostExecute(address);
                if (StringUtils.isNotBlank(address)) {
                    iGetAddressByLatLng.getAddressSuccess(address);
                } else
                    iGetAddressByLatLng.getAddressFailed(context.getString(R.string.exception_network));

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, latitude, longtude);

    }

    /**
     * Reads Google's geocoding response and keeps only the formatted address of the first result.
     * A null parse or a null results list gives an empty string. An empty list throws inside the
     * try, which is caught, so it also gives an empty string, and the caller reports that as a
     * failure.
     */
    private String getGoogleAddress(String latitude, String longtude) {
        StringBuilder resultAddress = new StringBuilder();
        try {
            String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longtude + "&language="
                    + LanguageUtil.getUserSetLanguage() + "&key=" + googleMapKey;

            StringBuilder json = new StringBuilder();
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) new URL(RequestServer.serverUrl(url)).openConnection();
            conn.connect();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();

            Log.i(TAG, "location=" + latitude + "," + longtude + " \njson=" + json.toString());

            GoogleAddressResult googleAddressResult = JsonParseUtil.jsonStrToObject(json.toString(), GoogleAddressResult.class);
            if (googleAddressResult != null && googleAddressResult.getResults() != null) {
                GoogleAddress address = googleAddressResult.getResults().get(0);
                resultAddress.append(address.getFormatted_address());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultAddress.toString();
    }

    /**
     * Each lookup route calls one of these per reply: success with the address, or failure with a
     * message.
     */
    public interface IGetAddressByLatLng {
        void getAddressSuccess(String address);

        void getAddressFailed(String msg);
    }

    /**
     * 谷歌地图地址Bean
     */
    private class GoogleAddressResult {
        private List<GoogleAddress> results;

        public List<GoogleAddress> getResults() {
            return results;
        }

        public void setResults(List<GoogleAddress> results) {
            this.results = results;
        }
    }

    /**
     * 谷歌地址
     */
    private class GoogleAddress {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }

}
