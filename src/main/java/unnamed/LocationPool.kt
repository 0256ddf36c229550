/*
 * Runs the AMap location client from a single background executor and relays each fix to
 * registered observers on the main thread. It also keeps the latest fix for getCurrentLocation. A
 * fix flows from the client's listener into currentLocation and then into startDispatch.
 * startDispatch, like onRefreshWaterListDispatch, iterates observers on the executor and posts one
 * main-thread callback per observer. Background location is tied to a foreground notification, and
 * buildNotification creates its channel once per pool.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LocationPool private constructor(
    private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(),
    private val mHandler:Handler = Handler(Looper.getMainLooper())
){

    private var observers:MutableList<LocationChangeObserver> = CopyOnWriteArrayList()

    /**
     * Holds the most recent fix, written by the location listener and readable from any caller. It
     * is null until start() has run and the first callback has arrived.
     */
    private var currentLocation : AMapLocation? = null

    /**
     * Guards channel creation so buildNotification registers the channel only on its first call
     * for this instance.
     */
    private var isCreateChannel = false

    private val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"

    private var notificationManager: NotificationManager? = null

    companion object{
        private var instance: LocationPool? = null
        private fun setInstance(pool: LocationPool){
            instance = pool
        }
        private fun getInstance(): LocationPool {
            if (instance == null)
                instance = LocationPool()
            return instance!!
        }

        fun get(): LocationPool{
            return getInstance()
        }
    }

    fun getCurrentLocation(): AMapLocation? {
        return currentLocation
    }

    /**
     * Every call submits another startLocation, which builds a fresh client and listener rather
     * than restarting an existing one.
     */
    fun start(){
        mDispatchEngine.submit {
            startLocation()
        }
    }

    private fun startDispatch(location: AMapLocation) {
        mDispatchEngine.submit {
            try {
                // The observers list is read here on the dispatch thread but modified from
                // callers' threads; the copy-on-write list gives each iteration a snapshot.
                observers.forEach {observer->
                    mHandler.post{
                        try {
                            observer.onChange(location)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the refresh signal to every observer along the same executor-then-main-thread path as
     * fixes. Observers that do not override onRefreshWaterList run the empty default body.
     */
    fun onRefreshWaterListDispatch() {
        mDispatchEngine.submit {
            try {
                observers.forEach {observer->
                    mHandler.post{
                        try {
                            observer.onRefreshWaterList()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun startLocation(){
        val mLocationClient: AMapLocationClient = AMapLocationClient(App.get())
        // The listener stores the fix before dispatching, so an observer calling
        // getCurrentLocation from onChange sees this fix or a newer one.
        mLocationClient.setLocationListener{location->
            currentLocation = location
            startDispatch(location)
        }
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.isSensorEnable = true
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 15 * 1000 = 15000 ms between location requests. The HTTP timeout below is 20000 ms.
        mLocationOption.interval = 15*1000L
        mLocationOption.isNeedAddress = true
        mLocationOption.httpTimeOut = 20000L
        // The notification id 2001 and the notification built here are handed to the client before
        // the options are applied and locating starts.
        mLocationClient.enableBackgroundLocation(2001, buildNotification())
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
    }

    fun registerLocationObserver(observer: LocationChangeObserver){
        observers.add(observer)
    }

    fun unRegisterLocationObserver(observer: LocationChangeObserver){
        observers.remove(observer)
    }

    interface LocationChangeObserver{
        fun onChange(location: AMapLocation)

        /**
         * The empty default lets observers that only care about fixes implement just onChange.
         */
        fun onRefreshWaterList(){

        }
    }

    private fun buildNotification(): Notification? {
        val builder: Notification.Builder?
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // 在API>=26的时候必须要创建NotificationChannel
            if (notificationManager == null) {
                // The manager is fetched once and reused on later calls.
                notificationManager = App.get()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            // The package name is used as the channel id, so the builder below attaches to the
            // channel created here.
            val channelId = App.get()!!.packageName
            if(!isCreateChannel){
                val notificationChannel = NotificationChannel(
                    channelId, NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableLights(true) //是否开启通知指示灯
                notificationChannel.lightColor = Color.BLUE //指示灯颜色
                notificationChannel.setShowBadge(true) //是否在桌面icon右上角展示小红点
                notificationManager?.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
            builder = Notification.Builder(App.get(), channelId)
        } else {
            builder = Notification.Builder(App.get())
        }
        builder
            .setSmallIcon(R.drawable.icon_laucher_logo)
            .setContentTitle("指挥终端")
            .setContentText("正在后台运行")
            .setWhen(System.currentTimeMillis())
        // From API 16 the notification comes from build(). Older versions read the builder's
        // notification property instead.
        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build()
        }
        return builder.notification
    }
}
