package si.rentatro.rheumahelper.activities.interfaces;

/**
 * Session handling of the app's activities (BaseActivity implements it): a session expires after a
 * minute away, and expiry runs the refresh work.
 */
public interface ISessionExpired {
    void clearSession();

    boolean hasSessionExpired();

    void onSessionExpired();
}
