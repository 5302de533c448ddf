/*
 * Callback for third-party login outcomes, each call tagged with the platform string of the login
 * that reported it.
 */
package app.login;

public interface LoginListener {
    void onSuccess(String platform, String openId, String token);

    void onFailure(String platform, int failureCode);

    void onError(String platform, int errorCode);
}
