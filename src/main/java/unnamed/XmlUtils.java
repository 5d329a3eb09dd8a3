/*
 * Creates UTF-8 XML pull parsers over byte arrays and UTF-8 serializers over output streams, and
 * writes single text elements. A caller gets a serializer from newXmlSerializer and then calls
 * writeTextTag once per element.
 */
package unnamed;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {

    public static XmlPullParser parseXml(byte[] content) throws XmlPullParserException {
        XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = xmlPullParserFactory.newPullParser();
        InputStream inputStream = new ByteArrayInputStream(content);
        // The encoding is fixed to UTF-8 instead of being detected from the XML declaration.
        pullParser.setInput(inputStream, "UTF-8");

        return pullParser;
    }

    public static XmlSerializer newXmlSerializer(OutputStream outputStream) throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        xmlSerializer.setOutput(outputStream, "UTF-8");

        return xmlSerializer;
    }

    public static void writeTextTag(XmlSerializer xmlSerializer, String tag, String value) throws IllegalArgumentException, IllegalStateException, IOException {
        // A null tag, value or serializer writes nothing and raises no error; an empty value still
        // writes an empty element, with no namespace.
        if (value != null && xmlSerializer != null && tag != null) {
            xmlSerializer.startTag(null, tag).text(value).endTag(null, tag);
        }
    }
}
