/*
 * Defines the integer codes 0 to 6 for a handle's progress states; HandleEntity takes its default
 * state from here and State limits parameters to these values.
 */
package com.talrovo.firehotcarpad.widget

class HandleState {
    companion object {

        /*通告*/
        const val NOTIFICATION = 0

        /*派车*/
        const val DISPATCH = 1

        /*到达*/
        const val ARRIVE = 2

        /*返回*/
        const val RETURN = 3

        /*返回队*/
        const val RETURN_TEAM = 4

        /*返回队-中途*/
        const val RETURN_TEAM_MIDDLE = 5

        /*在途*/
        const val RETURN_ENCORE = 6
    }
}
