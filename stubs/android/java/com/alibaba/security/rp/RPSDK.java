/*
 * Stand-in for Alibaba's real-person verification SDK (RPSDK), a face-check service that is not reachable here.
 * start(verifyToken, context, listener) answers on the main looper through listener.onAuditResult: by default
 * AUDIT_PASS (the face check passed). A test picks the next answers (AUDIT_FAIL, AUDIT_NOT) with the static hook
 * setNextResult(AUDIT) (kept until changed; null restores the default); getLastVerifyToken() returns the token of
 * the last start call.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    private static AUDIT sNextResult;
    private static String sLastVerifyToken;

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        sLastVerifyToken = verifyToken;
        final AUDIT result = sNextResult != null ? sNextResult : AUDIT.AUDIT_PASS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(result, result == AUDIT.AUDIT_PASS ? "passed" : "not passed");
            }
        });
    }

    public static void setNextResult(AUDIT result) {
        sNextResult = result;
    }

    public static String getLastVerifyToken() {
        return sLastVerifyToken;
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }
}
