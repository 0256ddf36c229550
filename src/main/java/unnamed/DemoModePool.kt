/*
 * Holds demo-mode state and forwards a state string to registered observers on the main thread.
 * startDemo records the given page and queues a dispatch of DEMO_STATE_START. startDispatch walks
 * the observer list on a single-thread executor and posts one main-looper callback per observer,
 * catching exceptions from each. Of the four observer callbacks, onChangeState is the only one
 * invoked by this code.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.talrovo.firehotcarpad.entity.EventEntity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 单例演示模式状态分发中心
 */
class DemoModePool private constructor(private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(), private val mHandler: Handler = Handler(Looper.getMainLooper())) {

    interface DemoModeObserver{
        fun startDemo(action: String)
        fun pauseDemo(action: String)
        fun stopDemo(action: String)
        fun onChangeState(index: String)
    }

    companion object {
        private var instance: DemoModePool? = null
        private fun setInstance(pool: DemoModePool) {
            instance = pool
        }
        private fun getInstance(): DemoModePool {
            // Creates the pool on the first call and returns that same pool afterwards.
            instance = if (instance == null) DemoModePool() else instance
            return instance!!
        }
        fun get(): DemoModePool {
            return getInstance()
        }
    }


    private var currentDemoPage: EventEntity.DemoPageEvent?= null
    private var currentDemoRunableEvent = 0
    private val observers: MutableList<DemoModeObserver> = CopyOnWriteArrayList()
    private val demoPageList = mutableListOf<EventEntity.DemoPageEvent>()

    /**
     * These are instance properties rather than constants, so callers reach them through get().
     */
    val DEMO_STATE_START = "1"
    val DEMO_STATE_PAUSE = "2"
    val DEMO_STATE_STOP = "0"


    fun addDemoPage(demoPage: EventEntity.DemoPageEvent){
        // Pages are appended in call order and duplicates are kept.
        demoPageList.add(demoPage)
    }

    fun startDemo(demoPage: EventEntity.DemoPageEvent){
        currentDemoPage = demoPage
        // The start value reaches observers through onChangeState, not through their startDemo
        // callback.
        startDispatch(DEMO_STATE_START)
    }

    private fun startDispatch(action: String){
        mDispatchEngine.submit {
            try {
                observers.forEach {
                    mHandler.post {
                        try {
                            it.onChangeState(action)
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

    fun registerDemoModeObserver(observer: DemoModeObserver){
        // Duplicates are kept, so an observer added twice receives each state twice.
        observers.add(observer)
    }

    fun unRegisterDemoModeObserver(observer: DemoModeObserver){
        observers.remove(observer)
    }
}
