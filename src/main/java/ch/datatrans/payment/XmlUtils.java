/*
 * Parses an XML string with DOM and returns the first element with a given tag name, or that
 * element's text. External entities and external DTD loading are switched off where the parser
 * supports it. Parse errors, missing elements and empty elements are raised as PaymentException,
 * and allowEmpty decides whether a missing or empty element yields null instead.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtils {
    public static final String[] messages = {decode(""), decode(""), decode(""), decode("")};

    public static String extractXmlValue(String xmlContent, String tagName, boolean allowEmpty) throws IllegalArgumentException, PaymentException {
        String result = null;
        // A missing element throws inside findXmlNode when allowEmpty is false, so a null node
        // here means allowEmpty was true and nothing matched.
        final Node node = findXmlNode(xmlContent, tagName, allowEmpty);
        if (node == null) {
            return result;
        }
        final Node firstChild = node.getFirstChild();
        if (firstChild == null) {
            // An element with no child, such as <id/>, throws unless allowEmpty is true and
            // PaymentMethodType.controlFlag is 0; in that case null is returned.
            if (!allowEmpty || PaymentMethodType.controlFlag != 0) {
                throw new PaymentException(messages[0]);
            }
        } else {
            // For <r><id>42</id></r> and tag "id", the first child is a text node, giving "42"; if
            // the first child is an element, DOM gives null as its value.
            result = firstChild.getNodeValue();
        }
        return result;
    }

    /**
     * Parse the XML content and find the provided element name
     *
     * @param xmlContent     XML Content
     * @param elementName    Element name
     * @return found Nodelist
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public static NodeList parseXmlElements(String xmlContent, String elementName) throws ParserConfigurationException, SAXException, IOException {
        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // Keep the parser from loading external entities and DTDs
        disableFeature(builderFactory, "http://xml.org/sax/features/external-general-entities");
        disableFeature(builderFactory, "http://xml.org/sax/features/external-parameter-entities");
        disableFeature(builderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
        final DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
        final InputSource source = new InputSource();
        source.setCharacterStream(new StringReader(xmlContent));
        final Document document = documentBuilder.parse(source);
        // Matches every descendant with that name in document order; the list is empty when none
        // match.
        return document.getElementsByTagName(elementName);
    }

    public static Node findXmlNode(String xmlContent, String elementName, boolean allowEmpty) {
        final NodeList nodeList;
        try {
            nodeList = parseXmlElements(xmlContent, elementName);
        } catch (SAXException e) {
            // Malformed XML and other failures, such as parser configuration or I/O errors, get
            // different messages; both keep the original exception as the cause.
            throw sneakyThrow(new PaymentException(messages[3], e));
        } catch (Exception e) {
            throw sneakyThrow(new PaymentException(messages[2], e));
        }
        if (nodeList.getLength() == 0 && !allowEmpty) {
            throw new PaymentException(messages[1]);
        }
        // When several elements match, only the first in document order is returned.
        return nodeList.getLength() == 0 && allowEmpty ? null : nodeList.item(0);
    }

    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        // Each feature is set in its own call, so a feature the parser rejects does not stop the
        // others from being applied.
        try {
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException e) {
            // The platform parser does not support this feature
        }
    }

    // Throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown unchanged; returning
        // RuntimeException lets callers write throw sneakyThrow(...) so the compiler sees that
        // branch end.
        throw (T) thrown;
    }

    // Strings are stored XOR-encoded with a five-step key and decoded at class load
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= keyAt(index);
            index++;
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 5) {
            case 0:
                return 38;
            case 1:
                return 61;
            case 2:
            case 3:
                return 77;
            default:
                return 70;
        }
    }
}
