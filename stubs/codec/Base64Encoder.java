// Stand-in for an outside Base64 codec (codec.Base64Encoder, not served by any registry here):
// standard Base64 on one line, handed on to android.util.Base64.
package codec;

import android.util.Base64;

public class Base64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
