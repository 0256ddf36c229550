/*
 * Debounces three distance checks for a vehicle: leaving the camp, arriving at a scene and
 * returning to camp. Each check gets a straight-line distance between the vehicle and a reference
 * point from CoordinateConverter.calculateLineDistance and compares it with 300. A separate
 * counter for each check must see five consecutive qualifying calls before that check returns
 * true, and then it resets. The camp point is built from the stored user that DataManager returns,
 * while the scene point is passed in by the caller.
 */
package com.talrovo.firehotcarpad.helper;

import android.text.TextUtils;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.utils.Converter;

public class DetermineHelper {

    private static  DetermineHelper instance = null;

    /**
     * Number of consecutive qualifying calls a check needs before it returns true, so with 5 the
     * first four calls of a run return false.
     */
    private int MAX_COUNT = 5;

    /**
     * Each counter is the length of the current run for one check and drops to 0 on a
     * non-qualifying call, a parse failure, or after returning true.
     */
    private volatile int count_off_camp = 0;

    private volatile int count_arrive_scene = 0;

    private volatile int count_back_camp = 0;


    private DetermineHelper() {
    }

    /**
     * The counters live on this one shared instance, so every caller of a check advances the same
     * run.
     */
    public static DetermineHelper getInstance() {
        if (instance == null) {
            synchronized (DetermineHelper.class) {
                instance = new DetermineHelper();
            }
        }
        return instance;
    }

    /**
     * 判断车辆是否正在远离营区
     * @param point 车辆当前坐标
     * @return true 是 false 否
     */
    public boolean isOffCamp(DPoint point) {
        UserEntity user = DataManager.getInstance().getUser();

        // Without a point, or without a stored user whose X is non-empty, this returns false and
        // leaves the counter unchanged.
        if (point != null && user != null && !TextUtils.isEmpty(user.getX())) {
            try {
                // The user's Y string goes in as the first argument and X as the second.
                DPoint localPoint = Converter.INSTANCE.toGCJ02Point_DPoint(Double.parseDouble(user.getY()), Double.parseDouble(user.getX()));

                float distance = CoordinateConverter.calculateLineDistance(point, localPoint);

                if (distance > Integer.parseInt("300")) {
                    count_off_camp += 1;
                    // Trace: five far calls in a row give counts 1 to 4 with false. The fifth call
                    // reaches 5, resets the counter and returns true, and a sixth far call starts
                    // a new run at 1.
                    if (count_off_camp < MAX_COUNT) {
                        return false;
                    } else {
                        count_off_camp = 0;
                        return true;
                    }

                } else {
                    count_off_camp = 0;
                    return false;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                count_off_camp = 0;
                return false;
            }
        }

        return false;

    }

    /**
     * 判断车辆是否到达现场
     * @param localPoint 现场坐标
     * @param carPoint 车辆当前坐标
     * @return true 是 false 否
     */
    public boolean isArriveScene(DPoint localPoint, DPoint carPoint) {
        if (localPoint != null && carPoint != null) {
            try {
                // Only the car point is converted here, and localPoint is used as given.
                DPoint carPoint_zm = Converter.INSTANCE.toGCJ02Point_DPoint(carPoint.getLatitude(), carPoint.getLongitude());
                float distance = CoordinateConverter.calculateLineDistance(localPoint, carPoint_zm);

                // This is the same five-call run as isOffCamp, but it counts calls closer than
                // 300.
                if (distance < Integer.parseInt("300")) {
                    count_arrive_scene += 1;
                    if (count_arrive_scene < MAX_COUNT) {
                        return false;
                    } else {
                        count_arrive_scene = 0;
                        return true;
                    }
                } else {
                    count_arrive_scene = 0;
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                count_arrive_scene = 0;
                return false;
            }
        }
        return false;
    }

    /**
     * 判断车辆是否返回营区
     * @param carPoint 车辆当前坐标
     * @return true 是 false 否
     */
    public boolean isBackCamp(DPoint carPoint) {
        UserEntity user = DataManager.getInstance().getUser();

        if (carPoint != null && user != null && !TextUtils.isEmpty(user.getX())) {
            try {
                DPoint localPoint = Converter.INSTANCE.toGCJ02Point_DPoint(Double.parseDouble(user.getY()), Double.parseDouble(user.getX()));

                // Here carPoint is measured as given, while the camp point is converted.
                float distance = CoordinateConverter.calculateLineDistance(localPoint, carPoint);

                if (distance < Integer.parseInt("300")) {
                    count_back_camp += 1;
                    if (count_back_camp < MAX_COUNT) {
                        return false;
                    } else {
                        count_back_camp = 0;
                        return true;
                    }

                } else {
                    count_back_camp = 0;
                    return false;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                count_back_camp = 0;
                return false;
            }
        }

        return false;

    }


}
