/*
 * Polls for the current vehicle detail every 120 seconds and hands changed results to registered
 * observers on the main thread. start queues an interval subscription on a single-thread executor,
 * and each tick calls getCarState(false). getCarState compares the response field by field with
 * the stored carStateDetail to decide whether to dispatch, then stores the response. startDispatch
 * runs on the same executor and posts one main-looper callback per observer. The observer list is
 * a CopyOnWriteArrayList, so registering or unregistering during a dispatch does not disturb the
 * iteration already running.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.FastStackUtil
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 单例车辆信息获取+分发中心
 */
class CarStatePool private constructor(private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(), private val mHandler: Handler = Handler(Looper.getMainLooper())) {

    /**
     * Callbacks arrive on the main looper, one posted runnable per observer, and all observers
     * receive the same entity instance.
     */
    interface CarStateChangeObserver{
        fun onCarStateChange(carStateDetail: CarCurrentDetailEntity)
    }

    companion object {
        private var instance: CarStatePool? = null
        private fun setInstance(pool: CarStatePool) {
            instance = pool
        }
        private fun getInstance(): CarStatePool {
            // Creates the pool on the first call and returns that same pool afterwards.
            instance = if (instance == null) CarStatePool() else instance
            return instance!!
        }
        fun get(): CarStatePool {
            return getInstance()
        }
    }

    fun start(){
        mDispatchEngine.submit {
            // interval emits its first tick only after 120 seconds, so nothing is fetched by start
            // itself until then.
            Observable.interval(120, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                   // Passing false means a response whose three compared fields match the stored
                   // one is not redispatched.
                   getCarState(false)
                }
        }
    }
    private fun startDispatch(entity: CarCurrentDetailEntity){
        mDispatchEngine.submit {
            try {
                observers.forEach {
                    // Exceptions from one observer are caught inside its own runnable, so the
                    // remaining observers still run.
                    mHandler.post {
                        try {
                            it.onCarStateChange(entity)
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    /**
     * Null until the first successful response; it is replaced only after the comparison below, so
     * that comparison always sees the previous response.
     */
    var carStateDetail: CarCurrentDetailEntity? = null
        private set
    var currentZqidPage = ""
    var zqidGl = ""

    /**
     * isSwicth set to true forces a dispatch even when nothing changed. Example: stored clmc A,
     * cllxdm X, clzzzt 1 and new response A, X, 1 dispatches only if isSwicth is true, while A, X,
     * 2 dispatches either way.
     */
    fun getCarState(isSwicth: Boolean) {
        LoggerManager.d("获取车辆信息--start")
        // Returns before any request while the login screen is on top, so no polling result is
        // fetched or dispatched then.
        if(FastStackUtil.getInstance().current != null && FastStackUtil.getInstance().current.javaClass.name == "com.talrovo.firehotcarpad.moudle.LoginActivity"){
            return
        }
        ApiRepository1.getInstance().carStateDetail
            .subscribe(object : FastObserver<CarCurrentDetailEntity>() {
                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    LoggerManager.e("获取车辆状态错误")
                }

                override fun _onNext(entity: CarCurrentDetailEntity) {
                    LoggerManager.d("获取车辆信息" + Gson().toJson(entity))
                    // Updated on every successful response, whether or not a dispatch follows.
                    zqidGl = entity.clxx!!.jqid!!
                    if(carStateDetail !=null){
                        // Checked in order clmc, cllxdm, clzzzt; the first differing field
                        // triggers a dispatch, and the later fields are then not compared.
                        if(carStateDetail!!.clxx!!.clmc!! == entity!!.clxx!!.clmc){
                            if(carStateDetail!!.clxx!!.cllxdm!! == entity!!.clxx!!.cllxdm){
                                if(carStateDetail!!.clxx!!.clzzzt!! == entity!!.clxx!!.clzzzt){
                                    //前后都有车、但车辆状态没改变 不是切换
                                    if(isSwicth){//是切换
                                        startDispatch(entity)
                                    }
                                }else{
                                    //车辆状态改变 不是切换
                                    startDispatch(entity)
                                }
                            }else{
                                //换车了 更换车型、车牌号一样
                                startDispatch(entity)
                            }
                        }else{
                            startDispatch(entity)
                        }
                    }else{
                        //变成有车状态
                        startDispatch(entity)
                    }
                    // startDispatch only queues work, so observers may run after this assignment.
                    carStateDetail = entity
                }
            })

    }

    private var observers: MutableList<CarStateChangeObserver> = CopyOnWriteArrayList()

    fun registerCarStateObserver(observer: CarStateChangeObserver){
        // Duplicates are kept, so an observer added twice is called twice per dispatch; remove
        // drops one occurrence.
        observers.add(observer)
    }

    fun unRegisterCarStateObserver(observer: CarStateChangeObserver){
        observers.remove(observer)
    }
}
