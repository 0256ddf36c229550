/*
 * Limits annotated Int parameters to the seven HandleState codes for lint checks; SOURCE retention
 * keeps the annotation out of compiled classes.
 */
package com.talrovo.firehotcarpad.widget

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
@IntDef(HandleState.NOTIFICATION, HandleState.DISPATCH, HandleState.ARRIVE, HandleState.RETURN, HandleState.RETURN_TEAM, HandleState.RETURN_TEAM_MIDDLE, HandleState.RETURN_ENCORE)
internal annotation class State
