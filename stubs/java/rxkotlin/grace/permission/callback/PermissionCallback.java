package rxkotlin.grace.permission.callback;

/**
 * Stand-in for rxkotlin.grace.permission's callback, which no registry serves: true when every
 * permission asked for is granted.
 */
public interface PermissionCallback {
    void launch(boolean allGranted);
}
