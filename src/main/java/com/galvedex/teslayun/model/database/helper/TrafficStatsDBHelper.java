/*
 * Records network traffic per request type, network, service URL and user in the traffic stats
 * table, and reads or prunes those rows, without doing database work on the caller's thread. Each
 * public method wraps its work in a DBOperate and hands an OperateDBThread to a cached thread
 * pool. That pool thread puts the operation into a bounded queue shared by all callers. One
 * ExecuteQueueThread, started once by the private constructor, takes the operations from that
 * queue and runs them one at a time, in the order they reach the queue. Results come back only
 * through a TrafficStatsDBOperateListener.
 */
package com.galvedex.teslayun.model.database.helper;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galvedex.teslayun.model.database.bean.TrafficStats;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.dao.TrafficStatsDao;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LoginStatusUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class TrafficStatsDBHelper extends DBHelper<TrafficStats> {

    private static TrafficStatsDBHelper mInstance;
    /**
     * Holds at most 5 pending operations; put blocks the pool thread, not the caller, while it is
     * full.
     */
    private static BlockingQueue blockingQueue;
    /**
     * 异步线程池
     */
    private static ExecutorService executorService;

    /**
     * The static pool and queue are created in the constructor, so every public method depends on
     * this having run first; the first call also starts the consumer thread.
     */
    public static TrafficStatsDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (TrafficStatsDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new TrafficStatsDBHelper();
                }
            }
        }
        return mInstance;
    }

    private TrafficStatsDBHelper() {
        // The pool runs both the long-lived consumer and the short producer tasks, so it must not
        // be a fixed pool too small to hold the consumer.
        executorService = Executors.newCachedThreadPool();
        blockingQueue = new LinkedBlockingQueue(5);
        executorService.execute(new ExecuteQueueThread(blockingQueue));
    }

    /**
     * Finds the single row for this flow type, network, URL and account; if the query throws, the
     * exception is printed and null is returned, so the caller inserts a new row.
     */
    private TrafficStats queryUserTrafficStats(String flowType, String netWorkType, String serviceUrl, String userAccount) {
        TrafficStats trafficStats = null;
        try {
            trafficStats = getReadDaoSession().getTrafficStatsDao().queryBuilder().where(
                    TrafficStatsDao.Properties.FlowType.eq(flowType),
                    TrafficStatsDao.Properties.NetWorkType.eq(netWorkType),
                    TrafficStatsDao.Properties.ServiceUrl.eq(serviceUrl),
                    TrafficStatsDao.Properties.UserAccount.eq(userAccount)
            ).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trafficStats;
    }

    /**
     * Matches only rows whose account is NULL, so traffic without a known user adds up in its own
     * rows apart from any user's totals.
     */
    private TrafficStats queryNotLoginTrafficStats(String flowType, String netWorkType, String serviceUrl) {
        TrafficStats trafficStats = null;
        try {
            trafficStats = getReadDaoSession().getTrafficStatsDao().queryBuilder().where(
                    TrafficStatsDao.Properties.FlowType.eq(flowType),
                    TrafficStatsDao.Properties.NetWorkType.eq(netWorkType),
                    TrafficStatsDao.Properties.ServiceUrl.eq(serviceUrl),
                    TrafficStatsDao.Properties.UserAccount.isNull()
            ).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trafficStats;
    }

    /**
     * synchronized only covers handing the task to the pool; the read, add and write run later on
     * the consumer thread, where running one operation at a time keeps two updates to one row from
     * overlapping.
     */
    public synchronized void insertOrUpdateTrafficStats(String flowType, String serviceUrl, Long rateSize) {
        // Zero or negative sizes are dropped before any thread work is scheduled.
        if (rateSize <= 0) return;

        // The arguments travel in the DBOperate fields and are read back with the getters inside
        // operateDB.
        executorService.execute(new OperateDBThread(blockingQueue, new DBOperate(flowType, serviceUrl, rateSize) {
            @Override
            void operateDB() {
                String flowType = getFlowType();
                String serviceUrl = getServiceUrl();
                Long rateSize = getRateSize();

                String netWorkType;
                // The network is read when the operation runs, not when it was submitted; any type
                // without a case below is stored as UNKNOWN.
                NetworkUtils.NetworkType internalNetWorkType = NetworkUtils.getNetworkType();
                switch (internalNetWorkType) {
                    case NETWORK_2G:
                        netWorkType = "2G";
                        break;
                    case NETWORK_3G:
                        netWorkType = "3G";
                        break;
                    case NETWORK_4G:
                        netWorkType = "4G";
                        break;
                    case NETWORK_WIFI:
                        netWorkType = "WIFI";
                        break;
                    default:
                        netWorkType = "UNKNOWN";
                        break;
                }

                User loginUser = null;
                TrafficStats oldTrafficStats = null;
                // A logged-in state with no stored user falls back to the no-account row, and
                // loginUser stays null, so a new row is also written without an account.
                boolean isLogin = LoginStatusUtil.isLogin();
                if (isLogin) {
                    loginUser = UserDBHelper.getInstance().queryLoginUser();
                    if (loginUser != null) {
                        oldTrafficStats = queryUserTrafficStats(flowType, netWorkType, serviceUrl, loginUser.getUserAccount());
                    } else {
                        oldTrafficStats = queryNotLoginTrafficStats(flowType, netWorkType, serviceUrl);
                    }
                } else {
                    oldTrafficStats = queryNotLoginTrafficStats(flowType, netWorkType, serviceUrl);
                }

                // Existing rows add up, e.g. stored 1200 plus a new 300 gives 1500, and only the
                // update date moves; the create date is kept.
                if (oldTrafficStats != null) {
                    oldTrafficStats.setRateSize(oldTrafficStats.getRateSize() + rateSize);
                    oldTrafficStats.setUpdateDate(DateUtils.dateToYMDHMSStr(new java.util.Date()));
                    updateData(oldTrafficStats);
                } else {
                    // New rows take device and user details once, here; later updates never
                    // rewrite them.
                    TrafficStats trafficStats = new TrafficStats();
                    trafficStats.setFlowType(flowType);
                    trafficStats.setNetWorkType(netWorkType);
                    trafficStats.setServiceUrl(serviceUrl);
                    trafficStats.setImei(DeviceUtils.getUniqueDeviceId());
                    trafficStats.setSystemName("ANDROID");
                    trafficStats.setDeviceType(DeviceUtils.getModel());
                    if (loginUser != null) {
                        trafficStats.setUserAccount(loginUser.getUserAccount());
                        trafficStats.setUserName(loginUser.getName());
                    }
                    trafficStats.setRateSize(rateSize);
                    trafficStats.setCreateDate(DateUtils.dateToYMDHMSStr(new java.util.Date()));
                    // Create and update dates start equal because both come from one formatted
                    // string.
                    trafficStats.setUpdateDate(trafficStats.getCreateDate());
                    insertData(trafficStats);
                }
            }
        }));
    }


    /**
     * The listener is called on the consumer thread, so callers that touch UI must switch threads
     * themselves.
     */
    public synchronized void queryAllTrafficStatsOrderDescUpdteDate(final TrafficStatsDBOperateListener<List<TrafficStats>> trafficStatsDBOperateListener) {
        executorService.execute(new OperateDBThread(blockingQueue, new DBOperate<List<TrafficStats>>(trafficStatsDBOperateListener) {
            @Override
            void operateDB() {
                List<TrafficStats> list = getReadDaoSession().getTrafficStatsDao().queryBuilder().orderDesc(TrafficStatsDao.Properties.UpdateDate).list();
                getTrafficStatsDBOperateListener().operateDBResult(list);
            }
        }));
    }

    @Deprecated
    public void deleteAllTrafficStats() {
        executorService.execute(new OperateDBThread(blockingQueue, new DBOperate() {
            @Override
            void operateDB() {
                // Runs through the same queue, so it only removes rows written by operations
                // queued before it.
                getWriteDaoSession().getTrafficStatsDao().deleteAll();
            }
        }));
    }

    /**
     * 删除更改日期之前（含）的数据。
     *
     * @param beforeDate 截止日期
     */
    public void deleteTrafficStatsByBeforeDate(String beforeDate) {
        executorService.execute(new OperateDBThread(blockingQueue, new DBOperate(beforeDate) {
            @Override
            void operateDB() {
                // UPDATE_DATE is stored as text from DateUtils.dateToYMDHMSStr, so beforeDate is
                // compared as text and must use that same format; rows equal to it are deleted
                // too.
                getWriteDaoSession().getTrafficStatsDao().getDatabase().execSQL("DELETE FROM TRAFFIC_STATS WHERE UPDATE_DATE <= ?", new Object[]{getDate()});
            }
        }));
    }

    /**
     * 将数据库操作放入队列的线程类
     */
    private class OperateDBThread implements Runnable {
        private BlockingQueue queue;
        private DBOperate dbListener;

        /**
         * Producer task: it only enqueues and never runs the operation itself.
         */
        private OperateDBThread(BlockingQueue queue, DBOperate dbListener) {
            this.queue = queue;
            this.dbListener = dbListener;
        }

        @Override
        public void run() {
            try {
                // If interrupted while waiting for room, the operation is dropped after the stack
                // trace is printed.
                queue.put(dbListener);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 依次执行队列中数据库操作的处理类
     */
    private static class ExecuteQueueThread implements Runnable {
        /**
         * Checked only between operations, after take has returned.
         */
        boolean isRunning = true;
        private BlockingQueue queue;

        private ExecuteQueueThread(BlockingQueue queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            try {
                while (isRunning) {
                    // take() blocks while idle. A runtime exception thrown by operateDB is caught
                    // here so the only consumer keeps running the queued operations.
                    DBOperate dbOperate = (DBOperate) queue.take();
                    try {
                        dbOperate.operateDB();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag; the loop has already ended, so no later operation
                // runs.
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Clears the flag only; an operation already taken still runs, and a thread blocked in
         * take keeps waiting.
         */
        public void stop() {
            isRunning = false;
        }
    }

    /**
     * Carries one operation and its arguments; each constructor fills one group of fields and
     * leaves the others null, so operateDB may read only the getters matching the constructor it
     * was built with.
     */
    private abstract class DBOperate<T> {
        private TrafficStatsDBOperateListener<T> trafficStatsDBOperateListener;
        private String flowType;
        private String serviceUrl;
        private Long rateSize;
        private String date;

        TrafficStatsDBOperateListener<T> getTrafficStatsDBOperateListener() {
            return trafficStatsDBOperateListener;
        }

        String getFlowType() {
            return flowType;
        }

        String getServiceUrl() {
            return serviceUrl;
        }

        Long getRateSize() {
            return rateSize;
        }

        String getDate() {
            return date;
        }

        /**
         * Data handle
         */
        abstract void operateDB();

        private DBOperate() {
        }

        private DBOperate(TrafficStatsDBOperateListener<T> trafficStatsDBOperateListener) {
            this.trafficStatsDBOperateListener = trafficStatsDBOperateListener;
        }


        private DBOperate(String flowType, String serviceUrl, Long rateSize) {
            this.flowType = flowType;
            this.serviceUrl = serviceUrl;
            this.rateSize = rateSize;
        }

        private DBOperate(String date) {
            this.date = date;
        }
    }


    /**
     * Called once per query with its result, on the consumer thread.
     */
    public interface TrafficStatsDBOperateListener<T> {
        /**
         * @param returnBean Data transfer object to calling code
         */
        void operateDBResult(T returnBean);
    }

}
