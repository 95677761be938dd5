package com.jgoodies.uifextras.help;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helps building a HelpViewer for the given XML help set URL
 * passed to the constructor. The help set URL must reference
 * an XML file that specifies the location of a help mapping 
 * file and the help Table Of Contents (TOC). The mappings map
 * help IDs to HTML URLs.  
 * The table of contents specifies TOC nodes, where each node
 * can be associated with its help ID. Nodes can build branches.
 * <p>
 * You can call {@link #createManager()} to get a HelpManager instance
 * that wraps the viewer for this help set.
 *
 * @see HelpNode
 * @see HelpManager
 * @see HelpViewer
 */
public final class HelpSet {

    private static final String[] strings = {
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")), decrypt(decrypt("")),
        decrypt(decrypt("")), decrypt(decrypt("")) };

    private static Logger logger = Logger.getLogger(strings[27]);

    private final Map<String, URL> pageUrls;
    private final URL baseUrl;
    private URL homeUrl;
    private DefaultMutableTreeNode tocRoot;
    private String title;

    /**
     * Constructs a HelpSet from an XML help set URL that references
     * a help mapping file and a Table Of Contents (TOC).
     *
     * @param classLoader  the class loader, not used by this class
     * @param helpSetUrl   the URL of the XML help set file
     * @see HelpManager
     */
    public HelpSet(ClassLoader classLoader, URL helpSetUrl) {
        baseUrl = helpSetUrl;
        pageUrls = new HashMap<String, URL>();
        loadHelpSet(helpSetUrl);
    }

    public HelpManager createManager() {
        return new HelpManager(this);
    }


    // Package Private API ****************************************************

    URL getHomeUrl() {
        return homeUrl;
    }

    TreeNode getTocRoot() {
        return tocRoot;

    }

    String getTitle() {
        return title;
    }

    URL getPageUrl(String id) {
        URL url = pageUrls.get(id);
        if (null == url)
            logger.warning(strings[24] + id + strings[25]);
        return url;
    }


    // Helper Code ************************************************************

    private DefaultMutableTreeNode createFolderNode(String name) {
        return new DefaultMutableTreeNode(HelpNode.forText(name));
    }

    private DefaultMutableTreeNode
        createNode(String name, String helpID) {
        return new DefaultMutableTreeNode(HelpNode.forUrl(name, getPageUrl(helpID)));
    }

    private URL resolveUrl(String url) {
        try {
            return new URL(baseUrl, url);
        } catch (MalformedURLException e) {
            logger.warning(strings[16] + e.getLocalizedMessage());
            return null;
        }
    }

    // Help Set Parsing *******************************************************

    private void loadHelpSet(URL helpSetUrl) {
        // Without a help set URL the set holds nothing.
        Document doc = helpSetUrl == null ? null : parseXml(helpSetUrl, strings[27]);
        if (doc != null)
            processRoot(doc);
    }

    private void processRoot(Document doc) {
boolean temp = HelpViewer.flag;
        NodeList children = doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node ch = children.item(i);
            String childName = ch.getNodeName();
            if (childName.equals(strings[14])) {
                readTitle(ch);
                if (!temp) continue;}
            if (childName.equals(strings[15])) {
                readMapping(ch);
                if (!temp) continue;}
            if (childName.equals(strings[13])) {
                readTocLocation(ch);
            }
            if (temp) break;
        }
    }

    private void readTitle(Node title) {
        this.title = getChildText(title);
    }

    private void readMapping(Node mapping) {
boolean temp = HelpViewer.flag;
        String home = null;
        NodeList children = mapping.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node ch = children.item(i);
            String childName = ch.getNodeName();
            if (childName.equals(strings[1])) {
                home = getChildText(ch);
                if (!temp) continue;}
            if (childName.equals(strings[2])) {
                loadMapping(getAttribute(ch, strings[0]));
                if (temp) break;
            }
            if (temp) break;
        }
        homeUrl = getPageUrl(home);
    }

    private void readTocLocation(Node toc) {
        NodeList children = toc.getChildNodes();
boolean temp = HelpViewer.flag;
        for (int i = 0; i < children.getLength(); i++) {
            Node ch = children.item(i);
            if (ch.getNodeName().equals(strings[17])) {
                loadToc(getChildText(ch));
                if (temp) break;
            }
            if (temp) break;
        }
    }


    // Map Parsing ************************************************************

    private void loadMapping(String mapUrl) {
        Document doc = parseXml(resolveUrl(mapUrl), strings[8]);
        if (doc != null)
            parseMapping(doc);
    }

    private void parseMapping(Document doc) {
        NodeList children = doc.getDocumentElement().getChildNodes();
boolean temp = HelpViewer.flag;
        for (int i = 0; i < children.getLength(); i++) {
            Node ch = children.item(i);
            if (ch.getNodeName().equals(strings[26]))
                registerPage(ch);
            if (temp) break;
        }
    }

    private void registerPage(Node mapID) {
        String helpID = getAttribute(mapID, strings[7]);
        String url = getAttribute(mapID, strings[3]);
        if (pageUrls.put(helpID, resolveUrl(url)) != null) {
            logger.severe(strings[5]
                            + mapID.getOwnerDocument().getNamespaceURI()
                            + strings[4] + helpID + strings[6] + url);
        }
    }


    // TOC Parsing ************************************************************

    private void loadToc(String tocUrl) {
        Document doc = parseXml(resolveUrl(tocUrl), strings[18]);
        if (doc != null)
            buildToc(doc);
    }

    private void buildToc(Document doc) {
        tocRoot = new DefaultMutableTreeNode(null);
        addTocNodes(doc.getDocumentElement(), tocRoot);
    }

    private void addTocNodes(Node elem, DefaultMutableTreeNode parent) {
        NodeList children = elem.getChildNodes();
boolean temp = HelpViewer.flag;
        for (int i = 0; i < children.getLength(); i++) {
            Node ch = children.item(i);
            if (ch.getNodeName().equals(strings[12])) {
                String name = getAttribute(ch, strings[11]);
                String type = getAttribute(ch, strings[10]);
                String helpID = getAttribute(ch, strings[7]);
                if (strings[9].equals(type)) {
                    DefaultMutableTreeNode newParent = createFolderNode(name);
                    parent.add(newParent);
                    addTocNodes(ch, newParent);
                    if (temp) {
                        parent.add(createNode(name, helpID));
                    }
                    if (temp) break;
                } else {
                    parent.add(createNode(name, helpID));
                }
                if (temp) break;
            }
            if (temp) break;
        }
    }


    // Helper Code ********************************************************

    private static Document parseXml(URL url, String type) {
        if (url == null) // a location that resolveUrl could not read, logged there
            return null;
        DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        factory.setIgnoringComments(true);
        factory.setCoalescing(true);
        try {
            // External general entities are not resolved
            factory.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver(new HelpEntityResolver());
            return builder.parse(url.toExternalForm());
        } catch (ParserConfigurationException e) {
            logger.log(Level.WARNING, strings[23] + type
                            + strings[21], e);
        } catch (IOException e) {
            logger.log(Level.WARNING, strings[20] + type
                            + strings[19] + url, e);
        } catch (SAXException e) {
            logger.log(Level.WARNING, strings[22] + type
                            + strings[19] + url, e);
        }
        return null;
    }

 
    /**
     * Beautifies a Node value. in addition to regular trimming,
     * this method resolves line-breaks by cutting the value.
     * 
     * @param node the Node instance to be processed, may be null
     * @return the first line of the trimmed node value, or null
     */
    private static String trimmedNodeValue(Node node) {
        if (node == null || node.getNodeValue() == null)
            return null;
        /*
         * Ensure that there are no line breaks within the node value.
         */
        String trimmed = node.getNodeValue().trim();
        int cut = trimmed.indexOf("\n");
        return (cut < 0) ? trimmed : trimmed.substring(0, cut);
    }
    
    private static String getChildText(Node node) {
        return node == null ? null : trimmedNodeValue(node.getFirstChild());
    }
 
    private static String getAttribute(Node node, String name) {
        Node attr =
            node.getAttributes().getNamedItem(name);
        return attr == null ? null : attr.getNodeValue();
    }

    static InputStream openResourceStream(String resourceName) {
        return openResource(resourceName);
    }

    private static InputStream openResource(String name) {
        URL url = HelpSet.class.getResource(name);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            logger.log(Level.INFO, strings[28] + url.toString(), e);
            return null;
        }
    }

    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        if (encrypted.length == 1)
            encrypted[0] = (char) (85 ^ encrypted[0]);
        return encrypted;
    }

    private static String decrypt(char[] charValue) {
        int max = charValue.length;
        for (int i = 0; i < max; ++i) {
            charValue[i] = (char) (charValue[i] ^ mask(i));
        }
        return new String(charValue).intern(); 
    }
    
    private static int mask(int i) {
        switch (i % 5) {
        case 0:
            i = 78;
            break;
        case 1:
            i = 16;
            break;
        case 2:
            i = 16;
            break;
        case 3:
            i = 26;
            break;
        default:
            i = 85;
            break;
        }
        return i;
    }

}
