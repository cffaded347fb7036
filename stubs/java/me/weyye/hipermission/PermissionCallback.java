// A small replacement of HiPermission's PermissionCallback (me.weyye.hipermission), written for this app from its callers.
package me.weyye.hipermission;

/** Results of a permission check, all on the main thread. */
public interface PermissionCallback {
    /** The request was dropped without an answer (no screen to ask from). */
    void onClose();

    /** Every requested permission is granted (after onGuarantee). */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
