/*
 * Groups event payload classes under one object. A page event carries a list of runnable events,
 * and each one pairs a Runnable with an integer delay.
 */
package com.talrovo.firehotcarpad.entity

object EventEntity {

  data class MessageDetailEvent(
      val zqId:String?,
      val zqX: Double,
      val zqY: Double,
      val carX: Double,
      val carY: Double,
      val flag:String,
      val obj: Any?
  )

  data class DemoPageEvent(
      val id: String?,
      val name:String?,
      val runableList:List<DemoRunableEvent>
  )

  data class DemoRunableEvent(
      val id: String?,
      val name:String?,
      val delayTime:Int,
      val runnable:Runnable
  )
}
