/*
 * Uploads the locally recorded traffic statistics to the server and then clears the uploaded rows.
 * TrafficStatsDBHelper reads the records and passes them to a callback, and the upload runs inside
 * that callback as a blocking call on whatever thread the helper calls back on.
 */
package com.galvedex.teslayun.presenter.app;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.TrafficStats;
import com.galvedex.teslayun.model.database.helper.TrafficStatsDBHelper;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.util.Logs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量统计presenter
 * <p>
 */
public class TrafficStatsPresenter {

    private static final String TAG = "TrafficStatsPresenter";

    public void uploadAllTrafficStats() {
        //查询所有流量统计数据
        TrafficStatsDBHelper.getInstance().queryAllTrafficStatsOrderDescUpdteDate(new TrafficStatsDBHelper.TrafficStatsDBOperateListener<List<TrafficStats>>() {
            @Override
            public void operateDBResult(List<TrafficStats> trafficStatsList) {
                // Nothing is done when there are no records.
                if (trafficStatsList != null && trafficStatsList.size() > 0) {
                    // The upload is skipped when every record is for the traffic-upload endpoint
                    // itself, so uploads alone never trigger another upload. Example: an
                    // appflow/addflow record plus one for any other URL is uploaded, but two
                    // appflow/addflow records alone are not.
                    boolean onlyUploadTraffic = true;
                    for (TrafficStats trafficStats : trafficStatsList) {
                        if (!trafficStats.getServiceUrl().contains("appflow/addflow")) {
                            onlyUploadTraffic = false;
                            break;
                        }
                    }

                    /**
                     * 如果只有上传流量统计的数据就不再上传流量统计数据
                     */
                    if (onlyUploadTraffic) {
                        Logs.w(TAG, "--------------流量统计，本地只有上传流量统计数据接口的统计数据，不上传服务器--uploadAllTrafficStats");
                        return;
                    }

                    try {
                        // The query orders records by update date, newest first, so index 0 holds
                        // the newest date, and that date marks how far the upload reached.
                        TrafficStats lastTrafficStats = trafficStatsList.get(0);
                        Logs.w(TAG, "--------------流量统计，上传服务器--uploadAllTrafficStats--updateDate-" + lastTrafficStats.getUpdateDate());
                        Map<String, Object> map = new HashMap<>();
                        map.put("list", trafficStatsList);
                        RequestResult result = CMRequestServer.getInstance()
                                .getIRequestServer(false, NetworkServiceTypeEnum.BASIC_MODULE).uploadTrafficStats(map)
                                .execute().body();
                        // Records up to that date are deleted only on a success result; a failure
                        // result leaves them for the next upload. Any exception, including a null
                        // body, is caught and also keeps them.
                        if (result.getSuccess())
                            TrafficStatsDBHelper.getInstance().deleteTrafficStatsByBeforeDate(lastTrafficStats.getUpdateDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
