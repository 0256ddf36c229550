/*
 * Draws a fixed button at the right middle of a RelativeLayout that, when tapped, fans five hidden
 * step buttons out along an arc and folds them back, and it tracks which operation state is
 * selected. initAtt builds the step buttons from btnConfigs and stores each HandleEntity as the
 * view's tag. Later state changes mutate those tagged entities in place and push them back through
 * setConfig. Tapping a clickable step button closes the fan, takes the button's state, redraws
 * labels through changeUi and reports the state to the callback. isExpand changes only when an
 * animation ends, and it decides which animator the next fixed-button tap starts.
 */
package com.talrovo.firehotcarpad.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.aries.library.fast.util.SizeUtil
import com.talrovo.firehotcarpad.R
import java.util.concurrent.atomic.AtomicBoolean

class HandleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = -1) : RelativeLayout(context, attributeSet, defStyle), ValueAnimator.AnimatorUpdateListener {

    /**
     * Order matters: stepBtn indices 0 to 4 follow this list, and rollBackDefaultState and
     * changeUi address buttons by those indices, so the list must keep exactly five entries.
     */
    var btnConfigs = listOf(
        HandleEntity(resources.getString(R.string.car_operate_state_ztfd), 1, Color.parseColor("#ffffff"), 5),
        HandleEntity(resources.getString(R.string.car_operate_state_cd), 0, Color.parseColor("#ffffff"), 1),
        HandleEntity(resources.getString(R.string.car_operate_state_dc), 0, Color.parseColor("#ffffff"), 2),
        HandleEntity(resources.getString(R.string.car_operate_state_fd), 0, Color.parseColor("#ffffff"), 3),
        HandleEntity(resources.getString(R.string.car_operate_state_dm), 0, Color.parseColor("#ffffff"), 4),
    )

    var stepBtn = ArrayList<HandleBtnView>()

    /**
     * Current operation state; changeUi handles 0 to 6, and any other value leaves every button
     * untouched.
     */
    private var state = 0

    lateinit var fixedButton: HandleBtnView
    private var callBack: ((Int) -> Unit)? = null

    /**
     * The same object becomes fixedButton's tag, so the name set in setFixedBtn is what setConfig
     * receives.
     */
    var fixedConfig = HandleEntity(resources.getString(R.string.car_operate_state_tz), 0, Color.parseColor("#1B7DFA"), isFixed = true)

    private var expandAnimator = ValueAnimator.ofFloat(0f, 1f)
    private var closeAim = ValueAnimator.ofFloat(1f, 0f)
    private var radius = SizeUtil.dp2px(100f)
    /**
     * Angle step between neighbouring step buttons; from the -90 degree start the five buttons
     * span -90 to -270 degrees, a half circle opening to the left.
     */
    private var intervalRadians = java.lang.Math.toRadians(-45.0)

    private val isExpand = AtomicBoolean(false)

    private val closeClickListener = object :View.OnClickListener{
        override fun onClick(v: View) {
            // The fan closes on any step-button choice, while the state update below runs at once
            // rather than after the animation.
            closeAim.start()
            preState = state
            // The tag carries the state that changeStateBtn last wrote into it, which may differ
            // from the button's initial state.
            state = (v.tag as HandleEntity).state
            setCurrentHandleState(state)
            callBack?.invoke(state)
        }

    }

    init {
        // The repeat count stays at its default of zero, so each animator runs once per start.
        expandAnimator.repeatMode = ValueAnimator.RESTART
        expandAnimator.addUpdateListener(this)
        closeAim.repeatMode = ValueAnimator.RESTART
        // Both animators feed onAnimationUpdate, which reads only the animated fraction, so the
        // same layout code moves buttons outward and back.
        closeAim.addUpdateListener(this)
        expandAnimator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Set only at the end, so a fixed-button tap during an expansion still sees false.
                isExpand.set(true)
            }
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })

        closeAim.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                isExpand.set(false)
                // Shrinks the view back to 300 by 300 pixels after the fixed-button tap widened it
                // to 1000; this needs layout params already assigned by a parent.
                layoutParams.apply {
                    width = 300
                    height = 300
                }.also {
                    layoutParams = it
                }
                // Every update frame sets the buttons VISIBLE, including during closing, so they
                // are hidden only here.
                stepBtn.forEach {
                    it.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })

        initAtt(context, attributeSet)
    }


    override fun onAnimationUpdate(animation: ValueAnimator) {
        val rodom = animation?.animatedValue as Float
        stepBtn.forEachIndexed { index, handleBtnView ->
            handleBtnView.visibility = View.VISIBLE
            handleBtnView.alpha = rodom
            // Worked example: index 2 gives -45*2 - 90 = -180 degrees, so at fraction 1 its x is
            // 800 minus radius and its y is 400; index 0 ends radius above 400 and index 4 radius
            // below.
            val radians = intervalRadians * index + Math.toRadians(-90.0)
            // Scaling by the fraction makes buttons travel out from the 800, 400 offset while
            // alpha fades in with the same fraction.
            val translationX = (Math.cos(radians) * radius * rodom).toFloat() + 800
            val translationY = (Math.sin(radians) * radius * rodom).toFloat() + 400
            handleBtnView.translationX = translationX
            handleBtnView.translationY = translationY
        }
    }

    /**
     * Sets state and preState to the same value and redraws, but keeps whatever buttons changeUi
     * does not rewrite.
     */
    fun setCurrentHandleState(state : Int){
        this.state = state
        preState = state
        changeUi()
    }

    /**
     * 设置操作回退的状态
     *
     */
    fun rollBackState(state : Int){
        // Defaults come first because changeUi rewrites only some buttons per state; without this,
        // labels and click handlers from the previous state would remain.
        rollBackDefaultState()
        setCurrentHandleState(state)
    }

    private var preState = 0
    /**
     * 初始化按钮状态
     */
    private fun rollBackDefaultState(){
        // All five step buttons return to their initial labels and states and become clickable,
        // and the fixed button gets its initial label back.
        setFixedBtn(resources.getString(R.string.car_operate_state_tz))
        changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_ztfd), 5, true)
        changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_cd), 1, true)
        changeStateBtn(stepBtn[2], resources.getString(R.string.car_operate_state_dc), 2, true)
        changeStateBtn(stepBtn[3], resources.getString(R.string.car_operate_state_fd), 3, true)
        changeStateBtn(stepBtn[4], resources.getString(R.string.car_operate_state_dm), 4, true)
        preState = 0
        state = 0
    }

    /**
     * 设置操作改变后的回调
     *
     */
    fun setStateChangeListener(callBack : (Int) -> Unit){
        this.callBack = callBack
    }

    /**
     * 根据操作状态对按钮进行状态设置 如果点击了按钮的某个操作，其他的就不能点击
     * 点击后将设置状态的按钮恢复状态并将其他设置为默认状态
     */
    private fun changeUi(){
        // Each branch relabels the fixed button and rewrites some step buttons. A call without a
        // true flag clears the click listener, so only buttons passed true stay tappable. Example:
        // state 5 leaves stepBtn[3] and stepBtn[0] clickable, and stepBtn[0] now carries state 6.
        // State 0 only rewrites stepBtn[0] and leaves it unclickable.
        if (state == 0){
            changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_ztfd), 5)
        }else if (state == 1){
            setFixedBtn(resources.getString(R.string.car_operate_state_cd))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
        }else if (state == 2){
            setFixedBtn(resources.getString(R.string.car_operate_state_dc))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
            changeStateBtn(stepBtn[2], resources.getString(R.string.car_operate_state_cd), 1)
            changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_ztfd), 5)
        }else if (state == 3){
            setFixedBtn(resources.getString(R.string.car_operate_state_fd))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
            changeStateBtn(stepBtn[2], resources.getString(R.string.car_operate_state_cd), 1)
            changeStateBtn(stepBtn[3], resources.getString(R.string.car_operate_state_dc), 2)
            changeStateBtn(stepBtn[4], resources.getString(R.string.car_operate_state_dm), 4)
            changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_ztfd), 5)
        }else if (state == 4){
            setFixedBtn(resources.getString(R.string.car_operate_state_dm))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
            changeStateBtn(stepBtn[2], resources.getString(R.string.car_operate_state_cd), 1)
            changeStateBtn(stepBtn[3], resources.getString(R.string.car_operate_state_dc), 2)
            changeStateBtn(stepBtn[4], resources.getString(R.string.car_operate_state_fd), 3)
            changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_ztfd), 5)
        }else if (state == 5){
            setFixedBtn(resources.getString(R.string.car_operate_state_ztfd))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
            changeStateBtn(stepBtn[2], resources.getString(R.string.car_operate_state_cd), 1)
            changeStateBtn(stepBtn[3], resources.getString(R.string.car_operate_state_dc), 2)
            changeStateBtn(stepBtn[4], resources.getString(R.string.car_operate_state_fd), 3, true)
            changeStateBtn(stepBtn[0], resources.getString(R.string.car_operate_state_fc), 6, true)
        }else if (state == 6){
            setFixedBtn(resources.getString(R.string.car_operate_state_cd))
            changeStateBtn(stepBtn[1], resources.getString(R.string.car_operate_state_tz), 0)
        }
    }

    /**
     * 改变target按钮的状态，并根据状态设置点击事件
     * @param target HandleBtnView 改变状态的目标按钮
     * @param tips String 该按钮的提示语
     * @param type Int 该按钮的类型
     * @param click Boolean 该按钮是否可以点击
     */
    private fun changeStateBtn(target : HandleBtnView, tips : String, type : Int, click : Boolean = false){
        (target.tag as HandleEntity).apply {
            // Mutates the entity shared with btnConfigs and the tag, so the new name, flag and
            // state stay until the next rewrite.
            this.name = tips
            this.isEnable = click
            this.state = type
        }.also {
            target.setConfig(it)
        }

        // Passing null removes any earlier listener, so a button disabled here ignores taps until
        // a later call passes true.
        if (click){
            target.setOnClickListener(closeClickListener)
        }else{
            target.setOnClickListener(null)
        }
    }

    /**
     * 更新固定按钮的提示语
     */
    private fun setFixedBtn(tips : String){
        // The tag and fixedConfig are one object, so renaming through fixedConfig changes what
        // setConfig receives here.
        val fixConfig = fixedButton.tag as HandleEntity
        fixedConfig.name = tips
        fixedButton.setConfig(fixConfig)
    }


    private fun initAtt(context: Context, attributeSet: AttributeSet?){
        btnConfigs.forEach {
            val handleBtnView = HandleBtnView(context, it)
            // Stays hidden until the first expansion frame makes it visible.
            handleBtnView.visibility = View.GONE
            // Only entries whose isEnable is set get a listener at creation; later calls to
            // changeStateBtn replace or clear it.
            if (it.isEnable){
                handleBtnView.setOnClickListener(closeClickListener)
            }
            // closeClickListener and changeStateBtn cast this tag back to HandleEntity, so it must
            // hold the entity.
            handleBtnView.tag = it
            stepBtn.add(handleBtnView)
            addView(handleBtnView)
        }
        fixedButton = HandleBtnView(context, fixedConfig)
        fixedButton.tag = fixedConfig
        // Only the fixed button gets placement rules; step buttons sit at the top-left default,
        // and their animation translation is measured from there.
        val center = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_RIGHT)
            addRule(CENTER_VERTICAL)
        }
        addView(fixedButton, center)
        fixedButton.setOnClickListener {
            // A tap during either animation sees the flag from the last finished one, so it can
            // restart the same animator.
            if (!isExpand.get()){
                expandAnimator.start()
            }else{
                closeAim.start()
            }
            // Widened to 1000 by 1000 on every tap, whether opening or closing; a close returns to
            // 300 only when its animation ends.
            layoutParams.apply {
                width = 1000
                height = 1000
            }.also {
                layoutParams = it
            }
        }

    }

}
