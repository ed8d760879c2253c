/* Stand-in for me.weyye.hipermission (HiPermission, not served by any registry), written from
 * its caller WebActivity. It shows no explanation dialog (style, title and msg are kept only).
 * checkMutiPermission [sic] checks each permission with ContextCompat.checkSelfPermission and
 * reports onGuarantee for each granted one. If all are granted it then reports onFinish. If
 * some are missing it asks for them with ActivityCompat.requestPermissions (the context must be
 * an Activity) and reports onFinish: the user's answer arrives in the activity's
 * onRequestPermissionsResult, not here, so onDeny is not called for it. With a context that is
 * no Activity nothing can be asked: each missing permission gets onDeny, then onClose. */
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    /** The request code passed to ActivityCompat.requestPermissions. */
    private static final int REQUEST_CODE = 0x4850;

    private final Context context;
    private final List<PermissionItem> permissions = new ArrayList<PermissionItem>();
    private int style;
    private String title;
    private String msg;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions.clear();
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        List<Integer> missingPositions = new ArrayList<Integer>();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                missing.add(permission);
                missingPositions.add(i);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        if (!(context instanceof Activity)) {
            for (int i = 0; i < missing.size(); i++) {
                callback.onDeny(missing.get(i), missingPositions.get(i));
            }
            callback.onClose();
            return;
        }
        ActivityCompat.requestPermissions((Activity) context,
                missing.toArray(new String[missing.size()]), REQUEST_CODE);
        callback.onFinish();
    }
}
