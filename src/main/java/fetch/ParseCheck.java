package fetch;

import com.qj.aiznms.chat.HttpRequest;

/** The entry of the video tools' requests: {@code createRequest(url).post().client(c).addParam(k, v).execute()}. */
public class ParseCheck {

    public static HttpRequest createRequest(String url) {
        // Each call makes a new request; nothing is shared between calls.
        return new HttpRequest(url);
    }
}
