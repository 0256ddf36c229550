package com.talrovo.firehotcarpad.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.talrovo.firehotcarpad.manager.DataManager

/**
 * 多图查看
 */
object MediaUtils {

    /**
     * Shows the images (paths under the file address) full screen, one page each, from the first;
     * a tap closes the viewer. onPageChange gets the page shown and the number of images. srcView,
     * the thumbnail tapped, is not used.
     */
    fun showMultiImage(context: Context, imgList: List<String>, srcView: ImageView, onPageChange: (Int, Int) -> Unit) {
        // Read once per call; a change to the server address applies to the next viewer only.
        val baseUrl = DataManager.getInstance().appConfigEntity.appServerUrl.logUrl + "/"
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = imgList.size

            // Each page object is its ImageView, so the pager matches pages by identity.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(context)
                image.setOnClickListener { dialog.dismiss() }
                Glide.with(context).load(baseUrl + imgList[position]).into(image)
                // The page must be added to the container here; the pager doesn't add it itself.
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Not called for the first page, which is shown without a selection event.
                onPageChange(position, imgList.size)
            }
        })
        dialog.setContentView(pager)
        dialog.show()
    }
}
