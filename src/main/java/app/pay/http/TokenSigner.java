/*
 * Returns the pair "__NStokensig" and the lowercase hex SHA-256 of the token followed by the url.
 * A null token is concatenated as the text "null".
 */
package app.pay.http;

import android.util.Pair;

import org.apache.commons.codec.digest.DigestUtils;

public final class TokenSigner {
    public static Pair computeTokenSig(RequestHooks.Signer client, String token, String url) {
        return new Pair("__NStokensig", DigestUtils.sha256Hex(token + url));
    }
}
