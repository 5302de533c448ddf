package app.login;

/**
 * platform is the subclass's getPlatform() value, such as "qq"; the codes come from the
 * implementation.
 */
public interface LoginListener {
    void onSuccess(String platform, String openId, String r);

    void onFailure(String platform, int i);

    void onError(String platform, int i);
}
