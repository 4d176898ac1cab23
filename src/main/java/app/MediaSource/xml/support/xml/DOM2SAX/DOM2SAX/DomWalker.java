/*
 * Implements each DeclHandler callback as an empty method, so element, attribute and entity
 * declarations passed to it are discarded; DOM2SAX uses it as its default declaration handler
 * until setDeclHandler replaces it.
 */
package app.MediaSource.xml.support.xml.DOM2SAX.DOM2SAX;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;

public class DomWalker implements DeclHandler
{
    @Override
    public void elementDecl(String name, String model) throws SAXException {
    }
    
    @Override
    public void attributeDecl(String eName, String aName, String type, String mode, String value) throws SAXException {
    }
    
    @Override
    public void externalEntityDecl(String name, String publicId, String systemId) throws SAXException {
    }
    
    @Override
    public void internalEntityDecl(String name, String value) throws SAXException {
    }
}
