// Stand-in for the card-reader vendor's AudioCommParam: the audio-jack link settings, by name.
package com.landicorp.robert.comm.setting;

import java.util.HashMap;
import java.util.Map;

public class AudioCommParam {

    final Map<String, String> values = new HashMap<String, String>();

    public String get(String name) {
        return values.get(name);
    }
}
