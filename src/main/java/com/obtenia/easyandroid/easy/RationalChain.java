package com.obtenia.easyandroid.easy;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the permissions the user has refused before through the request's rational; when none is
 * left (or no rational is set) the system is asked for every permission not yet granted.
 */
public class RationalChain {

    private final EasyPermissions request;
    private final Activity activity;
    private final List<String> denied;
    private final Iterator<String> refusedBefore;

    RationalChain(EasyPermissions request, Activity activity, List<String> denied, List<String> refusedBefore) {
        this.request = request;
        this.activity = activity;
        this.denied = denied;
        // One iterator serves the whole chain, so each process() call resumes after the last
        // permission offered, and none is offered twice.
        this.refusedBefore = refusedBefore.iterator();
    }

    public void process() {
        EasyPermissions.Rational rational = request.getRational();
        while (rational != null && refusedBefore.hasNext()) {
            if (rational.onRational(refusedBefore.next(), this)) {
                return;
            }
        }
        // Asks for every denied permission, not just the ones refused before.
        request.launch(activity, denied);
    }
}
