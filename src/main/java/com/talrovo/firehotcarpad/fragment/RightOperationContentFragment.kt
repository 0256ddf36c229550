/*
 * Fills the map's right-hand panel with the current disaster address and a QR code, and sends
 * three row clicks to the parent fragment. The info, water-source and location rows call
 * changeContentFragment on the parent with 1, 2 or 3. The parent must be a
 * RightOperationInMapFragment or the cast throws. The address and QR code come from the
 * activity-scoped HandleDisasterViewModel. A navigation event from MapOperationEventPool can later
 * overwrite the address. Registration with the pool in initView is paired with removal in
 * onDestroy, and most pool callbacks are left empty.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.aries.library.fast.basis.BasisFragment
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.QRCodeUtils
import com.talrovo.firehotcarpad.utils.StringUtils
import org.json.JSONObject
import unnamed.MapOperationEventPool

//负责图层上的UI显示和交互
class RightOperationContentFragment : BasisFragment(), MapOperationEventPool.MapOperationEventObserver {
    /**
     * Ignored here; address changes arrive through onChangeNaviEvent instead.
     */
    override fun onMapOperationEvent(event: MapEvent) {

    }

    companion object {
        fun newInstance(): RightOperationContentFragment {
            return RightOperationContentFragment()
        }
    }

    /**
     * Kept as a field so pool callbacks can update it after initView; nullable because the lookup
     * may fail.
     */
    private var tv_address: TextView? = null
    private var ivQrcode: ImageView? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_right_operation_content
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Callbacks reach tv_address only through ?., so an event that arrives before it is
        // assigned does nothing.
        MapOperationEventPool.get().registerMapOperationEventObserver(this)
        //灾情信息
        findViewById<RelativeLayout>(R.id.ll_jqxx_info)?.apply {
            setOnClickListener {
                // The cast throws if there is no parent fragment or it is of another type; the
                // same holds for the other two rows.
                val parent = parentFragment
                (parent as RightOperationInMapFragment).changeContentFragment(1)
            }
        }
        //水源
        findViewById<RelativeLayout>(R.id.ll_jqxx_water_source)?.apply {
            setOnClickListener {
                val parent = parentFragment
                (parent as RightOperationInMapFragment).changeContentFragment(2)
            }
        }
        //定位
        findViewById<RelativeLayout>(R.id.ll_jqxx_location)?.apply {
            setOnClickListener {
                val parent = parentFragment
                (parent as RightOperationInMapFragment).changeContentFragment(3)
            }
        }

        tv_address = findViewById<TextView>(R.id.tv_address)?.apply {
            isSelected = true
        }
        ivQrcode = findViewById<ImageView>(R.id.iv_qrcode)

        val handleViewModel = ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        handleViewModel.disasterInfo.observe(this, Observer {
            it.zqxx?.apply {
                tv_address?.apply {
                    // A missing sfdz shows the fallback text.
                    text = sfdz ?: "未知地址"
                }

                // The text is seeJqUrl, or "http" if any part of the config chain is null, then
                // "pno=", then StringUtils.getRandom(2), then the id, then getRandom(2) again; for
                // id 42 this gives seeJqUrl + "pno=" + r1 + "42" + r2. A null id is appended as
                // "null".
                var formatZqId: String = StringBuilder()
                    .append(DataManager.getInstance()?.appConfigEntity?.serverUrl?.seeJqUrl ?: "http")
                    .append("pno=")
                    .append(StringUtils.getRandom(2))
                    .append(this.id)
                    .append(StringUtils.getRandom(2))
                    .toString()

                // Encoded at 200 by 200 pixels and rebuilt on every disasterInfo change, with new
                // getRandom parts each time.
                ivQrcode?.setImageBitmap(
                    QRCodeUtils.encodeAsBitmap(formatZqId, 200, 200)
                )
            }
        })
    }


    override fun onAddDisasterMakers(points: MutableList<DisasterListInfoEntity>?, page: Int) {
    }

    /**
     * Replaces the address set from disasterInfo; a null address clears the text.
     */
    override fun onChangeNaviEvent(address: String?, lat: Double?, lon: Double?, extra: JSONObject?) {
        tv_address?.apply {
            text = address ?: ""
        }
    }

    override fun onAddAroundWaterMakers(points: MutableList<WaterSourceEntity>?, page: Int) {
    }

    override fun onHintAroundWaterMakers() {
    }

    override fun onShowAroundWaterMakers() {
    }

    override fun onHintDisasterMakers() {
    }

    override fun onShowDisasterMakers() {
    }

    override fun onRemoveMakers() {
    }

    /**
     * Passes through to the interface's default behaviour.
     */
    override fun onClickMarker(address: String?, lat: Double?, lon: Double?, extra: JSONObject?) {
        super.onClickMarker(address, lat, lon, extra)
    }

    override fun onImitateClickMarker(points: WaterSourceEntity) {
        super.onImitateClickMarker(points)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pool from calling this fragment after it is destroyed.
        MapOperationEventPool.get().unRegisterMapOperationEventObserver(this)
    }
}
