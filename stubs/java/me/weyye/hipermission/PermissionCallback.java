/* Stand-in for me.weyye.hipermission (HiPermission, not served by any registry): the listener
 * of HiPermission.checkMutiPermission [sic], implemented by WebActivity. */
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
