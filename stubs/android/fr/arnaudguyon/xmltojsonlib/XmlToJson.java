/*
 * Stand-in for the XmlToJson library's XmlToJson, written from the app's calls
 * (OrderPayActivity, RegisterPayActivity): new XmlToJson.Builder(xml).build(), toJson() as an
 * org.json.JSONObject and toString().
 *
 * Conversion, read with XmlPullParser: the root element becomes the single key of the result; an
 * element with only text becomes its trimmed text (CDATA included) as a string; an element with
 * attributes or children becomes an object holding attributes and children by name, plus its
 * non-blank text under "content"; repeated names become an array. Values are never converted to
 * numbers. XML that cannot be parsed gives an empty object.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {

    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Takes no options here, unlike the library's Builder, which offers ones such as forceList.
     */
    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(convert(xml));
        }
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private static JSONObject convert(String xml) {
        JSONObject result = new JSONObject();
        if (xml == null) {
            return result;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                result.put(name, readElement(parser));
            }
            return result;
        } catch (XmlPullParserException | IOException | JSONException e) {
            Log.w("XmlToJson", "cannot convert XML", e);
            return new JSONObject();
        }
    }

    /** Reads the element whose START_TAG is current, up to and including its END_TAG. */
    private static Object readElement(XmlPullParser parser)
            throws XmlPullParserException, IOException, JSONException {
        JSONObject object = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (object == null) {
                object = new JSONObject();
            }
            object.accumulate(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                Object child = readElement(parser);
                if (object == null) {
                    object = new JSONObject();
                }
                object.accumulate(name, child);
            } else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        String content = text.toString().trim();
        if (object == null) {
            return content;
        }
        if (content.length() > 0) {
            object.accumulate(CONTENT, content);
        }
        return object;
    }
}
