/*
 * Fans map events out from any calling thread to every registered observer, with each callback run
 * on the main thread. Each send method submits one task to a single-thread executor. That task
 * walks the observer list and posts a separate runnable per observer to a main-looper Handler.
 * Tasks run in the order they are submitted, and the Handler runs posts in the order they arrive,
 * so each observer sees events in the order they were sent. Observers must be registered through
 * the shared instance from get() before a send, or they miss that event.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity
import com.talrovo.firehotcarpad.utils.MarkerToMapType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 *  地图操作通道的
 */

class MapOperationEventPool private constructor(private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(),
                                                internal val mHandler: Handler = Handler(Looper.getMainLooper())) {


    private var currentStateDetail: CarCurrentDetailEntity? = null

    companion object {
        /**
         * The custom getter builds the pool on first read, so the single executor and Handler are
         * created only when get() is first called.
         */
        private var instance: MapOperationEventPool? = null
            get() {
                if (field == null) {
                    field = MapOperationEventPool()
                }
                return field
            }

        /**
         * 懒汉的单例模式
         */
        fun get(): MapOperationEventPool {
            // The `!!` cannot fail here because the getter above has just filled the field.
            return instance!!
        }

    }

    //事件点位的引用监听存储
    internal var observers: MutableList<MapOperationEventObserver> = CopyOnWriteArrayList()

    /**
     * Returns at once without waiting; observers are called later, on the main thread. `extra`
     * defaults to null, which is passed through unchanged.
     */
    fun sendDispatchForChangeNavi(address: String?, lat: Double?, lon: Double?, extra: JSONObject? = null) {
        mDispatchEngine.submit {
            try {
                // The observer list is read on the dispatch thread while register/unregister
                // change it from the caller's thread; the copy-on-write list gives each iteration
                // a stable snapshot, so every observer present at dispatch time gets a post.
                for (observer in observers) {
                    // Each observer gets its own post, so a slow or throwing callback does not
                    // hold up the posts already queued for the others.
                    mHandler.post {
                        // Catching here keeps an observer's exception on the main thread from
                        // ending the app's looper; the remaining observers' posts still run.
                        try {
                            observer.onChangeNaviEvent(address, lat,lon, extra)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers failures while iterating on the executor thread. Without it, an exception
                // would be stored silently in the Future returned by submit, which nothing reads.
                e.printStackTrace()
            }
        }
    }

    /**
     * Same path as sendDispatchForChangeNavi; the MapEvent object itself is handed to every
     * observer.
     */
    fun sendDispatch(entity: MapEvent) {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onMapOperationEvent(entity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 水源地图点的操作
     */
    fun sendAroundWaterMakersDispatch(points: List<WaterSourceEntity>?, type: MarkerToMapType, page: Int = 0) {
        // `type` picks which observer callback runs. `points` and `page` are used only by the ADD
        // and IMITATE_CLICK cases.
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            when (type) {
                                // toMutableList makes a new list per observer, so one observer
                                // changing its list does not affect what the others receive. A
                                // null `points` reaches observers as null.
                                MarkerToMapType.MARKER_ADD -> observer.onAddAroundWaterMakers(points?.toMutableList(), page)
                                MarkerToMapType.MARKER_HINT -> observer.onHintAroundWaterMakers()
                                MarkerToMapType.MARKER_SHOW -> observer.onShowAroundWaterMakers()
                                MarkerToMapType.MARKER_REMOVE -> observer.onRemoveMakers()
                                // Only the first point is used. An empty list throws inside the
                                // try, which prints the error and skips the callback. A null list
                                // skips it silently.
                                MarkerToMapType.MARKER_IMITATE_CLICK -> points?.get(0)?.let { observer.onImitateClickMarker(it) }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 点击图标Marker
     */
    fun sendMakersDispatch(address: String?, lat: Double?, lon: Double?, extra: JSONObject? = null) {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onClickMarker(address, lat, lon, extra)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 灾情地图点的操作
     */
    fun sendDisasterMakersDispatch(points: List<DisasterListInfoEntity>?, type: MarkerToMapType, page: Int = 0) {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            // For disaster points, only ADD, HINT and SHOW do anything; REMOVE and
                            // IMITATE_CLICK are ignored.
                            when (type) {
                                MarkerToMapType.MARKER_ADD -> observer.onAddDisasterMakers(points?.toMutableList(), page)
                                MarkerToMapType.MARKER_HINT -> observer.onHintDisasterMakers()
                                MarkerToMapType.MARKER_SHOW -> observer.onShowDisasterMakers()
                                else -> Unit
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 注册点位订阅者
     * 添加到订阅者列表
     *
     * @param observer
     */
    fun registerMapOperationEventObserver(observer: MapOperationEventObserver) {
        // No duplicate check: registering the same observer twice makes it receive every event
        // twice.
        observers.add(observer)
    }

    /**
     * 反注册点位订阅者
     * 从订阅者列表中移除
     *
     * @param observer
     */
    fun unRegisterMapOperationEventObserver(observer: MapOperationEventObserver) {
        // Removes one occurrence. An event already submitted may still reach this observer if its
        // post was queued before removal.
        observers.remove(observer)
    }

    /**
     * 点位订阅者类
     */
    interface MapOperationEventObserver {
        /**
         * 地图操作事件
         *
         * @param event
         */
        fun onMapOperationEvent(event: MapEvent)

        /**
         * 发送导航目的地事件
         *
         * @param address
         * @param lat
         * @param lon
         */
        fun onChangeNaviEvent(address: String?, lat: Double?, lon: Double?, extra: JSONObject? = null)

        /**
         * 点击某个显示的图标
         *
         * @param address
         * @param lat
         * @param lon
         */
        fun onClickMarker(address: String?, lat: Double?, lon: Double?, extra: JSONObject? = null) {
            //默认不实现
        }


        /**
         * 点击图标显示的列表点击某个图标
         */
        fun onImitateClickMarker(points: WaterSourceEntity) {}
        /**
         * 绘制水源点位
         */
        fun onAddAroundWaterMakers(points: MutableList<WaterSourceEntity>?, page: Int)

        /**
         * 隐藏水源点位
         */
        fun onHintAroundWaterMakers()

        /**
         * 展示水源点位
         */
        fun onShowAroundWaterMakers()

        /**
         * 移除
         */
        fun onRemoveMakers()

        /**
         * 绘制灾情点位
         */
        fun onAddDisasterMakers(points: MutableList<DisasterListInfoEntity>?, page: Int)

        /**
         * 隐藏灾情点位
         */
        fun onHintDisasterMakers()

        /**
         * 展示灾情点位
         */
        fun onShowDisasterMakers()
    }
}
