/*
 * Turns a walk over a DOM tree into SAX events. A walker calls these visitor callbacks, and each
 * one forwards the node's data to the content, lexical, DTD or declaration handler. Handlers and
 * the public and system ids should be set before the walk starts, since the constructor installs
 * defaults and the locator is built from the ids at document start. startElement and endElement
 * share one NamespaceSupport and push and pop a context per element, so they must be called in
 * nested pairs. Every SAXException from a handler goes through handleError, which decides whether
 * the walk goes on.
 */
package app.MediaSource.xml.support.xml.DOM2SAX.DOM2SAX;

import app.MediaSource.xml.support.xml.DOM2SAX.xml.DomVisitor;
import app.MediaSource.xml.support.xml.DOM2SAX.xml.EntityHelper;
import app.MediaSource.xml.support.xml.DOM2SAX.xml.VisitorException;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.LocatorImpl;
import org.xml.sax.helpers.NamespaceSupport;

import java.util.Enumeration;

public class DOM2SAX implements DomVisitor
{
    private String publicId;
    private String systemId;
    private DTDHandler dtdHandler;
    private ContentHandler contentHandler;
    private ErrorHandler errorHandler;
    private LexicalHandler lexicalHandler;
    private DeclHandler declHandler;
    private NamespaceSupport namespaceSupport;
    /**
     * False by default, so handler failures are reported but do not stop the walk.
     */
    private boolean throwOnError;

    public void setContentHandler(ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
    }

    public void setDeclHandler(DeclHandler declHandler) {
        this.declHandler = declHandler;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setThrowOnError(boolean throwOnError) {
        this.throwOnError = throwOnError;
    }

    public void setLexicalHandler(LexicalHandler lexicalHandler) {
        this.lexicalHandler = lexicalHandler;
    }

    public void setDtdHandler(DTDHandler dtdHandler) {
        this.dtdHandler = dtdHandler;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * DefaultHandler ignores content and DTD events, but its fatalError throws the exception it
     * receives, so with these defaults every error reaches the catch branch of handleError.
     */
    public DOM2SAX() {
        DefaultHandler handler = new DefaultHandler();
        dtdHandler = handler;
        contentHandler = handler;
        errorHandler = handler;
        lexicalHandler = new MediaSource();
        // DomWalker has only empty methods, so declarations are discarded unless setDeclHandler
        // replaces it.
        declHandler = new DomWalker();
        namespaceSupport = new NamespaceSupport();
        throwOnError = false;
    }

    /**
     * Unlike startDocument(Document), emits no doctype events; pair it with endDocument().
     */
    public void startDocument() {
        try {
            emitLocator();
            contentHandler.startDocument();
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    public void endDocument() {
        try {
            contentHandler.endDocument();
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    private void emitLocator() {
        if (systemId != null || publicId != null) {
            setLocator(systemId, publicId);
        }
    }

    /**
     * Line and column are -1 because a DOM node carries no source position; the ids are read from
     * the fields, which are the same values emitLocator passes in.
     */
    private void setLocator(String systemId, String publicId) {
        LocatorImpl locator = new LocatorImpl();
        locator.setSystemId(this.systemId);
        locator.setPublicId(this.publicId);
        locator.setLineNumber(-1);
        locator.setColumnNumber(-1);
        contentHandler.setDocumentLocator(locator);
    }

    /**
     * The ignore callbacks emit nothing, so any node routed to them produces no SAX event.
     */
    @Override
    public void ignoreNode(Node node) {
    }

    @Override
    public void ignoreNotation(Notation notation) {
    }

    @Override
    public void ignoreProcessingInstruction(ProcessingInstruction processingInstruction) {
    }

    @Override
    public void ignoreDocumentType(DocumentType documentType) {
    }

    @Override
    public void ignoreDocumentFragment(DocumentFragment documentFragment) {
    }

    @Override
    public void ignoreEntity(Entity entity) {
    }

    @Override
    public void ignoreAttr(Attr attr) {
    }

    @Override
    public void ignoreText(Text text) {
    }

    @Override
    public void ignoreCDATASection(CDATASection cdataSection) {
    }

    @Override
    public void ignoreComment(Comment comment) {
    }

    @Override
    public boolean node(Node node) {
        return false;
    }

    @Override
    public boolean startDocument(Document document) {
        try {
            // The locator has to reach the handler before startDocument, and doctype events come
            // only after it.
            emitLocator();
            contentHandler.startDocument();
            emitDoctype(document.getDoctype());
        }
        catch (SAXException se) {
            handleError(se);
        }
        return true;
    }

    @Override
    public boolean notation(Notation notation) {
        return false;
    }

    @Override
    public boolean processingInstruction(ProcessingInstruction processingInstruction) {
        try {
            contentHandler.processingInstruction(processingInstruction.getTarget(), processingInstruction.getData());
        }
        catch (SAXException se) {
            handleError(se);
        }
        return false;
    }

    /**
     * Doctype, entity and notation declarations are sent by emitDoctype from
     * startDocument(Document), not from these callbacks.
     */
    @Override
    public boolean documentType(DocumentType documentType) {
        return false;
    }

    @Override
    public boolean entity(Entity entity) {
        return false;
    }

    @Override
    public boolean startElement(Element element) {
        try {
            // Opened before the attributes are scanned so that xmlns declarations land in this
            // element's own context; endElement pops it.
            namespaceSupport.pushContext();
            String uri = element.getNamespaceURI();
            // SAX takes an empty string, not null, for names without a namespace.
            if (uri == null) {
                uri = "";
            }
            final String localName = element.getLocalName();
            final String name = element.getTagName();
            final NamedNodeMap attrs = element.getAttributes();
            final AttributesImpl saxAttrs = new AttributesImpl();
            for (int i = 0, len = attrs.getLength(); i < len; ++i) {
                final Attr attr = (Attr)attrs.item(i);
                String attrUri = attr.getNamespaceURI();
                if (attrUri == null) {
                    attrUri = "";
                }
                final String attrLocalName = attr.getLocalName();
                final String attrName = attr.getName();
                final String value = attr.getValue();
                // Namespace declarations become prefix mappings sent before startElement and are
                // left out of the attribute list; a bare xmlns gives the empty default prefix,
                // otherwise the prefix is the text after the separator that indexOf finds.
                if (attrName.startsWith("xmlns")) {
                    int index = attrName.indexOf(58);
                    String prefix;
                    if (index == -1) {
                        prefix = "";
                    }
                    else {
                        prefix = attrName.substring(index + 1);
                    }
                    // NamespaceSupport refuses the reserved xml and xmlns prefixes; those are
                    // reported through fail instead of being mapped.
                    final boolean declared = namespaceSupport.declarePrefix(prefix, value);
                    if (!declared) {
                        fail("bad prefix = " + prefix);
                    }
                    else {
                        contentHandler.startPrefixMapping(prefix, value);
                    }
                }
                else {
                    // Every attribute is reported with type CDATA, whatever a DTD may declare for
                    // it.
                    saxAttrs.addAttribute(attrUri, attrLocalName, attrName, "CDATA", value);
                }
            }
            contentHandler.startElement(uri, localName, name, saxAttrs);
        }
        catch (SAXException se) {
            handleError(se);
        }
        return true;
    }

    @Override
    public void endElement(Element element) {
        try {
            String uri = element.getNamespaceURI();
            if (uri == null) {
                uri = "";
            }
            final String localName = element.getLocalName();
            final String name = element.getTagName();
            contentHandler.endElement(uri, localName, name);
            // Prefix mappings end after endElement and must be read before popContext, which
            // discards the context holding them.
            final Enumeration<?> prefixes = namespaceSupport.getDeclaredPrefixes();
            while (prefixes.hasMoreElements()) {
                contentHandler.endPrefixMapping((String)prefixes.nextElement());
            }
            namespaceSupport.popContext();
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    @Override
    public boolean documentFragment(DocumentFragment documentFragment) {
        return true;
    }

    /**
     * Attributes already reach the handler inside startElement, so nothing is emitted here and
     * none is reported twice.
     */
    @Override
    public boolean attr(Attr attr) {
        return false;
    }

    @Override
    public boolean text(Text text) {
        try {
            final String data = text.getData();
            // The whole text of the node goes out in a single characters call.
            contentHandler.characters(data.toCharArray(), 0, data.length());
        }
        catch (SAXException se) {
            handleError(se);
        }
        return false;
    }

    @Override
    public boolean cdataSection(CDATASection cdataSection) {
        try {
            // Brackets the text so that a lexical handler can tell CDATA from plain text; if
            // characters throws, endCDATA is skipped.
            lexicalHandler.startCDATA();
            final String data = cdataSection.getData();
            contentHandler.characters(data.toCharArray(), 0, data.length());
            lexicalHandler.endCDATA();
        }
        catch (SAXException se) {
            handleError(se);
        }
        return false;
    }

    @Override
    public boolean entityReference(EntityReference entityReference) {
        try {
            // Returns true, like startElement; endEntityReference later closes the same name with
            // endEntity.
            lexicalHandler.startEntity(entityReference.getNodeName());
        }
        catch (SAXException se) {
            handleError(se);
        }
        return true;
    }

    @Override
    public void endEntityReference(EntityReference entityReference) {
        try {
            lexicalHandler.endEntity(entityReference.getNodeName());
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    @Override
    public boolean comment(Comment comment) {
        try {
            final String data = comment.getData();
            lexicalHandler.comment(data.toCharArray(), 0, data.length());
        }
        catch (SAXException se) {
            handleError(se);
        }
        return false;
    }

    @Override
    public void endDocument(Document document) {
        try {
            contentHandler.endDocument();
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    private void emitDoctype(DocumentType doctype) {
        // A document without a DOCTYPE yields no DTD events.
        if (doctype == null) {
            return;
        }
        try {
            String systemId = doctype.getSystemId();
            String publicId = doctype.getPublicId();
            String internalSubset = doctype.getInternalSubset();
            // With a system id and no internal subset, startDTD and endDTD are sent back to back
            // and the declarations follow outside them; with an internal subset they sit between
            // the two; without a system id no startDTD or endDTD is sent at all.
            if (systemId != null) {
                lexicalHandler.startDTD(doctype.getName(), publicId, systemId);
                if (internalSubset == null) {
                    lexicalHandler.endDTD();
                    emitEntitiesAndNotations(doctype);
                }
                else {
                    emitEntitiesAndNotations(doctype);
                    lexicalHandler.endDTD();
                }
            }
            else {
                emitEntitiesAndNotations(doctype);
            }
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    private void emitEntitiesAndNotations(DocumentType doctype) {
        try {
            final NamedNodeMap entities = doctype.getEntities();
            for (int i = 0, len = entities.getLength(); i < len; ++i) {
                final Entity entity = (Entity)entities.item(i);
                final String publicId = entity.getPublicId();
                final String systemId = entity.getSystemId();
                final String notationName = entity.getNotationName();
                // An entity with neither public nor system id is internal; otherwise a notation
                // name makes it unparsed and goes to dtdHandler, and its absence makes it an
                // external parsed entity for declHandler.
                if (publicId == null && systemId == null) {
                    emitInternalEntity(entity);
                }
                else {
                    declareEntity(entity.getNodeName(), publicId, systemId, notationName);
                }
            }
            final NamedNodeMap notations = doctype.getNotations();
            // Notations go to the DTD handler after all entities.
            for (int j = 0, n = notations.getLength(); j < n; ++j) {
                final Notation notation = (Notation)notations.item(j);
                final String nPublicId = notation.getPublicId();
                final String nSystemId = notation.getSystemId();
                dtdHandler.notationDecl(notation.getNodeName(), nPublicId, nSystemId);
            }
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    private void emitInternalEntity(Entity entity) {
        try {
            final String value = EntityHelper.systemId(entity);
            declHandler.internalEntityDecl(entity.getNodeName(), value);
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    private void declareEntity(String name, String publicId, String systemId, String notationName) {
        try {
            if (notationName == null) {
                declHandler.externalEntityDecl(name, publicId, systemId);
            }
            else {
                this.dtdHandler.unparsedEntityDecl(name, publicId, systemId, notationName);
            }
        }
        catch (SAXException se) {
            handleError(se);
        }
    }

    // Reports the error as fatal; rethrows it only when throwOnError is set.
    private void handleError(SAXException se) throws VisitorException {
        try {
            SAXParseException spe = null;
            // A plain SAXException is wrapped with the current ids and -1 positions so that the
            // error handler always receives a SAXParseException.
            if (se instanceof SAXParseException) {
                spe = (SAXParseException)se;
            }
            else {
                spe = new SAXParseException(se.getMessage(), publicId, systemId, -1, -1, se);
            }
            this.errorHandler.fatalError(spe);
            if (!throwOnError) {
                return;
            }
            throw new VisitorException(se);
        }
        catch (SAXException e2) {
            // Reached when fatalError itself throws, as the default DefaultHandler does; with
            // throwOnError false that error is swallowed and the walk continues.
            if (throwOnError) {
                throw new VisitorException(e2);
            }
            return;
        }
    }

    private void fail(String string) throws VisitorException {
        // For a refused prefix the message reads bad prefix = xml, carrying the current ids and -1
        // positions.
        final SAXParseException spe = new SAXParseException(string, publicId, systemId, -1, -1);
        handleError(spe);
    }
}
