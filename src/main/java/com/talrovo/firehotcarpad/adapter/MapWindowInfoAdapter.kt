/*
 * Builds the custom AMap info-window views for tapped markers, choosing a layout by the exact
 * runtime class of the object attached to the marker. getInfoWindow sends water-source markers to
 * a detailed renderer and every other marker to a generic title-and-content renderer. Every view
 * is inflated and built with the activity on top of FastStackUtil's stack as its context, so that
 * activity must be current when the map calls the adapter. Navigation buttons pass the marker
 * position to MapOperationEventPool. The water-source window can also post an occupation request
 * and then refresh the disaster detail and the water list.
 */
package com.talrovo.firehotcarpad.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperTextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.SizeUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.UserEntity
import com.talrovo.firehotcarpad.fragment.CarEntity
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.HandleDisasterActivity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.math.BigDecimal
import java.util.HashMap
import java.util.zip.DataFormatException
import org.json.JSONObject
import unnamed.CarStatePool
import unnamed.LocationPool
import unnamed.MapOperationEventPool

/**
 * Holds no state of its own; each call inflates a fresh view, so click listeners capture only the
 * marker and entity of that one call.
 */
class MapWindowInfoAdapter : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker?): View? {
        // The class is compared exactly rather than with is, so a subclass of WaterSourceEntity
        // falls through to renderInfo. A null marker makes the left side null, so the !! is only
        // reached with a non-null marker.
        if (marker?.`object`?.javaClass == WaterSourceEntity::class.java) {
            return renderInfoForWaterSource(marker!!)
        }
        return renderInfo(marker)
    }

    private fun renderInfo(marker: Marker?): View {
        val currentActivity = FastStackUtil.getInstance().current
        // Inflating with a null parent means the root's layout attributes are not applied by the
        // inflater.
        val infoWindow = LayoutInflater.from(currentActivity)
            .inflate(R.layout.layout_map_marker_info, null)

        // A null marker still gets the bare layout, with whatever default text the layout holds.
        if (marker == null) return infoWindow

        val tvTitle = infoWindow.findViewById<TextView>(R.id.rtv_title)
        val tvContent = infoWindow.findViewById<TextView>(R.id.rtv_content)

        var title: String = ""
        var content: String = ""
        // Only these two classes fill the texts; any other attached object, or none, leaves both
        // title and content as empty strings. For example, a UserEntity marker shows 营区 above its
        // dept_name, and a null value would appear as the text "null".
        when (marker.`object`?.javaClass) {
            DisasterListInfoEntity::class.java -> {
                title = "警情点"
                val disaster = marker.`object` as DisasterListInfoEntity
                content = disaster.sfdz.toString()
            }
            UserEntity::class.java -> {
                title = "营区"
                val camp = marker.`object` as UserEntity
                content = camp.dept_name.toString()
            }
        }
        // Safe calls let a layout without these ids still render without throwing.
        tvTitle?.text = title
        tvContent?.text = content

        infoWindow.findViewById<View>(R.id.ivClose)?.let {
            it.setOnClickListener {
                marker.hideInfoWindow()
            }
        }

        // The position is read from the marker's options when tapped; a null options object throws
        // inside the try, and the user sees the format-error toast. Latitude is passed before
        // longitude, with the isWGS84 flag set to false for the receiver.
        infoWindow.findViewById<View>(R.id.nav)?.let {
            it.setOnClickListener {
                try {
                    val lng: Double = marker.options!!.position.longitude
                    val lat: Double = marker.options!!.position.latitude
                    MapOperationEventPool.get().sendDispatchForChangeNavi(
                        marker.title ?: "",
                        lat,
                        lng,
                        JSONObject().put("isWGS84", false)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show("该点位数据格式错误")
                }
            }
        }
        return infoWindow
    }

    /**
     * Precondition: the marker's object must be a WaterSourceEntity, because it is cast without a
     * check below.
     */
    private fun renderInfoForWaterSource(marker: Marker): View {
        val currentActivity = FastStackUtil.getInstance().current
        val infoWindow = LayoutInflater.from(currentActivity)
            .inflate(R.layout.layout_map_marker_info_water_source, null)

        val stvName = infoWindow.findViewById<SuperTextView>(R.id.stvName)
        val stvSourceState = infoWindow.findViewById<SuperTextView>(R.id.stvSourceState)
        val stvAddress = infoWindow.findViewById<TextView>(R.id.stvAddress)
        val stvSourceType = infoWindow.findViewById<SuperTextView>(R.id.stvSourceType)
        val stvGetType = infoWindow.findViewById<SuperTextView>(R.id.stvGetType)
        val llImg = infoWindow.findViewById<LinearLayout>(R.id.ll_img)
        val llCar = infoWindow.findViewById<LinearLayout>(R.id.ll_car)
        val stvGj = infoWindow.findViewById<SuperTextView>(R.id.stv_gj)
        val stvSy = infoWindow.findViewById<SuperTextView>(R.id.stv_sy)
        val stLl = infoWindow.findViewById<SuperTextView>(R.id.st_ll)


        (marker.`object` as WaterSourceEntity).let { it1 ->
            addWaterImage(it1.fwtb?.toString() ?: "", llImg, "方位图北")
            // Each of the four orientation images is appended to ll_img only when its path is
            // non-empty, so a source with two paths shows two cells.
            addWaterImage(it1.fwtd?.toString() ?: "", llImg, "方位图东")
            addWaterImage(it1.fwtn?.toString() ?: "", llImg, "方位图南")
            addWaterImage(it1.fwtx?.toString() ?: "", llImg, "方位图西")
            // The car block is shown only for a non-empty cldata: a header counts the cars, then
            // one row follows per car. For example, 3 cars give "共有3辆车使用该水源:" followed by three
            // rows.
            if (it1.cldata != null && it1.cldata.size > 0) {
                llCar.visibility = View.VISIBLE
                addTextMsTitle(llCar, "共有${it1.cldata.size}辆车使用该水源:")
                it1.cldata.forEach {
                    addTextCarInfo(llCar, it)
                }
            } else {
                llCar.visibility = View.GONE
            }

            stvName.setCenterString(it1.symc ?: "未知")
            // kyzt has three outcomes: null hides the row, 1 shows 正常, and any other value, such
            // as 0 or 2, shows 不可用.
            if (it1.kyzt == null) {
                stvSourceState.visibility = View.GONE
            } else {
                stvSourceState.visibility = View.VISIBLE
                stvSourceState.setCenterString(if (it1.kyzt == 1) "正常" else "不可用")
            }
            stvAddress.setText(it1.sydz ?: "未知")
            stvSourceType.setCenterString(it1.sylxmc ?: "未知")
            stvGetType.setCenterString(it1.qsxs ?: "未知")
            // The three numeric fields get the fixed suffixes mm, Mpa and L/S, with "0" passed to
            // getNoNullString as the fallback.
            stvGj.setCenterString(StringUtils.getNoNullString(it1.zj.toString(), "0") + "mm")
            stvSy.setCenterString(StringUtils.getNoNullString(it1.yl.toString(), "0") + "Mpa")
            stLl.setCenterString(StringUtils.getNoNullString(it1.ll.toString(), "0") + "L/S")


            // gisX is used as the longitude and gisY as the latitude; both are only parsed when
            // the nav button is clicked.
            var lng = it1.gisX
            var lat = it1.gisY

            val rtvZlsy = infoWindow.findViewById<RadiusTextView>(R.id.rtv_zlsy)
            val currentActivity = FastStackUtil.getInstance().current
            // The occupy button appears only when the current activity is exactly
            // HandleDisasterActivity; elsewhere it is hidden but still gets the listener.
            if (currentActivity.javaClass == HandleDisasterActivity::class.java) {
                rtvZlsy?.visibility = View.VISIBLE
            } else {
                rtvZlsy?.visibility = View.GONE
            }
            rtvZlsy.setOnClickListener {
                // The request body is a map of the source id, the current zqid page from
                // CarStatePool and the user account, serialized to JSON and nested under the key
                // "data".
                val map = HashMap<String, String>()
                map["syid"] = it1.id!!
                map["zqid"] = CarStatePool.get().currentZqidPage!!
                map["clid"] = DataManager.getInstance().user.account
                val body = AlertDialogUtil.createBody(
                    hashMapOf("data" to Gson().toJson(map))
                )
                val observable = ApiRepository1.getInstance().uploadWaterZLSY(body)
                // Binding until DESTROY ties the request to the current activity's lifecycle. This
                // cast requires that activity to be an RxAppCompatActivity, or a
                // ClassCastException is thrown on click.
                observable.compose(
                    (FastStackUtil.getInstance().current as RxAppCompatActivity)
                        .bindUntilEvent(ActivityEvent.DESTROY)
                )
                    .subscribe(object : FastObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            LoggerManager.e(entity.toString())
                            ToastUtil.show("成功占领水源")
                        }

                        override fun _onError(
                            errorRes: Int,
                            errorCode: Int,
                            e: Throwable
                        ) {
                            super._onError(errorRes, errorCode, e)
                            // A DataFormatException is handled as success: it shows the success
                            // toast, reloads the disaster detail and asks for a water-list
                            // refresh. Any other error shows 占领失败. The _onNext path only toasts
                            // and does not trigger these refreshes.
                            if (e is DataFormatException) {
                                ToastUtil.show("成功占领水源")
                                // 刷新警情界面
                                val currentActivity =
                                    (FastStackUtil.getInstance().current as FragmentActivity)
                                // ViewModelProviders.of on the activity returns the ViewModel
                                // already scoped to that activity, so the reload reaches the
                                // screen being shown.
                                val handleDisasterViewModel =
                                    ViewModelProviders.of(currentActivity)
                                        .get(HandleDisasterViewModel::class.java)
                                handleDisasterViewModel
                                    .loadDisasterDetail(
                                        CarStatePool.get()
                                            .currentZqidPage!!
                                    )
                                LocationPool.get().onRefreshWaterListDispatch()
                            } else {
                                ToastUtil.show("占领失败")
                            }
                            LoggerManager.e(e.message)
                        }
                    })
            }
            // Unlike renderInfo, these lookups are not null-safe, so the water-source layout must
            // contain ivClose and nav.
            infoWindow.findViewById<View>(R.id.ivClose).setOnClickListener {
                marker.hideInfoWindow()
            }

            infoWindow.findViewById<View>(R.id.nav).setOnClickListener {
                try {
                    // Each coordinate goes through BigDecimal. A value it cannot parse throws and
                    // is caught below, while a null coordinate silently skips navigation.
                    val lng = lng?.let { BigDecimal(it).toDouble() }
                    val lat = lat?.let { BigDecimal(it).toDouble() }
                    if (lng != null && lat != null) {
                        MapOperationEventPool.get().sendDispatchForChangeNavi(
                            marker.title ?: "",
                            lat,
                            lng,
                            JSONObject().put("isWGS84", false)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show("该点位数据格式错误")
                }
            }


        }

        return infoWindow
    }

    /**
     * Adds one left-aligned row per car in the form "cljc cphm(deptName)". The 10-pixel vertical
     * margins are set on the params inside apply, before addView uses them, and are raw pixels
     * rather than dp.
     */
    private fun addTextCarInfo(llView: LinearLayout, it: CarEntity) {
        val mTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val tvCarInfo = TextView(FastStackUtil.getInstance().current)
            .apply {
                text = "${it.cljc} ${it.cphm}(${it.deptName})"
                textSize = 14f
                this.gravity = Gravity.LEFT
                mTextParams.setMargins(0, 10, 0, 10)
                setTextColor(Color.parseColor("#333333"))
            }
        llView.addView(tvCarInfo, mTextParams)
    }

    /**
     * Appends a one-pixel-high, full-width divider in the app's line color, with the same 10-pixel
     * vertical margins as the car rows.
     */
    private fun addLineView(llView: LinearLayout) {
        val mTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        )
        val tvCarInfo = View(FastStackUtil.getInstance().current)
            .apply {
                setBackgroundColor(FastStackUtil.getInstance().current.resources.getColor(R.color.line))
                mTextParams.setMargins(0, 10, 0, 10)
            }
        llView.addView(tvCarInfo, mTextParams)
    }

    /**
     * Adds a bold 16sp, full-width header row, used above the car list.
     */
    private fun addTextMsTitle(llView: LinearLayout, str: String) {
        val mTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val tvTitle = TextView(FastStackUtil.getInstance().current)
            .apply {
                text = str
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                this.textSize = 16f
                this.gravity = Gravity.LEFT
                setTextColor(Color.parseColor("#191919"))
            }
        llView.addView(tvTitle, mTextParams)


    }

    /**
     * Builds one vertical cell holding a 70dp square image with a 7dp start margin and a 10sp
     * centred caption below it, then appends it to llView. An empty path adds nothing.
     */
    private fun addWaterImage(s: String, llView: LinearLayout, ms: String) {
        if (StringUtils.isEmpty(s)) return
        val llImg = LinearLayout(FastStackUtil.getInstance().current as Context)
            .apply {
                orientation = LinearLayout.VERTICAL
            }
        val mParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val mImgParams = LinearLayout.LayoutParams(
            SizeUtil.dp2px(70f),
            SizeUtil.dp2px(70f)
        )
        mImgParams.marginStart = SizeUtil.dp2px(7f)
        val img = ImageView(FastStackUtil.getInstance().current as Context)
            .apply {
                // The URL is the configured logUrl plus "/" plus the path, so the path "a/b.jpg"
                // loads from "<logUrl>/a/b.jpg". Glide loads asynchronously, so this try only
                // catches errors thrown while setting up the request.
                try {
                    //添加Glide加载图片
                    Glide.with(FastStackUtil.getInstance().current).load(
                        "${DataManager.getInstance().appConfigEntity.appServerUrl.logUrl}/$s"
                    )
                        .into(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        llImg.addView(img, mImgParams)
        val mTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val tv = TextView(FastStackUtil.getInstance().current as Context)
            .apply {
                this.text = ms
                this.textSize = 10f
                this.gravity = Gravity.CENTER
            }
        llImg.addView(tv, mTextParams)
        llView.addView(llImg, mParams)
    }

    /**
     * Returns null, so all window content comes from getInfoWindow.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
