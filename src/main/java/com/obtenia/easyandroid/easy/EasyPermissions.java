package com.obtenia.easyandroid.easy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions for an activity. create names the permissions; request asks the system for
 * those not yet granted, through the activity's ActivityResultRegistry (so the answer comes back
 * to the activity's onRequestPermissionsResult). Before asking, each permission the user has
 * already refused is offered to rational; after the answer, permissions refused for good go to the
 * alwaysDenyNotifier, which ends the request with goSetting (the app's settings page, then the
 * permissions are checked again) or cancel. callback gets true only when every permission is
 * granted.
 */
public class EasyPermissions {

    public interface Rational {
        /**
         * Returns true when the caller takes over: it calls chain.process() to go on.
         */
        boolean onRational(String permission, RationalChain chain);
    }

    public interface Callback {
        void onResult(boolean granted);
    }

    /**
     * A permission group's label and description, for telling the user what is missing.
     */
    public static class GroupInfo {
        public final String label;
        public final String desc;

        GroupInfo(String label, String desc) {
            this.label = label;
            this.desc = desc;
        }
    }

    /**
     * Shared by all requests, so two requests running at once never register under the same key.
     */
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final String[] permissions;
    private PermissionAlwaysDenyNotifier alwaysDenyNotifier;
    private Rational rational;
    private Callback callback;

    private EasyPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static EasyPermissions create(String... permissions) {
        return new EasyPermissions(permissions);
    }

    public EasyPermissions alwaysDenyNotifier(PermissionAlwaysDenyNotifier notifier) {
        this.alwaysDenyNotifier = notifier;
        return this;
    }

    public EasyPermissions rational(Rational rational) {
        this.rational = rational;
        return this;
    }

    public EasyPermissions callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * activity must be a ComponentActivity, because launch and goSetting cast it to reach the
     * registry.
     */
    public void request(Activity activity) {
        List<String> denied = getDenied(activity);
        // Everything is already granted: the callback gets true and no system dialog appears.
        if (denied.isEmpty()) {
            finish(true);
            return;
        }
        List<String> refusedBefore = new ArrayList<>();
        for (String permission : denied) {
            // True only for a permission the user refused before without choosing "don't ask
            // again"; a permission never asked gives false.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                refusedBefore.add(permission);
            }
        }
        // refusedBefore keeps the order of the permissions passed to create, and every entry is
        // also in denied.
        new RationalChain(this, activity, denied, refusedBefore).process();
    }

    Rational getRational() {
        return rational;
    }

    void launch(Activity activity, List<String> denied) {
        String key = "EasyPermissions#" + sNextKey.getAndIncrement();
        // A one-slot array lets the result lambda reach the launcher it is registered with.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistered on the first answer, so each one-off key leaves the registry
                    // once used.
                    launcher[0].unregister();
                    onResult(activity, result);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    private void onResult(Activity activity, Map<String, Boolean> result) {
        List<String> alwaysDenied = new ArrayList<>();
        // An empty result, as from an interrupted request, counts as not granted.
        boolean granted = !result.isEmpty();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue())) {
                granted = false;
                // Refused again and still no rationale: the user chose "don't ask again", or the
                // system blocks the permission.
                if (!activity.shouldShowRequestPermissionRationale(entry.getKey())) {
                    alwaysDenied.add(entry.getKey());
                }
            }
        }
        // The notifier is used only when something is refused for good and a notifier is set. In
        // every other case the callback gets the answer at once.
        if (granted || alwaysDenied.isEmpty() || alwaysDenyNotifier == null) {
            finish(granted);
            return;
        }
        // The notifier keeps only the last request it was given, so a notifier shared by two
        // requests ends the later one.
        alwaysDenyNotifier.request = this;
        alwaysDenyNotifier.onAlwaysDeny(alwaysDenied.toArray(new String[0]), activity);
    }

    /**
     * Opens the app's settings page; on coming back the permissions are checked again.
     */
    void goSetting(Activity activity) {
        String key = "EasyPermissions#" + sNextKey.getAndIncrement();
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    // The settings page's result code is ignored. Every permission is checked
                    // again, and none is asked for a second time.
                    finish(getDenied(activity).isEmpty());
                });
        launcher[0].launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * With no callback set, the answer is dropped.
     */
    void finish(boolean granted) {
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    private List<String> getDenied(Activity activity) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * One entry per distinct group of the given permissions; a permission the system puts in no
     * known group stands for itself.
     */
    public static List<GroupInfo> getPermissionGroupInfos(String[] permissions, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Map<String, GroupInfo> infos = new LinkedHashMap<>();
        for (String permission : permissions) {
            CharSequence label = null;
            CharSequence desc = null;
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                if (permissionInfo.group != null) {
                    try {
                        PermissionGroupInfo groupInfo = pm.getPermissionGroupInfo(permissionInfo.group, 0);
                        label = groupInfo.loadLabel(pm);
                        desc = groupInfo.loadDescription(pm);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                // Used when the group is unreadable or has no label: the permission's own label
                // and description.
                if (TextUtils.isEmpty(label)) {
                    label = permissionInfo.loadLabel(pm);
                    desc = permissionInfo.loadDescription(pm);
                }
            } catch (PackageManager.NameNotFoundException e) {
                label = permission;
            }
            String text = String.valueOf(label);
            if (!infos.containsKey(text)) {
                infos.put(text, new GroupInfo(text, desc == null ? "" : desc.toString()));
            }
        }
        return new ArrayList<>(infos.values());
    }
}
