// Stand-in for an outside Base64 codec (codec.Base64Decoder, not served by any registry here):
// standard Base64, line breaks allowed, handed on to android.util.Base64.
package codec;

import android.util.Base64;

public class Base64Decoder {

    public byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
