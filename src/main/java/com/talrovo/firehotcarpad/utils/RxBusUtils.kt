/*
 * Provides an app-wide event bus: post pushes any object into one shared subject, and toObservable
 * filters it by type for subscribers. postSticky also keeps the latest event of each exact runtime
 * class in a map. toObservableSticky replays that stored event to each new subscriber alongside
 * later live events. The remove methods clear the map.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.manager.LoggerManager

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.ConcurrentHashMap

/**
 * Description：RxBus事件处理
 */
object RxBusUtils {
    private val mBus: Subject<Any>
    private val mStickyEventMap: MutableMap<Class<*>, Any>

    init {
        // Serialized, so onNext calls from several threads reach observers one at a time.
        mBus = PublishSubject.create<Any>().toSerialized()
        mStickyEventMap = ConcurrentHashMap()
    }

    init {
        // Replaces the process-wide RxJava error handler with one that only logs, when this object
        // is first used.
        RxJavaPlugins.setErrorHandler { throwable -> LoggerManager.e("RxBusUtils Error:$throwable") }
    }

    fun post(event: Any) {
        mBus.onNext(event)
    }

    /**
     * 在普通的事件总线中，主题事件代表的是已经发生的事件。而stick事件代表的是即将要发生的事情。
     * 观察者将会收到主题已经发生的消息以及主题即将将要发生的消息。
     */
    fun postSticky(event: Any) {
        synchronized(mStickyEventMap) {
            // Keyed by the exact class, so a later sticky event of the same class overwrites the
            // earlier one, and a subclass instance is not found under its superclass.
            mStickyEventMap[event.javaClass] = event
        }
        post(event)
    }


    /**
     * 返回指定类型事件的被观察者,仅接收订阅之后发送的事件
     */
    fun <T> toObservable(eventType: Class<T>): Observable<T> {
         return mBus.ofType(eventType)
    }

    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }


    /**根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     * 返回指定类型的带有 Sticky 的 被观察者
     * @param eventType 事件类型
     * @param <T> 事件类型
     */
    fun <T> toObservableSticky(eventType: Class<T>): Observable<T> {
        synchronized(mStickyEventMap) {
            var observable: Observable<T> = mBus.ofType(eventType)
            val event: Any? = mStickyEventMap.get(eventType)
            if (event != null) {
                // The created source emits the stored event once per subscription and never
                // completes; it carries the event stored when this method ran, not at subscribe
                // time.
                observable = Observable.merge(observable,
                        Observable.create { e -> e.onNext(eventType.cast(event)!!) })
            }
            return observable
        }
    }

    /**
     * 根据 eventType 获取 Sticky 事件
     */
    fun <T> getStickyEvent(eventType: Class<T>): T? {
        synchronized(mStickyEventMap) {
            return eventType.cast(mStickyEventMap[eventType])
        }
    }

    //删除指定eventType的Sticky事件
    fun <T> removeStickyEvent(eventType: Class<T>):  T? {
        synchronized(mStickyEventMap) {
            return eventType.cast(mStickyEventMap.remove(eventType))
        }
    }

    //移除所有的 Sticky 事件
    fun removeAllStickyEvents() {
        synchronized(mStickyEventMap) {
            mStickyEventMap.clear()
        }
    }
}
