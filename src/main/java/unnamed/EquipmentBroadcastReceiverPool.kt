/*
 * Fans out an (action, intent) pair to every registered observer. sendReceiver hands the pair to
 * one background executor. That executor walks the observer list and posts one main-thread
 * callback per observer, so callbacks arrive in submission order on the UI thread. The pool is one
 * lazily created process-wide instance reached through get().
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EquipmentBroadcastReceiverPool private constructor(
    private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(),
    private val mHandler: Handler = Handler(Looper.getMainLooper())
){

    private var observers:MutableList<EquipmentReceiverChangeObserver> = CopyOnWriteArrayList()

    companion object{
        private var instance: EquipmentBroadcastReceiverPool? = null
        private fun setInstance(pool: EquipmentBroadcastReceiverPool){
            instance = pool
        }
        private fun getInstance(): EquipmentBroadcastReceiverPool {
            if (instance == null)
                instance = EquipmentBroadcastReceiverPool()
            return instance!!
        }

        // This is the only public way to reach the pool. The first call creates it, and later
        // calls return that same object.
        fun get(): EquipmentBroadcastReceiverPool{
            return getInstance()
        }
    }

    fun sendReceiver(action:String?,intent: Intent?){
        startDispatch(action,intent)
    }

    private fun startDispatch(action:String?,intent: Intent?) {
        // Iteration happens on the single dispatch thread while register/unregister change the
        // list from callers' threads; the copy-on-write list gives each iteration a snapshot.
        mDispatchEngine.submit {
            try {
                observers.forEach {observer->
                    mHandler.post{
                        try {
                            // Each observer's call is caught separately, so an exception in one is
                            // printed and the remaining posted callbacks still run.
                            observer.onEquipmentReceiver(action,intent)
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
     * The list does not check for duplicates, so registering the same observer twice delivers each
     * event to it twice.
     */
    fun registerEquipmentReceiverObserver(observer: EquipmentReceiverChangeObserver){
        observers.add(observer)
    }

    fun unRegisterEquipmentReceiverObserver(observer: EquipmentReceiverChangeObserver){
        // This removes only the first matching entry, so a twice-registered observer needs two
        // unregister calls.
        observers.remove(observer)
    }

    interface EquipmentReceiverChangeObserver{
        fun onEquipmentReceiver(action:String?,intent: Intent?)
    }
}
