/*
 * Wraps one android.media.MediaDrm instance and turns its calls into integer status codes instead
 * of exceptions. The codes are 0 for success, 1 mainly for a missing instance or empty result,
 * 1000 for unexpected exceptions, and 1001 to 1004 for specific platform exceptions. Methods that
 * return an object report their status through a caller-supplied ResultCode. newMediaDrm must
 * succeed before the other instance methods do real work. Until then, and after release, they
 * report 1 or return an empty value.
 */
package com.huawei.ca;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.huawei.dmpbase.DmpLog;

import java.util.HashMap;
import java.util.UUID;

public final class MediaDrmShell {
    public static final int DENIED_BY_SERVER_EXCEPTION = 1002;
    public static final int ILLEGAL_ARGUMENT_EXCEPTION = 1005;
    public static final int MEDIADRM_OTHER_ERROR = 1;
    public static final int MEDIADRM_OTHER_EXCEPTION = 1000;
    public static final int MEDIADRM_SUCCESS = 0;
    public static final int NOT_PROVISIONED_EXCEPTION = 1003;
    public static final int RESOURCE_BUSY_EXCEPTION = 1004;
    private static final String TAG = "HAPlayer_MediaDrmShell";
    public static final int UNSUPPORTED_SCHEME_EXCEPTION = 1001;
    private MediaDrm mediaDrmObj = null;

    /**
     * Out-parameter for methods whose return value is an object; only this class writes value. A
     * fresh instance reads 0, the success code, before any call sets it.
     */
    public static final class ResultCode {
        private int value;

        public int getResultCode() {
            return this.value;
        }
    }

    /**
     * Any exception from the platform check is reported as false, the same as an unsupported
     * scheme.
     */
    public static boolean isCryptoSchemeSupported(UUID uuid) {
        boolean ret = false;
        try {
            return MediaDrm.isCryptoSchemeSupported(uuid);
        } catch (Exception e) {
            return ret;
        }
    }

    /**
     * On success this replaces mediaDrmObj; on any failure the field is left as it was.
     */
    public int newMediaDrm(UUID uuid) {
        try {
            this.mediaDrmObj = new MediaDrm(uuid);
            return 0;
        } catch (UnsupportedSchemeException e) {
            return UNSUPPORTED_SCHEME_EXCEPTION;
        } catch (Exception e2) {
            return 1000;
        }
    }

    /**
     * An empty string stands for both no instance and a failed query, so a caller's contains check
     * simply finds no match.
     */
    public String getPropertyString(String str) {
        if (this.mediaDrmObj == null) {
            return "";
        }
        try {
            return this.mediaDrmObj.getPropertyString(str);
        } catch (Exception e) {
            return "";
        }
    }

    public int release() {
        if (this.mediaDrmObj == null) {
            return 1;
        }
        // From API level 28 close() is used and release() is used below it, since release() is
        // deprecated from that level.
        if (Build.VERSION.SDK_INT >= 28) {
            this.mediaDrmObj.close();
        } else {
            this.mediaDrmObj.release();
        }
        // Clearing the field makes every later call, including a second release, return 1 instead
        // of using a closed object.
        this.mediaDrmObj = null;
        return 0;
    }

    public byte[] openSession(ResultCode resultCode) {
        // With no instance this returns an empty array with code 1. After a caught exception it
        // returns null, so callers must check the code rather than the array.
        byte[] session = null;
        if (this.mediaDrmObj == null) {
            if (resultCode != null) {
                resultCode.value = 1;
            }
            return new byte[0];
        }
        try {
            session = this.mediaDrmObj.openSession();
            resultCode.value = 0;
        } catch (NotProvisionedException e) {
            resultCode.value = NOT_PROVISIONED_EXCEPTION;
        } catch (ResourceBusyException e2) {
            resultCode.value = RESOURCE_BUSY_EXCEPTION;
        } catch (Exception e3) {
            resultCode.value = 1000;
        }
        return session;
    }

    public int closeSession(byte[] sessionId) {
        if (this.mediaDrmObj == null) {
            return 1;
        }
        try {
            this.mediaDrmObj.closeSession(sessionId);
            return 0;
        } catch (Exception e) {
            return 1000;
        }
    }

    public MediaDrm.ProvisionRequest getProvisionRequest(ResultCode resultCode) {
        if (this.mediaDrmObj == null) {
            if (resultCode != null) {
                resultCode.value = 1;
            }
            return null;
        }
        try {
            MediaDrm.ProvisionRequest provisionRequest = this.mediaDrmObj.getProvisionRequest();
            resultCode.value = 0;
            // A null request from the platform counts as failure (1) even though nothing was
            // thrown; getKeyRequest applies the same rule.
            if (provisionRequest == null) {
                resultCode.value = 1;
            }
            return provisionRequest;
        } catch (Exception e) {
            resultCode.value = 1000;
            return null;
        }
    }

    public int provideProvisionResponse(byte[] response) {
        if (this.mediaDrmObj == null) {
            return 1;
        }
        try {
            this.mediaDrmObj.provideProvisionResponse(response);
            return 0;
        } catch (DeniedByServerException e) {
            return DENIED_BY_SERVER_EXCEPTION;
        } catch (Exception e2) {
            return 1000;
        }
    }

    /**
     * keyType and optionalParameters pass straight to MediaDrm.getKeyRequest.
     * NotProvisionedException maps to 1003, which separates a device that still needs provisioning
     * from other failures (1000).
     */
    public MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType, HashMap<String, String> optionalParameters, ResultCode resultCode) {
        if (this.mediaDrmObj == null) {
            if (resultCode != null) {
                resultCode.value = 1;
            }
            return null;
        }
        try {
            MediaDrm.KeyRequest keyRequest = this.mediaDrmObj.getKeyRequest(scope, init, mimeType, keyType, optionalParameters);
            resultCode.value = 0;
            if (keyRequest == null) {
                resultCode.value = 1;
            }
            return keyRequest;
        } catch (NotProvisionedException e) {
            resultCode.value = NOT_PROVISIONED_EXCEPTION;
            return null;
        } catch (Exception e2) {
            resultCode.value = 1000;
            return null;
        }
    }

    /**
     * The key set id is an empty array when there is no instance and null after any caught
     * exception. resultCode tells which case applied: 1003 for not provisioned, 1002 for a server
     * denial.
     */
    public byte[] provideKeyResponse(byte[] scope, byte[] response, ResultCode resultCode) {
        if (this.mediaDrmObj == null) {
            if (resultCode != null) {
                resultCode.value = 1;
            }
            return new byte[0];
        }
        byte[] keySetId = null;
        try {
            keySetId = this.mediaDrmObj.provideKeyResponse(scope, response);
            resultCode.value = 0;
        } catch (NotProvisionedException e) {
            resultCode.value = NOT_PROVISIONED_EXCEPTION;
        } catch (DeniedByServerException e2) {
            resultCode.value = DENIED_BY_SERVER_EXCEPTION;
        } catch (Exception e3) {
            resultCode.value = 1000;
        }
        return keySetId;
    }

    /**
     * A null listener is rejected with 1 rather than passed to the platform.
     */
    public int setOnEventListener(MediaDrm.OnEventListener onEventListener) {
        if (this.mediaDrmObj == null || onEventListener == null) {
            return 1;
        }
        try {
            this.mediaDrmObj.setOnEventListener(onEventListener);
            return 0;
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Null session or key set ids return 1 before touching the platform. With checkPlayAllowed
     * set, success also needs queryKeyStatus to report a PlayAllowed entry other than the exact
     * string "False". A missing entry or "False" gives 1, "True" gives 0, and a throw from either
     * call gives 1000.
     */
    public int restoreKeys(byte[] sessionId, byte[] keySetId, boolean checkPlayAllowed) {
        if (this.mediaDrmObj == null || sessionId == null || keySetId == null) {
            return 1;
        }
        try {
            this.mediaDrmObj.restoreKeys(sessionId, keySetId);
            if (!checkPlayAllowed) {
                return 0;
            }
            String playAllowed = (String) this.mediaDrmObj.queryKeyStatus(sessionId).get("PlayAllowed");
            if (playAllowed == null || playAllowed.equals("False")) {
                DmpLog.eLogcat(TAG, "restoreKeys successfully, but PlayAllowed in key statys is False, can't play!");
                return 1;
            }
            return 0;
        } catch (Exception e) {
            return 1000;
        }
    }
}
