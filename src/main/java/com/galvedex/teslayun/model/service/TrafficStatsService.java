/*
 * Runs one upload per start command and shuts itself down right after handing the work off.
 */
package com.galvedex.teslayun.model.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvedex.teslayun.presenter.app.TrafficStatsPresenter;

/**
 * 流量统计上传服务: started by MainActivity; hands the stored traffic records to
 * TrafficStatsPresenter (which queries and uploads them on the database worker thread, off the
 * main thread) and stops.
 */
public class TrafficStatsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder to hand out.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new TrafficStatsPresenter().uploadAllTrafficStats();
        // stopSelf(startId) stops the service only if no later start has arrived in the meantime.
        // The upload is not waited for.
        stopSelf(startId);
        // If the process is killed, the system will not recreate the service to retry.
        return START_NOT_STICKY;
    }
}
