/*
 * Turns off the shifting behaviour of a support-library BottomNavigationView. It sets the menu
 * view's private mShiftingMode field by reflection, then turns off shifting on each item and
 * reapplies its checked state so the item redraws.
 */
package com.telnodex.colorelax.views

import android.annotation.SuppressLint
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView

/**
 * desc :  禁止底部导航的动画
 */
object BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    fun disableShiftMode(view: BottomNavigationView) {
        // Assumes the first child is the menu view. A different child throws outside the try.
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            // Access is opened only for the write and closed again after it.
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                item.setShiftingMode(false)
                val innerView = item.itemData
                // set once again checked value, so view will be updated
                item.setChecked(innerView.isChecked)
            }
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

    }
}
